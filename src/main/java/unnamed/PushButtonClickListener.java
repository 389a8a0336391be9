/*
 * Posts message 0 to the push activity's handler on a click, which finishes that activity.
 */
package unnamed;

import android.view.View;

import com.axeonly.train.PushActivity;

public class PushButtonClickListener implements View.OnClickListener
{
	public PushButtonClickListener(PushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PushActivity.getHandler(this.activity).sendEmptyMessage(0);
	}

	final PushActivity activity;
}
