package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务端竞价（S2S bidding）的应答：各席位的出价，第一个出价带胜出和落败的通知地址
 */
public class BidResponse {

    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;

    @SerializedName("seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {

        @SerializedName("bid")
        public List<Bid> bids;

        public static class Bid {

            /**
             * 出价，单位分
             */
            @SerializedName("price")
            public String price;

            @SerializedName("nurl")
            public String winNoticeUrl;

            @SerializedName("lurl")
            public String lossNoticeUrl;
        }
    }
}
