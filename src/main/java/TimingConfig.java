/** See GameUtil.setDelayFactor. */
public class TimingConfig {
	/**
	 * Passes factor and guard through unchanged; GameUtil does all the work.
	 */
	static void setDelayFactor(int factor, byte guard) {
		GameUtil.setDelayFactor(factor, guard);
	}
}
