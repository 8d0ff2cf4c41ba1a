/**
 * Runs a service loop on whichever thread calls run, pumpLoop or pumpLoopAlt, and the three do the
 * same work. Each pass mixes the AudioMixer in each of the two task slots, calls
 * SoundInstrument.playTimed(10L), then pumps the scheduler's event queue. It repeats until another
 * thread sets stopRequested. running is true while a loop is active and is reset in a finally
 * block, so it turns false both on a normal exit and after an exception.
 */
public class ServiceThread implements Runnable {
	public static final int PRIORITY_LOW = 2;
	/**
	 * Fixed at two slots; a null slot is skipped, so a slot can be filled or cleared while the
	 * loop runs.
	 */
	volatile AudioMixer[] tasks;
	volatile boolean stopRequested;
	volatile boolean running;
	AsyncLoader scheduler;
	static final int CODE_A = 91;
	public static final int CODE_B = 90;
	public static final int CODE_C = 200;
	static final int CODE_D = 6;
	public static final int CODE_E = 178;

	/**
	 * Returns the bit length of value read as unsigned: 1000 becomes 3 after the 256 step (bits
	 * 8), then 1 (bits 9), and 9 + 1 gives 10; 0 gives 0 and any negative value gives 32. A
	 * non-negative value with check at most 8 throws at once.
	 */
	public static int log2Floor(int value, byte check) {
		try {
			int bits = 0;
			if (value >= 0) {
				if (check <= 8) {
					throw new IllegalStateException();
				}

				if (value >= 65536) {
					if (check <= 8) {
						throw new IllegalStateException();
					}

					value >>>= 16;
					bits += 16;
				}
			} else {
				value >>>= 16;
				bits += 16;
			}

			if (value >= 256) {
				value >>>= 8;
				bits += 8;
			}

			if (value >= 16) {
				if (check <= 8) {
					throw new IllegalStateException();
				}

				value >>>= 4;
				bits += 4;
			}

			if (value >= 4) {
				if (check <= 8) {
					throw new IllegalStateException();
				}

				value >>>= 2;
				bits += 2;
			}

			if (value >= 1) {
				if (check <= 8) {
					throw new IllegalStateException();
				}

				value >>>= 1;
				bits++;
			}

			return bits + value;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "br.h(" + ')');
		}
	}

	ServiceThread() {
		try {
			tasks = new AudioMixer[2];
			stopRequested = false;
			running = false;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "br.<init>(" + ')');
		}
	}

	public void pumpLoop() {
		running = true;
		try {
			for (; !stopRequested; Resampler.pumpEventQueue(scheduler, null, 0)) {
				for (int i = 0; i < 2; i++) {
					AudioMixer task = tasks[i];
					if (task != null) {
						task.mixFrames(0);
					}
				}
				SoundInstrument.playTimed(10L);
			}
		} catch (Exception exception) {
			// An exception ends the loop after it is reported and is not rethrown.
			ObjectPlacer.reportError(null, exception, 926745782);
		} finally {
			running = false;
		}
	}

	public void pumpLoopAlt() {
		running = true;
		try {
			for (; !stopRequested; Resampler.pumpEventQueue(scheduler, null, 0)) {
				for (int i = 0; i < 2; i++) {
					AudioMixer task = tasks[i];
					if (task != null) {
						task.mixFrames(0);
					}
				}
				SoundInstrument.playTimed(10L);
			}
		} catch (Exception exception) {
			ObjectPlacer.reportError(null, exception, 926745782);
		} finally {
			running = false;
		}
	}

	@Override
	public void run() {
		try {
			running = true;
			try {
				for (; !stopRequested; Resampler.pumpEventQueue(scheduler, null, 0)) {
					for (int i = 0; i < 2; i++) {
						AudioMixer task = tasks[i];
						if (task != null) {
							task.mixFrames(0);
						}
					}
					SoundInstrument.playTimed(10L);
				}
			} catch (Exception exception) {
				ObjectPlacer.reportError(null, exception, 926745782);
			} finally {
				running = false;
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "br.run(" + ')');
		}
	}
}
