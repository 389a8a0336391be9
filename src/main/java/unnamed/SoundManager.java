/*
 * Plays short effects through a SoundPool keyed by caller-chosen ids, and loops background music
 * through a MediaPlayer. initAudio must run first, because it creates the pool, the id map and the
 * player. loadSound then registers each effect. release frees both players and nulls them, after
 * which every method except initAudio throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.axeonly.train.R;

import java.util.HashMap;

public class SoundManager
{
	public void initAudio(Context context) {
		// Up to 25 simultaneous streams on the music stream.
		this.soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);
		this.soundIds = new HashMap();
		// Read once here, so later changes to the device volume are not picked up.
		this.volume = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
		this.music = MediaPlayer.create(context, R.raw.bgm);
		this.music.setLooping(true);
		Prefs.onAudioInitialized();
	}

	public void loadSound(final Context context, final int resId, final int key) {
		// Maps the caller's key to the pool's id for resource resId.
		this.soundIds.put(key, this.soundPool.load(context, resId, 1));
	}

	public void playSound(final int key, final int loop) {
		// A key never passed to loadSound unboxes null and throws NullPointerException; loop 0
		// plays the sound once.
		this.soundPool.play((Integer)this.soundIds.get(key), this.volume, this.volume, 1, loop, 1.0f);
	}

	public void release() {
		this.soundPool.release();
		this.soundPool = null;
		this.music.stop();
		this.music.release();
		this.music = null;
	}

	public void playMusic() {
		// Checking isPlaying avoids calling start on a running player; pauseMusic is guarded the
		// same way.
		if (!this.music.isPlaying()) {
			this.music.start();
		}
	}

	public void pauseMusic() {
		if (this.music.isPlaying()) {
			this.music.pause();
		}
	}

	private SoundPool soundPool;
	private HashMap soundIds;
	private MediaPlayer music;
	int volume;
}
