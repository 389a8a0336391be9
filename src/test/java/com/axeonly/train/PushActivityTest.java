/*
 * Starts PushActivity twice. The first start has a network, so the ad shows, is counted and closes
 * the screen. The second has no active network, so the load fails, nothing is counted, and only
 * the close button finishes the activity.
 */
package com.axeonly.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest
{
	@Test
	public void showsInterstitialAndFinishes() {
		final PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals(1, Prefs.getInt("ads_shown", 0));
	}

	@Test
	public void failedLoadLeavesItOpenUntilTheButton() {
		// A null active network makes the ad request report failure with code 2.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
		assertFalse(activity.isFinishing());
		assertEquals(0, Prefs.getInt("ads_shown", 0));
		activity.findViewById(R.id.close).performClick();
		// The click's effect is checked only after the main looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
