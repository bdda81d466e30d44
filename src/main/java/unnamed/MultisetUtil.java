/*
 * A static helper that returns a multiset view's distinct-element set through getElementSet.
 */
package unnamed;

import java.util.Set;

public final class MultisetUtil
{
  public static Set elementSet(MultisetView multiset)
  {
    return multiset.getElementSet();
  }
}
