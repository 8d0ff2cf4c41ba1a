/**
 * Decodes a config definition that holds one int value, and caches definitions by id. get looks
 * the id up in a 64-entry LruCache. On a miss it reads file id of group 5 from the static
 * sceneHandler, decodes it and caches the result, so a handler must be set before the first miss.
 * Decoding reads opcode bytes until a 0, and readOpcode stores the unsigned short after opcode 2
 * into value, multiplied by a constant. The other statics set archive fields, test a flag bit and
 * place the menu box.
 */
public class ConfigDecoder extends ChainedNode {

	public static LruCache cache = new LruCache(64);
	public int value = 0;
	public static ArchiveStore sceneHandler;
	static final int MAX_ENTRY_KEY = -306674912;
	static final int SHIFT_ONE = 1;
	static final int MAX_TOOLTIP_WIDTH = 128;

	void readZoomLevel(PacketBuffer buffer, int opcode) {
		// The decode loops in this class dispatch to readOpcode. This method and the other read
		// variants differ from it only in the scaling constant.
		if (2 == opcode) {
			this.value = buffer.readUnsignedShort(488996743) * -610344434;
		}

	}

	public void readPackets(PacketBuffer buffer, int guard) {
		try {
			while (true) {
				// Opcode 0 ends the stream, and any other opcode goes to readOpcode, where only 2
				// consumes bytes. For example, bytes 02 00 05 00 set value to 5 * -1617799365 and
				// stop. A guard other than 664763857 throws at the terminator.
				int opcode = buffer.readUnsignedByte(-921294905);
				if (0 == opcode) {
					if(guard != 664763857) {
						throw new IllegalStateException();
					}

					return;
				}

				this.readOpcode(buffer, opcode, -1307599615);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ad.j(" + ')');
		}
	}

	public static void setSceneHandler(ArchiveStore handler) {
		// Both setters write the same static that get reads on a cache miss.
		ConfigDecoder.sceneHandler = handler;
	}

	public static void setSceneHandlerAlt(ArchiveStore handler) {
		ConfigDecoder.sceneHandler = handler;
	}

	public void decodeStream(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-244844392);
			if (0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, -1307599615);
		}
	}

	public static void setCameraTargets(ArchiveStore source, ArchiveStore target, boolean enabled, int unused) {
		try {
			// Sets ItemDefinition's archive and modelArchive and WorldFlags.members; the last
			// argument is ignored.
			ItemDefinition.archive = source;
			ItemDefinition.modelArchive = target;
			WorldFlags.members = enabled;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ad.g(" + ')');
		}
	}

	void readScrollOffset(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.value = buffer.readUnsignedShort(6803577) * 66333319;
		}

	}

	void readAlpha(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.value = buffer.readUnsignedShort(1896569838) * 66333319;
		}

	}

	void readOpcode(PacketBuffer buffer, int opcode, int guard) {
		try {
			if (2 == opcode) {
				if(guard != -1307599615) {
					throw new IllegalStateException();
				}

				// A guard other than -1307599615 throws before the read. Opcodes other than 2
				// leave both value and the buffer position unchanged.
				this.value = buffer.readUnsignedShort(2055911515) * -1617799365;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ad.z(" + ')');
		}
	}

	void readBrightness(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.value = buffer.readUnsignedShort(1533493419) * 66333319;
		}

	}

	public void decodeAll(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-2031336320);
			if (0 == opcode) {
				return;
			}

			this.readOpcode(buffer, opcode, -1307599615);
		}
	}

	void readVolume(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.value = buffer.readUnsignedShort(1312011338) * 66333319;
		}

	}

	// Sizes the menu to its widest option and keeps it inside the 765x503 frame.
	static final void layoutTooltip(int x, int y, int guard) {
		try {
			// Width starts at the header text and grows to the widest row. A row with a non-empty
			// target is measured as action, joiner and target together.
			int width = ScriptState.cachedScene.getTextWidth(TextConstants.headerText);

			for (int row = 0; row < client.menuOptionCount * 1474678787; ++row) {
				if(guard == -1870383078) {
					return;
				}

				ClipRaster font = ScriptState.cachedScene;
				String text;
				if (client.menuTargets[row].length() > 0) {
					if(guard == -1870383078) {
						throw new IllegalStateException();
					}

					text = client.menuActions[row] + Strings.joiner + client.menuTargets[row];
				} else {
					text = client.menuActions[row];
				}

				int textWidth = font.getTextWidth(text);
				if (textWidth > width) {
					if(guard == -1870383078) {
						throw new IllegalStateException();
					}

					width = textWidth;
				}
			}

			width += 8;
			int height = 22 + client.menuOptionCount * 645345325;
			// The box is centred on x, then moved left so it ends at 765, then clamped to 0, so a
			// box wider than 765 starts at 0. For example, width 200 at x 700 gives left 600, and
			// since 600+200 exceeds 765 it becomes 565.
			int left = x - width / 2;
			if (left + width > 765) {
				if(guard == -1870383078) {
					throw new IllegalStateException();
				}

				left = 765 - width;
			}

			if (left < 0) {
				left = 0;
			}

			// The top starts at y, is moved up so the box ends at 503, then is clamped to 0.
			int top = y;
			if (y + height > 503) {
				if(guard == -1870383078) {
					throw new IllegalStateException();
				}

				top = 503 - height;
			}

			if (top < 0) {
				if(guard == -1870383078) {
					throw new IllegalStateException();
				}

				top = 0;
			}

			// The results are stored, scaled, in statics of other classes. A guard of -1870383078
			// has already returned or thrown before this point.
			client.menuOpen = true;
			WorldState.menuX = 224398537 * left;
			CacheRegistry.pendingCount = -1289433507 * top;
			LoginPanel.menuWidth = width * 600795403;
			ObjectState.menuHeight = -393897250 + 754759785 * client.menuOptionCount;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ad.bc(" + ')');
		}
	}

	void readTimeout(PacketBuffer buffer, int opcode) {
		if (2 == opcode) {
			this.value = buffer.readUnsignedShort(311688213) * -652276053;
		}

	}

	public static boolean isFlagSet(int flags, int unused) {
		try {
			// Tests bit 0 only, so 5 gives true and 4 gives false.
			return (flags & 1) != 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ad.g(" + ')');
		}
	}

	/**
	 * Cached inventory definition (config group 5); its size is read as value * -2114950669. A
	 * missing file still gives a cached definition of size 0.
	 */
	public static ConfigDecoder get(int id) {
		ConfigDecoder definition = (ConfigDecoder) cache.get(id);
		if (definition != null) {
			return definition;
		}
		byte[] data = sceneHandler.getFile(5, id, 0);
		definition = new ConfigDecoder();
		if (data != null) {
			// 664763857 is the guard value readPackets accepts at the terminator.
			definition.readPackets(new PacketBuffer(data), 664763857);
		}
		cache.put(definition, id);
		return definition;
	}
}
