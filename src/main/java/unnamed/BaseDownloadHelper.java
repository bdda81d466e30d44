package unnamed;

/**
 * Base of the download helpers.
 */
public abstract class BaseDownloadHelper {
}
