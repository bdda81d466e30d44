/*
 * Adapts a Kuaishou KsNativeAd to the SDK's generic NativeAd, reading title, description, icon,
 * images, button text and source from the wrapped object. Registration ends in the list-based
 * doRegister, which passes the click views to registerViewForInteraction. It also forwards the
 * SDK's click and show callbacks to notifyAdClick and notifyAdShow. The single-view doRegister
 * first probes NativeAd by reflection and falls back to the list overload only when the probed
 * method is missing. Image URLs are built once and cached in mImageUrlList.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.kuaishoucore.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自渲染广告信息
 *
 */
public class KuaishouNativeAd extends NativeAd<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd ksNativeAd, IAdListener adListener) {
        super(ksNativeAd, adListener);
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Reflection probe: if NativeAd declares the decoded method name with ViewGroup and List
        // parameters, this overload does nothing more. The stack trace is printed only when the
        // method is missing.
        boolean hasRegisterMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(InternalString.decode(""), ViewGroup.class, List.class);
            hasRegisterMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only on that fallback path is a warning logged, the single click view wrapped in a
        // one-element list, and the list overload called.
        if (!hasRegisterMethod) {
            LogUtils.logw(null, InternalString.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        // Builds the video view against the application context, not an activity.
        return this.mNativeAdObj.getVideoView(SceneAdSdk.getApplication(), true);
    }

    @Override
    public String getBtnText() {
        String mBtnText = this.mNativeAdObj.getActionDescription();
        // Substitutes a fixed decoded label when the SDK's action text is null or empty.
        if (TextUtils.isEmpty(mBtnText)) {
            mBtnText = InternalString.decode("");
        }
        return mBtnText;
    }

    @Override
    public String getDescription() {
        return this.mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return this.mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built lazily on the first call and cached, so later calls return the same
        // list even if the SDK's images change. A null image list from the SDK yields an empty
        // list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> ksImages = this.mNativeAdObj.getImageList();
            if (ksImages != null) {
                Iterator<KsImage> iterator = ksImages.iterator();
                while (iterator.hasNext()) {
                    KsImage image = iterator.next();
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return this.mNativeAdObj.getAdSource();
    }

    @Override
    public String getSourceType() {
        return InternalString.decode("");
    }

    @Override
    public String getTitle() {
        return this.mNativeAdObj.getAppName();
    }

    /**
     * Exposes the raw SDK object for callers that need Kuaishou-specific calls.
     */
    public KsNativeAd getKsNativeAd() {
        return this.mNativeAdObj;
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad here.
        return this.mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Does nothing when there is no wrapped ad or when the click list is null or empty.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }

        // Without a container, the first click view is used as one if it is a ViewGroup, and
        // otherwise its parent is used. A view with no parent leaves the container null.
        if (container == null) {
            View clickView = clickViews.get(0);
            if (clickView instanceof ViewGroup) {
                container = (ViewGroup) clickView;
            } else if (clickView.getParent() != null) {
                container = (ViewGroup) clickView.getParent();
            } else {
                container = null;
            }
        }

        // The SDK's click and show callbacks are forwarded to the base class's notifyAdClick and
        // notifyAdShow.
        mNativeAdObj.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                notifyAdShow();
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });
    }


}
