package unnamed;

/**
 * 广告标记接口的基础约定：只用于标记类型，不含方法
 */
public interface MarkerContract {
}
