package unnamed;

/**
 * 想知道其引用对象何时被垃圾回收的引用，以便释放为其持有的资源
 * （见 {@link CacheSettings#cleanUp()}）。
 */
public interface Releasable {

    /** 引用对象被回收后调用。 */
    void release();
}
