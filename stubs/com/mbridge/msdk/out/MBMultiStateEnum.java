// Stand-in for the Mintegral ad SDK's on/off state of an ad control.
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive
}
