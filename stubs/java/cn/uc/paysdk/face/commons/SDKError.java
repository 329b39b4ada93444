// Stand-in for the UC pay SDK's error (see SDKCore).
package cn.uc.paysdk.face.commons;

public class SDKError {
    private final String mMessage;

    public SDKError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
