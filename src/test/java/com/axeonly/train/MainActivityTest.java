/*
 * Robolectric tests that start MainActivity and drive it through lifecycle calls or direct handler
 * messages. After each send they run the main looper, so queued messages are handled before the
 * asserts. Prefs carries state between steps: ads_shown counts banner loads, ad_setting hides the
 * banner, and level_N holds completion counts.
 */
package com.axeonly.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.LevelProgress;
import unnamed.MainActivityHandler;
import unnamed.Prefs;
import unnamed.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Handler messages run only when this looper is idled, so every assert that follows a send
	 * comes after idle or idleFor.
	 */
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	/**
	 * registerMusic must run before setup, or the music player cannot play and musicPlaying stays
	 * false.
	 */
	private static ActivityController<MainActivity> start() {
		Start.registerMusic();
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void startsWithMusicAndCountedBannerAndPausesWithIt() {
		final ActivityController<MainActivity> controller = start();
		final MainActivity activity = controller.get();
		assertTrue(Start.musicPlaying(activity));
		assertEquals(View.VISIBLE, MainActivity.getAdLayout(activity).getVisibility());
		assertEquals(View.VISIBLE, MainActivity.getAdView(activity).getVisibility());
		// By the time setup returns, the banner has loaded, been shown and been counted once.
		assertEquals(1, Prefs.getInt("ads_shown", 0));
		controller.pause();
		// The pause queues message 4 and a runnable, and idle runs both before the music is
		// checked.
		this.looper.idle();
		assertFalse(Start.musicPlaying(activity));
		controller.resume();
		this.looper.idle();
		assertTrue(Start.musicPlaying(activity));
	}

	@Test
	public void negativeAdSettingKeepsBannerHidden() {
		// Prefs is initialised here because the activity that would otherwise do it has not been
		// created yet.
		Prefs.init(RuntimeEnvironment.getApplication());
		Prefs.putInt("ad_setting", -1);
		final MainActivity activity = start().get();
		assertEquals(View.GONE, MainActivity.getAdLayout(activity).getVisibility());
		// With a negative setting, no AdView is created at all.
		assertNull(MainActivity.getAdView(activity));
	}

	@Test
	public void handlerMessages() {
		final MainActivity activity = start().get();
		final MainActivityHandler handler = MainActivity.getHandler(activity);
		handler.sendEmptyMessage(1);
		this.looper.idle();
		assertEquals(View.GONE, MainActivity.getAdLayout(activity).getVisibility());

		// 101 asks for a new ad (100) only once the last request is older than four minutes.
		final long recent = System.currentTimeMillis() - 200000L;
		MainActivity.setAdRequestTime(activity, recent);
		handler.sendEmptyMessage(101);
		this.looper.idleFor(Duration.ofSeconds(2));
		assertEquals(recent, MainActivity.getAdRequestTime(activity));
		MainActivity.setAdRequestTime(activity, recent - 60000L);
		handler.sendEmptyMessage(101);
		this.looper.idleFor(Duration.ofSeconds(2));
		assertTrue(MainActivity.getAdRequestTime(activity) > recent);
		assertEquals(2, Prefs.getInt("ads_shown", 0));

		final SoundManager sound = MainActivity.getSoundManager(activity);
		sound.loadSound(activity, R.raw.bgm, 7);
		// arg1 is 7, the id given to the sound loaded above. The soundPool field is private and is
		// read by reflection.
		handler.sendMessage(handler.obtainMessage(2, 7, 0));
		this.looper.idle();
		assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(sound, "soundPool")).wasResourcePlayed(R.raw.bgm));

		// A pause drops the play queued behind it.
		handler.sendEmptyMessage(4);
		handler.sendEmptyMessage(3);
		this.looper.idle();
		assertFalse(Start.musicPlaying(activity));
		// A 3 sent on its own, with no pause ahead of it, starts the music again.
		handler.sendEmptyMessage(3);
		this.looper.idle();
		assertTrue(Start.musicPlaying(activity));

		handler.sendEmptyMessage(102);
		this.looper.idle();
		// Message 102 opens this package's page in the app store.
		assertEquals("market://details?id=com.axeonly.train", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void levelProgressCountsSurviveAndMusicChoiceIsStored() throws Exception {
		final MainActivity activity = start().get();
		final LevelProgress progress = new LevelProgress();
		// In fresh prefs, level 149 starts at -1. Completing level 3 twice makes it read 2.
		assertEquals(150, progress.levels.size());
		assertEquals(-1, progress.levels.get(149));
		progress.completeLevel(3);
		progress.completeLevel(3);
		assertEquals(2, progress.levels.get(3));
		// sync waits for the background writes, so prefs.xml already holds level_3 when it is
		// read. A new LevelProgress reading 2 shows that the counts are loaded from storage.
		Prefs.sync();
		final File file = new File(activity.getDataDir(), "shared_prefs/prefs.xml");
		assertTrue(Files.readString(file.toPath()).contains("name=\"level_3\" value=\"2\""));
		assertEquals(2, new LevelProgress().levels.get(3));

		// Turning the music off stops it, is stored, and keeps a later message 3 from starting it
		// again.
		progress.setMusicEnabled(false);
		this.looper.idle();
		assertFalse(Start.musicPlaying(activity));
		assertFalse(new LevelProgress().musicEnabled);
		MainActivity.postMessage(3);
		this.looper.idle();
		assertFalse(Start.musicPlaying(activity));
		progress.setMusicEnabled(true);
		this.looper.idle();
		assertTrue(Start.musicPlaying(activity));
	}
}
