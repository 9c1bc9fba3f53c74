/*
 * Shows a selectable schedule of game days fetched from the server, along with ticket and life
 * counters, a practice panel and an overlay for item dialogs. OnStart wires the header and store
 * shortcuts and then calls SendRequest, whose result reaches OnSucceed or OnError through the
 * IView callbacks. OnSucceed fills the day list with SelectAdapterDay, and rows created from it
 * call back into SetRecyclerView, OnShowDialog and the two setters. The isShowDialog flag is
 * shared by OnShowDialog, OnHideDialog and mBackPressed, so the back action closes an open dialog
 * before it leaves the screen. CheckHelp runs the first-visit guided tour over views that were
 * registered through those setters.
 */
package com.allefen.MicroMoney.Main.Select;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCase;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseFinishEvent;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseItem;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Select.Tarikh_Item;
import com.allefen.MicroMoney.core.Response.Select.getDataResult;
import com.getkeepsafe.taptargetview.TapTarget;

import java.util.ArrayList;
import java.util.List;

public class FragSelect extends mFragment implements IView<getDataResult> {
    View parent;
    /**
     * Back navigation goes here. It starts as a new Main and is replaced through SetBackFrag, so
     * any FragSelect built with new and no SetBackFrag call returns to Main.
     */
    mFragment backFragment = new Main();
    private FragSelectItem fragSelectItem;
    private View fragSelectSpecialItem;
    /**
     * True while a dialog sits in RelSelectDialog. It keeps a second dialog from being added and
     * decides whether the back action only closes the overlay.
     */
    boolean isShowDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_select, container, false);
        (new Setting()).setTypeFace(parent.findViewById(R.id.txt_tamrin));
        Setting.setNavigationColor(R.color.colorBlueTop);
        (new Setting()).setTypeFace(parent.findViewById(R.id.txtTitle));

        // Runs after parent is inflated, because every findViewById in OnStart and SendRequest
        // reads from parent.
        OnStart();
        return parent;
    }

    /**
     * Returns this so that it can be chained straight after new FragSelect().
     */
    public FragSelect SetBackFrag(mFragment OBJ) {
        backFragment = OBJ;
        return this;
    }

    public mFragment getBackFragment() {
        return backFragment;
    }

    public void OnStart() {

        Setting setting = new Setting();
        setting.setTickest(null, parent.findViewById(R.id.txtCountTicket),
                parent.findViewById(R.id.txtCountTicket_gold), parent.findViewById(R.id.txtCountLife),
                parent.findViewById(R.id.tLife), parent.findViewById(R.id.pLife), parent.findViewById(R.id.gLife));


        // With zero lives the life badge gets a static heart and black text. Any other count
        // leaves the default look and starts a pulsing animation instead.
        if (nValue.getGlobal().getLoginData().getLife() == 0) {
            parent.findViewById(R.id.relExtraLifeLogo).setBackgroundResource(R.drawable.heart);
            ((TextView) parent.findViewById(R.id.txtCountLife)).setTextColor(getResources().getColor(R.color.colorBlack));
        } else
            mAnimation.nabz(parent.findViewById(R.id.relExtraLifeLogo), 1.1f, 1.1f, 1f, 1f, 0, 1000);

        // Each of the three store shortcuts opens FragStore on its own page (2, 0 or 1). The
        // store's back target is a fresh FragSelect that carries the same backFragment, so the way
        // back from this screen survives the round trip.
        parent.findViewById(R.id.rel_ticket_gold).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(2).SetBackFragment(new FragSelect().SetBackFrag(backFragment)));
        });
        parent.findViewById(R.id.rel_ticket).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(0).SetBackFragment(new FragSelect().SetBackFrag(backFragment)));
        });
        parent.findViewById(R.id.relExtraLifeLogo).setOnClickListener(v -> {
            MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(1).SetBackFragment(new FragSelect().SetBackFrag(backFragment)));
        });

        parent.findViewById(R.id.img_btn_back).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });

        // The request is sent only after all listeners are wired.
        SendRequest();
    }


    @Override
    public void SendRequest() {
        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(parent.findViewById(R.id.RelBody));
        // Asks for the calendar list. The reply is parsed as getDataResult and delivered to
        // OnSucceed, or to OnError on failure.
        Presenter.get_global().GetAction(this, "game", "list_calender", "", getDataResult.class);
    }

    @Override
    public void OnSucceed(getDataResult Data) {
        // The server dialog is shown only when the help tour has already been marked as seen and
        // SetDialogIds accepts its id. CheckHelp runs after this check, so on a first visit the
        // dialog is skipped and the tour runs instead.
        if (Data.getDialog() != null)
            if (mLocalData.getHelpSelect(parent.getContext()))
                if (mLocalData.SetDialogIds(getContext(), Data.getDialog().getId()))
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(Data.getDialog()));


        CheckHelp();
        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();

        // The practice dialog reads the train description, reward and icon from this response,
        // which the listener captures.
        parent.findViewById(R.id.bottom_panel).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            OnShowDialog(new FragSelect_Dialog(getContext())
                    .init("تمرین", Data.getTrainDesc(), Data.getTrainReward(), "", "", R.drawable.img_gif2t,
                            Data.getTrainIcon(), true, true, 0, false, null, "", 0, 0, false));

        });

        ((mProgress) parent.findViewById(R.id.mProgress)).onSucceed();
        ((TextView) parent.findViewById(R.id.txt_tamrin_reward)).setText(Data.getTrainReward());

        // With a null or empty day list no adapter is attached and only the empty-state text is
        // shown.
        if (Data.getData() != null && Data.getData().size() > 0) {
            RecyclerView rvBase = parent.findViewById(R.id.rvBase);
            SelectAdapterDay adapter = new SelectAdapterDay(Data, FragSelect.this);
            rvBase.setLayoutManager(new LinearLayoutManager(getContext()));
            rvBase.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else
            parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);

    }

    /**
     * Fills the RecyclerView with the given id with one row of a day's items, laid out
     * horizontally with reverseLayout set to true, so the first item sits at the far end.
     */
    public void SetRecyclerView(int id, Tarikh_Item Data, boolean isEnable) {
        RecyclerView rvBase = parent.findViewById(id);
        SelectAdapterItem adapter = new SelectAdapterItem(Data.getData(), FragSelect.this, isEnable);
        rvBase.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rvBase.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        rvBase.scheduleLayoutAnimation();

    }


    /**
     * Failure handling is handed to the progress view together with this IView.
     */
    @Override
    public void OnError(String Error, int Code) {
        ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);
    }


    public void OnShowDialog(FragSelect_Dialog dialog) {
        // A call made while a dialog is already open is ignored, so at most one dialog view is
        // ever added to the overlay.
        if (isShowDialog) return;
        else isShowDialog = true;

        parent.findViewById(R.id.RelSelectDialog).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelSelectDialog), 0, 300);
        // A tap anywhere on the overlay closes the dialog.
        parent.findViewById(R.id.RelSelectDialog).setOnClickListener(view -> {
            OnHideDialog();
        });

        ((RelativeLayout) parent.findViewById(R.id.RelSelectDialog)).addView(dialog);
    }

    public void OnHideDialog() {

        // The flag is cleared right away, but the dialog view is removed only when the 300 ms
        // fade-out ends.
        if (!isShowDialog) return;
        else isShowDialog = false;

        Animation animationHide = mAnimation.myFadeOut(parent.findViewById(R.id.RelSelectDialog), 0, 300);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Clears the children and the animation and then hides the container, so the next
            // OnShowDialog starts from an empty, gone overlay.
            @Override
            public void onAnimationEnd(Animation animation) {

                ((RelativeLayout) parent.findViewById(R.id.RelSelectDialog)).removeAllViews();
                FragSelect.this.parent.findViewById(R.id.RelSelectDialog).clearAnimation();
                FragSelect.this.parent.findViewById(R.id.RelSelectDialog).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // When a dialog is open, back only closes it and the screen stays.
        if (isShowDialog) {
            OnHideDialog();
            return;
        }

        // A null backFragment, which SetBackFrag(null) can produce, falls back to a new Main.
        if (backFragment != null) MainActivity.getGlobal().FinishFragStartFrag(backFragment);
        else MainActivity.getGlobal().FinishFragStartFrag(new Main());
    }

    public void setFragSelectItem(FragSelectItem fragSelectItem) {
        this.fragSelectItem = fragSelectItem;
    }

    public void setFragSelectSpecialItem(View fragSelectSpecialItem) {
        this.fragSelectSpecialItem = fragSelectSpecialItem;
    }

    private void CheckHelp() {
        // The flag is set before the tour is shown, so it runs at most once unless it fails.
        if (mLocalData.getHelpSelect(getContext())) return;
        mLocalData.SetHelpSelect(getContext(), true);

        MainActivity.getGlobal().setHelp(true);

        // A 100 ms delay gives the tour views time to be laid out before they are targeted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ShowCaseItem> showCaseItems = new ArrayList<>();
                    showCaseItems.add(new ShowCaseItem(fragSelectSpecialItem, "پلن های ویژه", "اینجا میتونی پلن های ویژه رو ببینی و با بازی کردن خیلی راحت پول برنده بشی! "));
                    showCaseItems.add(new ShowCaseItem(fragSelectItem, "پلن های درآمدی", "با کلیک روی موضوع مورد علاقه خودت و پاسخ به سوالات میتونی یه عالمه پول برنده بشی!", 0));
                    showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.relTrain), "تمرین", "اگه میخوای با بازی آشنا بشی  و  همچنین جایزه تمرین رو ببری ، تمرین یادت نره  "));

                    ShowCase.setTargets(showCaseItems, new ShowCaseFinishEvent() {
                        @Override
                        public void onItemId(TapTarget tapTarget) {

                            // When the target with id 0 is reached, the day list scrolls to
                            // position 2.
                            if (tapTarget.id() == 0) {
                                RecyclerView recycler_inner = parent.findViewById(R.id.rvBase);
                                recycler_inner.scrollToPosition(2);
                            }

                        }


                        @Override
                        public void FinishEvent() {

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    // If building the tour throws, the flag is reset so that the tour is tried
                    // again on the next successful load.
                    mLocalData.SetHelpSelect(getContext(), false);
                }
            }
        }, 100);


    }


}
