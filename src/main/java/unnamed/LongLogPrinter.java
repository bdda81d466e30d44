/*
 * Writes a long string to the Android error log under the tag "LongLog" in pieces of at most 3800
 * characters.
 */
package unnamed;

import android.util.Log;

public class LongLogPrinter {
    public static void logLong(String veryLongString){

        int maxLogSize = 3800;
        // Example: 8000 characters are logged as 0–3800, 3800–7600 and 7600–8000; an empty string
        // logs nothing.
        for(int i = 0; i * maxLogSize < veryLongString.length(); i++) {
            int start = i * maxLogSize;
            int end = (i+1) * maxLogSize;
            end = end > veryLongString.length() ? veryLongString.length() : end;
            String s = veryLongString.substring(start, end);
            Log.e("LongLog",s);
        }

    }
}
