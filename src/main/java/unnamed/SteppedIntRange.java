/*
 * An iterable integer progression given by first, last and step, whose equality, hashing and text
 * form follow the emptiness rule. The only constructor fixes step at -1 and takes last from
 * RangeMath.lastElement(first). Iteration is delegated to SteppedIntRangeIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SteppedIntRange
  implements Iterable<Integer>
{
  public static final Companion Companion = new Companion((byte) 0);
  private final int first;
  private final int last;
  private final int step;
  
  public SteppedIntRange(int first)
  {
    this.first = first;
    last = RangeMath.lastElement(first);
    step = -1;
  }
  
  private final boolean isEmpty()
  {
    // Emptiness depends on direction; for example, first 5, last 7 with step -1 is empty because 5
    // < 7.
    if (step > 0) {
      return first > last;
    }
    return first < last;
  }
  
  public final int getFirst()
  {
    return first;
  }
  
  public final int getLast()
  {
    return last;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other instanceof SteppedIntRange)
    {
      // Any two empty ranges are equal whatever their bounds; otherwise all three fields must
      // match.
      if (!isEmpty() || !((SteppedIntRange) other).isEmpty())
      {
        SteppedIntRange range = (SteppedIntRange) other;
        if (first != range.first || last != range.last || step != range.step) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  public final int getStep()
  {
    return step;
  }
  
  @Override
  public final int hashCode()
  {
    if (isEmpty()) {
      // All empty ranges share hash -1, which keeps hashing consistent with equals.
      return -1;
    }
    // For example, first 5, last 1, step -1 gives (5*31+1)*31-1 = 4835.
    return (first * 31 + last) * 31 + step;
  }
  
  @Override
  public final Iterator iterator()
  {
    return new SteppedIntRangeIterator(first, last, step);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder;
    int shownStep;
    if (step > 0)
    {
      builder = new StringBuilder();
      builder.append(first);
      builder.append("..");
      builder.append(last);
      builder.append(" step ");
      shownStep = step;
    }
    else
    {
      builder = new StringBuilder();
      builder.append(first);
      builder.append(" downTo ");
      builder.append(last);
      builder.append(" step ");
      // A negative step prints as its magnitude after "downTo", so first 5, last 1, step -1 reads
      // "5 downTo 1 step 1".
      shownStep = -step;
    }
    builder.append(shownStep);
    return builder.toString();
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    /**
     * The byte argument is ignored.
     */
    public Companion(byte marker)
    {
      this();
    }
  }
}
