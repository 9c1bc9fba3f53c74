package com.allefen.MicroMoney.Setting;

import com.allefen.MicroMoney.core.Response.MarketResult;

/**
 * Outcome of MarketPurchase.BuyMarket. NormalPay means the store's billing is not available, so
 * the caller uses the web gate.
 */
public interface PurchaseEvent {

    void NormalPay();

    void SuccessPay(MarketResult result);

    void ErrorPay();
}
