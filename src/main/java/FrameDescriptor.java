/**
 * Holds a byte array with an offset, two lengths and a flag, and rewrites them in place through a
 * Resampler. Each transform method replaces pixelData with the resampler's output, maps offsetX
 * and both lengths through it, and returns the same object so calls can chain. resample, convert
 * and attach all route to applyTransform.
 */
public class FrameDescriptor extends BufferBase {

	public int offsetX;

	public int frameWidth;

	int frameHeight;

	public byte[] pixelData;

	public boolean flipped;

	/**
	 * flipped is set only by this constructor; the four-argument one leaves it false.
	 */
	FrameDescriptor(int offsetX, byte[] pixelData, int frameWidth, int frameHeight, boolean flipped) {
		this.offsetX = offsetX;
		this.pixelData = pixelData;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.flipped = flipped;
	}

	public FrameDescriptor applyTransform(Resampler resampler) {
		this.pixelData = resampler.resampleBytesChecked(this.pixelData, 1978670106);
		this.offsetX = resampler.scaleIndexChecked(this.offsetX, (byte) 101);
		// Equal lengths are mapped once and copied, so they stay equal after the transform.
		if (this.frameWidth == this.frameHeight) {
			this.frameHeight = resampler.scaleIndexGuarded(this.frameWidth, 1664330976);
			this.frameWidth = this.frameHeight;
		} else {
			this.frameWidth = resampler.scaleIndexGuarded(this.frameWidth, -563487242);
			this.frameHeight = resampler.scaleIndexGuarded(this.frameHeight, 1777538484);
			// Lengths that differed but map to the same value are kept apart by lowering
			// frameWidth by one, so they end up equal only when they started equal.
			if (this.frameWidth == this.frameHeight) {
				--this.frameWidth;
			}
		}

		return this;
	}

	/**
	 * Same steps as applyTransform; only the integer passed with each resampler call differs.
	 */
	public FrameDescriptor applyTransformAlt(Resampler resampler) {
		this.pixelData = resampler.resampleBytesChecked(this.pixelData, -2071708296);
		this.offsetX = resampler.scaleIndexChecked(this.offsetX, (byte) 101);
		if (this.frameWidth == this.frameHeight) {
			this.frameHeight = resampler.scaleIndexGuarded(this.frameWidth, -248909007);
			this.frameWidth = this.frameHeight;
		} else {
			this.frameWidth = resampler.scaleIndexGuarded(this.frameWidth, 1548210057);
			this.frameHeight = resampler.scaleIndexGuarded(this.frameHeight, -987003571);
			if (this.frameWidth == this.frameHeight) {
				--this.frameWidth;
			}
		}

		return this;
	}

	/**
	 * Same steps as applyTransform, with its own integers for the resampler calls.
	 */
	public FrameDescriptor applyTransformFlip(Resampler resampler) {
		this.pixelData = resampler.resampleBytesChecked(this.pixelData, 762599300);
		this.offsetX = resampler.scaleIndexChecked(this.offsetX, (byte) 101);
		if (this.frameWidth == this.frameHeight) {
			this.frameHeight = resampler.scaleIndexGuarded(this.frameWidth, 324501738);
			this.frameWidth = this.frameHeight;
		} else {
			this.frameWidth = resampler.scaleIndexGuarded(this.frameWidth, 478556615);
			this.frameHeight = resampler.scaleIndexGuarded(this.frameHeight, 1089408741);
			if (this.frameWidth == this.frameHeight) {
				--this.frameWidth;
			}
		}

		return this;
	}

	FrameDescriptor(int offsetX, byte[] pixelData, int frameWidth, int frameHeight) {
		this.offsetX = offsetX;
		this.pixelData = pixelData;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	/** The name the sound players use: converts the sound to the output rate. */
	public FrameDescriptor resample(Resampler resampler) {
		return this.applyTransform(resampler);
	}

	/**
	 * convert and attach, like resample, just call applyTransform and change this object in place.
	 */
	public FrameDescriptor convert(Resampler resampler) {
		return this.applyTransform(resampler);
	}

	public FrameDescriptor attach(Resampler resampler) {
		return this.applyTransform(resampler);
	}
}
