/*
 * Checks that the Warning screen shows one view and then, after exactly two seconds, finishes and
 * starts GameActivity. The test advances the main looper in two steps to bracket the delay.
 */
package com.garlenor.dinobabyadv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WarningTest {

    @Test
    public void showsWarningThenStartsGameAfterTwoSeconds() {
        Warning warning = Robolectric.buildActivity(Warning.class).setup().get();
        ViewGroup content = warning.findViewById(android.R.id.content);
        // The screen sets one content view.
        assertEquals(1, content.getChildCount());

        // At 1900 ms the delay has not run yet; the next 100 ms bring it to 2000 ms, when the
        // screen finishes.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(warning.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(warning.isFinishing());
        assertEquals(GameActivity.class.getName(),
                shadowOf(warning).getNextStartedActivity().getComponent().getClassName());
    }
}
