package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractParser<MessageType extends MessageLite> implements MessageParser<MessageType> {
    private static final ExtensionRegistryLite EMPTY_REGISTRY = ExtensionRegistryLite.getEmptyRegistry();

    private MessageType checkInitialized(MessageType message) throws InvalidProtocolBufferException {
        if (message != null && !message.isInitialized()) {
            throw newUninitializedException(message).asInvalidProtocolBufferException().setUnfinishedMessage(message);
        }
        return message;
    }

    private UninitializedMessageException newUninitializedException(MessageType message) {
        return (message instanceof AbstractMessage) ? ((AbstractMessage) message).newUninitializedMessageException() : new UninitializedMessageException(message);
    }

    @Override
    public MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialDelimitedFrom(input, extensions));
    }

    @Override
    public MessageType parseFromStream(InputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(input, extensions));
    }

    @Override
    public MessageType parseFromByteString(ByteString input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(input, extensions));
    }

    public MessageType parsePartialDelimitedFrom(InputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        int size;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = CodedInputStream.readRawVarint32(firstByte, input);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return parsePartialFrom(new AbstractMessage.AbstractMessageBuilder.LimitedInputStream(input, size), extensions);
    }

    public MessageType parsePartialFrom(InputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        CodedInputStream reader = CodedInputStream.newInstance(input);
        MessageType m = (MessageType) parseFromCodedStream(reader, extensions);
        try {
            reader.checkLastTagWas(0);
            return m;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(m);
        }
    }

    public MessageType parsePartialFrom(ByteString input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
        try {
            CodedInputStream reader = input.newCodedInput();
            MessageType m = (MessageType) parseFromCodedStream(reader, extensions);
            try {
                reader.checkLastTagWas(0);
                return m;
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(m);
            }
        } catch (InvalidProtocolBufferException e2) {
            throw e2;
        }
    }
}
