package unnamed;

/**
 * EventBus event: the user pressed the device's home key.
 */
public class HomeKeyEvent {
}
