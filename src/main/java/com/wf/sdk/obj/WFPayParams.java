/*
 * Mutable holder for a payment request: a product id, a price, a product name, an extension string
 * and a notify URL, each stored and returned as given with no validation.
 */
package com.wf.sdk.obj;

public class WFPayParams {
    private String wfProductId;
    /**
     * Price is an int that reads 0 until set; this class fixes no currency or unit for it.
     */
    private int cpPrice;
    private String cpProductName;
    private String cpExtension;
    private String cpPayNotifyUrl;

    public String getWfProductId() {
        return wfProductId;
    }

    public void setWfProductId(String wfProductId) {
        this.wfProductId = wfProductId;
    }

    public int getCpPrice() {
        return cpPrice;
    }

    public void setCpPrice(int cpPrice) {
        this.cpPrice = cpPrice;
    }

    public String getCpProductName() {
        return cpProductName;
    }

    public void setCpProductName(String cpProductName) {
        this.cpProductName = cpProductName;
    }

    public String getCpExtension() {
        return cpExtension;
    }

    public void setCpExtension(String cpExtension) {
        this.cpExtension = cpExtension;
    }

    public String getCpPayNotifyUrl() {
        return cpPayNotifyUrl;
    }

    public void setCpPayNotifyUrl(String cpPayNotifyUrl) {
        this.cpPayNotifyUrl = cpPayNotifyUrl;
    }
}
