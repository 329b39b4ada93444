// Stand-in for the DataEye analytics SDK, which cannot be had here: it only logs.
package com.dataeye;

import android.util.Log;

public class DCAgent {
    public static void onKillProcessOrExit() {
        Log.i("DCAgent", "onKillProcessOrExit");
    }
}
