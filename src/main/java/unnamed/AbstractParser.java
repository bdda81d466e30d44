package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractParser<MessageType extends MessageLite> implements MessageParser<MessageType> {
    private static final ExtensionRegistry EMPTY_REGISTRY = ExtensionRegistry.getEmptyRegistry();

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
    public MessageType parseDelimitedFrom(InputStream input, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialDelimitedFrom(input, extensions));
    }

    @Override
    public MessageType parseFromStream(InputStream input, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(input, extensions));
    }

    @Override
    public MessageType parseFromByteString(CodedInput input, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(input, extensions));
    }

    public MessageType parsePartialDelimitedFrom(InputStream input, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        int size;
        try {
            int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = CodedReader.readRawVarint32(firstByte, input);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return parsePartialFrom(new AbstractMessage.AbstractMessageBuilder.LimitedInputStream(input, size), extensions);
    }

    public MessageType parsePartialFrom(InputStream input, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        CodedReader reader = CodedReader.newInstance(input);
        MessageType m = (MessageType) parseFromCodedStream(reader, extensions);
        try {
            reader.checkLastTagWas(0);
            return m;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(m);
        }
    }

    public MessageType parsePartialFrom(CodedInput input, ExtensionRegistry extensions) throws InvalidProtocolBufferException {
        try {
            CodedReader reader = input.toCodedReader();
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
