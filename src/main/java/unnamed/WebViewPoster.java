package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

/**
 * Collects element info in a web page; the result is handed back to WebViewScanner as a message (obj is the WebView, data web_info)
 */
public class WebViewPoster implements Runnable {

    /** Returns {page, info:[element tree]}; an element has id, type (1 clickable), frame, classNames, texts, children */
    private static final String SCAN_SCRIPT = "(function(){"
            + "function frame(e){var b=e.getBoundingClientRect();"
            + "return {x:Math.round(b.left),y:Math.round(b.top),width:Math.round(b.width),height:Math.round(b.height)};}"
            + "function walk(e){var o={id:e.id||'',"
            + "type:(e.onclick||e.tagName=='A'||e.tagName=='BUTTON')?1:0,"
            + "frame:frame(e),classNames:[].slice.call(e.classList||[]),texts:[],children:[]};"
            + "var t=(e.innerText||'').trim();if(t&&e.children.length==0){o.texts.push(t.substring(0,64));}"
            + "for(var i=0;i<e.children.length;i++){var c=e.children[i];var b=c.getBoundingClientRect();"
            + "if(b.width>0&&b.height>0){o.children.push(walk(c));}}return o;}"
            + "if(!document.body){return '';}"
            + "return JSON.stringify({page:location.pathname,info:[walk(document.body)]});})()";

    private final WebViewScanner scanner;
    private final WebView webView;

    public WebViewPoster(WebViewScanner scanner, WebView webView) {
        this.scanner = scanner;
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            webView.evaluateJavascript(SCAN_SCRIPT, value -> deliver("null".equals(value) ? null : value));
        } catch (Exception e) {
            e.printStackTrace();
            deliver(null);
        }
    }

    private void deliver(String webInfo) {
        Message message = scanner.handler.obtainMessage();
        message.obj = webView;
        Bundle data = new Bundle();
        data.putString("web_info", webInfo);
        message.setData(data);
        scanner.handler.sendMessage(message);
    }
}
