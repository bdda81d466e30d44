package unnamed;

/**
 * 游戏请求结果
 */
public interface GameRequestCallback {
    /**
     * @param sortOrder 请求的排序位置
     */
    void onSuccess(int sortOrder);

    void onFail(String errorMsg);
}
