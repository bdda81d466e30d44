package unnamed;

/**
 * A reference that wants to know when its referent has been garbage collected, to release what it held for it
 * (see {@link CacheSettings#cleanUp()}).
 */
public interface Releasable {

    /** Called once the referent has been collected. */
    void release();
}
