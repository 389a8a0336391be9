/*
 * Opens a screen with a close button and starts an interstitial load from onCreate. The ad object
 * goes to the listener so the listener can act when the load answers. The tests show the screen
 * finishing after a shown ad, and staying open after a failed load until the button is pressed.
 */
package com.axeonly.train;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.Prefs;
import unnamed.PushActivityHandler;
import unnamed.PushAdListener;
import unnamed.PushButtonClickListener;

/**
 * Shows an interstitial, then closes. Its button closes it too.
 */
public class PushActivity extends Activity
{
	public static PushActivityHandler getHandler(final PushActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Prefs.init(this);
		this.setContentView(R.layout.push);
		this.handler = new PushActivityHandler(this);
		this.findViewById(R.id.close).setOnClickListener(new PushButtonClickListener(this));
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdListener(new PushAdListener(this, this.interstitialAd));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	private PushActivityHandler handler;
	private InterstitialAd interstitialAd;
}
