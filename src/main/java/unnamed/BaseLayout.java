package unnamed;

import java.util.ArrayList;

/**
 * Basic info of one node found by scanning the screen (a native View or a web element)
 */
public class BaseLayout {

    /** Page name or View identifier */
    public String viewId;
    /** Element id or View class name */
    public String viewClass;
    /** Width */
    public int text;
    /** Height */
    public int contentDesc;
    /** Center x (relative to itself) */
    public int resourceName;
    /** Center y (relative to itself) */
    public int tag;
    /** Path from the root to this node */
    public ArrayList<String> viewPath;
    /** Class name of the element */
    public ArrayList elementPath;
    /** Text of the element */
    public ArrayList extra;
    /** Address of the page the web node is on */
    public String url;
    /** Whether it is a web node */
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
