package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.DebugFlags;
import unnamed.FileChooserChromeClient;
import unnamed.RoutePaths;
import unnamed.WebHost;
import unnamed.WebViewHelper;
import wendu.dsbridge.DWebView;

/**
 * 通用网页：路由打开链接（extra url、title），网页脚本经 BaseWebInterface 调用本页面和应用的功能
 */
@Route(path = RoutePaths.commonWebViewActivityRoute)
public class CommonWebViewActivity extends AppCompatActivity implements WebHost,
        FileChooserChromeClient.FileChooserListener {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private static final int REQUEST_CHOOSE_FILE = 1001;

    private DWebView webView;
    private BaseWebInterface webInterface;
    private View titleBar;
    private View webContainer;
    private TextView titleView;
    private TextView tipView;
    private ProgressBar loadingView;
    private ViewGroup bannerContainer;

    private boolean pullToRefreshEnabled;
    private boolean backPressedByPage;
    private boolean reloadWhenLogin;
    private boolean resumePauseToPage;
    /** 网页设置，页面本身不用：是否上报广告 SDK 统计 */
    private boolean uploadAdSdkStatistic;
    /** 网页设置的标题栏按钮（json），页面本身不画 */
    private String actionButtons;
    /** 打开网页时的登录 token，用于登录后刷新 */
    private String loginToken;

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        titleBar = findViewById(R.id.web_title_bar);
        webContainer = findViewById(R.id.web_container);
        titleView = findViewById(R.id.web_title);
        tipView = findViewById(R.id.web_tip);
        loadingView = findViewById(R.id.web_loading);
        bannerContainer = findViewById(R.id.web_banner_container);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleView.setText(title == null ? "" : title);

        WebViewHelper.initWebView(this, webView, DebugFlags.isDebug());
        webView.setWebChromeClient(new FileChooserChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebViewHelper.handleExternalUrl(view.getContext(), url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingPage();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoadingPage();
                if (TextUtils.isEmpty(titleView.getText()) && view.getTitle() != null) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        webInterface = new BaseWebInterface(this, webView, this);
        webView.addJavascriptObject(webInterface, null);

        String url = getIntent().getStringExtra(EXTRA_URL);
        loginToken = currentLoginToken();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private static String currentLoginToken() {
        try {
            return AccountManager.getInstance().getAccountService().getUserToken();
        } catch (Exception e) {
            return null;
        }
    }

    private void callPage(String function) {
        WebViewHelper.execJs(webView, "window." + function + "&&window." + function + "()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = currentLoginToken();
        if (reloadWhenLogin && !TextUtils.equals(token, loginToken)) {
            reload();
        }
        loginToken = token;
        if (resumePauseToPage) {
            callPage("onResume");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumePauseToPage) {
            callPage("onPause");
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedByPage) {
            callPage("onBackPressed");
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return;
        }
        Uri result = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        WebViewHelper.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }

    private void chooseFile(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        try {
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
        } catch (Exception e) {
            onActivityResult(REQUEST_CHOOSE_FILE, RESULT_CANCELED, null);
        }
    }

    // FileChooserChromeClient.FileChooserListener

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        chooseFile(acceptType);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
        chooseFile(null);
    }

    // WebHost

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressedByPage = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumePauseToPage = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        uploadAdSdkStatistic = enable;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshEnabled) {
            showLoadingPage();
            reload();
        }
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        hideLoadingPage();
    }

    @Override
    public void setActionButtons(String json) {
        actionButtons = json;
    }

    /**
     * 标题栏覆盖在网页上（网页从屏幕顶部开始，标题栏背景透明）
     */
    @Override
    public void updateCoveredActionBar(JSONObject params) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webContainer.getLayoutParams();
        lp.topMargin = 0;
        webContainer.setLayoutParams(lp);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.bringToFront();
    }

    @Override
    public void updateTipStatus(int status) {
        tipView.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
