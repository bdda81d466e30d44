// Stand-in for the MSA device-identifier SDK's IIdentifierListener: told whether the device supports the identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
