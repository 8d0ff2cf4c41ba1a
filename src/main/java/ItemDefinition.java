/**
 * Item (object) definition, decoded from an opcode stream in config group 10. A noted form takes
 * its look from a note template and its name, value and members flag from the item it links to;
 * a placeholder form does the same with its placeholder template. The cached lookup is
 * DefinitionLoader.loadLocType, which decodes, finishes, links the noted form and caches.
 * Fields read with a multiplier by the callers are stored multiplied by its inverse.
 */
public class ItemDefinition extends OptionEntry {

	/** Config archive holding group 10. */
	public static ArchiveStore archive;
	/** Model archive holding the inventory, worn and head models. */
	public static ArchiveStore modelArchive;
	/** Definitions keyed by id. */
	public static NodeCache cache = new NodeCache(64);
	/** Lit inventory models keyed by id. */
	public static NodeCache modelCache = new NodeCache(50);
	/** Inventory icon sprites keyed by the packed icon key of the sprite builders. */
	public static NodeCache spriteCache = new NodeCache(100);
	/** Number of item definitions, read as itemCount * -956670433. */
	public static int itemCount;

	/** Read as id * -712714901. */
	public int id;
	public String name = "null";
	public boolean members;
	public boolean tradeable;
	/** 1 when the item stacks, read as stackable * -178117787. */
	public int stackable = 0;
	/** Read as price * 272115067. */
	public int price = 1 * -842010189;
	/** Ground options 1 to 5; a null slot is filled by the callers (Take at slot 3). */
	public String[] groundActions = new String[5];
	/** Inventory options 1 to 5; a null slot is filled by the callers (Drop at slot 5). */
	public String[] inventoryActions = new String[5];

	int inventoryModel;
	/** Icon view: zoom * -247520697, pitch * -1449692213, yaw * 221617663, roll * 1990014571. */
	public int zoom = 2000 * -905975945;
	public int pitch;
	public int yaw;
	public int roll;
	/** Icon offsets: offsetX * -572201721, offsetY * 2078999171. */
	public int offsetX;
	public int offsetY;
	/** Lighting added to 64 and 768: ambient * -1194292751, contrast * 1777919357. */
	public int ambient;
	public int contrast;

	short[] recolorFrom;
	short[] recolorTo;
	short[] retextureFrom;
	short[] retextureTo;

	int maleModel1 = -1;
	int maleModel2 = -1;
	int femaleModel1 = -1;
	int femaleModel2 = -1;
	int maleHead1 = -1;
	int maleHead2 = -1;
	int femaleHead1 = -1;
	int femaleHead2 = -1;

	/** Stack variants: from stackCounts[i] items on, item stackIds[i] is shown (a 0 count is unused). */
	public int[] stackIds;
	public int[] stackCounts;

	/** Note template (-1 unless this is a noted form), read as notedTemplate * -80722383. */
	public int notedTemplate = -1 * -485797167;
	/** The other form of a noted pair, read as notedItemId * -1422519115. */
	public int notedItemId = -1 * 351615389;
	/** Placeholder template (-1 unless this is a placeholder) and the other form of the pair. */
	public int placeholderTemplate = -1;
	public int placeholderId = -1;

	/** Cached lookup by id. */
	public static ItemDefinition get(int id) {
		return DefinitionLoader.loadLocType(id, 1845420437);
	}

	/** Reads opcodes until opcode 0. */
	void decode(PacketBuffer buffer, int guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-145095433);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	/**
	 * 1 inventory model, 2 name, 4 zoom, 5 pitch, 6 yaw, 7/8 offset x/y (signed), 11 stackable,
	 * 12 price (int), 16 members, 23-26 worn models (male 1, male 2, female 1, female 2), 30-34
	 * ground options, 35-39 inventory options (strings), 40 recolour and 41 retexture (count, then
	 * from/to pairs), 65 tradeable, 90-93 head models (male 1, female 1, male 2, female 2), 95
	 * roll, 97 noted link, 98 note template, 100-109 stack variant (id, count), 113 ambient and
	 * 114 contrast (signed bytes), 148 placeholder link, 149 placeholder template. Shorts are
	 * unsigned; an opcode not listed reads nothing.
	 */
	void decodeOpcode(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			inventoryModel = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 2) {
			name = buffer.readString(-2047708010);
		} else if (opcode == 4) {
			zoom = buffer.readUnsignedShort(1521409011) * -905975945;
		} else if (opcode == 5) {
			pitch = buffer.readUnsignedShort(1521409011) * -8349213;
		} else if (opcode == 6) {
			yaw = buffer.readUnsignedShort(1521409011) * -1387896321;
		} else if (opcode == 7) {
			offsetX = signedShort(buffer) * 361986231;
		} else if (opcode == 8) {
			offsetY = signedShort(buffer) * 1791679531;
		} else if (opcode == 11) {
			stackable = 1 * 240604781;
		} else if (opcode == 12) {
			price = buffer.readInt(-1) * -842010189;
		} else if (opcode == 16) {
			members = true;
		} else if (opcode == 23) {
			maleModel1 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 24) {
			maleModel2 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 25) {
			femaleModel1 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 26) {
			femaleModel2 = buffer.readUnsignedShort(1521409011);
		} else if (opcode >= 30 && opcode < 35) {
			groundActions[opcode - 30] = readAction(buffer);
		} else if (opcode >= 35 && opcode < 40) {
			inventoryActions[opcode - 35] = readAction(buffer);
		} else if (opcode == 40) {
			int count = buffer.readUnsignedByte(-145095433);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buffer.readUnsignedShort(1521409011);
				recolorTo[i] = (short) buffer.readUnsignedShort(1521409011);
			}
		} else if (opcode == 41) {
			int count = buffer.readUnsignedByte(-145095433);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buffer.readUnsignedShort(1521409011);
				retextureTo[i] = (short) buffer.readUnsignedShort(1521409011);
			}
		} else if (opcode == 65) {
			tradeable = true;
		} else if (opcode == 90) {
			maleHead1 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 91) {
			femaleHead1 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 92) {
			maleHead2 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 93) {
			femaleHead2 = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 95) {
			roll = buffer.readUnsignedShort(1521409011) * -548616637;
		} else if (opcode == 97) {
			notedItemId = buffer.readUnsignedShort(1521409011) * 351615389;
		} else if (opcode == 98) {
			notedTemplate = buffer.readUnsignedShort(1521409011) * -485797167;
		} else if (opcode >= 100 && opcode < 110) {
			if (stackIds == null) {
				stackIds = new int[10];
				stackCounts = new int[10];
			}
			stackIds[opcode - 100] = buffer.readUnsignedShort(1521409011);
			stackCounts[opcode - 100] = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 113) {
			ambient = buffer.readByte(-1) * -1523235055;
		} else if (opcode == 114) {
			contrast = buffer.readByte(-1) * 220101589;
		} else if (opcode == 148) {
			placeholderId = buffer.readUnsignedShort(1521409011);
		} else if (opcode == 149) {
			placeholderTemplate = buffer.readUnsignedShort(1521409011);
		}
	}

	static int signedShort(PacketBuffer buffer) {
		int value = buffer.readUnsignedShort(1521409011);
		return value > 32767 ? value - 65536 : value;
	}

	/** An option equal to Strings.hiddenOption, ignoring case, leaves the slot empty. */
	static String readAction(PacketBuffer buffer) {
		String action = buffer.readString(-2047708010);
		return action.equalsIgnoreCase(Strings.hiddenOption) ? null : action;
	}

	/** Runs after decode: a placeholder takes its look from the template and the rest from the item. */
	void finish(int guard) {
		if (placeholderTemplate != -1) {
			linkPlaceholder(get(placeholderTemplate), get(placeholderId));
		}
		fillVersionNames();
	}

	/** Makes this the noted form: the look of the note template, the name and value of the item. */
	void linkNoted(ItemDefinition template, ItemDefinition item, int guard) {
		copyLook(template);
		name = item.name;
		members = item.members;
		price = item.price;
		stackable = 1 * 240604781;
		fillVersionNames();
	}

	/** Item name under the name ItemLookup's callers use. */
	public String displayName;

	/**
	 * Stores the values under the names of versions B and E (superclasses ArchiveHolder and
	 * OptionEntry), each multiplied by the inverse of the constant its readers use. Runs after
	 * finish and again when a noted form takes its item's name and value.
	 */
	void fillVersionNames() {
		displayName = label = name;
		actions = inventoryActions;
		param = id * -712714901 * 1747830295;
		((ArchiveHolder) this).stackable = stackable * -178117787 * -1682501339;
		value = price * 272115067 * -113118249;
	}

	/** Makes this a placeholder: the template's look, the item's name; no value, never traded. */
	void linkPlaceholder(ItemDefinition template, ItemDefinition item) {
		copyLook(template);
		name = item.name;
		members = item.members;
		stackable = item.stackable;
		price = 0;
		tradeable = false;
	}

	void copyLook(ItemDefinition template) {
		inventoryModel = template.inventoryModel;
		zoom = template.zoom;
		pitch = template.pitch;
		yaw = template.yaw;
		roll = template.roll;
		offsetX = template.offsetX;
		offsetY = template.offsetY;
		recolorFrom = template.recolorFrom;
		recolorTo = template.recolorTo;
		retextureFrom = template.retextureFrom;
		retextureTo = template.retextureTo;
	}

	/**
	 * The definition shown for a stack of count: the last stack variant whose count is reached
	 * (0 counts are unused), else this one.
	 */
	public ItemDefinition getCountVariant(int count) {
		if (stackIds != null && count > 1) {
			int variant = -1;
			for (int i = 0; i < 10; i++) {
				if (count >= stackCounts[i] && stackCounts[i] != 0) {
					variant = stackIds[i];
				}
			}
			if (variant != -1) {
				return get(variant);
			}
		}
		return this;
	}

	/** Same as getCountVariant (interface model of version D). */
	public ItemDefinition forQuantity(int count, int guard) {
		return getCountVariant(count);
	}

	/** Same as getCountVariant (interface component of version C). */
	public ItemDefinition getCountObject(int count, int guard) {
		return getCountVariant(count);
	}

	/** Unlit inventory model of a stack of count, recoloured and retextured; null while missing. */
	public ModelData getModelData(int count, int guard) {
		ItemDefinition variant = getCountVariant(count);
		if (variant != this) {
			return variant.getModelData(1, guard);
		}
		ModelData data = ModelData.load(modelArchive, inventoryModel, 0);
		if (data == null) {
			return null;
		}
		recolor(data);
		return data;
	}

	/** Lit inventory model of a stack of count, cached by id; null while its model is missing. */
	public Model getModel(int count, int guard) {
		ItemDefinition variant = getCountVariant(count);
		if (variant != this) {
			return variant.getModel(1, guard);
		}
		Model model = (Model) modelCache.get(id * -712714901);
		if (model != null) {
			return model;
		}
		ModelData data = getModelData(1, guard);
		if (data == null) {
			return null;
		}
		model = data.light(64 + ambient * -1194292751, 768 + contrast * 1777919357, -50, -10, -50);
		modelCache.put(model, id * -712714901);
		return model;
	}

	/** Same as getModel (ground item of version A). */
	public Model getVariant(int count, int guard) {
		return getModel(count, guard);
	}

	/** Same as getModel (ground item of version D). */
	public Model loadTile(int count, int guard) {
		return getModel(count, guard);
	}

	/** Same as getModel (icon builder of version A). */
	public Model getInventoryModel(int count, int guard) {
		return getModel(count, guard);
	}

	void recolor(ModelData data) {
		if (recolorFrom != null) {
			for (int i = 0; i < recolorFrom.length; i++) {
				data.recolor(recolorFrom[i], recolorTo[i]);
			}
		}
		if (retextureFrom != null) {
			for (int i = 0; i < retextureFrom.length; i++) {
				data.retexture(retextureFrom[i], retextureTo[i]);
			}
		}
	}

	static boolean ready(int model) {
		return model == -1 || modelArchive.isFileReady2(model, 0, (byte) -6);
	}

	/** Worn models of one body (female or male) merged and recoloured; null when it has none. */
	ModelData build(int first, int second) {
		if (first == -1) {
			return null;
		}
		ModelData data = ModelData.load(modelArchive, first, 0);
		if (second != -1) {
			data = new ModelData(new ModelData[] {data, ModelData.load(modelArchive, second, 0)}, 2);
		}
		recolor(data);
		return data;
	}

	/** Whether the worn models for the body are in the archive. */
	public boolean areModelsLoaded(boolean female, int guard) {
		return female ? ready(femaleModel1) && ready(femaleModel2) : ready(maleModel1) && ready(maleModel2);
	}

	/** Worn (body) model for the body. */
	public ModelData buildModel(boolean female, int guard) {
		return female ? build(femaleModel1, femaleModel2) : build(maleModel1, maleModel2);
	}

	/** Whether the head (chat) models for the body are in the archive. */
	public boolean areEquipmentLoaded(boolean female, int guard) {
		return female ? ready(femaleHead1) && ready(femaleHead2) : ready(maleHead1) && ready(maleHead2);
	}

	/** Head (chat) model for the body. */
	public ModelData buildEquippedModel(boolean female, int guard) {
		return female ? build(femaleHead1, femaleHead2) : build(maleHead1, maleHead2);
	}

	/** Same as areModelsLoaded (appearance of another version). */
	public boolean isModelReady(boolean female, byte guard) {
		return areModelsLoaded(female, guard);
	}

	/** Same as buildModel. */
	public ModelData getModelBuilder(boolean female, byte guard) {
		return buildModel(female, guard);
	}

	/** Same as areEquipmentLoaded. */
	public boolean isAltModelReady(boolean female, byte guard) {
		return areEquipmentLoaded(female, guard);
	}

	/** Same as buildEquippedModel. */
	public ModelData getAltModelBuilder(boolean female, int guard) {
		return buildEquippedModel(female, guard);
	}

	/** Version A name of the read of one tile of a landscape file (RegionLoader.readTileDescriptor). */
	static void decodeTile(PacketBuffer buffer, int plane, int x, int y, int baseX, int baseY, int rotation, int guard) {
		RegionLoader.readTileDescriptor(buffer, plane, x, y, baseX, baseY, rotation);
	}

	/** The same read of one landscape tile by ObjectDef's name (region terrain load); same as decodeTile. */
	static void loadTerrainTile(PacketBuffer buffer, int plane, int x, int y, int baseX, int baseY, int rotation, int guard) {
		decodeTile(buffer, plane, x, y, baseX, baseY, rotation, guard);
	}

	/** Worn (body) model, by the player appearance's name; same as buildModel. */
	public ModelData getPart(boolean female, byte guard) {
		return buildModel(female, guard);
	}

	/** Whether the worn models are in the archive; same as areModelsLoaded. */
	public boolean isPartReady(boolean female, int guard) {
		return areModelsLoaded(female, guard);
	}

	/** Head (chat) model, by the player appearance's name; same as buildEquippedModel. */
	public ModelData getBasePart(boolean female, int guard) {
		return buildEquippedModel(female, guard);
	}

	/** Whether the head models are in the archive; same as areEquipmentLoaded. */
	public boolean isBasePartReady(boolean female, int guard) {
		return areEquipmentLoaded(female, guard);
	}
}
