/*
 * Reads a single socials boolean, which is false when the key is absent.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class getSocial {
    @JsonProperty("socials")
    private boolean socials;

    public boolean isSocials() {
        return socials;
    }
}
