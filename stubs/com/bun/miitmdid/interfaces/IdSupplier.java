// Stand-in for the MSA device-identifier SDK's IdSupplier: the identifiers the device gives out.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
