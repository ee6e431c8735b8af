/*
 * Holds the order id, token and user id for an order status query, all given to the constructor.
 */
package com.wf.sdk.base.pay.model;

public class QueryOrderRequestData {

    public String orderId;
    public String token;
    public String userId;

    public QueryOrderRequestData(String orderId, String token, String userId) {
        this.orderId = orderId;
        this.token = token;
        this.userId = userId;
    }
}
