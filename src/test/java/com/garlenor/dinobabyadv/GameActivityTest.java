/*
 * Checks that creating GameActivity initialises both SDKs and passes the activity to Native. It
 * also checks that every lifecycle step reaches the game SDK in order. The logs helper is shared
 * with the other test classes through a static import.
 */
package com.garlenor.dinobabyadv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Returns only the message texts for one tag, in the order they were logged.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void createInitialisesBothSdksAndEveryLifecycleEventReachesUc() {
        // Runs a full lifecycle with a restart and a new intent in the middle, so that every event
        // kind is logged.
        Robolectric.buildActivity(GameActivity.class).setup()
                .pause().stop().restart().resume()
                .newIntent(new Intent()).pause().stop().destroy();

        assertEquals(List.of("initializeApp com.garlenor.dinobabyadv.GameActivity"), logs("GameInterface"));
        assertTrue(logs("ddd").contains("UCGameSDKStatusCode.SUCCESS"));
        // Only the prefix is checked, since text follows the class name.
        assertTrue(logs("game").get(0).startsWith("passActivityInstanceToNative com.garlenor.dinobabyadv.GameActivity"));
        // Index 0 holds the init line, so twelve events are compared from index 1; restart comes
        // before the second start and resume, and the new intent follows that resume.
        assertEquals(Arrays.asList("lifeCycle LIFE_ON_CREATE", "lifeCycle LIFE_ON_START", "lifeCycle LIFE_ON_RESUME",
                "lifeCycle LIFE_ON_PAUSE", "lifeCycle LIFE_ON_STOP", "lifeCycle LIFE_ON_RESTART",
                "lifeCycle LIFE_ON_START", "lifeCycle LIFE_ON_RESUME", "lifeCycle LIFE_ON_NEW_INTENT",
                "lifeCycle LIFE_ON_PAUSE", "lifeCycle LIFE_ON_STOP", "lifeCycle LIFE_ON_DESTROY"),
                logs("UCGameSdk").subList(1, 13));
    }
}
