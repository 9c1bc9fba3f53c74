/*
 * Wraps the card string as a JSON body under the key card.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSetCardNum {

    @JsonProperty("card")
    String card ;
    public ReqSetCardNum(String card) {
        this.card = card;
    }
}
