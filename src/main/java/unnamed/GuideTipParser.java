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
 * 生成权限引导的分步提示：打开哪个设置页、在其中找到哪个应用以及
 * 要打开什么。要查找的名称放在 [方括号] 中。
 */
public class GuideTipParser {

    /**
     * 引导首先打开的设置页的名称（其组件的类名，否则为其 action）；引导
     * 没有页面时为 null。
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
     * 提示，{@code R.string.guide_tips} 的每一行填入页面和应用名后各得一条；没有页面
     * 时为 null。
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
