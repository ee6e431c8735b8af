// Stand-in for the MSA OAID SDK's id supplier type (the SDK is a vendor AAR, not on Maven Central).
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
