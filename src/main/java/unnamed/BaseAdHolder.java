package unnamed;

/**
 * 广告持有者的基类
 */
public abstract class BaseAdHolder {
}
