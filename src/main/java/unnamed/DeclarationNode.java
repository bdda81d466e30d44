package unnamed;

/**
 * 所描述程序中的一个声明（类、函数、属性……）。
 */
public interface DeclarationNode {
}
