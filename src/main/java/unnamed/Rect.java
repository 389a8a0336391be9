package unnamed;

/**
 * Source region of an image, in pixels. The clip methods change it in place.
 */
public class Rect
{
	public Rect(final int x, final int y, final int width, final int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int x;
	public int y;
	public int width;
	public int height;
}
