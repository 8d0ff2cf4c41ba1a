/**
 * Describes a floor underlay: a colour, a texture byte, a blending flag and a second blend colour,
 * loaded by id from group 4 of a shared archive and cached. load and lookup first check the
 * LruCache. On a miss they decode the file through the opcode loop when it exists, run finish to
 * turn the colours into hue, saturation and lightness, and then run fillVersionNames to copy the
 * results into the superclass fields. finish must run before fillVersionNames, because the copied
 * hue, saturation and lightness are whatever rgbToHsl last stored.
 */
public class FloorUnderlay extends OverlayDefinition {

	// Integer fields hold their values multiplied by fixed odd constants; reads multiply by the inverse.
	public int rgb;
	public int texture;
	public boolean blendEnabled;
	public int blendWeight;
	/**
	 * SceneHelper.setStorage sets this archive. load and lookup read from it on a cache miss, so
	 * it must be set before their first miss.
	 */
	static ArchiveStore archive;
	public static LruCache cache = new LruCache(64);
	public int hue;
	public int saturation;
	public int lightness;
	public int mappedHue;
	public int mappedSaturation;
	public int mappedLightness;

	public static FloorUnderlay load(int id) {
		// A cached entry is returned as it is, with no second decode.
		FloorUnderlay underlay = (FloorUnderlay) FloorUnderlay.cache.get(id);
		if (underlay != null) {
			return underlay;
		}
		byte[] data = FloorUnderlay.archive.getFile(4, id, 1848380692);
		underlay = new FloorUnderlay();
		// With no file data the constructor defaults stand, and that default object is still
		// converted and cached under id.
		if (null != data) {
			underlay.decode(new PacketBuffer(data), id, -1189316640);
		}
		// The value 1359500603 passes the guard check in finish.
		underlay.finish(1359500603);
		underlay.fillVersionNames();
		FloorUnderlay.cache.put(underlay, id);
		return underlay;
	}

	/**
	 * Takes the same steps as load with a different guard for decode. Neither guard equals the
	 * value decode rejects.
	 */
	public static FloorUnderlay lookup(int id) {
		FloorUnderlay underlay = (FloorUnderlay) FloorUnderlay.cache.get(id);
		if (underlay != null) {
			return underlay;
		}
		byte[] data = FloorUnderlay.archive.getFile(4, id, 1544632198);
		underlay = new FloorUnderlay();
		if (null != data) {
			underlay.decode(new PacketBuffer(data), id, -1004478846);
		}
		underlay.finish(1359500603);
		underlay.fillVersionNames();
		FloorUnderlay.cache.put(underlay, id);
		return underlay;
	}

	/**
	 * The colour starts at 0 and blending starts on. texture and blendWeight start at fixed values
	 * in their stored form.
	 */
	FloorUnderlay() {
		try {
			rgb = 0;
			texture = -2084048127;
			blendEnabled = true;
			blendWeight = 303386595;
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ax.<init>(" + ')');
		}
	}

	void decode(PacketBuffer buffer, int extra, int guard) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-452283536);
				// Opcode 0 ends the stream; an empty record is a single zero byte.
				if (opcode == 0) {
					break;
				}
				decodeOpcode(buffer, opcode, extra, 1526075933);
			}
			// Checked only after the stream ends. Neither load's nor lookup's guard matches, so
			// those paths never throw here.
			if (guard == -395963426) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ax.b(" + ')');
		}
	}

	/**
	 * decodeEntries, readEntries, decodeStream and readStream run the same loop as decode, without
	 * its final guard check. Each passes the guard that decodeOpcode expects.
	 */
	void decodeEntries(PacketBuffer buffer, int extra) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-315402283);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, extra, 1526075933);
		}
	}

	void readEntries(PacketBuffer buffer, int extra) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-972692003);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, extra, 1526075933);
		}
	}

	void decodeStream(PacketBuffer buffer, int extra) {
		while (true) {
			int opcode = buffer.readUnsignedByte(20146604);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, extra, 1526075933);
		}
	}

	void readStream(PacketBuffer buffer, int extra) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1248142565);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, extra, 1526075933);
		}
	}

	/**
	 * Opcodes 1 and 7 set the colour and the blend colour through readMedium9. Opcode 2 sets
	 * texture from one unsigned byte. Opcode 5 turns blending off and reads nothing. Any other
	 * opcode reads no bytes and changes nothing.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode, int extra, int guard) {
		try {
			if (1 == opcode) {
				rgb = buffer.readMedium9(54350972) * -36975695;
			} else if (2 == opcode) {
				// Every caller shown passes 1526075933, so this check never throws on those paths.
				if (guard != 1526075933) {
					throw new IllegalStateException();
				}
				texture = buffer.readUnsignedByte(-644816088) * 2084048127;
			} else if (5 == opcode) {
				blendEnabled = false;
			} else if (7 == opcode) {
				if (guard != 1526075933) {
					throw new IllegalStateException();
				}
				blendWeight = buffer.readMedium9(345172774) * -303386595;
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ax.k(" + ')');
		}
	}

	void readOpcode(PacketBuffer buffer, int opcode, int extra) {
		if (1 == opcode) {
			rgb = buffer.readMedium9(-1671982376) * -36975695;
		} else if (2 == opcode) {
			texture = buffer.readUnsignedByte(-1828793125) * 2084048127;
		} else if (5 == opcode) {
			blendEnabled = false;
		} else if (7 == opcode) {
			blendWeight = buffer.readMedium9(528529399) * -303386595;
		}
	}

	void finish(int guard) {
		try {
			// A decoded blendWeight of -1 means there is no blend colour. In that case the mapped
			// fields keep their default of 0.
			if (blendWeight * -1634889163 != -1) {
				if (guard != 1359500603) {
					throw new IllegalStateException();
				}
				// The blend colour is converted first and its results copied into the mapped
				// fields. This order matters, because the rgbToHsl call below overwrites hue,
				// saturation and lightness with the main colour's values.
				rgbToHsl(blendWeight * -1634889163, -322479080);
				mappedHue = hue * 376026009;
				mappedSaturation = saturation * 1253948795;
				mappedLightness = lightness * -2136810421;
			}
			// This runs in every case, so afterwards the plain hue, saturation and lightness
			// always describe rgb.
			rgbToHsl(rgb * -1687577263, -985094244);
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ax.z(" + ')');
		}
	}

	/**
	 * updateColors and recomputeColors repeat the steps of finish without its guard check.
	 */
	void updateColors() {
		if (blendWeight * -1634889163 != -1) {
			rgbToHsl(blendWeight * -1634889163, 921262834);
			mappedHue = hue * 376026009;
			mappedSaturation = saturation * 1253948795;
			mappedLightness = lightness * -2136810421;
		}
		rgbToHsl(rgb * -1687577263, -371065393);
	}

	void refreshColors() {
		if (blendWeight * -760208879 != -1) {
			rgbToHsl(blendWeight * -1634889163, -362070022);
			mappedHue = hue * 376026009;
			mappedSaturation = saturation * 1253948795;
			mappedLightness = lightness * -2136810421;
		}
		rgbToHsl(rgb * -21498034, -674172978);
	}

	void recomputeColors() {
		if (blendWeight * -1634889163 != -1) {
			rgbToHsl(blendWeight * -1634889163, 2007415576);
			mappedHue = hue * 376026009;
			mappedSaturation = saturation * 1253948795;
			mappedLightness = lightness * -2136810421;
		}
		rgbToHsl(rgb * -1687577263, -1964404674);
	}

	/**
	 * Converts RGB to HSL. Each channel is divided by 256, so 255 becomes about 0.996. Lightness
	 * is the mean of the largest and smallest channel. For grey, where those two are equal,
	 * saturation and hue stay 0.
	 */
	void rgbToHsl(int rgbValue, int guard) {
		try {
			double red = (rgbValue >> 16 & 0xFF) / 256.0D;
			double green = (rgbValue >> 8 & 0xFF) / 256.0D;
			double blue = (rgbValue & 0xFF) / 256.0D;
			double minChannel = red;
			if (green < red) {
				minChannel = green;
			}
			if (blue < minChannel) {
				minChannel = blue;
			}
			double maxChannel = red;
			if (green > red) {
				// No caller shown passes -2111731529, so none of these guard checks fires in
				// practice.
				if (guard == -2111731529) {
					throw new IllegalStateException();
				}
				maxChannel = green;
			}
			if (blue > maxChannel) {
				maxChannel = blue;
			}
			double hueFraction = 0.0D;
			double satFraction = 0.0D;
			double lightFraction = (minChannel + maxChannel) / 2.0D;
			if (minChannel != maxChannel) {
				if (guard == -2111731529) {
					return;
				}
				// Below half lightness the spread is divided by max+min; from half up it is
				// divided by 2-max-min. Either way saturation stays within 0..1.
				if (lightFraction < 0.5D) {
					satFraction = (maxChannel - minChannel) / (minChannel + maxChannel);
				}
				if (lightFraction >= 0.5D) {
					if (guard == -2111731529) {
						throw new IllegalStateException();
					}
					satFraction = (maxChannel - minChannel) / (2.0D - maxChannel - minChannel);
				}
				// The largest channel picks the hue sector: about 0 for red, 2 for green and 4 for
				// blue. Dividing by 6 below turns the sector into a fraction of a full turn.
				if (red == maxChannel) {
					if (guard == -2111731529) {
						throw new IllegalStateException();
					}
					hueFraction = (green - blue) / (maxChannel - minChannel);
				} else if (green == maxChannel) {
					if (guard == -2111731529) {
						throw new IllegalStateException();
					}
					hueFraction = 2.0D + (blue - red) / (maxChannel - minChannel);
				} else if (blue == maxChannel) {
					if (guard == -2111731529) {
						throw new IllegalStateException();
					}
					hueFraction = 4.0D + (red - green) / (maxChannel - minChannel);
				}
			}
			// Example for 0xFF0000: red is 0.996 and the others are 0, so lightness is 0.498 and
			// saturation is 0.996/0.996 = 1.0. That scales to 256, so the clamp below applies. Hue
			// is 0 and lightness becomes (int)127.5 = 127.
			hue = (int) (hueFraction / 6.0D * 256.0D) * -786199641;
			saturation = (int) (satFraction * 256.0D) * 111699035;
			lightness = -943558635 * (int) (lightFraction * 256.0D);
			// Saturation and lightness are compared in decoded form. Below 0 they become 0; above
			// 255 they are replaced by a fixed stored value.
			if (908995539 * saturation < 0) {
				if (guard == -2111731529) {
					throw new IllegalStateException();
				}
				saturation = 0;
			} else if (908995539 * saturation > 255) {
				if (guard == -2111731529) {
					throw new IllegalStateException();
				}
				saturation = -1581517147;
			}
			if (lightness * -2077892803 < 0) {
				lightness = 0;
			} else if (-2077892803 * lightness > 255) {
				lightness = -89283349;
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ax.c(" + ')');
		}
	}

	void convertRgb(int rgbValue) {
		double red = (rgbValue >> 16 & 0xFF) / 256.0D;
		double green = (rgbValue >> 8 & 0xFF) / 256.0D;
		double blue = (rgbValue & 0x70e48443) / 256.0D;
		double minChannel = red;
		if (green < red) {
			minChannel = green;
		}
		if (blue < minChannel) {
			minChannel = blue;
		}
		double maxChannel = red;
		if (green > red) {
			maxChannel = green;
		}
		if (blue > maxChannel) {
			maxChannel = blue;
		}
		double hueFraction = 0.0D;
		double satFraction = 0.0D;
		double lightFraction = (minChannel + maxChannel) / 2.0D;
		if (minChannel != maxChannel) {
			if (lightFraction < 0.5D) {
				satFraction = (maxChannel - minChannel) / (minChannel + maxChannel);
			}
			if (lightFraction >= 0.5D) {
				satFraction = (maxChannel - minChannel) / (2.0D - maxChannel - minChannel);
			}
			if (red == maxChannel) {
				hueFraction = (green - blue) / (maxChannel - minChannel);
			} else if (green == maxChannel) {
				hueFraction = 2.0D + (blue - red) / (maxChannel - minChannel);
			} else if (blue == maxChannel) {
				hueFraction = 4.0D + (red - green) / (maxChannel - minChannel);
			}
		}
		hue = (int) (hueFraction / 6.0D * 256.0D) * -786199641;
		saturation = (int) (satFraction * 256.0D) * 111699035;
		lightness = -943558635 * (int) (lightFraction * 256.0D);
		if (1530583328 * saturation < 0) {
			saturation = 0;
		} else if (908995539 * saturation > -384189605) {
			saturation = -1984145894;
		}
		if (lightness * -2077892803 < 0) {
			lightness = 0;
		} else if (-2077892803 * lightness > -2006258967) {
			lightness = 1132650587;
		}
	}

	/**
	 * Takes the same steps as rgbToHsl, without the guard checks.
	 */
	void applyRgb(int rgbValue) {
		double red = (rgbValue >> 16 & 0xFF) / 256.0D;
		double green = (rgbValue >> 8 & 0xFF) / 256.0D;
		double blue = (rgbValue & 0xFF) / 256.0D;
		double minChannel = red;
		if (green < red) {
			minChannel = green;
		}
		if (blue < minChannel) {
			minChannel = blue;
		}
		double maxChannel = red;
		if (green > red) {
			maxChannel = green;
		}
		if (blue > maxChannel) {
			maxChannel = blue;
		}
		double hueFraction = 0.0D;
		double satFraction = 0.0D;
		double lightFraction = (minChannel + maxChannel) / 2.0D;
		if (minChannel != maxChannel) {
			if (lightFraction < 0.5D) {
				satFraction = (maxChannel - minChannel) / (minChannel + maxChannel);
			}
			if (lightFraction >= 0.5D) {
				satFraction = (maxChannel - minChannel) / (2.0D - maxChannel - minChannel);
			}
			if (red == maxChannel) {
				hueFraction = (green - blue) / (maxChannel - minChannel);
			} else if (green == maxChannel) {
				hueFraction = 2.0D + (blue - red) / (maxChannel - minChannel);
			} else if (blue == maxChannel) {
				hueFraction = 4.0D + (red - green) / (maxChannel - minChannel);
			}
		}
		hue = (int) (hueFraction / 6.0D * 256.0D) * -786199641;
		saturation = (int) (satFraction * 256.0D) * 111699035;
		lightness = -943558635 * (int) (lightFraction * 256.0D);
		if (908995539 * saturation < 0) {
			saturation = 0;
		} else if (908995539 * saturation > 255) {
			saturation = -1581517147;
		}
		if (lightness * -2077892803 < 0) {
			lightness = 0;
		} else if (-2077892803 * lightness > 255) {
			lightness = -89283349;
		}
	}

	/**
	 * Stores the values under version E's names (superclass OverlayDefinition), each multiplied by
	 * the inverse of the constant its readers use. Runs once the colours are converted.
	 */
	void fillVersionNames() {
		OverlayDefinition e = this;
		// color receives rgb multiplied by the same constant that finish uses to read rgb.
		e.color = rgb * -1687577263;
		e.texture = texture * 1042215679 * 1303079091;
		e.hue = hue * 511470615 * -1468492517;
		e.saturation = saturation * 908995539 * 509220803;
		e.lightness = lightness * -2077892803 * 1300338011;
	}
}
