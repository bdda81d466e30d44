/*
 * Static helpers over one private SharedPreferences file, plus a per-key cache of DailyCounter
 * objects. The int getter and setter and the last-operation timestamp all use the same preferences
 * file, and writes go through apply(). Counters live in a static map for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import net.settings.DailyCounter;

public class AppPreferences {
   private static final String PREFS_NAME = "ATAT";
   private static final String LAST_OP_KEY = "at_op";

   /**
    * Read and written only inside the synchronized getCounter, so each key maps to exactly one
    * DailyCounter.
    */
   private static final Map<String, DailyCounter> counters = new HashMap<>(8);

   public static int getInt2(Context context, String key, int defaultValue) {
      SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      return prefs.getInt(key, defaultValue);
   }

   public static void putInt3(Context context, String key, int value) {
      SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, value);
      editor.apply();
   }

   public static void saveLastOpTime(Context appContext) {
      SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong(LAST_OP_KEY, System.currentTimeMillis());
      editor.apply();
   }

   public static synchronized DailyCounter getCounter(Context context, String counterKey) {
      DailyCounter dc = counters.get(counterKey);
      if (dc == null) {
         // The first caller's context builds the counter, and later callers with other contexts
         // get that same cached instance.
         dc = new DailyCounter(context, counterKey);
         counters.put(counterKey, dc);
      }
      return dc;
   }

}
