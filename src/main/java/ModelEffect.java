/**
 * The stream that plays one raw sound (FrameDescriptor: rate in offsetX, signed 8-bit samples in
 * pixelData, loop start/end in frameWidth/frameHeight, ping-pong loop in flipped). The position is
 * kept in 1/256 samples; rate is the step per output sample in the same unit, negative when
 * playing backwards. Volume 16384 is unity (the synthesiser's voice unit; sound effects give
 * 0 to 256, scaled by 64); pan runs 0 (left) to 16384 (right), 8192 centred.
 * Volume and pan can glide to a target over a number of output samples.
 */
public class ModelEffect extends AudioNode {
	FrameDescriptor sound;
	int position;
	int rate;
	int volume;
	int pan;
	/** Loops left: 0 plays once, -1 loops forever. */
	int loops;
	int targetVolume;
	int targetPan;
	int fadeLeft;
	/** Set once the sound has run past its end (or faded out to silence). */
	boolean ended;

	ModelEffect(FrameDescriptor sound, int rate, int volume, int pan) {
		this.sound = sound;
		this.rate = rate;
		this.volume = volume;
		this.pan = pan;
		this.targetVolume = volume;
		this.targetPan = pan;
	}

	/** A sound at a rate in percent of its own (100 = unchanged), centred. */
	public static ModelEffect create(FrameDescriptor sound, int ratePercent, int volume) {
		int outputRate = ClientUtils.flagCounter * -348186161;
		int step = (int) ((long) sound.offsetX * 256L * ratePercent / (100L * outputRate));
		return new ModelEffect(sound, step == 0 ? 1 : step, volume << 6, 8192);
	}

	/** A sound with its step (1/256 samples per output sample), volume and pan given directly. */
	public static ModelEffect create(FrameDescriptor sound, int step, int volume, int pan) {
		return new ModelEffect(sound, step, volume, pan);
	}

	public int getRate() {
		return rate;
	}

	public int getVolume() {
		return volume;
	}

	public int getPan() {
		return pan;
	}

	public synchronized void setRate(int step) {
		rate = rate < 0 ? -step : step;
	}

	/** Moves to a position in 1/256 samples. */
	public synchronized void setStep(int position) {
		this.position = position;
	}

	public synchronized void setReversed(boolean reversed) {
		if (reversed != rate < 0) {
			rate = -rate;
		}
	}

	public synchronized void setLoop(int loops) {
		this.loops = loops;
	}

	public synchronized void setLoopCount(int loops) {
		setLoop(loops);
	}

	public synchronized void setLoops(int loops) {
		setLoop(loops);
	}

	/** Sets the volume at once, in the unit of create (0 to 256). */
	public synchronized void setVolume(int volume) {
		volume <<= 6;
		this.volume = volume;
		this.targetVolume = volume;
		this.fadeLeft = 0;
	}

	public synchronized void setIntensity(int volume) {
		setVolume(volume);
	}

	/** Glides volume and pan to their targets over samples output samples. */
	public synchronized void setPosition(int samples, int volume, int pan) {
		if (samples <= 0) {
			this.volume = volume;
			this.pan = pan;
			this.fadeLeft = 0;
		} else {
			this.fadeLeft = samples;
		}
		this.targetVolume = volume;
		this.targetPan = pan;
	}

	public synchronized void fadeTo(int samples, int volume) {
		setPosition(samples, volume, pan);
	}

	/** Fades to silence over samples output samples; the sound ends when it gets there. */
	public synchronized void fadeOut(int samples) {
		if (samples <= 0 || volume == 0) {
			volume = 0;
			ended = true;
			fadeLeft = 0;
			targetVolume = 0;
		} else {
			fadeTo(samples, 0);
		}
	}

	/** True while a fade is still going on (the tail should keep playing). */
	public boolean isPlaying() {
		return fadeLeft > 0 && !ended;
	}

	public boolean isFinished() {
		return isPlaying();
	}

	/** True once the sound has played out. */
	public boolean isDone() {
		return ended;
	}

	public boolean isActive() {
		return !ended;
	}

	public void mix(int[] buffer, int offset, int length) {
		writeBlock(buffer, offset, length);
	}

	public void skip(int length) {
		writeSingle(length);
	}

	/**
	 * Advances the position by one step and applies loops and the end of the data. Returns false
	 * once the sound has ended.
	 */
	final boolean step() {
		int end = sound.pixelData.length << 8;
		int loopStart = sound.frameWidth << 8;
		int loopEnd = sound.frameHeight << 8;
		position += rate;
		if (loops != 0 && loopStart < loopEnd) {
			if (rate > 0 && position >= loopEnd) {
				if (sound.flipped) {
					position = loopEnd + loopEnd - 1 - position;
					rate = -rate;
				} else {
					position -= loopEnd - loopStart;
				}
				if (loops > 0) {
					loops--;
				}
			} else if (rate < 0 && position < loopStart) {
				if (sound.flipped) {
					position = loopStart + loopStart - position;
					rate = -rate;
				} else {
					position += loopEnd - loopStart;
				}
				if (loops > 0) {
					loops--;
				}
			}
		}
		if (position < 0 || position >= end) {
			ended = true;
			return false;
		}
		return true;
	}

	final void advanceFade() {
		if (fadeLeft > 0) {
			volume += (targetVolume - volume) / fadeLeft;
			pan += (targetPan - pan) / fadeLeft;
			if (--fadeLeft == 0) {
				volume = targetVolume;
				pan = targetPan;
				if (volume == 0) {
					ended = true;
				}
			}
		}
	}

	@Override
	protected synchronized void writeBlock(int[] buffer, int offset, int length) {
		boolean stereo = AudioMixer.stereo;
		for (int i = 0; i < length && !ended; i++) {
			int sample = sound.pixelData[position >> 8];
			if (stereo) {
				buffer[(offset + i) * 2] += (int) ((long) sample * volume * (16384 - pan) >> 11);
				buffer[(offset + i) * 2 + 1] += (int) ((long) sample * volume * pan >> 11);
			} else {
				buffer[offset + i] += sample * volume << 2;
			}
			advanceFade();
			step();
		}
		if (ended) {
			unlink();
		}
	}

	@Override
	protected synchronized void writeSingle(int length) {
		for (int i = 0; i < length && !ended; i++) {
			advanceFade();
			step();
		}
		if (ended) {
			unlink();
		}
	}

	@Override
	protected void fillRange(int[] buffer, int offset, int length) {
		writeBlock(buffer, offset, length);
	}

	@Override
	protected void readInto(int[] buffer, int offset, int length) {
		writeBlock(buffer, offset, length);
	}

	@Override
	protected void fillArray(int[] buffer, int offset, int length) {
		writeBlock(buffer, offset, length);
	}

	@Override
	protected void setSingle(int length) {
		writeSingle(length);
	}

	@Override
	protected void setValue(int length) {
		writeSingle(length);
	}

	/** The mixing cost: nothing once silent. */
	@Override
	protected int getValue() {
		return volume == 0 && fadeLeft == 0 ? 0 : 1;
	}

	@Override
	protected int getLength() {
		return getValue();
	}

	@Override
	protected int getCount() {
		return getValue();
	}

	@Override
	protected int getOffset() {
		return getValue();
	}

	/** A raw sound has no sub-streams. */
	@Override
	protected AudioNode createChild() {
		return null;
	}

	@Override
	protected AudioNode duplicate() {
		return null;
	}

	@Override
	protected AudioNode copyNode() {
		return null;
	}

	@Override
	protected AudioNode getFirst() {
		return null;
	}

	@Override
	protected AudioNode getLast() {
		return null;
	}

	@Override
	protected AudioNode getPrevious() {
		return null;
	}
}
