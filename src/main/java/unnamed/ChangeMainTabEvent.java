package unnamed;

/**
 * Posted on the EventBus to switch the home screen to the tab at {@link #index}.
 */
public class ChangeMainTabEvent {

    public int index;

    public ChangeMainTabEvent(int index) {
        this.index = index;
    }
}
