/**
 * Shared holder for the startup sequence and terrain height lookup; an instance only keeps a
 * label, flags and its creation time.
 */
public class StartupLoader extends ListNode   {

	static final int blockSize = 32;
	static PaletteSprite[] caches;
	static AudioMixer[] headIconSprites;
	String label;
	short flags;
	static final int zero = 0;
	int startTime;
	public static final int seventyFour = 74;
	public static final int oneFortyOne = 141;

	StartupLoader(String label, int flags) {
		try {
			// Creation time in whole seconds: the milliseconds are divided by 1000 before
			// narrowing to int.
			this.startTime = (int)(Projectile.currentTimeMillis(-2020712120) / 1000L) * 1615835123;
			this.label = label;
			// The flags are narrowed to a short, so bits above the low 16 are dropped.
			this.flags = (short)flags;
		} catch(RuntimeException e) {
			throw Projectile.reportException(e, new StringBuilder().append("am.<init>(").append(')').toString());
		}
	}

	// Runs the current step of the startup sequence and updates the loading status; a guard of 4 is rejected.
	static void advance(byte guard) {
		// Version B copy of the loading stages; the built copy is ByteCodec.advanceStage
		// (this body is kept in src/left-out/StartupLoader.advance.java).
		ByteCodec.advanceStage(0);
	}

	// Bilinearly interpolates the ground height at the given fine coordinates.
	static final int interpolateHeight(int x, int y, int plane, int guard) {
		try {
			// Coordinates use 128 units per tile. The low 7 bits give the position inside the
			// tile.
			int tileX = x >> 7;
			int tileY = y >> 7;
			if(tileX >= 0 && guard == -2056769421) {
				throw new IllegalStateException();
			}
			// Outside tiles 0..103 the height is 0. The corners read at tileX+1 and tileY+1 need
			// the grid to hold one entry past 103 on each axis.
			if(tileX >= 0 && tileY >= 0 && tileX <= 103 && tileY <= 103) {
				int level = plane;
				// When bit 2 is set in the level-1 flags for this tile, the height is read from
				// the level above, up to level 3.
				if(plane < 3 && (EventQueue2.flags[1][tileX][tileY] & 2) == 2) {
					level = plane + 1;
				}

				int fracX = x & 127;
				int fracY = y & 127;
				// Example: x = 200 gives tileX 1 and fracX 72. The south edge height is (h1*56 +
				// h2*72) >> 7.
				int southHeight = EventQueue2.sceneGrid[level][tileX][tileY] * (128 - fracX) + EventQueue2.sceneGrid[level][tileX + 1][tileY] * fracX >> 7;
				int northHeight = EventQueue2.sceneGrid[level][tileX][tileY + 1] * (128 - fracX) + EventQueue2.sceneGrid[level][1 + tileX][tileY + 1] * fracX >> 7;
				return southHeight * (128 - fracY) + northHeight * fracY >> 7;
			} else {
				return 0;
			}
		} catch(RuntimeException e) {
			throw Projectile.reportException(e, new StringBuilder().append("am.aq(").append(')').toString());
		}
	}
}
