/*
 * Declares no fields, only an empty public no-argument constructor.
 */
package com.allefen.MicroMoney.core.Request.Report;

public class reportResult {

    public reportResult() {
    }
}
