// Stand-in for the Pangle (CSJ) ad SDK's app download listener; the stand-in downloads nothing, so it calls nothing here.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
