/**
 * Describes a texture built from one to four archived palette sprites and animated by scrolling
 * its pixels. The constructor reads the definition from a PacketBuffer. loadFrames later builds
 * the size x size pixels array from the sprites, tinting and brightening their palettes, and
 * returns false while any sprite is still missing. scrollFrame then rolls that array by whole rows
 * or within rows, reusing one static scratch array shared by all instances. clearPixels and
 * resetPixels drop the array, so scrolling stops until frames are loaded again.
 */
public class ScrollingTileAnimation extends LinkedNode {

	int duration;
	boolean looping;
	int[] sourceIds;
	int[] frameOffsets;
	int[] frameSteps;
	int[] pixels;
	int[] tints;
	/**
	 * Scroll mode: 1 and 3 roll whole rows through the buffer, 2 and 4 roll within each row, and
	 * other values leave pixels as loaded.
	 */
	int mode;
	int amount;
	boolean initialized = false;

	static final int MODE_NONE = 0;
	static final int MODE_LINEAR_BACK = 1;
	static final int MODE_ROW_BACK = 2;
	static final int MODE_LINEAR_FORWARD = 3;

	/**
	 * Static, so every instance borrows it; after a scroll it holds that instance's previous
	 * pixels array.
	 */
	static int[] scratch;

	/**
	 * Fields are read in stream order: the unsigned short, the looping flag, count, count ids,
	 * then count - 1 offsets and count - 1 steps when count > 1, count tints, mode and amount. A
	 * count outside 1..4 throws before any id is read.
	 */
	ScrollingTileAnimation(PacketBuffer buffer) {
		this.duration = buffer.readUnsignedShort(1717723332);
		this.looping = buffer.readUnsignedByte((byte) 2) == 1;
		int count = buffer.readUnsignedByte((byte) 2);
		if (count >= 1 && count <= 4) {
			this.sourceIds = new int[count];
			int index;
			for (index = 0; index < count; ++index) {
				this.sourceIds[index] = buffer.readUnsignedShort(327020616);
			}

			if (count > 1) {
				this.frameOffsets = new int[count - 1];

				for (index = 0; index < count - 1; ++index) {
					this.frameOffsets[index] = buffer.readUnsignedByte((byte) 2);
				}
			}

			if (count > 1) {
				this.frameSteps = new int[count - 1];

				for (index = 0; index < count - 1; ++index) {
					this.frameSteps[index] = buffer.readUnsignedByte((byte) 2);
				}
			}

			this.tints = new int[count];

			for (index = 0; index < count; ++index) {
				this.tints[index] = buffer.readInt(1852163978);
			}

			this.mode = buffer.readUnsignedByte((byte) 2);
			this.amount = buffer.readUnsignedByte((byte) 2);
			this.pixels = null;
		} else {
			throw new RuntimeException();
		}
	}

	/** The palette sprite stored under id (ArchiveStore.readFirstSlot), decoded by the built sprite decoder. */
	static PaletteSprite loadPaletteBitmap(ArchiveStore archive, int id, int guard) {
		byte[] data = archive.readFirstSlot(id, guard);
		if (data == null) {
			return null;
		}
		SpriteLoader.parseArchive(data);
		return SpriteLoader2.createModelArrayA()[0];
	}

	boolean loadFrames(double brightness, int size, ArchiveStore archive) {
		int n;
		for (n = 0; n < this.sourceIds.length; ++n) {
			// Every source is checked before allocation, so a false return leaves pixels as it was
			// and the call can be repeated.
			if (archive.readFirstSlot(this.sourceIds[n], 779357054) == null) {
				return false;
			}
		}

		n = size * size;
		this.pixels = new int[n];

		for (int source = 0; source < this.sourceIds.length; ++source) {
			PaletteSprite bitmap = loadPaletteBitmap(archive, this.sourceIds[source], 1870422268);
			bitmap.expandBuffer();
			byte[] data = bitmap.pixels;
			int[] palette = bitmap.palette;
			int tint = this.tints[source];
			// recolour the gray palette entries with the tint
			if ((tint & ~16777215) == 50331648) {
				int tintRedBlue = tint & 16711935;
				int tintGreen = tint >> 8 & 255;

				for (int i = 0; i < palette.length; ++i) {
					int color = palette[i];
					// The test holds when red, green and blue are equal and the top byte is zero,
					// for example 0x404040.
					if ((color & 65535) == color >> 8) {
						int gray = color & 255;
						// Each tint channel is scaled by gray/256. Example: tint green 200 and
						// gray 128 give 200*128 = 25600 = 0x6400, so green becomes 0x64 = 100; red
						// and blue are scaled together in one multiply.
						palette[i] = tintGreen * gray & '\uff00' | tintRedBlue * gray >> 8 & 16711935;
					}
				}
			}

			for (int i = 0; i < palette.length; ++i) {
				palette[i] = AudioMixer2.adjustBrightness(palette[i], brightness);
			}

			int offset;
			if (source == 0) {
				offset = 0;
			} else {
				offset = this.frameOffsets[source - 1];
			}

			// Only sources with offset 0 are copied, and a later one overwrites what earlier ones
			// wrote; sources with other offsets are decoded but not copied.
			if (offset == 0) {
				int pixel;
				if (bitmap.width == size) {
					for (pixel = 0; pixel < n; ++pixel) {
						this.pixels[pixel] = palette[data[pixel] & 255];
					}
				} else if (bitmap.width == 64 && size == 128) {
					// A 64-pixel source in a 128 texture fills a 2x2 block per source pixel.
					// Example: x = 5, y = 3 reads data[2 + 1*64] = data[66].
					pixel = 0;

					for (int y = 0; y < size; ++y) {
						for (int x = 0; x < size; ++x) {
							this.pixels[pixel++] = palette[data[(x >> 1) + (y >> 1 << 6)] & 255];
						}
					}
				} else {
					// A 128-pixel source in a 64 texture keeps every other pixel of every other
					// row; any other size pair throws.
					if (bitmap.width != 128 || size != 64) {
						throw new RuntimeException();
					}

					pixel = 0;

					for (int y = 0; y < size; ++y) {
						for (int x = 0; x < size; ++x) {
							this.pixels[pixel++] = palette[data[(x << 1) + (y << 1 << 7)] & 255];
						}
					}
				}
			}
		}

		return true;
	}

	void scrollFrame(int frameIndex) {
		if (this.pixels == null) {
			return;
		}
		// Modes 1 and 3 roll the whole buffer by stride * frameIndex * amount entries, that is, by
		// whole rows; the mask total - 1 wraps indexes when total is a power of two.
		if (this.mode == MODE_LINEAR_BACK || this.mode == MODE_LINEAR_FORWARD) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			// The row length comes from the buffer size: 4096 entries means 64 per row, any other
			// length 128.
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			// Example: stride 64, frameIndex 2 and amount 3 give shift 384, six rows. In mode 3,
			// scratch[i] takes pixels[i + 384], moving the image up six rows; mode 1 negates the
			// shift to move it down.
			int shift = stride * frameIndex * this.amount;
			int mask = total - 1;
			if (this.mode == MODE_LINEAR_BACK) {
				shift = -shift;
			}

			int i;
			for (i = 0; i < total; ++i) {
				scratch[i] = this.pixels[i + shift & mask];
			}

			// Swapping instead of copying back leaves the result in pixels and the old array as
			// scratch for the next call.
			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

		// Modes 2 and 4 roll each row by frameIndex * amount columns, wrapping within the row with
		// mask stride - 1; mode 2 rolls the other way.
		if (this.mode == MODE_ROW_BACK || this.mode == MODE_LINEAR_FORWARD + 1) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = frameIndex * this.amount;
			int mask = stride - 1;
			if (this.mode == MODE_ROW_BACK) {
				shift = -shift;
			}

			for (int rowStart = 0; rowStart < total; rowStart += stride) {
				for (int col = 0; col < stride; ++col) {
					scratch[rowStart + col] = this.pixels[rowStart + (col + shift & mask)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

	}

	/**
	 * With pixels null, every scrollFrame variant returns at once until loadFrames runs again.
	 */
	void clearPixels() {
		pixels = null;
	}

	void resetPixels() {
		pixels = null;
	}

	/**
	 * Same steps as scrollFrame.
	 */
	void scrollFrameCopy(int frameIndex) {
		if (this.pixels == null) {
			return;
		}
		if (this.mode == MODE_LINEAR_BACK || this.mode == MODE_LINEAR_FORWARD) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = stride * frameIndex * this.amount;
			int mask = total - 1;
			if (this.mode == MODE_LINEAR_BACK) {
				shift = -shift;
			}

			int i;
			for (i = 0; i < total; ++i) {
				scratch[i] = this.pixels[i + shift & mask];
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

		if (this.mode == MODE_ROW_BACK || this.mode == MODE_LINEAR_FORWARD + 1) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = frameIndex * this.amount;
			int mask = stride - 1;
			if (this.mode == MODE_ROW_BACK) {
				shift = -shift;
			}

			for (int rowStart = 0; rowStart < total; rowStart += stride) {
				for (int col = 0; col < stride; ++col) {
					scratch[rowStart + col] = this.pixels[rowStart + (col + shift & mask)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

	}

	/**
	 * Same steps as scrollFrame.
	 */
	void scrollFrameRetry(int frameIndex) {
		if (this.pixels == null) {
			return;
		}
		if (this.mode == MODE_LINEAR_BACK || this.mode == MODE_LINEAR_FORWARD) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = stride * frameIndex * this.amount;
			int mask = total - 1;
			if (this.mode == MODE_LINEAR_BACK) {
				shift = -shift;
			}

			int i;
			for (i = 0; i < total; ++i) {
				scratch[i] = this.pixels[i + shift & mask];
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

		if (this.mode == MODE_ROW_BACK || this.mode == MODE_LINEAR_FORWARD + 1) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = frameIndex * this.amount;
			int mask = stride - 1;
			if (this.mode == MODE_ROW_BACK) {
				shift = -shift;
			}

			for (int rowStart = 0; rowStart < total; rowStart += stride) {
				for (int col = 0; col < stride; ++col) {
					scratch[rowStart + col] = this.pixels[rowStart + (col + shift & mask)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

	}

	/**
	 * Same steps as scrollFrame.
	 */
	void scrollFrameDelayed(int frameIndex) {
		if (this.pixels == null) {
			return;
		}
		if (this.mode == MODE_LINEAR_BACK || this.mode == MODE_LINEAR_FORWARD) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = stride * frameIndex * this.amount;
			int mask = total - 1;
			if (this.mode == MODE_LINEAR_BACK) {
				shift = -shift;
			}

			int i;
			for (i = 0; i < total; ++i) {
				scratch[i] = this.pixels[i + shift & mask];
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

		if (this.mode == MODE_ROW_BACK || this.mode == MODE_LINEAR_FORWARD + 1) {
			if (scratch == null || scratch.length < this.pixels.length) {
				scratch = new int[this.pixels.length];
			}

			int stride;
			if (this.pixels.length == 4096) {
				stride = 64;
			} else {
				stride = 128;
			}

			int total = this.pixels.length;
			int shift = frameIndex * this.amount;
			int mask = stride - 1;
			if (this.mode == MODE_ROW_BACK) {
				shift = -shift;
			}

			for (int rowStart = 0; rowStart < total; rowStart += stride) {
				for (int col = 0; col < stride; ++col) {
					scratch[rowStart + col] = this.pixels[rowStart + (col + shift & mask)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratch;
			scratch = temp;
		}

	}
}
