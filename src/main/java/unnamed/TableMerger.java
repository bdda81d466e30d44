/*
 * Merge function that never merges. Every call fails checkState with an IllegalStateException
 * naming both values, so any duplicate key is rejected.
 */
package unnamed;

import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

public final class TableMerger implements BinaryOperator {
  public static final TableMerger INSTANCE = new TableMerger();

  @Override
  public final Object apply(Object first, Object second) {
    com.google.common.base.Preconditions.checkState(false, "Conflicting values %s and %s", first, second);
    throw null;
  }
}
