// Stand-in for the MSA OAID SDK's supplier listener type (the SDK is a vendor AAR, not on Maven Central).
package com.bun.supplier;

public interface SupplierListener {
}
