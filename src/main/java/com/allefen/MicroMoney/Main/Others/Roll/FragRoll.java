/*
 * A prize wheel screen. On creation it sets up the layout and counters, then requests the wheel's
 * item list. OnSucceed stores that list, fills the eight slots and picks the button's look and
 * click action from the free, vip and shop flags. A click either runs onWonItem, which asks the
 * server for a spin result and turns the wheel to the won item's degree, or opens the buy dialog,
 * whose OnUseOneLife reloads the list. Shared flags govern the flow: isClick gates spinning,
 * isBack blocks leaving mid-spin, and isDialogShow makes back close the dialog first.
 */
package com.allefen.MicroMoney.Main.Others.Roll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.MicroMoney.Main.Video.mVideoParent;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.allefen.MicroMoney.core.Response.Roll.ListRoll;
import com.allefen.MicroMoney.core.Response.Roll.RollData;
import com.allefen.MicroMoney.core.Response.Roll.RollResult;

import java.util.ArrayList;
import java.util.List;

public class FragRoll extends mVideoParent implements IView<RollResult> {
    View parent;
    mProgress mProgress;
    /**
     * Id of the item the spin response reports as won; it is matched against the ids in rollResult
     * to find the stop angle.
     */
    int winId;
    /**
     * False from a successful spin response until its animation ends; while false and no dialog is
     * open, mBackPressed does nothing.
     */
    boolean isBack = true;
    /**
     * Cleared when the shop is inactive and after a spin starts; a spin response that arrives
     * while it is false is ignored.
     */
    boolean isClick = true;
    boolean isDialogShow = false;
    mProgress spinProgress;
    /**
     * Stop angle taken from the matching list item; it keeps its previous value (0 at first) if no
     * id matches.
     */
    int stopInThisDegree;
    /**
     * Screen that back returns to; when null, back opens Main instead.
     */
    mFragment backFragment;

    public View getParent() {
        return parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_roll, container, false);
        // Fills the ticket, golden ticket and life counters; the same call runs again when a spin
        // animation ends so the new balance shows.
        new Setting().setTickest(null, parent.findViewById(R.id.txtCountTicket), parent.findViewById(R.id.txtCountTicket_gold), parent.findViewById(R.id.txtCountLife), parent.findViewById(R.id.tLife), parent.findViewById(R.id.pLife), parent.findViewById(R.id.gLife));
        mProgress = parent.findViewById(R.id.mProgress);
        Setting.setNavigationColor(R.color.colorViolet);
        new Setting().setTypeFace(parent.findViewById(R.id.btnRotate));
        new Setting().setTypeFace(parent.findViewById(R.id.txtStore));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem1));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem2));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem3));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem4));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem5));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem6));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem7));
        new Setting().setTypeFace(parent.findViewById(R.id.txtItem8));


        mAnimation.myFadeOutRepeat1(parent.findViewById(R.id.spinner_light), 0, 1000);

        spinProgress = parent.findViewById(R.id.mProgressP);
        // Hidden until a spin request is sent.
        spinProgress.setVisibility(View.GONE);

        nValue.getGlobal().setGameSound("true");

        parent.findViewById(R.id.img_btn_back).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        // The list request is sent here, so the view is returned before any data arrives;
        // OnSucceed fills it later.
        SendRequest();
        return parent;
    }

    /**
     * Returns this so the back target can be set in the same expression that creates the fragment.
     */
    public FragRoll SetBackFrag(mFragment fragment) {
        backFragment = fragment;
        return this;
    }

    @Override
    public void SendRequest() {
        mProgress.sendReq(parent.findViewById(R.id.constRolls));
        // The list response comes back to this fragment's OnSucceed or OnError.
        Presenter.get_global().GetAction(this, "roll", "list", "", RollResult.class);
    }

    /**
     * Kept so the spin response, which only carries the won item's id, can be mapped to that
     * item's degree.
     */
    RollResult rollResult;

    @Override
    public void OnSucceed(RollResult object) {
        rollResult = object;
        mProgress.onSucceed();
        SetImages(object);
        SetValues(object);

        // These four checks run in order and later ones override earlier ones. With free false and
        // rollvip 2, the second and third match, and the third leaves the vip image with a red
        // button. With free false, rollvip 0 and an active shop, only the last matches and the
        // button offers to buy VIP. With free false, rollvip 0 and an inactive shop, only the
        // first matches and the button stays dimmed.
        if (!object.isShopActive()) {
            isClick = false;
            parent.findViewById(R.id.btnRotate).setAlpha(.5f);
            ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner);
            ((TextView) parent.findViewById(R.id.btnRotate)).setText("فردا دوباره میتونی بچرخونی...");
        }
        if (object.isFree()||object.getRollvip()>0) {
            isClick = true;
            parent.findViewById(R.id.btnRotate).setAlpha(1f);
            ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.img_spinner);
            ((TextView) parent.findViewById(R.id.btnRotate)).setText("بچرخون");
        }
        if (!object.isFree() && object.getRollvip() > 0) {
            isClick = true;
            parent.findViewById(R.id.btnRotate).setAlpha(1f);
            ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.roll_vip);
            ((TextView) parent.findViewById(R.id.btnRotate)).setText("بچرخون");
            parent.findViewById(R.id.btnRotate).setBackground(getResources().getDrawable(R.drawable.rec_btn_prize_red));
            ((TextView) parent.findViewById(R.id.btnRotate)).setTextColor(getResources().getColor(R.color.colorWhite));
        }
        if (!object.isFree() && object.getRollvip() == 0 && object.isShopActive()) {
            isClick = true;
            parent.findViewById(R.id.btnRotate).setAlpha(1f);
            parent.findViewById(R.id.btnRotate).setBackground(getResources().getDrawable(R.drawable.rec_btn_prize_red));
            ((TextView) parent.findViewById(R.id.btnRotate)).setTextColor(getResources().getColor(R.color.colorWhite));
            ((ImageView) parent.findViewById(R.id.spinner)).setImageResource(R.drawable.roll_vip);
            ((TextView) parent.findViewById(R.id.btnRotate)).setText("خرید VIP");
        }

        // The listener captures this response. A free spin or a remaining vip spin starts
        // onWonItem; otherwise the buy dialog opens only while the shop is active, and the click
        // does nothing else.
        parent.findViewById(R.id.btnRotate).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            if (object.isFree() || object.getRollvip() > 0) {
                onWonItem();
            } else {
                if (object.isShopActive()) {
                    showDialogBuy(object.getBuyOne());
                }
            }
        });
    }

    public void showDialogBuy(UseLifeBuyOne buyOne) {
        // Set before the dialog appears so that a back press closes the dialog instead of leaving
        // the screen.
        isDialogShow = true;
        parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_rollShop), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop)).addView(new FragAnswer_LifeDialog(getContext(), buyOne, null, null, this, "roll"));

    }

    public void hideDialogBuy() {
        // Cleared immediately, but the container's children are removed and it is hidden only when
        // the fade-out finishes.
        isDialogShow = false;
        Animation fadeOut = mAnimation.myFadeOut(parent.findViewById(R.id.RelDialog_rollShop), 0, 300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_rollShop)).removeAllViews();
                parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    public void OnUseOneLife(String msg) {
        // The running animation is cleared and the container hidden at once, and the list is
        // re-requested so the button state reflects the new balance.
        parent.findViewById(R.id.RelDialog_rollShop).clearAnimation();
        parent.findViewById(R.id.RelDialog_rollShop).setVisibility(View.GONE);
        SendRequest();
        isDialogShow = false;
    }

    public void SetImages(RollResult object) {
        List<View> v = new ArrayList();
        v.add(parent.findViewById(R.id.imgItem1));
        v.add(parent.findViewById(R.id.imgItem2));
        v.add(parent.findViewById(R.id.imgItem3));
        v.add(parent.findViewById(R.id.imgItem4));
        v.add(parent.findViewById(R.id.imgItem5));
        v.add(parent.findViewById(R.id.imgItem6));
        v.add(parent.findViewById(R.id.imgItem7));
        v.add(parent.findViewById(R.id.imgItem8));

        // Assumes the list holds at least eight items; get(i) throws on a shorter list. A life,
        // golden or ticket item whose value is not "0" gets its icon, and an empty value gets the
        // empty-prize image. Any other case, such as a ticket with value "0", keeps the image from
        // the layout.
        for (int i = 0; i < 8; i++) {
            if (object.getList().get(i).getType().equals("life") && !object.getList().get(i).getValue().equals("0"))
                ((ImageView) v.get(i)).setImageResource(R.drawable.heart);
            else if (object.getList().get(i).getType().equals("golden") && !object.getList().get(i).getValue().equals("0"))
                ((ImageView) v.get(i)).setImageResource(R.drawable.golden_tickett);
            else if (object.getList().get(i).getType().equals("ticket") && !object.getList().get(i).getValue().equals("0"))
                ((ImageView) v.get(i)).setImageResource(R.drawable.ic_ticket);
            else if (object.getList().get(i).getValue().equals(""))
                ((ImageView) v.get(i)).setImageResource(R.drawable.poch);
        }
    }

    public void SetValues(RollResult object) {
        List<View> v = new ArrayList();
        v.add(parent.findViewById(R.id.txtItem1));
        v.add(parent.findViewById(R.id.txtItem2));
        v.add(parent.findViewById(R.id.txtItem3));
        v.add(parent.findViewById(R.id.txtItem4));
        v.add(parent.findViewById(R.id.txtItem5));
        v.add(parent.findViewById(R.id.txtItem6));
        v.add(parent.findViewById(R.id.txtItem7));
        v.add(parent.findViewById(R.id.txtItem8));

        // A value of "0" shows the empty-prize word and any other value is shown as is. The item
        // id is stored as the label's tag in string form.
        for (int i = 0; i < 8; i++) {
            if (object.getList().get(i).getValue().equals("0"))
                ((TextView) v.get(i)).setText("پوچ");
            else
                ((TextView) v.get(i)).setText(object.getList().get(i).getValue());
            ((TextView) v.get(i)).setTag("" + object.getList().get(i).getId());
        }
    }

    // Asks the server for a spin result and turns the wheel to the won item
    public void onWonItem() {
        // When isClick is false, the request is still sent but no progress is shown, and its
        // success is then ignored at the isClick check.
        if (isClick) {
            spinProgress.setVisibility(View.VISIBLE);
            spinProgress.sendReq();
            parent.findViewById(R.id.btnRotate).setVisibility(View.GONE);
        }
        // This callback's SendRequest re-runs onWonItem, so anything that retries through this
        // view sends a fresh spin request.
        Presenter.get_global().GetAction(new IView<RollData>() {
            @Override
            public void SendRequest() {
                onWonItem();
            }

            @Override
            public void OnSucceed(RollData object) {
                spinProgress.onErrorButton(this);
                // The button is shown again on every response; on success it is then dimmed and
                // disabled while the wheel turns.
                parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);
                if (object.isSuccess()) {
                    if (!isClick)
                        return;
                    // Flags are set before the animation so further clicks and back presses have
                    // no effect during the spin.
                    isClick = false;
                    isBack = false;
                    parent.findViewById(R.id.btnRotate).setAlpha(.5f);
                    parent.findViewById(R.id.btnRotate).setEnabled(false);
                    spinProgress.setVisibility(View.GONE);
                    winId = object.getWonItem().getId();
                    // Scans the whole list; if several items share the won id, the last one's
                    // degree is used.
                    for (int i = 0; i < rollResult.getList().size(); i++)
                        if (winId == rollResult.getList().get(i).getId())
                            stopInThisDegree = rollResult.getList().get(i).getDeg();

                    MainActivity.getGlobal().PlaySound(R.raw.spiner);
                    // CycleRoll gets the target degree, and the listener below handles what
                    // happens once the wheel stops.
                    Animation anim = mAnimation.CycleRoll(parent.findViewById(R.id.imgSpinRotate), stopInThisDegree);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            parent.findViewById(R.id.btnRotate).setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            new Setting().setTickest(null, parent.findViewById(R.id.txtCountTicket), parent.findViewById(R.id.txtCountTicket_gold), parent.findViewById(R.id.txtCountLife), parent.findViewById(R.id.tLife), parent.findViewById(R.id.pLife), parent.findViewById(R.id.gLife));

                            // The message depends on the won type. An empty value of any type
                            // falls to the last branch and shows the consolation text with the
                            // empty-prize image.
                            if (object.getWonItem().getType().equals("life") && !object.getWonItem().getValue().equals("")) {
                                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" تبریک. شما برنده " + object.getWonItem().getValue() + " جون شدید.", R.drawable.heart));
                                new Setting().setTickest(null, parent.findViewById(R.id.txtCountTicket), parent.findViewById(R.id.txtCountTicket_gold), parent.findViewById(R.id.txtCountLife), parent.findViewById(R.id.tLife), parent.findViewById(R.id.pLife), parent.findViewById(R.id.gLife));

                            } else if (object.getWonItem().getType().equals("golden") && !object.getWonItem().getValue().equals("")) {
                                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" تبریک. شما برنده " + object.getWonItem().getValue() + " بلیط طلایی شدید.", R.drawable.golden_tickett));
                                new Setting().setTickest(null, parent.findViewById(R.id.txtCountTicket), parent.findViewById(R.id.txtCountTicket_gold), parent.findViewById(R.id.txtCountLife), parent.findViewById(R.id.tLife), parent.findViewById(R.id.pLife), parent.findViewById(R.id.gLife));

                            } else if (object.getWonItem().getType().equals("ticket") && !object.getWonItem().getValue().equals("")) {
                                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(" تبریک. شما برنده " + object.getWonItem().getValue() + " بلیط شدید.", R.drawable.ic_ticket));
                                new Setting().setTickest(null, parent.findViewById(R.id.txtCountTicket), parent.findViewById(R.id.txtCountTicket_gold), parent.findViewById(R.id.txtCountLife), parent.findViewById(R.id.tLife), parent.findViewById(R.id.pLife), parent.findViewById(R.id.gLife));

                            } else if (object.getWonItem().getValue().equals("")) {

                                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("ناراحت نباش فردادوباره امتحان کن", R.drawable.poch));

                            }
                            isBack = true;
                            isClick = false;
                            spinProgress.setVisibility(View.GONE);
                            // Replaces the screen with a fresh FragRoll, which reloads the list.
                            // The new instance has no backFragment, so back from it goes to Main.
                            MainActivity.getGlobal().FinishFragStartFrag(new FragRoll());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }

            @Override
            public void OnError(String msg, int ErrorStatus) {
                // isClick is left as it was, so after the error box closes the same button can
                // start another spin request.
                spinProgress.onErrorButton(this);
                parent.findViewById(R.id.btnRotate).setVisibility(View.VISIBLE);

                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(msg, R.drawable.img_soal_failed));

            }
        }, "roll", "do", "", RollData.class);
    }

    @Override
    public void mBackPressed() {
        // An open dialog takes priority over leaving. During a spin isBack is false, so the press
        // is ignored.
        if (isDialogShow) {
            hideDialogBuy();
        } else if (isBack) {
            super.mBackPressed();
            if (backFragment != null)
                MainActivity.getGlobal().FinishFragStartFrag(backFragment);
            else
                MainActivity.getGlobal().FinishFragStartFrag(new Main());
        }
    }

    @Override
    public void OnError(String msg, int ErrorStatus) {
        // Only list-request failures arrive here; spin failures are handled by the anonymous
        // callback in onWonItem.
        mProgress.onError(this);
    }
}
