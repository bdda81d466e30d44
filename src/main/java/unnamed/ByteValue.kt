/*
 * Wraps a byte constant, renders it as Kotlin source such as 5.toByte(), and reports the module's
 * built-in Byte type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class ByteValue(value: Byte) : AbstractWrapper<Byte>(value) {
    override fun toString(): String = "${value.toInt()}.toByte()"

    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.byteType
}
