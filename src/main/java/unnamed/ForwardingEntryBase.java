package unnamed;

/**
 * 基于其背后有序多重集工作的视图的基类。
 */
public abstract class ForwardingEntryBase<E> {

    /** 此视图背后的有序多重集 */
    public abstract SortedMultiset<E> backingMultiset();
}
