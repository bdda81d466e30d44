package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

import java.util.List;

/**
 * Renders a native (feed) ad at the bottom of a clean page: icon, title, description, picture
 * and a button, made for the page's ad container.
 */
public class CustomAdRenderer implements INativeAdRender {

    private final ViewGroup adContainer;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView imageView;
    private final TextView buttonView;

    public CustomAdRenderer(Context context, ViewGroup container) {
        adContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ad_native_render, container, false);
        iconView = adContainer.findViewById(R.id.ad_render_icon);
        titleView = adContainer.findViewById(R.id.ad_render_title);
        descriptionView = adContainer.findViewById(R.id.ad_render_desc);
        imageView = adContainer.findViewById(R.id.ad_render_image);
        buttonView = adContainer.findViewById(R.id.ad_render_button);
    }

    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        titleView.setText(nativeAd.getTitle());
        descriptionView.setText(nativeAd.getDescription());
        if (!TextUtils.isEmpty(nativeAd.getBtnText())) {
            buttonView.setText(nativeAd.getBtnText());
        }
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            Glide.with(iconView).load(nativeAd.getIconUrl()).into(iconView);
        }
        List<String> images = nativeAd.getImageUrlList();
        if (images != null && !images.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView).load(images.get(0)).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public View getClickView() {
        return buttonView;
    }
}
