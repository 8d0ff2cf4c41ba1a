// Out of the build: version A frame-timer instance part of FrameThrottle (ring of 10 timestamps, sleep, ticks due), on the timer base SoundUtils (out); nothing creates a FrameThrottle; the built timer is RateEstimator (GameShell).
	@Override
	public void setVolume(int check) {
		try {
			for(int i = 0; i < 10; ++i) {
				// Clears the samples only when check equals 83588080.
				if (check != 83588080) {
					break;
				}

				this.samples[i] = 0L;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.g(").append(')').toString());
		}

	}
