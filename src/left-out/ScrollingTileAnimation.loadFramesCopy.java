// Out of the build: uncalled copy of ScrollingTileAnimation.loadFrames (the built texture loader, which ObjectCache calls).
	/**
	 * Same steps as loadFrames.
	 */
	boolean loadFramesCopy(double brightness, int size, ArchiveStore archive) {
		int n;
		// Returns false before allocating if any source is not yet loaded, so the caller can retry
		// later and pixels keeps its old array.
		for (n = 0; n < this.sourceIds.length; ++n) {
			if (archive.readFirstSlot(this.sourceIds[n], 1586895490) == null) {
				return false;
			}
		}

		// One frame of size by size, so size 128 gives 16384 entries.
		n = size * size;
		this.pixels = new int[n];

		for (int source = 0; source < this.sourceIds.length; ++source) {
			PaletteBitmap bitmap = Drawer.loadPaletteBitmap(archive, this.sourceIds[source], -1505268912);
			bitmap.expandToFullSize();
			byte[] data = bitmap.indexedPixels;
			int[] palette = bitmap.palette;
			int tint = this.tints[source];
			// recolour the gray palette entries with the tint
			if ((tint & ~16777215) == 50331648) {
				int tintRedBlue = tint & 16711935;
				int tintGreen = tint >> 8 & 255;

				for (int i = 0; i < palette.length; ++i) {
					int color = palette[i];
					// For a colour held in the low 24 bits, this holds only when red, green and
					// blue are equal, so only gray entries get tinted.
					if ((color & 65535) == color >> 8) {
						int gray = color & 255;
						// Scales each tint channel by the gray level, so gray 255 with tint green
						// 128 gives 32640, masked to green 127.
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

			// Only sources with offset 0 write pixels, and the first source always has offset 0.
			if (offset == 0) {
				int pixel;
				if (bitmap.width == size) {
					for (pixel = 0; pixel < n; ++pixel) {
						this.pixels[pixel] = palette[data[pixel] & 255];
					}
				} else if (bitmap.width == 64 && size == 128) {
					pixel = 0;

					for (int y = 0; y < size; ++y) {
						for (int x = 0; x < size; ++x) {
							// Upscales 64 to 128 by repeating each pixel over a 2x2 block, so x 5,
							// y 3 reads data[66].
							this.pixels[pixel++] = palette[data[(x >> 1) + (y >> 1 << 6)] & 255];
						}
					}
				} else {
					if (bitmap.width != 128 || size != 64) {
						throw new RuntimeException();
					}

					pixel = 0;

					for (int y = 0; y < size; ++y) {
						for (int x = 0; x < size; ++x) {
							// Downscales 128 to 64 by taking every second pixel, so x 5, y 3 reads
							// data[778].
							this.pixels[pixel++] = palette[data[(x << 1) + (y << 1 << 7)] & 255];
						}
					}
				}
			}
		}

		return true;
	}
