// Stand-in for the store's in-app billing Purchase.
package com.allefen.MicroMoney.util;

public class Purchase {

    private final String sku;
    private final String orderId;
    private final String token;
    private final String developerPayload;

    /**
     * Fields are passed in directly, whereas the real Purchase parses them from purchase JSON.
     */
    public Purchase(String sku, String orderId, String token, String developerPayload) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
