/**
 * Stores an image as one byte per pixel indexing an RGB palette, trimmed to width x height at an
 * offset inside a fullWidth x fullHeight frame. The draw methods add the offset to the requested
 * position, clip the rectangle against the shared raster's clip bounds, and hand the visible part
 * to drawRowsIndexed. That routine writes palette colours into the raster and leaves pixels with
 * index 0 untouched. expandToFullSize turns the trimmed image into a full-frame one, and
 * adjustColor shifts every palette entry's channels.
 */
public final class PaletteBitmap extends BitmapBase {

	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int fullWidth;
	public int fullHeight;
	public int[] palette;
	/**
	 * Row-major with width bytes per row; index 0 marks a transparent pixel when drawn.
	 */
	public byte[] indexedPixels;

	PaletteBitmap() {
	}

	/**
	 * Counters run from negative values up to zero, and destSkip and srcSkip are added after each
	 * row to reach the next row start. Example: width 10 gives blocks -2 and remainder -2, so each
	 * row does two passes of four pixels and then two single pixels.
	 */
	static void drawRowsIndexed(int[] dest, byte[] src, int[] palette, int srcIndex, int destIndex, int width, int height, int destSkip, int srcSkip) {
		int blocks = -(width >> 2);
		int remainder = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			int col;
			// four pixels per pass, index 0 is transparent
			for (col = blocks; col < 0; ++col) {
				byte index = src[srcIndex++];
				if (index != 0) {
					// & 255 turns the signed byte into an index from 0 to 255, so byte -1 reads
					// palette[255].
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}

				index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}

				index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}

				index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}
			}

			for (col = remainder; col < 0; ++col) {
				byte index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}
			}

			destIndex += destSkip;
			srcIndex += srcSkip;
		}

	}

	public void expandToFullSize() {
		if (this.width != this.fullWidth || this.height != this.fullHeight) {
			// The new array starts all zero, so the border around the copied area is transparent.
			// Example: with offset (3,1) and fullWidth 8, source pixel (0,0) lands at 3 + 1*8 =
			// 11.
			byte[] expanded = new byte[this.fullWidth * this.fullHeight];
			int srcIndex = 0;

			for (int row = 0; row < this.height; ++row) {
				for (int col = 0; col < this.width; ++col) {
					expanded[col + this.offsetX + (row + this.offsetY) * this.fullWidth] = this.indexedPixels[srcIndex++];
				}
			}

			this.indexedPixels = expanded;
			this.width = this.fullWidth;
			this.height = this.fullHeight;
			// Offsets go to zero because the offset now lies inside the array, so drawing at the
			// same x,y gives the same picture.
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	/**
	 * Each channel is clamped to 0..255 and the entry is rebuilt as 0xRRGGBB, so any top byte is
	 * dropped. Example: 0x80FF10 with deltas (10, 0, -20) becomes 0x8AFF00, since blue 16 - 20
	 * clamps to 0.
	 */
	public void adjustColor(int redDelta, int greenDelta, int blueDelta) {
		for (int i = 0; i < this.palette.length; ++i) {
			int red = (this.palette[i] >> 16 & 255) + redDelta;
			if (red < 0) {
				red = 0;
			} else if (red > 255) {
				red = 255;
			}

			int green = (this.palette[i] >> 8 & 255) + greenDelta;
			if (green < 0) {
				green = 0;
			} else if (green > 255) {
				green = 255;
			}

			int blue = (this.palette[i] & 255) + blueDelta;
			if (blue < 0) {
				blue = 0;
			} else if (blue > 255) {
				blue = 255;
			}

			this.palette[i] = (red << 16) + (green << 8) + blue;
		}

	}

	public void drawClipped(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int destIndex = x + y * rasterWidth;
		int srcIndex = 0;
		int rows = this.height;
		int columns = this.width;
		// destSkip starts as rasterWidth - columns, and each clip adds what it cuts, so columns +
		// destSkip stays rasterWidth and each row ends where the next raster row begins.
		int destSkip = rasterWidth - columns;
		int srcSkip = 0;
		int clipped;
		// The top clip runs first because it moves y to clipTop, which the bottom test then uses;
		// skipped rows advance the source by whole rows of the unclipped width.
		if (y < clipTop) {
			clipped = clipTop - y;
			rows -= clipped;
			y = clipTop;
			srcIndex += clipped * columns;
			destIndex += clipped * rasterWidth;
		}

		if (y + rows > clipBottom) {
			rows -= y + rows - clipBottom;
		}

		// The left clip advances both start indexes and adds the cut to both skips, so every later
		// row also skips those pixels. Example: width 10 at x = -3 with clipLeft 0 leaves 7
		// columns, srcIndex 3 and srcSkip 3.
		if (x < clipLeft) {
			clipped = clipLeft - x;
			columns -= clipped;
			x = clipLeft;
			srcIndex += clipped;
			destIndex += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		// x has already been moved to clipLeft, so this cuts only what lies past clipRight.
		if (x + columns > clipRight) {
			clipped = x + columns - clipRight;
			columns -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		// Nothing is drawn when the image lies wholly outside the clip, because the counts then
		// drop to zero or below.
		if (columns > 0 && rows > 0) {
			drawRowsIndexed(rasterPixels, this.indexedPixels, this.palette, srcIndex, destIndex, columns, rows, destSkip, srcSkip);
		}
	}

	/**
	 * Same offset, clipping and drawRowsIndexed call as drawClipped.
	 */
	public void drawClippedCopy(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int destIndex = x + y * rasterWidth;
		int srcIndex = 0;
		int rows = this.height;
		int columns = this.width;
		int destSkip = rasterWidth - columns;
		int srcSkip = 0;
		int clipped;
		if (y < clipTop) {
			clipped = clipTop - y;
			rows -= clipped;
			y = clipTop;
			srcIndex += clipped * columns;
			destIndex += clipped * rasterWidth;
		}

		if (y + rows > clipBottom) {
			rows -= y + rows - clipBottom;
		}

		if (x < clipLeft) {
			clipped = clipLeft - x;
			columns -= clipped;
			x = clipLeft;
			srcIndex += clipped;
			destIndex += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (x + columns > clipRight) {
			clipped = x + columns - clipRight;
			columns -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (columns > 0 && rows > 0) {
			drawRowsIndexed(rasterPixels, this.indexedPixels, this.palette, srcIndex, destIndex, columns, rows, destSkip, srcSkip);
		}
	}

	/**
	 * Same loop as drawRowsIndexed: pixels with index 0 are skipped and the rest are looked up in
	 * palette.
	 */
	static void drawRowsIndexedCopy(int[] dest, byte[] src, int[] palette, int srcIndex, int destIndex, int width, int height, int destSkip, int srcSkip) {
		int blocks = -(width >> 2);
		int remainder = -(width & 3);

		for (int row = -height; row < 0; ++row) {
			int col;
			for (col = blocks; col < 0; ++col) {
				byte index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}

				index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}

				index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}

				index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}
			}

			for (col = remainder; col < 0; ++col) {
				byte index = src[srcIndex++];
				if (index != 0) {
					dest[destIndex++] = palette[index & 255];
				} else {
					++destIndex;
				}
			}

			destIndex += destSkip;
			srcIndex += srcSkip;
		}

	}

	/**
	 * Same steps as expandToFullSize.
	 */
	public void expandToFullSizeCopy() {
		if (this.width != this.fullWidth || this.height != this.fullHeight) {
			byte[] expanded = new byte[this.fullWidth * this.fullHeight];
			int srcIndex = 0;

			for (int row = 0; row < this.height; ++row) {
				for (int col = 0; col < this.width; ++col) {
					expanded[col + this.offsetX + (row + this.offsetY) * this.fullWidth] = this.indexedPixels[srcIndex++];
				}
			}

			this.indexedPixels = expanded;
			this.width = this.fullWidth;
			this.height = this.fullHeight;
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	/**
	 * Same clamping as adjustColor.
	 */
	public void adjustColorAlt(int redDelta, int greenDelta, int blueDelta) {
		for (int i = 0; i < this.palette.length; ++i) {
			int red = (this.palette[i] >> 16 & 255) + redDelta;
			if (red < 0) {
				red = 0;
			} else if (red > 255) {
				red = 255;
			}

			int green = (this.palette[i] >> 8 & 255) + greenDelta;
			if (green < 0) {
				green = 0;
			} else if (green > 255) {
				green = 255;
			}

			int blue = (this.palette[i] & 255) + blueDelta;
			if (blue < 0) {
				blue = 0;
			} else if (blue > 255) {
				blue = 255;
			}

			this.palette[i] = (red << 16) + (green << 8) + blue;
		}

	}

	/**
	 * Clips and draws exactly as drawClipped does, through drawRowsIndexed.
	 */
	public void drawClippedFlip(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int destIndex = x + y * rasterWidth;
		int srcIndex = 0;
		int rows = this.height;
		int columns = this.width;
		int destSkip = rasterWidth - columns;
		int srcSkip = 0;
		int clipped;
		if (y < clipTop) {
			clipped = clipTop - y;
			rows -= clipped;
			y = clipTop;
			srcIndex += clipped * columns;
			destIndex += clipped * rasterWidth;
		}

		if (y + rows > clipBottom) {
			rows -= y + rows - clipBottom;
		}

		if (x < clipLeft) {
			clipped = clipLeft - x;
			columns -= clipped;
			x = clipLeft;
			srcIndex += clipped;
			destIndex += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (x + columns > clipRight) {
			clipped = x + columns - clipRight;
			columns -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (columns > 0 && rows > 0) {
			drawRowsIndexed(rasterPixels, this.indexedPixels, this.palette, srcIndex, destIndex, columns, rows, destSkip, srcSkip);
		}
	}

	/**
	 * Same steps as expandToFullSize; does nothing when the bitmap is already full size.
	 */
	public void expandToFullSizeAlt() {
		if (this.width != this.fullWidth || this.height != this.fullHeight) {
			byte[] expanded = new byte[this.fullWidth * this.fullHeight];
			int srcIndex = 0;

			for (int row = 0; row < this.height; ++row) {
				for (int col = 0; col < this.width; ++col) {
					expanded[col + this.offsetX + (row + this.offsetY) * this.fullWidth] = this.indexedPixels[srcIndex++];
				}
			}

			this.indexedPixels = expanded;
			this.width = this.fullWidth;
			this.height = this.fullHeight;
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	/**
	 * Same clipping and drawing as drawClipped.
	 */
	public void drawClippedMirror(int x, int y) {
		x += this.offsetX;
		y += this.offsetY;
		int destIndex = x + y * rasterWidth;
		int srcIndex = 0;
		int rows = this.height;
		int columns = this.width;
		int destSkip = rasterWidth - columns;
		int srcSkip = 0;
		int clipped;
		if (y < clipTop) {
			clipped = clipTop - y;
			rows -= clipped;
			y = clipTop;
			srcIndex += clipped * columns;
			destIndex += clipped * rasterWidth;
		}

		if (y + rows > clipBottom) {
			rows -= y + rows - clipBottom;
		}

		if (x < clipLeft) {
			clipped = clipLeft - x;
			columns -= clipped;
			x = clipLeft;
			srcIndex += clipped;
			destIndex += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (x + columns > clipRight) {
			clipped = x + columns - clipRight;
			columns -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (columns > 0 && rows > 0) {
			drawRowsIndexed(rasterPixels, this.indexedPixels, this.palette, srcIndex, destIndex, columns, rows, destSkip, srcSkip);
		}
	}
}
