// Stand-in for the contrarywind wheel view: the scroll steps that WheelViewHandler runs and the enums that it and the
// time picker's options name. The tree builds no wheel (the time picker stand-in shows none), so the steps do nothing.
package com.contrarywind.view;

import android.content.Context;
import android.view.View;

public class WheelView extends View {

    public enum ACTION {
        FLING
    }

    public enum DividerType {
        FILL
    }

    public WheelView(Context context) {
        super(context);
    }

    public void smoothScroll(ACTION action) {
    }

    public void o() {
    }
}
