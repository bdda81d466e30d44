package unnamed;

/**
 * 标题栏页面的窗口标题如何设置；页面不提供时保持默认。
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
