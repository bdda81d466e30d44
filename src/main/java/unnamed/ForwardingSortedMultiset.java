/*
 * Forwards sorted-multiset calls to delegate(): the comparator, descending view, first and last
 * entries, polls and head, tail and sub views all return the delegate's results. elementSet and
 * sortedElementSet route through navigableElementSet, which also goes to the delegate. The copy
 * and snapshot methods work differently, using this object's own entrySet and descendingMultiset
 * iterators, so they follow any overrides in a subclass and return immutable copies of entries.
 * rangeView builds a range by chaining tailMultiset and then headMultiset. The two inner classes
 * link helper base classes back to this outer multiset.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.BoundType;
import com.google.common.collect.Multisets;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

@Beta
@GwtCompatible(emulated = true)
public abstract class ForwardingSortedMultiset<E> extends ForwardingMultiset<E> implements SortedMultiset<E> {

@Override public abstract SortedMultiset<E> delegate();

  @Override public Comparator<? super E> comparator() {
    return delegate().comparator();
  }

  @Override public SortedMultiset<E> descendingMultiset() {
    return delegate().descendingMultiset();
  }

  @Override public Set<E> elementSet() {
    // Returns the delegate's navigable element set rather than calling delegate().elementSet().
    return navigableElementSet();
  }

  @Override public Entry<E> firstEntry() {
    return delegate().firstEntry();
  }

  @Override public SortedMultiset<E> headMultiset(E upperBound, BoundType boundType) {
    return delegate().headMultiset(upperBound, boundType);
  }

  @Override public Entry<E> lastEntry() {
    return delegate().lastEntry();
  }

  @Override public Entry<E> pollFirstEntry() {
    return delegate().pollFirstEntry();
  }

  @Override public Entry<E> pollLastEntry() {
    return delegate().pollLastEntry();
  }

  @Override
  public SortedMultiset<E> subMultiset(
      E lowerBound,
      BoundType lowerBoundType,
      E upperBound,
      BoundType upperBoundType) {
    return delegate().subMultiset(lowerBound, lowerBoundType, upperBound, upperBoundType);
  }

  @Override public SortedMultiset<E> tailMultiset(E lowerBound, BoundType boundType) {
    return delegate().tailMultiset(lowerBound, boundType);
  }

  public class ElementSetView extends ElementSetBase.View<E> {
    public ElementSetView(){
    // Passes the outer multiset to the base view, which backs this element set.
    super(ForwardingSortedMultiset.this);
    }
  }

  public Entry<E> copyFirstEntry() {
    Iterator<Entry<E>> entryIterator = entrySet().iterator();
    if (!entryIterator.hasNext()) {
      return null;
    }
    Entry<E> entry = entryIterator.next();
    // Copies element and count into an immutable entry, so the result no longer tracks later
    // changes to the multiset.
    return Multisets.immutableEntry(entry.getElement(), entry.getCount());
  }

  public Entry<E> copyLastEntry() {
    // The first entry of the descending view is the greatest element, so this mirrors
    // copyFirstEntry from the other end.
    Iterator<Entry<E>> entryIterator = descendingMultiset().entrySet().iterator();
    if (!entryIterator.hasNext()) {
      return null;
    }
    Entry<E> entry = entryIterator.next();
    return Multisets.immutableEntry(entry.getElement(), entry.getCount());
  }

  public Entry<E> pollFirstEntrySnapshot() {
    Iterator<Entry<E>> entryIterator = entrySet().iterator();
    if (!entryIterator.hasNext()) {
      return null;
    }
    Entry<E> current = entryIterator.next();
    Entry<E> entry = Multisets.immutableEntry(current.getElement(), current.getCount());
    // The copy is taken before remove(), because removing through the entry iterator drops every
    // occurrence of that element and the live entry would no longer report the count that was
    // polled.
    entryIterator.remove();
    return entry;
  }

  public Entry<E> pollLastEntrySnapshot() {
    Iterator<Entry<E>> entryIterator = descendingMultiset().entrySet().iterator();
    if (!entryIterator.hasNext()) {
      return null;
    }
    Entry<E> current = entryIterator.next();
    Entry<E> entry = Multisets.immutableEntry(current.getElement(), current.getCount());
    entryIterator.remove();
    return entry;
  }

  public SortedMultiset<E> rangeView(
      E lowerBound,
      BoundType lowerBoundType,
      E upperBound,
      BoundType upperBoundType) {
    // Example: rangeView(3, CLOSED, 7, OPEN) first takes the tail from 3 inclusive, then cuts that
    // below 7 exclusive, giving the elements 3 to 6.
    return tailMultiset(lowerBound, lowerBoundType)
        .headMultiset(upperBound, upperBoundType);
  }

  @Override public NavigableSet<E> navigableElementSet(){ return delegate().navigableElementSet();}
	@Override public SortedSet<E> sortedElementSet(){ return navigableElementSet();}

  public abstract class ForwardingEntry extends ForwardingEntryBase<E> {
   public ForwardingEntry(){
  	  super();
    }

  @Override
  public SortedMultiset<E> backingMultiset(){
	  // Lets the entry base class reach the enclosing multiset as its backing collection.
	  return ForwardingSortedMultiset.this;
  }
  }
}
