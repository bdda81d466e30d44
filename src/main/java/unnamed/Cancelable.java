/*
 * Command that can be executed and later cancelled.
 */
package unnamed;

/**
 * 可取消的指令接口
 */
public interface Cancelable {
    void execute();

    void cancel();
}
