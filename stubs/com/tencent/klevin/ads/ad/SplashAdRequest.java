// Stand-in for the Tencent Klevin ad SDK's splash request.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    private final long posId;

    private SplashAdRequest(Builder builder) {
        posId = builder.posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private long posId;

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setWaitTime(int waitTimeMs) {
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(this);
        }
    }
}
