/*
 * Null-tolerant equality: true for the same reference, including both null, or when a is non-null
 * and a.equals(b) holds.
 */
package unnamed;

public final class ObjectUtils {
   public static boolean equalsSafe(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }
}
