/*
 * Wraps the "list" array of question-and-answer items in an FAQ response.
 */
package com.allefen.MicroMoney.core.Response.Faq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FaqResult {
    @JsonProperty("list")
    private List<ItemFaq> list;

    public List<ItemFaq> getList(){
        return list;
    }
}
