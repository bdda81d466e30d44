// Stand-in for the Kuaishou ad SDK's self-rendered native ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    String getAppName();

    String getAdDescription();

    String getActionDescription();

    String getAppIconUrl();

    String getAdSource();

    int getInteractionType();

    List<KsImage> getImageList();

    View getVideoView(Context context, boolean autoPlay);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }
}
