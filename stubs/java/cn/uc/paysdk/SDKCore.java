// Stand-in for the UC pay SDK, a billing service that cannot be had here: it logs each order and
// answers unpaid. Only a test's own call to answerWith makes it answer a payment.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    private static Response sAnswer;

    /** For tests only: the answer that the next payments get; null answers unpaid. */
    public static void answerWith(Response answer) {
        sAnswer = answer;
    }

    public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
        Log.i("SDKCore", "pay " + intent.getExtras());
        if (sAnswer == null) {
            listener.onErrorResponse(new SDKError("not paid"));
        } else {
            listener.onSuccessful(0, sAnswer);
        }
    }
}
