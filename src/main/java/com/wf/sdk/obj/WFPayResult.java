/*
 * Payment outcome in which only the product id has a getter; price, SDK type and product name are
 * write-only and can be read back only through toString.
 */
package com.wf.sdk.obj;

public class WFPayResult {
    private String productID;
    private int price;
    private String paySdkType;
    private String productName;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPaySdkType(String paySdkType) {
        this.paySdkType = paySdkType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // Unset strings print as null and an unset price as 0.
        return "WFPayResult{productID='" + productID + "', price=" + price + ", paySdkType='" + paySdkType
                + "', productName='" + productName + "'}";
    }
}
