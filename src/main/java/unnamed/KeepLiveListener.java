package unnamed;

/**
 * 保活服务启动、停止的回调
 */
public interface KeepLiveListener {
    void onStart();

    void onStop();
}
