import java.awt.Frame;

/**
 * Colour definition decoded from an opcode stream; value holds the packed RGB that the refresh
 * methods turn into hue, saturation, lightness and chroma.
 */
public class HslColour extends Definition {

	public static final int MAX_VALUE = 124;

	public static final int MIN_VALUE = 145;

	public static final int DEFAULT_VALUE = 128;

	/**
	 * A cache holding up to 64 entries.
	 */
	public static LruCache cache = new LruCache(64);

	/**
	 * The scene model.
	 */
	static SceneModel sceneModel;

	/**
	 * The hue of a color.
	 */
	public int hue;

	/**
	 * The saturation of a color.
	 */
	public int saturation;

	/**
	 * The lightness of a color.
	 */
	public int lightness;
	public static ArchiveStore frameCache;
	public static final int PADDING = 16;
	public int chroma;
	protected static Frame frame;
	int value = 0;

	void readVariant(PacketBuffer stream, int opcode, int guard) {
		if (opcode == 1) {
			this.value = stream.readMedium(511041674) * -455645179;
		}
	}

	void readRange(PacketBuffer stream, int opcode, int guard) {
		if (opcode == 1) {
			this.value = stream.readMedium(-141616764) * -455645179;
		}
	}

	/**
	 * Decodes a single opcode; opcode 1 holds the packed RGB value.
	 */
	void readOp(PacketBuffer stream, int opcode, int guard, int guard2) {
		try {
			if (opcode == 1) {
				// Every caller in this class passes guard2 below 1573166601, so opcode 1 always
				// reaches the read. Any other opcode reads nothing from the stream.
				if (guard2 >= 1573166601) {
					throw new IllegalStateException();
				}
				this.value = stream.readMedium9(-346167258) * -455645179;
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "at.z(" + ')');
		}
	}

	/**
	 * Converts an RGB value to a HSL value.
	 */
	void rgbToHsl(int rgb, byte guard) {
		try {
			// Dividing by 256 rather than 255 keeps each channel below 1, so 0xFF gives 0.996 and
			// max + min stays below 2. Once max != min, neither saturation divisor can be zero.
			double red = (double) ((rgb >> 16) & 0xFF) / 256.0D;
			double green = (double) ((rgb >> 8) & 0xFF) / 256.0D;
			double blue = (double) (rgb & 0xFF) / 256.0D;
			double min = red;
			if (green < red) {
				// Callers in this class always pass 7. Any other guard throws or returns early,
				// leaving the fields partly or wholly unchanged.
				if (guard != 7) {
					throw new IllegalStateException();
				}
				min = green;
			}

			if (blue < min) {
				if (guard != 7) {
					throw new IllegalStateException();
				}
				min = blue;
			}

			double max = red;
			if (green > red) {
				if (guard != 7) {
					return;
				}
				max = green;
			}

			if (blue > max) {
				if (guard != 7) {
					return;
				}
				max = blue;
			}

			double h = 0.0D;
			double s = 0.0D;
			double l = (min + max) / 2.0D;
			if (max != min) {
				if (guard != 7) {
					throw new IllegalStateException();
				}

				/* Calculate saturation */
				if (l < 0.5D) {
					if (guard != 7) {
						throw new IllegalStateException();
					}
					s = (max - min) / (min + max);
				}

				if (l >= 0.5D) {
					if (guard != 7) {
						throw new IllegalStateException();
					}
					s = (max - min) / (2.0D - max - min);
				}

				/* Calculate hue */
				if (max == red) {
					if (guard != 7) {
						throw new IllegalStateException();
					}
					// With red as max and blue above green, h is negative. After the division by 6
					// the stored hue can be negative, and it is never clamped.
					h = (green - blue) / (max - min);
				} else if (green == max) {
					if (guard != 7) {
						return;
					}
					h = 2.0D + (blue - red) / (max - min);
				} else if (max == blue) {
					if (guard != 7) {
						return;
					}
					h = 4.0D + (red - green) / (max - min);
				}
			}

			h /= 6.0D;
			// Example: 0xFF0000 gives max 0.996, min 0, l 0.498, s 1.0 and h 0. Lightness becomes
			// 127, and saturation becomes 256, which the clamp below replaces.
			this.saturation = (int) (s * 256.0D) * -755312157;
			this.lightness = (int) (l * 256.0D) * -2021874849;

			/* Clamp saturation */
			if (this.saturation * -1288752181 < 0) {
				this.saturation = 0;
			} else if (this.saturation * -1288752181 > 255) {
				if (guard != 7) {
					throw new IllegalStateException();
				}
				this.saturation = 668928285;
			}

			if (this.lightness * -1539409761 < 0) {
				if (guard != 7) {
					throw new IllegalStateException();
				}
				this.lightness = 0;
			} else if (this.lightness * -1539409761 > 255) {
				if (guard != 7) {
					return;
				}
				this.lightness = -182010975;
			}

			/* Calculate chroma */
			if (l > 0.5D) {
				if (guard != 7) {
					throw new IllegalStateException();
				}
				// Chroma is s times the distance of l from the nearer end, scaled by 512. For
				// 0xFF0000 that is 1.0 × 0.498 × 512 = 255.
				this.chroma = (int) ((1.0D - l) * s * 512.0D) * 1351296371;
			} else {
				this.chroma = (int) (s * l * 512.0D) * 1351296371;
			}

			// Grey input leaves s at 0 and so chroma at 0. Anything below 1 is replaced, so hue is
			// scaled by a nonzero base.
			if (this.chroma * -1997240389 < 1) {
				if (guard != 7) {
					throw new IllegalStateException();
				}
				this.chroma = 1351296371;
			}

			/* Scale hue by chroma */
			this.hue = (int) (h * (double) (this.chroma * -1997240389)) * -176113819;

		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "at.h(" + ')');
		}
	}

	/**
	 * refreshHsl, refreshHslAgain, refreshHslThird and refreshState all run the same conversion on
	 * value; only refreshState wraps failures.
	 */
	public void refreshHsl() {
		this.rgbToHsl(this.value * 1009591501, (byte) 7);
	}

	/**
	 * Reads opcodes until a zero terminator.
	 */
	public void readAll(PacketBuffer stream, int guard, int guard2) {
		try {
			while (true) {
				int opcode = stream.readUnsignedByte(1512533602);
				// A zero byte ends the list, and both exits return the same way whatever guard2
				// is.
				if (0 == opcode) {
					if (guard2 != -1852305296) {
						return;
					}
					return;
				}
				this.readOp(stream, opcode, guard, -1412071557);
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "at.v(" + ')');
		}
	}

	void readSize(PacketBuffer stream, int opcode, int guard) {
		if (opcode == 1) {
			this.value = stream.readMedium(-182620269) * -455645179;
		}
	}

	public void refreshHslAgain() {
		this.rgbToHsl(this.value * 1009591501, (byte) 7);
	}

	/**
	 * Same loop as readAll without error wrapping. The three loops differ only in the guard2 passed
	 * to readOp, and all stay below its rejection bound.
	 */
	public void readLoop(PacketBuffer stream, int guard) {
		while (true) {
			int opcode = stream.readUnsignedByte(-1221678860);
			if (0 == opcode) {
				break;
			}
			this.readOp(stream, opcode, guard, -1232139626);
		}
	}

	public void readLoopAlt(PacketBuffer stream, int guard) {
		while (true) {
			int opcode = stream.readUnsignedByte(527794627);
			if (0 == opcode) {
				break;
			}
			this.readOp(stream, opcode, guard, -1111202472);
		}
	}

	public void readLoopThird(PacketBuffer stream, int guard) {
		while (true) {
			int opcode = stream.readUnsignedByte(-1198482443);
			if (0 == opcode) {
				break;
			}
			this.readOp(stream, opcode, guard, 720393974);
		}
	}

	void readTag(PacketBuffer stream, int opcode, int guard) {
		if (opcode == 1) {
			this.value = stream.readMedium(1881910413) * -455645179;
		}
	}

	public void refreshState(int guard) {
		try {
			this.rgbToHsl(this.value * 1009591501, (byte) 7);
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "at.g(" + ')');
		}
	}

	static final void syncPlayerState(int guard) {
		try {
			if (client.dynamicRegion) {
				if (guard != -1277213199) {
					throw new IllegalStateException();
				}

				// In a dynamic region a plane change shifts the scene (flashGameframe) at the local player's first
				// path point and returns. The minimap update below then waits for a later call.
				if (client.sceneLevel * -158871381 != ModelLoader.tickCounter * 1458950069) {
					if (guard != -1277213199) {
						throw new IllegalStateException();
					}
					BuildArea.flashGameframe(ChatUtil.clipboardIndex * 687278457, BuildChannel.counter * -365008633, ModelLoader.tickCounter * 1458950069, Session.localPlayer.pathX[0], Session.localPlayer.pathY[0], (byte) 23);
					return;
				}
			}

			if (ModelLoader.tickCounter * 1458950069 != client.minimapPlane * -313360225) {
				if (guard != -1277213199) {
					return;
				}
				// minimapPlane is set before icons are collected, so each plane change collects
				// them once.
				client.minimapPlane = ModelLoader.tickCounter * 1458950069 * -1405183137;
				Player.collectMinimapIcons(ModelLoader.tickCounter * 1458950069, (byte) 82);
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, "at.w(" + ')');
		}
	}

	void readFlag(PacketBuffer stream, int opcode, int guard) {
		if (opcode == 1) {
			this.value = stream.readMedium(-657948221) * -455645179;
		}
	}

	/**
	 * Same conversion as rgbToHsl without the guard or error wrapping, so exceptions propagate
	 * as thrown.
	 */
	void rgbToHslUnchecked(final int rgb) {
		// Convert the RGB values between 0..1
		final double red = (rgb >> 16 & 0xFF) / 256D;
		final double green = (rgb >> 8 & 0xFF) / 256D;
		final double blue = (rgb & 0xFF) / 256D;
		// Compute the "min" and "max" based on the RGB values
		double min = red;
		if (green < min) {
			min = green;
		}
		if (blue < min) {
			min = blue;
		}
		double max = red;
		if (green > max) {
			max = green;
		}
		if (blue > max) {
			max = blue;
		}
		// Compute the saturation & lightness of the color
		double saturation = 0;
		double hue = 0;
		final double lightness = (min + max) / 2D;
		if (max != min) {
			// Calculate the saturation
			if (lightness < 0.5D) {
				saturation = (max - min) / (max + min);
			}
			if (lightness >= 0.5D) {
				saturation = (max - min) / (2D - max - min);
			}
			// Calculate the hue
			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (green == max) {
				hue = 2D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = 4D + (red - green) / (max - min);
			}
		}
		hue /= 6D;
		// Store the values of this HslColour, scaled by the field multipliers
		this.saturation = (int) (saturation * 256D) * -755312157;
		this.lightness = (int) (lightness * 256D) * -2021874849;
		if (this.saturation * -1288752181 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1288752181 > 255) {
			this.saturation = 668928285;
		}
		if (this.lightness * -1539409761 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -1539409761 > 255) {
			this.lightness = -182010975;
		}
		if (lightness > 0.5D) {
			this.chroma = (int) (512D * ((1D - lightness) * saturation)) * 1351296371;
		} else {
			this.chroma = (int) (saturation * lightness * 512D) * 1351296371;
		}
		if (this.chroma * -1997240389 < 1) {
			this.chroma = 1351296371;
		}
		this.hue = (int) (hue * (double) (this.chroma * -1997240389)) * -176113819;
	}

	public static boolean isDigit(char ch, int guard) {
		try {
			if (ch < '0' || ch > '9') {
				return false;
			}

			// Non-digits return false before this check whatever guard is. Digits throw only when
			// guard equals 1680333701.
			if (guard == 1680333701) {
				throw new IllegalStateException();
			}
			return true;
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "at.e(" + ')');
		}
	}

	public void refreshHslThird() {
		this.rgbToHsl(this.value * 1009591501, (byte) 7);
	}

	/** Config archive holding the floor underlay definitions (group 1). */
	static ArchiveStore archive;

	/**
	 * Cached floor underlay definition: decoded from group 1, its colour turned into HSL. A
	 * missing file still gives a cached definition with colour 0.
	 */
	public static HslColour get(int id) {
		HslColour definition = (HslColour) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = archive.getFile(1, id, 0);
		definition = new HslColour();
		if (data != null) {
			definition.readAll(new PacketBuffer(data), 0, 0);
		}
		definition.refreshHsl();
		cache.put(definition, id);
		return definition;
	}
}
