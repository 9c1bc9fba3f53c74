// Stand-in for Firebase's FirebaseApp: there is no Firebase here.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static final FirebaseApp app = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return app;
    }
}
