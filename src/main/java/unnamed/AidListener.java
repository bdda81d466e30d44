package unnamed;

/**
 * AID 风控标识的结果回调
 */
public interface AidListener {

    /**
     * @param resultCode 风控引擎给出的结果码
     * @param aid        取得的标识
     */
    void onResult(int resultCode, String aid);
}
