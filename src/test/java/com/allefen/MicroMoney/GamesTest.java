/*
 * Drives the app under Robolectric against the test game server to check the game selection,
 * normal, training and speedy games, their answer and finish screens, and the life and VIP
 * purchase paths. Each test reaches its screen through the private helpers select, play, question,
 * answer and chip. These click views, then poll with waitFor until the server's reply has changed
 * the screen. The tests share the server's call log, its garbage list and its players map with the
 * app: a path added to garbage makes its requests fail, and called searches the log from the index
 * host recorded. Shadow media player registrations decide which audio URLs play, err or throw.
 */
package com.allefen.MicroMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.LeaderBoardLeague.FragLeaderboardLeague;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Others.Rule.FragRule;
import com.allefen.MicroMoney.Main.Quests.Quest.FragAnswer;
import com.allefen.MicroMoney.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.MicroMoney.Main.Quests.Quest.FragFinish;
import com.allefen.MicroMoney.Main.Quests.Quest.FragQuest;
import com.allefen.MicroMoney.Main.Quests.Quest._FragPlayMusic;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.RelSpeedyAnswerList_Item;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Select.FragSelectItem;
import com.allefen.MicroMoney.Main.Select.FragSelectSpecial_Speedy_Item;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.core.Presenter;
import com.android.volley.RequestQueue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.GameServer;

/** Game selection, normal, training and speedy games, their results and the life / VIP buy gate. */
public class GamesTest extends AppTestBase {

    /** Host setup: the media player knows every question's audio (10 s); the tours count as seen. */
    private int mark;

    @Before
    public void host() {
        // Records where this test's requests begin in the shared server log; called() searches
        // only from this index onward.
        mark = server.calls.size();
        toursSeen();
        // Each of the seven question audio files at the http address gets a 10 s track that plays
        // without error; tests that need a failing track register that id again with fails set to
        // true.
        for (int i = 1; i <= 7; i++) audio("http", i, false);
        // With the choreographer paused, frame callbacks run only when idle or waitFor moves the
        // looper clock on, so screen changes follow the test's own timing.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void selectionShowsLeaguesDaysTrainingCountersAndShop() {
        select();
        // Searches the trimmed texts of every TextView in the window, so the three league titles
        // may appear in any order.
        assertTrue(texts().containsAll(List.of("لیگ ویژه", "لیگ سرعتی", "سرعتی ویدیویی")));
        assertEquals("۱ جون", text(R.id.txt_tamrin_reward));
        // The counters fill in only after the server replies, so they are polled rather than read
        // once.
        waitFor(() -> text(R.id.txtCountTicket).equals("5") && text(R.id.txtCountLife).equals("3"));
        days();
        assertTrue(texts().containsAll(List.of("امروز", "موسیقی پاپ", "موسیقی سنتی")));
        click(R.id.rel_ticket);
        waitFor(() -> current() instanceof FragStore);
    }

    @Test
    public void leagueCountdownUnderAnHourShowsHoursMinutesAndSeconds() {
        assertEquals("00 : 07 : 05", FragSelectSpecial_Speedy_Item.GetTimerString(425));
    }

    @Test
    public void normalGameStartsOnceTheRulesAreAccepted() {
        select();
        card("موسیقی پاپ");
        // Until the rules are accepted the rules row shows, and a start tap must not open a
        // session.
        assertEquals(View.VISIBLE, v(R.id.linRules).getVisibility());
        click(R.id.relativeBtnStart);
        assertFalse(called("session/new"));
        click(R.id.frameAccept);
        // Acceptance is stored locally; play() and speedy() tap accept only while the rules row is
        // still visible.
        assertTrue(mLocalData.getAcceptedRules(activity));
        click(R.id.relativeBtnStart);
        waitFor(() -> screen(_FragPlayMusic.class));
        assertTrue(called("session/getQuestion"));
        assertEquals("موسیقی پاپ", t(R.id.txt_league));
    }

    @Test
    public void questionAudioPlaysThenTheQuestionOpens() {
        play("موسیقی پاپ");
        waitFor(() -> v(R.id.next).getVisibility() == View.VISIBLE);
        assertEquals("در حال پخش", t(R.id.txtWait));
        v(R.id.next).performClick();
        waitFor(() -> screen(FragQuest.class));
        assertEquals("خواننده این آهنگ کیست؟", t(R.id.txt_soal_label));
    }

    @Test
    public void audioThatFailsOverHttpAndHttpsIsReplaced() {
        // Audio 1 errs over both http and https, which must lead to a session/useReplace request;
        // audio 6 is registered again as a playable track.
        audio("http", 1, true);
        audio("https", 1, true);
        audio("http", 6, false);
        play("موسیقی پاپ");
        waitFor(() -> called("session/useReplace") && screen(FragQuest.class));
        assertEquals("این صدای کدام حیوان است؟", t(R.id.txt_soal_label));
        // the replacement failing too: a box sends the player back to the selection
        activity.onBackPressed();
        boxAction();
        // Second round: audio 4 errs on both schemes and the replacement request itself fails, so
        // the music error box must show.
        audio("http", 4, true);
        audio("https", 4, true);
        GameServer.garbage.add("session/useReplace");
        play("موسیقی سنتی");
        waitFor(() -> messageBox().contains("مشکل در اجرای موسیقی"));
    }

    @Test
    public void answerWithHelpsAndCountdown() {
        play("موسیقی پاپ");
        question();
        assertEquals(List.of("شادمهر", "ابی", "داریوش", "معین"), List.of(t(R.id.txt_first_question), t(R.id.txt_second_question),
                t(R.id.txt_third_question), t(R.id.txt_forth_question)));
        // Two seconds of looper time must lower the on-screen countdown; the size of the drop is
        // not checked.
        int before = Integer.parseInt(t(R.id.txt_number_second));
        idle(2000);
        assertTrue(Integer.parseInt(t(R.id.txt_number_second)) < before);
        v(R.id.RelHozarHelp).performClick();
        // The help puts a percentage before the second option, and answer() later has to match
        // that whole label.
        waitFor(() -> t(R.id.txt_second_question).equals("70% ابی"));
        int left = Integer.parseInt(t(R.id.txt_number_second));
        v(R.id.RelMoreTime).performClick();
        // The extra-time help must lift the countdown more than 5 above the value read just before
        // the tap.
        waitFor(() -> Integer.parseInt(t(R.id.txt_number_second)) > left + 5);
        answer("70% ابی");
        assertEquals("آفرین، درست بود!", t(R.id.txt_Time));
    }

    @Test
    public void timeOutSendsNoAnswer() {
        play("موسیقی پاپ");
        question();
        // Nothing is tapped, so the countdown runs out and the answer screen opens with its
        // time-out text.
        waitFor(() -> screen(FragAnswer.class));
        assertEquals("وقت تمام شد!", t(R.id.txt_Time));
    }

    @Test
    public void rightAnswerLeadsToTheNextQuestionWrongOneSpendsALife() {
        play("موسیقی پاپ");
        question();
        answer("ابی");
        // After a right answer the time counter shows, and the same button leads on to the next
        // question.
        assertEquals(View.VISIBLE, v(R.id.txt_Time_count).getVisibility());
        v(R.id.Lyu_Btn_Life).performClick();
        waitFor(() -> screen(_FragPlayMusic.class));
        question();
        assertEquals("این آهنگ در چه سالی منتشر شد؟", t(R.id.txt_soal_label));
        // A wrong answer shows the right year and the life count as it stands before continuing;
        // only continuing then makes the session/useLife request.
        answer("۱۳۸۰");
        assertEquals("جواب اشتباه بود!", t(R.id.txt_Time));
        assertEquals("۱۳۷۵", t(R.id.txtCountTrue));
        assertEquals("3", t(R.id.txtLife));
        v(R.id.Lyu_Btn_Life).performClick();
        waitFor(() -> screen(_FragPlayMusic.class));
        assertTrue(called("session/useLife"));
        question();
        assertEquals("این صدای کدام حیوان است؟", t(R.id.txt_soal_label));
    }

    @Test
    public void reportVideoAndLeaveAfterAWrongAnswer() {
        play("موسیقی پاپ");
        question();
        answer("شادمهر");
        // The report is confirmed in a box, a success box follows, and the report button is left
        // disabled.
        v(R.id.relReport).performClick();
        boxAction();
        waitFor(() -> messageBox().contains("گزارش خطا با موفقیت ارسال شد"));
        assertFalse(v(R.id.relReport).isEnabled());
        // first question: the way on is a video
        v(R.id.Lyu_Btn_Life).performClick();
        waitFor(() -> screen(_FragPlayMusic.class));
        // Both video requests must appear in this test's part of the log.
        assertTrue(called("video/checkVideo/try") && called("video/watchVideo"));
        question();
        answer("سگ");
        v(R.id.Lyu_Btn_BackHome).performClick();
        waitFor(() -> screen(FragSelect.class));
    }

    @Test
    public void audioIsReleasedWhenTheQuestionOpensByItself() throws Exception {
        play("موسیقی پاپ");
        // The fragment is kept before the screen changes so its private mediaPlayer field can
        // still be read; with no next tap the question opens by itself and the player must end in
        // the END state.
        _FragPlayMusic music = (_FragPlayMusic) current();
        waitFor(() -> screen(FragQuest.class));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field(music, "mediaPlayer")).getState());
    }

    @Test
    public void leavingCancelsTheLoadOrReleasesTheAudio() throws Exception {
        play("موسیقی پاپ");
        _FragPlayMusic music = (_FragPlayMusic) current();
        // Leaving while the first track still loads: seven seconds later the fragment must hold no
        // player at all.
        activity.onBackPressed();
        boxAction();
        seconds(7);
        assertEquals(null, field(music, "mediaPlayer"));
        play("موسیقی سنتی");
        _FragPlayMusic playing = (_FragPlayMusic) current();
        // Second case: leaving once the track plays must release that player.
        waitFor(() -> v(R.id.next).getVisibility() == View.VISIBLE);
        activity.onBackPressed();
        boxAction();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field(playing, "mediaPlayer")).getState());
    }

    @Test
    public void replacementThatArrivesAfterLeavingIsReleased() throws Exception {
        audio("http", 1, true);
        audio("https", 1, true);
        play("موسیقی پاپ");
        _FragPlayMusic music = (_FragPlayMusic) current();
        // a slow network: the replacement request waits until the player has left
        RequestQueue q = (RequestQueue) field(Presenter.get_global(), "QUEUE");
        // Stopping the queue holds every request, the replacement included, until start() below.
        q.stop();
        // The test waits until two toasts have shown before it leaves the game.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        activity.onBackPressed();
        boxAction();
        // The failed player is kept so the player made for the late replacement can be told apart
        // from it.
        Object failed = field(music, "mediaPlayer");
        q.start();
        waitFor(() -> called("session/useReplace"));
        // The late replacement must get a new player object, and that player must end released, as
        // its fragment has already left.
        waitFor(() -> field(music, "mediaPlayer") != failed && shadowOf((MediaPlayer) field(music, "mediaPlayer")).getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void audioThatCannotBeSetIsReplaced() {
        // Setting the source throws on each scheme, an IOException over http and an
        // IllegalArgumentException over https, so both kinds of exception lead to a replacement.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.url() + "audio/1.wav"), new IOException("unreachable"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.url().replace("http", "https") + "audio/1.wav"), new IllegalArgumentException("bad source"));
        play("موسیقی پاپ");
        question();
        assertTrue(called("session/useReplace"));
        assertEquals("این صدای کدام حیوان است؟", t(R.id.txt_soal_label));
    }

    @Test
    public void progressBarStopsOnceTheAudioIsReleased() {
        // a 30 s track, on a player that refuses reads once released, as a device does
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "audio/1.wav"), new ShadowMediaPlayer.MediaInfo(30000, 500));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        play("موسیقی پاپ");
        waitFor(() -> v(R.id.next).getVisibility() == View.VISIBLE);
        // The bar is moved to a marked x after the question opens; an x still at 12345 a second
        // later shows nothing is moving the bar any more.
        idle(1000);
        View bar = v(R.id.relBaseonPrepare);
        v(R.id.next).performClick();
        waitFor(() -> screen(FragQuest.class));
        bar.setX(12345);
        idle(1000);
        assertEquals(12345, bar.getX(), 0);
    }

    @Test
    public void repliesAfterLeavingTheQuestionChangeNothing() {
        play("موسیقی پاپ");
        question();
        // The timer view is held so its text can be read after leaving; the extra-time help is
        // asked for, then the game is left at once, and the countdown read then must not change
        // when the help's reply arrives.
        TextView timer = (TextView) v(R.id.txt_number_second);
        v(R.id.RelMoreTime).performClick();
        activity.onBackPressed();
        String left = timer.getText().toString();
        boxAction();
        seconds(2);
        assertTrue(called("session/useHelp"));
        assertEquals(left, timer.getText().toString());
        // the answer's check
        play("موسیقی سنتی");
        question();
        // Same for an answer: the check request is still made, but its reply must not take the
        // player off the selection.
        v(R.id.txt_first_question).performClick();
        activity.onBackPressed();
        boxAction();
        seconds(4);
        assertTrue(called("session/checkQuestion"));
        assertTrue(screen(FragSelect.class));
    }

    @Test
    public void failedNextQuestionIsNotRetriedAfterLeaving() {
        play("موسیقی پاپ");
        question();
        answer("ابی");
        // The next-question request fails and a message box appears; the path then answers again,
        // two backs and the confirm leave, and six seconds later the selection must still show, so
        // nothing reopened the game.
        GameServer.garbage.add("session/getQuestion");
        v(R.id.Lyu_Btn_Life).performClick();
        waitFor(() -> !messageBox().isEmpty());
        GameServer.garbage.clear();
        activity.onBackPressed();
        activity.onBackPressed();
        boxAction();
        seconds(6);
        assertTrue(screen(FragSelect.class));
    }

    /** Lets the looper run n seconds, a second at a time, with a moment for replies on their way to arrive. */
    private void seconds(int n) {
        // Each step idles one second of looper time and then sleeps 100 ms of real time, letting
        // replies from server threads reach the looper before the next second runs.
        for (int i = 0; i < n; i++) {
            idle(1000);
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void lastRightAnswerFinishesTheGame() {
        play("موسیقی سنتی");
        question();
        // Two right answers finish this game, so the second one opens the finish screen with its
        // prize text.
        answer("نی");
        v(R.id.Lyu_Btn_Life).performClick();
        question();
        answer("لطفی");
        assertTrue(screen(FragFinish.class));
        assertEquals("تبریک! 3000 تومان به کیف پولت اضافه شد.", t(R.id.txtPrise));
        assertEquals(View.VISIBLE, v(R.id.relBackToWinner).getVisibility());
        v(R.id.relBackToWinner).performClick();
        waitFor(() -> screen(FragLeaderboardLeague.class));
    }

    @Test
    public void trainingFromSelectionEndsWithoutBoard() {
        select();
        // Opening the training panel shows the train button in place of start.
        click(R.id.bottom_panel);
        assertEquals(View.VISIBLE, v(R.id.relativeBtnTrain).getVisibility());
        assertEquals(View.GONE, v(R.id.relativeBtnStart).getVisibility());
        click(R.id.frameAccept);
        click(R.id.relativeBtnTrain);
        waitFor(() -> screen(_FragPlayMusic.class));
        assertEquals("تمرین", t(R.id.txt_league));
        question();
        answer("مهستی");
        v(R.id.Lyu_Btn_Life).performClick();
        question();
        answer("ابی");
        // Training ends with its own prize text and no leaderboard button.
        assertEquals("تمرین تمام شد، یک جون گرفتی!", t(R.id.txtPrise));
        assertEquals(View.GONE, v(R.id.relBackToWinner).getVisibility());
        v(R.id.relBackMain).performClick();
        waitFor(() -> screen(Main.class));
    }

    @Test
    public void trainingFromTheFreeScreen() {
        main();
        click(R.id.btnFree);
        // Polls until the free screen shows its training entry and the gift list request has been
        // made.
        waitFor(() -> screen(FragFree.class) && v(R.id.mp_txtTamrin) != null && called("gift/list_V2"));
        v(R.id.mp_txtTamrin).performClick();
        waitFor(() -> screen(_FragPlayMusic.class));
        question();
        answer("گوگوش");
        // After this answer, the continue button's inner btnRetry text offers a video to go on.
        assertEquals("دیدن ویدیو و ادامه", ((TextView) v(R.id.Lyu_Btn_Life).findViewById(R.id.btnRetry)).getText().toString());
    }

    @Test
    public void speedyGameAnswersHelperChipsAndTimeOut() {
        speedy("لیگ سرعتی");
        assertEquals("پایتخت ایران", t(R.id.txt_speedy_soal_label));
        // The maximum of 3 is shown after a slash; a wrong chip leaves the score at 0.
        assertEquals("/3", t(R.id.max_score));
        chip("شیراز");
        assertEquals("0", t(R.id.current_score));
        // a failed request leaves the chip to be picked again
        GameServer.garbage.add("session/answerSpeedy");
        chip("تهران");
        // With the request failing, the question stays and the chip can still be found, as the
        // next chip() call does.
        assertEquals("پایتخت ایران", t(R.id.txt_speedy_soal_label));
        GameServer.garbage.clear();
        chip("تهران");
        assertEquals("رنگ آسمان", t(R.id.txt_speedy_soal_label));
        assertEquals("1", t(R.id.current_score));
        // The time help chip must lift the timer more than 5 above the value read just before it.
        int left = Integer.parseInt(t(R.id.txt_timer));
        chip("+۱۰ ثانیه");
        waitFor(() -> Integer.parseInt(t(R.id.txt_timer)) > left + 5);
        timeOut();
        assertEquals("زمان بازی تموم شد", t(R.id.txtTitleAnswer));
    }

    @Test
    public void giftSkipAndShuffleChips() {
        speedy("لیگ سرعتی");
        // Each gift chip is checked by the text of the latest toast.
        chip("جون");
        assertEquals("یک جون اضافه هدیه گرفتی!", ShadowToast.getTextOfLatestToast());
        chip("بلیط");
        assertEquals("یک بلیط آبی هدیه گرفتی !", ShadowToast.getTextOfLatestToast());
        chip("طلایی");
        assertEquals("یک بلیط طلایی هدیه گرفتی !", ShadowToast.getTextOfLatestToast());
        chip("رد کن");
        // Skipping moves on to the next question.
        assertEquals("رنگ آسمان", t(R.id.txt_speedy_soal_label));
        chip("آبی");
        chip("جابجایی");
        // After shuffling, half a second passes before the next chip is looked up.
        idle(500);
        chip("چهار");
        waitFor(() -> screen(FragSpeedDialog.class));
        // A full score shows the full-score title and no second-chance row.
        assertEquals("تبریک میگم ، امتیاز کامل این لیگ رو گرفتی", t(R.id.txtTitleAnswer));
        assertEquals(View.GONE, v(R.id.relChance).getVisibility());
        // the finished game leaves nothing ticking
        idle(200);
        // Once the dialog shows, no runnable of FragSpeedy or its nested classes may still wait on
        // the main looper.
        assertFalse(queued(FragSpeedy.class));
    }

    @Test
    public void secondChanceForALifeResumesTheGame() {
        speedy("لیگ سرعتی");
        // The first time-out offers the second chance; taking it calls session/speedyExtraTime and
        // restarts the timer at 15 or below; the second time-out hides the offer.
        timeOut();
        assertEquals(View.VISIBLE, v(R.id.relChance).getVisibility());
        assertEquals(" + 15 ثانیه", t(R.id.txtSecondChanceTitle));
        v(R.id.relChance).performClick();
        waitFor(() -> screen(FragSpeedy.class) && !t(R.id.txt_timer).isEmpty());
        assertTrue(called("session/speedyExtraTime"));
        assertTrue(Integer.parseInt(t(R.id.txt_timer)) <= 15);
        timeOut();
        assertEquals(View.GONE, v(R.id.relChance).getVisibility());
    }

    @Test
    public void resumedGameRefusesASkipOnItsLastQuestion() {
        speedy("لیگ سرعتی");
        // One right answer and a time-out; the resumed game opens on the second question.
        chip("تهران");
        timeOut();
        v(R.id.relChance).performClick();
        waitFor(() -> screen(FragSpeedy.class) && !all(RelSpeedyAnswerList_Item.class).isEmpty());
        assertEquals("رنگ آسمان", t(R.id.txt_speedy_soal_label));
        chip("آبی");
        // Answering the second question leads to the third, the last one here, so the skip is
        // refused with a toast and the label stays on that question.
        chip("رد کن");
        assertEquals("از این راهنما در سوال اخر نمیتونی استفاده کنی !", ShadowToast.getTextOfLatestToast());
        assertEquals("دو به علاوه دو", t(R.id.txt_speedy_soal_label));
    }

    @Test
    public void secondChanceByVideoOrBuyDialogWithoutLives() throws Exception {
        speedy("سرعتی ویدیویی");
        timeOut();
        v(R.id.relChance).performClick();
        waitFor(() -> screen(FragSpeedy.class) && !t(R.id.txt_timer).isEmpty());
        // In the video league the second chance goes through video/checkVideo/speedy instead of a
        // life.
        assertTrue(called("video/checkVideo/speedy"));
        assertTrue(Integer.parseInt(t(R.id.txt_timer)) <= 15);
        activity.onBackPressed();
        boxAction();
        waitFor(() -> screen(FragSelect.class));
        // With no lives left, the second chance in the other league opens the life-buying dialog.
        lives(0);
        speedy("لیگ سرعتی");
        timeOut();
        v(R.id.relChance).performClick();
        waitFor(() -> !all(FragAnswer_LifeDialog.class).isEmpty());
    }

    @Test
    public void buyALifeOpensThePaymentPage() throws Exception {
        play("موسیقی پاپ");
        // Lives are set to 0 only after the game has started; the wrong answer's continue then
        // opens the life dialog.
        lives(0);
        question();
        answer("ابی");
        v(R.id.Lyu_Btn_Life).performClick();
        question();
        answer("۱۳۸۰");
        v(R.id.Lyu_Btn_Life).performClick();
        waitFor(() -> !all(FragAnswer_LifeDialog.class).isEmpty());
        // The price text is trimmed before it is compared.
        assertEquals("1,000 تومان", t(R.id.txtPriceTicket).trim());
        v(R.id.mProgress_action).performClick();
        waitFor(() -> called("shop/buy"));
        paymentOpened();
    }

    @Test
    public void buyAVipSpinOpensThePaymentPage() {
        main();
        click(R.id.linWheel);
        waitFor(() -> screen(FragRoll.class) && v(R.id.btnRotate).hasOnClickListeners());
        // The first spin tap turns the button into the VIP buy button, and the second tap opens
        // the buy dialog.
        v(R.id.btnRotate).performClick();
        waitFor(() -> screen(FragRoll.class) && t(R.id.btnRotate).equals("خرید VIP"));
        v(R.id.btnRotate).performClick();
        v(R.id.mProgress_action).performClick();
        waitFor(() -> called("shop/buy"));
        paymentOpened();
    }

    @Test
    public void rulesPageAcceptsOnBackAndRefusedStartShowsTheServerBox() throws Exception {
        select();
        card("موسیقی پاپ");
        click(R.id.seeRules);
        // Leaving the rules page with back counts as accepting them.
        waitFor(() -> screen(FragRule.class) && called("app/rules"));
        activity.onBackPressed();
        waitFor(() -> screen(FragSelect.class));
        assertTrue(mLocalData.getAcceptedRules(activity));
        set("ticket", 0);
        days();
        card("موسیقی پاپ");
        // With the rules accepted the row stays hidden; with no tickets the server refuses the
        // start and the player stays on the selection.
        assertEquals(View.GONE, v(R.id.linRules).getVisibility());
        click(R.id.relativeBtnStart);
        waitFor(() -> messageBox().contains("بلیط کافی نداری، از فروشگاه بخر."));
        assertTrue(screen(FragSelect.class));
    }

    // ---- helpers

    /** Registers a question's audio with the host's media player; a failing one errs as it starts. */
    private void audio(String scheme, int id, boolean fails) {
        // A failing track lasts 60 s and errs at offset 1 with an IO error; a good one lasts 10 s;
        // both take 500 ms to prepare.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(fails ? 60000 : 10000, 500);
        if (fails) info.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // replace("http", scheme) turns the server address into its https form when scheme is
        // https and leaves it as it is for http.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url().replace("http", scheme) + "audio/" + id + ".wav"), info);
    }

    private void select() {
        // Launches only when this test has no activity yet, taps play when on Main, then waits
        // until a league title shows, which means the selection's data has arrived.
        if (controller == null) main();
        if (screen(Main.class)) click(R.id.btnPlay);
        waitFor(() -> screen(FragSelect.class) && texts().contains("لیگ سرعتی"));
    }

    /** Main, with the welcome box closed. */
    private void main() {
        launchToMain();
        // The welcome box would otherwise cover Main's buttons.
        activity.HideMessageBox();
    }

    /** Scrolls the selection down to the day rows. */
    private void days() {
        // Waits for the adapter, scrolls to position 2, then waits until the day cards are laid
        // out.
        waitFor(() -> screen(FragSelect.class) && ((RecyclerView) v(R.id.rvBase)).getAdapter() != null);
        ((RecyclerView) v(R.id.rvBase)).scrollToPosition(2);
        waitFor(() -> !all(FragSelectItem.class).isEmpty());
    }

    /** Opens a normal game's detail dialog from its card. */
    private void card(String title) {
        // Only the cards laid out in the window are searched; the first whose label matches
        // exactly is tapped.
        if (all(FragSelectItem.class).isEmpty()) days();
        for (FragSelectItem item : all(FragSelectItem.class))
            if (((TextView) item.findViewById(R.id.txt_label)).getText().toString().equals(title)) {
                item.findViewById(R.id.Relitem).performClick();
                idle(50);
                return;
            }
        throw new AssertionError("no card " + title);
    }

    private void play(String title) {
        select();
        card(title);
        // Accept is tapped only when the rules have not been accepted yet.
        if (v(R.id.linRules).getVisibility() == View.VISIBLE) click(R.id.frameAccept);
        click(R.id.relativeBtnStart);
        waitFor(() -> screen(_FragPlayMusic.class));
    }

    private void speedy(String name) {
        select();
        // Every item whose title matches is tapped; the loop does not stop at the first match.
        for (FragSelectSpecial_Speedy_Item item : all(FragSelectSpecial_Speedy_Item.class))
            if (((TextView) item.findViewById(R.id.txtTitle)).getText().toString().equals(name)) item.findViewById(R.id.relEnter).performClick();
        idle(50);
        if (v(R.id.linRules).getVisibility() == View.VISIBLE) click(R.id.frameAccept);
        click(R.id.relativeBtnStart);
        waitFor(() -> screen(FragSpeedy.class) && !all(RelSpeedyAnswerList_Item.class).isEmpty());
    }

    /** Lets the audio play until the question screen opens (next button, or 70 % of the track). */
    private void question() {
        // The next tap sits inside the polled condition, so it is repeated on each pass; a
        // question that opens by itself also ends the wait, and an empty countdown means the
        // screen is not filled in yet.
        waitFor(() -> {
            if (screen(_FragPlayMusic.class) && v(R.id.next).getVisibility() == View.VISIBLE) v(R.id.next).performClick();
            return screen(FragQuest.class) && !t(R.id.txt_number_second).isEmpty();
        });
    }

    private void answer(String option) {
        // Only an option whose whole text matches is clicked; with no match nothing is clicked and
        // the wait times out.
        for (int id : new int[]{R.id.txt_first_question, R.id.txt_second_question, R.id.txt_third_question, R.id.txt_forth_question})
            if (t(id).equals(option)) v(id).performClick();
        waitFor(() -> screen(FragAnswer.class) || screen(FragFinish.class));
    }

    /** Taps a speedy answer chip (scrolling the chips to it) and waits for the server's verdict. */
    private void chip(String title) {
        RecyclerView rv = (RecyclerView) v(R.id.rvAnswers);
        // Up to 12 passes: each one searches the chips laid out now, then scrolls to pos and idles
        // so further chips can be bound.
        for (int pos = 0; pos < 12; pos++) {
            for (RelSpeedyAnswerList_Item c : all(RelSpeedyAnswerList_Item.class))
                if (((TextView) c.findViewById(R.id.title)).getText().toString().equals(title)) {
                    int n = server.calls.size();
                    c.performClick();
                    // The wait needs at least one new server call and, while the speedy screen
                    // shows, its VCanClick view no longer visible.
                    waitFor(() -> server.calls.size() > n && !(screen(FragSpeedy.class) && v(R.id.VCanClick).getVisibility() == View.VISIBLE));
                    return;
                }
            rv.scrollToPosition(pos);
            idle(100);
        }
        throw new AssertionError("no chip " + title);
    }

    private void timeOut() {
        // Up to 65 s of looper time, a second per step, stopping once the dialog shows; waitFor
        // then adds its own 20 s real-time limit.
        for (int i = 0; i < 65 && !screen(FragSpeedDialog.class); i++) idle(1000);
        waitFor(() -> screen(FragSpeedDialog.class));
    }

    /** Whether a runnable of this class (or of a class inside it) waits on the main looper. */
    private static boolean queued(Class<?> owner) {
        // Walks the main looper's private message list through mMessages and next; a callback
        // class named after owner plus $, such as FragSpeedy$1, is nested in owner.
        for (Message m = (Message) field(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = (Message) field(m, "next"))
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(owner.getName() + "$")) return true;
        return false;
    }

    /** The confirm box's action button. */
    private void boxAction() {
        ViewGroup box = activity.findViewById(R.id.RelDialog);
        // The last child of RelDialog is taken as the newest box, so when boxes are stacked the
        // top one is answered.
        box.getChildAt(box.getChildCount() - 1).findViewById(R.id.rel_action).performClick();
        idle(50);
    }

    private void paymentOpened() {
        Intent i = waitIntent();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The data string, also used as the failure message, must start with the server's pay/
        // path.
        assertTrue(i.getDataString(), i.getDataString().startsWith(server.url() + "pay/"));
    }

    private Intent waitIntent() {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // hands out each started intent only once.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return i[0];
    }

    private void lives(int n) throws Exception {
        set("life", n);
    }

    /** Sets a count of every player held by the stand-in server. */
    private void set(String field, int n) throws Exception {
        // Reads the server's private players map and sets the named int field on each player by
        // reflection; getDeclaredField finds only fields declared on the player's own class.
        for (Object p : ((Map<?, ?>) field(server, "players")).values()) {
            Field f = p.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.setInt(p, n);
        }
    }

    /** Whether this test has requested the path. */
    private boolean called(String path) {
        // The lock on the list is held while the sublist from mark is searched, as server threads
        // append calls during the test.
        synchronized (server.calls) {
            return server.calls.subList(mark, server.calls.size()).contains(path);
        }
    }

    private boolean screen(Class<?> type) {
        // A screen counts only when its fragment's view exists and is attached to the window, so a
        // fragment still being replaced does not match.
        return type.isInstance(current()) && current().getView() != null && current().getView().isAttachedToWindow();
    }

    /** A view of the current screen (another screen's view may still be fading out). */
    private View v(int id) {
        // Looks in the current fragment first, so a same-id view on a screen still fading out is
        // not picked, and falls back to the whole activity for views outside the fragment.
        View v = current().getView() == null ? null : current().getView().findViewById(id);
        return v == null ? activity.findViewById(id) : v;
    }

    private String t(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private <T extends View> List<T> all(Class<T> type) {
        List<T> out = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), type, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void walk(View v, Class<T> type, List<T> out) {
        // Depth-first, the starting view included; matches come in layout order.
        if (type.isInstance(v)) out.add((T) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), type, out);
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        // Texts are trimmed so padded labels match.
        for (TextView t : all(TextView.class)) out.add(t.getText().toString().trim());
        return out;
    }
}
