package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.utils.UMUtils;

/**
 * 当前渠道号：调试指定的渠道优先，其次是保存的渠道号，最后是清单里的渠道
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        String channel = ChannelSettings.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = ChannelSettings.getSavedChannel(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = UMUtils.getChannelByXML(context);
        return channel == null ? "" : channel;
    }
}
