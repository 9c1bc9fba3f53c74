/*
 * Robolectric tests of account start-up and sign-in: a new guest created at launch, the retry box
 * when the server refuses or cannot be reached, a returning player loaded from the stored token,
 * phone sign-in with a code and resend, local checks of number, name and code, registration with
 * an inviter's code, the registry dialog on the friends screen, and logging out. Server-side
 * players are made through `call` and `knownPlayer`, and `GameServer.lastCode` gives the code last
 * sent to a number. `GameServer.garbage` and `replies` make chosen requests fail, and
 * `server.calls` shows which requests were made.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.FragSetting;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.RelRegisteryDialog;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.Start.FragLogin;
import com.allefen.MicroMoney.Start.FragPassword;
import com.allefen.MicroMoney.Start.FragRegister;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

public class StartAccountTest extends AppTestBase {

    /**
     * Error text for a code that is too short or rejected by `user/validate`.
     */
    static final String BAD_CODE = "کد وارد شده صحیح نیست";

    @Test
    public void newPlayerReachesMainAsGuest() {
        launchToMain();
        String name = text(R.id.txt_UserName);
        assertFalse(name.isEmpty());
        // A first launch makes a new user, logs the install and stores a token.
        assertTrue(server.calls.contains("user/new"));
        assertTrue(server.calls.contains("log/install"));
        assertFalse(com.allefen.MicroMoney.Setting.mLocalData.getToken(activity).isEmpty());
    }

    @Test
    public void newUserTurnedDownShowsRetryBox() {
        // The refusal only stays in `replies` until the retry box shows; clearing it lets the
        // retry through, otherwise the retry would be refused too.
        GameServer.replies.put("user/new", "{\"success\":false}");
        launch();
        waitFor(() -> messageBox().contains("تلاش مجدد"));
        GameServer.replies.clear();
        boxClick(R.id.rel_action);
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).length() > 0);
    }

    @Test
    public void returningPlayerLoadsStoredAccount() {
        launchToMain();
        String name = text(R.id.txt_UserName);
        // The stored token outlives the destroyed activity, so the second launch loads the player
        // through `user/data` without making a new one.
        controller.pause().stop().destroy();
        server.calls.clear();
        launchToMain();
        assertEquals(name, text(R.id.txt_UserName));
        assertTrue(server.calls.contains("user/data"));
        assertFalse(server.calls.contains("user/new") || server.calls.contains("log/install"));
        // Requests carry the stored token as a bearer key.
        assertEquals("Bearer " + mLocalData.getToken(activity), Presenter.get_global().getSERVER_KEY());
    }

    @Test
    public void serverUnreachableShowsRetryBoxAndRetryRestartsSplash() throws Exception {
        int port;
        // Port 0 gets a free port; the socket closes at the end of the `try`, so nothing listens
        // there and each connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("micromoney.server", "http://127.0.0.1:" + port);
        // A stored token sends start-up down the returning-player path, which needs `user/data`.
        mLocalData.SetToken(RuntimeEnvironment.getApplication(), "stored-token");
        launch();
        waitFor(() -> messageBox().contains("تلاش مجدد"));
        // `rel_cancel` in the retry box finishes the activity.
        boxClick(R.id.rel_cancel);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        launch();
        waitFor(() -> messageBox().contains("تلاش مجدد"));
        mFragment failed = current();
        // A server started on the same port makes the retry succeed; the `finally` stops it even
        // if an assertion fails, so the port is freed.
        GameServer up = GameServer.start(port);
        try {
            boxClick(R.id.rel_action);
            // Retry restarts the splash, so the current fragment changes before Main is reached.
            assertNotEquals(failed, current());
            waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).length() > 0);
            assertTrue(up.calls.contains("user/data"));
        } finally {
            up.stop();
        }
    }

    @Test
    public void phoneSignInWithCodeAndResend() throws Exception {
        String mobile = newMobile();
        String token = knownPlayer(mobile, "Reza");
        // the first sending of the code fails and is retried with the button
        GameServer.garbage.add("user/login");
        // Even with the first code sending failed, the password screen opens and a crash log is
        // posted.
        openLogin(mobile);
        waitFor(() -> current() instanceof FragPassword && server.calls.contains("log/crash"));
        GameServer.garbage.clear();
        // The submit button repeats the failed sending.
        click(R.id.btn_submit_code);
        waitFor(() -> text(R.id.txt_Resend).contains("ثانیه"));
        assertTrue(current() instanceof FragPassword);
        // A minute of idle lets the resend countdown run out, so `txt_Resend` can be used.
        idle(60000);
        click(R.id.txt_Resend);
        waitFor(() -> messageBox().contains("مجددا"));
        assertTrue(server.calls.contains("user/sendCode"));
        // The last sent code is the resent one.
        String code = GameServer.lastCode(mobile);
        type(R.id.edt_info, code);
        click(R.id.btn_submit_code);
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).equals("Reza"));
        assertEquals(token, mLocalData.getToken(activity));
        // the entered code is kept, as its SHA-256 only
        StringBuilder hash = new StringBuilder();
        // Hex digest: each byte of the SHA-256 becomes two lowercase hex digits, giving 64
        // characters.
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(code.getBytes("UTF-8")))
            hash.append(String.format("%02x", b));
        assertEquals(hash.toString(), mLocalData.getPassword(activity));
    }

    @Test
    public void signInChecksNumberAndCode() throws Exception {
        server.calls.clear();
        // A too-short number is refused at once on the login screen.
        openLogin("0912345");
        assertEquals("شماره تلفن خود را به صورت صحیح وارد کنید!", text(R.id.txt_errorr));
        // Eleven digits that do not start with 09 get their own error, and neither number reaches
        // `user/checkMobile`.
        type(R.id.edt_info, "98912345678");
        click(R.id.btn_recive_code);
        assertEquals("شماره تلفن همراه باید با 09 شروع شود", text(R.id.txt_errorr));
        assertFalse(server.calls.contains("user/checkMobile"));

        String mobile = newMobile();
        knownPlayer(mobile, "Reza");
        server.calls.clear();
        type(R.id.edt_info, mobile);
        click(R.id.btn_recive_code);
        waitFor(() -> GameServer.lastCode(mobile) != null);
        idle(1000);
        // "12" is refused before any request; "0000" reaches `user/validate`, is rejected there
        // and leaves the player on the password screen with the same error.
        type(R.id.edt_info, "12");
        click(R.id.btn_submit_code);
        assertEquals(BAD_CODE, text(R.id.txt_error));
        type(R.id.edt_info, "0000");
        click(R.id.btn_submit_code);
        waitFor(() -> server.calls.contains("user/validate"));
        idle(500);
        assertTrue(current() instanceof FragPassword);
        assertEquals(View.VISIBLE, view(R.id.txt_error).getVisibility());
        assertEquals(BAD_CODE, text(R.id.txt_error));
    }

    @Test
    public void registrationWithNewNumberAndInvitersCode() throws Exception {
        // The inviter is a server-side player with token "t" + number; `user/ref` returns its
        // referral code.
        String inviter = "t" + newMobile();
        String code = call("GET", "user/ref", null, "Bearer " + inviter).get("refCode").asText();
        String mobile = newMobile();
        openLogin(mobile);
        // An unknown number leads to the register screen.
        waitFor(() -> current() instanceof FragRegister && activity.findViewById(R.id.edt_username) != null);
        type(R.id.edt_username, "Sara");
        type(R.id.edt_moaref, code);
        click(R.id.btn_submit_user);
        waitFor(() -> GameServer.lastCode(mobile) != null);
        idle(1000);
        type(R.id.edt_info, GameServer.lastCode(mobile));
        click(R.id.btn_submit_code);
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).equals("Sara") && !text(R.id.txtNumberLife).isEmpty());
        assertTrue(mLocalData.getRegistered(activity));
        // the code gave a life to each, once
        assertEquals("4", text(R.id.txtNumberLife));
        // The inviter's life is read from the server, showing it also got 4.
        assertEquals(4, call("GET", "user/properties", null, "Bearer " + inviter).get("life").asInt());
        click(R.id.btnFriends);
        waitFor(() -> current() instanceof FragFriends && text(R.id.txt_code_moaref_label).length() == 6);
        // The used code entered again on the friends screen is refused.
        type(R.id.txtNumberLife, code);
        waitFor(() -> messageBox().contains("کد معرف معتبر نیست."));
    }

    @Test
    public void registryDialogFromFriendsRegistersNewNumber() throws Exception {
        String mobile = newMobile();
        RelRegisteryDialog d = openRegistryDialog();
        // a failed step is retried with the same button, which then moves on to the next step
        GameServer.garbage.add("user/setName");
        dialogStep(d, "Nima");
        waitFor(() -> server.calls.contains("log/crash"));
        GameServer.garbage.clear();
        dialogStep(d, "Nima");
        waitFor(() -> hint(d).equals("شماره موبایل"));
        // opened later at the mobile step, the dialog keeps the registered name
        assertEquals("Nima", field(new RelRegisteryDialog(activity, (FragFriends) current(), 1), "name"));
        dialogStep(d, mobile);
        waitFor(() -> hint(d).equals("کد فعالسازی"));
        // a failed resend leaves the button submitting the code for the same number
        idle(60000);
        server.calls.clear();
        GameServer.garbage.add("user/login");
        d.findViewById(R.id.txt_Resend).performClick();
        waitFor(() -> server.calls.contains("log/crash"));
        GameServer.garbage.clear();
        // After the failed resend the button still submits the code for the same number.
        dialogStep(d, GameServer.lastCode(mobile));
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).equals("Nima"));
        assertTrue(mLocalData.getRegistered(activity));
    }

    @Test
    public void registryDialogChecksStepsAndSignsInKnownNumber() throws Exception {
        String mobile = newMobile();
        String token = knownPlayer(mobile, "Reza");
        server.calls.clear();
        RelRegisteryDialog d = openRegistryDialog();
        // A one-letter name is refused without calling `user/setName`.
        dialogStep(d, "A");
        assertEquals("نام خود را به صورت صحیح وارد کنید!", error(d));
        assertFalse(server.calls.contains("user/setName"));
        dialogStep(d, "Nima");
        waitFor(() -> hint(d).equals("شماره موبایل"));

        dialogStep(d, "0912");
        assertEquals("شماره تلفن خود را به صورت صحیح وارد کنید!", error(d));
        dialogStep(d, "98912345678");
        assertEquals("شماره تلفن همراه باید با 09 شروع شود", error(d));
        dialogStep(d, mobile);
        // A known number brings an already-registered box; its `rel_action` continues to the code
        // step with `okBg` visible.
        waitFor(() -> messageBox().contains("قبلا ثبت شده"));
        boxClick(R.id.rel_action);
        waitFor(() -> hint(d).equals("کد فعالسازی"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.okBg).getVisibility());

        // "12" is refused locally, without `user/validate`; the real code then signs in as the
        // known player.
        dialogStep(d, "12");
        assertEquals(BAD_CODE, error(d));
        assertFalse(server.calls.contains("user/validate"));
        dialogStep(d, GameServer.lastCode(mobile));
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).equals("Reza"));
        assertEquals(token, mLocalData.getToken(activity));
    }

    @Test
    public void logOutFromSettingsMakesNewGuest() throws Exception {
        String token = knownPlayer(newMobile(), "Reza");
        // The known player's token is stored before launch, so the app starts signed in as Reza.
        mLocalData.SetToken(RuntimeEnvironment.getApplication(), token);
        launchToMain();
        assertEquals("Reza", text(R.id.txt_UserName));
        click(R.id.btnSetting);
        waitFor(() -> current() instanceof FragSetting && text(R.id.txtLogInOut).equals("خروج از حساب"));
        click(R.id.txtBtnExit);
        waitFor(() -> messageBox().contains("آیا برای خروج مطمئن هستید"));
        server.calls.clear();
        // Confirming the exit makes a new guest through `user/new`, with a new token and no
        // registered flag.
        boxClick(R.id.rel_action);
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).length() > 0 && !text(R.id.txt_UserName).equals("Reza"));
        assertTrue(server.calls.contains("user/new"));
        assertNotEquals(token, mLocalData.getToken(activity));
        assertFalse(mLocalData.getRegistered(activity));
    }

    @Test
    public void guestSettingsOffersSignInInstead() {
        launchToMain();
        click(R.id.btnSetting);
        waitFor(() -> current() instanceof FragSetting && text(R.id.txtLogInOut).equals("ورود به حساب"));
        click(R.id.txtBtnExit);
        // For a guest, the same button opens the login screen directly instead of asking to exit.
        assertTrue(current() instanceof FragLogin);
    }

    /** A guest on Main opens FragLogin from "complete registration" and sends the number. */
    private void openLogin(String mobile) {
        launchToMain();
        // `txtInit` on Main opens the login screen; the number is then typed and sent at once.
        click(R.id.txtInit);
        waitFor(() -> current() instanceof FragLogin && activity.findViewById(R.id.btn_recive_code) != null);
        type(R.id.edt_info, mobile);
        click(R.id.btn_recive_code);
    }

    /** A guest on the friends screen types a referral code and takes "register" in the box that follows. */
    private RelRegisteryDialog openRegistryDialog() {
        launchToMain();
        click(R.id.btnFriends);
        waitFor(() -> current() instanceof FragFriends && text(R.id.txt_code_moaref_label).length() > 0);
        ((EditText) current().getView().findViewById(R.id.txtNumberLife)).setText("ABCDEF");
        // Setting the six-letter text is enough to bring up the box offering registration.
        waitFor(() -> messageBox().contains("ثبت نام"));
        boxClick(R.id.rel_action);
        // The dialog is the first child of `RelDialogStoreRegister`, which must be visible.
        ViewGroup host = current().getView().findViewById(R.id.RelDialogStoreRegister);
        assertEquals(View.VISIBLE, host.getVisibility());
        return (RelRegisteryDialog) host.getChildAt(0);
    }

    private void dialogStep(RelRegisteryDialog d, String input) {
        View ok = d.findViewById(R.id.okBg);
        // Fails at once if the ok button is hidden or cannot be clicked, rather than the click
        // doing nothing.
        assertTrue("ok button can be tapped", ok.isShown() && ok.isClickable());
        ((EditText) d.findViewById(R.id.editPhoneNumber)).setText(input);
        ok.performClick();
        idle(50);
    }

    private static String hint(RelRegisteryDialog d) {
        // `String.valueOf` turns a null hint into "null" instead of throwing.
        return String.valueOf(((EditText) d.findViewById(R.id.editPhoneNumber)).getHint());
    }

    private static String error(RelRegisteryDialog d) {
        return ((TextView) d.findViewById(R.id.txtError)).getText().toString();
    }

    /** Clicks a button of the newest message box. */
    private void boxClick(int id) {
        ViewGroup box = (ViewGroup) view(R.id.RelDialog);
        // Message boxes pile up as children of `RelDialog`, so the last child is the newest.
        View b = box.getChildAt(box.getChildCount() - 1).findViewById(id);
        assertTrue(b.isShown());
        b.performClick();
        idle(50);
    }

    private static String newMobile() {
        // The last seven digits of `nanoTime`, zero-padded after "0912", make an 11-digit number;
        // for example 123456789012 gives 6789012 and "09126789012".
        return String.format("0912%07d", System.nanoTime() % 10000000);
    }

    /** Gives the stand-in server a player with this mobile and name, as another device would; returns its token. */
    private static String knownPlayer(String mobile, String name) throws Exception {
        // Sending a code with `user/login`, then confirming it through `user/validate` with the
        // name, makes the player known to the server under that token.
        String token = "t" + mobile;
        call("POST", "user/login", "{\"mobile\":\"" + mobile + "\"}", "Bearer " + token);
        call("POST", "user/validate", "{\"mobile\":\"" + mobile + "\",\"name\":\"" + name + "\",\"code\":\"" + GameServer.lastCode(mobile) + "\"}", "Bearer " + token);
        return token;
    }
}
