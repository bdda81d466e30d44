/*
 * Declares how annotations and property constants are read from Kotlin metadata protobuf messages,
 * generic over the annotation result type A and the constant type C. Most loaders take the
 * ProtoContainer that owns the element together with the element's proto, and some also take an
 * AnnotatedCallableKind.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProtoAnnotationLoader<A, C> {
    /**
     * The parameter is identified by its owning callable's proto and kind, plus parameterIndex and
     * its own ValueParameter message.
     */
    @NotNull
    List<A> loadValueParameterAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind, int parameterIndex, @NotNull ProtoBuf.ValueParameter valueParameter);

    @NotNull
    List<A> loadReceiverAnnotations(@NotNull ProtoContainer.Class container);

    /**
     * The type and type-parameter loaders take a NameResolver instead of a container, so they work
     * on bare type messages.
     */
    @NotNull
    List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type type, @NotNull NameResolver typeResolver);

    @NotNull
    List<A> loadEnumEntryAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.EnumEntry enumEntry);

    @NotNull
    List<A> loadCallableAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter typeParameter, @NotNull NameResolver typeResolver);

    /**
     * The only nullable result: null means the property yields no constant. The KotlinType gives
     * the property's expected type.
     */
    @Nullable
    C loadPropertyConstant(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property, @NotNull KotlinType context);

    @NotNull
    List<A> loadPropertyDelegateAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property);

    /**
     * Takes the same arguments as loadCallableAnnotations; the kind tells which accessor is meant.
     */
    @NotNull
    List<A> loadAccessorAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadPropertyAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property property);
}
