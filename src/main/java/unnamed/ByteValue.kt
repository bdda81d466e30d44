package unnamed

class ByteValue(value: Byte) : AbstractWrapper<Byte>(value) {
    override fun toString(): String = "${value.toInt()}.toByte()"

    override fun getType(module: ModuleDescriptor): DelegatingKotlinType = module.builtIns.byteType
}
