package unnamed;

/**
 * The object a {@link DelegateHolder} hands its work to.
 */
public interface Delegate {
}
