package unnamed;

/**
 * 扫描要求加速页面进入加速时在事件总线上发送。
 */
public class ScanEvent {
}
