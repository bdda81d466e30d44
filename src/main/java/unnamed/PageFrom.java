package unnamed;

/**
 * Where a page was opened from.
 */
public class PageFrom {

    public static final String HOME_TITLE_BAR = "home_title_bar";
}
