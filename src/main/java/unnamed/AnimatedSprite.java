/*
 * Wraps a SpriteRenderer and holds a current transform (offset, scale and integer-degree
 * rotation). Each draw method applies that transform to the position, then passes it with the
 * zoom-derived frame to the renderer. reset calls the renderer's begin and restores the identity
 * transform with clipping off; finish calls its end. An optional clip rectangle set by setClip is
 * used only by draw and drawFlipped, where it trims the caller's source rect and may move its
 * origin before drawing. saveTransform and restoreTransform keep one snapshot, and positionVec and
 * scaleVec are scratch vectors reused by every draw.
 */
package unnamed;

public class AnimatedSprite implements Resettable
{
	public void reset() {
		this.renderer.begin();
		this.offsetY = 0.0f;
		this.offsetX = 0.0f;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.rotation = 0;
		// Set directly rather than through refreshTransformFlag, since every field above has just
		// been returned to its identity value.
		this.hasTransform = false;
		this.disableClip();
	}

	/**
	 * Mirrored clip. Overshoot on the left trims the source's right side, and overshoot on the
	 * right advances source.x. Overshoot is divided by the scale to get source pixels: scale 2 and
	 * 10 px over trims 5. Returns false when fully clipped. Mutates source and origin.
	 */
	private boolean clipFlipped(final Vec2 position, final Rect source, final Vec2 origin, final Vec2 scale) {
		// Tests run in scaled space: position itself is multiplied by scale, and width and height
		// are taken before any trim, so every check below measures the untrimmed sprite.
		final int width = (int) (source.width * scale.x);
		final int height = (int) (source.height * scale.y);
		final int x = (int) (position.x * scale.x);
		final int y = (int) (position.y * scale.y);
		if (x < this.clipX) {
			// Example: position.x 3 at scale 2 gives x 6; with clipX 10 the overshoot is (10 - 6)
			// / 2 = 2 source pixels, cut from the source's right side.
			final int leftOvershoot = (int) ((this.clipX - x) / scale.x);
			if (leftOvershoot >= source.width) {
				return false;
			}
			source.width -= leftOvershoot;
			// Uses the pre-trim scaled width, so a 20 px source at scale 2 gets origin.x 20 even
			// after trimming.
			origin.x = width / 2;
		}
		if (x + width > this.clipX + this.clipWidth) {
			final int rightOvershoot = (int) ((x + width - this.clipX - this.clipWidth) / scale.x);
			// Returning here leaves any left trim already applied to source and origin.
			if (rightOvershoot >= source.width) {
				return false;
			}
			// Mirroring maps the screen's right edge onto the source's left edge, so this trim
			// advances source.x.
			source.x += rightOvershoot;
			source.width -= rightOvershoot;
		}
		// Vertical clipping matches clipNormal because the flip is horizontal only.
		if (y < this.clipY) {
			final int topOvershoot = (int) ((this.clipY - y) / scale.y);
			if (topOvershoot >= source.height) {
				return false;
			}
			source.y += topOvershoot;
			source.height -= topOvershoot;
			origin.y = height / 2;
		}
		if (y + height > this.clipY + this.clipHeight) {
			final int bottomOvershoot = (int) ((y + height - this.clipY - this.clipHeight) / scale.y);
			if (bottomOvershoot >= source.height) {
				return false;
			}
			source.height -= bottomOvershoot;
		}
		return true;
	}

	private void refreshTransformFlag() {
		// Exact float comparisons: any drift from 1 or 0 turns the flag on, and applyTransform
		// then takes the full scale, offset and rotate path.
		if (offsetX != 0 || offsetY != 0 || scaleX != 1) {
			hasTransform = true;
			return;
		}
		if (scaleY != 1) {
			hasTransform = true;
			return;
		}
		if (rotation != 0) {
			hasTransform = true;
			return;
		}
		hasTransform = false;
	}

	@Override
	public void markDirty() {
		this.dirty = true;
	}

	public void draw(final Canvas canvas, final Vec2 position, final Vec2 origin, final Rect source) {
		if (this.clipEnabled) {
			// Clipping uses unit scale here. The caller's source and origin may be changed.
			if (!this.clipNormal(position, source, origin, new Vec2(1.0f, 1.0f))) {
				return;
			}
		}
		// The clip test above used the raw position, before the offset, scale and rotation that
		// are added here.
		this.applyTransform(position);
		this.scaleVec.set(this.scaleX, this.scaleY);
		this.renderer.draw(canvas, this.positionVec, source, this.frame, this.rotation, origin, this.scaleVec, FlipMode.None);
	}

	private void applyTransform(Vec2 position) {
		// positionVec is overwritten on each call and handed straight to the renderer.
		this.positionVec.set(position.x, position.y);
		if (this.hasTransform) {
			// Order is scale, then offset, then rotation about (0, 0), so the offset is rotated as
			// well.
			this.positionVec.x *= this.scaleX;
			this.positionVec.y *= this.scaleY;
			this.positionVec.x += this.offsetX;
			this.positionVec.y += this.offsetY;
			if (this.rotation != 0) {
				final float x = this.positionVec.x;
				final float y = this.positionVec.y;
				// GameMath returns sine and cosine with 8192 = 1.0, so each product is divided
				// back down. Example: rotation 90 gives cos 0 and sin 8192, turning (10, 0) into
				// (0, 10).
				this.positionVec.x = (GameMath.cos(this.rotation) * x - GameMath.sin(this.rotation) * y) / 8192.0f;
				this.positionVec.y = (x * GameMath.sin(this.rotation) + y * GameMath.cos(this.rotation)) / 8192.0f;
			}
		}
	}

	/**
	 * Unmirrored clip. Left and top trims move source.x/y and set the pivot to half the scaled size.
	 * Right and bottom trims shorten only.
	 */
	private boolean clipNormal(final Vec2 position, final Rect source, final Vec2 origin, final Vec2 scale) {
		// As in clipFlipped, the tests use the scaled position and the untrimmed scaled size.
		final int width = (int) (source.width * scale.x);
		final int height = (int) (source.height * scale.y);
		final int x = (int) (position.x * scale.x);
		final int y = (int) (position.y * scale.y);
		if (x < this.clipX) {
			final int leftOvershoot = (int) ((this.clipX - x) / scale.x);
			if (leftOvershoot >= source.width) {
				return false;
			}
			// Example: position.x 4 at scale 1 with clipX 10 gives a trim of 6, so source.x grows
			// by 6 and the width shrinks by 6.
			source.x += leftOvershoot;
			source.width -= leftOvershoot;
			origin.x = width / 2;
		}
		if (x + width > this.clipX + this.clipWidth) {
			// Example: x 90 and width 20 against clipX 0 and clipWidth 100 give an overshoot of
			// 10, cut from the source's right end.
			final int rightOvershoot = (int) ((x + width - this.clipX - this.clipWidth) / scale.x);
			if (rightOvershoot >= source.width) {
				return false;
			}
			source.width -= rightOvershoot;
		}
		if (y < this.clipY) {
			final int topOvershoot = (int) ((this.clipY - y) / scale.y);
			if (topOvershoot >= source.height) {
				return false;
			}
			source.y += topOvershoot;
			source.height -= topOvershoot;
			origin.y = height / 2;
		}
		if (y + height > this.clipY + this.clipHeight) {
			final int bottomOvershoot = (int) ((y + height - this.clipY - this.clipHeight) / scale.y);
			if (bottomOvershoot >= source.height) {
				return false;
			}
			source.height -= bottomOvershoot;
		}
		return true;
	}

	public void drawScaled(final Canvas canvas, final Vec2 position, final Vec2 origin, final Vec2 scale, final Rect source) {
		// No clip test is done here, even while a clip is set; the caller's scale multiplies the
		// sprite's own scale.
		this.applyTransform(position);
		this.scaleVec.set(scale.x * this.scaleX, scale.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, source, this.frame, this.rotation, origin, this.scaleVec, FlipMode.None);
	}

	public void drawFlipped(final Canvas canvas, final Vec2 position, final Vec2 origin, final Vec2 scale, final Rect source, final boolean flip) {
		if (this.clipEnabled) {
			boolean visible;
			// flip selects the mirrored trim, so the cut falls on the side of the source that is
			// drawn at the overshooting edge.
			if (flip) {
				visible = this.clipFlipped(position, source, origin, scale);
			}
			else {
				visible = this.clipNormal(position, source, origin, scale);
			}
			if (!visible) {
				return;
			}
		}
		this.applyTransform(position);
		this.scaleVec.set(scale.x * this.scaleX, scale.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, source, this.frame, this.rotation, origin, this.scaleVec, (flip ? FlipMode.FlipHorizontally : FlipMode.None));
	}

	public void drawRotated(final Canvas canvas, final Vec2 position, final Vec2 origin, final Vec2 scale, final float angle, final Rect source) {
		this.applyTransform(position);
		this.scaleVec.set(scale.x * this.scaleX, scale.y * this.scaleY);
		// angle is added to the sprite's rotation only for the renderer; the position is rotated
		// by the sprite's rotation alone.
		this.renderer.draw(canvas, this.positionVec, source, this.frame, angle + this.rotation, origin, this.scaleVec, FlipMode.None);
	}

	public void drawRotatedFlipped(final Canvas canvas, final Vec2 position, final Vec2 origin, final Vec2 scale, final float angle, final Rect source, final boolean flip) {
		// Same as drawRotated but mirrored horizontally when flip is set; no clipping is applied.
		this.applyTransform(position);
		this.scaleVec.set(scale.x * this.scaleX, scale.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, source, this.frame, angle + this.rotation, origin, this.scaleVec, (flip ? FlipMode.FlipHorizontally : FlipMode.None));
	}

	/**
	 * Scratch result of applyTransform, reused on every draw rather than allocated.
	 */
	private Vec2 positionVec;

	/**
	 * scaleX and scaleY stay at the field default of 0 until reset sets them to 1.
	 */
	public AnimatedSprite(final SpriteRenderer renderer) {
		this.scaleVec = new Vec2();
		this.positionVec = new Vec2();
		this.renderer = renderer;
		this.setZoom(1.0f);
	}

	public void finish() {
		this.renderer.end();
	}

	public void disableClip() {
		this.clipEnabled = false;
	}

	public void restoreTransform() {
		// Restores the single snapshot; a second saveTransform overwrites the first, and before
		// any save every saved value is 0.
		this.offsetX = this.savedOffsetX;
		this.offsetY = this.savedOffsetY;
		this.scaleX = this.savedScaleX;
		this.scaleY = this.savedScaleY;
		this.rotation = this.savedRotation;
		this.refreshTransformFlag();
	}

	public void saveTransform() {
		// Clip settings are not part of the snapshot.
		this.savedOffsetX = this.offsetX;
		this.savedOffsetY = this.offsetY;
		this.savedScaleX = this.scaleX;
		this.savedScaleY = this.scaleY;
		this.savedRotation = this.rotation;
	}

	public void setRotation(final int rotation) {
		this.rotation = rotation;
		this.refreshTransformFlag();
	}

	public void scale(final float x, final float y) {
		// Cumulative: calling scale(2, 2) twice leaves a scale of 4.
		this.scaleX *= x;
		this.scaleY *= y;
		this.refreshTransformFlag();
	}

	public void setClip(final int clipX, final int clipY, final int clipWidth, final int clipHeight) {
		// The clip methods compare these values against position times the draw scale, not against
		// the transformed position.
		this.clipEnabled = true;
		this.clipX = clipX;
		this.clipY = clipY;
		this.clipWidth = clipWidth;
		this.clipHeight = clipHeight;
	}

	public void setZoom(final float zoom) {
		this.zoom = zoom;
		// frame is rebuilt from the zoom and passed to every renderer draw.
		this.frame = Frames.DEFAULT.scaled(this.zoom);
	}

	public void translate(final float x, final float y) {
		// The step is multiplied by the current scale, so after scale(2, 2) a translate(5, 0)
		// moves offsetX by 10; rotation is not applied to it.
		this.offsetX += this.scaleX * x;
		this.offsetY += this.scaleY * y;
		this.refreshTransformFlag();
	}

	/**
	 * Snapshot written by saveTransform and read back by restoreTransform.
	 */
	private int savedRotation;
	private float savedScaleY;
	private float savedScaleX;
	private float savedOffsetY;
	private float savedOffsetX;
	/**
	 * Clip rectangle, consulted only while clipEnabled is true.
	 */
	private int clipHeight;
	private int clipWidth;
	private int clipY;
	private int clipX;
	private boolean clipEnabled;
	private boolean hasTransform;
	private boolean dirty;
	public SpriteRenderer renderer;
	private Frames frame;
	private float zoom;
	private int rotation;
	private float scaleY;
	private float scaleX;
	private float offsetY;
	private float offsetX;
	private Vec2 scaleVec;
}
