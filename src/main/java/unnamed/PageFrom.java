package unnamed;

/**
 * 页面是从哪里打开的。
 */
public class PageFrom {

    public static final String HOME_TITLE_BAR = "home_title_bar";
}
