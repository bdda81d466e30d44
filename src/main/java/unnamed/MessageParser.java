/*
 * Contract for parsing one protobuf message type from four input forms: a raw stream, a
 * ByteString, a CodedInputStream, or a stream of length-prefixed messages. Each method takes an
 * extension registry for resolving extensions. Malformed input is reported as
 * InvalidProtocolBufferException.
 */
package unnamed;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType> {
    MessageType parseFromStream(InputStream stream, ExtensionRegistryLite extensionLookup) throws InvalidProtocolBufferException;

    MessageType parseFromByteString(ByteString input, ExtensionRegistryLite extensionLookup) throws InvalidProtocolBufferException;

    MessageType parseFromCodedStream(CodedInputStream reader, ExtensionRegistryLite extensionLookup) throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionLookup) throws InvalidProtocolBufferException;
}
