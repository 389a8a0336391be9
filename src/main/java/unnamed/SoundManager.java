package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.axeonly.train.R;

import java.util.HashMap;

public class SoundManager
{
	public void initAudio(Context audioManager) {
		// Up to 25 simultaneous streams on stream type 3, STREAM_MUSIC.
		this.soundPool = new SoundPool(25, 3, 100);
		this.soundIds = new HashMap();
		// Volume is read once here and is not updated later.
		this.volume = ((AudioManager)audioManager.getSystemService("audio")).getStreamVolume(3);
		this.music = MediaPlayer.create(audioManager, R.raw.bgm);
		this.music.setLooping(true);
		Prefs.onAudioInitialized();
	}

	public void loadSound(final Context context, final int n, final int n2) {
		// Maps the caller's key n2 to the pool's id for resource n.
		this.soundIds.put(n2, this.soundPool.load(context, n, 1));
	}

	public void playSound(final int n, final int n2) {
		// A key never loaded throws NullPointerException when unboxed.
		this.soundPool.play((Integer)this.soundIds.get(n), this.volume, this.volume, 1, n2, 1.0f);
	}

	/**
	 * Every other method fails after this until initAudio runs again.
	 */
	public void release() {
		this.soundPool.release();
		this.soundPool = null;
		this.music.stop();
		this.music.release();
		this.music = null;
	}

	public void playMusic() {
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
