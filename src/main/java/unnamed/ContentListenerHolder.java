package unnamed;

public class ContentListenerHolder {

    private static ContentEventListener listener;

    /**
     * 内部使用获取
     */
    public static ContentEventListener getListener(){
        return listener;
    }

    /**
     * 内部使用检测
     */
    public static boolean hasListener(){
        return getListener() != null;
    }

    /**
     * 内部使用接口
     */
    public static void clearListener(){
        listener = null;
    }

    /**
     * 开发内容使用设置
     */
    public static void setListener(ContentEventListener listener) {
        ContentListenerHolder.listener = listener;
    }

    /**
     * 下载状态回调
     */
    public interface ContentEventListener {
        /**
         * APK开始下载回调
         *
         * @param task 下载任务
         */
        void onStart(DownloadTask task);

        /**
         * APK下载完成
         *
         * @param task 下载任务信息
         */
        void onComplete(DownloadTask task);

        /**
         * APK下载失败
         *
         * @param task 下载任务信息
         */
        void onError(DownloadTask task);

        /**
         * APK下载取消
         *
         * @param task 下载任务信息
         */
        void onCancel(DownloadTask task);

        /**
         * APK下载过程回调
         *
         * @param downloadProgress 当前下载进度
         * @param isOnPause        是否暂停下载
         * @param baseDownloadTask 下载文件
         */
        void onProgress(int downloadProgress, boolean isOnPause, BaseDownloadListener baseDownloadTask);
    }
}
