package com.allefen.MicroMoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.allefen.MicroMoney.Setting.nValue;

/**
 * Opened by a notification whose action is a screen key: SendClickViewInstall has set it as the
 * join model, which FragBeforeStart opens after the splash. Reports the click and starts the app.
 */
public class NotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SendClickViewInstall.getGlobal() != null)
            SendClickViewInstall.getGlobal().SendClick(this, SendClickViewInstall.getGlobal().getMdate(), nValue.getGlobal().getJoinModel());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
