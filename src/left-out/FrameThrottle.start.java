// Out of the build: version A frame-timer instance part of FrameThrottle (ring of 10 timestamps, sleep, ticks due), on the timer base SoundUtils (out); nothing creates a FrameThrottle; the built timer is RateEstimator (GameShell).
	@Override
	public void start() {
		for(int i = 0; i < 10; ++i) {
			this.samples[i] = 0L;
		}

	}
