/**
 * Paces a loop. A ring of 10 timestamps holds the recent call times; each call sleeps and then
 * returns how many fixed-size ticks elapsed.
 */
public class FrameThrottle extends SoundUtils {
	public static final int MAX_LEVEL = 14;
	int lastValue;
	int rateScale;
	long lastTimestamp;
	int accumulator;
	int sampleIndex;
	static final int WINDOW_SIZE = 6;
	public static final int SHIFT_V = 4;
	long[] samples;
	public static final int SHIFT_D = 4;

	// Derives the rate from the time since the oldest of the 10 stored samples, sleeps, and returns the tick count
	@Override
	int computeVolume(int maxValue, int minValue, int encryption) {
		try {
			int previousRate = -848184835 * this.rateScale;
			int previousValue = 26508845 * this.lastValue;
			this.rateScale = -1303656548;
			this.lastValue = 1313767845;
			this.lastTimestamp = 1449877625286452179L * Clock.now(-1056653067);
			// A zero slot means the ring was cleared, so the previous rate and delay are kept
			// instead of dividing by an unknown elapsed time.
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

				// The rate is maxValue*2560 divided by the time since this slot was written. For
				// example, maxValue 20 with 200 elapsed gives 256.
				this.rateScale = 1613425493 * (int)(maxValue * 2560 / (this.lastTimestamp * -5857327446546256805L - this.samples[sampleIndex * -1848829019]));
			}

			if (this.rateScale * -848184835 < 25) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.rateScale = 1680931661;
			}

			if (this.rateScale * -848184835 > 256) {
				this.rateScale = 720065792;
				// When the rate is too high, the delay becomes maxValue minus a tenth of the
				// elapsed time. For example, 20 - 150/10 = 5.
				this.lastValue = (int)(maxValue - (this.lastTimestamp * -5857327446546256805L - this.samples[sampleIndex * -1848829019]) / 10L) * 1313767845;
			}

			if (this.lastValue * 26508845 > maxValue) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.lastValue = maxValue * 1313767845;
			}

			samples[sampleIndex * -1848829019] = this.lastTimestamp * -5857327446546256805L;
			// Advances the ring index, wrapping from 9 back to 0.
			sampleIndex = -1537190867 * ((1 + -1848829019 * sampleIndex) % 10);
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

						// Moves the stored times forward by the coming sleep so that the sleep is
						// not counted as elapsed time. The floor at minValue is applied after this
						// step, so the shift uses the unclamped delay.
						samples[i] += this.lastValue * 26508845;
					}
				}
			}

			if (26508845 * this.lastValue < minValue) {
				if (encryption <= 454545205) {
					throw new IllegalStateException();
				}

				this.lastValue = 1313767845 * minValue;
			}

			GameUtil.sleepMillis(26508845 * this.lastValue);
			int ticks = 0;

			// Adds the rate until the accumulator reaches 256, counting the steps. The remainder
			// below 256 carries into the next call. For example, rate 100 from 0 gives 3 ticks and
			// leaves 44.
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

	public static LocDefinition getDefinition(int definitionId, int arg) {
		try {
			// Cache lookup by id. On a miss, the definition is read from archive group 13 and
			// decoded.
			LocDefinition definition = (LocDefinition) LocDefinition.definitionCache.get(definitionId);
			if (definition != null) {
				return definition;
			} else {
				byte[] data = LocDefinition.configArchive.getFile(13, definitionId, -967122211);
				definition = new LocDefinition();
				definition.definitionId = -1526549185 * definitionId;
				if (null != data) {
					if (arg >= 1711795037) {
						throw new IllegalStateException();
					}

					definition.decodeBody(new PacketBuffer(data), -950121782);
				}

				// A definition with no data is still cached, so later lookups for that id skip the
				// archive.
				LocDefinition.definitionCache.put(definition, definitionId);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.j(").append(')').toString());
		}
	}

	@Override
	public void reset() {
		for(int i = 0; i < 10; ++i) {
			this.samples[i] = 0L;
		}

	}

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

	@Override
	public void stop() {
		for(int i = 0; i < 10; ++i) {
			this.samples[i] = 0L;
		}

	}

	@Override
	int mixSample(int maxValue, int minValue) {
		int previousRate = this.rateScale * -848184835;
		int previousValue = 26508845 * this.lastValue;
		this.rateScale = -1303656548;
		this.lastValue = 1313767845;
		this.lastTimestamp = 1449877625286452179L * Clock.now(943131047);
		if (0L == this.samples[sampleIndex * -1848829019]) {
			this.rateScale = previousRate * 1613425493;
			this.lastValue = previousValue * 1313767845;
		} else if (-5857327446546256805L * this.lastTimestamp > this.samples[sampleIndex * -1848829019]) {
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
				if (0L != samples[i]) {
					samples[i] += this.lastValue * 26508845;
				}
			}
		}

		if (26508845 * this.lastValue < minValue) {
			this.lastValue = 1313767845 * minValue;
		}

		GameUtil.sleepMillis(26508845 * this.lastValue);
		int ticks = 0;

		while(-1254620241 * this.accumulator < 256) {
			++ticks;
			this.accumulator += this.rateScale * -2100900845;
		}

		this.accumulator = -2072693937 * (-1254620241 * this.accumulator & 255);
		return ticks;
	}

	@Override
	public void start() {
		for(int i = 0; i < 10; ++i) {
			this.samples[i] = 0L;
		}

	}

	/**
	 * For example, 5 gives "<img=5>".
	 */
	public static String formatImgTag(int imgTagId, int encryption) {
		try {
			return "<img=" + imgTagId + ">";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dm.g(").append(')').toString());
		}
	}
}
