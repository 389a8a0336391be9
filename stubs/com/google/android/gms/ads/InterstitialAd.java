// Stand-in for the ad service's interstitial: the ad service is not rebuilt here (see README).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	public InterstitialAd(final Context context) {
		this.context = context;
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		request.load(this.context, this.listener, () -> this.loaded = true);
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	/** Shows a loaded ad once, and reports it opened. */
	public void show() {
		if (this.loaded) {
			this.loaded = false;
			this.listener.onAdOpened();
		}
	}

	private final Context context;
	private AdListener listener;
	private boolean loaded;
}
