/*
 * Predicate over items of type T: test returns whether one item matches.
 */
package unnamed;

public interface ItemFilter<T> {

	/**
	 * 判断是否符合条件
	 */
	boolean test(T t);
}
