// Stand-in for the Baidu Mobads SDK's content web page request options.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    private final String customUserId;
    private final CpuLpFontSize fontSize;
    private final boolean darkMode;
    private final String city;

    private CPUWebAdRequestParam(Builder builder) {
        customUserId = builder.customUserId;
        fontSize = builder.fontSize;
        darkMode = builder.darkMode;
        city = builder.city;
    }

    public static class Builder {
        private String customUserId;
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private boolean darkMode;
        private String city;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
