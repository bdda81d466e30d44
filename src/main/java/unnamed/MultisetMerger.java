/*
 * Combiner that merges two MultisetAccumulator objects by adding the second's contents into the
 * first. The first one is mutated and returned.
 */
package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.BinaryOperator;

public final class MultisetMerger implements BinaryOperator {
  public static final MultisetMerger INSTANCE = new MultisetMerger();

  @Override
  public final Object apply(Object first, Object second) {
    MultisetAccumulator merged = (MultisetAccumulator) first;
    merged.addAll((MultisetAccumulator) second);
    return merged;
  }
}
