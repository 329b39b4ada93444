/*
 * Exposes static helpers that native game code calls to reach Android and the bundled SDKs: device
 * and package queries, asset listing, intents for links, APK install and SMS, pet reminder alarms,
 * payment, exit and channel lookup. Most helpers get their Context from BaseActivity.getContext(),
 * so that must return a live context, and an Activity where the code casts it. The native methods
 * near the end run the other way, letting Java report results such as the exit choice back to
 * native code. preExit hops onto the main thread before the UC and GameInterface exit dialogs run.
 */
package com.garlenor.dinobabyadv;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import com.dataeye.DCAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class Native {
    public static final String CZP_CHANEL = "DC_CHANNEL";
    private static final String TAG = Native.class.getSimpleName();

    private static String sContentToShare = "";
    private static String sImageToShareString = "";

    //////////////////////////////////////////////////
    public static boolean isTablet() {
        // Masks the size bits out of screenLayout, so large and xlarge screens count as tablets
        // while small and normal ones do not.
        Context context = BaseActivity.getContext();
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceId() {
        // Each call yields a new random UUID, so the value is not tied to the device and differs
        // between calls.
        return UUID.randomUUID().toString();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        BaseActivity.getContext().startActivity(intent);
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        BaseActivity.getContext().startActivity(intent);
    }

    public static String getRunningAppVersion() {
        String version = "1.0.0";
        try {
            PackageInfo pi = BaseActivity.getContext().getPackageManager()
                    .getPackageInfo(BaseActivity.getContext().getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    public static int getVersionCode() {
      int v = 0;
      try {
        PackageInfo pi = BaseActivity.getContext().getPackageManager().getPackageInfo(BaseActivity.getContext().getPackageName(), 0);
        v = pi.versionCode;
      } catch (Exception e) {
          e.printStackTrace();
    	  // When the package lookup throws, the fixed value 102 is returned instead of 0.
    	  v = 102;
      }
      return v;
    }

    public static String getApkPath() {
        return BaseActivity.getContext().getPackageCodePath();
    }

    public static Object getAssetManager() {
        return BaseActivity.getContext().getAssets();
    }

    public static void finishGameActivity() {
        ((Activity) BaseActivity.getContext()).finish();
    }

    public static String[] getFileNamesInAssets(String path, String extension) {
        String[] listStrings = new String[0];
        try {
            listStrings = BaseActivity.getContext().getAssets().list(path);
            // An empty extension skips filtering and returns every entry; otherwise only names
            // ending with it are kept, for example ".png" keeps "a.png" but drops "a.jpg".
            if (extension.length() > 0) {
                ArrayList<String> finalListStrings = new ArrayList<>();
                for (final String s : listStrings) {
                    if (s.endsWith(extension)) {
                        finalListStrings.add(s);
                    }
                }
                listStrings = finalListStrings.toArray(new String[finalListStrings.size()]);
            }
        } catch (IOException e) {
            // ignore
        }

        // If list throws, the empty array assigned at the start is returned.
        return listStrings;
    }

    public static void playVideo(final String videoFileName) {
       return;
    }

    public static void sendSms(String message) {
        Uri smsToUri = Uri.parse("smsto:10000");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", message);
        BaseActivity.getContext().startActivity(intent);
    }

    public static void schedulePetNotification(int petIdx, String title, String content, int delayInSeconds) {
        Context cxt = BaseActivity.getContext();
        // The pet index is part of the action, so each pet gets its own PendingIntent even though
        // every request code is 0; FLAG_UPDATE_CURRENT reuses a pet's existing one with the new
        // title and content, and set on the same PendingIntent replaces that pet's earlier alarm.
        Intent it = new Intent("com.czpandas.ACTION_PET_" + petIdx);
        it.setClass(cxt, PetNotificationReceiver.class);
        it.putExtra("title", title);
        it.putExtra("content", content);
        PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);
        // The delay becomes milliseconds in int arithmetic, so 60 seconds fires at
        // elapsedRealtime() + 60000, while values above 2147483 seconds wrap before the addition;
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + (delayInSeconds * 1000),
                piIntent);
    }

    public static void cancelPetNotification(int petIdx) {
        Context cxt = BaseActivity.getContext();
        // Must rebuild the same action and target class as schedulePetNotification, or the lookup
        // will not match the scheduled alarm.
        Intent it = new Intent("com.czpandas.ACTION_PET_" + petIdx);
        it.setClass(cxt, PetNotificationReceiver.class);
        // FLAG_NO_CREATE returns null instead of creating an intent when none is pending, so an
        // index that was never scheduled does nothing.
        PendingIntent piIntent = PendingIntent.getBroadcast(cxt, 0, it, PendingIntent.FLAG_NO_CREATE);
        if (piIntent != null) {
            AlarmManager am = (AlarmManager) cxt.getSystemService(Context.ALARM_SERVICE);
            am.cancel(piIntent);
        }
    }
    
    public static Boolean isMusicOn(){
    	return BaseActivity.isMusicOn();
    }

    ////////////////////////////////////////////////////////
    // native payment
    public static void pay(int index) {
        BaseActivity.pay(index);
    }
    
    public static void preExit() {
    	// Posted to the main looper so the SDK exit dialogs run on the UI thread even when native
    	// code calls from another thread; a delay of 0 just queues it.
    	Handler mainHandler = new Handler(BaseActivity.getContext().getMainLooper());
    	Runnable runnable = new Runnable() {
            @Override
            public void run() {
            	UCGameSdk.defaultSdk().exit((Activity) BaseActivity.getContext(), new UCCallbackListener<String>() {
                    @Override
                    public void callback(int i, String s) {
                        // Only code 10 from the UC exit callback goes on to the GameInterface exit
                        // prompt; every other code reports 2 to native code, the same value sent
                        // for a cancelled GameInterface exit, while a confirmed one reports 1.
                        if(10 == i){
                            //结束SDK
                        	GameInterface.exit(BaseActivity.getContext(), new GameInterface.GameExitCallback() {
                				public void onConfirmExit() {  
                					Native.handlePreExitResult(1);
                				}  
                 
                				public void onCancelExit() {
                					Native.handlePreExitResult(2);
                				}  
                			});
                            
                        }else{// 用户点击取消退出时，不结束SDK
                        	Native.handlePreExitResult(2);
                        }
                    }
                });
            }
        };
        mainHandler.postDelayed(runnable, 0);
    }
    public static void doExit(){
    	BaseActivity.doExit();
    }
    
    
    public static void handleDataEyePreExit() {
    	DCAgent.onKillProcessOrExit();
    }
    
    //for giftcode
    public static boolean isEnableShowCDKeyDialog() {
        return false;
    }
    public static void showCDKeyDialog() {

    }
    //for more games
    public static boolean isEnableShowMoreGames() {
		return false;
    }
    public static void showMoreGames() {

    }

    /**
     * These are implemented in native code through JNI; calling one before its library is loaded
     * throws UnsatisfiedLinkError.
     */
    public static native void videoFinished(int level);
    public static native void handlePaymentResult(int result);
    public static native void handleGotGift(int giftType, int param1, int param2, int param3, int param4);
    
    public static native void passActivityInstanceToNative(Object activity);
    public static native void exitGame();
    public static native void handlePreExitResult(int result);
    public static String czChanelId() {
        String channelId = "";
        try {
            Context cxt = BaseActivity.getContext();
            // Reads the DC_CHANNEL meta-data from the manifest; a missing bundle or key, a null
            // value or any exception leaves the empty string, and a found value is trimmed, so "
            // abc " becomes "abc".
            ApplicationInfo ai = cxt.getPackageManager().getApplicationInfo(cxt.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null && bundle.containsKey(CZP_CHANEL)) {
                Object obj = bundle.get(CZP_CHANEL);
                if (obj == null) {
                    channelId = "";
                } else {
                    channelId = obj.toString().trim();
                }
            }
        } catch (Exception ex) {
            // do nothing
        }
        if (channelId == null) {
            channelId = "";
        }
        Log.i(TAG, "channelId=" + channelId);
        return channelId;
    }

    /**
     * 获取运营商信息
     */
    public static String getProvidersName() {
    	Context context = BaseActivity.getContext();
        String ProvidersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = null;
        if (telephonyManager != null) {
            try {
                // getSubscriberId can throw SecurityException without the phone-state permission;
                // the IMSI then stays null and the method returns an empty string.
                IMSI = telephonyManager.getSubscriberId();
            } catch (SecurityException e) {
            	e.printStackTrace();
            }catch (Exception ex) {
            	ex.printStackTrace();
            }
        }

    if (IMSI != null) {
            System.out.println(IMSI);
            // The provider is chosen by IMSI prefix, so an IMSI starting with 46001 yields
            // chinaUnicom, and a prefix not listed yields the empty string.
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
                    || IMSI.startsWith("46007")) {
                //中国移动
                ProvidersName = "chinaMobile";
            } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {//中国联通
                ProvidersName = "chinaUnicom";
            } else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {//中国电信
                ProvidersName = "chinaTelecom";
            } else if(IMSI.startsWith("46020")){//中国铁通
                ProvidersName = "chinaTietong";
            }else{
            	ProvidersName = "";
            }
        }
 
        return ProvidersName;
    }

    // ==========AndroidNative for checking if network is available========== //
    public static boolean isNetworkAvailable() {
        boolean ret = false;

        Context context = BaseActivity.getContext();
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Only a non-null active network that reports connected and whose state is CONNECTED
            // counts; a missing connectivity service also gives false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    ret = true;
                }
            }
        }

        return ret;
    }
    
}
