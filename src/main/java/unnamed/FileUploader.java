package unnamed;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

/**
 * 文件上传到七牛云存储
 */
public class FileUploader {

    private final UploadManager uploadManager = new UploadManager();

    /**
     * @param file     文件
     * @param key      保存的文件名
     * @param token    上传凭证
     * @param handler  完成回调（key、结果、服务端返回）
     * @param options  上传选项，可为 null
     */
    public void upload(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        uploadManager.put(file, key, token, handler, options);
    }
}
