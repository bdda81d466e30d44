// Stand-in for the risk-control engine SDK: the engine's start parameters.
package com.sdk.engine;

public class AIDParams {

    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
