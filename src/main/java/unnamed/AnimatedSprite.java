package unnamed;

/**
 * Draws through a SpriteRenderer. Positions pass an optional clip and an offset/scale/rotation
 * transform before drawing.
 */
public class AnimatedSprite implements Resettable
{
	/**
	 * Starts a renderer pass and restores the identity transform with no clip. Pair it with
	 * finish(). Scales are 0 from construction until this runs.
	 */
	public void reset() {
		this.renderer.begin();
		final float n = 0.0f;
		this.offsetY = n;
		this.offsetX = n;
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.rotation = 0;
		// Matches the identity values just set, so no refresh is needed.
		this.hasTransform = false;
		this.disableClip();
	}

	/**
	 * Mirrored clip. Overshoot on the left trims the source's right side, and overshoot on the
	 * right advances rect.x. Overshoot is divided by the scale to get source pixels: scale 2 and
	 * 10 px over trims 5. Returns false when fully clipped. Mutates rect and vec3.
	 */
	private boolean clipFlipped(final Vec2 vec2, final Rect rect, final Vec2 vec3, final Vec2 vec4) {
		final int n = (int) (rect.width * vec4.x);
		final int n2 = (int) (rect.height * vec4.y);
		final int n3 = (int) (vec2.x * vec4.x);
		final int n4 = (int) (vec2.y * vec4.y);
		if (n3 < this.clipX) {
			final int n5 = (int) ((this.clipX - n3) / vec4.x);
			if (n5 >= rect.width) {
				return false;
			}
			rect.width -= n5;
			vec3.x = n / 2;
		}
		if (n3 + n > this.clipX + this.clipWidth) {
			final int n6 = (int) ((n3 + n - this.clipX - this.clipWidth) / vec4.x);
			if (n6 >= rect.width) {
				return false;
			}
			rect.x += n6;
			rect.width -= n6;
		}
		if (n4 < this.clipY) {
			final int n7 = (int) ((this.clipY - n4) / vec4.y);
			if (n7 >= rect.height) {
				return false;
			}
			rect.y += n7;
			rect.height -= n7;
			vec3.y = n2 / 2;
		}
		if (n4 + n2 > this.clipY + this.clipHeight) {
			final int n8 = (int) ((n4 + n2 - this.clipY - this.clipHeight) / vec4.y);
			if (n8 >= rect.height) {
				return false;
			}
			rect.height -= n8;
		}
		return true;
	}

	/**
	 * Lets applyTransform skip all math while the transform is identity.
	 */
	private void refreshTransformFlag() {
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

	public void draw(final Canvas canvas, final Vec2 vec2, final Vec2 vec3, final Rect rect) {
		if (this.clipEnabled) {
			// Clipping uses unit scale here. The caller's rect and vec3 may be changed.
			if (!this.clipNormal(vec2, rect, vec3, new Vec2(1.0f, 1.0f))) {
				return;
			}
		}
		this.applyTransform(vec2);
		this.scaleVec.set(this.scaleX, this.scaleY);
		this.renderer.draw(canvas, this.positionVec, rect, this.frame, this.rotation, vec3, this.scaleVec, FlipMode.None);
	}

	/**
	 * Order is scale, then offset, then rotation about the origin, in 8192 fixed point. At
	 * rotation 90, (x, y) becomes (-y, x). The result goes into the shared positionVec, which each
	 * draw overwrites.
	 */
	private void applyTransform(Vec2 positionVec) {
		this.positionVec.set(positionVec.x, positionVec.y);
		if (this.hasTransform) {
			this.positionVec.x *= this.scaleX;
			this.positionVec.y *= this.scaleY;
			this.positionVec.x += this.offsetX;
			this.positionVec.y += this.offsetY;
			if (this.rotation != 0) {
				final float b = this.positionVec.x;
				final float c = this.positionVec.y;
				this.positionVec.x = (GameMath.cos(this.rotation) * b - GameMath.sin(this.rotation) * c) / 8192.0f;
				this.positionVec.y = (b * GameMath.sin(this.rotation) + c * GameMath.cos(this.rotation)) / 8192.0f;
			}
		}
	}

	/**
	 * Unmirrored clip. Left and top trims move rect.x/y and set the pivot to half the scaled size.
	 * Right and bottom trims shorten only.
	 */
	private boolean clipNormal(final Vec2 vec2, final Rect rect, final Vec2 vec3, final Vec2 vec4) {
		final int n = (int) (rect.width * vec4.x);
		final int n2 = (int) (rect.height * vec4.y);
		final int n3 = (int) (vec2.x * vec4.x);
		final int n4 = (int) (vec2.y * vec4.y);
		if (n3 < this.clipX) {
			final int n5 = (int) ((this.clipX - n3) / vec4.x);
			if (n5 >= rect.width) {
				return false;
			}
			rect.x += n5;
			rect.width -= n5;
			vec3.x = n / 2;
		}
		if (n3 + n > this.clipX + this.clipWidth) {
			final int n6 = (int) ((n3 + n - this.clipX - this.clipWidth) / vec4.x);
			if (n6 >= rect.width) {
				return false;
			}
			rect.width -= n6;
		}
		if (n4 < this.clipY) {
			final int n7 = (int) ((this.clipY - n4) / vec4.y);
			if (n7 >= rect.height) {
				return false;
			}
			rect.y += n7;
			rect.height -= n7;
			vec3.y = n2 / 2;
		}
		if (n4 + n2 > this.clipY + this.clipHeight) {
			final int n8 = (int) ((n4 + n2 - this.clipY - this.clipHeight) / vec4.y);
			if (n8 >= rect.height) {
				return false;
			}
			rect.height -= n8;
		}
		return true;
	}

	/**
	 * No clipping is applied on this path.
	 */
	public void drawScaled(final Canvas canvas, final Vec2 vec2, final Vec2 vec3, final Vec2 vec4, final Rect rect) {
		this.applyTransform(vec2);
		this.scaleVec.set(vec4.x * this.scaleX, vec4.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, rect, this.frame, this.rotation, vec3, this.scaleVec, FlipMode.None);
	}

	/**
	 * The flip decides which clip runs, because mirroring swaps which source side a screen edge
	 * cuts.
	 */
	public void drawFlipped(final Canvas canvas, final Vec2 vec2, final Vec2 vec3, final Vec2 vec4, final Rect rect, final boolean b) {
		if (this.clipEnabled) {
			int n6;
			if (b) {
				n6 = (this.clipFlipped(vec2, rect, vec3, vec4) ? 1 : 0);
			}
			else {
				n6 = (this.clipNormal(vec2, rect, vec3, vec4) ? 1 : 0);
			}
			if (n6 == 0) {
				return;
			}
		}
		this.applyTransform(vec2);
		this.scaleVec.set(vec4.x * this.scaleX, vec4.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, rect, this.frame, this.rotation, vec3, this.scaleVec, (b ? FlipMode.FlipHorizontally : FlipMode.None));
	}

	public void drawRotated(final Canvas canvas, final Vec2 vec2, final Vec2 vec3, final Vec2 vec4, final float n, final Rect rect) {
		this.applyTransform(vec2);
		// The per-call angle adds to the sprite's own rotation. No clipping.
		final float n2 = n + this.rotation;
		this.scaleVec.set(vec4.x * this.scaleX, vec4.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, rect, this.frame, n2, vec3, this.scaleVec, FlipMode.None);
	}

	public void drawRotatedFlipped(final Canvas canvas, final Vec2 vec2, final Vec2 vec3, final Vec2 vec4, final float n, final Rect rect, final boolean b) {
		this.applyTransform(vec2);
		final float n2 = n + this.rotation;
		this.scaleVec.set(vec4.x * this.scaleX, vec4.y * this.scaleY);
		this.renderer.draw(canvas, this.positionVec, rect, this.frame, n2, vec3, this.scaleVec, (b ? FlipMode.FlipHorizontally : FlipMode.None));
	}

	private Vec2 positionVec;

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

	/**
	 * Refreshes the flag because the restored values may differ from the current ones.
	 */
	public void restoreTransform() {
		this.offsetX = this.savedOffsetX;
		this.offsetY = this.savedOffsetY;
		this.scaleX = this.savedScaleX;
		this.scaleY = this.savedScaleY;
		this.rotation = this.savedRotation;
		this.refreshTransformFlag();
	}

	/**
	 * One level only. A second save overwrites the first.
	 */
	public void saveTransform() {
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

	public void scale(final float n, final float n2) {
		this.scaleX *= n;
		this.scaleY *= n2;
		this.refreshTransformFlag();
	}

	/**
	 * Clip is in scaled coordinates (position times scale). It lasts until disableClip or reset.
	 */
	public void setClip(final int clipX, final int clipY, final int clipWidth, final int clipHeight) {
		this.clipEnabled = true;
		this.clipX = clipX;
		this.clipY = clipY;
		this.clipWidth = clipWidth;
		this.clipHeight = clipHeight;
	}

	public void setZoom(final float zoom) {
		this.zoom = zoom;
		// Rebuilds the frame on every call.
		this.frame = Frames.DEFAULT.scaled(this.zoom);
	}

	public void translate(final float n, final float n2) {
		// Offset is scaled by the current scale: after scale(2, 2), translate(5, 0) moves 10.
		this.offsetX += this.scaleX * n;
		this.offsetY += this.scaleY * n2;
		this.refreshTransformFlag();
	}

	private int savedRotation;
	private float savedScaleY;
	private float savedScaleX;
	private float savedOffsetY;
	private float savedOffsetX;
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
