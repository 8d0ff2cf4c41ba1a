/**
 * Abstract sample-stream node whose subclasses supply the rendering and navigation methods. Every
 * write entry point here (fill and the four write variants) checks the enabled flag. It then
 * either renders into target[offset..offset+length) through writeBlock, or calls
 * writeSingle(length) to advance without touching the array.
 */
public abstract class AudioNode extends LinkNode2 {

	/**
	 * Volatile so a change made on another thread is seen by the next write call.
	 */
	volatile boolean enabled;
	int depth;
	BufferBase owner;
	AudioNode next3;

	protected abstract void fillRange(int[] target, int offset, int length);

	protected abstract AudioNode duplicate();

	protected abstract AudioNode createChild();

	protected abstract void setValue(int value);

	protected abstract int getValue();

	// a disabled stream only skips ahead by length
	final void writeMixed(int[] target, int offset, int length) {
		if (enabled)
			writeBlock(target, offset, length);
		else
			writeSingle(length);
	}

	int getMaxValue() {
		return 255;
	}

	protected abstract void writeSingle(int length);

	protected abstract AudioNode getPrevious();

	protected abstract AudioNode copyNode();

	protected abstract AudioNode getFirst();

	protected abstract AudioNode getLast();

	/**
	 * Same dispatch as writeMixed; the add, multiplied and subtracted variants differ only in
	 * name, so any combining of samples must happen inside writeBlock.
	 */
	final void writeAdd(int[] target, int offset, int length) {
		if (enabled)
			writeBlock(target, offset, length);
		else
			writeSingle(length);
	}

	protected abstract int getCount();

	protected abstract int getOffset();

	/**
	 * New nodes start enabled, so they produce output until the flag is cleared.
	 */
	protected AudioNode() {
		enabled = true;
	}

	protected abstract int getLength();

	protected abstract void readInto(int[] target, int offset, int length);

	protected abstract void writeBlock(int[] target, int offset, int length);

	protected abstract void setSingle(int value);

	int getMinValue() {
		return 255;
	}

	protected abstract void fillArray(int[] target, int offset, int length);

	final void writeMultiplied(int[] target, int offset, int length) {
		if (enabled)
			writeBlock(target, offset, length);
		else
			writeSingle(length);
	}

	final void writeSubtracted(int[] target, int offset, int length) {
		if (enabled)
			writeBlock(target, offset, length);
		else
			writeSingle(length);
	}

	/** The name the output device uses for a pull of mixed samples. */
	final void fill(int[] target, int offset, int length) {
		writeMixed(target, offset, length);
	}

	/** The name the output device uses to let samples pass without output. */
	void skip(int length) {
		writeSingle(length);
	}
}
