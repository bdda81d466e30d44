// Stand-in for the iQiyi ad SDK's entry point.
package com.mcto.sspsdk;

public final class QySdk {
    private static final QyClient CLIENT = new QyClient();

    private QySdk() {
    }

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
