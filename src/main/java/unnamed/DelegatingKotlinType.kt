package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * 一个类型：它由什么构成（其构造器和类型参数）、是否标记为可空、其
 * 注解以及其成员的作用域。
 */
abstract class DelegatingKotlinType {
    abstract val constructor: TypeConstructor

    abstract val isMarkedNullable: Boolean

    abstract val annotations: Annotations

    abstract val memberScope: MemberScope

    abstract val arguments: List<TypeProjection>

    /**
     * 从 refiner 所在模块看到的同一类型。
     */
    abstract fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): DelegatingKotlinType
}
