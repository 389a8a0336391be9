/*
 * Dispatches message codes on the main activity. 0 shows the ad layout when the ad setting is
 * non-negative, creating the view first if needed, and schedules check 101; 1 hides the layout;
 * 100 stamps the request time and requests an ad. 101 schedules 100 when the last request is over
 * four minutes old; 2 plays sound arg1; 3 starts music if it is enabled; 4 pauses music; 102 opens
 * the app's store page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.axeonly.train.MainActivity;

public class MainActivityHandler extends Handler
{
	public MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			if (Prefs.getAdSetting() >= 0) {
				if (MainActivity.getAdView(activity) == null) {
					MainActivity.createAdView(activity);
				}
				MainActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
				MainActivity.getHandler(activity).sendEmptyMessageDelayed(101, 1500L);
			}
		}
		else if (message.what == 1) {
			MainActivity.getAdLayout(activity).setVisibility(View.GONE);
		}
		else if (message.what == 100) {
			MainActivity.setAdRequestTime(activity, System.currentTimeMillis());
			MainActivity.requestAd(activity);
		}
		else if (message.what == 101) {
			// request a new ad once the last one is older than four minutes
			if (MainActivity.getAdRequestTime(activity) != 0L && Math.abs(MainActivity.getAdRequestTime(activity) - System.currentTimeMillis()) > 240000L) {
				// A zero time means message 100 has not stamped a request yet, so no refresh is
				// queued.
				MainActivity.getHandler(activity).sendEmptyMessageDelayed(100, 1500L);
			}
		}
		else if (message.what == 2) {
			MainActivity.getSoundManager(activity).playSound(message.arg1, 0);
		}
		else if (message.what == 3) {
			if (Prefs.isMusicEnabled()) {
				MainActivity.getSoundManager(activity).playMusic();
			}
		}
		else if (message.what == 4) {
			// Dropping queued 3 messages stops a start that was posted just before this pause from
			// resuming the music afterwards.
			MainActivity.getHandler(activity).removeMessages(3);
			MainActivity.getSoundManager(activity).pauseMusic();
		}
		else if (message.what == 102) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			// Any exception, such as no app handling the market: URI, is swallowed, so the request
			// has no effect.
			try {
				intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.activity.startActivity(intent);
			}
			catch (Exception ex) {}
		}
	}

	final MainActivity activity;
}
