/*
 * Shows the app's rules list: the view is inflated, the progress widget is put into its request
 * state over the content area, and a GET for "app"/"rules" goes through the global Presenter with
 * this fragment as its IView callback. OnSucceed fills a RecyclerView through RuleAdapter, while
 * OnError hands control to the progress widget. Both on-screen back buttons and system back go
 * through mBackPressed, which returns to the fragment stored by SetBackFrag and marks the rules
 * accepted when that fragment is the selection screen.
 */
package com.allefen.MicroMoney.Main.Others.Rule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Rule.RuleResult;

public class FragRule extends mFragment implements IView<RuleResult> {
    /**
     * Fragment to return to. It is passed unchanged to FinishFragStartFrag on back, so SetBackFrag
     * has to be called before the user can leave.
     */
    mFragment backFragment;
    View parent;
    mProgress mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_rule, container, false);
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitlee));
        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);
        OnStart();
        return parent;
    }

    /**
     * Builder-style setter that returns this so it can be chained where the fragment is created;
     * if it is never called, backFragment is null when back is pressed.
     */
    public FragRule SetBackFrag(mFragment _backFragment) {
        backFragment = _backFragment;
        return this;
    }

    /**
     * Runs from onCreateView once parent exists, since every lookup here goes through parent. The
     * progress widget is started before SendRequest so the content area is in its loading state
     * while the request is out.
     */
    public void OnStart() {
        mProgress = parent.findViewById(R.id.mProgress);
        mProgress.sendReq(parent.findViewById(R.id.content1));
        parent.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                mBackPressed();
            }
        });
        parent.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                mBackPressed();
            }
        });
        SendRequest();
    }

    @Override
    public void SendRequest() {
        Presenter.get_global().GetAction(this, "app", "rules", "", RuleResult.class);
    }

    @Override
    public void OnSucceed(RuleResult result) {
        mProgress.onSucceed();
        RecyclerView recyclerView = parent.findViewById(R.id.rv);
        // The adapter keeps a reference to the result list, so a new adapter is built for each
        // successful response.
        RuleAdapter adapter = new RuleAdapter(result.getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void OnError(String message, int code) {
        mProgress.onError(this);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Leaving the rules towards the selection screen counts as accepting them
        if (backFragment instanceof FragSelect)
            mLocalData.setAcceptedRules(getContext(), true);
        MainActivity.getGlobal().FinishFragStartFrag(backFragment);
    }
}
