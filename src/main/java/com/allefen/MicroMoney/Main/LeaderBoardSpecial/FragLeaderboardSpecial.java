/*
 * Shows a special league's leaderboard for the Special_item passed to SetSpecialItem, which must
 * be set before the view is created. OnStart builds two tabs: tab 0 loads the previous league id
 * and tab 1 the current one. Each SendRequest numbers its request, and OnSucceed or OnError draw
 * only the latest answer: they fill the RecyclerView through LeaderAdapter, the user's own row,
 * and an optional button that takes 5 points off in exchange for a life. The back button closes
 * that dialog first, then goes to selectBackFragment.
 */
package com.allefen.MicroMoney.Main.LeaderBoardSpecial;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Store.FragStore;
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
import com.allefen.MicroMoney.core.Response.GlobalResult;
import com.allefen.MicroMoney.core.Response.Select.Special_item;
import com.allefen.MicroMoney.core.Response.SpecialBoard.ResultSpeacialLeague;
import com.google.android.material.tabs.TabLayout;

public class FragLeaderboardSpecial extends mFragment implements IView<ResultSpeacialLeague> {
    View parent;
    /**
     * The default back target is a new FragSelect unless SetFragSelectBack replaces it.
     */
    mFragment selectBackFragment = new FragSelect();

    /**
     * Returns this so it can be chained with SetSpecialItem when the fragment is built.
     */
    public FragLeaderboardSpecial SetFragSelectBack(mFragment f ){
        selectBackFragment=f;
        return this;
    }


    TabLayout tabs;
    RecyclerView viewPager;
    /**
     * The league id that SendRequest and Kasr5Point send; it switches between ITEM.getId and
     * ITEM.getPrevId as the tabs change.
     */
    long ID;
    Special_item ITEM;
    /**
     * Set on every SendRequest, then used by OnSucceed and OnError to end the loading state of the
     * leaderboard request.
     */
    mProgress mProgress;

    /**
     * Every SendRequest raises reqCount and every response sets resCount to the number of the
     * request it answers, so only the response to the latest request is drawn.
     */
    int reqCount = 0, resCount = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_leaderboard_apecial_new, container, false);
        // OnStart needs parent, so it runs only after the inflate above.
        OnStart();
        Setting.setNavigationColor(R.color.colorViolet);
        return parent;
    }


    /**
     * Precondition: call this before the view is created, because OnStart reads ITEM straight
     * away.
     */
    public FragLeaderboardSpecial SetSpecialItem(Special_item item) {
        this.ITEM = item;
        return this;
    }


    public void OnStart() {
        Setting.setIconTinitColor(getContext(), (ImageView)  parent.findViewById(R.id.backBtn), R.color.red_btn);
        Setting.setIconTinitColor(getContext(), ((mProgress)  parent.findViewById(R.id.mpLife)).getImgprogress(), R.color.yellow_btn);

        ID = ITEM.getId();

        // On API 19 and above a drawable resource is used; older builds get the same look from a
        // gradient built in code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            parent.findViewById(R.id.imgBg1).setBackgroundResource(R.drawable.grad_light_blue_circlar);
        else
            parent.findViewById(R.id.imgBg1).setBackground(Setting.setBackGradiantFullRad2(getContext(), Color.parseColor("#00bab8"), Color.parseColor("#2b4e90"), 0f));

        parent.findViewById(R.id.btnBack).setOnClickListener((v) -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });

        tabs = parent.findViewById(R.id.tabLayout1);

        tabs.addTab(tabs.newTab());
        tabs.addTab(tabs.newTab());
        tabs.setSelectedTabIndicatorColor(8);
        // The tab strip is the first child of the TabLayout, and each of its children is one tab
        // view; each tab gets left and right margins of 8 pixels.
        for(int i=0; i < tabs.getTabCount(); i++) {
            View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(8, 0, 8, 0);
            tab.requestLayout();
        }
        // The tab listener is not attached yet, so selecting tab 1 sends no request by itself; the
        // check below sends it.
        tabs.getTabAt(1).select();

        // Tab 1 was just selected, so this sets ID to the current league id and sends the first
        // request.
        if (tabs.getSelectedTabPosition() == 0) {
            ID = ITEM.getPrevId();
            SendRequest();
        } else if (tabs.getSelectedTabPosition() == 1) {
            ID = ITEM.getId();
            SendRequest();
        }

        // Tab 0 loads the previous league and tab 1 the current one. Reselecting the active tab
        // does nothing, so it does not reload.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabs.getSelectedTabPosition() == 0) {
                    ID = ITEM.getPrevId();
                    SendRequest();
                } else if (tabs.getSelectedTabPosition() == 1) {
                    ID = ITEM.getId();
                    SendRequest();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        ((TextView) parent.findViewById(R.id.txtInfo)).setText("جوایز پس از اتمام زمان لیگ در صورتی که جز برندگان باشید به کیف پول شما اضافه می شود.");
        // This sends a second request for the same ID. The reqCount check ignores the response to
        // the first one.
        SendRequest();
    }


    @Override
    public void SendRequest() {
        // Worked example: two calls make reqCount 2. A late reply to request 1 sets resCount to 1,
        // which is not 2, so it is dropped. The reply to request 2 sets resCount to 2 and is
        // drawn.
        final int req = ++reqCount;
        parent.findViewById(R.id.txtEmpty).setVisibility(View.GONE);

        mProgress = parent.findViewById(R.id.mProgress);
        // Starts the loading state of the progress view over the rel container.
        mProgress.sendReq(parent.findViewById(R.id.rel));

        parent.findViewById(R.id.txtJadval).setVisibility(View.GONE);
        // ID is sent as decimal text, and the outcome, marked with this request's number, returns
        // through OnSucceed or OnError on this fragment.
        Presenter.get_global().GetAction(new IView<ResultSpeacialLeague>() {
            @Override
            public void OnSucceed(ResultSpeacialLeague result) {
                resCount = req;
                FragLeaderboardSpecial.this.OnSucceed(result);
            }

            @Override
            public void OnError(String s, int i) {
                resCount = req;
                FragLeaderboardSpecial.this.OnError(s, i);
            }

            // A retry goes through the fragment's SendRequest, so it gets a new request number and
            // uses the current ID.
            @Override
            public void SendRequest() {
                FragLeaderboardSpecial.this.SendRequest();
            }
        }, "leaderboard", "game", ID + "", ResultSpeacialLeague.class);

    }

    @Override
    public void OnSucceed(ResultSpeacialLeague result) {
    // only the response to the latest request is shown
    if(resCount!=reqCount)return;
        // Ends the loading state started in SendRequest.
        mProgress.onSucceed();
        if(result.getColumnText()!=null)
            ((TextView) parent.findViewById(R.id.columnText)).setText(result.getColumnText());
        RecyclerView userList = parent.findViewById(R.id.recycleUsers);
        // A new adapter and layout manager are set for each response, so the list holds only the
        // current tab's entries.
        LeaderAdapter adapter = new LeaderAdapter(result.getData_list());
        userList.setLayoutManager(new LinearLayoutManager(getContext()));
        userList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        userList.scheduleLayoutAnimation();
        parent.findViewById(R.id.txtJadval).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.txtDataItem).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtJadval)).setText(result.getData_info().getName() + "");
        ((TextView) parent.findViewById(R.id.txtDataItem)).setText("موضوع : " + result.getData_info().getCat());
        // If the reverse-delete option is active, the button shows with a solid red background and
        // rounded corners of 10sdp; otherwise it is hidden.
        if (result.getReverse_del().isActive()) {
            parent.findViewById(R.id.btn5Point).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.btn5Point).setBackground(Setting.setBackGradiantFullRad(
                    getContext(),
                    Color.parseColor("#ff3066"),
                    Color.parseColor("#ff3066"),
                    MainActivity.getGlobal().getResources().getDimension(R.dimen._10sdp)));

            parent.findViewById(R.id.btn5Point).setOnClickListener((v) -> {
                mAnimation.PressClick(v);
                // A zero score, or no own entry, cannot be reduced, so the dialog is not opened.
                if (result.getData_self() == null || result.getData_self().getPoint() == 0) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("امتیاز شما صفر است .", R.drawable.dialog_ic_error));
                    return;
                }
                ((TextView) parent.findViewById(R.id.txtDesc)).setText(result.getReverse_del().getText() + "");
                onShowDialog();
                // This listener is set again each time the button is pressed. hasLife is set by
                // onShowDialog just before, so with lives left the points are deducted; with none
                // the store opens on page 1, and its back target is a new leaderboard for the same
                // ITEM.
                parent.findViewById(R.id.relBackToWinner).setOnClickListener(view -> {


                    if (hasLife) {
                        Kasr5Point(result);

                    } else {
                        MainActivity.getGlobal().FinishFragStartFrag(new FragStore().SetStartPageShop(1)
                                .SetBackFragment(new FragLeaderboardSpecial().SetSpecialItem(ITEM)));
                    }
                });
            });

            // Both the close icon and the relBackMain area dismiss the dialog.
            parent.findViewById(R.id.close).setOnClickListener(view -> hideDialog());
            parent.findViewById(R.id.relBackMain).setOnClickListener(view -> hideDialog());

        } else
            parent.findViewById(R.id.btn5Point).setVisibility(View.GONE);



        if (!result.getData_list().isEmpty())
            parent.findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        else
            parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);


        // The user's own rank row is shown only when the response has a self entry.
        if (result.getData_self() != null) {
            parent.findViewById(R.id.constRankUser).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.bottomShadow).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtUserRank)).setText(result.getData_self().getPos() + "");
            ((TextView) parent.findViewById(R.id.txtUsername)).setText(result.getData_self().getName());
            ((TextView) parent.findViewById(R.id.txtPlayedCount)).setText(result.getData_self().getTryy() + "");
            ((TextView) parent.findViewById(R.id.txtCountAnswerItem)).setText(result.getData_self().getPoint() + "");
            ((TextView) parent.findViewById(R.id.txtPlayedCount)).setText(result.getData_self().getTryy() + "");
            Setting.LoadImage(getContext(),((ImageView) parent.findViewById(R.id.imgUserAvatarItemSelf)), Setting.GetUrl() + result.getData_self().getAvatar(),100,100);
        } else {
            parent.findViewById(R.id.constRankUser).setVisibility(View.GONE);
            parent.findViewById(R.id.bottomShadow).setVisibility(View.GONE);
        }


    }

    @Override
    public void OnError(String s, int i) {
        // The same staleness check as OnSucceed, so an error from an older request is ignored.
        if(resCount!=reqCount)return;
        mProgress.onError(this);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(s, R.drawable.dialog_ic_error));
    }

    /**
     * Set by onShowDialog from the current life count; read by the confirm button's click handler.
     */
    boolean hasLife = false;
    boolean isDialogShown = false;

    @Override
    public void mBackPressed() {

        // The first back press closes an open dialog; only a later one leaves this screen.
        if (isDialogShown) {
            hideDialog();

        } else {
            super.mBackPressed();
            MainActivity.getGlobal().FinishFragStartFrag( selectBackFragment );
        }

    }


    /**
     * Shows the dialog with the current life count and a label that matches it.
     */
    public void onShowDialog() {
        isDialogShown = true;
        ((TextView) parent.findViewById(R.id.txtCountLife)).setText(nValue.getGlobal().getLoginData().getLife()+"");

        // With 0 lives the label offers to buy one; with more the label offers to use one. A
        // negative count matches neither branch, so nothing is shown and hasLife keeps its old
        // value.
        if (nValue.getGlobal().getLoginData().getLife() == 0) {
            hasLife = false;
            ((TextView) parent.findViewById(R.id.jontxt)).setText("خرید جون");
            parent.findViewById(R.id.relDialog).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.close).setVisibility(View.VISIBLE);
            mAnimation.myFadeIn(parent.findViewById(R.id.relDialog), 0, 300);
        } else if (nValue.getGlobal().getLoginData().getLife() > 0) {
            hasLife = true;
            ((TextView) parent.findViewById(R.id.jontxt)).setText("استفاده از جون");
            parent.findViewById(R.id.relDialog).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.close).setVisibility(View.VISIBLE);
            mAnimation.myFadeIn(parent.findViewById(R.id.relDialog), 0, 300);

        }


    }

    /**
     * The fade-out starts, and relDialog is set to GONE at once.
     */
    public void hideDialog() {
        isDialogShown = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.relDialog), 0, 300);
        parent.findViewById(R.id.close).setVisibility(View.GONE);
        parent.findViewById(R.id.relDialog).setVisibility(View.GONE);
    }


    /**
     * Posts the current ID to leaderboard/reverse/del while the mpLife progress runs on the
     * confirm button. On success it saves the returned login data, and one second later it hides
     * the dialog and message and opens a new leaderboard for the same ITEM, so the board reloads.
     * The ID goes through a string to an int, so 42 becomes "42" and then 42; an id outside the
     * int range throws NumberFormatException.
     */
    public void Kasr5Point(ResultSpeacialLeague result) {
        ((mProgress) parent.findViewById(R.id.mpLife)).sendReq(parent.findViewById(R.id.relBackToWinner));
        Presenter.get_global().PostAction(
                new IView<GlobalResult>() {
                    @Override
                    public void SendRequest() {
                        // A retry posts again with the same response object.
                        Kasr5Point(result);
                    }

                    @Override
                    public void OnSucceed(GlobalResult result) {
                        ((mProgress) parent.findViewById(R.id.mpLife)).onSucceed();
                        // A reply can succeed at the transport level yet report failure; then a
                        // generic error message is shown and the login data is left as it was.
                        if (result.isSuccess()) {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("۵ امتیاز با موفقیت از شما کسر شد", R.drawable.dialog_ic_success));
                            nValue.getGlobal().setLoginData(result.getLoginData());
                            // A Handler made without arguments runs its delay on the current
                            // thread's Looper.
                            new Handler().postDelayed(() -> {
                                hideDialog();
                                MainActivity.getGlobal().HideMessageBox();
                                MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderboardSpecial().SetSpecialItem(ITEM));
                            }, 1000);
                        } else
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطا. لطفا مجددا تلاش کنید", R.drawable.dialog_ic_error));
                    }

                    @Override
                    public void OnError(String s, int i) {
                        ((mProgress) parent.findViewById(R.id.mpLife)).onSucceed();
                        // The error code is appended straight after the message text.
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(s + i, R.drawable.dialog_ic_error));
                    }
                }
                , "leaderboard", "reverse", "del"
                , new deletePoint(Integer.parseInt(ID + ""))
                , GlobalResult.class);

    }
}
