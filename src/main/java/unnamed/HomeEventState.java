package unnamed;

/**
 * Whether the "home created" event is still to be announced in this process: pending until the
 * first home screen asks, then done.
 */
public class HomeEventState {

    private static final HomeEventState INSTANCE = new HomeEventState();

    private boolean announced;

    private HomeEventState() {
    }

    public static HomeEventState getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isPending() {
        if (announced) {
            return false;
        }
        announced = true;
        return true;
    }
}
