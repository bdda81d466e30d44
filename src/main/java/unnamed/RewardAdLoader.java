/*
 * Builds reward-video ads for one ad source and takes part in a server-to-server price auction
 * when the loader has bidding property and single bid mode. In that case loadAfterInit requests a
 * bid, takes the first bid of the first seat, and stores its price and notice URLs. Comparisons
 * with other loaders then decide a win or loss; each converts a price to cents, calls a subclass
 * hook and fires the matching notice URL. In other cases the price fields are cleared and the
 * subclass is told through onPriceReset. The factory methods attach server-side verification
 * options to the SDK reward ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.json.JSONObject;

public abstract class RewardAdLoader extends AdLoader {
    /**
     * These are tokens substituted into the notice URLs. reportLoss puts the price in place of
     * PLACEHOLDER_INDEX, the source name in place of PLACEHOLDER_TYPE and the reason code in place
     * of PLACEHOLDER_SOURCE; reportWin fills only the price token.
     */
    private static final String PLACEHOLDER_INDEX = StringDecoder.decode("");
    private static final String PLACEHOLDER_TYPE = StringDecoder.decode("");
    private static final String PLACEHOLDER_SOURCE = StringDecoder.decode("");
    /**
     * Read once from AdConfigManager at construction. Only MODE_SINGLE turns on the bid request,
     * the comparisons and the notice URLs.
     */
    public final int biddingMode;
    /**
     * Holds the last loader compared while a price was known, so applyBidResult can rerun that
     * comparison when a fresh price arrives.
     */
    private AdLoader comparedLoader;
    /**
     * Taken from the context, falling back to the top activity. It may still be null, which makes
     * isSupportCache return false.
     */
    public Activity activity;
    /**
     * Both notice URLs come from the bid response. Each is overwritten with its filled-in form
     * when reported, so a later report reuses the values already substituted.
     */
    public String winNoticeUrl;
    public String lossNoticeUrl;
    /**
     * Set to the bid response id by applyBidResult and cleared by onBidResetInternal.
     */
    public String winnerSourceName;
    /**
     * The bid price after dividing the response value by 100. It is null when bidding is off or
     * the price failed to parse, and compareGroupAdLoaderEcpm does nothing while it is null.
     */
    public Double ecpmPrice;
    /**
     * The win price in cents, computed by biddingECPMWin and sent in the win notice.
     */
    public int winEcpm;
    public boolean biddingWon;

    public RewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, requestId);
        this.biddingMode = AdConfigManager.getInstance().getBidType();
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Runs when no bid request is made. It drops any stale price so that comparisons are skipped,
     * then lets the subclass reset.
     */
    private void onBidResetInternal() {
        this.winnerSourceName = null;
        this.ecpmPrice = null;
        onPriceReset();
    }

    /**
     * Records a parsed bid, publishes the price to the base loader and replays any stored
     * comparison. If biddingS2SFailed is set, whether by that replay or earlier, onPriceReset is
     * skipped.
     */
    private void applyBidResult(String winnerSourceName, Double ecpmPrice, String winNoticeUrl, String lossNoticeUrl) {
        this.winnerSourceName = winnerSourceName;
        this.ecpmPrice = ecpmPrice;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        setCurADSourceEcpmPrice(ecpmPrice);
        if (this.comparedLoader != null) {
            compareGroupAdLoaderEcpm(this.comparedLoader);
        }
        if (!biddingS2SFailed) {
            onPriceReset();
        }
    }

    /**
     * The four report callbacks only log the outcome; the response body and error are not used.
     */
    private void onLossReportSuccess(String resString) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void onWinReportSuccess(String resString) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void onLossReportError(VolleyError volleyError) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void onWinReportError(VolleyError volleyError) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    /**
     * Adds the configured loss offset, drops the fraction toward zero, then scales to cents, so
     * the result is a multiple of 100. For example, ECPM 12.7 with offset 0.5 gives 13.2, then 13,
     * then 1300.
     */
    private int toLossCentsFromEcpm(double ecpmDouble) {
        BigDecimal lossPrice = AdConfigManager.getInstance().getLossPrice();
        return BigDecimal.valueOf(ecpmDouble).add(lossPrice).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * Uses the same steps with the win offset: ECPM 8.45 with offset 1.2 gives 9.65, then 9, then
     * 900. With ECPM 0 the result is the truncated offset times 100.
     */
    private int toWinCentsFromEcpm(double ecpmDouble) {
        BigDecimal winPrice = AdConfigManager.getInstance().getWinPrice();
        return BigDecimal.valueOf(ecpmDouble).add(winPrice).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * In single bidding mode the stored price is used and both arguments are ignored. Other
     * bidding modes use the cent value (2550 becomes 25.5) unless it is NO_PRICE. Outside bidding
     * the string is parsed, and a null or unparsable string leaves the price unchanged.
     */
    public void updatePriceFromResponse(int winPriceCents, String winPriceStrFromBidFlow) {
        if (property == BidCodes.PROPERTY_BIDDING) {
            if (biddingMode == BidCodes.MODE_SINGLE) {
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else if (winPriceCents != BidCodes.NO_PRICE) {
                setCurADSourceEcpmPrice((double) winPriceCents / 100d);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(winPriceStrFromBidFlow));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void biddingECPMLoss(final AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // The loss price comes from the other loader's ECPM. It is given to the subclass first,
        // then sent to the loss notice URL with reason code 1.
        if (property == BidCodes.PROPERTY_BIDDING) {
            int priceCents = toLossCentsFromEcpm(adLoader.getEcpmByProperty());
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + priceCents);
            String sourceName = BiddingSourceMapper.map(adLoader.getSource().getSourceType());
            onBiddingLoss(sourceName, priceCents);
            reportLoss(sourceName, priceCents, 1);
        }
    }

    public void reportLoss(String sourceName, int priceCents, int reasonCode) {
        // Does nothing without a loss URL or outside single bidding mode. A price of 0 is sent as
        // an empty value.
        if (lossNoticeUrl == null) return;
        if (property == BidCodes.PROPERTY_BIDDING && biddingMode == BidCodes.MODE_SINGLE) {
            lossNoticeUrl = lossNoticeUrl.replace(PLACEHOLDER_INDEX, priceCents == 0 ? "" : String.valueOf(priceCents))
                    .replace(PLACEHOLDER_TYPE, sourceName)
                    .replace(PLACEHOLDER_SOURCE, String.valueOf(reasonCode));
            LogUtils.logd(StringDecoder.decode("") + sceneAdId,
                    StringDecoder.decode("") + lossNoticeUrl);
            // Sent through the application context; the outcome only reaches the logging
            // callbacks.
            VolleyStringRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(lossNoticeUrl)
                    .success(this::onLossReportSuccess)
                    .fail(this::onLossReportError)
                    .build()
                    .request();
        }
    }

    @Override
    public void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // A null loader is priced as ECPM 0, which leaves only the truncated win offset. The
        // subclass hook runs before the win notice is sent.
        if (property == BidCodes.PROPERTY_BIDDING) {
            biddingWon = true;
            if (adLoader == null) {
                winEcpm = toWinCentsFromEcpm(0);
            } else {
                winEcpm = toWinCentsFromEcpm(adLoader.getEcpmByProperty());
            }
            LogUtils.logd(AD_LOG_TAG,
                    StringDecoder.decode("") + getSource().getSourceType() +
                            StringDecoder.decode("") + winEcpm);
            LogUtils.logd(AD_LOG_TAG,
                    StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + winEcpm);
            onBiddingWinInternal();
            reportWin(winEcpm);
        }
    }

    public void reportWin(int priceCents) {
        if (winNoticeUrl == null) return;
        // Only the price token is filled. Like reportLoss, this needs a URL and single bidding
        // mode, and it sends 0 as an empty value.
        if (property == BidCodes.PROPERTY_BIDDING && biddingMode == BidCodes.MODE_SINGLE) {
            winNoticeUrl = winNoticeUrl.replace(PLACEHOLDER_INDEX, priceCents == 0 ? "" : String.valueOf(priceCents));
            LogUtils.logd(StringDecoder.decode("") + sceneAdId,
                    StringDecoder.decode("") + winNoticeUrl);
            VolleyStringRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(winNoticeUrl)
                    .success(this::onWinReportSuccess)
                    .fail(this::onWinReportError)
                    .build()
                    .request();
        }
    }

    @Override
    public void compareGroupAdLoaderEcpm(AdLoader adLoader) {
        // Comparisons with itself are ignored, as are those made before a price is known. Ties
        // count as a loss: a price of 10.0 against another loader's 10.0 sends the loss notice,
        // calls loadNext and sets biddingS2SFailed.
        if (this == adLoader) return;
        if (property == BidCodes.PROPERTY_BIDDING && biddingMode == BidCodes.MODE_SINGLE && ecpmPrice != null) {
            // Stored even when this loader wins, so a later applyBidResult can replay the check
            // against the new price.
            comparedLoader = adLoader;
            if (adLoader.getEcpmByProperty() >= ecpmPrice) {
                LogUtils.logd(AD_LOG_TAG,
                        StringDecoder.decode("") + getSource().getSourceType() +
                                StringDecoder.decode("") + positionId +
                                StringDecoder.decode("") + adLoader.getEcpmByProperty() + StringDecoder.decode("") +
                                adLoader.getSource().getSourceType() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode(""));
                biddingECPMLoss(adLoader);
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                biddingS2SFailed = true;
            }
        }
    }

    @Override
    public void loadAfterInit() {
        // Only bidding property in single mode asks the bid server; every other combination clears
        // the price fields.
        if (property == BidCodes.PROPERTY_BIDDING) {
            if (biddingMode == BidCodes.MODE_SINGLE) {
                String uid = GDTAdSdk.getGDTAdManger().getBuyerId();
                S2SBidClient.getInstance().requestBid(getGdtAppId(), positionId, uid, new RequestCallback<BidResponse>() {
                    @Override
                    public void onSuccess(BidResponse response) {
                        // Results are moved onto the UI thread before any loader state is touched.
                        MainThreadExecutor.runInUiThread(() -> handleFetchSuccess(response));
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Transport failures are reported with code 504 and take the same failure
                        // path as responses with no usable bid.
                        postFailure(String.valueOf(504), errMsg);
                    }

                    private void postFailure(String code, String msg) {
                        MainThreadExecutor.runInUiThread(() -> handleFetchFailure(code, msg));
                    }

                    private void handleFetchSuccess(BidResponse response) {
                        // Responses that arrive after the load timed out are dropped.
                        if (!isTimeOut) {
                            String bidId = response.id;
                            List<BidResponse.SeatBid> seatBid = response.seatBids;
                            if (seatBid != null && !seatBid.isEmpty()) {
                                // Only the first bid of the first seat is used. A missing seat,
                                // bid or price string falls through to the failure path with the
                                // response code.
                                List<BidResponse.SeatBid.Bid> bid = seatBid.get(0).bids;
                                if (bid != null && !bid.isEmpty()) {
                                    BidResponse.SeatBid.Bid resBid = bid.get(0);
                                    String priceStr = resBid.price;
                                    String winNoticeUrl = resBid.winNoticeUrl;
                                    String lossNoticeUrl = resBid.lossNoticeUrl;

                                    if (priceStr != null) {
                                        Double price;
                                        try {
                                            // The response price is divided by 100, so "1250"
                                            // becomes 12.5. A parse failure still calls
                                            // applyBidResult with a null price, which turns off
                                            // later comparisons.
                                            price = Double.parseDouble(priceStr) / 100.0;
                                        } catch (Exception e) {
                                            price = null;
                                        }
                                        applyBidResult(bidId, price, winNoticeUrl, lossNoticeUrl);
                                        return;
                                    }
                                }
                            }
                            postFailure(response.code, StringDecoder.decode(""));
                        }
                    }

                    private void handleFetchFailure(String code, String msg) {
                        if (!isTimeOut) {
                            // Passes on to the next load, records the failure, and sends the loss
                            // notice with reason code 4 and no price or source name.
                            loadNext();
                            loadFailStat(code + StringDecoder.decode("") + msg);
                            reportLoss("", 0, 4);
                        }
                    }
                });
            } else {
                onBidResetInternal();
            }
        } else {
            onBidResetInternal();
        }
    }

    /**
     * Called with the mapped name of the other loader's source and the loss price in cents.
     */
    public abstract void onBiddingLoss(String sourceName, int priceCents);

    /**
     * Called after a bid price is applied, unless biddingS2SFailed is set, and whenever no bid
     * request is made.
     */
    public abstract void onPriceReset();

    /**
     * Called after biddingWon and winEcpm are set and before the win notice goes out.
     */
    public abstract void onBiddingWinInternal();

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an Activity was found at construction.
        return activity != null;
    }

    public ExpressRewardVideoAD createExpressRewardAd(Context ctx, String posId,
                                                      ExpressRewardVideoAdListener listener) {
        // Both factories attach the same server-side verification options, built from the base
        // loader's user id and extra data.
        ExpressRewardVideoAD adWork = new ExpressRewardVideoAD(ctx, posId, listener);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        adWork.setServerSideVerificationOptions(options);
        return adWork;
    }

    public RewardVideoAD createRewardVideoAd(Context ctx, String posId, RewardVideoADListener listener, String data) {
        RewardVideoAD adWork;
        // Null or empty data selects the three-argument constructor; otherwise the data is passed
        // along with the flag set to true.
        if (TextUtils.isEmpty(data)) {
            adWork = new RewardVideoAD(ctx, posId, listener);
        } else {
            adWork = new RewardVideoAD(ctx, posId, listener, true, data);
        }
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        adWork.setServerSideVerificationOptions(options);
        return adWork;
    }

    @Override
    public void setAdvertisersEvent() {
        // This stays null unless the advertiser info is a non-null JSONObject. The finally block
        // copies whatever was gathered, so if the nested style JSON fails to parse, the keys put
        // before it still reach the statistics bean and the rest read as null.
        JSONObject advertiserInfo = null;
        try {
            JSONObject extractedData = (JSONObject) getAdvertisersInformation();
            if (extractedData != null) {
                advertiserInfo = new JSONObject();
                advertiserInfo.put(StringDecoder.decode(""), extractedData.optString(StringDecoder.decode(""), null));
                advertiserInfo.put(StringDecoder.decode(""), extractedData.optString(StringDecoder.decode(""), null));
                advertiserInfo.put(StringDecoder.decode(""), extractedData.optString(StringDecoder.decode(""), null));
                // The style info is a JSON string nested in the advertiser data. When the key is
                // missing, the given default string is parsed instead.
                JSONObject extractedStyleInfo = new JSONObject(extractedData.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                advertiserInfo.put(StringDecoder.decode(""), extractedStyleInfo.optString(StringDecoder.decode(""), null));
                advertiserInfo.put(StringDecoder.decode(""), extractedStyleInfo.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            if (advertiserInfo != null) {
                mStatisticsAdBean.setAdAppName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(advertiserInfo.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(advertiserInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    public String getGdtAppId() {
        // Precondition: the source must be a GDTSource, or the cast throws ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        return new NativeAdRenderWrapper(iNativeAdRender);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender iNativeAdRender) {
        return new InteractionAdRenderWrapper(iNativeAdRender);
    }

    public interface BidCodes {
        /**
         * These values are compared against biddingMode. Only MODE_SINGLE changes behaviour in
         * this class; the other modes are handled as not single.
         */
        int MODE_SINGLE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;

        /**
         * PROPERTY_BIDDING is compared against the base loader's property, and NO_PRICE marks a
         * missing cent price in updatePriceFromResponse.
         */
        int PROPERTY_BIDDING = 5;
        int NO_PRICE = -1;
    }
}
