// Stand-in for the ad service's request: the ad service is not rebuilt here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/**
	 * Answers later through the main looper, as the service does: loaded while a network is up,
	 * else failed with the network error code 2.
	 */
	void load(final Context context, final AdListener listener, final Runnable onLoaded) {
		final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		new Handler(Looper.getMainLooper()).post(() -> {
			if (network == null || !network.isConnected()) {
				listener.onAdFailedToLoad(2);
				return;
			}
			onLoaded.run();
			listener.onAdLoaded();
		});
	}
}
