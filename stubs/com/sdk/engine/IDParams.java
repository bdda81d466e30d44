// Stand-in for the risk-control engine SDK: the device ids the host hands to the engine.
package com.sdk.engine;

import java.util.List;

public interface IDParams {
    List<String> getIDList();

    String getOaid();
}
