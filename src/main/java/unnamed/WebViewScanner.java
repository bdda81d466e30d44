/*
 * Scans the app's current window hierarchy into a LayoutNode tree and, for each WebView found,
 * adds page element data that arrives later as a handler message. start stores the callback and
 * mode, rebuilds the handler on the given looper, walks every root view with traverseView, and
 * then marks the scan pending. Each WebView found raises pendingWebViews and posts a
 * WebViewPoster. handleMessage lowers that count, parses the payload into a PageInfo and, outside
 * full-scan mode, flattens its elements into nodes. dispatchIfComplete fires the callback once the
 * scan is pending and no WebView message remains.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewScanner implements Handler.Callback {
    /**
     * Starts on the main looper. start replaces it with a handler on the looper passed in.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Counts WebViews whose message has not yet been handled. traverseView raises it and
     * handleMessage lowers it.
     */
    public int pendingWebViews = 0;
    /**
     * Set only after start has walked all roots, and cleared once the callback fires. This keeps
     * the callback from firing midway through a traversal or twice for one start.
     */
    public boolean scanPending = false;
    public ArrayList<LayoutNode> nodes = new ArrayList<>();
    public LayoutNode rootNode;
    public List<PageInfo> pages = new ArrayList<>(2);
    public Rect visibleRect = new Rect();
    public ScanCallback callback;
    /**
     * When true, views are kept whatever their shown state, and no nodes go into the flat list.
     * Only the tree and the pages are filled.
     */
    public boolean useFullScan;

    public final void traverseView(View view, LayoutNode parentNode) {
        boolean shown = view != null;
        // A view that ViewUtils ignores skips these size, alpha and visibility checks and stays
        // shown, so it and its children are still visited. Only a null view stops the walk here.
        if (shown && !ViewUtils.isIgnored(view)) {
            // Empty means zero width, zero height or zero alpha, with no local visible area.
            // Hidden means a visibility other than VISIBLE (0), unless the view's animation has
            // fillAfter set.
            boolean empty = (view.getWidth() <= 0 || view.getHeight() <= 0 || view.getAlpha() <= 0.0F)
                    && !view.getLocalVisibleRect(new Rect());
            boolean hidden = view.getVisibility() != 0
                    && (view.getAnimation() == null || !view.getAnimation().getFillAfter());
            shown = !empty && !hidden;
        }

        if (shown) {
            LayoutNode node = null;
            // Outside full-scan mode, only views that ViewStateUtils reports as shown get a node.
            // Their children are walked either way.
            if (this.useFullScan || ViewStateUtils.isShown(view)) {
                BaseLayout layout = ViewInfoHelper.createLayout(view, !this.useFullScan);
                if (layout != null) {
                    node = new LayoutNode(layout);
                    boolean globalVisible = view.getGlobalVisibleRect(this.visibleRect);
                    boolean fullHeight;
                    if (this.visibleRect.bottom - this.visibleRect.top >= view.getMeasuredHeight()) {
                        fullHeight = true;
                    } else {
                        fullHeight = false;
                    }

                    boolean fullWidth;
                    if (this.visibleRect.right - this.visibleRect.left >= view.getMeasuredWidth()) {
                        fullWidth = true;
                    } else {
                        fullWidth = false;
                    }

                    boolean covered;
                    // The view counts as uncovered only if it has a global visible rectangle at
                    // least as large as its measured height and width. For example, a view
                    // measured 200 px tall with only 120 px visible is covered.
                    if (globalVisible && fullHeight && fullWidth) {
                        covered = false;
                    } else {
                        covered = true;
                    }

                    // walk up the hierarchy: a hidden ancestor or an overlapping later sibling covers the view
                    if (!covered) {
                        View current = view;
                        ancestors:
                        while (current.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) current.getParent();
                            if (parent.getVisibility() != 0) {
                                covered = true;
                                break;
                            }

                            int index = 0;
                            while (index < parent.getChildCount() && parent.getChildAt(index) != current) {
                                ++index;
                            }

                            // Later siblings are compared with the original view's rectangle, not
                            // the ancestor's. Rect.intersects does not count rectangles that only
                            // share an edge as overlapping.
                            for (++index; index < parent.getChildCount(); ++index) {
                                Rect ownRect = new Rect();
                                view.getGlobalVisibleRect(ownRect);
                                View sibling = parent.getChildAt(index);
                                Rect siblingRect = new Rect();
                                sibling.getGlobalVisibleRect(siblingRect);
                                if (Rect.intersects(ownRect, siblingRect)) {
                                    covered = true;
                                    break ancestors;
                                }
                            }

                            current = parent;
                        }
                    }

                    // type is 0 for a covered view and Integer.MAX_VALUE for a fully visible one.
                    // A view that ViewStateUtils does not report as shown can only reach here in
                    // full-scan mode, and it is forced to type 0 and marked visible.
                    node.type = covered ? 0 : Integer.MAX_VALUE;
                    if (!ViewStateUtils.isShown(view)) {
                        node.visible = true;
                        node.type = 0;
                    }

                    node.location = new int[2];
                    view.getLocationOnScreen(node.location);
                    node.width = view.getWidth();
                    node.height = view.getHeight();
                    node.isWeb = false;
                    // A node built with no parent node becomes rootNode. With several root views,
                    // or when an ancestor produced no node and passed null down, the last such
                    // node wins.
                    if (parentNode == null) {
                        this.rootNode = node;
                    }

                    if (parentNode != null) {
                        parentNode.children.add(node);
                    }

                    // The counter is raised before the WebViewPoster is posted, so
                    // dispatchIfComplete waits for the matching message. The node itself is marked
                    // as web and not visible.
                    if (view instanceof WebView) {
                        ++this.pendingWebViews;
                        WebView webView = (WebView) view;
                        webView.post(new WebViewPoster(this, webView));
                        node.visible = false;
                        node.isWeb = true;
                    }

                    if (!this.useFullScan) {
                        this.nodes.add(node);
                    }
                }
            }

            if (view instanceof ViewParent) {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();

                for (int i = 0; i < childCount; ++i) {
                    this.traverseView(group.getChildAt(i), node);
                }
            }
        }
    }

    /**
     * Turns parsed web elements into flat nodes. The page frame's x and y go into padding, its
     * width into depth and its height into index. Each element's center is set to half its width
     * and height, and children are added right after their parent, depth first.
     */
    public final void addWebNodes(PageInfo.PageFrame pageFrame, String pageName, List<PageInfo.ElementInfo> elements) {
        for (PageInfo.ElementInfo element : elements) {
            int width = element.frame.width;
            int height = element.frame.height;
            BaseLayout layout = new BaseLayout(pageName, element.id, width, height, width / 2, height / 2, new ArrayList<String>(), (ArrayList) element.classNames, (ArrayList) element.texts);
            LayoutNode node = new LayoutNode(layout);
            node.padding = new int[]{pageFrame.x, pageFrame.y};
            node.depth = pageFrame.width;
            node.index = pageFrame.height;
            node.type = element.type;
            node.location = new int[2];
            node.location[0] = element.frame.x;
            node.location[1] = element.frame.y;
            node.width = width;
            node.height = height;
            node.isWeb = true;
            this.nodes.add(node);
            if (element.children != null && element.children.size() > 0) {
                this.addWebNodes(pageFrame, pageName, element.children);
            }
        }
    }

    public final void start(ScanCallback callback, Looper looper, boolean useFullScan) {
        this.callback = callback;
        this.useFullScan = useFullScan;
        // The handler is rebuilt on the given looper before traversal, so messages sent to it are
        // handled on that looper's thread.
        this.handler = new Handler(looper, this);
        ViewUtils.refreshRoots();

        for (View rootView : ViewUtils.getRootViews()) {
            this.traverseView(rootView, null);
        }

        // If no WebViews were found, the callback fires right here, before start returns.
        this.scanPending = true;
        this.dispatchIfComplete();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The count drops for every message, even when the payload is empty or fails to parse, so
        // one bad page cannot stall the scan.
        --this.pendingWebViews;
        WebView webView = (WebView) msg.obj;
        String webInfo = msg.getData().getString("web_info");
        ScanContext scanContext = new ScanContext(webView, this.useFullScan);
        PageInfo page;

        if (!TextUtils.isEmpty(webInfo)) {
            try {
                // The screen width is computed once and cached in a static field, from the real
                // display metrics on API 17 and up. A missing context leaves it at 0, so the next
                // message tries again.
                if (ScanContext.screenWidth == 0) {
                    Context context = ContextHolder.getContext();
                    int widthPixels;
                    if (context != null) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                        if (Build.VERSION.SDK_INT >= 17) {
                            display.getRealMetrics(metrics);
                        } else {
                            display.getMetrics(metrics);
                        }
                        widthPixels = metrics.widthPixels;
                    } else {
                        widthPixels = 0;
                    }
                    ScanContext.screenWidth = widthPixels;
                }

                scanContext.webView.getLocationInWindow(scanContext.windowLocation);
                // the payload arrives as a quoted JSON string with escaped quotes and backslashes
                String json = webInfo.substring(1, webInfo.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                // For example, a payload of "{\"page\":\"home\"}" becomes {"page":"home"} before
                // parsing.
                JSONObject object = new JSONObject(json);
                page = new PageInfo();
                String pageName = object.optString("page");
                page.name = pageName;
                JSONArray info = object.optJSONArray("info");
                List<PageInfo.ElementInfo> elements = new ArrayList<>();
                // The scale is cached per page name in a static map. On a page's first visit it is
                // the smallest screenWidth / frame width over the top-level elements, with 0.0
                // meaning not yet set. For example, a 1080 px screen with frames 360 and 540 wide
                // gives 3.0 and 2.0, so 2.0 is kept.
                if (ScanContext.pageScales.get(pageName) != null) {
                    scanContext.scale = ScanContext.pageScales.get(pageName).doubleValue();
                } else {
                    for (int i = 0; i < info.length(); i++) {
                        int frameWidth = info.optJSONObject(i).optJSONObject("frame").optInt("width");
                        double scale = (double) ScanContext.screenWidth / frameWidth;
                        double currentScale = scanContext.scale;
                        if (currentScale == 0.0D) {
                            scanContext.scale = scale;
                        } else {
                            scanContext.scale = Math.min(scale, currentScale);
                        }
                    }

                    ScanContext.pageScales.put(pageName, scanContext.scale);
                }

                // Elements are parsed only after this page's scale has been settled on the shared
                // scanContext.
                for (int i = 0; i < info.length(); i++) {
                    elements.add(scanContext.parseElement(info.optJSONObject(i)));
                }

                page.elements = elements;
            } catch (JSONException e) {
                e.printStackTrace();
                page = null;
            }
        } else {
            page = null;
        }

        if (page != null) {
            List<PageInfo.ElementInfo> elements = page.elements;
            int[] location = new int[2];
            webView.getLocationInWindow(location);
            // The frame uses the WebView's position in its window and its current size. It is also
            // passed to addWebNodes as the offset for every element node.
            PageInfo.PageFrame frame = page.frame = new PageInfo.PageFrame(location[0], location[1], webView.getWidth(), webView.getHeight());
            BaseLayout layout = ViewInfoHelper.createLayout(webView, !this.useFullScan);
            page.url = layout != null ? layout.url : "";
            // Pages are recorded in both modes, while web element nodes enter the flat list only
            // outside full-scan mode.
            this.pages.add(page);
            if (!this.useFullScan) {
                this.addWebNodes(frame, page.name, elements);
            }
        }

        this.dispatchIfComplete();
        return true;
    }

    public final void dispatchIfComplete() {
        // Fires only after start has finished and no WebView message is outstanding. Clearing
        // scanPending afterwards stops later calls from firing the callback again for the same
        // start.
        if (this.scanPending && this.pendingWebViews == 0) {
            ScanCallback callback = this.callback;
            if (callback != null) {
                callback.onScanComplete(this.rootNode, this.pages, this.nodes);
            }
            this.scanPending = false;
        }
    }

    public interface ScanCallback {
        void onScanComplete(LayoutNode rootNode, List<PageInfo> pages, List<LayoutNode> nodes);
    }
}
