package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartAccountTest extends AppTestBase {

    @Test
    public void j1_newPlayerReachesMainAsGuest() {
        launchToMain();
        String name = text(R.id.txt_UserName);
        assertFalse(name.isEmpty());
        assertTrue(server.calls.contains("user/new"));
        assertTrue(server.calls.contains("log/install"));
        assertFalse(com.allefen.MicroMoney.Setting.mLocalData.getToken(activity).isEmpty());
    }
}
