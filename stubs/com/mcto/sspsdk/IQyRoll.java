// Stand-in for the iQiyi ad SDK's roll (in-stream) ad.
package com.mcto.sspsdk;

import android.view.View;

public interface IQyRoll {
    View getRollView();

    void setRollInteractionListener(IRollAdInteractionListener listener);

    void destroy();

    interface IRollAdInteractionListener {
        void onAdStart(int index);

        void onAdComplete(int index);

        void onAdError(int code);

        void onAllComplete();

        void onAdSkipped();

        void onAdClick(int index, String url);
    }
}
