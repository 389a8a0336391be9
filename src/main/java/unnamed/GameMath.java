/*
 * Integer trigonometry from a quarter-wave sine table in fixed point, a seeded pseudo-random
 * sequence, a strict point-in-rectangle test, and static holders for a saved value and count. All
 * state is static and shared by every caller. sin and cos take whole degrees and return values
 * where 8192 stands for 1.0, which is why callers divide products by 8192.
 */
package unnamed;

public class GameMath
{
	public static int cos(int degrees) {
		// Uses cos(d) = sin(90 - d), and sin folds a negative difference back into range. Example:
		// cos(0) = sin(90) = sineTable[90] = 8192.
		return sin(90 - degrees);
	}

	public static int nextSeed() {
		// Each call advances the shared seed, so setSeed with the same value replays the same
		// sequence.
		GameMath.seed = ((GameMath.seed + 2579235) ^ 243974761);
		// + binds tighter than &, so the mask applies to the sum of the low 16 bits and the
		// sign-extended high bits; the result lies between 0 and 268435455.
		return (GameMath.seed & 65535) + (GameMath.seed >> 16) & 268435455;
	}

	public static int getSeed() {
		return GameMath.seed;
	}

	public static int getSavedValue() {
		return GameMath.savedValue;
	}

	public static void setSeed(int seed) {
		GameMath.seed = seed;
	}

	/**
	 * True only if point (px, py) lies strictly inside the rect at (x, y) of size width by height.
	 * Points on an edge count as outside.
	 */
	public static boolean inRect(int px, int py, int x, int y, int width, int height) {
		// Example: inRect(0, 5, 0, 0, 10, 10) is false because px equals x.
		return px > x && px < x + width && py > y && py < y + height;
	}

	public static void setSavedValue(int value) {
		GameMath.savedValue = value;
	}

	public static void setSavedCount(int count) {
		GameMath.savedCount = count;
	}

	public static int sin(int degrees) {
		// Java's % keeps the dividend's sign, so -30 stays -30 and the step below turns it into
		// 330.
		int angle = degrees % 360;
		if (angle < 0) {
			angle += 360;
		}

		// Each quadrant maps into 0..90 by symmetry: 91..180 mirrors to 180 - angle, 181..270
		// negates angle - 180, and 271..359 negates 360 - angle. Example: sin(210) =
		// -sineTable[30].
		if (angle <= 90) {
			return GameMath.sineTable[angle];
		}

		if (angle <= 180) {
			return GameMath.sineTable[180 - angle];
		}

		if (angle <= 270) {
			return -GameMath.sineTable[angle - 180];
		}

		return -GameMath.sineTable[360 - angle];

	}

	private static int seed;
	private static int savedValue;
	private static int savedCount;
	// sine of 0..90 degrees in fixed point, 8192 = 1.0
	private static int[] sineTable;

	static {
		// Entry 0 keeps its default of 0, so sin(0) is 0.
		GameMath.sineTable = new int[91];
		GameMath.sineTable[1] = 142;
		GameMath.sineTable[2] = 285;
		GameMath.sineTable[3] = 428;
		GameMath.sineTable[4] = 571;
		GameMath.sineTable[5] = 713;
		GameMath.sineTable[6] = 856;
		GameMath.sineTable[7] = 998;
		GameMath.sineTable[8] = 1140;
		GameMath.sineTable[9] = 1281;
		GameMath.sineTable[10] = 1422;
		GameMath.sineTable[11] = 1563;
		GameMath.sineTable[12] = 1703;
		GameMath.sineTable[13] = 1842;
		GameMath.sineTable[14] = 1981;
		GameMath.sineTable[15] = 2120;
		GameMath.sineTable[16] = 2258;
		GameMath.sineTable[17] = 2395;
		GameMath.sineTable[18] = 2531;
		GameMath.sineTable[19] = 2667;
		GameMath.sineTable[20] = 2801;
		GameMath.sineTable[21] = 2935;
		GameMath.sineTable[22] = 3068;
		GameMath.sineTable[23] = 3200;
		GameMath.sineTable[24] = 3331;
		GameMath.sineTable[25] = 3462;
		GameMath.sineTable[26] = 3591;
		GameMath.sineTable[27] = 3719;
		GameMath.sineTable[28] = 3845;
		GameMath.sineTable[29] = 3971;
		GameMath.sineTable[30] = 4096;
		GameMath.sineTable[31] = 4219;
		GameMath.sineTable[32] = 4341;
		GameMath.sineTable[33] = 4461;
		GameMath.sineTable[34] = 4580;
		GameMath.sineTable[35] = 4698;
		GameMath.sineTable[36] = 4815;
		GameMath.sineTable[37] = 4930;
		GameMath.sineTable[38] = 5043;
		GameMath.sineTable[39] = 5155;
		GameMath.sineTable[40] = 5265;
		GameMath.sineTable[41] = 5374;
		GameMath.sineTable[42] = 5481;
		GameMath.sineTable[43] = 5586;
		GameMath.sineTable[44] = 5690;
		GameMath.sineTable[45] = 5792;
		GameMath.sineTable[46] = 5892;
		GameMath.sineTable[47] = 5991;
		GameMath.sineTable[48] = 6087;
		GameMath.sineTable[49] = 6182;
		GameMath.sineTable[50] = 6275;
		GameMath.sineTable[51] = 6366;
		GameMath.sineTable[52] = 6455;
		GameMath.sineTable[53] = 6542;
		GameMath.sineTable[54] = 6627;
		GameMath.sineTable[55] = 6710;
		GameMath.sineTable[56] = 6791;
		GameMath.sineTable[57] = 6870;
		GameMath.sineTable[58] = 6947;
		GameMath.sineTable[59] = 7021;
		GameMath.sineTable[60] = 7094;
		GameMath.sineTable[61] = 7164;
		GameMath.sineTable[62] = 7233;
		GameMath.sineTable[63] = 7299;
		GameMath.sineTable[64] = 7362;
		GameMath.sineTable[65] = 7424;
		GameMath.sineTable[66] = 7483;
		GameMath.sineTable[67] = 7540;
		GameMath.sineTable[68] = 7595;
		GameMath.sineTable[69] = 7647;
		GameMath.sineTable[70] = 7697;
		GameMath.sineTable[71] = 7745;
		GameMath.sineTable[72] = 7791;
		GameMath.sineTable[73] = 7834;
		GameMath.sineTable[74] = 7874;
		GameMath.sineTable[75] = 7912;
		GameMath.sineTable[76] = 7948;
		GameMath.sineTable[77] = 7982;
		GameMath.sineTable[78] = 8012;
		GameMath.sineTable[79] = 8041;
		GameMath.sineTable[80] = 8067;
		GameMath.sineTable[81] = 8091;
		GameMath.sineTable[82] = 8112;
		GameMath.sineTable[83] = 8130;
		GameMath.sineTable[84] = 8147;
		GameMath.sineTable[85] = 8160;
		GameMath.sineTable[86] = 8172;
		GameMath.sineTable[87] = 8180;
		GameMath.sineTable[88] = 8187;
		GameMath.sineTable[89] = 8190;
		GameMath.sineTable[90] = 8192;
	}
}
