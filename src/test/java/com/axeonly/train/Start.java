/*
 * Entry points for running the app on the host with native graphics. main and push build an
 * activity and run the main looper. They then print the view tree with ids, text, visibility and
 * size, print a counter, and save a PNG of the window under target. registerMusic and musicPlaying
 * are also used by MainActivityTest.
 */
package com.axeonly.train;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.Prefs;

/**
 * Starts an activity on the host, as the README says: mvn -q test -Dtest=Start#main (or #push).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	/** The host's part: Robolectric's MediaPlayer plays R.raw.bgm only when told its length. */
	public static void registerMusic() {
		final Context context = RuntimeEnvironment.getApplication();
		// The data source must be the same android.resource URI that the player opens, made from
		// the package name and the resource id. MediaInfo(1000, 0) gives the media a length of
		// 1000 ms and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.bgm),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public static boolean musicPlaying(final MainActivity activity) {
		// The private music field is read by reflection, so renaming that field breaks these
		// helpers.
		return ((MediaPlayer) ReflectionHelpers.getField(MainActivity.getSoundManager(activity), "music")).isPlaying();
	}

	@Test
	public void main() throws Exception {
		registerMusic();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advancing the clock 2 seconds also runs messages that were delayed into that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		show(activity, "2 s after setup()");
		System.out.println("music playing: " + musicPlaying(activity) + ", banners shown: " + Prefs.getInt("ads_shown", 0));
		save(activity, "main.png");
	}

	@Test
	public void push() throws Exception {
		final PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		show(activity, "after setup() and its interstitial");
		System.out.println("interstitials shown: " + Prefs.getInt("ads_shown", 0));
		save(activity, "push.png");
	}

	private static void show(final Activity activity, final String when) {
		System.out.println(activity.getClass().getSimpleName() + ", " + when + ": finishing " + activity.isFinishing());
		print(activity.findViewById(android.R.id.content), "  ");
	}

	private static void print(final View view, final String indent) {
		// Views with no id print without a name, and only TextView and its subclasses print text.
		final String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		final String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Any value other than VISIBLE and GONE is printed as invisible.
		final String shown = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + shown + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			// The tree is walked depth first, adding two spaces of indent for each level.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	private static void save(final Activity activity, final String name) throws Exception {
		final View root = activity.getWindow().getDecorView();
		// The window must already be laid out: Bitmap.createBitmap throws on a width or height of
		// zero.
		final Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, and try-with-resources closes the file
		// even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/" + name)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("window saved to target/" + name);
	}
}
