package unnamed;

/**
 * “我的”页面网格中的一项；点击后打开其动作（一个路由 uri）。
 */
public class MeGridItem {

    private String action;

    public String getAction() {
        return action;
    }
}
