/*
 * Loads the "game" native library when the class loads, and on create keeps the activity in a
 * static field and passes it to Native. It also builds and starts an SDKPay, whose callback
 * reports each result to Native.handlePaymentResult as 1 for success or 0 for failure. The static
 * pay, isMusicOn and doExit methods read the fields that onCreate sets, so an activity must be
 * created before they are called.
 */
package com.garlenor.dinobabyadv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garlenor.dinobabyadv.pay.IPay;
import com.garlenor.dinobabyadv.pay.IPayCallback;
import com.garlenor.dinobabyadv.pay.impl.SDKPay;

/**
 * Loads the game's native library, keeps the running activity for Native and owns the payment.
 */
public class BaseActivity extends Activity {

    static {
        System.loadLibrary("game");
    }

    /**
     * Holds the most recently created activity; a later onCreate overwrites it.
     */
    private static Activity sActivity;
    /**
     * Null until onCreate has finished init, so pay and isMusicOn need a created activity first.
     */
    private static IPay sPay;

    public static Context getContext() {
        return sActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        Native.passActivityInstanceToNative(this);

        SDKPay pay = new SDKPay(this);
        // Native gets only the outcome; payPoint and msg are dropped.
        pay.setPayCallback(new IPayCallback() {
            @Override
            public void onPaySuccess(int payPoint) {
                Native.handlePaymentResult(1);
            }

            @Override
            public void onPayFailed(int payPoint, String msg) {
                Native.handlePaymentResult(0);
            }
        });
        pay.init(this);
        sPay = pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sPay.uninit(this);
    }

    public static void pay(int index) {
        sPay.doPay(index);
    }

    public static boolean isMusicOn() {
        // When the payment does not control the music, the game's own music is left on and true is
        // returned.
        return sPay.enableSDKMusicControl() ? sPay.isMusicOn() : true;
    }

    // Ends the app's process the Android way; System.exit would also end a JVM that hosts it.
    public static void doExit() {
        Native.exitGame();
        sActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
