package unnamed;

/**
 * The name a page is reported under.
 */
public class PageNameUtils {

    /**
     * The page name the caller passed, as it is ("" for none): the table that renamed the callers'
     * page names is not in the app.
     */
    public static String getPageName(String pageName) {
        return pageName == null ? "" : pageName;
    }
}
