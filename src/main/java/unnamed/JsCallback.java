package unnamed;

/**
 * 网页 JS 调用的回调：onResult 回传一次结果，onEvent 可多次回传事件
 */
public interface JsCallback {
    void onResult(String result);

    void onEvent(String event);
}
