package unnamed;

/**
 * 页面上报时使用的名称。
 */
public class PageNameUtils {

    /**
     * 原样返回调用方传入的页面名（没有时为 ""）：对调用方页面名进行重命名的
     * 映射表不在应用中。
     */
    public static String getPageName(String pageName) {
        return pageName == null ? "" : pageName;
    }
}
