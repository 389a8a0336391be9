/*
 * Banner listener: when an ad loads, it calls the activity's onBannerLoaded and then
 * Prefs.onAdShown.
 */
package unnamed;

import com.axeonly.train.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener
{
	public MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.activity.onBannerLoaded();
		Prefs.onAdShown();
	}

	final MainActivity activity;
}
