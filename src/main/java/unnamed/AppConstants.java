/*
 * Holds string constants that StringDecoder produces when the class loads. It also builds a key
 * that starts from a default prefix, can swap that prefix for one user id when debug flags are on,
 * and then appends the private constant constH.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

public class AppConstants {

    public static final String constA = StringDecoder.decode("");
    public static final String constB = StringDecoder.decode("");
    public static final String constC = StringDecoder.decode("");
    public static final String constD = StringDecoder.decode("");
    public static final String constE = StringDecoder.decode("");
    public static final String constF = StringDecoder.decode("");
    public static final String constG = StringDecoder.decode("");
    private static final String constH = StringDecoder.decode("");

    /**
     * Starts from a default decoded prefix. Only when DebugFlags.isEnabled() is true and
     * ReportPayloadBuilder's user id equals a decoded value is the prefix replaced. In every case
     * constH is appended last.
     */
    public static String buildKey(){
       String s = StringDecoder.decode("");
       if(DebugFlags.isEnabled()){
           String userId = ReportPayloadBuilder.getUserId(true);
           if(StringUtils.equals(userId, StringDecoder.decode(""))){
               s = StringDecoder.decode("");
           }
       }
       return s += constH;
    }

}
