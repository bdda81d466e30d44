package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

/**
 * 在网页中收集元素信息，结果以消息（obj 为 WebView，数据 web_info）交回 WebViewScanner
 */
public class WebViewPoster implements Runnable {

    /** 返回 {page, info:[元素树]}，元素含 id、type(1 可点击)、frame、classNames、texts、children */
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
