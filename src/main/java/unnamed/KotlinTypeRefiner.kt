package unnamed

/**
 * Turns a type into the same type as seen by one module.
 */
interface KotlinTypeRefiner {
    fun refine(type: DelegatingKotlinType): DelegatingKotlinType
}
