package unnamed;

/**
 * 隐私协议流程的回调
 */
public interface AgreementCallback {
    /**
     * 流程进度：0 显示协议弹窗，1 同意，2 拒绝
     */
    void onStep(int step);

    /**
     * 可以继续（已同意或无需同意）
     */
    void onComplete();
}
