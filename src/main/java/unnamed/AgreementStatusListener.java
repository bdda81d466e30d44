package unnamed;

/**
 * 设备激活状态：是否要先走停止运营/注销流程
 */
public interface AgreementStatusListener {
    /**
     * @param blocked true：已打开停止运营或注销提示页，当前操作先不进行
     */
    void onResult(boolean blocked);

    /**
     * 注销提示流程结束（用户取消注销），继续之前的操作
     */
    void onContinue();
}
