// Stand-in for the UC pay SDK's listener (see SDKCore).
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onErrorResponse(SDKError error);

    void onSuccessful(int code, Response response);
}
