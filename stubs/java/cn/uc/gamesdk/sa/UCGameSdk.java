// Stand-in for the UC game SDK, which cannot be had here: it keeps the two callbacks, answers init,
// logs each lifecycle event and asks the player before exit. Only the members the game calls.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk sSdk = new UCGameSdk();

    private UCCallbackListener<String> mInitListener;
    private SDKCallbackListener mPayInitListener;

    public static UCGameSdk defaultSdk() {
        return sSdk;
    }

    /** Type 0: the init result, a UCCallbackListener<String>; type 1: payment init, an SDKCallbackListener. */
    @SuppressWarnings("unchecked")
    public void setCallback(int type, Object listener) {
        if (type == 0) {
            mInitListener = (UCCallbackListener<String>) listener;
        } else if (type == 1) {
            mPayInitListener = (SDKCallbackListener) listener;
        }
    }

    public void init(Activity activity, Bundle info) {
        Log.i(TAG, "init " + activity.getLocalClassName());
        if (info.containsKey("app_id") && info.containsKey("app_key")) {
            mInitListener.callback(0, "");
        } else {
            mInitListener.callback(-1, "app_id and app_key are needed");
        }
        mPayInitListener.onSuccessful(0, new Response(0, ""));
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
        Log.i(TAG, "lifeCycle " + event);
    }

    /** Exit answers code 10, continue answers -1. */
    public void exit(Activity activity, final UCCallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(10, "exit");
                    }
                })
                .setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(-1, "continue");
                    }
                })
                .show();
    }
}
