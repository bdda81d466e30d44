package unnamed;

/**
 * 启动页在启动过程中要做的事：加载广告、收到审核结果后继续，以及
 * 广告结束时关闭。
 */
public interface StartupCallback extends AdFinishListener {

    void loadAd();

    void doSomethingAfterAuditRequest(boolean auditPass);
}
