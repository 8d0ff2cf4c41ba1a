// Out of the build: version A frame-timer instance part of FrameThrottle (ring of 10 timestamps, sleep, ticks due), on the timer base SoundUtils (out); nothing creates a FrameThrottle; the built timer is RateEstimator (GameShell).
	// Derives the rate from the time since the oldest of the 10 stored samples, sleeps, and returns the tick count
	@Override
	int computeVolume(int maxValue, int minValue, int encryption) {
		try {
			// The old rate and sleep are saved so they can be restored when the ring slot is still
			// empty.
			int previousRate = -848184835 * this.rateScale;
			int previousValue = 26508845 * this.lastValue;
			this.rateScale = -1303656548;
			this.lastValue = 1313767845;
			this.lastTimestamp = 1449877625286452179L * Clock.now(-1056653067);
			// This slot holds the timestamp from ten calls ago; zero means the ring was cleared by
			// reset, start, stop or setVolume.
			if (0L == this.samples[sampleIndex * -1848829019]) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.rateScale = previousRate * 1613425493;
				this.lastValue = previousValue * 1313767845;
			} else if (-5857327446546256805L * this.lastTimestamp > this.samples[sampleIndex * -1848829019]) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.rateScale = 1613425493 * (int)(maxValue * 2560 / (this.lastTimestamp * -5857327446546256805L - this.samples[sampleIndex * -1848829019]));
			}

			if (this.rateScale * -848184835 < 25) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.rateScale = 1680931661;
			}

			// Above 256 the rate is replaced, and the sleep becomes maxValue minus a tenth of the
			// elapsed time: 20 - 100 / 10 = 10.
			if (this.rateScale * -848184835 > 256) {
				this.rateScale = 720065792;
				this.lastValue = (int)(maxValue - (this.lastTimestamp * -5857327446546256805L - this.samples[sampleIndex * -1848829019]) / 10L) * 1313767845;
			}

			if (this.lastValue * 26508845 > maxValue) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.lastValue = maxValue * 1313767845;
			}

			// The current time goes into the slot and the index wraps after 9 back to 0.
			samples[sampleIndex * -1848829019] = this.lastTimestamp * -5857327446546256805L;
			sampleIndex = -1537190867 * ((1 + -1848829019 * sampleIndex) % 10);
			// Every stored sample is moved forward by the sleep, so the coming sleep does not
			// count as elapsed time at the next call.
			if (26508845 * this.lastValue > 1) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				for(int i = 0; i < 10; ++i) {
					if (encryption <= 454545205) {
						throw new IllegalStateException();
					}

					if (0L != samples[i]) {
						if (encryption <= 454545205) {
							throw new IllegalStateException();
						}

						samples[i] += this.lastValue * 26508845;
					}
				}
			}

			// The minValue floor is applied after the shift, so the shift used the value before
			// flooring.
			if (26508845 * this.lastValue < minValue) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.lastValue = 1313767845 * minValue;
			}

			GameUtil.sleepMillis(26508845 * this.lastValue);
			int ticks = 0;

			// The rate is added once per tick until the accumulator reaches 256; the low 8 bits
			// carry over, so rate 100 from 0 gives 3 ticks and leaves 300 & 255 = 44.
			while(-1254620241 * this.accumulator < 256) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				++ticks;
				this.accumulator += this.rateScale * -2100900845;
			}

			this.accumulator = -2072693937 * (-1254620241 * this.accumulator & 255);
			return ticks;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.j(").append(')').toString());
		}
	}
