/*
 * Checks how a payment's outcome is reported to Native: with no answer the payment is unpaid, and
 * otherwise the order status decides the result. Through SDKCore's log it also checks that the pay
 * code follows the SIM operator. SDKCore's answer is static and outlives a test, so it is reset
 * after each one.
 */
package com.garlenor.dinobabyadv;

import static com.garlenor.dinobabyadv.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private GameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // Puts back the unpaid default so that an answer set here does not leak into later tests.
        SDKCore.answerWith(null);
    }

    /**
     * Clears the log, pays, and runs the looper so the result is reported before the "game" log is
     * read.
     */
    private List<String> pay(int payPoint) {
        ShadowLog.clear();
        Native.pay(payPoint);
        ShadowLooper.idleMainLooper();
        return logs("game");
    }

    /**
     * Builds a full order record, with only the status varying.
     */
    private static String order(String status) {
        return "{\"CP_ORDER_ID\":\"c1\",\"TRADE_ID\":\"t1\",\"PAY_MONEY\":\"29.00\",\"PAY_TYPE\":\"1\","
                + "\"ORDER_STATUS\":\"" + status + "\",\"ORDER_FINISH_TIME\":\"20261217\",\"PRO_NAME\":\"x\"}";
    }

    @Test
    public void unpaidByDefault() {
        assertEquals(List.of("handlePaymentResult 0"), pay(1));
    }

    @Test
    public void orderStatusDecidesTheResult() {
        // Status "00" reports 1, and "01" and "02" report 0. A record with only a status of "00"
        // still reports 0, so the status alone is not enough.
        SDKCore.answerWith(new Response(101, order("00")));
        assertEquals(List.of("handlePaymentResult 1"), pay(2));
        SDKCore.answerWith(new Response(101, order("01")));
        assertEquals(List.of("handlePaymentResult 0"), pay(2));
        SDKCore.answerWith(new Response(101, order("02")));
        assertEquals(List.of("handlePaymentResult 0"), pay(2));
        SDKCore.answerWith(new Response(101, "{\"ORDER_STATUS\":\"00\"}"));
        assertEquals(List.of("handlePaymentResult 0"), pay(2));
    }

    @Test
    public void payCodeFollowsTheSimOperator() {
        TelephonyManager tm = game.getSystemService(TelephonyManager.class);
        // A ready SIM is needed for the operator to be read.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // An empty operator gets the same code as "46001".
        String[][] cases = {{"46003", "TOOL1"}, {"46001", "001"}, {"", "001"}};
        for (String[] c : cases) {
            shadowOf(tm).setSimOperator(c[0]);
            pay(1);
            String order = logs("SDKCore").get(0);
            // The word boundary stops a longer code that starts with the same text from matching.
            assertTrue(order, order.matches(".*pay_code=" + c[1] + "\\b.*"));
            // Pay point 1 is always sent with the same product name and amount.
            assertTrue(order, order.contains("product_name=新手大礼包") && order.contains("order_amount=0.10"));
        }
    }
}
