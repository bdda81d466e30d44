package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Context of one web page scan: converts web page coordinates (CSS pixels) to screen pixels
 */
public class ScanContext {

    /** Screen width (pixels), obtained at the first scan */
    public static int screenWidth;
    /** Scale factor of each page */
    public static final Map<String, Double> pageScales = new HashMap<>();

    public final WebView webView;
    public final boolean fullScan;
    public final int[] windowLocation = new int[2];
    public double scale;

    public ScanContext(WebView webView, boolean fullScan) {
        this.webView = webView;
        this.fullScan = fullScan;
    }

    private int toPixels(int value) {
        double s = scale == 0.0D ? 1.0D : scale;
        return (int) Math.round(value * s);
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public PageInfo.ElementInfo parseElement(JSONObject json) {
        PageInfo.ElementInfo element = new PageInfo.ElementInfo();
        element.id = json.optString("id");
        element.type = json.optInt("type");
        JSONObject frame = json.optJSONObject("frame");
        if (frame == null) {
            frame = new JSONObject();
        }
        element.frame = new PageInfo.PageFrame(
                windowLocation[0] + toPixels(frame.optInt("x")),
                windowLocation[1] + toPixels(frame.optInt("y")),
                toPixels(frame.optInt("width")),
                toPixels(frame.optInt("height")));
        element.classNames = strings(json.optJSONArray("classNames"));
        element.texts = strings(json.optJSONArray("texts"));
        JSONArray children = json.optJSONArray("children");
        if (children != null && children.length() > 0) {
            element.children = new ArrayList<>(children.length());
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                if (child != null) {
                    element.children.add(parseElement(child));
                }
            }
        }
        return element;
    }
}
