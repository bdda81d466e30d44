package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the step-by-step tips of a permission guide: which settings page to open, the app to find there and
 * what to turn on. Names to look for stand in [brackets].
 */
public class GuideTipParser {

    /**
     * The name of the settings page that the guide opens first (its component's class name, else its action), or
     * null when the guide has no page.
     */
    public String buildTipSource(GuideInfo guideInfo) {
        if (guideInfo == null || guideInfo.getIntents() == null || guideInfo.getIntents().isEmpty()) {
            return null;
        }
        Intent intent = guideInfo.getIntents().get(0);
        ComponentName component = intent.getComponent();
        String page = component != null ? component.getShortClassName() : intent.getAction();
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        int dot = page.lastIndexOf('.');
        return dot >= 0 ? page.substring(dot + 1) : page;
    }

    /**
     * The tips, one for each line of {@code R.string.guide_tips} filled with the page and the app's name; null
     * when there is no page.
     */
    public List<Spanned> parseTips(Context context, String source, GuideInfo guideInfo) {
        if (context == null || TextUtils.isEmpty(source) || guideInfo == null) {
            return null;
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        String text = context.getString(R.string.guide_tips, source, appName);
        List<Spanned> tips = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                tips.add(Html.fromHtml(TextUtils.htmlEncode(line.trim())));
            }
        }
        return tips;
    }
}
