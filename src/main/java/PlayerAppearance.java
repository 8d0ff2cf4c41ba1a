/**
 * Holds one character's look, stored as twelve equipment entries, five body-style colour indices
 * and a gender, and turns it into cached 3D models. The setters (initLook, setLookData, the gender
 * switches and the cycle methods) change equipment or bodyStyles and then run updateHash.
 * updateHash recomputes the look key and evicts the old model from the cache that all instances
 * share. The buildWithOverlays methods use that key to fetch a model, or to assemble, recolour and
 * light one from kit and location parts. While parts load they fall back to the last model built,
 * and they then apply up to two animations. When ownerIndex reads as anything but -1, model
 * building and the look keys use an NPC definition instead, and the write methods serialise
 * gender, the seven selectable part slots and the body styles into a Buffer.
 */
public class PlayerAppearance {

	/**
	 * Stored multiplied by 1152861507 and read back multiplied by -649433237. A read value of -1
	 * marks a look built from this object's own equipment and bodyStyles; any other value selects
	 * the NPC whose definition supplies the model and the look key.
	 */
	int ownerIndex;

	/**
	 * Five style indices, one per recolourable body area; entry i indexes
	 * AppearanceColors.colorReplacements[i] and textureToReplace[i], and is written out as one
	 * byte.
	 */
	int[] bodyStyles;

	public boolean female;

	/**
	 * Static, so every instance shares it; keyed by the look hash plus any hand-item offsets, so
	 * two characters that look alike reuse one lit model.
	 */
	static ModelCache modelCache = new ModelCache(260);

	// Entries from 256 are kit ids offset by 256, entries from 512 are object ids offset by 512
	int[] equipment;

	long cacheKey;

	/**
	 * Source colours swapped per body area: the colour in entry i becomes
	 * colorReplacements[i][bodyStyles[i]].
	 */
	public static short[] colorToReplace = new short[5];

	/**
	 * Replacement tables for the second recolour pass; as created here every inner array is empty,
	 * so that pass is skipped until other code fills them.
	 */
	public static short[][] textureToReplace = new short[5][0];

	/**
	 * Compact key of the whole look, rebuilt by updateHash after each change and used as the model
	 * cache key.
	 */
	long hash;

	/**
	 * Maps the seven selectable part slots 0 to 6 to positions in equipment; for example slot 0
	 * lives at equipment[8] and slot 1 at equipment[11].
	 */
	static final int[] equipSlotMap;

	static final int PARTS_COUNT = 13;

	static {
		modelCache = new ModelCache(260);
		equipSlotMap = new int[] { 8, 11, 4, 6, 9, 7, 10 };
	}

	/**
	 * When equipment is null, builds a default outfit: for each of the seven part slots it takes
	 * the lowest kit id that exists and is selectable, and whose scale value equals the slot (plus
	 * 7 for female). It stores that id plus 256 at equipSlotMap[slot]. Slots with no match, and
	 * equipment positions not in equipSlotMap, stay 0. The passed arrays are kept by reference.
	 * guard must exceed 1103, and each caller in this class passes a larger value.
	 */
	public void initLook(int[] equipment, int[] bodyStyles, boolean female,
			int ownerIndex, short guard) {
		try {
			if (equipment == null) {
				if (guard <= 1103)
					throw new IllegalStateException();
				equipment = new int[12];
				// The labelled continue moves on once the first matching kit is placed, so higher
				// ids for the same slot are never considered.
				nextSlot: for (int slot = 0; slot < 7; slot++) {
					if (guard <= 1103)
						throw new IllegalStateException();
					for (int entryId = 0; entryId < KitDefinition.count * 1154729835; entryId++) {
						if (guard <= 1103)
							throw new IllegalStateException();
						KitDefinition entry = KitLoader.getKit(entryId, -798902002);
						if (entry != null && !entry.notSelectable) {
							int partSlot = slot;
							if (female) {
								if (guard <= 1103)
									return;
								partSlot += 7;
							}
							// Example: a female look filling slot 2 needs a kit whose scale value
							// reads as 9.
							if (partSlot == -1710622593 * entry.scale) {
								if (guard <= 1103)
									return;
								equipment[equipSlotMap[slot]] = entryId + 256;
								continue nextSlot;
							}
						}
					}
				}
			}

			// Assigned only after the defaults are filled, so the hash below sees the final
			// arrays.
			this.equipment = equipment;
			this.bodyStyles = bodyStyles;
			this.female = female;
			this.ownerIndex = ownerIndex * 1152861507;
			// Must follow the assignments, because updateHash reads equipment, bodyStyles and
			// female.
			this.updateHash((byte) -14);
		} catch (RuntimeException e) {
			// Rethrows any failure wrapped with a short tag naming this method, as the other try
			// blocks here do.
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.l(").append(')').toString());
		}
	}

	/**
	 * Steps part slot 0 to 6 to the previous or next selectable kit for the same slot, wrapping
	 * around the kit id range, then refreshes the hash. Slot 1 is left alone for female looks, and
	 * an empty entry (0) is not changed. guard must be 671611771, or an IllegalStateException is
	 * thrown.
	 */
	public void cycleEquipSlot(int slot, boolean forward, int guard) {
		try {
			if (1 == slot) {
				if (guard != 671611771)
					throw new IllegalStateException();
				if (female)
					return;
			}
			int itemSlotIndex = equipSlotMap[slot];
			int itemId = equipment[itemSlotIndex];
			if (0 == itemId) {
				if (guard != 671611771)
					throw new IllegalStateException();
				return;
			}
			// Strip the 256 offset to get the kit id the search starts from.
			itemId -= 256;

			// The loop exits only when it assigns a match. If the current kit fits the slot, the
			// search reaches it at the latest after wrapping all the way round.
			while (true) {
				if (!forward) {
					if (guard != 671611771)
						throw new IllegalStateException();
					if (--itemId < 0) {
						if (guard != 671611771)
							return;
						// Wrap from below 0 to the last kit id; with 40 kits, stepping back from 0
						// gives 39.
						itemId = KitDefinition.count * 1154729835 - 1;
					}
				} else if (++itemId >= KitDefinition.count * 1154729835) {
					itemId = 0;
				}

				KitDefinition entry = KitLoader.getKit(itemId, 1559529472);
				if (entry != null) {
					if (guard != 671611771)
						throw new IllegalStateException();
					if (!entry.notSelectable) {
						if (guard != 671611771)
							throw new IllegalStateException();
						int partSlot = slot;
						if (female) {
							if (guard != 671611771)
								throw new IllegalStateException();
							partSlot += 7;
						}
						// Example: a male look cycling slot 2 from kit 10 (stored 266 at
						// equipment[4]) tries 11, 12 and so on; if kit 15 has scale value 2,
						// equipment[4] becomes 271.
						if (entry.scale * -1710622593 == partSlot) {
							if (guard != 671611771)
								return;
							// Re-add the offset so the entry still falls in the kit range 256 to
							// 511.
							equipment[itemSlotIndex] = itemId + 256;
							updateHash((byte) -72);
							return;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.y(").append(')').toString());
		}
	}

	/**
	 * For a player look, packs equipment[0], [8], [11] and [1] and bodyStyles[0] and [4] into one
	 * int by shifts. The fields are not masked, so values wider than five bits spill into their
	 * neighbours. Example: everything zero except bodyStyles[0] = 2 gives 2 << 25 = 67108864. For
	 * an NPC look the result is 305419896 plus that NPC's cacheKey times two constants.
	 */
	public int getHashCode() {
		return -1 == ownerIndex * -649433237 ? (equipment[0] << 15)
				+ (bodyStyles[0] << 25) + (bodyStyles[4] << 20)
				+ (equipment[8] << 10) + (equipment[11] << 5) + equipment[1]
				: 305419896 + NpcLoader.getNpc(ownerIndex * -649433237, (byte) 4).cacheKey * -948022345
						* -1779025391;
	}

	/**
	 * Does nothing when the gender is unchanged; otherwise initLook rebuilds the default kits for
	 * the new gender, keeps bodyStyles and resets the look to a player one (owner -1). On the
	 * unchanged path guard must be 1.
	 */
	public void setGender(boolean female, byte guard) {
		try {
			if (this.female == female) {
				if (guard != 1)
					throw new IllegalStateException();
				return;
			}

			initLook(null, bodyStyles, female, -1, (short) 2353);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.j(").append(')').toString());
		}
	}

	/** The chat-head model key (see getHashCode), under the name version B's script opcodes call. */
	public int getDefinitionId(int guard) {
		return this.getHashCode();
	}

	/**
	 * Same player packing as getHashCode; only the final multiplier on the NPC branch differs, so
	 * the NPC results of these variants differ too.
	 */
	public int getLookHash() {
		return -1 == ownerIndex * -649433237 ? (equipment[0] << 15)
				+ (bodyStyles[0] << 25) + (bodyStyles[4] << 20)
				+ (equipment[8] << 10) + (equipment[11] << 5) + equipment[1]
				: 305419896
						+ NpcLoader.getNpc(ownerIndex * -649433237, (byte) 4).cacheKey * -948022345
						* 2072508285;
	}

	/**
	 * Rebuilds hash from every equipment entry, the five body styles and the gender, then evicts
	 * the previous look's model from the shared cache if the key changed. Each caller in this
	 * class passes a guard below 2, so the guard checks do not fire.
	 */
	void updateHash(byte guard) {
		try {
			long previousHash = -8083680066161289197L * hash;
			// Slots 5 and 9 are swapped while the hash is computed
			int slot5 = equipment[5];
			int slot9 = equipment[9];
			equipment[5] = slot9;
			equipment[9] = slot5;
			// Start from zero; the value read back from hash is shifted left before each addition,
			// so earlier parts move to higher bits.
			hash = 0L;
			int index;
			int item;
			for (index = 0; index < 12; ++index) {
				if (guard >= 2)
					return;
				item = equipment[index];
				// Each of the 12 equipment positions adds 4 bits of shift. Kit ids (entry minus
				// 256) are added unmasked, and entries below 256 add nothing but still shift.
				hash = -934532697266015717L * (-8083680066161289197L * hash << 4);
				if (item >= 256) {
					if (guard >= 2)
						throw new IllegalStateException();
					hash += -934532697266015717L * (equipment[index] - 256);
				}
			}

			// Extra mixes of the first two positions into the low bits; for equipment[0] = 256 +
			// 100 this adds 100 >> 4 = 6.
			if (equipment[0] >= 256) {
				if (guard >= 2)
					throw new IllegalStateException();
				hash += -934532697266015717L * (equipment[0] - 256 >> 4);
			}
			if (equipment[1] >= 256) {
				if (guard >= 2)
					throw new IllegalStateException();
				hash += -934532697266015717L * (equipment[1] - 256 >> 8);
			}

			// Five body styles at 3 bits of shift each, then one bit for gender, for 48 + 15 + 1 =
			// 64 bits of shifting in total; the oldest bits fall off the top of the long. With all
			// entries 0 and female true the value read back is 1.
			for (index = 0; index < 5; ++index) {
				hash = -934532697266015717L * (-8083680066161289197L * hash << 3);
				hash += bodyStyles[index] * -934532697266015717L;
			}

			hash = -934532697266015717L * (-8083680066161289197L * hash << 1);
			hash += (female ? 1 : 0) * -934532697266015717L;
			// Restore the swapped entries so callers see equipment in its own order again.
			equipment[5] = slot5;
			equipment[9] = slot9;
			// A previous key of 0 means no earlier hash, so the first call evicts nothing; an
			// unchanged key keeps its cached model.
			if (0L != previousHash) {
				if (guard >= 2)
					throw new IllegalStateException();
				if (-8083680066161289197L * hash != previousHash) {
					if (guard >= 2)
						throw new IllegalStateException();
					modelCache.remove(previousHash);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.c(").append(')').toString());
		}
	}

	/**
	 * Writes 13 bytes: gender as 1 or 0, the seven part slots in equipSlotMap order as kit id or
	 * -1 when empty, then the five body styles. guard must not be 10.
	 */
	public void writeTo(Buffer buffer, byte guard) {
		try {
			buffer.writeByte(female ? 1 : 0, -23244223);

			int index;
			for (index = 0; index < 7; ++index) {
				if (guard == 10)
					throw new IllegalStateException();
				int item = equipment[equipSlotMap[index]];
				if (item == 0) {
					if (guard == 10)
						throw new IllegalStateException();
					buffer.writeByte(-1, -996443175);
				} else
					buffer.writeByte(item - 256, -242058713);
			}

			for (index = 0; index < 5; ++index) {
				if (guard == 10)
					return;
				buffer.writeByte(bodyStyles[index], -1041705814);
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.w(").append(')').toString());
		}
	}

	/**
	 * Returns the unlit, unanimated base model. For an NPC look that is the NPC's model; otherwise
	 * it merges every kit part (256 to 511) and location part (512 and up) and recolours the
	 * result by bodyStyles. Returns null while any part is not ready, so callers retry later.
	 * guard must be above -1403672749.
	 */
	ModelData buildModel(int guard) {
		try {
			if (-1 != -649433237 * ownerIndex) {
				if (guard <= -1403672749)
					throw new IllegalStateException();
				return NpcLoader.getNpc(-649433237 * ownerIndex, (byte) 4).getModel();
			}
			// Set when any part is not ready; every position is checked before deciding, so a
			// partial model is never assembled.
			int flawedModel = 0;

			int slot;
			for (slot = 0; slot < 12; ++slot) {
				if (guard <= -1403672749)
					throw new IllegalStateException();
				int item = equipment[slot];
				if (item >= 256) {
					if (guard <= -1403672749)
						throw new IllegalStateException();
					if (item < 512) {
						if (guard <= -1403672749)
							throw new IllegalStateException();
						if (!KitLoader.getKit(item - 256, -1194009269).areEquipmentLoaded(0)) {
							if (guard <= -1403672749)
								throw new IllegalStateException();
							flawedModel = 1;
						}
					}
				}

				if (item >= 512) {
					if (guard <= -1403672749)
						throw new IllegalStateException();
					if (!LocationLoader.loadLocation(item - 512, 1446500219).isBasePartReady(female,
							-2137773993)) {
						if (guard <= -1403672749)
							throw new IllegalStateException();
						flawedModel = 1;
					}
				}
			}

			if (flawedModel != 0) {
				if (guard <= -1403672749)
					throw new IllegalStateException();
				return null;
			}
			// At most one part per equipment position, so 12 entries suffice; index counts the
			// ones actually filled.
			ModelData[] allModels = new ModelData[12];
			int index = 0;

			for (slot = 0; slot < 12; ++slot) {
				if (guard <= -1403672749)
					throw new IllegalStateException();
				int item = equipment[slot];

				if (item >= 256) {
					if (guard <= -1403672749)
						throw new IllegalStateException();
					if (item < 512) {
						ModelData m2 = KitLoader.getKit(item - 256, -28480431).buildEquippedModel(0);
						if (m2 != null) {
							if (guard <= -1403672749)
								throw new IllegalStateException();
							allModels[index++] = m2;
						}
					}
				}

				if (item >= 512) {
					if (guard <= -1403672749)
						throw new IllegalStateException();
					ModelData m3 = LocationLoader.loadLocation(item - 512, -1277613287).getBasePart(female, 1701115465);
					if (m3 != null) {
						if (guard <= -1403672749)
							throw new IllegalStateException();
						allModels[index++] = m3;
					}
				}
			}

			ModelData characterModel;
			// Only the first index entries are merged, so parts that came back null leave no gaps.
			characterModel = new ModelData(allModels, index);

			for (slot = 0; slot < 5; ++slot) {
				if (guard <= -1403672749)
					throw new IllegalStateException();
				// A style index past the end of its replacement table skips that area's recolour
				// instead of failing.
				if (bodyStyles[slot] < AppearanceColors.colorReplacements[slot].length) {
					if (guard <= -1403672749)
						throw new IllegalStateException();
					characterModel.recolor(colorToReplace[slot], AppearanceColors.colorReplacements[slot][bodyStyles[slot]]);
				}

				if (bodyStyles[slot] < textureToReplace[slot].length) {
					if (guard <= -1403672749)
						throw new IllegalStateException();
					characterModel.recolor(AppearanceRules.altColorToReplace[slot], textureToReplace[slot][bodyStyles[slot]]);
				}
			}

			return characterModel;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.f(").append(')').toString());
		}
	}

	/**
	 * Same key as getHashCode on the player path and as getLookHash on the NPC path; on the player
	 * path guard must be below 1.
	 */
	public int getLookKeyChecked(byte guard) {
		try {
			if (-1 == ownerIndex * -649433237) {
				if (guard >= 1)
					throw new IllegalStateException();
				return (equipment[0] << 15) + (bodyStyles[0] << 25)
						+ (bodyStyles[4] << 20) + (equipment[8] << 10)
						+ (equipment[11] << 5) + equipment[1];
			} else
				return 305419896 + NpcLoader.getNpc(ownerIndex * -649433237, (byte) 4).cacheKey * -948022345
						* 2072508285;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.t(").append(')').toString());
		}
	}

	/**
	 * Steps bodyStyles[slot] to the previous or next colour index that
	 * AppearanceRules.isColorAllowed accepts, wrapping within colorReplacements[slot], then
	 * rehashes. guard must be 1226433795.
	 */
	public void cycleBodyStyleChecked(int slot, boolean forward, int guard) {
		try {
			int newColor = bodyStyles[slot];
			if (!forward) {
				if (guard != 1226433795)
					throw new IllegalStateException();
				do {
					--newColor;
					// With 10 colours, stepping back from 0 lands on 9; rejected indices are
					// stepped over the same way.
					if (newColor < 0)
						newColor = AppearanceColors.colorReplacements[slot].length - 1;
				} while (!AppearanceRules.isColorAllowed(slot, newColor, 1713183603));
			} else {
				do {
					++newColor;
					if (newColor >= AppearanceColors.colorReplacements[slot].length)
						newColor = 0;
				} while (!AppearanceRules.isColorAllowed(slot, newColor, 1792014384));

				if (guard != 1226433795)
					throw new IllegalStateException();
			}

			// Written before updateHash so the new key and the eviction of the old model reflect
			// the new colour.
			bodyStyles[slot] = newColor;
			updateHash((byte) -101);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.g(").append(')').toString());
		}
	}

	/**
	 * Same player packing again; only the NPC multiplier differs.
	 */
	public int getBodyHash() {
		return -1 == ownerIndex * -649433237 ? (equipment[0] << 15)
				+ (bodyStyles[0] << 25) + (bodyStyles[4] << 20)
				+ (equipment[8] << 10) + (equipment[11] << 5) + equipment[1]
				: 305419896 + NpcLoader.getNpc(ownerIndex * -649433237, (byte) 4).cacheKey * -948022345
						* -1936739698;
	}

	/**
	 * Same kit search as cycleEquipSlot without a guard. The do/while keeps stepping until a kit
	 * exists, is selectable and has a scale value equal to slot plus 7 for female. It reaches the
	 * current kit again after one full wrap if nothing else matches.
	 */
	public void cycleEquipment(int slot, boolean forward) {
		if (1 == slot && female)
			return;
		int itemSlotIndex = equipSlotMap[slot];
		int itemId = equipment[itemSlotIndex];
		if (0 == itemId)
			return;
		itemId -= 256;

		KitDefinition entry;
		do {
			if (!forward) {
				--itemId;
				if (itemId < 0)
					itemId = KitDefinition.count * 1154729835 - 1;
			} else {
				++itemId;
				if (itemId >= KitDefinition.count * 1154729835)
					itemId = 0;
			}

			entry = KitLoader.getKit(itemId, -378200584);
		} while (entry == null || entry.notSelectable || entry.scale * -1710622593 != slot
				+ (female ? 7 : 0));

		// Store with the 256 offset and rehash so the cached model for the old outfit is dropped.
		equipment[itemSlotIndex] = itemId + 256;
		updateHash((byte) -83);
	}

	/**
	 * Unchecked form of cycleBodyStyleChecked with the same wrap and allow rules.
	 */
	public void cycleBodyStyle(int slot, boolean forward) {
		int newColor = bodyStyles[slot];
		if (!forward) {
			do {
				--newColor;
				if (newColor < 0)
					newColor = AppearanceColors.colorReplacements[slot].length - 1;
			} while (!AppearanceRules.isColorAllowed(slot, newColor, 2050262531));
		} else {
			// With 10 colours, stepping forward from 9 wraps to 0.
			do {
				++newColor;
				if (newColor >= AppearanceColors.colorReplacements[slot].length)
					newColor = 0;
			} while (!AppearanceRules.isColorAllowed(slot, newColor, 1100037943));
		}

		bodyStyles[slot] = newColor;
		updateHash((byte) -56);
	}

	/**
	 * Empties the cache for all instances; each look is rebuilt on its next request, and the
	 * loading fallback finds nothing until then.
	 */
	public static void clearCache() {
		modelCache.clear();
	}

	/**
	 * Same as setGender without a guard: no change on the same gender, otherwise default kits for
	 * the new one.
	 */
	public void setGenderUpdate(boolean female) {
		if (this.female == female)
			return;

		initLook(null, bodyStyles, female, -1, (short) 1281);
	}

	/**
	 * Same effect as setGenderUpdate, written as a single inequality test.
	 */
	public void setGenderRefresh(boolean female) {
		if (this.female != female) {
			initLook(null, bodyStyles, female, -1, (short) 9413);
		}
	}

	/**
	 * Same 13-byte layout as writeTo, without a guard.
	 */
	public void writeAppearance(Buffer buffer) {
		buffer.writeByte(female ? 1 : 0, -211671828);

		int index;
		int item;
		for (index = 0; index < 7; ++index) {
			item = equipment[equipSlotMap[index]];
			if (item == 0) {
				buffer.writeByte(-1, -1753421560);
			} else {
				buffer.writeByte(item - 256, -1569171183);
			}
		}

		for (index = 0; index < 5; ++index) {
			buffer.writeByte(bodyStyles[index], -2061213255);
		}

	}

	/**
	 * Same layout again; the constants passed to writeByte are the only difference from
	 * writeAppearance.
	 */
	public void writeAppearanceSecure(Buffer buffer) {
		buffer.writeByte(female ? 1 : 0, -171811596);

		int index;
		int item;
		for (index = 0; index < 7; ++index) {
			item = equipment[equipSlotMap[index]];
			if (item == 0) {
				buffer.writeByte(-1, 293869837);
			} else {
				buffer.writeByte(item - 256, -525318685);
			}
		}

		for (index = 0; index < 5; ++index) {
			buffer.writeByte(bodyStyles[index], -1331765020);
		}

	}

	/**
	 * NPC looks use the NPC's rendered model. Player looks take a cache key from hash, adjusted
	 * for any hand items that overlay1 overrides, and return the cached lit model or build one. If
	 * parts are still loading they return the previously built model, or null when none is cached.
	 * The result is then animated by one overlay, blended by both, or returned unchanged when both
	 * are null.
	 */
	public Model buildWithOverlays(Animation overlay1, int frame1, Animation overlay2, int frame2) {
		if (-1 != -649433237 * ownerIndex) {
			return NpcLoader.getNpc(-649433237 * ownerIndex, (byte) 4).getRenderedModel((MapObjectDef) overlay1, frame1, (MapObjectDef) overlay2, frame2, 1484057120);
		} else {
			long modelHash = -8083680066161289197L * hash;

			// Shares equipment until an override is needed; the copy below keeps the stored look
			// unchanged.
			int[] items = equipment;
			if (overlay1 != null && (overlay1.leftHandItem * -362700939 >= 0 || 1000686457 * overlay1.rightHandItem >= 0)) {
				items = new int[12];

				int index;
				for (index = 0; index < 12; ++index) {
					items[index] = equipment[index];
				}

				if (-362700939 * overlay1.leftHandItem >= 0) {
					// Offsets the key so overridden hands cache separately. For example, a
					// left-hand value of 700 over an empty equipment[5] adds 700 << 40, while an
					// override equal to the current item adds 0 and keeps the plain key.
					modelHash += (long) (-362700939 * overlay1.leftHandItem - equipment[5]) << 40;
					items[5] = overlay1.leftHandItem * -362700939;
				}

				if (overlay1.rightHandItem * 1000686457 >= 0) {
					modelHash += (long) (1000686457 * overlay1.rightHandItem - equipment[3]) << 48;
					items[3] = overlay1.rightHandItem * 1000686457;
				}
			}

			Model characterModel = (Model) modelCache.get(modelHash);
			if (null == characterModel) {
				boolean missingModels = false;

				int index;
				int item;
				for (index = 0; index < 12; ++index) {
					item = items[index];
					// Readiness is checked only on a cache miss, over the possibly overridden
					// items.
					if (item >= 256 && item < 512 && !KitLoader.getKit(item - 256, 763367755).areModelsLoaded(0)) {
						missingModels = true;
					}

					if (item >= 512 && !LocationLoader.loadLocation(item - 512, -1031451278).isPartReady(female, 2071097156)) {
						missingModels = true;
					}
				}

				if (missingModels) {
					// While parts load, reuse the last model this look built, so the character
					// stays visible instead of vanishing.
					if (-1L != cacheKey * -5412676392417535209L) {
						characterModel = (Model) modelCache.get(cacheKey * -5412676392417535209L);
					}

					if (characterModel == null) {
						return null;
					}
				}

				if (characterModel == null) {
					// One slot per equipment position; partCount skips parts that came back null.
					ModelData[] parts = new ModelData[12];
					int partCount = 0;

					for (index = 0; index < 12; ++index) {
						item = items[index];
						if (item >= 256 && item < 512) {
							ModelData kitModel = KitLoader.getKit(item - 256, -1129581879).buildModel((byte) 0);
							if (kitModel != null) {
								parts[partCount++] = kitModel;
							}
						}

						if (item >= 512) {
							ModelData partModel = LocationLoader.loadLocation(item - 512, -1920989280).getPart(female, (byte) -53);
							if (partModel != null) {
								parts[partCount++] = partModel;
							}
						}
					}

					ModelData model = new ModelData(parts, partCount);

					for (index = 0; index < 5; ++index) {
						if (bodyStyles[index] < AppearanceColors.colorReplacements[index].length) {
							model.recolor(colorToReplace[index], AppearanceColors.colorReplacements[index][bodyStyles[index]]);
						}

						if (bodyStyles[index] < textureToReplace[index].length) {
							model.recolor(AppearanceRules.altColorToReplace[index], textureToReplace[index][bodyStyles[index]]);
						}
					}

					// Lit once with fixed parameters before caching, so cache hits return an
					// already lit model.
					characterModel = model.light(64, 850, -30, -50, -30);
					modelCache.put(characterModel, modelHash);
					// Remember this key for the loading fallback above.
					cacheKey = modelHash * -8080429340039476057L;
				}
			}

			if (overlay1 == null && overlay2 == null) {
				return characterModel;
			} else {
				Model animated;
				if (overlay1 != null && overlay2 != null) {
					// The animated result is produced on every call and is not stored in
					// modelCache here.
					animated = overlay1.animateBlended(characterModel, frame1, overlay2, frame2, (byte) 14);
				} else if (overlay1 != null) {
					animated = overlay1.animate(characterModel, frame1, (byte) -1);
				} else {
					animated = overlay2.animate(characterModel, frame2, (byte) -1);
				}

				return animated;
			}
		}
	}

	/**
	 * Same steps as buildWithOverlays with guard checks; guard must not be 255.
	 */
	public Model buildWithOverlaysChecked(Animation overlay1, int frame1, Animation overlay2, int frame2,
			short guard) {
		try {
			if (-1 != -649433237 * ownerIndex) {
				if (guard == 255)
					throw new IllegalStateException();
				return NpcLoader.getNpc(-649433237 * ownerIndex, (byte) 4).getRenderedModel((MapObjectDef) overlay1, frame1, (MapObjectDef) overlay2, frame2, 1484057120);
			} else {
				long modelHash = -8083680066161289197L * hash;
				int[] items = equipment;
				if (overlay1 != null)
					overrides: {
						if (overlay1.leftHandItem * -362700939 < 0) {
							if (guard == 255)
								throw new IllegalStateException();
							if (1000686457 * overlay1.rightHandItem < 0)
								break overrides;
							if (guard == 255)
								throw new IllegalStateException();
						}

						items = new int[12];

						for (int index = 0; index < 12; ++index) {
							if (guard == 255)
								throw new IllegalStateException();
							items[index] = equipment[index];
						}

						if (-362700939 * overlay1.leftHandItem >= 0) {
							modelHash += (long) (-362700939 * overlay1.leftHandItem - equipment[5]) << 40;
							items[5] = overlay1.leftHandItem * -362700939;
						}

						if (overlay1.rightHandItem * 1000686457 >= 0) {
							if (guard == 255)
								throw new IllegalStateException();
							modelHash += (long) (1000686457 * overlay1.rightHandItem - equipment[3]) << 48;
							items[3] = overlay1.rightHandItem * 1000686457;
						}
					}

				// From here on the lookup, fallback, build and animation steps match
				// buildWithOverlays.
				Model characterModel = (Model) modelCache.get(modelHash);
				if (null == characterModel) {
					if (guard == 255)
						throw new IllegalStateException();
					boolean missingModels = false;

					int item;
					int index;
					for (index = 0; index < 12; ++index) {
						if (guard == 255)
							throw new IllegalStateException();
						item = items[index];
						if (item >= 256) {
							if (guard == 255)
								throw new IllegalStateException();
							if (item < 512) {
								if (guard == 255)
									throw new IllegalStateException();
								if (!KitLoader.getKit(item - 256, -761266362).areModelsLoaded(0)) {
									if (guard == 255)
										throw new IllegalStateException();
									missingModels = true;
								}
							}
						}

						if (item >= 512) {
							if (guard == 255)
								throw new IllegalStateException();
							if (!LocationLoader.loadLocation(item - 512, -1681131915).isPartReady(female, 1737204650)) {
								if (guard == 255)
									throw new IllegalStateException();
								missingModels = true;
							}
						}
					}

					if (missingModels) {
						if (guard == 255)
							throw new IllegalStateException();
						if (-1L != cacheKey * -5412676392417535209L) {
							if (guard == 255)
								throw new IllegalStateException();
							characterModel = (Model) modelCache.get(cacheKey * -5412676392417535209L);
						}

						if (characterModel == null) {
							return null;
						}
					}

					if (characterModel == null) {
						if (guard == 255)
							throw new IllegalStateException();
						ModelData[] parts = new ModelData[12];
						int partCount = 0;

						for (index = 0; index < 12; ++index) {
							if (guard == 255)
								throw new IllegalStateException();
							item = items[index];
							if (item >= 256) {
								if (guard == 255)
									throw new IllegalStateException();
								if (item < 512) {
									if (guard == 255)
										throw new IllegalStateException();
									ModelData kitModel = KitLoader.getKit(item - 256, 1076470705).buildModel((byte) 0);
									if (kitModel != null) {
										if (guard == 255)
											throw new IllegalStateException();
										parts[partCount++] = kitModel;
									}
								}
							}

							if (item >= 512) {
								if (guard == 255)
									throw new IllegalStateException();
								ModelData partModel = LocationLoader.loadLocation(item - 512, 1682293067).getPart(female, (byte) -17);
								if (partModel != null) {
									if (guard == 255)
										throw new IllegalStateException();
									parts[partCount++] = partModel;
								}
							}
						}

						ModelData model = new ModelData(parts, partCount);

						for (index = 0; index < 5; ++index) {
							if (bodyStyles[index] < AppearanceColors.colorReplacements[index].length) {
								if (guard == 255)
									throw new IllegalStateException();
								model.recolor(colorToReplace[index], AppearanceColors.colorReplacements[index][bodyStyles[index]]);
							}

							if (bodyStyles[index] < textureToReplace[index].length) {
								model.recolor(AppearanceRules.altColorToReplace[index], textureToReplace[index][bodyStyles[index]]);
							}
						}

						characterModel = model.light(64, 850, -30, -50, -30);
						modelCache.put(characterModel, modelHash);
						cacheKey = modelHash * -8080429340039476057L;
					}
				}

				Model animated;
				if (overlay1 == null && overlay2 == null) {
					if (guard == 255)
						throw new IllegalStateException();
					return characterModel;
				} else {
					if (overlay1 != null && overlay2 != null) {
						if (guard == 255)
							throw new IllegalStateException();
						animated = overlay1.animateBlended(characterModel, frame1, overlay2, frame2, (byte) 123);
					} else if (overlay1 != null) {
						if (guard == 255)
							throw new IllegalStateException();
						animated = overlay1.animate(characterModel, frame1, (byte) -1);
					} else
						animated = overlay2.animate(characterModel, frame2, (byte) -1);

					return animated;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.x(").append(')').toString());
		}
	}

	/**
	 * Same steps as buildWithOverlays; only the constants passed to the loaders and to
	 * animateBlended differ.
	 */
	public Model buildWithOverlaysFast(Animation overlay1, int frame1, Animation overlay2, int frame2) {
		if (-1 != -649433237 * ownerIndex) {
			return NpcLoader.getNpc(-649433237 * ownerIndex, (byte) 4).getRenderedModel((MapObjectDef) overlay1, frame1, (MapObjectDef) overlay2, frame2, 1484057120);
		} else {
			long modelHash = -8083680066161289197L * hash;

			int[] items = equipment;
			if (overlay1 != null && (overlay1.leftHandItem * -362700939 >= 0 || 1000686457 * overlay1.rightHandItem >= 0)) {
				items = new int[12];

				int index;
				for (index = 0; index < 12; ++index) {
					items[index] = equipment[index];
				}

				if (-362700939 * overlay1.leftHandItem >= 0) {
					modelHash += (long) (-362700939 * overlay1.leftHandItem - equipment[5]) << 40;
					items[5] = overlay1.leftHandItem * -362700939;
				}

				if (overlay1.rightHandItem * 1000686457 >= 0) {
					modelHash += (long) (1000686457 * overlay1.rightHandItem - equipment[3]) << 48;
					items[3] = overlay1.rightHandItem * 1000686457;
				}
			}

			Model characterModel = (Model) modelCache.get(modelHash);
			if (null == characterModel) {
				boolean missingModels = false;

				int index;
				int item;
				for (index = 0; index < 12; ++index) {
					item = items[index];
					if (item >= 256 && item < 512 && !KitLoader.getKit(item - 256, -724957227).areModelsLoaded(0)) {
						missingModels = true;
					}

					if (item >= 512 && !LocationLoader.loadLocation(item - 512, -920133640).isPartReady(female, 1893753972)) {
						missingModels = true;
					}
				}

				if (missingModels) {
					// Fallback to the last built model while parts load, as in buildWithOverlays.
					if (-1L != cacheKey * -5412676392417535209L) {
						characterModel = (Model) modelCache.get(cacheKey * -5412676392417535209L);
					}

					if (characterModel == null) {
						return null;
					}
				}

				if (characterModel == null) {
					ModelData[] parts = new ModelData[12];
					int partCount = 0;

					for (index = 0; index < 12; ++index) {
						item = items[index];
						if (item >= 256 && item < 512) {
							ModelData kitModel = KitLoader.getKit(item - 256, 249240322).buildModel((byte) 0);
							if (kitModel != null) {
								parts[partCount++] = kitModel;
							}
						}

						if (item >= 512) {
							ModelData partModel = LocationLoader.loadLocation(item - 512, -1454045130).getPart(female, (byte) -116);
							if (partModel != null) {
								parts[partCount++] = partModel;
							}
						}
					}

					ModelData model = new ModelData(parts, partCount);

					for (index = 0; index < 5; ++index) {
						if (bodyStyles[index] < AppearanceColors.colorReplacements[index].length) {
							model.recolor(colorToReplace[index], AppearanceColors.colorReplacements[index][bodyStyles[index]]);
						}

						if (bodyStyles[index] < textureToReplace[index].length) {
							model.recolor(AppearanceRules.altColorToReplace[index], textureToReplace[index][bodyStyles[index]]);
						}
					}

					characterModel = model.light(64, 850, -30, -50, -30);
					modelCache.put(characterModel, modelHash);
					cacheKey = modelHash * -8080429340039476057L;
				}
			}

			if (overlay1 == null && overlay2 == null) {
				return characterModel;
			} else {
				Model animated;
				if (overlay1 != null && overlay2 != null) {
					animated = overlay1.animateBlended(characterModel, frame1, overlay2, frame2, (byte) 113);
				} else if (overlay1 != null) {
					animated = overlay1.animate(characterModel, frame1, (byte) -1);
				} else {
					animated = overlay2.animate(characterModel, frame2, (byte) -1);
				}

				return animated;
			}
		}
	}

	/**
	 * Unchecked form of buildModel with the same readiness rule and the same null result while
	 * parts load.
	 */
	ModelData buildBaseModel() {
		if (-1 != -649433237 * ownerIndex) {
			return NpcLoader.getNpc(-649433237 * ownerIndex, (byte) 4).getModel();
		} else {
			boolean flawedModel = false;

			int slot;
			for (slot = 0; slot < 12; ++slot) {
				int item = equipment[slot];
				if (item >= 256 && item < 512) {
					if (!KitLoader.getKit(item - 256, 157844376).areEquipmentLoaded(0)) {
						flawedModel = true;
					}
				}

				if (item >= 512) {
					if (!LocationLoader.loadLocation(item - 512, -637086473).isBasePartReady(female, -2125710082)) {
						flawedModel = true;
					}
				}
			}

			if (flawedModel) {
				return null;
			} else {
				// Base parts come from buildEquippedModel and getBasePart, not the parts the
				// overlay builders use.
				ModelData[] allModels = new ModelData[12];
				int index = 0;

				for (slot = 0; slot < 12; ++slot) {
					int item = equipment[slot];
					if (item >= 256 && item < 512) {
						ModelData kitModel = KitLoader.getKit(item - 256, -180229652).buildEquippedModel(0);
						if (kitModel != null) {
							allModels[index++] = kitModel;
						}
					}

					if (item >= 512) {
						ModelData partModel = LocationLoader.loadLocation(item - 512, -924981969).getBasePart(female, 1701115465);
						if (partModel != null) {
							allModels[index++] = partModel;
						}
					}
				}

				ModelData characterModel = new ModelData(allModels, index);

				for (slot = 0; slot < 5; ++slot) {
					if (bodyStyles[slot] < AppearanceColors.colorReplacements[slot].length) {
						characterModel.recolor(colorToReplace[slot], AppearanceColors.colorReplacements[slot][bodyStyles[slot]]);
					}

					if (bodyStyles[slot] < textureToReplace[slot].length) {
						characterModel.recolor(AppearanceRules.altColorToReplace[slot], textureToReplace[slot][bodyStyles[slot]]);
					}
				}

				return characterModel;
			}
		}
	}

	/**
	 * Unchecked form of initLook: same default-kit fill, field assignment and rehash, with the
	 * arrays kept by reference.
	 */
	public void setLookData(int[] equipment, int[] bodyStyles, boolean female,
			int ownerIndex) {
		if (equipment == null) {
			equipment = new int[12];

			nextSlot:
			for (int slot = 0; slot < 7; ++slot) {
				for (int id = 0; id < KitDefinition.count * 1154729835; ++id) {
					KitDefinition entry = KitLoader.getKit(id, 735270552);
					if (entry != null && !entry.notSelectable
							&& slot + (female ? 7 : 0) == -1710622593 * entry.scale) {
						equipment[equipSlotMap[slot]] = id + 256;
						continue nextSlot;
					}
				}
			}
		}

		this.equipment = equipment;
		this.bodyStyles = bodyStyles;
		this.female = female;
		this.ownerIndex = ownerIndex * 1152861507;
		this.updateHash((byte) -3);
	}

	/**
	 * Same effect as clearCache.
	 */
	public static void flushCache() {
		modelCache.clear();
	}

	/**
	 * Same effect as setGenderUpdate.
	 */
	public void setGenderFlag(boolean female) {
		if (this.female == female)
			return;

		initLook(null, bodyStyles, female, -1, (short) 14774);
	}

	/**
	 * Same effect as clearCache.
	 */
	public static void resetCache() {
		modelCache.clear();
	}

	/**
	 * Same steps as buildWithOverlays; only the constants passed to the loaders and to
	 * animateBlended differ.
	 */
	public Model buildWithOverlaysAlt(Animation overlay1, int frame1, Animation overlay2, int frame2) {
		if (-1 != -649433237 * ownerIndex) {
			return NpcLoader.getNpc(-649433237 * ownerIndex, (byte) 4).getRenderedModel((MapObjectDef) overlay1, frame1, (MapObjectDef) overlay2, frame2, 1484057120);
		} else {
			long modelHash = -8083680066161289197L * hash;

			int[] items = equipment;
			if (overlay1 != null && (overlay1.leftHandItem * -362700939 >= 0 || 1000686457 * overlay1.rightHandItem >= 0)) {
				items = new int[12];

				int index;
				for (index = 0; index < 12; ++index) {
					items[index] = equipment[index];
				}

				if (-362700939 * overlay1.leftHandItem >= 0) {
					modelHash += (long) (-362700939 * overlay1.leftHandItem - equipment[5]) << 40;
					items[5] = overlay1.leftHandItem * -362700939;
				}

				if (overlay1.rightHandItem * 1000686457 >= 0) {
					modelHash += (long) (1000686457 * overlay1.rightHandItem - equipment[3]) << 48;
					items[3] = overlay1.rightHandItem * 1000686457;
				}
			}

			Model characterModel = (Model) modelCache.get(modelHash);
			if (null == characterModel) {
				boolean missingModels = false;

				int index;
				int item;
				for (index = 0; index < 12; ++index) {
					item = items[index];
					if (item >= 256 && (item < 512 && !KitLoader.getKit(item - 256, -966865).areModelsLoaded(0))) {
						missingModels = true;
					}

					if (item >= 512 && !LocationLoader.loadLocation(item - 512, 953315199).isPartReady(female, 1908025590)) {
						missingModels = true;
					}
				}

				if (missingModels) {
					if (-1L != cacheKey * -5412676392417535209L) {
						characterModel = (Model) modelCache.get(cacheKey * -5412676392417535209L);
					}

					if (characterModel == null) {
						return null;
					}
				}

				if (characterModel == null) {
					ModelData[] parts = new ModelData[12];
					int partCount = 0;

					for (index = 0; index < 12; ++index) {
						item = items[index];
						if (item >= 256 && item < 512) {
							ModelData kitModel = KitLoader.getKit(item - 256, 1294228097).buildModel((byte) 0);
							if (kitModel != null) {
								parts[partCount++] = kitModel;
							}
						}

						if (item >= 512) {
							ModelData partModel = LocationLoader.loadLocation(item - 512, -57302883).getPart(female, (byte) -116);
							if (partModel != null) {
								parts[partCount++] = partModel;
							}
						}
					}

					ModelData model = new ModelData(parts, partCount);

					for (index = 0; index < 5; ++index) {
						if (bodyStyles[index] < AppearanceColors.colorReplacements[index].length) {
							model.recolor(colorToReplace[index], AppearanceColors.colorReplacements[index][bodyStyles[index]]);
						}

						if (bodyStyles[index] < textureToReplace[index].length) {
							model.recolor(AppearanceRules.altColorToReplace[index], textureToReplace[index][bodyStyles[index]]);
						}
					}

					characterModel = model.light(64, 850, -30, -50, -30);
					modelCache.put(characterModel, modelHash);
					cacheKey = modelHash * -8080429340039476057L;
				}
			}

			if (overlay1 == null && overlay2 == null) {
				return characterModel;
			} else {
				Model animated;
				if (overlay1 != null && overlay2 != null) {
					animated = overlay1.animateBlended(characterModel, frame1, overlay2, frame2, (byte) 127);
				} else if (overlay1 != null) {
					animated = overlay1.animate(characterModel, frame1, (byte) -1);
				} else {
					animated = overlay2.animate(characterModel, frame2, (byte) -1);
				}

				return animated;
			}
		}
	}

	/**
	 * Delegates to StringCodec.readString with 32767 and rethrows failures wrapped with a method
	 * tag.
	 */
	public static String readString(Buffer buffer, int guard) {
		try {
			return StringCodec.readString(buffer, 32767, -127450161);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("fv.y(").append(')').toString());
		}
	}

}
