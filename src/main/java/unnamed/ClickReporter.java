package unnamed;

import com.obraren.content.model.ContentConfig;

/**
 * 把对新闻信息流条目的点击作为新闻页的用户行为上报。
 */
public class ClickReporter {
    private static final String PAGE_NEWS = StringDecoder.decode("");
    private static final String ACTION_ITEM_CLICK = StringDecoder.decode("");

    public static void report(ContentConfig config) {
        ActionReporter.report(PAGE_NEWS, ACTION_ITEM_CLICK, config != null ? config.sourceId : null);
    }
}
