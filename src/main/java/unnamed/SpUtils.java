/*
 * Static store for long values in a private SharedPreferences file named from the package name
 * plus a fixed suffix; init must run before any read or write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SpUtils {

	private static SharedPreferences prefs;

	public static void init(Context context) {
		if (context == null) {
			InfocLog.logDebugOrThrow("init error ，context is null");
			return;
		}

		prefs = context.getSharedPreferences(context.getPackageName() + "_infoc_config_pref", Context.MODE_PRIVATE);
	}

	/**
	 * 查询long型数据
	 * 
	 * @param key
	 *            查询的key
	 * @return 查询到的值，若未查询到返回0，未初始化返回-1
	 */
	public static long getLongValue(String key) {
		// The empty-key check comes before the init check, so an empty key yields 0 even when
		// uninitialised; the -1 return applies only if logDebugOrThrow returns.
		if (TextUtils.isEmpty(key)) {
			return 0;
		}
		if (prefs == null) {
			InfocLog.logDebugOrThrow("操作异常：SPUtils.getLongValue  mShardPreferences == null");
			return -1;
		}
		return prefs.getLong(key, 0);
	}

	/**
	 * 保存long型数据
	 * 
	 * @param key
	 *            保存的key
	 * @param value
	 *            需要保存的值
	 */
	public static void putLongValue(String key, long value) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		if (prefs == null) {
			InfocLog.logDebugOrThrow("操作异常：SPUtils  mShardPreferences == null");
			return;
		}
		// commit writes synchronously on the calling thread, and its boolean result is not
		// checked.
		prefs.edit().putLong(key, value).commit();
	}

}
