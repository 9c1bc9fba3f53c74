package com.allefen.MicroMoney;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.core.Presenter;
import com.android.volley.RequestQueue;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.GameServer;

/** Runs the app from MainActivity under Robolectric against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static GameServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        if (server == null) server = GameServer.start(0);
        GameServer.maintenance = false;
        GameServer.garbage.clear();
        GameServer.replies.clear();
        GameServer.slow.clear();
        server.calls.clear();
        System.setProperty("micromoney.server", server.url().replaceAll("/$", ""));
    }

    @After
    public void closeActivity() throws Exception {
        // a reply still on its way must not reach the next test's screens
        RequestQueue q = (RequestQueue) field(Presenter.get_global(), "QUEUE");
        if (q != null) q.cancelAll(request -> true);
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the app and lets the splash run through to Main (a new guest). */
    protected MainActivity launchToMain() {
        launch();
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).length() > 0);
        return activity;
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** A returning player: every first-visit tour was seen. */
    protected static void toursSeen() {
        Context c = RuntimeEnvironment.getApplication();
        mLocalData.SetHelpMain(c, true);
        mLocalData.SetHelpSelect(c, true);
        mLocalData.SetHelpWallet(c, true);
        mLocalData.SetHelpLeaderBoardLeague(c, true);
        mLocalData.SetHelpReyagan(c, true);
        mLocalData.SetHelpFriends(c, true);
    }

    /** A request to the stand-in server with this Authorization header, as the app or another device makes it; body null for none. */
    protected static JsonNode call(String method, String path, String body, String authorization) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", authorization);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new ObjectMapper().readTree(c.getInputStream());
    }

    protected mFragment current() {
        return activity.getCurrentFragment();
    }

    /** Idles the main looper, its clock moving on, until the condition holds (the server answers on other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets time pass on the main looper. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected View view(int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), v != null);
        return v;
    }

    protected String text(int id) {
        View v = activity.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    protected void type(int id, String s) {
        ((EditText) view(id)).setText(s);
    }

    protected void click(int id) {
        view(id).performClick();
        idle(50);
    }

    /** A field of o that the app keeps to itself, read by name. */
    protected static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's progress view (mProgress) offers its retry. */
    protected boolean retryShown() {
        return view(R.id.mProgress).findViewById(R.id.btnRetry).getVisibility() == View.VISIBLE;
    }

    /** From Main, opens the screen behind button while path fails, then taps its retry with path answering again. */
    protected void openFailingThenRetry(String path, int button, Class<? extends mFragment> screen) {
        GameServer.garbage.add(path);
        launchToMain();
        click(button);
        waitFor(() -> screen.isInstance(current()) && retryShown());
        GameServer.garbage.clear();
        idle(600);
        click(R.id.mProgress);
    }

    /** The text of the message box shown in RelDialog, or "" when none shows. */
    protected String messageBox() {
        View box = activity.findViewById(R.id.RelDialog);
        if (box == null || box.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        collect(box, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), sb);
    }
}
