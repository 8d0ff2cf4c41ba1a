// Out of the build: uncalled copy of ScrollingTileAnimation.loadFrames (the built texture loader, which ObjectCache calls).
	/**
	 * Same steps as loadFrames.
	 */
	boolean prepareFrames(double brightness, int size, ArchiveStore archive) {
		// every source must already be loaded
		for (int s = 0; s < sourceIds.length; s++)
			if (archive.readFirstSlot(sourceIds[s], 172331833) == null)
				return false;
		// With no sources, this still returns true with an all-zero frame.
		int pixelCount = size * size;
		pixels = new int[pixelCount];
		for (int s = 0; s < sourceIds.length; s++) {
			PaletteBitmap bitmap = Drawer.loadPaletteBitmap(archive, sourceIds[s], -724866506);
			bitmap.expandToFullSize();
			byte[] data = bitmap.indexedPixels;
			int[] palette = bitmap.palette;
			int tint = tints[s];
			// Other tints leave the palette untouched.
			if ((tint & ~0xFFFFFF) == 50331648) {
				int monochrome = tint & 0xFF00FF;
				int rgb = tint >> 8 & 255;
				for (int i = 0; i < palette.length; i++) {
					int pi = palette[i];
					if ((pi & 65535) == pi >> 8) {
						int j = pi & 255;
						// Red and blue are scaled together, so gray 128 with red-blue 0xFF00FF
						// gives 0x7F007F.
						palette[i] = j * rgb & 65280 | j * monochrome >> 8 & 0xFF00FF;
					}
				}
			}
			// Brightness is adjusted after tinting, on every entry.
			for (int i = 0; i < palette.length; i++) palette[i] = AudioMixer2.adjustBrightness(palette[i], brightness);
			// A later source with an offset of 0 overwrites the pixels of the earlier ones.
			int scale = s == 0 ? 0 : frameOffsets[s - 1];
			if (scale == 0) {
				if (bitmap.width == size) {
					// data must hold at least pixelCount entries here.
					for (int i = 0; i < pixelCount; i++) pixels[i] = palette[data[i] & 255];
				} else if (bitmap.width == 64 && size == 128) {
					int i = 0;
					for (int y = 0; y < size; y++)
						for (int x = 0; x < size; x++) pixels[i++] = palette[data[(x >> 1) + (y >> 1 << 6)] & 255];
				} else {
					// Only the 64-to-128 and 128-to-64 size changes are supported.
					if (!(bitmap.width == 128 && size == 64))
						throw new RuntimeException();
					int i = 0;
					for (int y = 0; y < size; y++)
						for (int x = 0; x < size; x++) pixels[i++] = palette[data[(x << 1) + (y << 1 << 7)] & 255];
				}
			}
		}
		return true;
	}
