/*
 * Receives Firebase instance-ID token refresh callbacks and does nothing with them.
 */
package com.allefen.MicroMoney;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
    }

}
