/*
 * Wraps the list key of a rules reply as RuleObject_Item entries. The list is null if the key is
 * absent.
 */
package com.allefen.MicroMoney.core.Response.Rule;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RuleResult
{

    @JsonProperty("list")
    private List<RuleObject_Item> list;

    public List<RuleObject_Item> getList() {
        return list;
    }

}
