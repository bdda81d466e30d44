package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType> {
    MessageType parseFromStream(InputStream stream, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    MessageType parseFromByteString(CodedInput input, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    MessageType parseFromCodedStream(CodedReader reader, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream stream, ExtensionLookup extensionLookup) throws InvalidProtocolBufferException;
}
