package unnamed;

/**
 * 其派生形式（例如代入类型参数后的副本）仍是自身类型 {@code T} 的声明。
 */
public interface SelfTyped<T> {
}
