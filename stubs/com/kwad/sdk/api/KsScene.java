// Stand-in for the Kuaishou ad SDK's KsScene: the request for one placement.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    private final long posId;

    private KsScene(Builder builder) {
        posId = builder.posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
