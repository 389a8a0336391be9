/*
 * Finishes the push activity on message 0, and ignores every message once the activity is already
 * finishing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.axeonly.train.PushActivity;

public class PushActivityHandler extends Handler
{
	public PushActivityHandler(PushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (this.activity.isFinishing()) {
			return;
		}
		if (message.what == 0) {
			this.activity.finish();
		}
	}

	final PushActivity activity;
}
