package unnamed;

/**
 * Draws image regions onto an android.graphics.Canvas. Rotations are in degrees.
 */
public class SpriteRenderer
{
	public SpriteRenderer(final android.graphics.Canvas target) {
		this.target = target;
	}

	public void begin() {
		this.target.save();
	}

	public void end() {
		this.target.restore();
	}

	/**
	 * The origin of the source region lands on position. The region is scaled by scale times the
	 * frame's zoom and rotated about that point. FlipHorizontally mirrors it left to right.
	 */
	public void draw(final Canvas image, final Vec2 position, final Rect source, final Frames frame, final float rotation, final Vec2 origin, final Vec2 scale, final FlipMode flip) {
		this.target.save();
		this.target.translate(position.x, position.y);
		this.target.rotate(rotation);
		this.target.scale(scale.x * frame.zoom, scale.y * frame.zoom);
		this.target.translate(-origin.x, -origin.y);
		if (flip == FlipMode.FlipHorizontally) {
			this.target.scale(-1.0f, 1.0f, source.width / 2.0f, 0.0f);
		}
		this.src.set(source.x, source.y, source.x + source.width, source.y + source.height);
		this.dst.set(0, 0, source.width, source.height);
		this.target.drawBitmap(image.bitmap, this.src, this.dst, null);
		this.target.restore();
	}

	private final android.graphics.Canvas target;
	private final android.graphics.Rect src = new android.graphics.Rect();
	private final android.graphics.Rect dst = new android.graphics.Rect();
}
