package unnamed;

/**
 * 带有可见性（public、private 等）的声明。
 */
public interface VisibilityHolder {
}
