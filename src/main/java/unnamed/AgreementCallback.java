package unnamed;

/**
 * Callback of the privacy agreement flow
 */
public interface AgreementCallback {
    /**
     * Flow progress: 0 agreement dialog shown, 1 agreed, 2 refused
     */
    void onStep(int step);

    /**
     * May go on (agreed, or no agreement needed)
     */
    void onComplete();
}
