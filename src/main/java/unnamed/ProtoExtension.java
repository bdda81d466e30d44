/*
 * Gives GeneratedMessageLite.ExtendableMessageOrBuilder a type name of its own and adds no
 * members.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder {

}
