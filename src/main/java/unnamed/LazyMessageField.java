package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/**
 * 内部存储解析前为原始字节，解析后为{@link MessageLite}，以便支持类型的懒加载。
 */
public class LazyMessageField {

    /**
     * The message, once parsed from the pending bytes or set through
     * {@link #replaceValue(MessageLite)}.
     */
    public volatile MessageLite value;

    /**
     * Set once a value has been placed through {@link #replaceValue(MessageLite)}; the serialized
     * size is then taken from the value instead of the raw bytes.
     */
    private volatile boolean parsed;

    /** The raw bytes representing the message, if it hasn't been parsed yet. */
    private ByteString     pendingBytes;
    private ExtensionRegistryLite extensionRegistry;

    /**
     * Parses the pending bytes into the value once, or falls back to the given default instance
     * when there are no pending bytes.
     */
    public void parseIfNeeded(MessageLite defaultInstance) {
        if(value != null){
            return;
        }

        synchronized (this){
            if (value != null) {
                // Another thread beat us to it.
                return;
            }

            try {
                if(pendingBytes != null){
                    value = (MessageLite) defaultInstance.getParserForType().parseFrom(pendingBytes, extensionRegistry);
                }else{
                    value = defaultInstance;
                }
            } catch (IOException ignored) {

            }
        }
    }


    public int getSerializedSize() {
        return parsed ? value.getSerializedSize() : pendingBytes.size();
    }

    public MessageLite getValueOrSet(MessageLite defaultInstance) {
        parseIfNeeded(defaultInstance);
        return value;
    }

    /**
     * Replaces the value, drops the pending bytes and returns the previous value.
     */
    public MessageLite replaceValue(MessageLite value) {
        MessageLite originalValue = this.value;
        this.value = value;
        this.pendingBytes = null;
        this.parsed = true;
        return originalValue;
    }
}
