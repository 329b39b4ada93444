/*
 * Starts the game screen by initializing the GameInterface billing library and then the UC game
 * SDK, and relays every Activity lifecycle event to the UC SDK through lifeCycle with the matching
 * constant. sdkinit registers the payment and init callbacks before calling init, so the outcome
 * of init reaches listeners that only log it. Each override calls its super method first and
 * forwards afterwards.
 */
package com.garlenor.dinobabyadv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class GameActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // A failure in GameInterface.initializeApp is only printed, so the UC SDK setup below
        // still runs.
        try {
       GameInterface.initializeApp(this);
        } catch (Exception e) {
         e.printStackTrace();
        }
        sdkinit();
		// Forwarded after sdkinit so the UC SDK has already been asked to initialize before it
		// sees the create event.
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
	}

	@Override
	protected void onResume() {
		super.onResume();

		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
	}

	private void sdkinit() {
		Log.d("ddd","AppActivityon:sdkinit");
		// 1: payment callback listener
		UCGameSdk.defaultSdk().setCallback(
				1,
				new SDKCallbackListener() {
					@Override
					public void onErrorResponse(SDKError error) {
						Log.e("AppActivity", "支付初始化失败:"+error);
					}
					
					@Override
					public void onSuccessful(int type, Response response) {
						Log.d("AppActivity", "支付初始化成功，可以调用支付接口了");
					}

				});
		// 0: SDK init callback listener
		UCGameSdk.defaultSdk().setCallback(
				0,
				new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						// Only status 0 is logged as success; any other code logs the data string,
						// or a fixed message when data is null or empty.
						switch (statuscode) {
						case 0:
							Log.d("ddd","UCGameSDKStatusCode.SUCCESS");
							break;
						default:
							Log.d("ddd","AppActivityon:sdkinit msg="+(TextUtils.isEmpty(data) ? "SDK occur error!" : data));
							break;
						}
					}

				});
		// Any exception thrown by init is caught and dropped, so onCreate finishes either way.
		try {
			final Bundle CPinfo = new Bundle();
			CPinfo.putString("app_id", "YOUR_APP_ID");  //此处改成自己的游戏编号
			CPinfo.putString("app_key", "YOUR_APP_KEY"); //此处改成自己的AppKey

			UCGameSdk.defaultSdk().init(GameActivity.this, CPinfo);
		} catch (Exception e) {
		}
	}
	
}
