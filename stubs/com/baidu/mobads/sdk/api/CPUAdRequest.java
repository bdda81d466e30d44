// Stand-in for the Baidu Mobads SDK's content-feed (CPU) request options.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    private final String customUserId;
    private final String city;
    private final int listScene;

    private CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
        city = builder.city;
        listScene = builder.listScene;
    }

    public static class Builder {
        private String customUserId;
        private String city;
        private int listScene;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setListScene(int listScene) {
            this.listScene = listScene;
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
