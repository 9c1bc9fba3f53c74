/*
 * Holds five strings that Jackson writes as one JSON object under the keys d, s, tag, r and r2.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CrashRequest {
    @JsonProperty("d")
    private String d;
    @JsonProperty("s")
    private String s;
    @JsonProperty("tag")
    private String tag;
    @JsonProperty("r")
    private String r;
    @JsonProperty("r2")
    private String r2;

    /**
     * The parameters run s then d, not in field order, so callers must pass s first.
     */
    public CrashRequest(String s, String d, String tag,String r ,String r2) {
        this.d = d;
        this.s = s;
        this.tag = tag;
        this.r = r;
        this.r2 = r2;
    }
}
