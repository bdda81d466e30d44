package unnamed;

/**
 * 嵌套在另一声明中的声明，即 {@link InnerDeclaration#getChildren()} 所列出的。
 */
public interface ChildDeclaration {
}
