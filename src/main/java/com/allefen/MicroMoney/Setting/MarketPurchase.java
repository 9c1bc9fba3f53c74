package com.allefen.MicroMoney.Setting;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.ReqMarket;
import com.allefen.MicroMoney.core.Response.MarketResult;
import com.allefen.MicroMoney.util.IabHelper;
import com.allefen.MicroMoney.util.IabResult;
import com.allefen.MicroMoney.util.Purchase;

/**
 * Buys through the store's in-app billing when it was set up in MainActivity, and has the server
 * confirm the purchase (shop/market). Without the store's billing it calls NormalPay, so the
 * caller opens the web gate.
 */
public class MarketPurchase {

    static final int RC_REQUEST = 10001;

    /**
     * payload goes to the store as the developer payload. refCode is already folded into the sku
     * ("type-quantity-discount") by the store dialog.
     */
    public static void BuyMarket(String sku, String payload, String refCode, PurchaseEvent event) {
        MainActivity activity = MainActivity.getGlobal();
        if (activity == null || !activity.ismIsMarketStore() || activity.getmHelper() == null) {
            event.NormalPay();
            return;
        }
        try {
            activity.getmHelper().launchPurchaseFlow(activity, sku, RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    if (result.isFailure() || purchase == null)
                        event.ErrorPay();
                    else
                        ConfirmMarket(purchase, event);
                }
            }, payload);
        } catch (Exception e) {
            e.printStackTrace();
            event.ErrorPay();
        }
    }

    private static void ConfirmMarket(Purchase purchase, PurchaseEvent event) {
        Presenter.get_global().PostAction(new IView<MarketResult>() {
            @Override
            public void SendRequest() {
                ConfirmMarket(purchase, event);
            }

            @Override
            public void OnSucceed(MarketResult result) {
                if (result.isSuccess())
                    event.SuccessPay(result);
                else
                    event.ErrorPay();
            }

            @Override
            public void OnError(String message, int status) {
                event.ErrorPay();
            }
        }, "shop", "market", "", new ReqMarket(purchase.getSku(), purchase.getToken(), nValue.getValidateMarket()), MarketResult.class);
    }
}
