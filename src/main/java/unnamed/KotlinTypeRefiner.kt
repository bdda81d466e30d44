package unnamed

/**
 * 把一个类型转为从某个模块看到的同一类型。
 */
interface KotlinTypeRefiner {
    fun refine(type: DelegatingKotlinType): DelegatingKotlinType
}
