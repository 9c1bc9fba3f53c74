/*
 * Purchase dialog for one store item. A factory method copies the item's quantity, prices, API
 * type and id into setData, which wires the buttons and the four-character discount-code field.
 * The buy button first goes through MarketPurchase.BuyMarket. If that reports a normal payment,
 * the dialog sends the server "buy" request through gate 0, falls back to gate 1 and opens the
 * returned URL. An accepted discount code is kept in refCode and takhfifValue, and both purchase
 * paths read them when they are sent.
 */
package com.allefen.MicroMoney.Main.Store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.MarketPurchase;
import com.allefen.MicroMoney.Setting.PurchaseEvent;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Store.reqOffCode;
import com.allefen.MicroMoney.core.Response.MarketResult;
import com.allefen.MicroMoney.core.Response.Shop.object_items;
import com.allefen.MicroMoney.core.Response.Shop.offCodeResult;
import com.allefen.MicroMoney.core.Response.Shop.reqBuy;
import com.allefen.MicroMoney.core.Response.Shop.reqBuyResult;
import com.allefen.MicroMoney.core.Response.Shop.shopBannerItem;

public class FragStore_Dialog extends RelativeLayout {

    /**
     * Passed unchanged to FragStore.onSuccedBuy so the parent learns which page the purchase came
     * from.
     */
    int pageIndex;
    /**
     * Code accepted by the offCode request; it stays empty until a code is accepted.
     */
    String refCode = "";
    /**
     * Percent returned for the accepted code. 0 keeps the market product string in its two-part
     * form.
     */
    int takhfifValue = 0;

    public FragStore_Dialog(Context context, int pageIndex) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.frag_store_dialog, this, true);
        this.pageIndex = pageIndex;
        Setting.setIconTinitColor(getContext(), ((mProgress) findViewById(R.id.mProgress_action)).getImgprogress(), R.color.yellow_btn);
        Setting.setIconTinitColor(getContext(), (ImageView) findViewById(R.id.cancleImg), R.color.red_btn);

    }

    /**
     * Both factory methods return this, so the dialog can be built and filled in one expression;
     * they differ only in which item type they read.
     */
    public FragStore_Dialog StorBAnnerDialog(shopBannerItem item, FragStore parent, String type) {
        setData(parent, type, item.getQuantity(), item.getPrice(), item.getFullPrice(), item.getType(), item.getId());
        return this;
    }

    public FragStore_Dialog StorItemsDialog(object_items item, FragStore parent, String type) {
        setData(parent, type, item.getQuantity(), item.getPrice(), item.getFullPrice(), item.getType(), item.getId());
        return this;
    }

    public void setData(FragStore parent, String type, int quantity, int price, int fullPrice, String typeApi, int id) {

        // A tap on the backdrop closes the dialog. After the first tap the listener detaches
        // itself, so further taps on it do nothing.
        findViewById(R.id.RelBaseStoreDialog).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.hideDialogBuy();
                v.setOnClickListener(null);
            }
        });

        ((TextView) findViewById(R.id.txt_title)).setText("خرید " + quantity + type);
        ((TextView) findViewById(R.id.txt_price)).setText("به قیمت " + SplitText.GetOKPrice("" + price) + " تومان");
        // With fullPrice 0 the discount-code box is shown and the full-price row hidden; otherwise
        // it is the reverse, with the full price filled in.
        if (fullPrice == 0) {
            findViewById(R.id.rel_offBoxCode).setVisibility(VISIBLE);
            findViewById(R.id.rel_off).setVisibility(GONE);
        } else {
            findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
            findViewById(R.id.rel_off).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + fullPrice) + "تومان ");

        }

        findViewById(R.id.rel_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.hideDialogBuy();
            }
        });

        findViewById(R.id.mProgress_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) findViewById(R.id.txtOnEror)).setText("");

                ((mProgress) findViewById(R.id.mProgress_action)).sendReq();
                // The product string joins typeApi and quantity with a hyphen, adding the percent
                // only when a code was accepted. For example, type "gold", quantity 5 and 20
                // percent give "gold-5-20", and with no code the string is "gold-5".
                MarketPurchase.BuyMarket(takhfifValue == 0 ? typeApi + "-" + quantity : typeApi + "-" + quantity + "-" + takhfifValue, "" + nValue.getGlobal().getLoginData().getBz(), refCode,
                        new PurchaseEvent() {
                            @Override
                            public void NormalPay() {
                                // A normal payment is handed to the server gateway, starting at
                                // gate 0.
                                GotoPayGate(parent, 0, id);
                            }

                            @Override
                            public void SuccessPay(MarketResult result) {
                                // The new login data is stored globally before the parent is
                                // notified, so both see the same data.
                                nValue.getGlobal().setLoginData(result.getLoginData());
                                parent.onSuccedBuy(result.getLoginData(), pageIndex);
                            }

                            @Override
                            public void ErrorPay() {
                                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton();
                                ((TextView) findViewById(R.id.txtOnEror)).setText("پرداخت انجام نشد");
                            }
                        }
                );
            }
        });

        /**
         * on Off code
         * */

        ((EditText) findViewById(R.id.edit_OffCode)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a text of exactly four characters triggers a check. Each edit that reaches
                // length 4 sends an offCode request with the current text and the item id.
                if (s.length() == 4) {
                    ((TextView) findViewById(R.id.txtOnEror)).setText("در حال بررسی ... ");
                    Presenter.get_global().PostAction(new IView<offCodeResult>() {
                        @Override
                        public void SendRequest() {
                        }

                        @Override
                        public void OnSucceed(offCodeResult objectResult) {
                            // rel_off is hidden first and shown again only when the code is
                            // accepted.
                            findViewById(R.id.rel_off).setVisibility(GONE);
                            if (objectResult.isSuccess()) {
                                // Storing the code and percent here is what makes the next
                                // purchase send them.
                                refCode = ((EditText) findViewById(R.id.edit_OffCode)).getText().toString();
                                takhfifValue = objectResult.getValue();

                                findViewById(R.id.rel_offBoxCode).setVisibility(GONE);
                                findViewById(R.id.rel_off).setVisibility(VISIBLE);
                                ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice("" + price) + " تومان");
                                // The discounted price is price*(100-percent)*0.01 truncated to an
                                // int. For example, 12000 at 25 percent gives 12000*75*0.01 =
                                // 9000. The undiscounted price moves into the full-price row.
                                String vv = String.valueOf(((int) ((price * (100 - objectResult.getValue())) * 0.01)));
                                ((TextView) findViewById(R.id.txtOnEror)).setText(objectResult.getMessage());
                                ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice(vv) + " تومان");
                            } else {
                                ((TextView) findViewById(R.id.txtOnEror)).setText(objectResult.getMessage());
                                findViewById(R.id.rel_off).setVisibility(GONE);
                            }

                            MainActivity.getGlobal().HideKeyBoard();
                        }

                        @Override
                        public void OnError(String message, int step) {
                            ((TextView) findViewById(R.id.txtOnEror)).setText("خطا در برقرای اتصال، اینترنت خود را بررسی کنید ");
                        }

                    }, "shop", "offCode", "", new reqOffCode(((EditText) findViewById(R.id.edit_OffCode)).getText().toString(), String.valueOf(id)), offCodeResult.class);
                } else {
                    // Any other length hides the full-price row and restores the undiscounted
                    // price text.
                    findViewById(R.id.rel_off).setVisibility(GONE);
                    ((TextView) findViewById(R.id.txt_price)).setText(SplitText.GetOKPrice("" + price) + " تومان");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Asks the server to start payment for the item id, with the current refCode, through the
     * given gate. On error, gate 0 falls back to gate 1 once, and a failure on gate 1 only resets
     * the buy button.
     */
    private void GotoPayGate(FragStore parent, final int gate, final int id) {
        Presenter.get_global().PostAction(new IView<reqBuyResult>() {
            @Override
            public void SendRequest() {
                // Issues the same request again with the same gate and id.
                GotoPayGate(parent, gate, id);
            }

            @Override
            public void OnSucceed(reqBuyResult reqBuyResult) {
                parent.hideDialogBuy();
                ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);
                // The server's URL is opened with ACTION_VIEW, so the payment continues in
                // whichever app handles the link.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqBuyResult.getUrl()));
                getContext().startActivity(myIntent);
            }

            @Override
            public void OnError(String message, int step) {
                if (gate == 0)
                    GotoPayGate(parent, 1, id);
                else
                    ((mProgress) findViewById(R.id.mProgress_action)).onErrorButton(this);

            }
        }, "shop", "buy", "", new reqBuy("" + id, refCode, gate), reqBuyResult.class);
    }

}
