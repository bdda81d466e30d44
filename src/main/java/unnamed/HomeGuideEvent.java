package unnamed;

/**
 * EventBus event asking the home page to show one of its guides; {@link #what} says which.
 */
public class HomeGuideEvent {

    public int what;

    public HomeGuideEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
