package com.allefen.MicroMoney;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opened by a notification whose action is a link: reports the click and opens the link.
 */
public class URL_Executer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendClickViewInstall sender = SendClickViewInstall.getGlobal();
        if (sender != null) {
            sender.SendClick(this, sender.getMdate(), sender.getUrl());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sender.getUrl())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
