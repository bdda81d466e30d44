package unnamed;

/**
 * RequestFactory2 按类型创建的处理器的基类
 */
public abstract class ProcessorBase {
}
