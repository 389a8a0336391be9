/*
 * Interstitial listener for the push activity. On load it shows the ad if it is loaded and calls
 * Prefs.onAdShown. The load, close, leave-application and open callbacks each post message 0,
 * which the push handler turns into finishing the activity. A load failure posts nothing.
 */
package unnamed;

import com.axeonly.train.PushActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class PushAdListener extends AdListener
{
	public PushAdListener(PushActivity activity, InterstitialAd interstitialAd) {
		this.activity = activity;
		this.interstitialAd = interstitialAd;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// The null check covers a listener built without an ad.
		if (this.interstitialAd != null && this.interstitialAd.isLoaded())
		{
			this.interstitialAd.show();
			Prefs.onAdShown();
		}
		// Posted whether or not the ad was shown.
		PushActivity.getHandler(this.activity).sendEmptyMessage(0);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		PushActivity.getHandler(this.activity).sendEmptyMessage(0);
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		PushActivity.getHandler(this.activity).sendEmptyMessage(0);
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		PushActivity.getHandler(this.activity).sendEmptyMessage(0);
	}

	final private InterstitialAd interstitialAd;
	final PushActivity activity;
}
