package unnamed;

/**
 * Sticky EventBus event: the home screen has been created.
 */
public class HomeCreatedEvent {
}
