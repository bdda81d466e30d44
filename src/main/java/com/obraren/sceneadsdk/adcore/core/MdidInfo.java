package com.obraren.sceneadsdk.adcore.core;

/**
 * The device's advertising ids (MSA "mdid"), as the id service gave them.
 */
public class MdidInfo {

    private final String oaid;

    public MdidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
