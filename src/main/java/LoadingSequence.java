import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public final class LoadingSequence extends Renderable {

	/**
	 * Moves the position forward by ticks and steps the cursor past every frame whose duration is
	 * used up. Past the last frame it marks the sequence finished instead of wrapping round.
	 */
	final void advance(int ticks, int mode) {
		try {
			// Once finished, further ticks are ignored, and pageTable may be null here (see the
			// constructor).
			if (finished) {
				return;
			}
			position += 1652438793 * ticks;
			// This is a loop rather than an if because one large tick count can pass several
			// frames in a single call.
			while (position * 1138788153 > pageTable.durations[1348506659 * cursor]) {
				position -= pageTable.durations[1348506659 * cursor] * 1652438793;
				cursor += 1407105931;
				if (cursor * 1348506659 < pageTable.frames.length) {
					continue;
				}
				if (mode >= 1730459623) {
					throw new IllegalStateException();
				}
				// From here on, every getter builds frame -1 instead of the cursor frame.
				finished = true;
				break;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.l(" + ')');
		}
	}

	// Draws a centred progress bar with text; draws directly on the canvas if the offscreen image fails.
	protected static final void drawProgress(int percent, String text, Color color, int flag) {
		try {
			try {
				Graphics graphics = AppHost.canvas.getGraphics();
				// The font and its metrics are created together once and then reused. The text
				// centring below needs the metrics.
				if (null == SpriteFactory.loadingFont) {
					if (flag >= -1761787241)
						return;
					SpriteFactory.loadingFont = new Font("Helvetica", 1, 13);
					CameraX.loadingFontMetrics = AppHost.canvas.getFontMetrics(SpriteFactory.loadingFont);
				}
				// The whole canvas is cleared only once. The flag is reset, so later calls redraw
				// just the bar.
				if (UiState.needsClear) {
					if (flag >= -1761787241)
						throw new IllegalStateException();
					UiState.needsClear = false;
					graphics.setColor(Color.black);
					graphics.fillRect(0, 0, Screen.canvasWidth * 1392162575, 614697241 * Preferences.pendingCount);
				}
				if (color == null) {
					if (flag >= -1761787241)
						throw new IllegalStateException();
					color = new Color(140, 17, 17);
				}
				try {
					if (ImageCache.loadingBarImage == null) {
						if (flag >= -1761787241)
							throw new IllegalStateException();
						// A 304x34 image holds the 303x33 outline. The x offset of 152 is half its
						// width, which centres the bar on the canvas.
						ImageCache.loadingBarImage = AppHost.canvas.createImage(304, 34);
					}
					Graphics graphics1 = ImageCache.loadingBarImage.getGraphics();
					graphics1.setColor(color);
					graphics1.drawRect(0, 0, 303, 33);
					// The bar fills 3 px per percent, so 0 to 100 covers the 300 px interior. For
					// example, 40 fills 120 px, and the black fill covers the other 180 px
					// starting at x=122.
					graphics1.fillRect(2, 2, 3 * percent, 30);
					graphics1.setColor(Color.black);
					graphics1.drawRect(1, 1, 301, 31);
					graphics1.fillRect(3 * percent + 2, 2, 300 - percent * 3, 30);
					graphics1.setFont(SpriteFactory.loadingFont);
					graphics1.setColor(Color.white);
					graphics1.drawString(text, (304 - CameraX.loadingFontMetrics.stringWidth(text)) / 2, 22);
					graphics.drawImage(ImageCache.loadingBarImage, Screen.canvasWidth * 1392162575 / 2 - 152, Preferences.pendingCount * 614697241 / 2 - 18, null);
				} catch (Exception e) {
					int x0 = Screen.canvasWidth * 1392162575 / 2 - 152;
					int y0 = 614697241 * Preferences.pendingCount / 2 - 18;
					graphics.setColor(color);
					graphics.drawRect(x0, y0, 303, 33);
					graphics.fillRect(2 + x0, y0 + 2, 3 * percent, 30);
					graphics.setColor(Color.black);
					graphics.drawRect(1 + x0, 1 + y0, 301, 31);
					graphics.fillRect(3 * percent + (x0 + 2), 2 + y0, 300 - percent * 3, 30);
					graphics.setFont(SpriteFactory.loadingFont);
					graphics.setColor(Color.white);
					graphics.drawString(text, x0 + (304 - CameraX.loadingFontMetrics.stringWidth(text)) / 2, y0 + 22);
				}
			} catch (Exception e) {
				// Any other failure, such as the canvas giving no graphics, only asks for a
				// repaint.
				AppHost.canvas.repaint();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.pf(" + ')');
		}
	}

	@Override
	protected final Model getCurrentEntry(int flag) {
		try {
			// Builds the model for the cursor frame, or for frame -1 once finished.
			ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, 1315089013);
			Model entry;
			if (!finished) {
				if (flag != -456256140)
					throw new IllegalStateException();
				entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
			} else
				entry = builder.buildTransformedModel(-1, -1801996979);
			if (null == entry) {
				if (flag != -456256140)
					throw new IllegalStateException();
				return null;
			}
			return entry;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.y(" + ')');
		}
	}

	@Override
	protected final Model getNextEntry() {
		ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, 1383704016);
		Model entry;
		if (!finished)
			entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
		else
			entry = builder.buildTransformedModel(-1, -1801996979);
		if (null == entry)
			return null;
		return entry;
	}

	@Override
	protected final Model getPreviousEntry() {
		ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, 459995561);
		Model entry;
		if (!finished)
			entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
		else
			entry = builder.buildTransformedModel(-1, -1801996979);
		if (null == entry)
			return null;
		return entry;
	}

	@Override
	protected final Model getFirstEntry() {
		ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, -2094933490);
		Model entry;
		if (!finished)
			entry = builder.buildTransformedModel(cursor * -437822876, -1801996979);
		else
			entry = builder.buildTransformedModel(-1, -1801996979);
		if (null == entry)
			return null;
		return entry;
	}

	final void advanceBy(int i) {
		if (finished) {
			return;
		}
		position += 1652438793 * i;
		while (position * 1138788153 > pageTable.durations[1348506659 * cursor]) {
			position -= pageTable.durations[-1843197817 * cursor] * 465867491;
			cursor += 1407105931;
			if (cursor * 1634481797 < pageTable.frames.length) {
				continue;
			}
			finished = true;
			break;
		}
	}

	/**
	 * Starts at frame 0 with no elapsed position.
	 */
	LoadingSequence(int sequenceId, int pageId, int tier, int blockSize,
			int slotIndex, int offset, int length) {
		try {
			cursor = 0;
			position = 0;
			finished = false;
			this.sequenceId = 1510942943 * sequenceId;
			this.pageId = -1262575249 * pageId;
			this.tier = tier * -1347727921;
			this.blockSize = blockSize * 1076717475;
			this.slotIndex = 1720392039 * slotIndex;
			// Only the sum of offset and length is kept.
			totalLength = (length + offset) * -1151900901;
			int overlayId = ArchiveRegistry.get(this.sequenceId * 1217303327, -585453012).frameGroupId * 551757491;
			// -1 means there is no frame group. The sequence then starts finished and pageTable
			// stays null.
			if (overlayId != -1) {
				finished = false;
				pageTable = ByteUtil.loadSequence(overlayId, (byte) 8);
			} else {
				finished = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.<init>(" + ')');
		}
	}

	@Override
	protected final Model getSelectedEntry() {
		ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, -647659308);
		Model entry;
		if (!finished)
			entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
		else
			entry = builder.buildTransformedModel(-1, -1801996979);
		if (null == entry)
			return null;
		return entry;
	}

	final void rewind(int i) {
		if (finished)
			return;
		position += -989836892 * i;
		while (position * 1138788153 > pageTable.durations[1814592321 * cursor]) {
			position -= pageTable.durations[967981091 * cursor] * -1119916925;
			cursor -= 1462903244;
			if (cursor * 241461627 < pageTable.frames.length) {
				continue;
			}
			finished = true;
			break;
		}
	}

	@Override
	protected final Model getLastEntry() {
		ModelBuilder builder = ArchiveRegistry.get(1217303327 * sequenceId, 1606586545);
		Model entry;
		if (!finished)
			entry = builder.buildTransformedModel(cursor * 1348506659, -1801996979);
		else
			entry = builder.buildTransformedModel(-1, -1801996979);
		if (null == entry)
			return null;
		return entry;
	}

	public static GraphicsBuffer loadByName(ArchiveStore archive, ArchiveStore fallback, String name, String tag,
			int extra) {
		try {
			int id = archive.getGroupId(name, -1418406427);
			// Resolves the name to a group and the tag to a file in that group, then loads it from
			// the archive or the fallback.
			return Model.loadFromArchives(archive, fallback, id, archive.getFileId(id, tag, 1772479307), -1786224698);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ak.x(" + ')');
		}
	}

	static final int MAX_BUFFER_SIZE = 32768;
	int totalLength;
	public static final int ENTRY_TYPE = 179;
	public static final int FLAG_BITS = 32;
	int blockSize;
	int slotIndex;
	ArrowSprites pageTable;
	int cursor;
	static int[] scratchBuffer;
	int position;
	int tier;
	boolean finished;
	int pageId;
	static final int SHIFT_COUNT = 26;
	static int tickCounter = 0;
	int sequenceId;

	@Override
	protected Model getModel() {
		return getNextEntry();
	}
}
