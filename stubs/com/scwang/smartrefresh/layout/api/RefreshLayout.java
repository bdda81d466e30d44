// Stand-in for SmartRefreshLayout's refresh layout type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
