// Stand-in for the Tencent GDT (Youlianghui) ad SDK's native video view: a plain container.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
