package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.BoundType;
import com.google.common.collect.Multiset;

import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;

/**
 * 元素按比较器顺序保存的 {@link Multiset}，可取其范围视图。
 */
@GwtCompatible
public interface SortedMultiset<E> extends Multiset<E> {

    Comparator<? super E> comparator();

    /** 第一个条目，为空时为 null。 */
    Entry<E> firstEntry();

    /** 最后一个条目，为空时为 null。 */
    Entry<E> lastEntry();

    /** 移除并返回第一个条目，为空时为 null。 */
    Entry<E> pollFirstEntry();

    /** 移除并返回最后一个条目，为空时为 null。 */
    Entry<E> pollLastEntry();

    /** 此 multiset 的逆序视图。 */
    SortedMultiset<E> descendingMultiset();

    /** 小于（或不大于）{@code upperBound} 的元素的视图。 */
    SortedMultiset<E> headMultiset(E upperBound, BoundType boundType);

    /** 两个边界之间的元素的视图。 */
    SortedMultiset<E> subMultiset(E lowerBound, BoundType lowerBoundType, E upperBound, BoundType upperBoundType);

    /** 大于（或不小于）{@code lowerBound} 的元素的视图。 */
    SortedMultiset<E> tailMultiset(E lowerBound, BoundType boundType);

    /** 按顺序排列的不同元素。 */
    NavigableSet<E> navigableElementSet();

    /** 按顺序排列的不同元素。 */
    SortedSet<E> sortedElementSet();
}
