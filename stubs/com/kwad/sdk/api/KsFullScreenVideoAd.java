// Stand-in for the Kuaishou ad SDK's full-screen video ad: shows a plain placeholder in a full-screen dialog once;
// closing the dialog ends the "video".
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd() {
    }

    // The placeholder carries no price.
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.LTGRAY);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
        dialog.show();
    }
}
