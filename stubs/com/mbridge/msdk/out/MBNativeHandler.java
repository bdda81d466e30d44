// Stand-in for the Mintegral ad SDK's native ad handler: binds a campaign's views; the stand-in has no landing page,
// so a registered view only keeps its own click handling.
package com.mbridge.msdk.out;

import android.view.View;

import java.util.List;

public class MBNativeHandler {
    public void registerView(View container, List<View> clickViews, Campaign campaign) {
    }

    public void unregisterView(View container, Campaign campaign) {
    }
}
