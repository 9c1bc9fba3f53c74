package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.LeaderBoard.FragLeaderBoard;
import com.allefen.MicroMoney.Main.LeaderBoardLeague.FragLeaderboardLeague;
import com.allefen.MicroMoney.Main.LeaderBoardSpecial.FragLeaderboardSpecial;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Quests.Quest.FragAnswer;
import com.allefen.MicroMoney.Main.Quests.Quest.FragQuest;
import com.allefen.MicroMoney.Main.Quests.Quest._FragPlayMusic;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Select.FragSelectItem;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.Presenter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;

/** Leaderboards, store, buying and the payment return. */
public class StoreBoardsTest extends PlayerFlows {

    @Test
    public void overallLeaderboardShowsOwnRowAndRanking() {
        // Opens the overall board from Main's rank box; the own row must carry the same name as
        // Main's header and a zero revenue.
        launchToMain();
        String name = text(R.id.txt_UserName);
        click(R.id.relative_Lyu_TxtRank);
        waitFor(() -> current() instanceof FragLeaderBoard && !text(R.id.txt_Self_Rank).isEmpty());
        assertEquals(name, text(R.id.txt_Self_User_Name));
        assertEquals("0 تومان ", text(R.id.txt_Self_Price));
        // The wait only covered the own row, so the podium and list rows get time to bind.
        idle(100);
        assertEquals("سارا", text(R.id.txt_Name_Gold));
        assertEquals("90,000 ", text(R.id.txt_Revenue_Gold));
        assertEquals("علی", text(R.id.txt_Name_Silver));
        assertFalse(texts(R.id.txt_User_Name).isEmpty());

        // scrolled to the end, the podium's recycled rows show their rank rows
        RecyclerView board = (RecyclerView) view(R.id.recycler_Rank);
        // Scrolling to the last position makes the list reuse holders that showed podium entries;
        // each visible child must show its single-row layout again, so no podium state leaks into
        // a recycled row.
        board.scrollToPosition(board.getAdapter().getItemCount() - 1);
        idle(100);
        for (int i = 0; i < board.getChildCount(); i++)
            assertEquals(View.VISIBLE, board.getChildAt(i).findViewById(R.id.relSingle).getVisibility());
    }

    @Test
    public void leagueBoardOfNormalGame() {
        select();
        card("موسیقی پاپ").performClick();
        idle(400);
        click(R.id.relativeBtnWinner);
        waitFor(() -> current() instanceof FragLeaderboardLeague && !text(R.id.txtAllGiftCount).isEmpty());
        // The normal game's board is fetched from leaderboard/game/1 and splits the total prize
        // among its winners.
        assertTrue(calls("leaderboard/game/1") > 0);
        assertEquals("جایزه بین برندگان تقسیم می شود", text(R.id.txtHeaderTitle));
        assertEquals("1,000,000", text(R.id.txtAllGiftCount));
        int winners = Integer.parseInt(text(R.id.txtWinCount));
        assertTrue(winners >= 3);
        // The share is the integer quotient of the total by the winner count, formatted by
        // SplitText.GetOKPrice; with 4 winners that is GetOKPrice("250000").
        assertEquals(SplitText.GetOKPrice("" + 1000000 / winners), text(R.id.txtPlayerGiftCount));
        idle(100);
        assertEquals("سارا", texts(R.id.txtUsername).get(0));
    }

    @Test
    public void specialBoardTabsAndSpendLifeForFivePoints() throws Exception {
        select();
        // One right answer in league 101 is recorded first, so the board shows an answer count of
        // 1 and the five-point button has points to take.
        scoreInSpecialLeague();
        openSpecialBoard();
        assertEquals("1", text(R.id.txtCountAnswerItem));
        assertEquals("موضوع : موسیقی", text(R.id.txtDataItem));
        // With points and lives the button opens the spend-a-life dialog; confirming it takes one
        // life (3 to 2) and the board then reloads with 0 answers.
        click(R.id.btn5Point);
        assertEquals(View.VISIBLE, view(R.id.relDialog).getVisibility());
        assertEquals("3", text(R.id.txtCountLife));
        assertEquals("استفاده از جون", text(R.id.jontxt));
        click(R.id.relBackToWinner);
        waitFor(() -> messageBox().contains("۵ امتیاز با موفقیت از شما کسر شد"));
        assertEquals(2, nValue.getGlobal().getLoginData().getLife());
        idle(1100);
        waitFor(() -> current() instanceof FragLeaderboardSpecial && "0".equals(text(R.id.txtCountAnswerItem)));

        ((TabLayout) view(R.id.tabLayout1)).getTabAt(0).view.performClick();
        // Tab 0 loads league 151's board; once its progress is gone, the five-point button is
        // hidden on that tab.
        waitFor(() -> calls("leaderboard/game/151") > 0 && view(R.id.mProgress).getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, view(R.id.btn5Point).getVisibility());
    }

    @Test
    public void specialBoardRules() throws Exception {
        // a failed reply leaves a retry; the retried reply is shown
        select();
        // Adding the path to GameServer.garbage makes its reply fail, so the board shows a retry
        // button instead of rows.
        GameServer.garbage.add("leaderboard/game/101");
        openSpecialBoard(() -> !views(activity, View.class, v -> v.getId() == R.id.btnRetry).isEmpty());
        // Cleared before the retry so the retried request gets a normal reply.
        GameServer.garbage.clear();
        activity.HideMessageBox();
        ((View) views(activity, View.class, v -> v.getId() == R.id.btnRetry).get(0).getParent()).performClick();
        waitFor(() -> !text(R.id.txtUserRank).isEmpty());
        // The count includes the failed loads and the retry, and only requests since host() took
        // its mark.
        assertEquals(3, calls("leaderboard/game/101"));

        // no point to take off
        click(R.id.btn5Point);
        // With zero points on this board the button shows a message instead of the life dialog.
        assertTrue(messageBox().contains("امتیاز شما صفر است ."));
        activity.HideMessageBox();

        // no life: the life tab of the store, whose back returns to the board
        scoreInSpecialLeague();
        while (post("session/useLife", "{}").get("success").asBoolean()) ;
        // The lives are spent directly on the server, so the running activity is torn down and
        // select() goes through launchToMain again to load the zero-life state.
        controller.pause().stop().destroy();
        select();
        openSpecialBoard();
        click(R.id.btn5Point);
        // With no lives the dialog offers buying a life, and confirming it leads to the store's
        // life tab.
        assertEquals("خرید جون", text(R.id.jontxt));
        assertEquals("0", text(R.id.txtCountLife));
        click(R.id.relBackToWinner);
        waitFor(() -> current() instanceof FragStore && !texts(R.id.txtCountHeart).isEmpty());
        idle(400);
        // txtCountTickets shows the count of the open tab's item, so on the life tab it is the
        // player's lives, 0.
        assertEquals("0", text(R.id.txtCountTickets));
        // Back from a store reached through the board returns to the special board.
        click(R.id.imgBack);
        waitFor(() -> current() instanceof FragLeaderboardSpecial && !text(R.id.txtUserRank).isEmpty());
    }

    @Test
    public void specialBoardShowsTheSelectedTab() throws Exception {
        // the previous league's reply comes last and is not drawn over the current tab's board
        select();
        openSpecialBoard();
        // GameServer.slow delays league 151's reply, so it arrives after the tab has been switched
        // back to league 101.
        GameServer.slow.add("leaderboard/game/151");
        TabLayout tabs = (TabLayout) view(R.id.tabLayout1);
        tabs.getTabAt(0).view.performClick();
        tabs.getTabAt(1).view.performClick();
        waitFor(() -> calls("leaderboard/game/101") == 3 && view(R.id.mProgress).getVisibility() != View.VISIBLE);
        // A real sleep, since the server's delay is not moved by the test's clock; the late 151
        // reply must not replace the 101 board, whose five-point button stays visible.
        Thread.sleep(1500);
        idle(100);
        assertEquals(View.VISIBLE, view(R.id.btn5Point).getVisibility());
    }

    @Test
    public void specialBoardWithoutOwnRow() throws Exception {
        select();
        // Fetches the board as the signed-in player, removes its self member and installs the
        // result as the fixed reply for that path.
        ObjectNode board = (ObjectNode) call("GET", "leaderboard/game/101", null, Presenter.get_global().getSERVER_KEY());
        board.remove("self");
        GameServer.replies.put("leaderboard/game/101", board.toString());
        // The wait looks for the topic line, since the user rank stays empty when the board has no
        // own row.
        openSpecialBoard(() -> current() instanceof FragLeaderboardSpecial && text(R.id.txtDataItem).startsWith("موضوع"));
        assertEquals(View.GONE, view(R.id.constRankUser).getVisibility());
        click(R.id.btn5Point);
        // Without a self entry the own-row box is hidden and the player counts as having zero
        // points.
        assertTrue(messageBox().contains("امتیاز شما صفر است ."));
    }

    @Test
    public void storeTabsOffersBannerAndCounts() {
        openStore();
        // Ticket offers keep the server's order; prices carry thousands separators and the
        // currency word.
        assertEquals(List.of("5", "12"), texts(R.id.txtCountTicket));
        assertEquals(List.of("5,000 تومان", "10,000 تومان"), texts(R.id.txtPriceTicket));
        assertEquals("با گردونه بلیط طلایی رایگان بگیر", text(R.id.txtGoldenDesc));
        // The dollar image opens the banner offer; it is shown on the ticket tab and gone on the
        // golden tab, where the empty-banner view appears.
        assertEquals(View.VISIBLE, view(R.id.imgMoneyDolar).getVisibility());
        // Header count per tab: 5 tickets here, then 3 lives and 2 golden tickets after switching.
        assertEquals("5", text(R.id.txtCountTickets));

        click(R.id.relExtraLife);
        idle(400);
        assertEquals("3", text(R.id.txtCountTickets));
        assertEquals(List.of("3", "10"), texts(R.id.txtCountHeart));
        click(R.id.relGoldenTicket);
        idle(400);
        assertEquals("2", text(R.id.txtCountTickets));
        assertEquals(List.of("2"), texts(R.id.txtCountGTicket));
        assertEquals(View.GONE, view(R.id.imgMoneyDolar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.txtBannerNull).getVisibility());
    }

    @Test
    public void buyOfferWithDiscountCodeOpensWebGate() {
        openStore();
        buyFirstTickets("OFF1");
        // OFF1 gives 20 percent off, so 5,000 becomes 4,000 while the full price stays shown
        // beside it.
        assertEquals("4,000 تومان", inDialog(R.id.txt_price));
        assertEquals("5,000 تومان", inDialog(R.id.txtFullPriceTicket));
        assertNotNull(((ImageView) view(R.id.mProgress_action).findViewById(R.id.image)).getColorFilter());
        Intent pay = payIntent();
        // The purchase opens the server's pay page in a browser intent, and the shop/market
        // request is never made.
        assertTrue(pay.getDataString().startsWith(server.url() + "pay/"));
        assertEquals(0, calls("shop/market"));
    }

    @Test
    public void buyDialogRules() {
        openStore();
        // a wrong code, then a length other than 4 restores the plain price
        views(activity, View.class, v -> v.getId() == R.id.relTicketItem).get(0).performClick();
        idle(400);
        // A four-letter code is checked with the server and this unknown one is rejected.
        type(R.id.edit_OffCode, "NOPE");
        waitFor(() -> inDialog(R.id.txtOnEror).equals("کد تخفیف معتبر نیست."));
        // A code of another length is not checked and puts back the plain price of 5,000.
        type(R.id.edit_OffCode, "OFF");
        assertEquals("5,000 تومان", inDialog(R.id.txt_price));
        click(R.id.rel_cancle);
        waitFor(() -> ((ViewGroup) view(R.id.RelDialog_Shop)).getChildCount() == 0);

        // an offer with a full price shows it and takes no code; the banner opens its own offer
        views(activity, View.class, v -> v.getId() == R.id.relTicketItem).get(1).performClick();
        idle(400);
        // The second offer has a full price of its own, shown as 12,000, and hides the code box.
        assertEquals("12,000تومان ", inDialog(R.id.txtFullPriceTicket));
        assertEquals(View.GONE, view(R.id.RelDialog_Shop).findViewById(R.id.rel_offBoxCode).getVisibility());
        activity.onBackPressed();
        waitFor(() -> ((ViewGroup) view(R.id.RelDialog_Shop)).getChildCount() == 0);
        click(R.id.imgMoneyDolar);
        idle(400);
        // The banner button opens the dialog for its own offer of 30 tickets.
        assertEquals("خرید 30 بلیط اضافه", inDialog(R.id.txt_title));

        // both web gates fail: the button offers a retry and nothing opens
        GameServer.garbage.add("shop/buy");
        click(R.id.mProgress_action);
        // Two shop/buy requests are made when the first reply fails; with both failing no activity
        // is started and the store stays in front.
        waitFor(() -> calls("shop/buy") == 2);
        idle(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(current() instanceof FragStore);
    }

    @Test
    public void paymentReturnThroughDeepLink() throws Exception {
        openStore();
        buyFirstTickets("");
        // The gate URL is requested directly, as the browser would, before the app learns the
        // result.
        pay(payIntent());
        // The query carries status, type and quantity; a true status for 5 tickets shows the
        // success message and raises the ticket count from 5 to 10.
        returnFromPayment("status=true&type=ticket&quantity=5");
        waitFor(() -> current() instanceof FragStore && !texts(R.id.txtPriceTicket).isEmpty());
        idle(400);
        assertTrue(messageBox().contains("خرید 5  بلیط  با موفقیت انجام شد"));
        assertTrue(messageBox().contains("ثبت نام"));
        assertEquals("10", text(R.id.txtCountTickets));
    }

    @Test
    public void lifeGoldenAndFailedPayments() throws Exception {
        launchToMain();
        // A successful return opens the store on the tab of the bought item; a false status shows
        // the failure message instead.
        returnFromPayment("status=true&type=life&quantity=3");
        waitFor(() -> current() instanceof FragStore && !texts(R.id.txtCountHeart).isEmpty());
        assertTrue(messageBox().contains("خرید 3   جون اضافه  با موفقیت انجام شد"));
        returnFromPayment("status=true&type=golden&quantity=2");
        waitFor(() -> current() instanceof FragStore && !texts(R.id.txtCountGTicket).isEmpty());
        assertTrue(messageBox().contains("خرید 2 بلیط طلایی  با موفقیت انجام شد"));
        returnFromPayment("status=false&type=ticket&quantity=5");
        assertTrue(messageBox().contains("پرداخت با موفقیت انجام نشد"));
    }

    @Test
    public void oneLifeBoughtInAGameContinuesIt() throws Exception {
        select();
        while (post("session/useLife", "{}").get("success").asBoolean()) ;
        // With every life spent, the second press of the life button brings the in-game shop
        // dialog.
        play(card("موسیقی پاپ"));
        answer("ابی");
        click(R.id.Lyu_Btn_Life);
        answer("۱۳۸۰");
        click(R.id.Lyu_Btn_Life);
        waitFor(() -> view(R.id.RelDialog_Shop).getVisibility() == View.VISIBLE && inDialog(R.id.txt_title).startsWith("جون اضافه نداری"));
        buyIn(R.id.RelDialog_Shop);
        pay(payIntent());
        // The oneLife return sends the player back into the music question while the stored life
        // count stays 0.
        returnFromPayment("status=true&type=oneLife&quantity=1");
        waitFor(() -> current() instanceof _FragPlayMusic);
        assertEquals(0, nValue.getGlobal().getLoginData().getLife());
    }

    @Test
    public void speedyLifeBoughtGivesTheSecondChance() throws Exception {
        select();
        while (post("session/useLife", "{}").get("success").asBoolean()) ;
        // speedyTimeOut lets the round run out, and the end dialog offers a second chance for a
        // life.
        speedyTimeOut("لیگ سرعتی");
        assertEquals("جون اضافه بده و به بازی برگرد", text(R.id.txtSecondChance));
        click(R.id.relChance);
        waitFor(() -> view(R.id.RelDialog_speedyShop).getVisibility() == View.VISIBLE);
        buyIn(R.id.RelDialog_speedyShop);
        pay(payIntent());
        returnFromPayment("status=true&type=speedy&quantity=1");
        waitFor(() -> current() instanceof FragSpeedy);
        // By the time the speedy game resumes, speedyExtraTime has been requested twice since
        // host().
        assertEquals(2, calls("session/speedyExtraTime"));
    }

    @Test
    public void vipSpinBoughtOnTheWheel() throws Exception {
        launchToMain();
        // A spin made on the server beforehand uses the free turn, so the wheel's button offers
        // VIP instead of spinning.
        post("roll/do", "{}");
        click(R.id.linWheel);
        waitFor(() -> current() instanceof FragRoll && "خرید VIP".equals(text(R.id.btnRotate)));
        click(R.id.btnRotate);
        waitFor(() -> view(R.id.RelDialog_rollShop).getVisibility() == View.VISIBLE);
        buyIn(R.id.RelDialog_rollShop);
        pay(payIntent());
        returnFromPayment("status=true&type=rollvip&quantity=1");
        // After the rollvip return the button spins again and the shop dialog is hidden.
        waitFor(() -> current() instanceof FragRoll && "بچرخون".equals(text(R.id.btnRotate)));
        assertEquals(View.GONE, view(R.id.RelDialog_rollShop).getVisibility());
    }
}

/** What a player does on the way to the store, boards, games and rewards (shared with RewardsTest). */
abstract class PlayerFlows extends AppTestBase {
    /**
     * Size of server.calls when the test began; calls() counts only entries after it.
     */
    int mark;

    /** Main, the welcome box closed. */
    @Override
    protected MainActivity launchToMain() {
        super.launchToMain();
        // Main opens with a welcome message box, closed here so helpers reach the screen beneath.
        activity.HideMessageBox();
        return activity;
    }

    /**
     * Host: frames are drawn only as the test moves the clock (a running animation would move it itself);
     * every sound plays for 10 s, a question's audio is ready after 3 s (its listeners are set after
     * prepareAsync on another thread), the app's own sounds at once. The tours of Main, the select and
     * free screens are done.
     */
    @Before
    public void host() {
        mark = server.calls.size();
        ShadowChoreographer.setPaused(true);
        Set<DataSource> audio = new HashSet<>();
        // The seven question sounds are matched by their DataSource built from the server's audio
        // URLs.
        for (int i = 1; i <= 7; i++) audio.add(DataSource.toDataSource(server.url() + "audio/" + i + ".wav"));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, audio.contains(ds) ? 3000 : 0));
        toursSeen();
    }

    /** How many times this test asked the server for this path. */
    long calls(String path) {
        // Counts over a copy taken once, so requests added while counting are not included.
        List<String> all = new ArrayList<>(server.calls);
        // With mark 12 and 20 recorded calls, only entries 12 to 19 are checked.
        return all.subList(mark, all.size()).stream().filter(path::equals).count();
    }

    void openStore() {
        launchToMain();
        click(R.id.btnStore);
        // Ready once ticket prices are listed; the tab then gets 400 ms to settle.
        waitFor(() -> current() instanceof FragStore && !texts(R.id.txtPriceTicket).isEmpty());
        idle(400);
    }

    /** Opens the 5-ticket offer, enters the code (or none) and presses buy. */
    void buyFirstTickets(String code) {
        views(activity, View.class, v -> v.getId() == R.id.relTicketItem).get(0).performClick();
        idle(400);
        // The first visible offer must be the 5-ticket one; this title check fails if the order
        // changes.
        assertEquals("خرید 5 بلیط اضافه ", inDialog(R.id.txt_title));
        // An empty code skips typing, so the plain price is paid.
        if (!code.isEmpty()) {
            type(R.id.edit_OffCode, code);
            // Waits for the server to accept the code before buy is pressed.
            waitFor(() -> inDialog(R.id.txtOnEror).equals("20 درصد تخفیف گرفتی!"));
        }
        click(R.id.mProgress_action);
    }

    void buyIn(int dialog) {
        // The caller then waits for the gate with payIntent().
        view(dialog).findViewById(R.id.mProgress_action).performClick();
        idle(50);
    }

    String inDialog(int id) {
        // Looks only inside the store's dialog container, so a view with the same id elsewhere is
        // not matched; an id missing there throws.
        return ((TextView) view(R.id.RelDialog_Shop).findViewById(id)).getText().toString();
    }

    /** The web gate the app opened (billing stand-in unpaid). */
    Intent payIntent() {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so a later call sees the next
        // one.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        return pay;
    }

    /** The player pays on the gate's page in the browser. */
    static void pay(Intent gate) throws Exception {
        // Opening and closing the stream sends the GET the browser would; the page is not read.
        new URL(gate.getDataString()).openStream().close();
    }

    void returnFromPayment(String query) throws Exception {
        // ParamsActivity is started from the deep link as the browser would start it, and setup()
        // takes it through create, start and resume.
        ParamsActivity p = Robolectric.buildActivity(ParamsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("micromoney://payment?" + query))).setup().get();
        idle(100);
        Intent back = shadowOf(p).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // It must forward to MainActivity and finish itself.
        assertTrue(p.isFinishing());
        // the running MainActivity, which got the result, comes forward: no new one over it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
    }

    void select() {
        launchToMain();
        click(R.id.btnPlay);
        // Ready once at least one league card is shown.
        waitFor(() -> current() instanceof FragSelect && !views(activity, View.class, v -> v.getId() == R.id.relContent).isEmpty());
    }

    /** A normal game's card, the day list scrolled down to it. */
    View card(String title) {
        ((RecyclerView) view(R.id.rvBase)).scrollToPosition(2);
        // Item views exist only once the list has bound them after the scroll.
        waitFor(() -> !views(activity, FragSelectItem.class, v -> true).isEmpty());
        // get(0) throws if no visible card has this title.
        return views(activity, FragSelectItem.class, v -> ((TextView) v.findViewById(R.id.txt_label)).getText().toString().equals(title))
                .get(0).findViewById(R.id.Relitem);
    }

    /** Starts the game of this card or league once its rules are accepted. */
    void play(View card) {
        card.performClick();
        idle(100);
        // A shown rules panel is accepted first; otherwise start is pressed at once.
        if (view(R.id.linRules).getVisibility() == View.VISIBLE) click(R.id.frameAccept);
        click(R.id.relativeBtnStart);
    }

    /** Plays a speedy league until its time is up. */
    void speedyTimeOut(String name) {
        play(league(name));
        waitFor(() -> current() instanceof FragSpeedy);
        // 61 s of test clock, enough for the round's time to run out.
        idle(61000);
        waitFor(() -> current() instanceof FragSpeedDialog);
    }

    /** A league's card on the select screen. */
    View league(String name) {
        return views(activity, View.class, v -> v.getId() == R.id.relContent
                && ((TextView) v.findViewById(R.id.txtTitle)).getText().toString().equals(name)).get(0);
    }

    /** Listens to the question, then picks the option with this text. */
    void answer(String option) {
        waitFor(() -> {
            // Each pass presses the music screen's next button once it shows, so the question
            // follows the audio, which is ready after 3 s.
            if (current() instanceof _FragPlayMusic && view(R.id.next).getVisibility() == View.VISIBLE) view(R.id.next).performClick();
            // option() gives 0 when no option matches, which keeps the wait going.
            return current() instanceof FragQuest && option(option) != 0;
        });
        view(option(option)).performClick();
        waitFor(() -> current() instanceof FragAnswer);
    }

    int option(String text) {
        // Returns the id of the first of the four option views whose text equals this one exactly.
        for (int id : new int[]{R.id.txt_first_question, R.id.txt_second_question, R.id.txt_third_question, R.id.txt_forth_question})
            if (text(id).equals(text)) return id;
        return 0;
    }

    /** Opens the special league's board from the select screen's league dialog. */
    void openSpecialBoard() {
        openSpecialBoard(() -> current() instanceof FragLeaderboardSpecial && !text(R.id.txtUserRank).isEmpty());
    }

    void openSpecialBoard(BooleanSupplier shown) {
        // The league card opens a dialog whose winner button opens the board.
        league("لیگ ویژه").performClick();
        idle(400);
        click(R.id.relativeBtnWinner);
        // Callers pass their own readiness test when the rank may stay empty, as with a failed or
        // self-less reply.
        waitFor(shown);
    }

    /** One right answer in the special league (101), straight to the server as the player. */
    void scoreInSpecialLeague() throws Exception {
        // The session id from the reply feeds the question and answer requests.
        long s = post("session/new", "{\"id\":101}").get("session").asLong();
        post("session/getQuestion", "{\"session\":" + s + "}");
        // getQuestion's reply is not read; the answer id is sent as given.
        post("session/checkQuestion", "{\"session\":" + s + ",\"answerId\":12}");
    }

    /** A request to the stand-in server as the signed-in player (test setup only). */
    static JsonNode post(String path, String json) throws Exception {
        // Uses the key the app holds after sign-in, so this only works after launchToMain.
        return call("POST", path, json, Presenter.get_global().getSERVER_KEY());
    }

    /** Texts of the shown views with this id, in layout order. */
    List<String> texts(int id) {
        List<String> r = new ArrayList<>();
        // Only shown views are read, since collect() skips hidden subtrees.
        for (TextView t : views(activity, TextView.class, v -> v.getId() == id)) r.add(t.getText().toString());
        return r;
    }

    /** The shown views of this type that pass the test, in layout order. */
    static <T extends View> List<T> views(Activity a, Class<T> type, Predicate<T> p) {
        List<T> r = new ArrayList<>();
        collect(a.getWindow().getDecorView(), type, p, r);
        return r;
    }

    static <T extends View> void collect(View v, Class<T> type, Predicate<T> p, List<T> r) {
        // A view that is not VISIBLE is skipped with all its children, even a child that is itself
        // visible.
        if (v.getVisibility() != View.VISIBLE) return;
        // The predicate is only run on views of the requested type.
        if (type.isInstance(v) && p.test(type.cast(v))) r.add(type.cast(v));
        // Depth-first in child order, which gives the layout order the helpers rely on.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, p, r);
    }
}
