/*
 * Glide request listener that, once a head image has been downloaded to a File, starts a new
 * thread running HeadImageUploadTask with that file. It carries the user id, upload server URL and
 * user info object that the task reads. Both callbacks return false, so Glide still goes on to its
 * own target handling.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class HeadImageLoadListener implements RequestListener<File> {

    public final String serverUrl;
    public final String userId;
    public final WeChatUserInfo wxUserInfo;
    public final UserInfoManager manager;

    public HeadImageLoadListener(UserInfoManager manager, String userId, String serverUrl, WeChatUserInfo wxUserInfo) {
        this.manager = manager;
        this.userId = userId;
        this.serverUrl = serverUrl;
        this.wxUserInfo = wxUserInfo;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // On a failed download nothing is uploaded.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        // The upload runs off the callback thread, with one new thread for each loaded image.
        new Thread(new HeadImageUploadTask(this, resource)).start();
        return false;
    }
}
