/*
 * Drives the exit path through Native and reads the "game" and "DCAgent" log tags to see what was
 * reported. preExit answers up to two dialogs by clicking their buttons. The other tests check
 * that exiting kills the process and that finishGameActivity finishes the activity.
 */
package com.garlenor.dinobabyadv;

import static com.garlenor.dinobabyadv.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private GameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Clears the setup logs, so each test sees only the lines its own calls write.
        ShadowLog.clear();
    }

    private static void answer(int button) {
        // Clicks a button on the newest dialog, then runs the main looper so that work posted by
        // the click completes before logs are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A billingButton of 0 means no second dialog is expected, so only the first is answered.
     */
    private static List<String> preExit(int ucButton, int billingButton) {
        Native.preExit();
        ShadowLooper.idleMainLooper();
        answer(ucButton);
        if (billingButton != 0) {
            answer(billingButton);
        }
        return logs("game");
    }

    @Test
    public void preExitReportsTheDialogsAnswers() {
        // Confirming both dialogs reports 1; confirming the first and cancelling the second
        // reports 2; cancelling the first reports 2 without a second dialog.
        assertEquals(List.of("handlePreExitResult 1"),
                preExit(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_POSITIVE));
        // Clears the log, so the next call's list holds only its own line.
        ShadowLog.clear();
        assertEquals(List.of("handlePreExitResult 2"),
                preExit(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE));
        ShadowLog.clear();
        assertEquals(List.of("handlePreExitResult 2"), preExit(DialogInterface.BUTTON_NEGATIVE, 0));
    }

    @Test
    public void doExitEndsTheGame() {
        // The test expects this step before doExit so that the analytics exit is logged along with
        // exitGame, the finish and the kill.
        Native.handleDataEyePreExit();
        Native.doExit();
        assertEquals(List.of("onKillProcessOrExit"), logs("DCAgent"));
        assertEquals(List.of("exitGame"), logs("game"));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void finishGameActivityFinishesTheGame() {
        Native.finishGameActivity();
        assertTrue(game.isFinishing());
    }
}
