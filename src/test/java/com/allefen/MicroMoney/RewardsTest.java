/*
 * Robolectric tests of rewards: gift codes on the free screen, rewarded video started from four
 * places (the free screen, the result after a wrong answer, the speedy second chance, and a
 * `#video` route), failing video requests, and the lucky wheel's spin, sound, prize and VIP offer.
 * `GameServer.garbage` marks an endpoint so that its reply makes the client's request fail, and
 * the counts from `calls` show which endpoints the client reached.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Quests.Quest._FragPlayMusic;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.MicroMoney.Main.Video.FragDialogVideo;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.nValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServer;

/** Gift codes, rewarded video from its four places, the lucky wheel. */
public class RewardsTest extends PlayerFlows {

    @Test
    public void redeemGiftCode() {
        openFree();
        // A valid code raises the tickets to 7 and clears the input field.
        redeem("GIFT01");
        waitFor(() -> messageBox().contains("جایزه کد هدیه اضافه شد!"));
        assertEquals(7, nValue.getGlobal().getLoginData().getTicket());
        assertEquals("", text(R.id.ed_gifCode));
    }

    @Test
    public void redeemRules() {
        openFree();
        // A four-character code is refused before any request, so `redeem/use` is never called.
        redeem("GIFT");
        assertTrue(messageBox().contains("کد وارد شده باید به صورت ۶ رقمی وارد شود"));
        assertEquals(0, calls("redeem/use"));
        redeem("GIFT02");
        waitFor(() -> messageBox().contains("جایزه کد هدیه اضافه شد!"));
        // The same code a second time is refused, and life stays at 4, so the reward was given
        // only once.
        redeem("GIFT02");
        waitFor(() -> messageBox().contains("کد معتبر نیست یا قبلا استفاده شده."));
        assertEquals(4, nValue.getGlobal().getLoginData().getLife());
        // A failed reply shows the connection error, clears the field and leaves the submit button
        // visible for another try.
        GameServer.garbage.add("redeem/use");
        redeem("GIFT01");
        waitFor(() -> messageBox().contains("خطا در برقراری اتصال، اینترنت خود را بررسی کنید"));
        assertEquals("", text(R.id.ed_gifCode));
        assertEquals(View.VISIBLE, view(R.id.btnSubmitRefer).getVisibility());
    }

    @Test
    public void rewardedVideoFromTheFreeScreen() {
        openFree();
        click(R.id.relWatchVideo);
        // Progress "1" after `video/watchVideo` shows the watched video was counted.
        waitFor(() -> calls("video/watchVideo") > 0 && "1".equals(text(R.id.txtProgressCurrent)));
        assertTrue(calls("video/checkVideo/free") > 0);
        assertEquals(View.VISIBLE, view(R.id.txtBlockVideo).getVisibility());
        assertTrue(view(R.id.relWatchVideo).isClickable());
        assertTrue(current() instanceof FragFree);
    }

    @Test
    public void videoFromTheAnswerResult() {
        select();
        play(card("موسیقی پاپ"));
        answer("شادمهر");
        // After a wrong answer, the retry button on the lost-life result offers a video to
        // continue.
        assertEquals("دیدن ویدیو و ادامه", ((TextView) view(R.id.Lyu_Btn_Life).findViewById(R.id.btnRetry)).getText().toString());
        click(R.id.Lyu_Btn_Life);
        waitFor(() -> current() instanceof _FragPlayMusic);
        assertTrue(calls("video/checkVideo/try") > 0 && calls("video/watchVideo") > 0);
    }

    @Test
    public void videoForTheSpeedySecondChance() {
        select();
        // The speedy game runs out of time, which shows the second-chance offer.
        speedyTimeOut("سرعتی ویدیویی");
        assertEquals("ویدئو ببین و دوباره به بازی برگرد", text(R.id.txtSecondChance));
        click(R.id.relChance);
        waitFor(() -> current() instanceof FragSpeedy);
        assertTrue(calls("video/checkVideo/speedy") > 0 && calls("video/watchVideo") > 0);
    }

    @Test
    public void videoDialogFromAServerAction() {
        launchToMain();
        // The `#video` route opens the free screen with the video dialog, and the watched video
        // gives one ticket, 5 to 6.
        Setting.WhereGo("#video");
        waitFor(() -> current() instanceof FragFree && messageBox().contains("یک بلیط هدیه گرفتی!"));
        assertTrue(calls("video/checkVideo/dialog") > 0 && calls("video/watchVideo") > 0);
        assertEquals(6, nValue.getGlobal().getLoginData().getTicket());
    }

    @Test
    public void videoRequestFailures() {
        openFree();
        // With `video/checkVideo/free` failing, the error box shows, the button stays clickable,
        // and no video is played.
        GameServer.garbage.add("video/checkVideo/free");
        click(R.id.relWatchVideo);
        waitFor(() -> messageBox().contains(Setting.ServerError()));
        assertTrue(view(R.id.relWatchVideo).isClickable());
        assertEquals(0, calls("video/watchVideo"));

        GameServer.garbage.add("video/checkVideo/dialog");
        activity.HideMessageBox();
        Setting.WhereGo("#video");
        // A failed dialog check hides the spinner image in the dialog; back then returns to the
        // free screen.
        waitFor(() -> current() instanceof FragDialogVideo && view(R.id.mProgress_dialog_video).findViewById(R.id.image).getVisibility() == View.GONE);
        activity.onBackPressed();
        waitFor(() -> current() instanceof FragFree);
    }

    @Test
    public void luckyWheelSpinsWinsThenOffersVip() {
        launchToMain();
        click(R.id.linWheel);
        waitFor(() -> current() instanceof FragRoll && "1".equals(text(R.id.txtItem1)));
        assertEquals("بچرخون", text(R.id.btnRotate));
        click(R.id.btnRotate);
        // Waits for the spin animation to start on the wheel image.
        waitFor(() -> view(R.id.imgSpinRotate).getAnimation() instanceof RotateAnimation);
        // While the wheel spins, the activity's `mp` plays the `spiner` raw sound.
        assertEquals(R.raw.spiner, shadowOf(activity.mp).getSourceResId());
        assertTrue(shadowOf(activity.mp).isReallyPlaying());
        waitFor(() -> messageBox().contains("تبریک. شما برنده 1 جون شدید."));
        // The player reaches `END` once the spin is over.
        waitFor(() -> shadowOf(activity.mp).getState() == ShadowMediaPlayer.State.END);
        // After one spin the button turns into a VIP purchase, and clicking it opens the VIP
        // dialog.
        waitFor(() -> current() instanceof FragRoll && "خرید VIP".equals(text(R.id.btnRotate)));
        click(R.id.btnRotate);
        assertEquals(View.VISIBLE, view(R.id.RelDialog_rollShop).getVisibility());
        assertTrue(((TextView) view(R.id.RelDialog_rollShop).findViewById(R.id.txt_title)).getText().toString().startsWith("برای استفاده از گردونه VIP"));
    }

    @Test
    public void wheelLoadErrorRetries() {
        openFailingThenRetry("roll/list", R.id.linWheel, FragRoll.class);
        // After the retry, the first wheel item's value shows the list has loaded.
        waitFor(() -> "1".equals(text(R.id.txtItem1)));
    }

    @Test
    public void failedSpinShowsTheErrorAndKeepsTheButton() {
        launchToMain();
        click(R.id.linWheel);
        waitFor(() -> current() instanceof FragRoll && "1".equals(text(R.id.txtItem1)));
        // A failed spin shows the data error and leaves `btnRotate` visible, so the player can
        // spin again.
        GameServer.garbage.add("roll/do");
        click(R.id.btnRotate);
        waitFor(() -> messageBox().contains("خطا در تشخیص داده دریافتی"));
        assertEquals(View.VISIBLE, view(R.id.btnRotate).getVisibility());
    }

    // ---- helpers

    void openFree() {
        // Waits until `txtProgressAll` has text, so the screen's data has loaded before any test
        // acts on it.
        launchToMain();
        click(R.id.btnFree);
        waitFor(() -> current() instanceof FragFree && !text(R.id.txtProgressAll).isEmpty());
    }

    void redeem(String code) {
        // Hides the previous box, so the next `messageBox` check sees only this code's reply.
        activity.HideMessageBox();
        type(R.id.ed_gifCode, code);
        click(R.id.btnSubmitRefer);
    }
}
