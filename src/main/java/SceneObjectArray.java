/**
 * Frame-timer base of the C version (SlotTicker), as RateEstimatorBase is of the others: clear
 * the sample history, and give the sleep before the next frame for a frame period and a least
 * delay. The preferences save read through this name belongs to the game-session part.
 */
public abstract class SceneObjectArray {

	abstract void clear();

	abstract void reset();

	abstract int advance(int period, int minDelay, int guard);

	abstract int compute(int period, int minDelay);

	abstract void clearAll(int guard);

	abstract int step(int period, int minDelay);

	abstract int tick(int period, int minDelay);
}
