package unnamed;

/**
 * Companion of the cache scanner; the scanner creates one and holds no calls on it.
 */
public class ScanHelper {
}
