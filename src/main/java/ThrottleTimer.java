/**
 * Paces a loop to a fixed period per step. Each call sleeps, then moves the deadline forward by
 * one or more periods and returns how many.
 */
public class ThrottleTimer extends RateEstimatorBase {

	long nextDeadline;

	@Override
	int adjustRateMid(int desiredCount, int windowMs) {
		// Wait until the next deadline, but at least the given minimum.
		long windowNanos = ((long) windowMs * 1000000L);
		// Already-passed deadlines give a negative remainder, which the window minimum replaces.
		// Sleeping for windowMs 5 means 5,000,000 ns, or 5 ms after division.
		long remaining = -484906918920378465L * nextDeadline - System.nanoTime();
		if (remaining < windowNanos) {
			remaining = windowNanos;
		}
		ThreadUtil.sleep(remaining / 1000000L);

		// Advance the timer once the sleep has completed.
		long now = System.nanoTime();
		int drops = 0;
		// The deadline always advances at least once and at most 10 times, catching up on missed
		// periods. The return value counts them.
		while (drops < 10 && (drops < 1 || nextDeadline * -484906918920378465L < now)) {
			drops++;
			nextDeadline += -5468325013094492736L * desiredCount;
		}
		// Clamp to the current time if the timer fell behind.
		if (nextDeadline * -484906918920378465L < now) {
			nextDeadline = now * -1695796204277058465L;
		}
		return drops;
	}

	@Override
	int adjustRateShort(int desiredCount, int windowMs) {
		// Wait until the next deadline, but at least the given minimum.
		long windowNanos = ((long) windowMs * 1000000L);
		long remaining = -484906918920378465L * nextDeadline - System.nanoTime();
		if (remaining < windowNanos) {
			remaining = windowNanos;
		}
		ThreadUtil.sleep(remaining / 1000000L);

		// Advance the timer once the sleep has completed.
		long now = System.nanoTime();
		int drops = 0;
		while (drops < 10 && (drops < 1 || nextDeadline * -484906918920378465L < now)) {
			drops++;
			nextDeadline += -5468325013094492736L * desiredCount;
		}
		// Clamp to the current time if the timer fell behind.
		if (nextDeadline * -484906918920378465L < now) {
			nextDeadline = now * -1695796204277058465L;
		}
		return drops;
	}

	@Override
	int adjustRateLong(int desiredCount, int windowMs) {
		long windowNanos = ((long) windowMs * 1000000L);
		long remaining = -484906918920378465L * nextDeadline - System.nanoTime();
		if (remaining < windowNanos) {
			remaining = windowNanos;
		}
		ThreadUtil.sleep(remaining / 1000000L);
		long now = System.nanoTime();
		int drops = 0;
		while (drops < 10 && (drops < 1 || nextDeadline * -484906918920378465L < now)) {
			drops++;
			// Calculate when the next slot should be consumed.
			nextDeadline += -5468325013094492736L * desiredCount;
		}
		// Snap to the current time if the timer fell behind.
		if (nextDeadline * -484906918920378465L < now) {
			nextDeadline = now * -1695796204277058465L;
		}
		return drops;
	}

	@Override
	void clearBuffer(int mode) {
		try {
			// Reset the timer to now so stale slots are not consumed.
			nextDeadline = System.nanoTime() * -1695796204277058465L;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("ec.g(").append(')').toString());
		}
	}

	@Override
	void resetHistory() {
		// Reset the timer so no historic backlog is consumed.
		nextDeadline = System.nanoTime() * -1695796204277058465L;
	}

	@Override
	void clearHistory() {
		// Reset the timer so no historic backlog is consumed.
		nextDeadline = System.nanoTime() * -1695796204277058465L;
	}

	ThrottleTimer() {
		try {
			// Set the initial deadline to the current time.
			nextDeadline = System.nanoTime() * -1695796204277058465L;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("ec.<init>(").append(')').toString());
		}
	}

	@Override
	int adjustRate(int desiredCount, int windowMs, int mode) {
		try {
			// Check how long the window requires relative to the current time.
			long windowNanos = ((long) windowMs * 1000000L);
			long remaining = -484906918920378465L * nextDeadline - System.nanoTime();
			if (remaining < windowNanos) {
				// Wait at least the requested window.
				if (mode <= 800739712) {
					throw new IllegalStateException();
				}
				remaining = windowNanos;
			}
			ThreadUtil.sleep(remaining / 1000000L);

			// Advance the deadline, at most 10 steps, until it is ahead of now.
			long now = System.nanoTime();
			int drops = 0;
			while (drops < 10) {
				if (mode <= 800739712) {
					throw new IllegalStateException();
				}
				if (drops >= 1) {
					if (mode <= 800739712) {
						throw new IllegalStateException();
					}
					if (nextDeadline * -484906918920378465L >= now) {
						break;
					}
					if (mode <= 800739712) {
						throw new IllegalStateException();
					}
				}
				drops++;
				nextDeadline += -5468325013094492736L * desiredCount;
			}
			// Snap to the current time if the timer fell behind.
			if (nextDeadline * -484906918920378465L < now) {
				if (mode <= 800739712) {
					throw new IllegalStateException();
				}
				nextDeadline = now * -1695796204277058465L;
			}
			return drops;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception,
					new StringBuilder().append("ec.i(").append(')').toString());
		}
	}

	@Override
	int adjustRateFast(int desiredCount, int windowMs) {
		// Wait until the next deadline, but at least the given minimum.
		long windowNanos = ((long) windowMs * 1000000L);
		long remaining = -484906918920378465L * nextDeadline - System.nanoTime();
		if (remaining < windowNanos) {
			remaining = windowNanos;
		}
		ThreadUtil.sleep(remaining / 1000000L);

		// Advance the timer once the sleep has completed.
		long now = System.nanoTime();
		int drops = 0;
		while (drops < 10 && (drops < 1 || nextDeadline * -484906918920378465L < now)) {
			drops++;
			nextDeadline += -5468325013094492736L * desiredCount;
		}
		// Clamp to the current time if the timer fell behind.
		if (nextDeadline * -484906918920378465L < now) {
			nextDeadline = now * -1695796204277058465L;
		}
		return drops;
	}

}
