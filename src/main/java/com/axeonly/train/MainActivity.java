/*
 * Runs the game screen. onCreate loads the stored settings, inflates the layout, builds the
 * handler, the sound manager and the level progress, and publishes the instance in current before
 * it queues message 0. Lifecycle callbacks and postMessage turn events into handler messages, so
 * the work they start runs in order on the main looper. The static accessors give the handler, the
 * ad listener and the tests access to private state. createAdView builds the banner hidden, and
 * onBannerLoaded shows it.
 */
package com.axeonly.train;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.LevelProgress;
import unnamed.MainActivityHandler;
import unnamed.MainActivityRunnable;
import unnamed.MainAdListener;
import unnamed.Prefs;
import unnamed.SoundManager;

public class MainActivity extends Activity
{
	/**
	 * Sends to the running activity's handler. See MainActivityHandler for the codes.
	 */
	public static void postMessage(final int what) {
		// current is null before the first onCreate and after its onDestroy, so a message posted
		// then is dropped and does not throw.
		if (MainActivity.current != null) {
			MainActivity.current.handler.sendEmptyMessage(what);
		}
	}

	public static MainActivityHandler getHandler(final MainActivity activity) {
		return activity.handler;
	}

	public static SoundManager getSoundManager(final MainActivity activity) {
		return activity.soundManager;
	}

	public static AdView getAdView(final MainActivity activity) {
		return activity.adView;
	}

	public static LinearLayout getAdLayout(final MainActivity activity) {
		return activity.adLayout;
	}

	public static long getAdRequestTime(final MainActivity activity) {
		return activity.adRequestTime;
	}

	public static void setAdRequestTime(final MainActivity activity, final long adRequestTime) {
		activity.adRequestTime = adRequestTime;
	}

	/**
	 * The banner stays hidden until it loads. Posts 100 for the first request.
	 */
	public static void createAdView(final MainActivity activity) {
		activity.adView = new AdView(activity);
		activity.adView.setVisibility(View.GONE);
		activity.adView.setAdListener(new MainAdListener(activity));
		activity.adLayout.addView(activity.adView);
		activity.handler.sendEmptyMessage(100);
	}

	public static void requestAd(final MainActivity activity) {
		activity.adView.loadAd(new AdRequest.Builder().build());
	}

	public void onBannerLoaded() {
		this.adView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come first: every Prefs method uses the preferences object that init
		// sets, and that object is null until then.
		Prefs.init(this);
		this.setContentView(R.layout.main);
		this.adLayout = this.findViewById(R.id.ad_layout);
		this.handler = new MainActivityHandler(this);
		this.soundManager = new SoundManager();
		this.soundManager.initAudio(this);
		this.levelProgress = new LevelProgress();
		// current is set before message 0 is queued, so postMessage works for any code that runs
		// from that message.
		MainActivity.current = this;
		this.handler.sendEmptyMessage(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.handler.sendEmptyMessage(3);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.handler.sendEmptyMessage(4);
		// The runnable is posted after message 4 on the same looper, so it runs only after the
		// handler has handled the pause.
		this.handler.post(new MainActivityRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.soundManager.release();
		// A newer instance may already have replaced current, so only the instance that set
		// current may clear it.
		if (MainActivity.current == this) {
			MainActivity.current = null;
		}
	}

	private static MainActivity current;
	private MainActivityHandler handler;
	private SoundManager soundManager;
	private LevelProgress levelProgress;
	private LinearLayout adLayout;
	private AdView adView;
	/**
	 * Holds System.currentTimeMillis() milliseconds, which is the clock the tests use when they
	 * set it.
	 */
	private long adRequestTime;
}
