/*
 * Reply for the special league board. It holds a column text, a point5 under "reverse_del", an
 * info section, a self section and a list of rows. Jackson fills them by key, and the getters
 * return them unchanged.
 */
package com.allefen.MicroMoney.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ResultSpeacialLeague {
    @JsonProperty("columnText")
    private String columnText;

    public point5 getReverse_del() {
        return reverse_del;
    }

    @JsonProperty("reverse_del")
    private point5 reverse_del;

    public List<data_list> getData_list() {
        return data_list;
    }

    public data_self getData_self() {
        return data_self;
    }

    public data_info getData_info() {
        return data_info;
    }

    /**
     * The field names differ from the JSON keys: data_info reads "info", data_self reads "self"
     * and data_list reads "list", so the JSON has to use the short keys.
     */
    @JsonProperty("info")
    private data_info data_info;
    @JsonProperty("self")
    private data_self data_self;
    @JsonProperty("list")
    private List<data_list> data_list;

    public String getColumnText() {
        return columnText;
    }
}
