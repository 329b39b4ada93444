/*
 * Routes an in-game purchase, named by an integer pay point from 1 to 15, to the cn.uc.paysdk
 * SDKCore. doPay first looks up three values for the point: a pay code chosen by the SIM's carrier
 * group, a product name and a price string. It then posts work to the main thread that packs these
 * into an Intent bundle and calls SDKCore.pay. The SDK's callback becomes onPaySuccess or
 * onPayFailed on the mCallback inherited from BasePay, which also supplies the context mCtx. The
 * carrier is read from the SIM through TelephonyManager on every lookup, not cached.
 */
package com.garlenor.dinobabyadv.pay.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.garlenor.dinobabyadv.pay.BasePay;
import com.garlenor.dinobabyadv.pay.IPay;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKPay extends BasePay implements IPay{

    private final static String TAG = SDKPay.class.getSimpleName();


    @Override
    public String getSDKPackName() { return ""; }

    /**
     * True only when the SIM reports SIM_STATE_READY, so getOperator never reads the operator from
     * an absent or locked SIM.
     */
    private static boolean getSimState(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getOperator(Context ctx) {
        String operator = "";
        if (getSimState(ctx)) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the MCC followed by the MNC, e.g. "46001". The null check keeps
            // the result non-null, so callers get "" whenever the operator is unavailable.
            operator = tm.getSimOperator();
            if (operator == null)
                operator = "";
        }
        return operator;
    }

    /**
     * Maps an operator string to a carrier group of 0, 1 or 2, which getSDKPayCode uses to pick a
     * code family.
     */
    public static int getOperatorByMnc(String MNC) {
        if (TextUtils.isEmpty(MNC)) {//未知运营商计费点按移动计算
            return 0;
        }
        int num = 0;
        try {
           // A non-numeric value is logged and leaves num at 0, which falls to the default case
           // and returns 0.
           num = Integer.parseInt(MNC);
        } catch (NumberFormatException e) {
           e.printStackTrace();
        }
        // Because default shares the first group, any unlisted code also yields 0. For example,
        // "46006" parses to 46006 and returns 1, "46011" returns 2, and "46009" returns 0.
        switch (num){
            case 46000:
            case 46002:
            case 46007://中国移动
            case 46020:
            default:
                return 0;
            case 46001://中国联通
            case 46006:
                return 1;
            case 46003://中国电信
            case 46005:
            case 46011:
                return 2;
        }
    }

    /**
     * Groups 0 and 1 share the three-digit codes, while group 2 uses TOOL codes. A pay point
     * outside 1 to 15 breaks out of the inner switch and the method returns "".
     */
    public String getSDKPayCode(int payPoint){
        int payType = getOperatorByMnc(getOperator(mCtx));

        switch (payType) {
        case 0:
        case 1:
            switch (payPoint){
            case 1:
                return "001";		//新手大礼包
            case 2:
                return "002";		//超值大礼包
            case 3:
                return "003";		//钻石礼包
            case 4:
                return "004";		//金币礼包
            case 5:
                return "005";		//复活
            case 6:
                return "006";		//畅玩大礼包
            case 7:
                return "007";		//解锁可宝
            case 8:
                return "008";		//解锁飞天宝
            case 9:
                return "009";		//钻石x30
            case 10:
                return "010";		//钻石x60
            case 11:
                return "011";		//钻石x150
            case 12:
                return "012";		//一键满级
            case 13:
                return "013";		//通关奖励
            case 14:
                return "014";		//黄金月卡
            case 15:
                return "015"; 		//道具一键满级
            }
            break;
        case 2:
            switch (payPoint){
            case 1:
                return "TOOL1";		//新手大礼包
            case 2:
                return "TOOL2";		//超值大礼包
            case 3:
                return "TOOL3";		//钻石礼包
            case 4:
                // Point 4 maps to TOOL16, while every other point in this group uses TOOL plus its
                // own number.
                return "TOOL16";	//金币礼包
            case 5:
                return "TOOL5";		//复活
            case 6:
                return "TOOL6";		//畅玩大礼包
            case 7:
                return "TOOL7";		//解锁可宝
            case 8:
                return "TOOL8";		//解锁飞天宝
            case 9:
                return "TOOL9";		//钻石x30
            case 10:
                return "TOOL10";	//钻石x60
            case 11:
                return "TOOL11";	//钻石x150
            case 12:
                return "TOOL12";	//一键满级
            case 13:
                return "TOOL13";	//通关奖励
            case 14:
                return "TOOL14";	//黄金月卡
            case 15:
                return "TOOL15"; 	//道具一键满级
            }
            break;
        }
        return "";
    }

    /**
     * Gives the text sent to the SDK as product_name. Points outside 1 to 15 leave the initial "".
     */
    public String getSDKPayName(int payPoint){
        String payName = "";

        switch (payPoint){
        case 1:
            payName = "新手大礼包";
            break;
        case 2:
            payName = "超值大礼包";
            break;
        case 3:
            payName = "钻石礼包";
            break;
        case 4:
            payName = "金币礼包";
            break;
        case 5:
            payName = "复活";
            break;
        case 6:
            payName = "畅玩大礼包";
            break;
        case 7:
            payName = "解锁可宝";
            break;
        case 8:
            payName = "解锁飞天宝";
            break;
        case 9:
            payName = "钻石x30";
            break;
        case 10:
            payName = "钻石x60";
            break;
        case 11:
            payName = "钻石x150";
            break;
        case 12:
            payName = "一键满级";
            break;
        case 13:
            payName = "通关奖励";
            break;
        case 14:
            payName = "黄金月卡";
            break;
        case 15:
            payName = "道具一键满级";
            break;
        }

        return payName;
    }

    /**
     * Gives the decimal string with two fraction digits sent as order_amount. For example, point 5
     * gives "4.00". Points outside 1 to 15 return "".
     */
    public String getSDKPayMoney(int payPoint){
        String payMoney = "";
        switch (payPoint){
        case 1:
            payMoney = "0.10";
            break;
        case 2:
            payMoney = "29.00";
            break;
        case 3:
            payMoney = "29.00";
            break;
        case 4:
            payMoney = "15.00";
            break;
        case 5:
            payMoney = "4.00";
            break;
        case 6:
            payMoney = "10.00";
            break;
        case 7:
            payMoney = "15.00";
            break;
        case 8:
            payMoney = "20.00";
            break;
        case 9:
            payMoney = "6.00";
            break;
        case 10:
            payMoney = "10.00";
            break;
        case 11:
            payMoney = "20.00";
            break;
        case 12:
            payMoney = "15.00";
            break;
        case 13:
            payMoney = "20.00";
            break;
        case 14:
            payMoney = "30.00";
            break;
        case 15:
            payMoney = "20.00";
            break;
        }

        return payMoney;
    }

    public SDKPay(Context ctx) {
        super(ctx);
    }

    /**
     * Music is reported as always on, and music control is not handed to the SDK.
     */
    @Override
    public boolean isMusicOn() {
        return true;
    }

    @Override
    public boolean enableSDKMusicControl() {
        return false;
    }

    @Override
    public void doPay(final int payPoint) {

        // These are looked up on the calling thread before posting, so the carrier check uses the
        // SIM state at call time. They are final so the Runnable and the listener can capture
        // them.
        final String payCode = getSDKPayCode(payPoint);
        final String payName = getSDKPayName(payPoint);
        final String payMoney = getSDKPayMoney(payPoint);

        // A zero-delay post to the main looper runs SDKCore.pay on the UI thread after the current
        // message finishes, whichever thread called doPay.
        Handler mainThread = new Handler(mCtx.getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {
                try{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The four keys carry the app name, price, product name and carrier-specific
                    // code for this order.
                    bundle.putString("app_name", "恐龙宝贝大冒险");
                    bundle.putString("order_amount", payMoney);
                    bundle.putString("product_name", payName);
                    bundle.putString("pay_code", payCode);

                    intent.putExtras(bundle);

                    // The cast requires mCtx to be an Activity. Otherwise the ClassCastException
                    // lands in the outer catch and is reported as a failure for this pay point.
                    SDKCore.pay((Activity) mCtx, intent, new SDKCallbackListener() {
                        @Override
                        public void onErrorResponse(SDKError error) {
                            String errorMessage = error.getMessage();
                            if(TextUtils.isEmpty(errorMessage)){

                            } else {

                            }

                            // Every SDK error is reported as a failure with an empty message,
                            // whatever error.getMessage() holds.
                            mCallback.onPayFailed(payPoint, "");
                        }

                        @Override
                        public void onSuccessful(int reponseCode, Response response) {
                            // Only responses of type 101 are handled here. Other types produce no
                            // callback at all.
                            if (response.getType() == 101) {
                                response.setMessage("00");

                                try {
                                    // With empty data no callback fires, so the caller hears
                                    // neither success nor failure.
                                    if (!TextUtils.isEmpty(response.getData())) {
                                        JSONObject jsonObj = new JSONObject(response.getData());
                                        // 必需字段缺失时抛出 JSONException，按支付失败处理
                                        String orderId = jsonObj.getString("CP_ORDER_ID");
                                        String tradeId = jsonObj.getString("TRADE_ID");
                                        // 支付金额
                                        String orderMoney = jsonObj.getString("PAY_MONEY");
                                        // 支付类型
                                        String payType = jsonObj.getString("PAY_TYPE");
                                        // 订单状态(00：成功、01和02：失败)
                                        String orderStatus = jsonObj.getString("ORDER_STATUS");
                                        // 订单完成时间
                                        String orderTime = jsonObj.getString("ORDER_FINISH_TIME");
                                        // 商品名称
                                        String proName = jsonObj.getString("PRO_NAME");
                                        // optString returns "" when these keys are absent, so
                                        // unlike the getString calls above they never throw.
                                        String passBackParams = jsonObj.optString("EXT_INFO");
                                        String chargePoint = jsonObj.optString("ATTACH_INFO");

                                        // Only ORDER_STATUS "00" counts as success, and "01" and
                                        // "02" both fail. Any other value falls through every
                                        // branch and produces no callback.
                                        if ("00".equals(orderStatus)) {
                                            mCallback.onPaySuccess(payPoint);

                                        } else if ("01".equals(orderStatus)) {
                                            mCallback.onPayFailed(payPoint, "");

                                        } else if ("02".equals(orderStatus)) {
                                            mCallback.onPayFailed(payPoint, "");
                                        }
                                    }

                                } catch (JSONException e) {
                                    // Reached when the data is not valid JSON or one of the
                                    // getString keys is missing. The pay point is then reported as
                                    // failed.
                                    mCallback.onPayFailed(payPoint, "");
                                    e.printStackTrace();
                                }

                            }
                        }});
                }catch(Exception e){
                    // Catches exceptions thrown while building the request or from the SDKCore.pay
                    // call itself, including the Activity cast, and reports failure for this pay
                    // point.
                    mCallback.onPayFailed(payPoint, "");
                }
            }
        };
        mainThread.postDelayed(myRunnable, 0);
    }

    @Override
    public void init(Context ctx) {
    }

    @Override
    public void uninit(Context ctx) {
    }

}
