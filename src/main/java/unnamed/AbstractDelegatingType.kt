package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * 这是一个基础的抽象类，封装了底层实际类型（delegate），
 * 允许对类型进行刷新、类型替换，并提供类型的基本信息（构造器、成员域、参数等）。
 *
 * 子类通过重写 `replaceDelegate` 和 `delegate`，实现类型的具体替换逻辑和委托对象。
 */
abstract class AbstractDelegatingType : DelegatingKotlinType() {
    /**
     * 返回当前类型的“底层真实类型”。
     */
    abstract val delegate: DelegatingKotlinType

    override val constructor: TypeConstructor
        /**
         * 获取类型构造器（type constructor），
         * 即该类型的本质是什么（如 List<T>, Map<K,V> 等泛型类的构造信息）。
         */
        get() = delegate.constructor

    override val isMarkedNullable: Boolean
        get() = delegate.isMarkedNullable

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): DelegatingKotlinType {
        return replaceDelegate(
            kotlinTypeRefiner.refine(delegate) as DelegatingKotlinType
        )
    }

    override val annotations: Annotations
        /**
         * 获取这个类型上的所有注解信息。
         */
        get() = delegate.annotations

    override val memberScope: MemberScope
        /**
         * 获取该类型成员的作用域（scope），
         * 用于访问其声明的变量、函数等。
         */
        get() = delegate.memberScope

    override val arguments: List<TypeProjection>
        get() = delegate.arguments

    /**
     * 替换当前类型中的 delegate 为一个新的 DelegatingKotlinType。
     *
     * @param newDelegate 用于替换原 delegate 的新类型
     * @return 返回一个新的 DelegatingType 类型对象
     */
    abstract fun replaceDelegate(newDelegate: DelegatingKotlinType): AbstractDelegatingType
}
