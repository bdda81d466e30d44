package unnamed;

/**
 * 用户在首页按返回键时的处理：可以先显示一些内容（广告、
 * 弹窗），然后通过调用回调放行返回操作。
 */
public interface BackPressHandler {

    interface Callback {
        void onBackPressed();
    }

    void handleBackPressed(Callback callback);

    void destroy();
}
