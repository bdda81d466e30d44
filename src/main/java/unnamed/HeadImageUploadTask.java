/*
 * Uploads a downloaded head image file under a key built from the user id and the current time. On
 * success it stores the returned path as the user's head image URL and sends that URL to the user
 * service. Any exception is printed and the task ends.
 */
package unnamed;

import java.io.File;

public class HeadImageUploadTask implements Runnable {

    public final HeadImageLoadListener listener;
    public final File file;

    public HeadImageUploadTask(HeadImageLoadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            // The millisecond timestamp in the key keeps repeated uploads for the same user apart.
            final String key = StringFog.decrypt("") + listener.userId + StringFog.decrypt("") + System.currentTimeMillis() + StringFog.decrypt("");
            FileUploader upLoadHelper = new FileUploader();

            final File file = this.file;
            final HeadImageLoadListener listener = this.listener;
            final String serverUrl = listener.serverUrl;
            final WeChatUserInfo wxUserInfo = listener.wxUserInfo;

            upLoadHelper.upload(file, key, serverUrl, (path, result, status) -> {
                if (result.isOK()) {
                    wxUserInfo.headImgUrl = StringFog.decrypt("") + path;
                    AccountManager.getInstance().getUserService().updateHeadImage(wxUserInfo.headImgUrl);
                }

                // Runs once the upload callback fires, on success and on failure alike.
                file.delete();
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
