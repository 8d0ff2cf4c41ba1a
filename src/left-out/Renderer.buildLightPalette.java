// Out of the build: version E copy of the title-flame palette fade and draw from Renderer; nothing calls it. The built copy is in ClientUi.drawLoginScreen (FireEffect, Ambient.palette).
	static final void buildLightPalette(int guard) {
		try {
			// paletteSize is both the palette length and the bound for the drawn rows, so y runs
			// from 1 to 254.
			int paletteSize = 256;
			int min;
			// fadeTimer takes precedence over altFadeTimer; when neither is positive, the palette
			// is a plain copy of baseColors.
			if (InterfaceState.fadeTimer * -1874469413 > 0) {
				if (guard <= -924144315) {
					throw new IllegalStateException();
				}

				for (min = 0; min < 256; min++) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					// Above 768 the palette blends baseColors toward highlightColors with weight
					// 1024 minus the timer, so 900 gives 124. From 257 to 768 it is pure
					// highlight, and at 256 or below it blends back toward baseColors with weight
					// 256 minus the timer, so 100 gives 156.
					if (InterfaceState.fadeTimer * -1874469413 > 768) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						InterfaceState.palette[min] = ColorUtil.blend(CacheEntry.baseColors[min], WorldEntry.highlightColors[min], 1024 - -1874469413 * InterfaceState.fadeTimer, -233836201);
					} else if (-1874469413 * InterfaceState.fadeTimer > 256) {
						if (guard <= -924144315) {
							return;
						}

						InterfaceState.palette[min] = WorldEntry.highlightColors[min];
					} else {
						InterfaceState.palette[min] = ColorUtil.blend(WorldEntry.highlightColors[min], CacheEntry.baseColors[min], 256 - -1874469413 * InterfaceState.fadeTimer, 1559291856);
					}
				}
			} else if (-1140661813 * InterfaceState.altFadeTimer > 0) {
				if (guard <= -924144315) {
					throw new IllegalStateException();
				}

				for (min = 0; min < 256; min++) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					// The second timer goes through the same three phases, with FadeTable.colors
					// in place of highlightColors.
					if (-1140661813 * InterfaceState.altFadeTimer > 768) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						InterfaceState.palette[min] = ColorUtil.blend(CacheEntry.baseColors[min], FadeTable.colors[min], 1024 - InterfaceState.altFadeTimer * -1140661813, -721591570);
					} else if (-1140661813 * InterfaceState.altFadeTimer > 256) {
						if (guard <= -924144315) {
							return;
						}

						InterfaceState.palette[min] = FadeTable.colors[min];
					} else {
						InterfaceState.palette[min] = ColorUtil.blend(FadeTable.colors[min], CacheEntry.baseColors[min], 256 - InterfaceState.altFadeTimer * -1140661813, -646632316);
					}
				}
			} else {
				for (min = 0; min < 256; min++) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					InterfaceState.palette[min] = CacheEntry.baseColors[min];
				}
			}

			DrawUtil.setClip(0, 9, 128, 7 + paletteSize);
			InterfaceState.leftSprite.draw(0, 0);
			DrawUtil.resetClip();
			int offset = 0;
			// The pixel buffer is 765 wide, so 6885 is 9 × 765: the start of row 9 at column 0.
			int index = 6885;
			for (int y = 1; y < paletteSize - 1; y++) {
				if (guard <= -924144315) {
					return;
				}

				// Each row consumes 128 intensity entries. It skips the first insetTop of them
				// (clamped at zero) and draws the remaining 128 - insetTop from the row's first
				// column, so a larger inset draws fewer pixels.
				int insetTop = 22 + (paletteSize - y) * InterfaceState.rowOffsets[y] / paletteSize;
				if (insetTop < 0) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}
					insetTop = 0;
				}

				offset += insetTop;
				min = insetTop;

				while (min < 128) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					// A zero intensity leaves the pixel untouched; any other value also serves as
					// the palette index of the colour to mix in.
					int slot = CachedModel.intensities[offset++];
					if (0 != slot) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						int factorA = slot;
						int factorB = 256 - slot;
						slot = InterfaceState.palette[slot];
						int current = AppletHolder.buffer.pixels[index];
						// Red and blue are mixed together under the 0xFF00FF mask and green under
						// 0xFF00. The two weights sum to 256, so the shift by 8 rescales;
						// intensity 64 gives a quarter palette colour and three quarters existing
						// pixel.
						AppletHolder.buffer.pixels[index++] = ((slot & 16711935) * factorA + (current & 16711935) * factorB & -16711936) + ((slot & 65280) * factorA + (current & 65280) * factorB & 16711680) >> 8;
					} else {
						index++;
					}
					min++;
				}
				// Adding 765 - 128 + insetTop after writing 128 - insetTop pixels moves index
				// exactly one row down, back to the first column.
				index += 765 - 128 + insetTop;
			}

			DrawUtil.setClip(637, 9, 765, paletteSize + 7);
			InterfaceState.rightSprite.draw(382, 0);
			DrawUtil.resetClip();
			offset = 0;
			// 7546 is 6885 + 661, which is row 9 at column 661, where the right strip starts.
			index = 7546;

			for (int y = 1; y < paletteSize - 1; y++) {
				// Here the inset is unclamped and has no 22 added. It shifts the start column
				// right, then 103 - width pixels are drawn from the row's first intensity entries
				// and the rest of the 128 are skipped below.
				int width = (paletteSize - y) * InterfaceState.rowOffsets[y] / paletteSize;
				int limit = 103 - width;
				index += width;
				int x = 0;

				while (x < limit) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					int slot = CachedModel.intensities[offset++];
					if (0 != slot) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						int factorA = slot;
						int factorB = 256 - slot;
						slot = InterfaceState.palette[slot];
						int current = AppletHolder.buffer.pixels[index];
						AppletHolder.buffer.pixels[index++] = ((slot & 16711935) * factorA + factorB * (current & 16711935) & -16711936) + (factorB * (current & 65280) + (slot & 65280) * factorA & 16711680) >> 8;
					} else {
						index++;
					}
					x++;
				}
				offset += 128 - limit;
				// With this step the index again advances exactly 765 per row.
				index += 765 - limit - width;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.w(" + ')');
		}
	}
