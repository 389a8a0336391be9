/*
 * Loads a count for each of levels 0 to 149 from preference keys built from the prefix and the
 * index, storing -1 where nothing is saved. A completion increments the stored count, and
 * setMusicEnabled saves the setting and passes 3 or 4 to MainActivity.postMessage.
 */
package unnamed;

import com.axeonly.train.MainActivity;

import java.util.ArrayList;

public class LevelProgress
{
	public LevelProgress() {
		this.prefix = "level_";
		this.levels = new ArrayList();
		for (int i = 0; i < 150; i++) {
			this.levels.add(Prefs.getInt(this.prefix + i, -1));
		}
		this.musicEnabled = Prefs.isMusicEnabled();
		Prefs.onProgressLoaded();
	}

	public final void reset() {
	}

	public void completeLevel(int level) {
		// A missing key reads as 0 here, so the first completion stores 1; level must lie in
		// 0..149 or levels.set throws.
		int count = Math.max(1, Prefs.getInt(this.prefix + level, 0) + 1);
		Prefs.putInt(this.prefix + level, count);
		levels.set(level, count);
	}

	public void setMusicEnabled(boolean musicEnabled) {
		Prefs.setMusicEnabled(musicEnabled);
		if (musicEnabled)
		{
			MainActivity.postMessage(3);
			return;
		}
		MainActivity.postMessage(4);
	}

	final private String prefix;
	public boolean musicEnabled;
	public ArrayList levels;
}
