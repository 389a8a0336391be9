package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Draws an 8x4 image, red on its left half and blue on its right, onto a 64x64 bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedSpriteTest
{
	private final Bitmap target = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
	private final AnimatedSprite sprite = new AnimatedSprite(new SpriteRenderer(new android.graphics.Canvas(this.target)));
	private final Canvas image = new Canvas(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888));
	private final Rect rect = new Rect(0, 0, 8, 4);
	private final Vec2 origin = new Vec2();
	private static final Vec2 ONE = new Vec2(1, 1);

	@Before
	public void paintImage() {
		this.image.bitmap.eraseColor(Color.BLUE);
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				this.image.bitmap.setPixel(x, y, Color.RED);
			}
		}
		this.sprite.reset();
	}

	private void draw(final float x, final float y) {
		this.sprite.draw(this.image, new Vec2(x, y), this.origin, this.rect);
	}

	/** Asserts the colour of each point, given as x, y, colour. */
	private void assertPixels(final int... points) {
		for (int i = 0; i < points.length; i += 3) {
			assertEquals("pixel " + points[i] + "," + points[i + 1], points[i + 2], this.target.getPixel(points[i], points[i + 1]));
		}
	}

	private int count(final int color) {
		int n = 0;
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				n += this.target.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void drawsAtPositionPlainAndFlipped() {
		this.draw(10, 20);
		assertPixels(10, 20, Color.RED, 13, 23, Color.RED, 14, 20, Color.BLUE, 17, 23, Color.BLUE, 18, 20, 0, 9, 20, 0, 10, 24, 0);
		this.sprite.drawFlipped(this.image, new Vec2(10, 40), this.origin, ONE, this.rect, true);
		assertPixels(10, 40, Color.BLUE, 14, 40, Color.RED, 17, 43, Color.RED, 18, 40, 0);
	}

	@Test
	public void translateScaleAndRotationMovePositionAndSize() {
		this.sprite.translate(5, 0);
		this.sprite.scale(2, 2);
		this.draw(10, 5);
		// (10, 5) * 2 + (5, 0), drawn at twice the size.
		assertPixels(25, 10, Color.RED, 40, 17, Color.BLUE, 41, 10, 0, 24, 10, 0);
		this.target.eraseColor(0);
		this.sprite.drawScaled(this.image, new Vec2(10, 5), this.origin, ONE, this.rect);
		assertPixels(25, 10, Color.RED, 40, 17, Color.BLUE, 41, 10, 0);
		this.target.eraseColor(0);
		// At 90 degrees (x, y) becomes (-y, x): (25, -60) goes to (60, 25), and the sprite turns too.
		this.sprite.setRotation(90);
		this.draw(10, -30);
		assertPixels(57, 27, Color.RED, 57, 38, Color.BLUE, 61, 27, 0);
	}

	@Test
	public void clipTrimsLeftAndTopOvershoot() {
		this.sprite.setClip(10, 0, 50, 64);
		this.draw(6, 0);
		// 4 px over the left: the red columns go and the pivot is half the width.
		assertEquals(4, this.rect.x);
		assertEquals(4, this.rect.width);
		assertEquals(4.0f, this.origin.x, 0);
		assertEquals(0, count(Color.RED));
		assertEquals(16, count(Color.BLUE));

		final Rect flipped = new Rect(0, 0, 8, 4);
		this.target.eraseColor(0);
		this.sprite.drawFlipped(this.image, new Vec2(6, 0), new Vec2(), ONE, flipped, true);
		// Flipped, the same overshoot trims the source's right side.
		assertEquals(0, flipped.x);
		assertEquals(4, flipped.width);
		assertEquals(0, count(Color.BLUE));
		assertEquals(16, count(Color.RED));

		final Rect top = new Rect(0, 0, 8, 4);
		this.sprite.setClip(0, 10, 64, 50);
		this.sprite.drawFlipped(this.image, new Vec2(0, 8), new Vec2(), ONE, top, false);
		assertEquals(2, top.y);
		assertEquals(2, top.height);
	}

	@Test
	public void clipTrimsRightAndBottomOvershootAwayFromOrigin() {
		this.sprite.setClip(0, 0, 20, 20);
		this.draw(16, 18);
		// The sprite spans 16..24 and 18..22: 4 px over the right edge, 2 over the bottom.
		assertEquals(4, this.rect.width);
		assertEquals(2, this.rect.height);
		assertEquals(8, count(Color.RED));
		assertEquals(0, count(Color.BLUE));

		final Rect flipped = new Rect(0, 0, 8, 4);
		this.sprite.drawFlipped(this.image, new Vec2(16, 0), new Vec2(), ONE, flipped, true);
		// Flipped, the right overshoot advances the source's left side.
		assertEquals(4, flipped.x);
		assertEquals(4, flipped.width);
	}

	@Test
	public void fullyClippedSpriteDrawsNothing() {
		this.sprite.setClip(10, 0, 50, 64);
		this.draw(0, 0);
		assertEquals(64 * 64, count(0));
	}

	@Test
	public void drawRotatedTurnsAboutPosition() {
		this.sprite.drawRotated(this.image, new Vec2(30, 30), this.origin, ONE, 90, this.rect);
		assertPixels(28, 31, Color.RED, 28, 36, Color.BLUE, 31, 31, 0);
	}

	@Test
	public void zoomScalesTheSprite() {
		this.sprite.setZoom(2);
		this.draw(10, 10);
		assertPixels(10, 10, Color.RED, 25, 17, Color.BLUE, 26, 10, 0);
	}

	@Test
	public void restoreTransformReturnsToSavedOne() {
		this.sprite.translate(20, 0);
		this.sprite.saveTransform();
		this.sprite.scale(2, 2);
		this.sprite.restoreTransform();
		this.draw(1, 1);
		assertPixels(21, 1, Color.RED, 28, 4, Color.BLUE, 29, 1, 0);
		this.target.eraseColor(0);
		// Restoring an identity transform must switch the transform off.
		this.sprite.reset();
		this.sprite.saveTransform();
		this.sprite.translate(20, 0);
		this.sprite.restoreTransform();
		this.draw(1, 1);
		assertPixels(1, 1, Color.RED, 21, 1, 0);
	}
}
