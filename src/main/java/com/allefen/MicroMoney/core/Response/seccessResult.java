/*
 * Reads only the success key, which is false when it is absent.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class seccessResult {
    @JsonProperty("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
