package unnamed;

import com.obraren.content.model.ContentConfig;

/**
 * Reports a tap on a news feed item as a user action of the news page.
 */
public class ClickReporter {
    private static final String PAGE_NEWS = StringDecoder.decode("");
    private static final String ACTION_ITEM_CLICK = StringDecoder.decode("");

    public static void report(ContentConfig config) {
        ActionReporter.report(PAGE_NEWS, ACTION_ITEM_CLICK, config != null ? config.sourceId : null);
    }
}
