package unnamed;

/**
 * What the start page does along the launch: load the ad, go on after the audit answer, and
 * finish when the ad is over.
 */
public interface StartupCallback extends AdFinishListener {

    void loadAd();

    void doSomethingAfterAuditRequest(boolean auditPass);
}
