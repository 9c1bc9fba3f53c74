/*
 * Builds the one-life purchase overlay that sits inside FragSpeedDialog's shop container. Tapping
 * the background or cancel calls parent.hideDialogBuy and removes its own listener, so a second
 * tap during the fade does nothing. The buy button starts its progress state, shows the parent's
 * UnAccess view and attempts a market purchase of "life-1-0". If the market path succeeds, the
 * login data is updated and parent.OnUseOneLife("1") re-runs the second chance. If the normal-pay
 * path is chosen, GotoPayGate opens a web payment instead.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.MarketPurchase;
import com.allefen.MicroMoney.Setting.PurchaseEvent;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.MarketResult;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.allefen.MicroMoney.core.Response.Shop.reqBuy;
import com.allefen.MicroMoney.core.Response.Shop.reqBuyResult;

public class FragSpeedy_LifeDialog extends RelativeLayout {

    public FragSpeedy_LifeDialog(Context context , UseLifeBuyOne buyOne , FragSpeedDialog parent) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the root and attached, so the findViewById calls below search this
        // overlay's own views.
        inflater.inflate(R.layout.frag_answer_life_dialog, this, true);
       findViewById(R.id.RelBase).setOnClickListener(view -> {
            parent.hideDialogBuy();
            view.setOnClickListener(null);
        });

        findViewById(R.id.btnCancell).setOnClickListener(view -> {
            parent.hideDialogBuy();
            view.setOnClickListener(null);
        });

        ((TextView)findViewById(R.id.txtPriceTicket)).setText(SplitText.GetOKPrice(buyOne.getPrice()) + " تومان ");
        // An empty full price hides the full-price line, leaving only the current price.
        if (buyOne.getFullPrice().equals("")){
            findViewById(R.id.txtFullPriceTicket).setVisibility(View.GONE);
        } else {
            ((TextView)findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice(buyOne.getFullPrice()) + " تومان ");

        }
        ((mProgress) findViewById(R.id.mProgress_action)).setOnClickListener(view -> {
            ((mProgress)view).sendReq();

            // UnAccess goes visible for the purchase and is hidden again on ErrorPay or on gateway
            // success.
            parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);

            // The purchase is tagged with the logged-in user's getBz value, turned into a string.
            MarketPurchase.BuyMarket("life-1-0", nValue.getGlobal().getLoginData().getBz()+"", "", new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    GotoPayGate(parent,0,buyOne);
                }

                @Override
                public void SuccessPay(MarketResult result) {
                    nValue.getGlobal().setLoginData(result.getLoginData());
                    parent.OnUseOneLife("1");
                }

                @Override
                public void ErrorPay() {
                    parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پرداخت انجام نشد", R.drawable.dialog_ic_error));

                }
            });

        });

    }

    // Tries gate 0 first and falls back to gate 1 on error.
    private void GotoPayGate (FragSpeedDialog parent , int gate , UseLifeBuyOne buyOne){
        // SendRequest retries the same gate. On success the blocker is hidden, the button is
        // reset, and the returned URL opens in an external app through ACTION_VIEW.
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGate(parent,gate,buyOne);
            }

            @Override
            public void OnSucceed(reqBuyResult result) {
                parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                getContext().startActivity(browserIntent);
            }

            @Override
            public void OnError(String Message, int code) {
                // A gate 0 error moves the request to gate 1. A gate 1 error only resets the buy
                // button.
                if (gate==0){
                    GotoPayGate(parent,1,buyOne);
                } else {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                }
            }
        },"shop","buy","",new reqBuy(buyOne.getId()+"","",gate),reqBuyResult.class);


    }

}
