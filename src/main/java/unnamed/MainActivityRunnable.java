/*
 * Calls Prefs.sync each time it runs, on whichever thread executes it.
 */
package unnamed;

import com.axeonly.train.MainActivity;

public class MainActivityRunnable implements Runnable
{
	public MainActivityRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Prefs.sync();
	}

	final MainActivity activity;
}
