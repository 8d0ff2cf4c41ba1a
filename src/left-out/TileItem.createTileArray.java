// Out of the build: uncalled version B copy of the built palette-sprite array builder SpriteLoader2.createModelArrayA (one sprite per decoded frame, shared full size and palette); it built the out-of-build copy PaletteBitmap (built: PaletteSprite).
	static PaletteBitmap[] createTileArray(int guard) {
		try {
			// There is one bitmap per frame. All share the same full size and the same palette
			// array, while offsets, size and pixels come from each frame's own index.
			PaletteBitmap[] bitmaps = new PaletteBitmap[SpriteArchive.frameCount * -169743793];
			for (int index = 0; index < SpriteArchive.frameCount * -169743793; index++) {
				if (guard == 737235618) {
					throw new IllegalStateException();
				}
				PaletteBitmap bitmap = bitmaps[index] = new PaletteBitmap();
				bitmap.fullWidth = 428937903 * SpriteArchive.version;
				bitmap.fullHeight = SpriteArchive.revision * 1652631033;
				bitmap.offsetX = SpriteArchive.offsetsX[index];
				bitmap.offsetY = SpriteArchive.offsetsY[index];
				bitmap.width = SpriteArchive.widths[index];
				bitmap.height = SpriteArchive.heights[index];
				bitmap.palette = ClientHandler.levelTable;
				bitmap.indexedPixels = SpriteArchive.pixelData[index];
			}
			ClientUtils.clearCaches((byte) -121);
			return bitmaps;
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.o(" + ')');
		}
	}

