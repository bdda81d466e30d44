/*
 * Declares protobuf-lite extension descriptors that attach extra fields to the Kotlin metadata
 * ProtoBuf messages. They add a module id on Package; annotation lists on classes, constructors,
 * functions, properties, enum entries, parameters, types and type parameters; and a compile-time
 * constant value on properties. Each static field pairs the message it extends with a field number
 * and a wire type, and registerExtensions hands all twelve to a registry. That registry has to
 * receive them before messages are parsed, since an extension unknown at parse time is not
 * readable through these handles.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public final class JvmProtoBufExtensions {

    /**
     * Singular INT32 at field 151 on Package. The 0 is the value read back when the field is
     * absent, and the two nulls mean a scalar has no message prototype and no enum map.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> packageModuleId =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    ProtoBuf.Package.getDefaultInstance(),
                    0,
                    null,
                    null,
                    151,
                    WireFormat.FieldType.INT32,
                    Integer.class);

    /**
     * Repeated Annotation messages at field 150 on Class. The false marks the list as unpacked,
     * because message entries are written one at a time, and the null is the unused enum map.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>> classAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Class.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    /**
     * Field 150 is reused on Class, Constructor, Function and the other messages, because
     * extension numbers only need to be unique within the message they extend.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>> constructorAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Constructor.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>> functionAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Function.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    /**
     * Property carries four extensions, so they take distinct numbers: 150 for property
     * annotations, 151 for the compile-time value, 152 for backing-field annotations and 153 for
     * delegate-field annotations.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> propertyAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    /**
     * Number 152 keeps annotations on the backing field stored apart from those on the property
     * itself.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> backingFieldAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    152,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> delegateFieldAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    153,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    /**
     * Singular message at field 151 on Property. The first Value default instance is what a get
     * returns when the field is missing, and the second is the prototype used to parse the stored
     * bytes.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> propertyCompileTimeValue =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    ProtoBuf.Property.getDefaultInstance(),
                    ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                    ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                    null,
                    151,
                    WireFormat.FieldType.MESSAGE,
                    ProtoBuf.Annotation.Argument.Value.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>> enumEntryAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.EnumEntry.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>> parameterAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.ValueParameter.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    /**
     * Same repeated-message shape as the other annotation lists; only the extended message type
     * differs.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>> typeAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.Type.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>> typeParameterAnnotations =
            GeneratedMessageLite.newRepeatedGeneratedExtension(
                    ProtoBuf.TypeParameter.getDefaultInstance(),
                    ProtoBuf.Annotation.getDefaultInstance(),
                    null,
                    150,
                    WireFormat.FieldType.MESSAGE,
                    false,
                    ProtoBuf.Annotation.class);

    /**
     * Adds each of the twelve declared extensions once. A new extension declared above needs its
     * own add call here, or parsed messages will not expose it.
     */
    public static void registerExtensions(ExtensionRegistrar registry) {
        registry.add(packageModuleId);
        registry.add(classAnnotations);
        registry.add(constructorAnnotations);
        registry.add(functionAnnotations);
        registry.add(propertyAnnotations);
        registry.add(backingFieldAnnotations);
        registry.add(delegateFieldAnnotations);
        registry.add(propertyCompileTimeValue);
        registry.add(enumEntryAnnotations);
        registry.add(parameterAnnotations);
        registry.add(typeAnnotations);
        registry.add(typeParameterAnnotations);
    }
}
