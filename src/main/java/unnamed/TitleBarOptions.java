package unnamed;

/**
 * How a title bar page's window title is set; a page gives none to keep the default.
 */
public class TitleBarOptions {

    private final String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
