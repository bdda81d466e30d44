/*
 * Wraps one game request as a GameRequestTask. request forwards adId and positionId to the
 * BaoQuGameManager singleton. On success it reports this task's sortOrder to the caller's callback
 * instead of the response, so a caller running several tasks can tell which one finished. On
 * failure it passes the error message through.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

public class BaoQuGameRequest implements GameRequestTask {

    private String adId;
    private String positionId;
    private int sortOrder;

    public BaoQuGameRequest(String adId, String positionId, int sortOrder) {
        this.adId = adId;
        this.positionId = positionId;
        this.sortOrder = sortOrder;
    }

    public static int getSortOrder(BaoQuGameRequest baoQuGameRequest) {
        return baoQuGameRequest.sortOrder;
    }

    @Override
    public void request(GameRequestCallback callback) {
        BaoQuGameManager.getInstance().requestGameWithParams(adId, positionId, new RequestCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse baoQuGameResponse) {
                // A null callback is accepted, and the result is then dropped.
                if (callback != null) {
                    callback.onSuccess(getSortOrder(BaoQuGameRequest.this));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorMsg);
                }
            }
        });
    }
}
