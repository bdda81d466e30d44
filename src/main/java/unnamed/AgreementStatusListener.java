package unnamed;

/**
 * Device activation state: whether the service-stopped / account deletion flow must come first
 */
public interface AgreementStatusListener {
    /**
     * @param blocked true: the service-stopped or account deletion hint page was opened, the current action waits
     */
    void onResult(boolean blocked);

    /**
     * The deletion hint flow ended (the user cancelled the deletion); go on with the previous action
     */
    void onContinue();
}
