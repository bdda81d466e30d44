package unnamed;

import java.util.List;

/**
 * 服务端竞价（S2S bidding）的应答：各席位的出价，第一个出价带胜出和落败的通知地址
 */
public class BidResponse {

    public String id;
    public String code;
    public List<SeatBid> seatBids;

    public static class SeatBid {

        public List<Bid> bids;

        public static class Bid {

            /**
             * 出价，单位分
             */
            public String price;
            public String winNoticeUrl;
            public String lossNoticeUrl;
        }
    }
}
