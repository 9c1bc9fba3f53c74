/*
 * Support chat screen that loads the conversation from support/get, shows it in a RecyclerView and
 * posts new messages to support/add. GetMsg uses an anonymous IView for the load, while this
 * fragment is itself the IView for sending, so OnSucceed and OnError here only concern a send. A
 * sent message is added to the list locally before the post goes out, and the send button stays
 * unclickable until either send callback fires. recyclerAdapter, recyclerView and lmanager are
 * shared by showRV and AddNewMessage and stay null after an empty load until the first send.
 */
package com.allefen.MicroMoney.Main.Others.Messanger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.DateShamsi;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.ReqAddMessage;
import com.allefen.MicroMoney.core.Response.Messanger.AddMessageResult;
import com.allefen.MicroMoney.core.Response.Messanger.GetMessageResult;
import com.allefen.MicroMoney.core.Response.Messanger.GetMessage_Item;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FragMessanger extends mFragment implements IView<AddMessageResult> {


    /**
     * Screen to return to on back, set through SetBackFrag; when null, back goes to Main.
     */
    mFragment backFragment;

    EditText messageText;
    AdapterMsg recyclerAdapter ;
    View parent ;
    mProgress mProgress;
    /**
     * Last loaded conversation, read by the layout listener in showRV.
     */
    GetMessageResult result ;
    RecyclerView recyclerView ;
    LinearLayoutManager lmanager ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Returns this so it can be chained onto the constructor before the fragment is shown.
     */
    public FragMessanger SetBackFrag(mFragment frag){

        backFragment = frag;
        return this ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_messanger, container, false);

        parent = view;
        new Setting().setTypeFace(view.findViewById(R.id.txtTitle));
        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);
        mProgress = view.findViewById(R.id.mProgress);
        ImageView btnSend = view.findViewById(R.id.btnSendMessage);

        mProgress = view.findViewById(R.id.mProgress);
        messageText=view.findViewById(R.id.ed_messageing);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs more than three characters: a three-letter text shows the short-message
                // box, a four-letter one is sent.
                if (messageText.getText().length() > 3) {
                    SendRequest();
                    // The send button stays disabled until OnSucceed or OnError makes it clickable
                    // again.
                    v.setClickable(false);
                    View view = MainActivity.getGlobal().getCurrentFocus();

                    InputMethodManager imm = (InputMethodManager)MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("متن پیام خیلی کوتاه است" , R.drawable.dialog_ic_info));

            }
        });

            view.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    mBackPressed();
                }
            });


        // Runs last so parent and mProgress are set before GetMsg uses them.
        GetMsg();

        return view;
    }


    public void GetMsg(){

        mProgress.sendReq(parent.findViewById(R.id.message_rv));

        Presenter.get_global().GetAction(new IView<GetMessageResult>() {
            @Override
            public void SendRequest() {

                // Re-runs the whole fetch; this is the SendRequest mProgress receives when the
                // anonymous view is passed to onError.
                GetMsg();
            }

            @Override
            public void OnSucceed(GetMessageResult object) {
                mProgress.onSucceed();
                result = object ;
                showRV(object );
                // The send bar only appears once the conversation has loaded.
                parent.findViewById(R.id.relSendMsg).setVisibility(View.VISIBLE);
                // Records the latest support message ID through mLocalData.
                mLocalData.SetNewMessage(getContext(),object.getLastSupportID());


                // A send ban dims the button to 0.6 alpha, swaps the hint and disables the input;
                // otherwise all three are restored, so a later load can lift the ban.
                if (object.isBan_text()) {


                    parent.findViewById(R.id.btnSendMessage).setAlpha(0.6f);
                    ((EditText)parent.findViewById(R.id.ed_messageing)).setHint("متاسفانه محدودیت در ارسال پیام دارید");
                    parent.findViewById(R.id.ed_messageing).setEnabled(false);

                }
                else {

                    parent.findViewById(R.id.btnSendMessage).setAlpha(1f);
                    ((EditText)parent.findViewById(R.id.ed_messageing)).setHint("پیغام خود را وارد نمایید");
                    parent.findViewById(R.id.ed_messageing).setEnabled(true);

                }
            }

            @Override
            public void OnError(String StringError, int Error_type) {

                mProgress.onError(this);

            }
        }, "support", "get", "", GetMessageResult.class);
    }
    public void showRV (GetMessageResult object) {

        // A null or empty list leaves recyclerAdapter null and shows the empty box instead;
        // AddNewMessage then builds the list on the first send.
        if (object.getList() != null && object.getList().size() > 0) {

            parent.findViewById(R.id.empty_messageBox).setVisibility(View.GONE);
            recyclerView = parent.findViewById(R.id.message_rv);
            recyclerView.setVisibility(View.VISIBLE);

            // The adapter holds the server's list itself, so appended messages also go into
            // result's list.
            recyclerAdapter = new AdapterMsg(object.getList());
            lmanager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lmanager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();

            // Stacking from the end starts the view at the newest message.
            lmanager.setStackFromEnd(true);
            recyclerView.smoothScrollToPosition(object.getList().size());
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // Follows new content only while the last item is visible, so a user who has
                    // scrolled up is not pulled down.
                    if (lmanager.findLastVisibleItemPosition() == result.getList().size()-1){
                        recyclerView.smoothScrollToPosition(object.getList().size());
                    }

                }
            });
        } else {

            mProgress.onSucceed();
            parent.findViewById(R.id.empty_messageBox).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Adds one message to the visible list, creating the RecyclerView setup on first use.
     */
    public void AddNewMessage(GetMessage_Item message_item){

        // no list yet when the conversation was empty
        if (recyclerAdapter == null) {
            parent.findViewById(R.id.empty_messageBox).setVisibility(View.GONE);
            recyclerView = parent.findViewById(R.id.message_rv);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerAdapter = new AdapterMsg(new ArrayList<>());
            lmanager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lmanager);
            recyclerView.setAdapter(recyclerAdapter);
        }

        recyclerAdapter.OnAddItem(message_item,recyclerView);


    }

    @Override
    public void SendRequest() {


        String Question = messageText.getText().toString();

        Date currentTime = Calendar.getInstance().getTime();


        DateShamsi dateShamsi = new DateShamsi(currentTime);

        // Shamsi date plus hour and minute with no zero padding, so 9:05 shows as 9:5.
        String TimeStamp = dateShamsi.year + "/"+ dateShamsi.month + "/" + dateShamsi.date + " " + currentTime.getHours() + ":" + currentTime.getMinutes();

        GetMessage_Item getMessage_item = new GetMessage_Item(Question,TimeStamp);

        // Shown locally before the post, so it appears even if the send later fails.
        AddNewMessage(getMessage_item);

        // Reads the text again before it is cleared below; clearing first would post an empty
        // message.
        Presenter.get_global().PostAction(this, "support", "add", "", new ReqAddMessage( messageText.getText().toString() ), AddMessageResult.class);


        messageText.setText("");


    }

    @Override
    public void OnSucceed(AddMessageResult object) {

        // Re-enables sending once the server accepts the message.
        parent.findViewById(R.id.btnSendMessage).setClickable(true);

    }

    @Override
    public void OnError(String StringError, int Error_type) {

        // Re-enables sending on failure too; the locally added message stays in the list.
        parent.findViewById(R.id.btnSendMessage).setClickable(true);

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // Returns to the fragment passed to SetBackFrag when one was given, otherwise replaces
        // this screen with Main.
        if (backFragment != null)
            MainActivity.getGlobal().onSuperBackApp(backFragment);
        else
            MainActivity.getGlobal().FinishFragStartFrag(new Main());



    }
}
