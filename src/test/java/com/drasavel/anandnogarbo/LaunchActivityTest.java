/*
 * Runs LaunchActivity under Robolectric with the ad stubs, building a fresh, resumed activity for
 * each test. The tests check the two text buttons and the intents they start with the btn extra.
 * They also check how the interstitials load, are shown, log load errors and finish the activity.
 */
package com.drasavel.anandnogarbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.facebook.ads.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity;
     * setupActivity has already run onResume by then.
     */
    private final LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);

    @Test
    public void showsBothTextButtons() {
        assertEquals("Garbo", ((Button) activity.findViewById(R.id.btnGarbo)).getText().toString());
        assertEquals("Bavani", ((Button) activity.findViewById(R.id.btnBavani)).getText().toString());
    }

    @Test
    public void eachButtonOpensMainActivityWithItsText() {
        activity.findViewById(R.id.btnGarbo).performClick();
        // getNextStartedActivity removes the oldest recorded intent, so each click's intent is
        // read once, in click order.
        Intent garbo = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), garbo.getComponent().getClassName());
        // Garbo sends btn 1, the value MusicService maps to the garbo audio; Bavani sends 2 below.
        assertEquals(1, garbo.getIntExtra("btn", 0));
        activity.findViewById(R.id.btnBavani).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("btn", 0));
    }

    @Test
    public void resumeShowsTheInterstitialAndLoadsItAgain() {
        // The stub's show dismisses at once and leaves the ad unloaded, so a loaded ad after
        // resume means it was loaded again after being shown.
        assertTrue(activity.isJustShown);
        assertTrue(activity.mInterstitialAd.isAdLoaded());
    }

    @Test
    public void loadErrorIsLoggedWithItsCode() {
        activity.onError(activity.mInterstitialAd, new AdError(1001));
        // The error code is logged under tag te as its decimal text.
        assertEquals("1001", ShadowLog.getLogsForTag("te").get(0).msg);
    }

    @Test
    public void backShowsTheExitAdAndItsClosingFinishes() {
        // In the stub, showing the exit ad dismisses it at once, so it ends unloaded and the
        // activity is already finishing.
        activity.onBackPressed();
        assertFalse(activity.mExitInterstitialAd.isAdLoaded());
        assertTrue(activity.isFinishing());
    }
}
