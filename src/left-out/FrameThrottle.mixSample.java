// Out of the build: version A frame-timer instance part of FrameThrottle (ring of 10 timestamps, sleep, ticks due), on the timer base SoundUtils (out); nothing creates a FrameThrottle; the built timer is RateEstimator (GameShell).
	@Override
	int mixSample(int maxValue, int minValue) {
		// The old rate and delay are saved before the defaults overwrite them, so a cleared slot
		// below can restore both.
		int previousRate = this.rateScale * -848184835;
		int previousValue = 26508845 * this.lastValue;
		this.rateScale = -1303656548;
		this.lastValue = 1313767845;
		this.lastTimestamp = 1449877625286452179L * Clock.now(943131047);
		// This slot was written ten calls ago, so zero means reset, start or stop cleared the
		// ring.
		if (0L == this.samples[sampleIndex * -1848829019]) {
			this.rateScale = previousRate * 1613425493;
			this.lastValue = previousValue * 1313767845;
		} else if (-5857327446546256805L * this.lastTimestamp > this.samples[sampleIndex * -1848829019]) {
			// The else-if guarantees the elapsed time is positive, so the division is defined. For
			// example, maxValue 20 with 400 elapsed gives a rate of 128.
			this.rateScale = 1613425493 * (int)(maxValue * 2560 / (this.lastTimestamp * -5857327446546256805L - this.samples[sampleIndex * -1848829019]));
		}

		if (this.rateScale * -848184835 < 25) {
			this.rateScale = 1680931661;
		}

		if (this.rateScale * -848184835 > 256) {
			this.rateScale = 720065792;
			this.lastValue = (int)(maxValue - (this.lastTimestamp * -5857327446546256805L - this.samples[sampleIndex * -1848829019]) / 10L) * 1313767845;
		}

		if (this.lastValue * 26508845 > maxValue) {
			this.lastValue = maxValue * 1313767845;
		}

		samples[sampleIndex * -1848829019] = this.lastTimestamp * -5857327446546256805L;
		sampleIndex = -1537190867 * ((1 + -1848829019 * sampleIndex) % 10);
		if (26508845 * this.lastValue > 1) {
			for(int i = 0; i < 10; ++i) {
				// Only non-zero slots are shifted, so cleared slots stay zero and still mark the
				// ring as empty.
				if (0L != samples[i]) {
					samples[i] += this.lastValue * 26508845;
				}
			}
		}

		// This floor comes after the shift, so the sleep can exceed what the samples were moved
		// by.
		if (26508845 * this.lastValue < minValue) {
			this.lastValue = 1313767845 * minValue;
		}

		GameUtil.sleepMillis(26508845 * this.lastValue);
		int ticks = 0;

		// For example, rate 200 starting from 100 gives 1 tick and leaves 300, which the mask
		// below cuts to 44.
		while(-1254620241 * this.accumulator < 256) {
			++ticks;
			this.accumulator += this.rateScale * -2100900845;
		}

		this.accumulator = -2072693937 * (-1254620241 * this.accumulator & 255);
		return ticks;
	}
