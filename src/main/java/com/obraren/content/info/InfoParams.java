package com.obraren.content.info;

/**
 * 频道的新闻流加载时使用的参数：每页大小和超时时间、本地频道的城市、
 * 信息流的样式，以及接收加载结果的监听器。
 */
public final class InfoParams {
    private final String channel;
    private final int pageSize;
    private final int requestTimeout;
    private final String localCity;
    private final boolean darkMode;
    private final InfoTextSize textSize;
    private final InfoListener listener;

    private InfoParams(Builder builder) {
        channel = builder.channel;
        pageSize = builder.pageSize;
        requestTimeout = builder.requestTimeout;
        localCity = builder.localCity;
        darkMode = builder.darkMode;
        textSize = builder.textSize;
        listener = builder.listener;
    }

    public static Builder newBuilder(String channel) {
        return new Builder(channel);
    }

    public String getChannel() {
        return channel;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** 单页请求的超时时间，单位毫秒。 */
    public int getRequestTimeout() {
        return requestTimeout;
    }

    public String getLocalCity() {
        return localCity;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public InfoTextSize getTextSize() {
        return textSize;
    }

    public InfoListener getListener() {
        return listener;
    }

    public static final class Builder {
        private final String channel;
        private int pageSize;
        private int requestTimeout;
        private String localCity;
        private boolean darkMode;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private InfoListener listener;

        private Builder(String channel) {
            this.channel = channel;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder localCity(String localCity) {
            this.localCity = localCity;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
