package com.allefen.MicroMoney;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives Firebase data messages and hands them to SendClickViewInstall.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new SendClickViewInstall().OnGetNotification(this, remoteMessage);
    }
}
