// Stand-in for the Baidu Mobads SDK's content landing-page font size.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
