/**
 * Holds one definition decoded from an opcode stream and turns its frame references into model
 * copies. getDefinition and lookup fetch raw bytes for an id and feed them through readAll, which
 * hands each nonzero opcode byte to readOpcode. They then run checkDefaults and keep the instance
 * in the shared instanceCache. Every apply method takes a slot into packedTypes and resolves a
 * frame set from the high half through MapObjectDef.getModelCached; it copies the model and, when
 * that set loads, applies the frame named by the low half. So opcode 1 must have been read and the
 * slot must be below packedTypes.length.
 */
public class LocDefinition4 extends LinkedNode2 {
	/**
	 * Set only by opcode 3: count bytes plus one trailing fixed value, so opcode 3 with count 0
	 * still yields a one-element array. combineWith passes it to applyFrames, and checkDefaults
	 * and initSizes test it for null.
	 */
	int[] extraIds;
	public static ArchiveStore archive;
	/**
	 * Set by opcode 1 with the same length as packedTypes; each entry is one unsigned 16-bit
	 * value, 0 to 65535.
	 */
	public int[] modelIds;
	/**
	 * Shared by fetchModel, fetchModelB and fetchModelC and keyed by frame set id; only non-null
	 * loads are inserted.
	 */
	public static NodeCache modelCache = new NodeCache(100);
	public int scaleX;
	/**
	 * Set by opcode 12 in the same low/high layout as packedTypes and indexed by the same slot. It
	 * may be shorter than packedTypes, so readers check the slot against its length.
	 */
	int[] secondaryPacked;
	public static ArchiveStore indexStore;
	/**
	 * Set by opcode 13 from 32-bit ints; stays null if that opcode never appears.
	 */
	public int[] textureIds;
	public static final int DEFAULT_SCALE = 160;
	public int offsetX;
	/**
	 * Starts false and becomes true only when opcode 4 appears; no payload bytes follow that
	 * opcode.
	 */
	public boolean castsShadow;
	public int width;
	/**
	 * Shared by getDefinition and lookup, so both return the same instance for an id once either
	 * has loaded it.
	 */
	public static NodeCache instanceCache = new NodeCache(64);
	// Each entry holds a frame set id in the high 16 bits and a frame index in the low 16 bits.
	public int[] packedTypes;
	public int heightScale;
	public int sizeX;
	public int sizeY;
	public int offsetZ;
	static final int VERSION_MARKER = 2;
	
	public int contrast;

	/**
	 * Example: packed 0x30005 resolves frame set 3 and frame 5. When no set loads, the model is
	 * copied through copyAlternate(true) with no frame applied. Otherwise the copy flag is the
	 * negation of isFlagged for that frame, and the frame is applied to the copy.
	 */
	Model resolveTransform(Model model, int slot) {
		// A high half of 65535 makes packed negative, so the arithmetic shift below yields -1
		// rather than 65535.
		int packed = packedTypes[slot];
		FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
		int idx = packed & 0xFFFF;
		if (def == null) {
			return model.copyAlternate(true);
		} else {
			Model result = model.copyAlternate(!def.isFlagged(idx, (byte) 19));
			result.applyFrame(def, idx);
			return result;
		}
	}

	/**
	 * Reads one unsigned opcode byte at a time until a 0 byte ends the stream. The marker must be
	 * -471233269, as getDefinition and lookup pass; any other value throws only when the
	 * terminating 0 is reached, after earlier opcodes have already been applied. Every
	 * RuntimeException, including ones already wrapped by readOpcode, is rethrown through
	 * ErrorReporter.
	 */
	void readAll(Buffer buffer, int marker) {
		try {
			for (;;) {
				int code = buffer.readUnsignedByte((byte) 2);
				if (code == 0) {
					if (marker != -471233269) {
						throw new IllegalStateException();
					}
					break;
				}

				// 1762108442 is above -1462370377, so none of readOpcode's guard checks fire.
				readOpcode(buffer, code, 1762108442);
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.i(" + ')');
		}
	}

	/**
	 * Decodes one opcode's payload into fields; a repeated opcode replaces the earlier value or
	 * array. A guard at or below -1462370377 makes most branches throw, while opcodes 3, 11 and 12
	 * return partway instead. Every caller in this class passes a guard above that threshold, so
	 * these checks stay inert. Opcodes outside 1 to 13 read nothing and change nothing.
	 */
	void readOpcode(Buffer buffer, int opcode, int guard) {
		try {
			// Opcode 1 layout: an unsigned short count, then count model ids, count low halves and
			// count high halves, each an unsigned short. Example: count 1 with id 7, low 5 and
			// high 3 gives modelIds {7} and packedTypes {0x30005}.
			if (opcode == 1) {
				int size = buffer.readUnsignedShort(2045144979);
				modelIds = new int[size];
				for (int idx = 0; idx < size; idx++) {
					modelIds[idx] = buffer.readUnsignedShort(1778737743);
				}
				packedTypes = new int[size];
				for (int idx = 0; idx < size; idx++) {
					if (guard <= -1462370377) {
						throw new IllegalStateException();
					}
					packedTypes[idx] = buffer.readUnsignedShort(1477660572);
				}
				for (int idx = 0; idx < size; idx++) {
					if (guard <= -1462370377) {
						throw new IllegalStateException();
					}
					// The += adds the shifted high half onto the low half stored by the previous
					// loop, so that loop must run first.
					packedTypes[idx] += buffer.readUnsignedShort(1210962906) << 16;
				}
			} else if (2 == opcode) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				// The read value is multiplied by a fixed constant, with int overflow wrapping,
				// before it is stored. width, heightScale, scaleX, offsetX, sizeX, sizeY and
				// offsetZ follow the same pattern, so these fields hold the product, not the raw
				// value.
				contrast = buffer.readUnsignedShort(1134543298) * -450945279;
			} else if (3 == opcode) {
				if (guard <= -1462370377) {
					return;
				}
				int count = buffer.readUnsignedByte((byte) 2);
				// One slot more than count, so the fixed trailing value fits after the read bytes.
				extraIds = new int[1 + count];
				for (int idx = 0; idx < count; idx++) {
					if (guard <= -1462370377) {
						throw new IllegalStateException();
					}
					extraIds[idx] = buffer.readUnsignedByte((byte) 2);
				}
				extraIds[count] = 9999999;
			} else if (opcode == 4) {
				castsShadow = true;
			} else if (opcode == 5) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				width = buffer.readUnsignedByte((byte) 2) * 482173655;
			} else if (opcode == 6) {
				heightScale = buffer.readUnsignedShort(323479997) * 1671699905;
			} else if (opcode == 7) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				scaleX = buffer.readUnsignedShort(780687825) * 818362425;
			} else if (opcode == 8) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				offsetX = buffer.readUnsignedByte((byte) 2) * -301222321;
			} else if (opcode == 9) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				sizeX = buffer.readUnsignedByte((byte) 2) * -518504209;
			} else if (opcode == 10) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				sizeY = buffer.readUnsignedByte((byte) 2) * 1997957679;
			} else if (opcode == 11) {
				if (guard <= -1462370377) {
					return;
				}
				offsetZ = buffer.readUnsignedByte((byte) 2) * -1109501007;
			} else if (opcode == 12) {
				// Opcode 12 mirrors opcode 1 without model ids: an unsigned byte count, then count
				// low halves and count high halves.
				int count = buffer.readUnsignedByte((byte) 2);
				secondaryPacked = new int[count];
				for (int idx = 0; idx < count; idx++) {
					if (guard <= -1462370377) {
						return;
					}
					secondaryPacked[idx] = buffer.readUnsignedShort(315006242);
				}
				for (int idx = 0; idx < count; idx++) {
					if (guard <= -1462370377) {
						throw new IllegalStateException();
					}
					secondaryPacked[idx] += buffer.readUnsignedShort(1036511026) << 16;
				}
			} else if (13 == opcode) {
				if (guard <= -1462370377) {
					throw new IllegalStateException();
				}
				// An unsigned byte count followed by that many 32-bit ints; a count of 0 leaves an
				// empty, non-null array.
				int count = buffer.readUnsignedByte((byte) 2);
				textureIds = new int[count];
				for (int idx = 0; idx < count; idx++) {
					if (guard <= -1462370377) {
						throw new IllegalStateException();
					}
					textureIds[idx] = buffer.readInt(-1400426144);
				}
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.k(" + ')');
		}
	}

	/**
	 * Returns null when SpriteLoader.extractBlock reports failure for this id and index.
	 * loadSprite takes no block argument, so it relies on extractBlock having run first; these two
	 * calls must keep this order.
	 */
	public static Sprite fetchPart(ArchiveStore archive, int id, int index, int extra) {
		try {
			if (!SpriteLoader.extractBlock(archive, id, index)) {
				return null;
			}

			return ResourceDecoder.loadSprite((byte) 1);
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.i(" + ')');
		}
	}

	/**
	 * Same lookup as resolveTransform, but it copies through copy instead of copyAlternate. A
	 * guard equal to -149814809 throws when the frame set is missing; combineWith passes
	 * -135491903, which does not.
	 */
	public Model applyInverse(Model model, int slot, int guard) {
		try {
			int packed = packedTypes[slot];
			FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
			int idx = packed & 0xFFFF;
			if (def == null) {
				if (guard == -149814809) {
					throw new IllegalStateException();
				}

				return model.copy(true);
			} else {
				Model result = model.copy(!def.isFlagged(idx, (byte) 88));
				result.applyFrame(def, idx);
				return result;
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.w(" + ')');
		}
	}

	/**
	 * Example: rotation 7 gives turn 3, so rotate270 runs before the frame and rotate90 after it;
	 * turn 0 applies the frame with no rotation. A guard at or above 855091223 throws on the
	 * missing-set path, the unflagged-frame path and the turn 1 and turn 3 branches.
	 */
	Model applyRotated(Model model, int slot, int rotation, int guard) {
		try {
			int packed = packedTypes[slot];
			FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
			int idx = packed & 0xFFFF;
			if (def == null) {
				if (guard >= 855091223) {
					throw new IllegalStateException();
				}

				return model.copy(true);
			} else {
				boolean flag;
				if (!def.isFlagged(idx, (byte) 35)) {
					if (guard >= 855091223) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				Model result = model.copy(flag);
				// Rotate into the frame's orientation, apply it, then rotate back.
				int turn = rotation & 3;
				if (1 == turn) {
					if (guard >= 855091223) {
						throw new IllegalStateException();
					}

					result.rotate90();
				} else if (2 == turn) {
					result.rotate180();
				} else if (3 == turn) {
					if (guard >= 855091223) {
						throw new IllegalStateException();
					}

					result.rotate270();
				}

				result.applyFrame(def, idx);
				// Each undo step pairs with the matching step above so the pair adds up to a full
				// turn: 90 with 270, 180 with 180 and 270 with 90.
				if (turn == 1) {
					result.rotate270();
				} else if (2 == turn) {
					result.rotate180();
				} else if (3 == turn) {
					if (guard >= 855091223) {
						throw new IllegalStateException();
					}

					result.rotate90();
				}

				return result;
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.m(" + ')');
		}
	}

	/**
	 * Same steps as resolveTransform: copyAlternate(true) when no set loads, otherwise a copy with
	 * the negated flag and the frame applied.
	 */
	Model applyFlag(Model model, int slot, byte mode) {
		try {
			int packed = packedTypes[slot];
			FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
			int idx = packed & 0xFFFF;
			if (def == null) {
				return model.copyAlternate(true);
			} else {
				Model result = model.copyAlternate(!def.isFlagged(idx, (byte) 28));
				result.applyFrame(def, idx);
				return result;
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.u(" + ')');
		}
	}

	/**
	 * Applies this definition's frame at slot and other's frame at otherSlot to one copy. If this
	 * frame set is missing, it defers entirely to other.applyInverse; if only other's set is
	 * missing, only this frame is applied. When both load, applyFrames receives both frames plus
	 * this instance's extraIds, which is null unless opcode 3 was read. A guard at or above
	 * 898716814 throws on either missing-set path and whenever a frame is unflagged.
	 */
	public Model combineWith(Model model, int slot, LocDefinition4 other, int otherSlot, int guard) {
		try {
			int packed = packedTypes[slot];
			FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
			int idx = packed & 0xFFFF;
			if (null == def) {
				if (guard >= 898716814) {
					throw new IllegalStateException();
				}

				return other.applyInverse(model, otherSlot, -135491903);
			} else {
				int otherPacked = other.packedTypes[otherSlot];
				FileSetLoader otherDef = MapObjectDef.getModelCached(otherPacked >> 16);
				int otherIdx = otherPacked & 0xFFFF;
				if (null == otherDef) {
					if (guard >= 898716814) {
						throw new IllegalStateException();
					}

					boolean flag;
					if (!def.isFlagged(idx, (byte) 51)) {
						if (guard >= 898716814) {
							throw new IllegalStateException();
						}

						flag = true;
					} else {
						flag = false;
					}

					Model result = model.copy(flag);
					result.applyFrame(def, idx);
					return result;
				} else {
					boolean flagA;
					if (!def.isFlagged(idx, (byte) 2)) {
						if (guard >= 898716814) {
							throw new IllegalStateException();
						}

						flagA = true;
					} else {
						flagA = false;
					}
					
					boolean flagB;
					if (!otherDef.isFlagged(otherIdx, (byte) 70)) {
						if (guard >= 898716814) {
							throw new IllegalStateException();
						}

						flagB = true;
					} else {
						flagB = false;
					}
					
					// The copy flag is true only when neither frame is flagged.
					Model result = model.copy(flagA & flagB);
					result.applyFrames(def, idx, otherDef, otherIdx, extraIds);
					return result;
				}
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.j(" + ')');
		}
	}

	/**
	 * Applies the primary frame and, when secondaryPacked has a loadable entry for the same slot,
	 * applies a second frame after it. Otherwise it falls back to the primary frame alone. A mode
	 * of 4 or more throws as soon as secondaryPacked is non-null or a frame is unflagged; only
	 * lower modes complete those paths.
	 */
	public Model applySecondary(Model model, int slot, byte mode) {
		try {
			int packed = packedTypes[slot];
			FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
			int idx = packed & 0xFFFF;
			if (def == null) {
				return model.copy(true);
			} else {
				FileSetLoader secondDef = null;
				int secondIdx = 0;
				if (secondaryPacked != null) {
					if (mode >= 4) {
						throw new IllegalStateException();
					}

					if (slot < secondaryPacked.length) {
						int secondPacked = secondaryPacked[slot];
						secondDef = MapObjectDef.getModelCached(secondPacked >> 16);
						secondIdx = secondPacked & 0xFFFF;
					}
				}

				if (secondDef != null) {
					if (mode >= 4) {
						throw new IllegalStateException();
					}

					// A low half of 65535 means no second frame even when its set loads. For
					// example, packed 0x2FFFF falls through to the single-frame path below.
					if (secondIdx != 65535) {
						boolean flagA;
						if (!def.isFlagged(idx, (byte) 78)) {
							if (mode >= 4) {
								throw new IllegalStateException();
							}

							flagA = true;
						} else {
							flagA = false;
						}

						boolean flagB;
						if (!secondDef.isFlagged(secondIdx, (byte) 34)) {
							if (mode >= 4) {
								throw new IllegalStateException();
							}

							flagB = true;
						} else {
							flagB = false;
						}

						Model result = model.copy(flagA & flagB);
						result.applyFrame(def, idx);
						result.applyFrame(secondDef, secondIdx);
						return result;
					}
				}

				boolean flag;
				if (!def.isFlagged(idx, (byte) 86)) {
					if (mode >= 4) {
						throw new IllegalStateException();
					}

					flag = true;
				} else {
					flag = false;
				}

				Model result = model.copy(flag);
				result.applyFrame(def, idx);
				return result;
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.o(" + ')');
		}
	}

	/**
	 * Returns the cached frame set or loads it from MapObjectDef.indexArchive and baseArchive. A
	 * null load is not cached, so a failing id is retried on every call.
	 */
	static FileSetLoader fetchModel(int id) {
		FileSetLoader cached = (FileSetLoader) modelCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			FileSetLoader loaded = FileSetLoader.create(MapObjectDef.indexArchive, MapObjectDef.baseArchive, id, false);
			if (loaded != null) {
				modelCache.insert(loaded, id);
			}

			return loaded;
		}
	}

	/**
	 * Returns the cached instance or builds one: bytes from readRaw with 12 and id are decoded by
	 * readAll when present, then checkDefaults runs. When readRaw returns null, the instance keeps
	 * its constructor values and is still cached, so later calls return it without retrying.
	 */
	public static LocDefinition4 getDefinition(int id) {
		LocDefinition4 cached = (LocDefinition4) instanceCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = MapObjectDef.archive.readRaw(12, id, (byte) 0);
			LocDefinition4 def = new LocDefinition4();
			if (null != data) {
				def.readAll(new Buffer(data), -471233269);
			}

			// 2090745106 is above 1575193183, so checkDefaults' guard checks never throw here.
			def.checkDefaults(2090745106);
			instanceCache.insert(def, id);
			return def;
		}
	}

	/**
	 * These starting values remain for any field whose opcode never appears, and checkDefaults
	 * later tests sizeX and sizeY. Array fields start null.
	 */
	LocDefinition4() {
		try {
			scaleX = -818362425;
			sizeX = 518504209;
			sizeY = -1997957679;
			heightScale = -1671699905;
			contrast = 450945279;
			castsShadow = false;
			width = -1884099021;
			offsetX = 243761293;
			offsetZ = 2075965282;
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.<init>(" + ')');
		}
	}

	/**
	 * Same loop as readAll without the marker check or wrapping; -1345533157 is above readOpcode's
	 * threshold, so no guard check fires.
	 */
	void readUntilEnd(Buffer buffer) {
		for (;;) {
			int code = buffer.readUnsignedByte((byte) 2);
			if (code == 0) {
				return;
			}

			readOpcode(buffer, code, -1345533157);
		}
	}

	/**
	 * Same loop as readUntilEnd with guard 666887320, which also leaves readOpcode's checks inert.
	 */
	void readTerminated(Buffer buffer) {
		for (;;) {
			int code = buffer.readUnsignedByte((byte) 2);
			if (code == 0) {
				return;
			}

			readOpcode(buffer, code, 666887320);
		}
	}

	/**
	 * Decodes the same opcodes with the same byte layout and multipliers as readOpcode, but
	 * without guard checks or exception wrapping.
	 */
	void readOpcodeOnce(Buffer buffer, int opcode) {
		if (opcode == 1) {
			int size = buffer.readUnsignedShort(487688359);
			modelIds = new int[size];
			for (int idx = 0; idx < size; idx++) {
				modelIds[idx] = buffer.readUnsignedShort(349523792);
			}
			packedTypes = new int[size];
			for (int idx = 0; idx < size; idx++) {
				packedTypes[idx] = buffer.readUnsignedShort(2115791333);
			}
			for (int idx = 0; idx < size; idx++) {
				packedTypes[idx] += buffer.readUnsignedShort(1090993438) << 16;
			}
		} else if (2 == opcode) {
			contrast = buffer.readUnsignedShort(-238694121) * -450945279;
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte((byte) 2);
			extraIds = new int[1 + count];
			for (int idx = 0; idx < count; idx++) {
				extraIds[idx] = buffer.readUnsignedByte((byte) 2);
			}
			extraIds[count] = 9999999;
		} else if (opcode == 4) {
			castsShadow = true;
		} else if (opcode == 5) {
			width = buffer.readUnsignedByte((byte) 2) * 482173655;
		} else if (opcode == 6) {
			heightScale = buffer.readUnsignedShort(-105238250) * 1671699905;
		} else if (opcode == 7) {
			scaleX = buffer.readUnsignedShort(1284900213) * 818362425;
		} else if (opcode == 8) {
			offsetX = buffer.readUnsignedByte((byte) 2) * -301222321;
		} else if (opcode == 9) {
			sizeX = buffer.readUnsignedByte((byte) 2) * -518504209;
		} else if (opcode == 10) {
			sizeY = buffer.readUnsignedByte((byte) 2) * 1997957679;
		} else if (opcode == 11) {
			offsetZ = buffer.readUnsignedByte((byte) 2) * -1109501007;
		} else if (opcode == 12) {
			int count = buffer.readUnsignedByte((byte) 2);
			secondaryPacked = new int[count];
			for (int idx = 0; idx < count; idx++) {
				secondaryPacked[idx] = buffer.readUnsignedShort(153172757);
			}
			for (int idx = 0; idx < count; idx++) {
				secondaryPacked[idx] += buffer.readUnsignedShort(1300703142) << 16;
			}
		} else if (13 == opcode) {
			int count = buffer.readUnsignedByte((byte) 2);
			textureIds = new int[count];
			for (int idx = 0; idx < count; idx++) {
				textureIds[idx] = buffer.readInt(-1400426144);
			}
		}
	}

	/**
	 * Same steps as resolveTransform, using copyAlternate with the negated flag.
	 */
	Model applyColor(Model model, int slot) {
		int packed = packedTypes[slot];
		FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
		int idx = packed & 0xFFFF;
		if (def == null) {
			return model.copyAlternate(true);
		} else {
			Model result = model.copyAlternate(!def.isFlagged(idx, (byte) 32));
			result.applyFrame(def, idx);
			return result;
		}
	}

	/**
	 * When sizeX times 2083870606 equals -1, sizeX is set to a fixed value if extraIds exists and
	 * to 0 otherwise. sizeY follows the same rule with its own multiplier and value. A field that
	 * fails its test is left unchanged.
	 */
	void initSizes() {
		if (sizeX * 2083870606 == -1) {
			if (extraIds != null) {
				sizeX = -893335891;
			} else {
				sizeX = 0;
			}
		}

		if (-1 == sizeY * 836753376) {
			if (null != extraIds) {
				sizeY = 716983943;
			} else {
				sizeY = 0;
			}
		}
	}

	/**
	 * Same rule as initSizes with other multipliers and values. Its sizeX test and value match
	 * checkDefaults, while its sizeY multiplier and value differ from it.
	 */
	void initSizesRetry() {
		if (sizeX * 606793231 == -1) {
			if (extraIds != null) {
				sizeX = -1037008418;
			} else {
				sizeX = 0;
			}
		}

		if (-1 == sizeY * 1295172256) {
			if (null != extraIds) {
				sizeY = -1827406078;
			} else {
				sizeY = 0;
			}
		}
	}

	/**
	 * Unguarded form of applyInverse: copy(true) when no set loads, otherwise a copy with the
	 * negated flag and the frame applied.
	 */
	public Model applyNoFlag(Model model, int slot) {
		int packed = packedTypes[slot];
		FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
		int idx = packed & 0xFFFF;
		if (def == null) {
			return model.copy(true);
		} else {
			Model result = model.copy(!def.isFlagged(idx, (byte) 125));
			result.applyFrame(def, idx);
			return result;
		}
	}

	/**
	 * Unguarded form of applyRotated with the same quarter-turn pairing. The & 3 mask maps any int
	 * to 0 to 3, so rotation -1 gives turn 3.
	 */
	Model applyRotation(Model model, int slot, int rotation) {
		int packed = packedTypes[slot];
		FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
		int idx = packed & 0xFFFF;
		if (def == null) {
			return model.copy(true);
		} else {
			Model result = model.copy(!def.isFlagged(idx, (byte) 92));
			int turn = rotation & 3;
			if (1 == turn) {
				result.rotate90();
			} else if (2 == turn) {
				result.rotate180();
			} else if (3 == turn) {
				result.rotate270();
			}

			result.applyFrame(def, idx);
			if (turn == 1) {
				result.rotate270();
			} else if (2 == turn) {
				result.rotate180();
			} else if (3 == turn) {
				result.rotate90();
			}

			return result;
		}
	}

	/**
	 * Same lookup as fetchModel, sharing modelCache.
	 */
	static FileSetLoader fetchModelB(int id) {
		FileSetLoader cached = (FileSetLoader) modelCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			FileSetLoader loaded = FileSetLoader.create(MapObjectDef.indexArchive, MapObjectDef.baseArchive, id, false);
			if (loaded != null) {
				modelCache.insert(loaded, id);
			}

			return loaded;
		}
	}

	/**
	 * Same layout as readOpcodeOnce, but heightScale, scaleX and sizeY are multiplied by different
	 * constants, so the same bytes store different values in those three fields.
	 */
	void readOpcodeAlt(Buffer buffer, int opcode) {
		if (opcode == 1) {
			int size = buffer.readUnsignedShort(503995206);
			modelIds = new int[size];
			for (int idx = 0; idx < size; idx++) {
				modelIds[idx] = buffer.readUnsignedShort(1620915865);
			}
			packedTypes = new int[size];
			for (int idx = 0; idx < size; idx++) {
				packedTypes[idx] = buffer.readUnsignedShort(41439003);
			}
			for (int idx = 0; idx < size; idx++) {
				packedTypes[idx] += buffer.readUnsignedShort(-285788255) << 16;
			}
		} else if (2 == opcode) {
			contrast = buffer.readUnsignedShort(1298140223) * -450945279;
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte((byte) 2);
			extraIds = new int[1 + count];
			for (int idx = 0; idx < count; idx++) {
				extraIds[idx] = buffer.readUnsignedByte((byte) 2);
			}
			extraIds[count] = 9999999;
		} else if (opcode == 4) {
			castsShadow = true;
		} else if (opcode == 5) {
			width = buffer.readUnsignedByte((byte) 2) * 482173655;
		} else if (opcode == 6) {
			heightScale = buffer.readUnsignedShort(-57761681) * -1310701861;
		} else if (opcode == 7) {
			scaleX = buffer.readUnsignedShort(1160809916) * -1168608217;
		} else if (opcode == 8) {
			offsetX = buffer.readUnsignedByte((byte) 2) * -301222321;
		} else if (opcode == 9) {
			sizeX = buffer.readUnsignedByte((byte) 2) * -518504209;
		} else if (opcode == 10) {
			sizeY = buffer.readUnsignedByte((byte) 2) * -1168977485;
		} else if (opcode == 11) {
			offsetZ = buffer.readUnsignedByte((byte) 2) * -1109501007;
		} else if (opcode == 12) {
			int count = buffer.readUnsignedByte((byte) 2);
			secondaryPacked = new int[count];
			for (int idx = 0; idx < count; idx++) {
				secondaryPacked[idx] = buffer.readUnsignedShort(1104583234);
			}
			for (int idx = 0; idx < count; idx++) {
				secondaryPacked[idx] += buffer.readUnsignedShort(857638080) << 16;
			}
		} else if (13 == opcode) {
			int count = buffer.readUnsignedByte((byte) 2);
			textureIds = new int[count];
			for (int idx = 0; idx < count; idx++) {
				textureIds[idx] = buffer.readInt(-1400426144);
			}
		}
	}

	/**
	 * A sizeX or sizeY that passes its -1 test is replaced: with a fixed value when extraIds was
	 * set by opcode 3, with 0 otherwise. A guard at or below 1575193183 throws whenever either
	 * test matches. getDefinition and lookup both pass guards above that threshold.
	 */
	void checkDefaults(int guard) {
		try {
			if (sizeX * 606793231 == -1) {
				if (guard <= 1575193183) {
					throw new IllegalStateException();
				}

				if (extraIds != null) {
					if (guard <= 1575193183) {
						return;
					}

					sizeX = -1037008418;
				} else {
					sizeX = 0;
				}
			}

			if (-1 == sizeY * 422386895) {
				if (guard <= 1575193183) {
					throw new IllegalStateException();
				}

				if (null != extraIds) {
					if (guard <= 1575193183) {
						throw new IllegalStateException();
					}

					sizeY = -299051938;
				} else {
					sizeY = 0;
				}
			}
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.e(" + ')');
		}
	}

	/**
	 * Unguarded form of applySecondary with the same order: the primary frame, then a second frame
	 * from secondaryPacked when its set loads and its low half is not 65535.
	 */
	public Model applyPaired(Model model, int slot) {
		int packed = packedTypes[slot];
		FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
		int idx = packed & 0xFFFF;
		if (def == null) {
			return model.copy(true);
		} else {
			FileSetLoader secondDef = null;
			int secondIdx = 0;
			if (secondaryPacked != null && slot < secondaryPacked.length) {
				int secondPacked = secondaryPacked[slot];
				secondDef = MapObjectDef.getModelCached(secondPacked >> 16);
				secondIdx = secondPacked & 0xFFFF;
			}

			if (secondDef != null && secondIdx != 65535) {
				// The non-short-circuit & runs both isFlagged calls; the copy flag is true only
				// when neither frame is flagged.
				Model result = model.copy(!def.isFlagged(idx, (byte) 31) & !secondDef.isFlagged(secondIdx, (byte) 57));
				result.applyFrame(def, idx);
				result.applyFrame(secondDef, secondIdx);
				return result;
			} else {
				Model result = model.copy(!def.isFlagged(idx, (byte) 60));
				result.applyFrame(def, idx);
				return result;
			}
		}
	}

	/**
	 * Same lookup as fetchModel, sharing modelCache.
	 */
	static FileSetLoader fetchModelC(int id) {
		FileSetLoader cached = (FileSetLoader) modelCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			FileSetLoader loaded = FileSetLoader.create(MapObjectDef.indexArchive, MapObjectDef.baseArchive, id, false);
			if (loaded != null) {
				modelCache.insert(loaded, id);
			}

			return loaded;
		}
	}

	/**
	 * Identical to getDefinition except for the guard passed to checkDefaults, 1662332721, which
	 * is also above the threshold.
	 */
	public static LocDefinition4 lookup(int id) {
		LocDefinition4 cached = (LocDefinition4) instanceCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			byte[] data = MapObjectDef.archive.readRaw(12, id, (byte) 0);
			LocDefinition4 def = new LocDefinition4();
			if (null != data) {
				def.readAll(new Buffer(data), -471233269);
			}

			def.checkDefaults(1662332721);
			instanceCache.insert(def, id);
			return def;
		}
	}

	/**
	 * Joins a scheme, the host, a fixed domain and a language path segment built from
	 * client.language times 63963065. secure chooses https over http. client.buildType times
	 * 25867791 selects the host: 1, 2, 3 and 5 append a fixed suffix, 4 replaces the host with
	 * "local", and any other value keeps it unchanged. A guard at or below -1207713477 throws for
	 * secure requests and for those five build values.
	 */
	static String buildServerUrl(String host, boolean secure, int guard) {
		try {
			String prefix;
			if (secure) {
				if (guard <= -1207713477) {
					throw new IllegalStateException();
				}

				prefix = "https://";
			} else {
				prefix = "http://";
			}

			String scheme = prefix;
			// The build type selects a suffixed host, or a local one.
			if (25867791 * client.buildType == 1) {
				if (guard <= -1207713477) {
					throw new IllegalStateException();
				}

				host += "-wtrc";
			} else if (25867791 * client.buildType == 2) {
				if (guard <= -1207713477) {
					throw new IllegalStateException();
				}

				host += "-wtqa";
			} else if (client.buildType * 25867791 == 3) {
				if (guard <= -1207713477) {
					throw new IllegalStateException();
				}

				host += "-wtwip";
			} else if (5 == 25867791 * client.buildType) {
				if (guard <= -1207713477) {
					throw new IllegalStateException();
				}

				host += "-wti";
			} else if (4 == 25867791 * client.buildType) {
				if (guard <= -1207713477) {
					throw new IllegalStateException();
				}

				host = "local";
			}

			return scheme + host + "." + "gameserver.example" + "/l=" + 63963065 * client.language + "/";
		} catch (RuntimeException e1) {
			throw ErrorReporter.wrapException(e1, "ax.dm(" + ')');
		}
	}

	/**
	 * Same steps as applyColor, including the same isFlagged argument.
	 */
	Model applyAmbient(Model model, int slot) {
		int packed = packedTypes[slot];
		FileSetLoader def = MapObjectDef.getModelCached(packed >> 16);
		int idx = packed & 0xFFFF;
		if (def == null) {
			return model.copyAlternate(true);
		} else {
			Model result = model.copyAlternate(!def.isFlagged(idx, (byte) 32));
			result.applyFrame(def, idx);
			return result;
		}
	}

}
