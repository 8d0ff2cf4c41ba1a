/**
 * Samples smooth 2D value noise and updates the animation state of a TimeSource. interpolate reads
 * ClickEvent.noise at the four grid corners around a point and blends them with Interpolator.lerp
 * and Trig.cosine. resetState either restarts the target's current animation, in a way chosen by
 * the definition's roofLevel, or replaces it with a new id when the new definition's offsetY is
 * not lower. Both methods rethrow any RuntimeException through ObjectDefinition4.wrapError, tagged
 * with the method.
 */
public class Terrain {
	
	static final int MAX_LEVEL = 100;
	static int counter;
	static int index;
	static final int MAX_HEIGHT = 104;
	static final int TILE_SIZE = 16;
	static final int SMOOTH_STEPS = 10;
	
    int seed;	
	String[] names;
	int[] weights;
	
	FileDefinition source;

	Terrain() {
		try {
			// Only seed is set here; names, weights and source stay null.
			seed = -948638743;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.<init>(" + ')');
		}
	}
	
	// Noise at (x, y): linear blend along the top row, cosine-weighted blend along the bottom row, then linear blend between the rows.
	static final int interpolate(int x, int y, int frequency, int unused) {
		try {
			int gridX = x / frequency;
			// Since + binds tighter than &, this is x & (frequency - 1). It matches x % frequency
			// for non-negative x and a power-of-two frequency: x=37, frequency=16 gives gridX=2,
			// fracX=5. A frequency of zero throws in the division above.
			int fracX = x & -1 + frequency;
			int gridY = y / frequency;
			int fracY = -1 + frequency & y;
			int topLeft = ClickEvent.noise(gridX, gridY, (short) -14670);
			int topRight = ClickEvent.noise(gridX + 1, gridY, (short) -25021);
			int bottomLeft = ClickEvent.noise(gridX, gridY + 1, (short) -3293);
			int bottomRight = ClickEvent.noise(gridX + 1, gridY + 1, (short) 223);
			int top = Interpolator.lerp(topLeft, topRight, fracX, frequency, -1855200784);
			// This is (65536 - cosine) >> 1, because shifting binds looser than subtraction. With
			// fracX=5 and frequency=16, the index is 320.
			int weight = 65536 - Trig.cosine[fracX * 1024 / frequency] >> 1;
			// The two bottom weights add up to 65536, so each >> 16 keeps the blend at corner
			// scale.
			int result = Interpolator.lerp(top, ((65536 - weight) * bottomLeft >> 16) + (weight * bottomRight >> 16), fracY, frequency, 1000914462);
			return result;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.n(" + ')');
		}
	}

	static void resetState(TimeSource target, int animationId, int delay, short state) {
		try {
			if (animationId == target.targetId * 1647325343) {
				// Whenever state is 128 or more, the method returns before changing target.
				if(state >= 128) {
					return;
				}
				if (-1 != animationId) {
					if (state >= 128) {
						throw new IllegalStateException();
					}
					int mode = Definitions.getArrowSprites(animationId, (byte) 0).roofLevel * 475559137;
					// Mode 1 restarts the counters and stores delay in prevX, mode 2 clears only
					// animationLoops, and any other mode leaves target unchanged.
					if (1 == mode) {
						if(state >= 128) {
							return;
						}
						target.pauseTicks = 0;
						target.resetCount = 0;
						target.prevX = delay * -1894246625;
						target.animationLoops = 0;
					}

					if (2 == mode) {
						if (state >= 128) {
							throw new IllegalStateException();
						}
						target.animationLoops = 0;
					}
					return;
				}
			}

			if (-1 != animationId && 1647325343 * target.targetId != -1) {
				if (state >= 128) {
					return;
				}
				// The new id replaces the current one only if its offsetY is not lower.
				if (Definitions.getArrowSprites(animationId, (byte) 0).offsetY * 125672027 < Definitions.getArrowSprites(1647325343 * target.targetId, (byte) 0).offsetY * 125672027) {
					return;
				}
				if (state >= 128) {
					return;
				}
			}

			target.targetId = animationId * -821761185;
			target.pauseTicks = 0;
			target.resetCount = 0;
			target.prevX = delay * -1894246625;
			target.animationLoops = 0;
			// animationSteps restarts from pathLength.
			target.animationSteps = target.pathLength * 432980885;
		} catch (RuntimeException error) {
			throw ObjectDefinition4.wrapError(error, "y.am(" + ')');
		}
	}

}
