// Stand-in for the GroMore (ByteDance mediation) ad SDK's AdSlot: the request for one ad unit.
package com.bytedance.msdk.api;

public class AdSlot {
    public static final int TYPE_EXPRESS_AD = 1;

    private final int adStyleType;
    private final int adCount;

    private AdSlot(Builder builder) {
        adStyleType = builder.adStyleType;
        adCount = builder.adCount;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private int adStyleType;
        private int adCount = 1;

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
