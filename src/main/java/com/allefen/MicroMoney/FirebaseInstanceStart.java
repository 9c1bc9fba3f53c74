/*
 * Fetches the current Firebase instance-ID token whenever it is refreshed, and keeps it only in a
 * local variable.
 */
package com.allefen.MicroMoney;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceStart extends FirebaseInstanceIdService{

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    }
}
