package unnamed;

import java.util.List;

/**
 * 网页扫描结果：一页及其元素
 */
public class PageInfo {
    public String name;
    public String url;
    public PageFrame frame;
    public List<ElementInfo> elements;

    /**
     * 位置与大小（像素）
     */
    public static class PageFrame {
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public PageFrame(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 网页元素
     */
    public static class ElementInfo {
        public String id;
        public int type;
        public PageFrame frame;
        public List<String> classNames;
        public List<String> texts;
        public List<ElementInfo> children;
    }
}
