/*
 * Drives the app under Robolectric against GameServer to check the wallet screen and its payout,
 * conversion and history flows, plus the settings, FAQ, rules, intro, support chat, friends and
 * free-reward screens. Each test starts as a returning player, then clicks and types through the
 * views and polls until the shown text or the current fragment matches. GameServer records every
 * request path in server.calls, and the index taken in @Before lets called() see only this test's
 * requests. Failures are forced through GameServer's static garbage, replies and rollDaily
 * switches. These are shared beyond a single test, so the tests here that set them clear or
 * restore them afterwards.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Faq.FragFaq;
import com.allefen.MicroMoney.Main.Others.FragSetting;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Intro.FragIntro;
import com.allefen.MicroMoney.Main.Others.Messanger.FragMessanger;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Others.Rule.FragRule;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Wallet.FragWallet;
import com.allefen.MicroMoney.Main.Wallet.History.FragWalletHistory;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

public class WalletOthersTest extends AppTestBase {
    /**
     * Size of server.calls when this test began; called() searches only the entries from here on.
     */
    private int from;

    /** A returning player: the tours and the welcome dialog were seen. */
    @Before
    public void returning() {
        toursSeen();
        mLocalData.SetDialogIds(RuntimeEnvironment.getApplication(), "1");
        from = server.calls.size();
    }

    private boolean called(String path) {
        // Iterating a view of a Collections.synchronizedList must hold the list's lock, because
        // GameServer adds to it from its own threads.
        synchronized (server.calls) {
            // Paths are matched whole, as GameServer records them with the leading "/api/"
            // removed: for example "wallet/reqPay", or "/get" for the text ad's "//get".
            return server.calls.subList(from, server.calls.size()).contains(path);
        }
    }

    /** All text shown on screen (the views that are visible). */
    private String shown() {
        StringBuilder sb = new StringBuilder();
        collectShown(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collectShown(View v, StringBuilder sb) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        // EditTexts and Buttons are TextViews too, so their text is collected as well.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectShown(((ViewGroup) v).getChildAt(i), sb);
    }

    private void waitShown(String s) {
        waitFor(() -> shown().contains(s));
    }

    /**
     * Back dismisses the open message box. Waiting until the box is empty keeps the next click
     * from landing on it.
     */
    private void closeBox() {
        activity.onBackPressed();
        waitFor(() -> messageBox().isEmpty());
    }

    private void openWallet() {
        launchToMain();
        click(R.id.relative_Lyu_TxtRevenue);
        // The wait covers the currency suffix as well as the fragment, so callers read the revenue
        // field only after it has been filled.
        waitFor(() -> current() instanceof FragWallet && text(R.id.txt_Revenue).endsWith("تومان"));
    }

    private void openSettings() {
        launchToMain();
        click(R.id.btnSetting);
        waitFor(() -> current() instanceof FragSetting && view(R.id.relSocial).getVisibility() == View.VISIBLE);
    }

    private String hint(int id) {
        // String.valueOf turns a missing hint into "null", so the waits in register() keep polling
        // instead of throwing.
        return String.valueOf(((TextView) view(id)).getHint());
    }

    /** Name, mobile and code steps of the registration dialog. */
    private void register() {
        waitFor(() -> activity.findViewById(R.id.editPhoneNumber) != null);
        // One field takes the name, then the mobile, then the code. Each next step is recognised
        // by the hint the field shows.
        type(R.id.editPhoneNumber, "سارا");
        click(R.id.okBg);
        waitFor(() -> hint(R.id.editPhoneNumber).equals("شماره موبایل"));
        // 1000000 + nextInt(8999999) falls in 1000000..9999998, which is always seven digits, so
        // the mobile has eleven. Because it is random, byMobile finds no existing player, and
        // user/validate registers this guest instead of logging in as someone else.
        String mobile = "0912" + (1000000 + new java.util.Random().nextInt(8999999));
        type(R.id.editPhoneNumber, mobile);
        click(R.id.okBg);
        waitFor(() -> hint(R.id.editPhoneNumber).equals("کد فعالسازی"));
        // lastCode reads the code GameServer stored for this mobile at user/login or
        // user/sendCode. user/validate removes it once it matches.
        type(R.id.editPhoneNumber, GameServer.lastCode(mobile));
        click(R.id.okBg);
        waitFor(() -> current() instanceof Main && text(R.id.txt_UserName).equals("سارا"));
    }

    @Test
    public void walletShowsBalanceCountsAndTextAd() {
        openWallet();
        // 6,000 is the start money that newPlayer grants, shown with a thousands comma.
        assertEquals("6,000 تومان", text(R.id.txt_Revenue));
        waitFor(() -> text(R.id.txtCountTicket).equals("5"));
        assertEquals("2", text(R.id.txtCountTicket_gold));
        assertEquals("3", text(R.id.txtCountLife));
        waitFor(() -> text(R.id.txtAd).equals("بلیط رایگان با دیدن ویدیو"));
        assertTrue(called("/get"));
        click(R.id.RelBanners);
        waitFor(() -> called("/click") && current() instanceof FragFree);
    }

    @Test
    public void payoutToCard() {
        openWallet();
        // Fifteen digits are refused by the app before any request is sent. GameServer would also
        // refuse a card shorter than 16 characters.
        type(R.id.edit_Code, "603799123456789");
        click(R.id.Lyu_Btn_Send);
        assertTrue(messageBox().contains("لطفا شماره کارت خود را به صورت صحیح وارد کنید!"));
        assertFalse(called("wallet/reqPay"));
        closeBox();
        // Sixteen digits pass. GameServer stores the payout, writes the whole balance to history
        // as a negative entry and sets the money to 0, which gives the "0 تومان" below.
        type(R.id.edit_Code, "6037991234567890");
        click(R.id.Lyu_Btn_Send);
        waitFor(() -> messageBox().contains("درخواست واریز ثبت شد."));
        assertEquals("0 تومان", text(R.id.txt_Revenue));
        // a guest is then offered registration
        waitFor(() -> ((ViewGroup) view(R.id.relRegisteryDialog)).getChildCount() == 1 && messageBox().isEmpty());
    }

    @Test
    public void convertBalanceIntoTicket() {
        openWallet();
        click(R.id.changeTicket);
        // The offer text comes from conversions(): the ticket rate is at most the 6,000 balance.
        // Converting then takes tickets from 5 to 6 and the balance from 6,000 − 1,000 to 5,000.
        assertTrue(messageBox().contains("1000 تومان از موجودی به یک بلیط تبدیل شود؟"));
        click(R.id.rel_action);
        waitFor(() -> text(R.id.txtCountTicket).equals("6") && text(R.id.txt_Revenue).startsWith("5,000 تومان"));
        assertTrue(called("wallet/reqConvert"));
    }

    @Test
    public void walletHistoryTabs() {
        openWallet();
        type(R.id.edit_Code, "6037991234567890");
        click(R.id.Lyu_Btn_Send);
        waitFor(() -> ((ViewGroup) view(R.id.relRegisteryDialog)).getChildCount() == 1 && messageBox().isEmpty());
        click(R.id.rel_History);
        // "هدیه ورود" is the start-money entry written by newPlayer, and "درخواست واریز" is the
        // entry added by reqPay. The second tab lists payments, whose description carries the card
        // number.
        waitFor(() -> current() instanceof FragWalletHistory && shown().contains("هدیه ورود"));
        assertTrue(shown().contains("درخواست واریز"));
        ((TabLayout) view(R.id.tabLayout_frag_history)).getTabAt(1).select();
        waitShown("واریز به کارت 6037991234567890");
    }

    @Test
    public void payoutErrorGivesTheSendButtonBack() {
        openWallet();
        // Garbage makes reqPay answer "<html>down", which is not JSON, so the app shows its
        // parse-error message. The set is emptied before the retry so that the second send can
        // succeed.
        GameServer.garbage.add("wallet/reqPay");
        type(R.id.edit_Code, "6037991234567890");
        click(R.id.Lyu_Btn_Send);
        waitFor(() -> messageBox().contains("خطا در تشخیص داده دریافتی"));
        closeBox();
        GameServer.garbage.clear();
        idle(600);
        assertEquals(View.VISIBLE, view(R.id.Lyu_Btn_Send).findViewById(R.id.btnRetry).getVisibility());
        assertTrue(view(R.id.Lyu_Btn_Send).isClickable());
        click(R.id.Lyu_Btn_Send);
        waitFor(() -> messageBox().contains("درخواست واریز ثبت شد."));
    }

    @Test
    public void walletHistoryFailuresRetry() {
        openWallet();
        // a history reply without success, then a payments history that fails: each offers a retry
        GameServer.replies.put("wallet/history", "{\"success\":false}");
        GameServer.garbage.add("wallet/paymentsHistory");
        click(R.id.rel_History);
        waitFor(() -> current() instanceof FragWalletHistory && retryShown());
        // Once replies is cleared, wallet/history succeeds, but paymentsHistory still answers
        // garbage, so the retry control appears a second time.
        GameServer.replies.clear();
        idle(600);
        click(R.id.mProgress);
        waitFor(() -> called("wallet/paymentsHistory") && retryShown());
        // Only after garbage is cleared do both requests succeed, and the start-money entry is
        // listed.
        GameServer.garbage.clear();
        idle(600);
        click(R.id.mProgress);
        waitShown("هدیه ورود");
    }

    @Test
    public void walletRefusals() {
        openWallet();
        // the server refuses a payout below its minimum; an offer without a button text only shows its message
        type(R.id.edit_Code, "6037991234567890");
        click(R.id.Lyu_Btn_Send);
        waitFor(() -> ((ViewGroup) view(R.id.relRegisteryDialog)).getChildCount() == 1 && messageBox().isEmpty());
        // This closes the registration offer that follows the first payout. The balance is now 0,
        // so the second send gets GameServer's under-minimum refusal; the asserted text shows
        // minPay is 5000 here.
        activity.onBackPressed();
        click(R.id.Lyu_Btn_Send);
        waitFor(() -> messageBox().contains("موجودی کمتر از 5000 تومان است"));
        closeBox();
        // At a balance of 0, conversions() gives the golden offer an empty btnText, so the app
        // only shows the message and sends no wallet/reqConvert.
        click(R.id.changeTicketGolden);
        assertTrue(messageBox().contains("برای تبدیل حداقل 3000 تومان موجودی لازم است."));
        assertFalse(called("wallet/reqConvert"));
    }

    @Test
    public void walletLoadErrorRetries() {
        openFailingThenRetry("wallet/get", R.id.relative_Lyu_TxtRevenue, FragWallet.class);
        waitFor(() -> text(R.id.txt_Revenue).equals("6,000 تومان"));
    }

    @Test
    public void faq() {
        openSettings();
        click(R.id.btn_faq);
        waitFor(() -> current() instanceof FragFaq && shown().contains("چطور بازی کنم؟"));
        assertTrue(shown().contains("تا سه روز کاری پس از درخواست."));
        activity.onBackPressed();
        waitFor(() -> current() instanceof FragSetting);
    }

    @Test
    public void rules() {
        openSettings();
        click(R.id.btn_rule);
        waitFor(() -> current() instanceof FragRule && shown().contains("شرکت در بازی"));
        assertTrue(shown().contains("هر بازی یک بلیط می خواهد."));
    }

    @Test
    public void intro() {
        launchToMain();
        click(R.id.btnInfo);
        waitFor(() -> current() instanceof FragIntro && shown().contains("گوش کن"));
        assertTrue(shown().contains("گزینه درست را بزن."));
    }

    @Test
    public void settingsAndLinks() {
        openSettings();
        assertEquals(nValue.getGlobal().getLoginData().getName(), text(R.id.txtUserName));
        assertEquals("6,000 تومان", text(R.id.txtIncome));
        // Each click must start exactly one ACTION_VIEW activity, because assertOpened takes
        // started intents in order.
        click(R.id.imgInstagram);
        assertOpened("http://www.instagram.com/sample_account");
        click(R.id.imgTelegram);
        assertOpened("http://telegram.me/sample_account");
        click(R.id.HarimKhososi);
        assertOpened("https://api.app.example/privacy_policy.html");
    }

    private void assertOpened(String url) {
        // getNextStartedActivity removes the intent from Robolectric's queue and returns null when
        // nothing was started, so a click that opens nothing fails on the next line.
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    @Test
    public void supportChat() {
        openSettings();
        click(R.id.btn_messanger);
        waitFor(() -> current() instanceof FragMessanger && shown().contains("سلام! سوالی داشتی همین جا بپرس."));
        type(R.id.ed_messageing, "سلا");
        // Four letters are refused by the app itself; GameServer's support/add checks no length.
        click(R.id.btnSendMessage);
        assertTrue(messageBox().contains("متن پیام خیلی کوتاه است"));
        closeBox();
        view(R.id.ed_messageing).requestFocus();
        shadowOf(activity).setCurrentFocus(view(R.id.ed_messageing));
        type(R.id.ed_messageing, "جایزه ام کی واریز می شود؟");
        click(R.id.btnSendMessage);
        // The field clears at once. The test then waits for support/add to be recorded and the
        // send button to be clickable again before the message shows.
        assertEquals("", text(R.id.ed_messageing));
        waitFor(() -> called("support/add") && view(R.id.btnSendMessage).isClickable());
        waitShown("جایزه ام کی واریز می شود؟");
    }

    @Test
    public void recycledChatRowShowsAnImageMessage() throws Exception {
        openSettings();
        String auth = "Bearer " + mLocalData.getToken(activity);
        // Posting directly with the stored token puts an image URL first (img/ paths are answered
        // with a PNG), then twelve text messages, so the image row is reached only by scrolling up
        // from message 12.
        call("POST", "support/add", "{\"text\":\"" + server.url() + "img/ad.png\"}", auth);
        for (int i = 1; i <= 12; i++) call("POST", "support/add", "{\"text\":\"پیام شماره " + i + "\"}", auth);
        click(R.id.btn_messanger);
        waitFor(() -> current() instanceof FragMessanger && shown().contains("پیام شماره 12"));
        RecyclerView rv = (RecyclerView) view(R.id.message_rv);
        // scrolling up to the image message binds rows that showed text messages to it
        for (int step = 0; step < 20; step++) {
            // Each 150 px step up rebinds recycled rows. In every user row on screen, the image
            // must be visible exactly when the text is gone, so a row reused from a text message
            // cannot keep the wrong view visible.
            rv.scrollBy(0, -150);
            idle(20);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (row.findViewById(R.id.relMsgUser).getVisibility() != View.VISIBLE) continue;
                boolean image = row.findViewById(R.id.txtMsgUser).getVisibility() == View.GONE;
                assertEquals(image ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgPhoto).getVisibility());
            }
        }
        // The welcome message that newPlayer puts first in the player's list is visible, so the
        // scroll reached the top.
        assertTrue(shown().contains("سلام! سوالی داشتی همین جا بپرس."));
    }

    @Test
    public void friendsReferralCode() {
        launchToMain();
        click(R.id.btnFriends);
        // GameServer builds the code as "R" + (10000 + id), for example id 101 gives "R10101", so
        // six characters mean the ref reply is shown.
        waitFor(() -> current() instanceof FragFriends && text(R.id.txt_code_moaref_label).length() == 6);
        assertTrue(text(R.id.txt_info).contains("هر دوستی"));
        String code = text(R.id.txt_code_moaref_label);
        click(R.id.img_bottom_panel);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, and the share text must contain the code.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // a friend, a new guest, must register before entering the inviter's code
        controller.pause().stop().destroy();
        // With an empty token, the next launch starts as a different player from the one whose
        // code was copied.
        mLocalData.SetToken(activity, "");
        launchToMain();
        click(R.id.btnFriends);
        waitFor(() -> current() instanceof FragFriends && text(R.id.txt_code_moaref_label).length() == 6);
        type(R.id.txtNumberLife, code);
        assertTrue(messageBox().contains("اول باید ثبت نام کنی"));
        click(R.id.rel_action);
        register();
        click(R.id.btnFriends);
        waitFor(() -> current() instanceof FragFriends && text(R.id.txt_code_moaref_label).length() == 6);
        // Codes start at "R" + (10000 + id) with id above 100, so "R00000" matches no player.
        // invite() then fails and the typed text is left for correction.
        type(R.id.txtNumberLife, "R00000");
        waitFor(() -> messageBox().contains("کد معرف معتبر نیست."));
        assertEquals("R00000", text(R.id.txtNumberLife));
        closeBox();
        // The real code now succeeds: invite() gives this player and the inviter a life each, and
        // the field is cleared.
        type(R.id.txtNumberLife, code);
        waitFor(() -> messageBox().contains("کد معرف ثبت شد و یک جون گرفتی!"));
        assertEquals("", text(R.id.txtNumberLife));
    }

    @Test
    public void freeRewardsScreen() {
        launchToMain();
        click(R.id.btnFree);
        // The 3 is the video goal from video() ("all" 3). The 5 is the game-session goal in
        // gift/list ("all" 5).
        waitFor(() -> current() instanceof FragFree && shown().contains("3 ویدیو ببین و بلیط رایگان بگیر"));
        assertTrue(shown().contains("5 بار بازی کن و جون اضافه بگیر"));
        waitShown("برنامه نمونه");
        click(R.id.btnClick);
        // The ad's link points at the server's "page" path, which answers a small HTML page.
        assertEquals(server.url() + "page", shadowOf(activity).getNextStartedActivity().getDataString());
        waitFor(() -> text(R.id.prizeTimer).equals("دریافت جایزه"));
        click(R.id.relbtnPrize);
        waitFor(() -> messageBox().contains("گنج روزانه: یک بلیط گرفتی!"));
        idle(1000);
        // Claiming sets giftAt 86,400,000 ms ahead, so about a second later roughly 86,399 s
        // remain and the timer reads 23:59:xx.
        assertTrue(text(R.id.prizeTimer).startsWith("23:59"));
        closeBox();
        click(R.id.RelGoToFriends);
        waitFor(() -> current() instanceof FragFriends);
        activity.onBackPressed();
        waitFor(() -> current() instanceof FragFree && activity.findViewById(R.id.relGoTOWheel) != null);
        click(R.id.relGoTOWheel);
        waitFor(() -> current() instanceof FragRoll);
    }

    @Test
    public void oneRowListsAllAdsAndALinkNoAppOpensIsHarmless() {
        launchToMain();
        click(R.id.btnFree);
        waitFor(() -> current() instanceof FragFree && shown().contains("برنامه دوم"));
        RecyclerView rows = (RecyclerView) view(R.id.Recycler);
        // the base row and one row that lists both ads; no empty rows after it
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView ads = rows.getChildAt(1).findViewById(R.id.Recycler);
        assertEquals(2, ads.getAdapter().getItemCount());
        // no app on this device handles the second ad's store link
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that no activity resolves. The assertion below requires this click to leave the app on
        // FragFree.
        ads.getChildAt(1).findViewById(R.id.btnClick).performClick();
        assertTrue(current() instanceof FragFree);
    }

    @Test
    public void freeScreenGiftRules() {
        launchToMain();
        click(R.id.btnFree);
        waitFor(() -> current() instanceof FragFree && text(R.id.prizeTimer).equals("دریافت جایزه"));
        click(R.id.relbtnPrize);
        waitFor(() -> messageBox().contains("گنج روزانه: یک بلیط گرفتی!"));
        closeBox();
        // a second claim the same day is refused
        click(R.id.relbtnPrize);
        // giftSec is still close to a day, so dailyGift/get answers success false.
        waitFor(() -> messageBox().contains("بعد اینکه زمان گنج روزانه تموم شد"));
        closeBox();
        // "play N times" goes to game selection
        click(R.id.relwatch);
        waitFor(() -> current() instanceof FragSelect);
        // a player who may not roll sees the gift disabled
        GameServer.rollDaily = false;
        // rollDaily is static and is read by every loginData reply, so the finally block restores
        // it whatever the assertions do.
        try {
            activity.onBackPressed();
            waitFor(() -> current() instanceof FragFree && text(R.id.prizeTimer).equals("غیرفعال"));
            // An alpha of 0.6 is the disabled look of the gift items.
            assertEquals(0.6f, view(R.id.linItems).getAlpha(), 0.01f);
        } finally {
            GameServer.rollDaily = true;
        }
    }
}
