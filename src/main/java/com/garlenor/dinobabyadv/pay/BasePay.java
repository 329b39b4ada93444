package com.garlenor.dinobabyadv.pay;

import android.content.Context;

/**
 * Holds what every payment channel needs: its context and the callback told each result.
 */
public abstract class BasePay {
    protected Context mCtx;
    protected IPayCallback mCallback;

    public BasePay(Context ctx) {
        mCtx = ctx;
    }

    public void setPayCallback(IPayCallback callback) {
        mCallback = callback;
    }
}
