/*
 * Builds logging values: it splits "k=v&k=v" strings into ContentValues and makes session ids from
 * the clock plus six random digits.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Random;

public final class SessionUtils {

    /**
     * 转换数据
     */
    public static ContentValues parseToContentValues(String dataStr) {
        // Null, empty or "="-free input returns null. For example, "a=1&b&c=2=3" gives a=1, b=""
        // and c=2; text after a second "=" is dropped.
        if (!TextUtils.isEmpty(dataStr) && dataStr.contains("=")) {
            InfocLog.debug("转换数据："+dataStr);
            ContentValues contentValues = new ContentValues();
            String[] datalitsts = dataStr.split("&");
            String[] dvs;
            for (int i = 0; i < datalitsts.length; i++) {
                dvs = datalitsts[i].split("=");
                if (dvs.length > 1) {
                    contentValues.put(dvs[0], dvs[1]);
                } else {
                    contentValues.put(dvs[0], "");
                }
            }
            return contentValues;
        } else {
            return null;
        }
    }

	public static String generateSessionId() {
		// The id is the millisecond time followed by six digits; for example, 1234 ms and the
		// digits 042318 give "1234042318", with the digits' leading zero kept.
		String sessionId = System.currentTimeMillis() + randomDigits();
        InfocLog.debug("产生sessionid:"+sessionId);
		return sessionId;
	}

	private static String randomDigits() {
		Random rnd = new Random();
		StringBuilder sb = new StringBuilder();
		while (sb.length() < 6) {
			sb.append(rnd.nextInt(10));
		}
		return sb.toString();
	}
}
