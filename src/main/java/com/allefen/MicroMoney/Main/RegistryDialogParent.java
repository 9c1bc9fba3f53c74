/*
 * Declares two no-argument callbacks that a host implements for a registration dialog.
 */
package com.allefen.MicroMoney.Main;

public interface RegistryDialogParent {
    void onSetRegistryCoins();
    void onHideDialogRegister();
}
