/*
 * Builds the purchase dialog for an extra life or a VIP roll ticket, acting on whichever of three
 * hosts is non-null, checked in the order FragAnswer, FragSpeedDialog, FragRoll. The type string
 * picks the SKU and title, and the item supplies the price and an optional full price. The buy
 * button starts a market purchase. A successful market payment stores the returned login data and
 * calls the host's OnUseOneLife. The normal-payment fallback goes through GotoPayGate, which posts
 * a shop/buy request and opens the returned URL, trying gate 0 and then gate 1. The host's
 * UnAccess view is set gone when a payment attempt ends.
 */
package com.allefen.MicroMoney.Main.Quests.Quest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.MarketPurchase;
import com.allefen.MicroMoney.Setting.PurchaseEvent;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.MarketResult;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.allefen.MicroMoney.core.Response.Shop.reqBuy;
import com.allefen.MicroMoney.core.Response.Shop.reqBuyResult;

public class FragAnswer_LifeDialog extends RelativeLayout {
    /**
     * Market product id chosen from type; it stays null when type is neither "life" nor "roll".
     */
    String sku;

    public FragAnswer_LifeDialog(Context context, UseLifeBuyOne item, FragAnswer parent, FragSpeedDialog fragSpeedDialog, FragRoll fragRoll, String type) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.frag_answer_life_dialog, this, true);

        Setting.setIconTinitColor(getContext(),(ImageView) findViewById(R.id.close), R.color.red_btn) ;
        Setting.setIconTinitColor(getContext(),((mProgress) findViewById(R.id.mProgress_action)).getImgprogress(), R.color.yellow_btn) ;

        // Tapping the backdrop closes the dialog through the first non-null host. Clearing the
        // listener afterwards stops a second tap from calling hideDialogBuy again.
        findViewById(R.id.RelBase).setOnClickListener(v -> {
            if(parent != null){
                parent.hideDialogBuy();
            }else if(fragSpeedDialog != null){
                fragSpeedDialog.hideDialogBuy();
            }else if(fragRoll != null) {
                fragRoll.hideDialogBuy();
            }
            v.setOnClickListener(null);
        });

        // type must be non-null, because equals is called on it directly.
        if(type.equals("life")) {
            sku = "life-1-0";
            ((TextView) findViewById(R.id.txt_title)).setText("جون اضافه نداری !\n ولی میتونی یه دونه بخری و به بازی ادامه بدی و برنده بشی!");
        }else if(type.equals("roll")) {
            sku = "rollvip-1";
            ((TextView) findViewById(R.id.txt_title)).setText("برای استفاده از گردونه VIP باید بلیط گردونه رو خریداری کنی\nجایزه های فوق العاده ویژه در گردونه VIP داریم");
        }

        // Cancel behaves the same as tapping the backdrop, including the one-shot listener.
        findViewById(R.id.btnCancell).setOnClickListener(v -> {
            if(parent != null){
                parent.hideDialogBuy();
            }else if(fragSpeedDialog != null){
                fragSpeedDialog.hideDialogBuy();
            }else if(fragRoll != null) {
                fragRoll.hideDialogBuy();
            }
            v.setOnClickListener(null);
        });

        ((TextView) findViewById(R.id.txtPriceTicket)).setText(SplitText.GetOKPrice(item.getPrice()) + " تومان ");
        // An empty full price hides the second price line; a null full price would throw here.
        if (item.getFullPrice().equals("")) {
            findViewById(R.id.txtFullPriceTicket).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice(item.getFullPrice()) + " تومان ");
        }

        // The progress widget is the buy button itself, so sendReq switches the tapped button into
        // its request state. For FragAnswer and FragSpeedDialog hosts, the UnAccess view is then
        // shown before the purchase starts.
        findViewById(R.id.mProgress_action).setOnClickListener(v -> {
            ((mProgress) v).sendReq();
            if(parent != null){
                parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
            }else if(fragSpeedDialog != null){
                fragSpeedDialog.getParent().findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
            }
            // The player's Bz value from the stored login data goes along with the sku as a string
            // argument.
            MarketPurchase.BuyMarket(sku, nValue.getGlobal().getLoginData().getBz() + "", "", new PurchaseEvent() {
                @Override
                public void NormalPay() {
                    // The normal-payment path always starts with gate 0; GotoPayGate moves on to
                    // gate 1 only if that request fails.
                    GotoPayGate(parent,0, item, fragSpeedDialog, fragRoll);
                }

                @Override
                public void SuccessPay(MarketResult result) {
                    // The returned login data is stored before the host consumes the purchase
                    // through OnUseOneLife("1").
                    nValue.getGlobal().setLoginData(result.getLoginData());
                    if(parent != null){
                        parent.OnUseOneLife("1");
                    }else if(fragSpeedDialog != null){
                        fragSpeedDialog.OnUseOneLife("1");
                    }else if(fragRoll != null){
                        fragRoll.OnUseOneLife("1");
                    }
                }

                @Override
                public void ErrorPay() {
                    if(parent != null){
                        parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(fragSpeedDialog != null){
                        fragSpeedDialog.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(fragRoll != null) {
                        fragRoll.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("پرداخت انجام نشد", R.drawable.dialog_ic_error));
                }
            });
        });
    }

    /**
     * Posts a shop/buy request carrying the item id and the gate index, with the anonymous IView
     * as the callback; its SendRequest repeats the same call with the same gate. For example, gate
     * 0 fails and OnError calls this method with gate 1. If gate 1 also fails, OnError resets the
     * button and hides the UnAccess view, and no further gate is tried.
     */
    private void GotoPayGate(FragAnswer parent, int gate, UseLifeBuyOne item, FragSpeedDialog fragSpeedDialog, FragRoll fragRoll) {
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                GotoPayGate(parent, gate, item, fragSpeedDialog, fragRoll);
            }

            @Override
            public void OnSucceed(reqBuyResult Myresult) {
                if (parent != null) {
                    parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                } else if (fragSpeedDialog != null) {
                    fragSpeedDialog.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }else if(fragRoll != null) {
                    fragRoll.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                }

                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                // The payment URL from the response is handed to an ACTION_VIEW intent, so the
                // payment continues outside this screen.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Myresult.getUrl()));
                getContext().startActivity(intent);
            }

            @Override
            public void OnError(String message, int code) {
                // The first gate failed: retry once with the second gate
                if (gate == 0) {
                    GotoPayGate(parent, 1, item, fragSpeedDialog, fragRoll);
                } else {
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);

                    if (parent != null) {
                        parent.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    } else if (fragSpeedDialog != null) {
                        fragSpeedDialog.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }else if(fragRoll != null) {
                        fragRoll.getParent().findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    }

                }
            }
        }, "shop", "buy", "", new reqBuy(item.getId() + "", "", gate), reqBuyResult.class);
    }
}
