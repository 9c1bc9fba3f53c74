// Stand-in for the store's in-app billing result (IabResult): response 0 is success.
package com.allefen.MicroMoney.util;

public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
