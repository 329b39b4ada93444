// Stand-in for the UC game SDK's callback (see UCGameSdk).
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
    void callback(int statusCode, T data);
}
