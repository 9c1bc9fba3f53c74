/*
 * Bundles three strings, sku, pt and gate, into a JSON body under the same keys.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMarket {
    @JsonProperty("sku")
    private String sku;
    @JsonProperty("pt")
    private String pt;
    @JsonProperty("gate")
    private String gate;
    /**
     * Arguments are stored in the same order as the keys.
     */
    public ReqMarket(String sku, String pt, String gate) {
        this.sku = sku;
        this.pt = pt;
        this.gate = gate;
    }
}
