package com.garlenor.dinobabyadv.pay;

/**
 * Told the result of each payment.
 */
public interface IPayCallback {
    void onPaySuccess(int payPoint);

    void onPayFailed(int payPoint, String msg);
}
