/*
 * Holds plain integer cursors and counters beside two static helpers: scaleVolume rescales the low
 * seven bits of a value by scale/128 and clamps them to 2..126, and nextId advances the shared
 * IdCounter.value to yield a new number.
 */
import java.io.File;
import java.io.RandomAccessFile;

public final class MapRegionLoader {

	int lastTileX;
	public BaseWidget clientRef;
	int readCursor;
	int lastTileY;
	int writeCursor;
	int planeIndex;
	int tileDepth;
	public int readPosition;
	int regionSeed;
	static final int LAND_FLAG = 43;
	int flagBits;
	
	int tileCount;

	static final int scaleVolume(int volume, int scale, int guard) {
		try {
			// An input of -2 returns a fixed sentinel and -1 returns scale clamped to 2..126; both
			// throw IllegalStateException when guard is -251283106 or more.
			if (-2 == volume) {
				if (guard >= -251283106) {
					throw new IllegalStateException();
				}
				return 12345678;
			}
			if (-1 == volume) {
				if (guard >= -251283106) {
					throw new IllegalStateException();
				}
				if (scale < 2) {
					if (guard >= -251283106) {
						throw new IllegalStateException();
					}
					scale = 2;
				} else if (scale > 126) {
					scale = 126;
				}
				return scale;
			}
			// Only the low seven bits are scaled and the bits from 0x80 up are kept, e.g. volume
			// 0x85 with scale 64: 5*64/128 = 2, giving 0x80 + 2 = 130.
			int value = (volume & 0x7f) * scale / 128;
			if (value < 2) {
				if (guard >= -251283106) {
					throw new IllegalStateException();
				}
				value = 2;
			} else if (value > 126) {
				if (guard >= -251283106) {
					throw new IllegalStateException();
				}
				value = 126;
			}
			return (volume & 0xff80) + value;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cp.d(").append(')').toString());
		}
	}

	static int nextId(int guard) {
		try {
			// Each call advances the shared static counter before multiplying, so results depend
			// on call order; the int arithmetic wraps on overflow.
			return (IdCounter.value += 1158209597) * -1954367723 - 1;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cp.g(").append(')').toString());
		}
	}
	
	MapRegionLoader() {
		try {
			readPosition = 0;
			regionSeed = 0;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cp.<init>(").append(')').toString());
		}
	}
	public static final int BLOCK_KIND_A = 82;
	public static final int BLOCK_KIND_B = 84;
	public static final int SEED_MASK = 61;
	static final int OBJECT_FLAG = 32;
	int errorCode;
	int regionCount;
	int retryCount;
}
