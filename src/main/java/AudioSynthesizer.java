/**
 * Abstract audio source whose subclasses supply the sample rate, channel count, neighbouring
 * sources and the real write, skip, seek and time-advance steps. writeFull, writeSegment and
 * writeBlock all follow one rule: while useFullPath is set they call writeSamples, and otherwise
 * they call only skipSamples with the same length, so the source moves forward without writing.
 * The constructor sets the flag, so a new source writes until the flag is cleared.
 */
public abstract class AudioSynthesizer extends Node {
	int sampleCounter;
	AudioSynthesizer parent;
	/**
	 * Volatile, so a change made on another thread is seen by the next writeFull, writeSegment or
	 * writeBlock call.
	 */
	volatile boolean useFullPath;
	BaseNode buffer;

	int getMaxLevel() {
		return 255;
	}

	protected abstract AudioSynthesizer duplicate();

	protected abstract int getChannelCount();

	protected abstract AudioSynthesizer getNext();

	protected abstract int getSampleRate();

	protected AudioSynthesizer() {
		useFullPath = true;
	}

	protected abstract void writeSamples(int[] samples, int offset, int length);

	protected abstract void skipSamples(int length);

	protected abstract AudioSynthesizer getInput();

	protected abstract AudioSynthesizer getOutput();

	protected abstract int getStride();

	protected abstract void writeMixed(int[] samples, int offset, int length);

	final void writeFull(int[] samples, int offset, int length) {
		if (useFullPath) {
			writeSamples(samples, offset, length);
		} else {
			skipSamples(length);
		}
	}

	protected abstract AudioSynthesizer getPrevious();

	protected abstract void writeStereo(int[] samples, int offset, int length);

	protected abstract void writeMono(int[] samples, int offset, int length);

	protected abstract void writeDelayed(int[] samples, int offset, int length);

	int getMaxVolume() {
		return 255;
	}

	protected abstract void advanceTime(int amount);

	protected abstract void seek(int position);

	final void writeSegment(int[] samples, int offset, int length) {
		if (useFullPath) {
			writeSamples(samples, offset, length);
		} else {
			skipSamples(length);
		}
	}

	int getMaxPitch() {
		return 255;
	}

	final void writeBlock(int[] samples, int offset, int length) {
		if (useFullPath) {
			writeSamples(samples, offset, length);
		} else {
			skipSamples(length);
		}
	}
}
