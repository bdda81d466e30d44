package unnamed;

/**
 * 请求首页显示其某个引导的 EventBus 事件；{@link #what} 指明是哪一个。
 */
public class HomeGuideEvent {

    public int what;

    public HomeGuideEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
