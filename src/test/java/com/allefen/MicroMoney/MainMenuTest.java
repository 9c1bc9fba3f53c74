/*
 * Robolectric tests of the main menu on a phone-sized screen: the player's figures after launch,
 * each menu button opening its screen and back returning, the daily gift's claim and countdown,
 * the gift and wheel turned off by `GameServer.rollDaily`, the shaking logo gift, the first-visit
 * tours, and the exit box whose rate choice opens a store picked from the package's version name.
 * Tests change static `GameServer` state, so `allowDaily` restores it after each one. The private
 * helpers find views by depth-first search, tap through `TapTargetView` tours, and set the version
 * name before opening the exit box.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.MicroMoney.Main.LeaderBoard.FragLeaderBoard;
import com.allefen.MicroMoney.Main.LeaderBoardLeague.FragLeaderboardLeague;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.FragSetting;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Intro.FragIntro;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Select.FragSelectItem;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Main.Wallet.FragWallet;
import com.getkeepsafe.taptargetview.TapTargetView;


import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import server.GameServer;

/** On a phone-sized screen, so that the game list shows its first day under the tours. */
@Config(qualifiers = "w360dp-h740dp")
public class MainMenuTest extends AppTestBase {

    /**
     * Runs after every test, failing ones included; `rollDaily` is static, so a false left by one
     * test would otherwise switch off the gift and wheel in every later test.
     */
    @After
    public void allowDaily() {
        GameServer.rollDaily = true;
    }

    @Test
    public void mainShowsPlayerAndOpensEachScreen() {
        // `launchSeen` marks the tours as seen, so no tour overlay sits over the buttons clicked
        // below.
        launchSeen();
        // The figures arrive after launch, so the test waits for the ticket count before asserting
        // anything; every expected value here must match what the server reports for a new guest.
        waitFor(() -> text(R.id.txtNumberTicket).equals("5"));
        assertTrue(text(R.id.txt_UserName).startsWith("مهمان"));
        assertFalse(text(R.id.txt_Rank).isEmpty());
        assertTrue(text(R.id.txt_Revenue).startsWith("6,000"));
        assertEquals("2", text(R.id.txtNumberTicketGolden));
        assertEquals("3", text(R.id.txtNumberLife));
        assertEquals(View.VISIBLE, view(R.id.newMessage).getVisibility());
        assertTrue(server.calls.contains("user/properties"));
        // `relCloseOpen` toggles the `content` panel: the first click shows it and the second
        // hides it again.
        click(R.id.relCloseOpen);
        assertEquals(View.VISIBLE, view(R.id.content).getVisibility());
        click(R.id.relCloseOpen);
        assertEquals(View.GONE, view(R.id.content).getVisibility());

        // Pairs of a button id and the fragment class it must open; the array is `Object[][]`, so
        // both entries are cast when used.
        Object[][] buttons = {{R.id.btnInfo, FragIntro.class}, {R.id.linWheel, FragRoll.class}, {R.id.btnStore, FragStore.class},
                {R.id.relative_Lyu_TxtRank, FragLeaderBoard.class}, {R.id.btnSetting, FragSetting.class},
                {R.id.relative_Lyu_TxtRevenue, FragWallet.class}, {R.id.btnFree, FragFree.class},
                {R.id.btnPlay, FragSelect.class}, {R.id.btnFriends, FragFriends.class}};
        for (Object[] b : buttons) {
            click((Integer) b[0]);
            // `b` is the loop variable and effectively final, so the lambda can capture it.
            waitFor(() -> ((Class<?>) b[1]).isInstance(current()));
            // Gives the opened screen time to settle before back is pressed.
            idle(1000);
            activity.onBackPressed();
            // Waits until `btnPlay` is shown on Main, so the next click does not land on a screen
            // still closing.
            waitFor(this::onMain);
        }
    }

    @Test
    public void dailyGiftCountsDownAndIsClaimed() {
        launchSeen();
        // The timer shows this label only while the gift can be claimed.
        waitFor(() -> text(R.id.prizeTimer).equals("دریافت جایزه"));
        click(R.id.linPrize);
        waitFor(() -> messageBox().contains("گنج روزانه: یک بلیط گرفتی!"));
        waitFor(() -> text(R.id.txtNumberTicket).equals("6"));
        // After a claim the timer restarts just under a day; only the prefix is checked, because
        // the seconds depend on timing.
        waitFor(() -> text(R.id.prizeTimer).startsWith("23:59:"));
        String t = text(R.id.prizeTimer);
        idle(2000);
        // Two seconds of idle must change the text, which shows the timer counts down.
        assertNotEquals(t, text(R.id.prizeTimer));
        assertTrue(server.calls.contains("dailyGift/get"));
    }

    @Test
    public void claimRefusedDuringCountdownAndOnBadReply() {
        launchSeen();
        waitFor(() -> text(R.id.prizeTimer).equals("دریافت جایزه"));
        // The first claim succeeds; the second click, during the countdown, must bring a refusal
        // box instead.
        click(R.id.linPrize);
        waitFor(() -> messageBox().contains("گنج روزانه"));
        // Back closes the box, and the short idle lets it go before the next click.
        activity.onBackPressed();
        idle(500);
        click(R.id.linPrize);
        waitFor(() -> messageBox().contains("بعد اینکه زمان گنج روزانه تموم شد"));
        activity.onBackPressed();
        idle(500);
        // With `dailyGift/get` in `garbage` the claim ends in a message box; the timer must stay
        // visible and the progress image hidden, so the gift is not left loading.
        GameServer.garbage.add("dailyGift/get");
        click(R.id.linPrize);
        waitFor(() -> !messageBox().isEmpty());
        assertEquals(View.VISIBLE, view(R.id.prizeTimer).getVisibility());
        assertEquals(View.GONE, view(R.id.imgProgressDailyGift).getVisibility());
    }

    @Test
    public void giftAndWheelOffWhenRollDailyIsFalse() {
        // Set before launch, so Main sees it while it starts up.
        GameServer.rollDaily = false;
        launchSeen();
        // The dimmed alpha of 0.6 marks the user area as switched off; 0.01 allows for float
        // rounding.
        assertEquals(0.6f, view(R.id.rel_user_details).getAlpha(), 0.01);
        // Call count after launch, so the final check only looks at calls made by the two clicks.
        int n = server.calls.size();
        // A click before the listener is set would do nothing and leave no message box.
        waitFor(() -> view(R.id.linPrize).hasOnClickListeners());
        click(R.id.linPrize);
        assertTrue(messageBox().contains("این گزینه برایتان غیر فعال می شود"));
        activity.onBackPressed();
        idle(500);
        click(R.id.linWheel);
        assertTrue(messageBox().contains("این گزینه برایتان غیر فعال می شود"));
        // The wheel button shows the notice and must not leave Main.
        assertTrue(current() instanceof Main);
        assertFalse(server.calls.subList(n, server.calls.size()).contains("dailyGift/get"));
    }

    @Test
    public void logoGiftShakesAndOpensItsDialog() {
        launchSeen();
        // Two or more recorded animations show the shake has run more than once.
        waitFor(() -> shadowOf(view(R.id.imgLogoo)).getAnimations().size() >= 2);
        click(R.id.imgLogoo);
        // Clicking the logo opens `RelDialogLogo`; the ticket count then goes from 5 to 6.
        waitFor(() -> view(R.id.RelDialogLogo).isShown() && text(R.id.txtMiddel).equals("یک بلیط هدیه گرفتی!"));
        assertEquals("جوایز بیشتر", text(R.id.txtAction));
        waitFor(() -> text(R.id.txtNumberTicket).equals("6"));
        // The dialog's action button leads to the free-rewards screen.
        click(R.id.btnَActions);
        waitFor(() -> current() instanceof FragFree);
    }

    @Test
    public void playLeavesMainAndTheShakeStops() {
        launchSeen();
        View logo = view(R.id.imgLogoo);
        waitFor(() -> shadowOf(logo).getAnimations().size() >= 2);
        click(R.id.btnPlay);
        waitFor(() -> current() instanceof FragSelect);
        // Shakes counted once Main is left; after eleven seconds of idle the count must be the
        // same, so no shake ran while `FragSelect` was shown.
        int shakes = shadowOf(logo).getAnimations().size();
        idle(11000);
        assertEquals(shakes, shadowOf(logo).getAnimations().size());
    }

    @Test
    public void backClosesLogoDialogAndClaimedGiftStopsShaking() {
        launchSeen();
        // Waits for the logo gift check, so the gift's state is known before the logo is clicked.
        waitFor(() -> server.calls.contains("gift/logo/check"));
        click(R.id.imgLogoo);
        waitFor(() -> view(R.id.RelDialogLogo).isShown());
        // Back closes the logo dialog and, unlike back on Main, opens no message box.
        activity.onBackPressed();
        idle(500);
        assertFalse(view(R.id.RelDialogLogo).isShown());
        assertEquals("", messageBox());
        idle(1000);
        // After the gift is taken the count must stay the same over six seconds, and a second
        // click opens no dialog.
        int shakes = shadowOf(view(R.id.imgLogoo)).getAnimations().size();
        idle(6000);
        assertEquals(shakes, shadowOf(view(R.id.imgLogoo)).getAnimations().size());
        click(R.id.imgLogoo);
        idle(1000);
        assertFalse(view(R.id.RelDialogLogo).isShown());
    }

    @Test
    public void toursShowOnceAndAgainAfterReset() {
        // No `toursSeen` here, so every first-visit tour shows: nine steps on Main, whose last
        // step opens `FragSelect`, then three there.
        launchToMain();
        tapTour(9);
        assertTrue(current() instanceof FragSelect);
        tapTour(3);
        activity.onBackPressed();
        waitFor(this::onMain);
        idle(2000);
        // After returning, the Main tour must not show again.
        assertNull(tour());

        click(R.id.btnFriends);
        tapTour(1);
        activity.onBackPressed();
        waitFor(this::onMain);
        click(R.id.relative_Lyu_TxtRevenue);
        tapTour(3);
        activity.onBackPressed();
        waitFor(this::onMain);
        click(R.id.btnPlay);
        // Waits until `rvBase` holds a `FragSelectItem`, so the item click below finds its target.
        waitFor(() -> activity.findViewById(R.id.rvBase) != null && find((ViewGroup) view(R.id.rvBase), FragSelectItem.class) != null);
        // Opens the first list item, whose winners button leads to the league leaderboard and its
        // own three-step tour.
        click(R.id.RelMaster, FragSelectItem.class);
        click(R.id.relativeBtnWinner);
        waitFor(() -> current() instanceof FragLeaderboardLeague);
        tapTour(3);
        activity.onBackPressed();
        waitFor(() -> current() instanceof FragSelect);
        activity.onBackPressed();
        waitFor(this::onMain);
        click(R.id.btnFree);
        waitFor(() -> current() instanceof FragFree);
        tapTour(5);
        activity.onBackPressed();
        waitFor(this::onMain);

        click(R.id.btnSetting);
        waitFor(() -> current() instanceof FragSetting);
        // `ShowCaseOn` in settings returns to Main, where the nine-step and three-step tours play
        // again.
        click(R.id.ShowCaseOn);
        waitFor(this::onMain);
        tapTour(9);
        tapTour(3);
    }

    @Test
    public void backAsksExitOrRateAndRateOpensTheStore() {
        launchSeen();
        // Back on Main asks whether to exit.
        activity.onBackPressed();
        assertTrue(messageBox().contains("آیا برای خروج مطمئن هستید ؟"));
        click(R.id.rel_cancel);
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.allefen.MicroMoney", i.getDataString());
    }

    @Test
    public void exitAndStorePerVersionName() {
        launchSeen();
        String id = "?id=com.allefen.MicroMoney";
        String[][] stores = {{"1.2.0 BAZAR", "bazaar://details" + id}, {"1.2.0 MYKET", "myket://comment" + id},
                {"1.2.0 IRA", "http://iranapps.ir/app/com.allefen.MicroMoney?a=comment&r=5"}, {"1.2.0 Other", "bazaar://details" + id}};
        for (String[] s : stores) {
            rate(s[0]);
            assertEquals(s[1], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // A version name with no suffix starts no activity and shows the failure box, which back
        // then closes.
        rate("1.2.0");
        assertTrue(messageBox().contains("عملیات ناموفق"));
        activity.onBackPressed();
        idle(500);

        // no store app: the Play store's web page
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The "Google" suffix opens the Play Store web page, which now resolves to the browser
        // entry.
        rate("1.2.0 Google");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        rate("1.2.0 BAZAR");
        assertTrue(messageBox().contains("عملیات ناموفق"));
        activity.onBackPressed();
        idle(500);

        // Back opens the exit box again, and `rel_action` must finish the activity.
        activity.onBackPressed();
        click(R.id.rel_action);
        assertTrue(activity.isFinishing());
    }

    private boolean onMain() {
        View play = activity.findViewById(R.id.btnPlay);
        // Main must be the current fragment and the play button shown; the button alone could
        // still be found while another screen covers it.
        return current() instanceof Main && play != null && play.isShown();
    }

    private void rate(String versionName) {
        // Sets the version name in the shadow package manager before the box opens, so the rate
        // choice sees the new name.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = versionName;
        activity.onBackPressed();
        click(R.id.rel_cancel);
        idle(500);
    }

    /** Launches to Main with every first-visit tour already seen, the welcome box closed. */
    private void launchSeen() {
        toursSeen();
        launchToMain();
        idle(500);
        // A box shown at launch is closed, so later `messageBox` checks see only the boxes the
        // test causes.
        if (!messageBox().isEmpty()) activity.HideMessageBox();
        idle(500);
    }

    private void click(int within, Class<? extends View> type) {
        // Clicks the `Relitem` child of the first view of `type` found under `within`; this throws
        // if none is found.
        find((ViewGroup) view(within), type).findViewById(R.id.Relitem).performClick();
        idle(500);
    }

    /** Taps the target of each of the tour's steps (while a tour shows, back does nothing). */
    private void tapTour(int steps) {
        for (int i = 0; i < steps; i++) {
            // Waits for the next step's overlay; each tap must replace it with a new one or none.
            waitFor(() -> tour() != null);
            TapTargetView t = tour();
            // Gives the overlay time to lay out before its target bounds are read.
            idle(600);
            Rect r = (Rect) field(t, "targetBounds"); // the target's place on the tour's overlay
            long now = SystemClock.uptimeMillis();
            // A DOWN and an UP at the centre of the target, 50 ms apart, make one tap.
            t.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
            t.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
            idle(600);
            assertTrue("tour stuck", tour() != t);
        }
        // Lets the last step's overlay finish closing before the test goes on.
        idle(1000);
    }

    private TapTargetView tour() {
        // Searches from the window's decor view, because the tour overlay is not inside the
        // fragment's own views.
        return find((ViewGroup) activity.getWindow().getDecorView(), TapTargetView.class);
    }

    /**
     * Depth-first search in child order; returns the first match among the descendants, never `g`
     * itself, or null when there is none.
     */
    private static <T extends View> T find(ViewGroup g, Class<T> type) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (type.isInstance(c)) return type.cast(c);
            if (c instanceof ViewGroup) {
                T t = find((ViewGroup) c, type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
