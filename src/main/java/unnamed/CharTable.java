/*
 * Turns a map from chars to strings into an array indexed by char code, where each slot holds that
 * string's characters, and wraps the array in an instance.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;

import com.google.common.base.Preconditions;
import java.util.Collections;
import java.util.Map;

@Beta
@GwtCompatible
public final class CharTable  {

  private static final char[][] EMPTY = new char[0][0];

  public static CharTable of(Map<Character, String> map){
    return new CharTable(buildTable(map));
  }

@VisibleForTesting
  public static char[][] buildTable(Map<Character, String> charMap) {
    Preconditions.checkNotNull(charMap);
    if (charMap.isEmpty()) {
      // An empty map shares one zero-length table instead of allocating.
      return EMPTY;
    }
    // The length is the largest key plus one, so {'a'->"x"} gives length 98 with only slot 97
    // filled; every slot without a key stays null.
    char[][] result = new char[Collections.max(charMap.keySet()) + 1][];
    for (char key : charMap.keySet()) {
      result[key] = charMap.get(key).toCharArray();
    }
    return result;
  }
  private final char[][] table;

  private CharTable(char[][] table){

    this.table = table;
  }
  /**
   * Hands out the internal array itself, not a copy.
   */
  public char[][] getTable() {
    return table;
  }
}
