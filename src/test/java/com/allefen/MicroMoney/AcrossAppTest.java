/*
 * Robolectric tests that run the whole app against a local GameServer. They cover server-sent
 * dialogs and their view and click reports, WhereGo routing, the maintenance panel, Pushe and
 * Firebase notifications with what a tap opens, and replies that do not parse. Each test notes
 * server.calls.size() before acting and checks only later calls through callsSince. Local flags
 * are set with returning before launch, and the join model held by the nValue singleton is cleared
 * after each test.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.allefen.MicroMoney.Main.LeaderBoard.FragLeaderBoard;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Faq.FragFaq;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Messanger.FragMessanger;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Main.Video.FragDialogVideo;
import com.allefen.MicroMoney.Main.Wallet.FragWallet;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.Start.FragLogin;
import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

public class AcrossAppTest extends AppTestBase {

    /**
     * The text expected in txt_errorr when a reply cannot be parsed.
     */
    static final String PARSE_ERROR = "خطا در تشخیص داده دریافتی";

    @After
    public void clearJoinModel() {
        // A notification in one test leaves the join model set; without this reset, the next
        // test's launch would open that screen.
        nValue.getGlobal().setJoinModel(null);
    }

    /** A returning player: the main tour was seen; optionally the welcome dialog (id 1) too. */
    private void returning(boolean dialogSeen) {
        Context c = RuntimeEnvironment.getApplication();
        mLocalData.SetHelpMain(c, true);
        // Dialog ids are stored as a string; with "1" listed, the welcome box stays hidden. Only
        // serverDialogReportsViewAndClickThenGoes leaves it unseen.
        if (dialogSeen) mLocalData.SetDialogIds(c, "1");
    }

    private List<String> callsSince(int n) {
        // Copies the tail under the list's lock in one step, so calls added during the read cannot
        // break the copy; e.g. with 5 calls before launch, callsSince(5) holds only the later
        // ones.
        synchronized (server.calls) {
            return new ArrayList<>(server.calls.subList(n, server.calls.size()));
        }
    }

    private void go(String key, Class<? extends mFragment> screen) {
        // The class is checked right after this call with no wait, so WhereGo must switch screens
        // at once; the key doubles as the failure message.
        Setting.WhereGo(key);
        assertSame(key, screen, current().getClass());
        idle(800);
    }

    private Notification lastNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The most recently posted notification, or null when none has been posted.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Taps the notification and returns the activity intent its PendingIntent starts. */
    private Intent tap(Notification n) throws Exception {
        // Fires the notification's PendingIntent; Robolectric records the activity it would start
        // without creating it, so tests build that activity themselves from the returned intent.
        n.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void pushe(String json) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyPushListener.class)
                .putExtra("json", json).putExtra("content", "{}");
        Robolectric.buildService(MyPushListener.class, i).create().startCommand(0, 1);
    }

    @Test
    public void serverDialogReportsViewAndClickThenGoes() {
        returning(false);
        int n = server.calls.size();
        launchToMain();
        waitFor(() -> messageBox().contains("خوش آمدید"));
        assertTrue(messageBox().contains("بزن بریم"));
        waitFor(() -> callsSince(n).contains("intro/view/1"));
        // rel_action is the box's ok button; its action opens FragSelect and reports a click for
        // the same id.
        click(R.id.rel_action);
        waitFor(() -> callsSince(n).contains("intro/click/1"));
        assertTrue(current() instanceof FragSelect);
        idle(400);
        assertEquals("", messageBox());
    }

    @Test
    public void whereGoOpensEachScreenAndTheWebView() {
        returning(true);
        launchToMain();
        // Read after launch, because "#link" loads the link from the login data into the web view.
        String link = nValue.getGlobal().getLoginData().getLink();
        Setting.WhereGo("#link");
        idle(600);
        assertEquals(link, shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        activity.onBackPressed();
        idle(600);
        assertEquals(View.GONE, view(R.id.relWebViewDialog).getVisibility());
        go("#free", FragFree.class);
        go("#appfaq", FragFaq.class);
        go("#roll", FragRoll.class);
        go("#wall", FragWallet.class);
        go("#reff", FragFriends.class);
        go("#cont", FragMessanger.class);
        // The three shop keys all open FragStore.
        go("#shopt", FragStore.class);
        go("#shopl", FragStore.class);
        go("#shopg", FragStore.class);
        go("#board", FragLeaderBoard.class);
        go("#game", FragSelect.class);
        // An unknown key and "#cancel" both leave Main showing.
        go("#unknown", Main.class);
        go("#cancel", Main.class);
        go("#video", FragDialogVideo.class);

        // Social keys start an outside activity instead of a screen; for "#telegram" the test
        // checks the exact channel link.
        Setting.WhereGo("#telegram");
        assertEquals("http://telegram.me/sample_channel", shadowOf(activity).getNextStartedActivity().getDataString());
        Setting.WhereGo("#insta");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void dialogWithoutIdOrOkAndWithALink() throws Exception {
        returning(true);
        launchToMain();
        ObjectMapper m = new ObjectMapper();
        // %s fills the style url: "" for the first dialog and "danger" for the second.
        String style = "\"style\":{\"url\":\"%s\",\"backgroundStart\":\"#6c63ff\",\"backgroundEnd\":\"#45b8e7\"}";
        int n = server.calls.size();
        // With no id and no ok field, the box hides its action button and makes the avatar
        // invisible.
        DialogResult plain = m.readValue("{\"message\":\"بدون دکمه\",\"cancel\":{\"text\":\"بستن\",\"action\":\"#appfaq\"},"
                + String.format(style, "") + "}", DialogResult.class);
        activity.ShowMessageBox(new RelMessageBox(activity).CustomDialog(plain));
        idle(400);
        assertEquals(View.GONE, view(R.id.rel_action).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.img_avatar).getVisibility());
        // The cancel action "#appfaq" opens FragFaq, as the same key does in
        // whereGoOpensEachScreenAndTheWebView.
        click(R.id.rel_cancel);
        assertTrue(current() instanceof FragFaq);
        idle(800);
        // Without an id, no view is reported, not even for the default id 0.
        assertFalse(callsSince(n).contains("intro/view/0"));

        // This dialog has id 7, and its ok action is a full URL on the test server.
        DialogResult web = m.readValue("{\"id\":7,\"message\":\"سایت\",\"ok\":{\"text\":\"برو\",\"action\":\"" + server.url() + "page\"},"
                + "\"cancel\":{\"text\":\"بستن\",\"action\":\"#cancel\"}," + String.format(style, "danger") + "}", DialogResult.class);
        activity.ShowMessageBox(new RelMessageBox(activity).CustomDialog(web));
        click(R.id.rel_action);
        // A URL action starts an outside viewer with that exact link, and the screen stays on
        // FragFaq.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "page", open.getDataString());
        waitFor(() -> callsSince(n).contains("intro/view/7") && callsSince(n).contains("intro/click/7"));
        assertTrue(current() instanceof FragFaq);
    }

    @Test
    public void maintenanceShowsRepairAndBackGoesToMain() {
        returning(true);
        launchToMain();
        // Set only after launch, so only the requests made after the btnFree tap see maintenance.
        GameServer.maintenance = true;
        click(R.id.btnFree);
        waitFor(() -> view(R.id.RelRepair).getVisibility() == View.VISIBLE);
        assertTrue(current() instanceof FragFree);
        // Maintenance shows the repair panel on FragFree and no message box.
        assertEquals("", messageBox());
        // Cleared before back, so Main can load again and show the user name.
        GameServer.maintenance = false;
        activity.onBackPressed();
        idle(400);
        assertEquals(View.GONE, view(R.id.RelRepair).getVisibility());
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).length() > 0);
    }

    @Test
    public void pusheScreenOpensAtNextStart() {
        // A model that is a screen key is stored as the join model, and the next launch opens that
        // screen after start.
        pushe("{\"model\":\"#wall\"}");
        assertEquals("#wall", nValue.getGlobal().getJoinModel());
        returning(true);
        launch();
        waitFor(() -> current() instanceof FragWallet);
    }

    @Test
    public void pusheJsonAndFirebaseMessagesNotifyAndTapOpens() throws Exception {
        // Model "json" is shown as a notification built from its title and message; its "#free"
        // action is a screen key, so it becomes the join model.
        pushe("{\"model\":\"json\",\"title\":\"پیام\",\"message\":\"جایزه امروز\",\"action\":\"#free\",\"mdate\":\"1\"}");
        Notification n = lastNotification();
        assertEquals("پیام", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("#free", nValue.getGlobal().getJoinModel());

        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage(Map.of("title", "فروشگاه", "message", "تخفیف", "action", "#shopt", "mdate", "2")));
        n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().stream().filter(x -> "فروشگاه".equals(x.extras.getCharSequence(Notification.EXTRA_TITLE).toString())).findFirst().get();
        assertEquals("تخفیف", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A screen-key action opens NotifyActivity, which starts MainActivity and finishes itself.
        Intent open = tap(n);
        assertEquals(NotifyActivity.class.getName(), open.getComponent().getClassName());
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, open).create().get();
        Intent main = shadowOf(notify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(notify.isFinishing());

        returning(true);
        // MainActivity, built from that intent, opens FragStore because the Firebase message
        // replaced "#free" with "#shopt" as the join model.
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        activity = controller.get();
        waitFor(() -> current() instanceof FragStore);
    }

    @Test
    public void linkNotificationOpensUrlAndEmptyMessagesAreDropped() throws Exception {
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // This action is a host and path without a scheme, so a tap opens URL_Executer instead of
        // NotifyActivity.
        fcm.onMessageReceived(new RemoteMessage(Map.of("title", "سایت", "message", "ببین", "action", "127.0.0.1/page")));
        Intent open = tap(lastNotification());
        assertEquals(URL_Executer.class.getName(), open.getComponent().getClassName());
        URL_Executer exec = Robolectric.buildActivity(URL_Executer.class, open).create().get();
        assertEquals("http://127.0.0.1/page", shadowOf(exec).getNextStartedActivity().getDataString());
        assertTrue(exec.isFinishing());
        assertNull(nValue.getGlobal().getJoinModel());

        int shown = shadowOf((NotificationManager) exec.getSystemService(Context.NOTIFICATION_SERVICE)).size();
        // A Firebase message with no message text and an empty Pushe object both post nothing, so
        // the count stays the same.
        fcm.onMessageReceived(new RemoteMessage(Map.of("mdate", "3", "title", "بی پیام")));
        pushe("{}");
        assertEquals(shown, shadowOf((NotificationManager) exec.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertNull(nValue.getGlobal().getJoinModel());
    }

    @Test
    public void unparsableReplyGives506AndPostsCrash() {
        returning(true);
        launchToMain();
        click(R.id.txtInit);
        assertTrue(current() instanceof FragLogin);
        // garbage makes the test server answer the named path with a body that does not parse.
        GameServer.garbage.add("user/checkMobile");
        int n = server.calls.size();
        type(R.id.edt_info, "09121234567");
        click(R.id.btn_recive_code);
        waitFor(() -> text(R.id.txt_errorr).equals(PARSE_ERROR));
        waitFor(() -> callsSince(n).contains("log/crash"));
    }

    @Test
    public void crashReportThatDoesNotParseIsNotReportedAgain() {
        returning(true);
        launchToMain();
        click(R.id.txtInit);
        GameServer.garbage.add("user/checkMobile");
        GameServer.garbage.add("log/crash");
        int n = server.calls.size();
        type(R.id.edt_info, "09121234567");
        click(R.id.btn_recive_code);
        waitFor(() -> callsSince(n).contains("log/crash"));
        idle(1500);
        // Exactly one log/crash is sent after waiting: a crash report whose reply fails to parse
        // does not send another.
        assertEquals(1, callsSince(n).stream().filter("log/crash"::equals).count());
        // With both paths answering normally again, the same number moves on to FragRegister.
        GameServer.garbage.clear();
        view(R.id.btn_recive_code).performClick();
        waitFor(() -> current() instanceof com.allefen.MicroMoney.Start.FragRegister);
    }
}
