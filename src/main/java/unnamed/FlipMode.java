/*
 * Chooses whether SpriteRenderer draws a region as it is or mirrored.
 */
package unnamed;

public enum FlipMode
{
	None,
	FlipHorizontally
}
