package unnamed;

/**
 * 声明模型中的元素（命名实体、类型；见 {@link NamedEntity} 和 {@link NullableType}）。
 */
public interface ModelElement {
}
