package unnamed;

import android.graphics.Bitmap;

/**
 * The image that a sprite is cut from.
 */
public class Canvas
{
	public Canvas(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public final Bitmap bitmap;
}
