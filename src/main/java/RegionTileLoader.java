/**
 * Tracks a playback position through a CachedModel's sequence: cursor picks the current entry of
 * tileData.tiles, and accumulator holds the time spent on that entry, measured against the
 * parallel tileData.tileLengths. Each stepping method adds a multiple of delta to the accumulator.
 * While the accumulated time exceeds the current entry's length, it subtracts that length and
 * moves the cursor, so one large delta can pass several entries. Once the cursor reaches the end
 * of tiles, exhausted is set and later calls make no further change. tileData must be assigned
 * before any stepping call, since every loop test reads it.
 */
public final class RegionTileLoader extends Renderable {
    int regionId;
    CachedModel tileData;
    int plane;
    int cursor;
    int accumulator;
    boolean exhausted;
    int layer;
    int width;
    int regionSize;
    int sequenceLength;

    public static final int MAX_LENGTH = 230;
    static final int STATE_ACTIVE = 1;
    static final int STATE_INACTIVE = 0;

    static Actor currentSlot;

    static Object pendingQueue;

    final void stepForward(int delta) {
        if (!exhausted) {
            accumulator += -1118869945 * delta;
            // The test is strict greater-than, so an accumulator exactly equal to the entry's
            // length stays on that entry until more time is added.
            while (2066113399 * accumulator > tileData.tileLengths[cursor * -1279416411]) {
                accumulator -= tileData.tileLengths[-1279416411 * cursor] * -1118869945;
                cursor += 1007478829;
                // The bounds check comes right after the cursor moves, so the next loop test never
                // reads tileLengths past the end of tiles.
                if (-1279416411 * cursor >= tileData.tiles.length) {
                    exhausted = true;
                    break;
                }
            }
        }
    }

    final void rewind(int delta) {
        if (!exhausted) {
            accumulator += -1118869945 * delta;
            while (accumulator * 1681184955 > tileData.tileLengths[cursor * -1279416411]) {
                accumulator -= tileData.tileLengths[-839231491 * cursor] * -1118869945;
                cursor -= 607312767;
                if (-1279416411 * cursor >= tileData.tiles.length) {
                    exhausted = true;
                    break;
                }
            }
        }
    }

    final void skipForward(int delta) {
        if (!exhausted) {
            accumulator += -1118869945 * delta;
            while (2066113399 * accumulator > tileData.tileLengths[cursor * -1279416411]) {
                accumulator -= tileData.tileLengths[cursor * -1279416411] * -1118869945;
                cursor += 1007478829;
                if (-1279416411 * cursor >= tileData.tiles.length) {
                    exhausted = true;
                    break;
                }
            }
        }
    }

    final void skipBackward(int delta) {
        if (!exhausted) {
            accumulator += 1936309550 * delta;
            while (accumulator * 1668560872 > tileData.tileLengths[-1279416411 * cursor]) {
                accumulator -= tileData.tileLengths[-213849271 * cursor] * -2043964382;
                cursor += 970307579;
                if (-1279416411 * cursor >= tileData.tiles.length) {
                    exhausted = true;
                    break;
                }
            }
        }
    }

    final void advanceChecked(int delta, byte check) {
        try {
            if (exhausted) {
                // A nonzero check makes this throw once exhausted, and return inside the loop
                // before any length is subtracted, so only check == 0 ever moves the cursor.
                if (check != 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            accumulator += -1118869945 * delta;
            while (2066113399 * accumulator > tileData.tileLengths[-1279416411 * cursor]) {
                if (check != 0) {
                    return;
                }
                accumulator -= tileData.tileLengths[-1279416411 * cursor] * -1118869945;
                cursor += 1007478829;
                if (-1279416411 * cursor < tileData.tiles.length) {
                    continue;
                }
                if (check != 0) {
                    return;
                }
                exhausted = true;
                break;
            }
        } catch (RuntimeException exception) {
            // Any runtime failure is rethrown through ExceptionReporter with a tag naming this
            // method.
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("l.n(").append(')').toString());
        }
    }

    final void advanceCursor(int delta) {
        if (!exhausted) {
            accumulator += 759550969 * delta;
            while (2066113399 * accumulator > tileData.tileLengths[cursor * 1314118671]) {
                accumulator -= tileData.tileLengths[-1279416411 * cursor] * -1907958198;
                cursor += 1007478829;
                if (26188415 * cursor >= tileData.tiles.length) {
                    exhausted = true;
                    break;
                }
            }
        }
    }
}
