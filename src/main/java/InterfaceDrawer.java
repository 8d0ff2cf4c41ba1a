/*
 * Static client helpers. drawTooltip draws a bordered text box at a fixed spot near the top-left
 * corner, then either copies the frame buffer to the canvas at once or flags overlapping root
 * components for redraw. applyOptionPreset maps a numeric code to three strings for
 * ObjectPlacer.setConfig and then sets the game state. decompressBytes reads a small header from a
 * byte array and returns the plain payload, either copied as is or unpacked. Each method rethrows
 * any RuntimeException through ErrorReporter.wrap, tagged with its own label.
 */
import java.awt.Graphics;

public class InterfaceDrawer {

	/** Advances one actor by one client cycle; the built copy of the per-tick movement is EntityMover.updateMovement. */
	static final void moveEntity(PathWalker entity, int mode, int guard) {
		EntityMover.updateMovement(entity, mode, guard);
	}

	/**
	 * Sizes the text with a wrap width of 250 and 13 pixels per line. With pad 4 the text starts
	 * at (10,10) and the box starts at (6,6). For example, 100-pixel-wide text on two lines gives
	 * textH 26, so the box is filled and outlined at (6,6) with size 108 by 34. When showOnly is
	 * set, the frame is pushed to the canvas straight away; otherwise the box is left for the
	 * normal component redraw.
	 */
	static final void drawTooltip(String text, boolean showOnly, byte guard) {
		try {
			int pad = 4;
			int boxX = 6 + pad;
			int boxY = 6 + pad;
			int textW = Fonts.regular.paragraphWidth(text, 250);
			int textH = Fonts.regular.lineCount(text, 250) * 13;
			// The fill and the outline use the same bounds, so the white border sits on the outer
			// edge of the black background.
			Raster.fillRect(boxX - pad, boxY - pad, pad + textW + pad, pad + textH + pad, 0);
			Raster.drawRect(boxX - pad, boxY - pad, pad + (pad + textW), pad + (pad + textH), 16777215);
			Fonts.regular.drawParagraph(text, boxX, boxY, textW, textH, 16777215, -1, 1, 1, 0);
			// Marks the whole padded box as dirty, using the same bounds as the fill.
			ScreenRegions.markDirty(boxX - pad, boxY - pad, pad + (textW + pad), textH + pad + pad, 1641797781);
			if (showOnly) {
				if (guard >= 1)
					throw new IllegalStateException();
				try {
					// getGraphics and the scaled draw can fail, for example while the canvas is
					// not yet displayable. The catch then asks for a repaint instead of letting
					// the error escape.
					Graphics graphics = GameShell.canvas.getGraphics();
					Display.frameBuffer.drawFrameScaled(graphics, 0, 0, 10384);
				} catch (Exception e) {
					GameShell.canvas.repaint();
				}
			} else {
				// mark every root widget overlapping the box for redraw
				int startX = boxX;
				int startY = boxY;
				int textWidth = textW;
				int textHeight = textH;
				// The horizontal and vertical tests check the text area from (10,10) with size
				// textW by textH, not the padded box. A component is flagged only if both ranges
				// overlap it strictly. Flagged entries are only set to true here, never cleared.
				for (int index = 0; index < client.componentCount * 1179858061; index++) {
					if (guard >= 1)
						throw new IllegalStateException();
					if (client.componentWidth[index] + client.componentX[index] > startX && client.componentX[index] < textWidth + startX) {
						if (guard >= 1)
							throw new IllegalStateException();
						if (client.componentHeight[index] + client.componentY[index] > startY) {
							if (guard >= 1)
								throw new IllegalStateException();
							if (client.componentY[index] < startY + textHeight)
								client.redrawComponent[index] = true;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Wraps the failure with this method's label so callers get a tagged error.
			throw ErrorReporter.wrap(e, "ar.af(" + ')');
		}
	}

	public static final int defaultRowHeight = 157;

	static final int hashSeed = 286331153;

	/**
	 * Four shared instances are built when the class loads, each through the empty constructor.
	 */
	static final InterfaceDrawer defaultInstance = new InterfaceDrawer();

	static final InterfaceDrawer plainInstance = new InterfaceDrawer();
	static final InterfaceDrawer altInstance = new InterfaceDrawer();
	static final InterfaceDrawer thirdInstance = new InterfaceDrawer();
	static String statusText;

	/**
	 * Keeps no state; construction cannot fail except through the wrapper.
	 */
	InterfaceDrawer() {
		try {
			return;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.<init>(").append(')').toString());
		}
	}

	/**
	 * Each listed code picks its own three strings for ObjectPlacer.setConfig. Any other code,
	 * such as 0, 1, 15 or 21, falls to the default strings. For codes 8, 14, 17, 19, 26, 38 and
	 * 57, a guard at or above the threshold returns without changing anything. Several other codes
	 * throw under that same condition.
	 */
	static void applyOptionPreset(int code, int guard) {
		try {
			if (-3 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.loginMinus3Line1, Strings.loginMinus3Line2, Strings.loginMinus3Line3, -769587177);
			} else if (-2 == code) {
				ObjectPlacer.setConfig(Strings.loginMinus2Line1, Strings.loginMinus2Line2, Strings.loginMinus2Line3, -545055496);
			} else if (-1 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.loginMinus1Line1, Strings.loginMinus1Line2, Strings.loginMinus1Line3, -343506084);
			} else if (code == 3) {
				ObjectPlacer.setConfig(Strings.login3Line1, Strings.login3Line2, Strings.login3Line3, 308886974);
			} else if (code == 4) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login4Line1, Strings.login4Line2, Strings.login4Line3, -1925854930);
			} else if (5 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login5Line1, Strings.login5Line2, Strings.login5Line3, 171755902);
			} else if (6 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login6Line1, Strings.login6Line2, Strings.login6Line3, 1676054068);
			} else if (7 == code) {
				ObjectPlacer.setConfig(Strings.login7Line1, Strings.login7Line2, Strings.login7Line3, 1266909492);
			} else if (code == 8) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login8Line1, Strings.login8Line2, Strings.login8Line3, -1135819407);
			} else if (9 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login9Line1, Strings.login9Line2, Strings.login9Line3, -142079820);
			} else if (code == 10) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login10Line1, Strings.login10Line2, Strings.login10Line3, 1469714568);
			} else if (11 == code) {
				ObjectPlacer.setConfig(Strings.login11Line1, Strings.login11Line2, Strings.login11Line3, 1641289607);
			} else if (12 == code) {
				ObjectPlacer.setConfig(Strings.login12Line1, Strings.login12Line2, Strings.login12Line3, 243524883);
			} else if (code == 13) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login13Line1, Strings.login13Line2, Strings.login13Line3, 1764419243);
			} else if (14 == code) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login14Line1, Strings.login14Line2, Strings.login14Line3, -2042317074);
			} else if (code == 16) {
				ObjectPlacer.setConfig(Strings.login16Line1, Strings.login16Line2, Strings.login16Line3, -559240335);
			} else if (17 == code) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login17Line1, Strings.login17Line2, Strings.login17Line3, 438531982);
			} else if (18 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login18Line1, Strings.login18Line2, Strings.login18Line3, -1755779260);
			} else if (code == 19) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login19Line1, Strings.login19Line2, Strings.login19Line3, -1217283508);
			} else if (code == 20) {
				ObjectPlacer.setConfig(Strings.login20Line1, Strings.login20Line2, Strings.login20Line3, 1925878910);
			} else if (code == 22) {
				ObjectPlacer.setConfig(Strings.login22Line1, Strings.login22Line2, Strings.login22Line3, 916835764);
			} else if (code == 23) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login23Line1, Strings.login23Line2, Strings.login23Line3, -1445636044);
			} else if (24 == code) {
				ObjectPlacer.setConfig(Strings.login24Line1, Strings.login24Line2, Strings.login24Line3, 2134579672);
			} else if (25 == code) {
				ObjectPlacer.setConfig(Strings.login25Line1, Strings.login25Line2, Strings.login25Line3, -414867192);
			} else if (code == 26) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login26Line1, Strings.login26Line2, Strings.login26Line3, -1839721566);
			} else if (27 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login27Line1, Strings.login27Line2, Strings.login27Line3, -1620022533);
			} else if (code == 31) {
				ObjectPlacer.setConfig(Strings.login31Line1, Strings.login31Line2, Strings.login31Line3, -690088678);
			} else if (code == 32) {
				ObjectPlacer.setConfig(Strings.login32Line1, Strings.login32Line2, Strings.login32Line3, 1059463226);
			} else if (code == 37) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login37Line1, Strings.login37Line2, Strings.login37Line3, 1702652613);
			} else if (code == 38) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login38Line1, Strings.login38Line2, Strings.login38Line3, 1544040173);
			} else if (55 == code) {
				if (guard >= -895486663)
					throw new IllegalStateException();
				ObjectPlacer.setConfig(Strings.login55Line1, Strings.login55Line2, Strings.login55Line3, -1583028759);
			} else if (56 == code) {
				// Codes 56 and 57 set game state 11 and return early, so they skip the shared
				// state-10 step at the end.
				ObjectPlacer.setConfig(Strings.login56Line1, Strings.login56Line2, Strings.login56Line3, 479210509);
				ClientLogic.setGameState(11, -1148938336);
				return;
			} else if (57 == code) {
				if (guard >= -895486663)
					return;
				ObjectPlacer.setConfig(Strings.login57Line1, Strings.login57Line2, Strings.login57Line3, 2044019679);
				ClientLogic.setGameState(11, -1539686967);
				return;
			} else {
				ObjectPlacer.setConfig(Strings.loginDefaultLine1, Strings.loginDefaultLine2, Strings.loginDefaultLine3, 1916031789);
			}
			// Every branch that falls through, the default one included, ends by setting game
			// state 10. For example, code 15 applies the default strings and then state 10.
			ClientLogic.setGameState(10, -1061841793);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.h(").append(')').toString());
		}
	}

	public static ArchiveStore spriteSource;
	public static final int cornerSize = 33;
	public static final int panelGap = 80;

	/**
	 * Reads a header of one unsigned byte for the compression type and a 4-byte int. Type 0 means
	 * that many raw bytes follow. Any other type has a second 4-byte int that sizes the output,
	 * and the packed payload follows. The call fails if either int is negative or above a nonzero
	 * ArchiveStore size cap.
	 */
	static final byte[] decompressBytes(byte[] data, int guard) {
		try {
			PacketBuffer reader = new PacketBuffer(data);
			int compression = reader.readUnsignedByte(252100352);
			int length = reader.readInt(1983127581);
			if (length >= 0) {
				if (guard <= -1146703566)
					throw new IllegalStateException();
				// a zero limit means the size is not capped
				if (0 == -124919821 * ArchiveStore.maxSize || length <= ArchiveStore.maxSize * -124919821) {
					if (0 == compression) {
						if (guard <= -1146703566)
							throw new IllegalStateException();
						// Uncompressed case: the payload is read straight after the 5-byte header
						// into an array of exactly length bytes.
						byte[] plain = new byte[length];
						reader.readBytes(plain, 0, length, 102004610);
						return plain;
					}
					// With compression, the first int is passed as the input length and this
					// second int sizes the output array. The cap check is repeated for this second
					// int.
					int packedLength = reader.readInt(1983127581);
					if (packedLength >= 0 && (0 == ArchiveStore.maxSize * -124919821 || packedLength <= ArchiveStore.maxSize * -124919821)) {
						if (guard <= -1146703566)
							throw new IllegalStateException();
						byte[] unpacked = new byte[packedLength];
						if (compression == 1) {
							if (guard <= -1146703566)
								throw new IllegalStateException();
							// Offset 9 skips the header of 1 type byte and two 4-byte ints. Bzip2
							// reads length bytes of data from there into an output array of
							// packedLength bytes.
							Bzip2.decompress(unpacked, packedLength, data, length, 9);
						} else {
							// Any type other than 0 or 1 is unpacked through the shared buffer,
							// which reads on from the reader's current position past the header.
							ArchiveStore.sharedBuffer.inflateInto(reader, unpacked, -699495407);
						}
						return unpacked;
					}
				}
			}
			// Reached when the first int is negative or over a nonzero cap, or when the second int
			// fails the same test. For example, with a cap of 1000 and a length of 2000, nothing
			// is allocated and the call throws.
			throw new RuntimeException();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, new StringBuilder().append("ar.p(").append(')').toString());
		}
	}
}
