package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Direct (Mustang) feed ad: counts as shown once registered; a click opens the promoted app's download URL, or the landing page when it is not an app ad
 */
public class MustangNativeAdData extends NativeAd<MustangAdResponse> {

    private final IAdListener clickListener;
    private final List<View> registeredViews = new ArrayList<>();

    public MustangNativeAdData(MustangAdResponse response, IAdListener adListener, IAdListener clickListener) {
        super(response, adListener);
        this.clickListener = clickListener;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        for (View view : clickViews) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(this::onClick);
            registeredViews.add(view);
        }
        notifyAdShow();
    }

    private void onClick(View view) {
        String url = mNativeAdObj.getLandingUrl();
        AdPlanDto adPlan = mNativeAdObj.getAdPlan();
        if (adPlan != null && adPlan.getCommonAdDownloadInfo() != null
                && !TextUtils.isEmpty(adPlan.getCommonAdDownloadInfo().getDownloadUrl())) {
            url = adPlan.getCommonAdDownloadInfo().getDownloadUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Context context = view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.loge(null, e);
            }
        }
        if (clickListener != null) {
            clickListener.onAdClicked();
        }
    }

    @Override
    public void unRegisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return copyImageUrls(mNativeAdObj.getImageUrls());
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isIsApp() {
        return !TextUtils.isEmpty(mNativeAdObj.getPackageName());
    }

    @Override
    public String getPackageName() {
        return mNativeAdObj.getPackageName();
    }
}
