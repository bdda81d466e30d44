// Stand-in for SmartRefreshLayout's classic footer: a line of text below the content.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sets the size of the footer's text, in dp.
     */
    public ClassicsFooter y(float sizeDp) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
