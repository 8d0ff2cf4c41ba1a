/**
 * Holds a labelled record (label, subtitle, detail) stamped with a seed from
 * InterfaceState.nextStepValue, a spawn time from client.cycle and a priority from the id. The
 * constructor and each reinit method fill these same six fields. Static helpers share other
 * classes' tables: generateHeightmap builds and smooths a 128-column grid in NoiseTable.noise,
 * using ModelLoader.scratchBuffer as a second buffer. loadSprite turns SpriteLoader's staged frame
 * into a Bitmap, which needs extractBlock to succeed before the staging arrays are read.
 * updateCameraAngles writes a projected screen point to client.projectedX and client.projectedY,
 * and signum returns a value's sign.
 */
public class MapLocation
extends Definition {
	// clearCache is kept in src/left-out/MapLocation.clearCache.java.

	String label;
	/**
	 * Set from client.cycle at creation or reinit, scaled by a constant, not stored raw.
	 */
	int spawnTime;
	/**
	 * Derived from the id passed in, scaled by a constant.
	 */
	int priority;
	String subtitle;
	String detail;
	/**
	 * Taken from InterfaceState.nextStepValue each time the record is filled.
	 */
	int seed;

	static final int DEFAULT_SIZE = 24;

	static final int MAX_SIZE = 88;

	/**
	 * Overwrites every field so an existing object can be reused; nothing from its previous
	 * contents survives.
	 */
	void reinit(int id, String label, String subtitle, String detail) {
		this.seed = InterfaceState.nextStepValue((byte) 0) * -1473343273;
		this.spawnTime = -1762217911 * client.cycle;
		this.priority = id * -933705799;
		this.label = label;
		this.subtitle = subtitle;
		this.detail = detail;
	}

	void reinitPreset(int id, String label, String subtitle, String detail) {
		this.seed = InterfaceState.nextStepValue((byte) 0) * 1623003322;
		this.spawnTime = 1628301579 * client.cycle;
		this.priority = id * 414956600;
		this.label = label;
		this.subtitle = subtitle;
		this.detail = detail;
	}

	/**
	 * The grid is 128 cells wide (index = row << 7 + column) and 256 rows tall, so
	 * NoiseTable.noise and ModelLoader.scratchBuffer need at least 32768 entries.
	 */
	static final void generateHeightmap(PaletteSprite sprite, int guard) {
		try {
			for (int i = 0; i < NoiseTable.noise.length; ++i) {
				if (guard <= -1081473899)
					throw new IllegalStateException();
				NoiseTable.noise[i] = 0;
			}
			// 5000 random cells get values 0 to 255; a cell hit twice keeps the later value, and
			// untouched cells stay 0.
			for (int i = 0; i < 5000; ++i) {
				if (guard <= -1081473899)
					throw new IllegalStateException();
				// Math.random() * 32768 truncates to 0..32767, covering the whole grid.
				int index = (int) (Math.random() * 128.0 * 256.0);
				NoiseTable.noise[index] = (int) (Math.random() * 256.0);
			}
			// smooth the noise by averaging each cell's four neighbours, swapping buffers each pass
			for (int pass = 0; pass < 20; ++pass) {
				if (guard <= -1081473899)
					throw new IllegalStateException();
				// Rows 1 to 254 and columns 1 to 126 skip the border, so index ± 128 and index ± 1
				// stay inside the grid. Border cells of scratchBuffer are never written here and keep
				// what they held.
				for (int row = 1; row < 255; ++row) {
					if (guard <= -1081473899)
						return;
					for (int column = 1; column < 127; ++column) {
						// For example, row 3, column 5 gives 384 + 5 = 389.
						int index = (row << 7) + column;
						ModelLoader.scratchBuffer[index] = (NoiseTable.noise[index + 128] + NoiseTable.noise[index - 128] + NoiseTable.noise[index - 1] + NoiseTable.noise[index + 1]) / 4;
					}
				}
				// Swapping makes the next pass read the freshly smoothed values and reuse the old
				// array as scratch without allocating. After 20 swaps, NoiseTable.noise is again
				// the array it started as.
				int[] swap = NoiseTable.noise;
				NoiseTable.noise = ModelLoader.scratchBuffer;
				ModelLoader.scratchBuffer = swap;
			}
			// With a null sprite, no masking is done and the smoothed grid is left as is.
			if (null != sprite) {
				if (guard <= -1081473899)
					throw new IllegalStateException();
				int pixel = 0;
				for (int y = 0; y < sprite.height; ++y) {
					for (int x = 0; x < sprite.width; ++x) {
						if (guard <= -1081473899)
							throw new IllegalStateException();
						// pixel walks the sprite row by row; zero pixels are skipped, so only
						// non-zero pixels clear grid cells.
						if (sprite.pixels[pixel++] == 0)
							continue;
						if (guard <= -1081473899)
							throw new IllegalStateException();
						// Sprite pixels land 16 cells in from the grid edge plus the sprite's
						// offset; x 0 with offsetX 2 gives column 18.
						int column = x + 16 + sprite.offsetX;
						int row = y + 16 + sprite.offsetY;
						int index = column + (row << 7);
						NoiseTable.noise[index] = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.l(").append(')').toString());
		}
	}

	void reinitDefault(int id, String label, String subtitle, String detail) {
		this.seed = InterfaceState.nextStepValue((byte) 0) * -1473343273;
		this.spawnTime = 1628301579 * client.cycle;
		this.priority = id * -1886945487;
		this.label = label;
		this.subtitle = subtitle;
		this.detail = detail;
	}

	/**
	 * Uses the same multipliers as reinitDefault, reinitWithId and reinitWithFlags, so all four
	 * produce identical field values.
	 */
	MapLocation(int id, String label, String subtitle, String detail) {
		try {
			this.seed = InterfaceState.nextStepValue((byte) 0) * -1473343273;
			this.spawnTime = client.cycle * 1628301579;
			this.priority = id * -1886945487;
			this.label = label;
			this.subtitle = subtitle;
			this.detail = detail;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.<init>(").append(')').toString());
		}
	}

	void reinitAlt(int id, String label, String subtitle, String detail) {
		this.seed = InterfaceState.nextStepValue((byte) 0) * -307685195;
		this.spawnTime = 1628301579 * client.cycle;
		this.priority = id * 168789089;
		this.label = label;
		this.subtitle = subtitle;
		this.detail = detail;
	}

	public static Bitmap loadSprite(ArchiveStore archive, int group, int file,
			byte guard) {
		try {
			// A false result from extractBlock means nothing was staged, so null is returned
			// before any staging array is read.
			if (!SpriteLoader.extractBlock(archive, group, file))
				return null;
			Bitmap sprite = new Bitmap();
			sprite.fullWidth = SpriteLoader.originX * -104767383;
			sprite.fullHeight = SpriteLoader.originY * 1262607635;
			// Only frame 0 of the staged arrays is used.
			sprite.offsetX = SpriteLoader.frameShiftX[0];
			sprite.offsetY = SpriteLoader.frameShiftY[0];
			sprite.width = NumberTextUtils.scratchBuffer[0];
			sprite.height = FrameSizes.heights[0];
			int size = sprite.width * sprite.height;
			byte[] indices = StreamedResourceLoader.cacheBlocks[0];
			sprite.pixels = new int[size];
			for (int i = 0; i < size; ++i) {
				if (guard <= 12)
					throw new IllegalStateException();
				// The & 0xff reads each index byte as unsigned, so byte -1 selects palette entry
				// 255.
				sprite.pixels[i] = SpriteLoader.palette[indices[i] & 0xff];
			}
			// Staging is cleared only after the pixels have been copied, because it is the source
			// of the data.
			SpriteLoader.clearStaging();
			return sprite;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.z(").append(')').toString());
		}
	}

	static final void updateCameraAngles(int x, int y, int heightOffset,
			short guard) {
		try {
			// Only points with x and y both within 128..13056 are projected; any other point falls
			// through to the off-screen values below.
			if (x >= 128) {
				if (guard != 2048)
					throw new IllegalStateException();
				if (y >= 128) {
					if (guard != 2048)
						throw new IllegalStateException();
					if (x <= 13056) {
						if (guard != 2048)
							throw new IllegalStateException();
						if (y <= 13056) {
							// z is the tile height at (x, y) minus heightOffset.
							int z = (GroundIndex.getTileHeight(x, y, 1458950069 * ModelLoader.tickCounter, 1332864502) - heightOffset);
							// Makes the point relative to the values in ScriptState.frameCounter,
							// SampleLoop.frameCount and StateUpdater.fallbackLevel before
							// rotating.
							x -= -210829173 * ScriptState.frameCounter;
							z -= SampleLoop.frameCount * -918634937;
							y -= 974548229 * StateUpdater.fallbackLevel;
							int pitchSin = TrigTables.sine[918936107 * MapLoader.pending];
							int pitchCos = TrigTables.cosine[918936107 * MapLoader.pending];
							int yawSin = TrigTables.sine[client.cameraYaw * 1221787769];
							int yawCos = TrigTables.cosine[1221787769 * client.cameraYaw];
							// rotate around the camera by yaw, then pitch, in 16.16 fixed point
							int rotated = x * yawCos + y * yawSin >> 16;
							y = y * yawCos - yawSin * x >> 16;
							x = rotated;
							rotated = z * pitchCos - y * pitchSin >> 16;
							y = z * pitchSin + y * pitchCos >> 16;
							z = rotated;
							// Depth below 50 is treated as off-screen, which also keeps the
							// division away from zero. Before scaling, x 100 at y 200 gives 256 +
							// 51200 / 200 = 512.
							if (y >= 50) {
								client.projectedX = 1626005023 * (256 + (x << 9) / y);
								client.projectedY = ((z << 9) / y + 167) * 1121153661;
							} else {
								client.projectedX = -1626005023;
								client.projectedY = -1121153661;
							}
							return;
						}
						if (guard != 2048)
							throw new IllegalStateException();
					}
				}
			}
			// Out-of-range points get the same values as points that are too close.
			client.projectedX = -1626005023;
			client.projectedY = -1121153661;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.ae(").append(')').toString());
		}
	}

	// updateQueuedObjects is kept in src/left-out/MapLocation.updateQueuedObjects.java.

	void reinitWithFlags(int id, String label, String subtitle, String detail, int flags) {
		try {
			// Writes the same values as the constructor; flags does not affect any field.
			this.seed = InterfaceState.nextStepValue((byte) 0) * -1473343273;
			this.spawnTime = 1628301579 * client.cycle;
			this.priority = id * -1886945487;
			this.label = label;
			this.subtitle = subtitle;
			this.detail = detail;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.g(").append(')').toString());
		}
	}

	void reinitWithId(int id, String label, String subtitle, String detail) {
		this.seed = InterfaceState.nextStepValue((byte) 0) * -1473343273;
		this.spawnTime = 1628301579 * client.cycle;
		this.priority = id * -1886945487;
		this.label = label;
		this.subtitle = subtitle;
		this.detail = detail;
	}

	/**
	 * For example, 7 gives 1, -7 gives -1 and 0 gives 0. A nonzero value with guard other than 16
	 * raises IllegalStateException, which the catch wraps; zero returns before any guard check.
	 */
	public static int signum(int value, byte guard) {
		try {
			if (value > 0) {
				if (guard != 16)
					throw new IllegalStateException();
				return 1;
			}
			if (value < 0) {
				if (guard != 16)
					throw new IllegalStateException();
				return -1;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("aa.n(").append(')').toString());
		}
	}
}
