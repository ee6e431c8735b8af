// Stand-in for the MSA OAID SDK's inner id supplier type (the SDK is a vendor AAR, not on Maven Central).
package com.bun.supplier;

public interface InnerIdSupplier extends IdSupplier {
    void a(SupplierListener listener);

    String getUDID();

    boolean isSupported();

    boolean a();

    void shutDown();
}
