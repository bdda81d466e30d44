// Stand-in for SmartRefreshLayout's pull-down header type.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
