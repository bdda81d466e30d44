package unnamed;

/**
 * Told when the junk cleaning starts, completes or is cancelled.
 */
public interface JunkCleaningListener {

    void onStart();

    void onComplete();

    void onCancel();
}
