package unnamed;

/**
 * 加速页面关闭时发到事件总线上的事件。
 */
public class BoostCloseEvent {
}
