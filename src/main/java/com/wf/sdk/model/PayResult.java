/*
 * Read-only view of a finished payment's product data.
 */
package com.wf.sdk.model;

/**
 * 支付成功结果
 */
public class PayResult {
    private String productId;
    private int price;
    private String payType;
    private String productName;

    /**
     * Copies product id, price, pay type and product name from PayInfo, so payInfo must be
     * non-null; the fields have no setters, so the values stay as copied.
     */
    public static PayResult getPayResult(PayInfo payInfo) {
        PayResult result = new PayResult();
        result.productId = payInfo.getCpProductId();
        result.price = payInfo.getCpPrice();
        result.payType = payInfo.getPayType();
        result.productName = payInfo.getCpProductName();
        return result;
    }

    public String getProductId() {
        return productId;
    }

    public int getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductName() {
        return productName;
    }
}
