/*
 * Pins GameMath's results to exact values. sin(30) is 4096 and cos(0) is 8192, so results are
 * scaled so that 8192 stands for 1.0. Negative angles and 450 wrap around the circle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameMathTest
{
	@Test
	public void sinAndCosAcrossQuadrantsAndNegativeAngles() {
		assertEquals(4096, GameMath.sin(30));
		assertEquals(4096, GameMath.sin(150));
		assertEquals(-4096, GameMath.sin(210));
		assertEquals(-4096, GameMath.sin(330));
		assertEquals(-4096, GameMath.sin(-30));
		assertEquals(8192, GameMath.sin(450));
		assertEquals(8192, GameMath.cos(0));
		assertEquals(-8192, GameMath.cos(180));
		assertEquals(0, GameMath.cos(270));
		assertEquals(4096, GameMath.cos(-60));
	}

	@Test
	public void inRectExcludesEdges() {
		// On each axis the bounds are 0 and 10: points at 1 and 9 are inside, and points at 0 and
		// 10 are outside.
		assertTrue(GameMath.inRect(1, 1, 0, 0, 10, 10));
		assertTrue(GameMath.inRect(9, 9, 0, 0, 10, 10));
		assertFalse(GameMath.inRect(0, 5, 0, 0, 10, 10));
		assertFalse(GameMath.inRect(10, 5, 0, 0, 10, 10));
		assertFalse(GameMath.inRect(5, 0, 0, 0, 10, 10));
		assertFalse(GameMath.inRect(5, 10, 0, 0, 10, 10));
	}

	@Test
	public void nextSeedSequenceAndRange() {
		// nextSeed returns a small value, while getSeed exposes the whole state after three steps.
		GameMath.setSeed(12345);
		assertEquals(22498, GameMath.nextSeed());
		assertEquals(26255, GameMath.nextSeed());
		assertEquals(4428, GameMath.nextSeed());
		assertEquals(235864893, GameMath.getSeed());
		// A negative seed still gives a result in 0..268435455.
		GameMath.setSeed(-1000000000);
		assertEquals(7504, GameMath.nextSeed());
		assertEquals(-905555126, GameMath.getSeed());
	}
}
