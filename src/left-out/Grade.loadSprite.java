// Out of the build: version B copy of the sprite builder from the decoded sprite tables, from Grade; the built copy is SpriteLoader.buildFrameFromStatics (ModelLoader.loadSprite calls it).
	/**
	 * Builds a sprite from frame 0 of the shared SpriteBuffer arrays and ignores any later frames.
	 * The width, height and offsets all come from slot 0 of those arrays.
	 */
	static Sprite loadSprite(byte check) {
		try {
			Sprite sprite = new Sprite();
			sprite.fullWidth = 428937903 * SpriteArchive.version;
			sprite.fullHeight = SpriteArchive.revision * 1652631033;
			sprite.offsetX = SpriteArchive.offsetsX[0];
			sprite.offsetY = SpriteArchive.offsetsY[0];
			sprite.width = SpriteArchive.widths[0];
			sprite.height = SpriteArchive.heights[0];
			// The pixel count is height times width. A zero in either dimension gives an empty
			// pixel array, and the loop below does not run.
			int size = sprite.height * sprite.width;
			byte[] indices = SpriteArchive.pixelData[0];
			sprite.pixels = new int[size];

			// Palette indices are expanded through the shared level table
			for (int index = 0; index < size; ++index) {
				// check is tested once for every pixel and must be 1. With an empty sprite the
				// loop never runs, so a wrong check goes unnoticed and the sprite is still
				// returned.
				if (check != 1) {
					throw new IllegalStateException();
				}

				// Java bytes are signed, so masking with 255 maps each index into 0..255 before
				// the table lookup. Without the mask, a stored byte of -1 would become index -1
				// and throw instead of reading entry 255.
				sprite.pixels[index] = ClientHandler.levelTable[indices[index] & 255];
			}

			// This runs only after every pixel has been copied out of the SpriteBuffer arrays.
			// Moving it above the loop would change what the loop reads.
			ClientUtils.clearCaches((byte) -79);
			return sprite;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "d.h(" + ')');
		}
	}
