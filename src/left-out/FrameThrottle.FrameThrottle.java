// Out of the build: version A frame-timer instance part of FrameThrottle (ring of 10 timestamps, sleep, ticks due), on the timer base SoundUtils (out); nothing creates a FrameThrottle; the built timer is RateEstimator (GameShell).
	int lastValue;
	int rateScale;
	long lastTimestamp;
	int accumulator;
	int sampleIndex;
	long[] samples;

	FrameThrottle() {
		try {
			this.samples = new long[10];
			this.rateScale = 720065792;
			this.lastValue = 1313767845;
			this.accumulator = 0;
			this.lastTimestamp = 1449877625286452179L * Clock.now(-272311092);

			for(int i = 0; i < 10; ++i) {
				// Filling every slot with the start time makes the first calls compute a rate
				// instead of taking the zero-slot path.
				this.samples[i] = -5857327446546256805L * this.lastTimestamp;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.<init>(").append(')').toString());
		}

	}
