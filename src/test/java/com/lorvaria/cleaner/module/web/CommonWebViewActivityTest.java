package com.lorvaria.cleaner.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorvaria.cleaner.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import unnamed.FileChooserChromeClient;
import unnamed.LocalServer;
import unnamed.WebViewHelper;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private static ActivityController<CommonWebViewActivity> open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.EXTRA_URL, url);
        intent.putExtra(CommonWebViewActivity.EXTRA_TITLE, title);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
    }

    // The page loads the link with its title; its script reaches BaseWebInterface: answers by callback, reloads, closes.
    @Test
    public void pageLoadsLinkAndBridgeServesTheScript() {
        CommonWebViewActivity activity = open("http://localhost/task.html", "Tasks").get();
        DWebView web = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("Tasks", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
        assertEquals("http://localhost/task.html", shadow.getLastLoadedUrl());

        assertEquals("{\"code\":0,\"data\":false}", web.callJavaMethod("idDebugMode", "{}"));
        web.callJavaMethod("getStatusBarHeight", "{\"data\":{},\"callback\":\"onBar\"}");
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().startsWith("window.onBar&&window.onBar("));
        web.callJavaMethod("reload", "{}");
        assertEquals(1, shadow.getReloadInvocations());
        web.callJavaMethod("showLoadingPage", "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_loading).getVisibility());
        web.callJavaMethod("hideLoadingPage", "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.web_loading).getVisibility());
        assertFalse(activity.isFinishing());
        web.callJavaMethod("close", "{}");
        assertTrue(activity.isFinishing());
    }

    // The page's login reaches the account service; its request fails (hidden host), so the page's callback gets the failure answer.
    @Test
    public void pageLoginIsAnsweredThroughItsCallback() throws Exception {
        DWebView web = open("http://localhost/login.html", "Login").get().findViewById(R.id.web_view);
        web.callJavaMethod("login", "{\"data\":{},\"callback\":\"onLogin\"}");
        LocalServer.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("window.onLogin&&window.onLogin("));
    }

    // A second ad request for the same placement answers the second callback (here the load fails: no placement id).
    @Test
    public void repeatedAdRequestAnswersItsOwnCallback() {
        DWebView web = open("http://localhost/ad.html", "Ad").get().findViewById(R.id.web_view);
        web.callJavaMethod("loadAdSdk", "{\"data\":{},\"callback\":\"onAd1\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("window.onAd1&&window.onAd1("));
        web.callJavaMethod("loadAdSdk", "{\"data\":{},\"callback\":\"onAd2\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("window.onAd2&&window.onAd2("));
    }

    // Back goes back in the page's history while it has one, else closes the page.
    @Test
    public void backGoesBackInHistoryThenCloses() {
        CommonWebViewActivity activity = open("http://localhost/a.html", "A").get();
        ShadowWebView shadow = shadowOf((DWebView) activity.findViewById(R.id.web_view));
        shadow.setCanGoBack(true);
        activity.findViewById(R.id.web_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    // A file input opens the picker; the picked file goes back to the page, a cancelled pick answers null.
    @Test
    public void fileChooserHandsThePickBackToThePage() {
        CommonWebViewActivity activity = open("http://localhost/upload.html", null).get();
        DWebView web = activity.findViewById(R.id.web_view);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        assertTrue(chrome instanceof FileChooserChromeClient);

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        assertTrue(chrome.onShowFileChooser(web, picked::set, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("*/*", getContent.getType());
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(1, picked.get().length);
        assertEquals(file, picked.get()[0]);

        AtomicReference<Uri> old = new AtomicReference<>(Uri.EMPTY);
        ((FileChooserChromeClient) chrome).openFileChooser(old::set, "image/*", null);
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) second.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(activity).receiveResult(second, Activity.RESULT_CANCELED, null);
        assertNull(old.get());
    }

    // WebViewHelper sets the page up (script on, fixed text zoom), blocks its images on demand, and destroys it with the page.
    @Test
    public void helperConfiguresBlocksImagesAndDestroysTheWebView() {
        ActivityController<CommonWebViewActivity> controller = open("http://localhost/b.html", "B");
        DWebView web = controller.get().findViewById(R.id.web_view);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(100, web.getSettings().getTextZoom());
        WebViewHelper.setBlockNetworkImages(true);
        assertTrue(web.getSettings().getBlockNetworkImage());
        WebViewHelper.setBlockNetworkImages(false);
        assertFalse(web.getSettings().getBlockNetworkImage());

        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(web.getParent());
    }

    // Page load start shows the loading view, its end hides it.
    @Test
    public void pageLoadTogglesTheLoadingView() {
        CommonWebViewActivity activity = open("http://localhost/c.html", null).get();
        DWebView web = activity.findViewById(R.id.web_view);
        View loading = activity.findViewById(R.id.web_loading);
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://localhost/c.html", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost/c.html");
        assertEquals(View.GONE, loading.getVisibility());
    }
}
