package unnamed;

/**
 * The base of the SDK's interfaces.
 */
public interface BaseSdkInterface {
}
