/*
 * A mutable float pair; the no-argument constructor leaves both values zero.
 */
package unnamed;

public class Vec2
{
	public Vec2() {
	}

	public Vec2(final float x, final float y) {
		this.set(x, y);
	}

	public void set(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public float x;
	public float y;
}
