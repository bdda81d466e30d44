package unnamed;

/**
 * 各类型共用的处理器
 */
public class ProcessorImpl extends ProcessorBase {
}
