package com.garlenor.dinobabyadv.pay;

import android.content.Context;

/**
 * A payment channel: BaseActivity starts it, asks it to pay and asks it about the music.
 */
public interface IPay {
    String getSDKPackName();

    boolean isMusicOn();

    boolean enableSDKMusicControl();

    void doPay(int payPoint);

    void init(Context ctx);

    void uninit(Context ctx);
}
