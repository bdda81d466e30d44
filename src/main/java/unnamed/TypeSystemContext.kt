package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

/**
 * What the nullability rules (see [hasEnhancedNullability]) need to know of the types of a type system.
 */
interface TypeSystemContext {

    /** Whether [type] carries the annotation named [fqName]. */
    fun hasAnnotation(type: KotlinTypeMarker, fqName: FqName): Boolean
}
