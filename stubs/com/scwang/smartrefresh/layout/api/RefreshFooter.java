// Stand-in for SmartRefreshLayout's pull-up footer type.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
