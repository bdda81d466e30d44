package unnamed;

import java.util.ArrayList;

/**
 * 界面扫描得到的一个节点（原生 View 或网页元素）的基本信息
 */
public class BaseLayout {

    /** 页面名或 View 标识 */
    public String viewId;
    /** 元素 id 或 View 类名 */
    public String viewClass;
    /** 宽 */
    public int text;
    /** 高 */
    public int contentDesc;
    /** 中心点 x（相对自身） */
    public int resourceName;
    /** 中心点 y（相对自身） */
    public int tag;
    /** 从根到该节点的路径 */
    public ArrayList<String> viewPath;
    /** 元素的 class 名 */
    public ArrayList elementPath;
    /** 元素的文字 */
    public ArrayList extra;
    /** 网页节点所在页面的地址 */
    public String url;
    /** 是否网页节点 */
    public boolean isWeb;

    public BaseLayout(String viewId, String viewClass, int text, int contentDesc, int resourceName, int tag,
                      ArrayList<String> viewPath, ArrayList elementPath, ArrayList extra) {
        this.viewId = viewId;
        this.viewClass = viewClass;
        this.text = text;
        this.contentDesc = contentDesc;
        this.resourceName = resourceName;
        this.tag = tag;
        this.viewPath = viewPath;
        this.elementPath = elementPath;
        this.extra = extra;
    }
}
