/*
 * Callback contract through which Presenter delivers decoded responses, or failure messages with
 * status codes.
 */
package com.allefen.MicroMoney.core;

public interface IView<T> {

        //Method
        void OnSucceed(T Response);

        void OnError(String Message, int Status);

        void SendRequest();

    }
