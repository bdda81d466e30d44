package unnamed;

import java.util.List;

/**
 * Web page scan result: a page and its elements
 */
public class PageInfo {
    public String name;
    public String url;
    public PageFrame frame;
    public List<ElementInfo> elements;

    /**
     * Position and size (pixels)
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
     * Web page element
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
