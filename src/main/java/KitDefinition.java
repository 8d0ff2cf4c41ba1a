/*
 * Decodes kit records from group 3 of ConfigArchives.sourceList, caches them by id, and builds
 * their body and equipment models from the modelLoader archive. A lookup such as getKit checks the
 * shared NodeCache first. On a miss it fetches the file and runs an opcode loop that hands each
 * nonzero opcode to readField until opcode 0. It then copies values into superclass fields through
 * fillVersionNames and caches the kit. setLoaders must run before any lookup or build; the
 * readiness checks report whether every referenced model file is available before a builder loads
 * them. The class also holds a sprite-set decoder that fills static tables on other classes, and a
 * cached sprite lookup.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class KitDefinition extends MapEntry {

	/**
	 * Set by opcode 1 from an unsigned byte times a constant; fillVersionNames derives the
	 * superclass slot from it.
	 */
	public int scale;
	
	/**
	 * Computed in setLoaders from the length of group 3 of the source archive.
	 */
	public static int sharedSetting;
	static int spareCount;
	/**
	 * Set to true only by opcode 3, which carries no payload; fillVersionNames copies it to
	 * hidden.
	 */
	public boolean notSelectable;
	/**
	 * Body model file ids from opcode 2. It stays null when the record has no opcode 2; the body
	 * readiness checks then return true and the body builders return null.
	 */
	int[] modelIds;
	/**
	 * Archive that every builder and readiness check reads model files from; it is null until
	 * setLoaders assigns it.
	 */
	static ArchiveStore modelLoader;
	/**
	 * Parallel to recolorFrom with the same length, since opcode 40 allocates both from one count;
	 * entry j replaces recolorFrom[j] with recolorTo[j].
	 */
	short[] recolorTo;
	/**
	 * Parallel to textureTo; opcode 41 allocates both from one count.
	 */
	short[] textureFrom;
	short[] recolorFrom;
	/**
	 * Five equipment model slots; the constructor fills each with -1, and every equipment check
	 * and builder skips slots still at -1.
	 */
	int[] equipIds;
	short[] textureTo;
	/**
	 * Shared by every kit lookup, keyed by kit id; created with capacity 64 in the static
	 * initializer and emptied by clearCache.
	 */
	static NodeCache cache;
	static final int MAX_RECOLOR;

	void readFieldVariantA(Buffer buffer, int opcode) {
		if (opcode == 1)
			scale = buffer.readUnsignedByte(-596783637) * 295552895;
		else if (2 == opcode) {
			// The count is one unsigned byte, so a list holds at most 255 ids of one unsigned
			// short each.
			int count = buffer.readUnsignedByte(-1720081313);
			this.modelIds = new int[count];

			for (int index = 0; index < count; index++)
				this.modelIds[index] = buffer.readUnsignedShort(1944241816);
		} else if (opcode == 3)
			notSelectable = true;
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte(-339165944);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.recolorFrom[index] = (short)buffer.readUnsignedShort(1340930719);
				this.recolorTo[index] = (short)buffer.readUnsignedShort(2110172968);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte(-1115922686);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.textureFrom[index] = (short)buffer.readUnsignedShort(1579610741);
				this.textureTo[index] = (short)buffer.readUnsignedShort(553462315);
			}
		} else if (opcode >= -1909695974 && opcode < 500056636)
			this.equipIds[opcode - 60] = buffer.readUnsignedShort(1329765745);

	}

	/**
	 * Loops over opcodes until a 0 opcode, passing each other opcode and its payload to readField.
	 * Any RuntimeException from the reads is rewrapped through ClientGlobals.wrapError with this
	 * method's tag.
	 */
	void readFieldsStrict(Buffer buffer, byte unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-102202921);
				if (0 == opcode) {
					// The byte argument is only tested here: a value of 127 throws instead of
					// ending the loop. The lookups pass 6, 41, 107 and -10.
					if (unused == 127)
						throw new IllegalStateException();
					break;
				}

				readField(buffer, opcode, 1850694392);
			}
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.z(" + ')');
		}
	}

	/**
	 * Returns the cached kit for id. On a miss it decodes file id of group 3 and caches the
	 * result. A missing file still produces and caches a kit with constructor defaults, so later
	 * calls do not fetch it again.
	 */
	public static KitDefinition getKit(int id) {
		KitDefinition ret = (KitDefinition)cache.get(id);
		if (null != ret)
			return ret;

		byte[] data = ConfigArchives.sourceList.getFile(3, id, 372370948);
		ret = new KitDefinition();
		if (data != null) {
			Buffer buf = new Buffer(data);
			ret.readFieldsStrict(buf, (byte)6);
		}

		// Runs before caching, so every cached kit already carries the superclass values.
		ret.fillVersionNames();
		cache.put(ret, id);
		return ret;

	}

	/**
	 * Asks modelLoader about every body model id. The loop keeps going after a miss, so
	 * isFileReady2 is called for each id. The result is true only if all ids are ready, or if
	 * modelIds is null.
	 */
	public boolean areModelsLoaded(int unused) {
		try {
			if (this.modelIds == null) {
				if (unused == 1521485497)
					throw new IllegalStateException();
				return true;
			}

			boolean ready = true;
			for (int i = 0; i < this.modelIds.length; i++) {
				if (unused == 1521485497)
					throw new IllegalStateException();
				if (!modelLoader.isFileReady2(this.modelIds[i], 0, (byte) -85)) {
					if (unused == 1521485497)
						throw new IllegalStateException();
					ready = false;
				}
			}

			return ready;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.k(" + ')');
		}
	}

	/**
	 * Loads each body model. A single part is used as is and several parts are merged into a new
	 * ModelData; recolor pairs are then applied, then texture pairs, in array order. With one
	 * part, recoloring acts on the object ModelData.load returned rather than on a merged copy.
	 */
	public ModelData buildModel(byte unused) {
		try {
			if (this.modelIds == null) {
				if (unused == 1)
					throw new IllegalStateException();
				return null;
			}

			ModelData[] parts = new ModelData[this.modelIds.length];
			for (int i = 0; i < this.modelIds.length; i++) {
				if (unused == 1)
					throw new IllegalStateException();
				parts[i] = ModelData.load(modelLoader, modelIds[i], 0);
			}

			ModelData result;
			if (1 == parts.length) {
				if (unused == 1)
					throw new IllegalStateException();
				result = parts[0];
			} else
				result = new ModelData(parts, parts.length);

			if (null != this.recolorFrom)
				for (int j = 0; j < this.recolorFrom.length; j++)
					result.recolor(this.recolorFrom[j], this.recolorTo[j]);

			if (null != this.textureFrom)
				for (int k = 0; k < this.textureFrom.length; k++) {
					if (unused == 1)
						throw new IllegalStateException();
					result.retexture(this.textureFrom[k], this.textureTo[k]);
				}

			return result;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.c(" + ')');
		}
	}

	/**
	 * Same check as isEquipmentReady, but it throws unless the argument is exactly -273137225.
	 * Slots at -1 count as ready, so a kit with no equipment returns true.
	 */
	public boolean areEquipmentLoaded(int unused) {
		try {
			boolean ready = true;
			for (int i = 0; i < 5; i++) {
				if (unused != -273137225)
					throw new IllegalStateException();
				if (-1 != this.equipIds[i] && !modelLoader.isFileReady2(this.equipIds[i], 0, (byte) -27)) {
					if (unused != -273137225)
						throw new IllegalStateException();
					ready = false;
				}
			}

			return ready;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.w(" + ')');
		}
	}

	/**
	 * Packs models from non -1 slots to the front of parts. For example, equipIds {-1, 12, -1, 30,
	 * -1} loads ids 12 and 30 into parts[0] and parts[1], giving count 2. A new ModelData is
	 * always built from them, even when count is 0 or 1.
	 */
	public ModelData buildEquippedModel(int unused) {
		try {
			ModelData[] parts = new ModelData[5];
			int count = 0;
			for (int index = 0; index < 5; index++) {
				if (unused == 1813063253)
					throw new IllegalStateException();
				if (-1 != this.equipIds[index]) {
					if (unused == 1813063253)
						throw new IllegalStateException();
					parts[count++] = ModelData.load(modelLoader, equipIds[index], 0);
				}
			}

			ModelData result = new ModelData(parts, count);
			if (null != this.recolorFrom) {
				if (unused == 1813063253)
					throw new IllegalStateException();
				for (int j = 0; j < this.recolorFrom.length; j++)
					result.recolor(this.recolorFrom[j], this.recolorTo[j]);
			}

			if (this.textureFrom != null)
				for (int k = 0; k < this.textureFrom.length; k++) {
					if (unused == 1813063253)
						throw new IllegalStateException();
					result.retexture(this.textureFrom[k], this.textureTo[k]);
				}

			return result;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.l(" + ')');
		}
	}

	public static KitDefinition fetchKit(int id) {
		KitDefinition ret = (KitDefinition)cache.get(id);
		if (null != ret)
			return ret;

		byte[] data = ConfigArchives.sourceList.getFile(3, id, 1252524110);
		ret = new KitDefinition();
		if (data != null) {
			Buffer buf = new Buffer(data);
			ret.readFieldsStrict(buf, (byte)41);
		}

		ret.fillVersionNames();
		cache.put(ret, id);
		return ret;

	}

	/**
	 * Must run before any kit lookup, model build or readiness check, since those read
	 * ConfigArchives.sourceList and modelLoader.
	 */
	public static void setLoaders(ArchiveStore tokens, ArchiveStore loader) {
		ConfigArchives.sourceList = tokens;
		modelLoader = loader;
		sharedSetting = ConfigArchives.sourceList.fileLength(3, (short) 500) * -560614249;
		count = sharedSetting * 1843989287 * 1238314307;
	}

	/**
	 * Same cache-or-decode path as getKit; only the byte handed to readFieldsStrict differs.
	 */
	public static KitDefinition lookupKit(int id) {
		KitDefinition ret = (KitDefinition)cache.get(id);
		if (null != ret)
			return ret;

		byte[] data = ConfigArchives.sourceList.getFile(3, id, 911970916);
		ret = new KitDefinition();
		if (data != null) {
			Buffer buf = new Buffer(data);
			ret.readFieldsStrict(buf, (byte)107);
		}

		ret.fillVersionNames();
		cache.put(ret, id);
		return ret;

	}

	/**
	 * Same result as areModelsLoaded, without the guard argument or error wrapping.
	 */
	public boolean areModelsReady() {
		if (this.modelIds == null)
			return true;

		boolean ready = true;
		for (int i = 0; i < this.modelIds.length; i++)
			if (!modelLoader.isFileReady2(this.modelIds[i], 0, (byte) -71))
				ready = false;

		return ready;
	}

	/**
	 * Same assembly as buildModel: a single part is returned directly, several are merged, then
	 * recolors and retextures are applied.
	 */
	public ModelData buildBaseModel() {
		if (this.modelIds == null)
			return null;

		ModelData[] parts = new ModelData[this.modelIds.length];
		for (int i = 0; i < this.modelIds.length; i++)
			parts[i] = ModelData.load(modelLoader, modelIds[i], 0);

		ModelData result;
		if (1 == parts.length)
			result = parts[0];
		else
			result = new ModelData(parts, parts.length);

		if (null != this.recolorFrom)
			for (int j = 0; j < this.recolorFrom.length; j++)
				result.recolor(this.recolorFrom[j], this.recolorTo[j]);

		if (null != this.textureFrom)
			for (int k = 0; k < this.textureFrom.length; k++)
				result.retexture(this.textureFrom[k], this.textureTo[k]);

		return result;
	}

	/**
	 * Opcode loop identical to readFieldsStrict's, without the guard byte or error wrapping.
	 */
	void readAllFields(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-644706693);
			if (0 == opcode)
				break;

			readField(buffer, opcode, 1891751404);
		}

	}

	/**
	 * Decodes a packed sprite set into static tables. A trailer near the end of data gives the
	 * frame count, and an earlier block gives two origin values, a palette size and four per-frame
	 * tables of unsigned shorts. The palette lies just before that block, and pixel bytes for each
	 * frame start at offset 0. Frame widths go to NumberTextUtils.scratchBuffer, heights to
	 * FrameSizes.heights, and pixel arrays to StreamedResourceLoader.cacheBlocks.
	 */
	public static void decodeModelArchive(byte[] data, int unused) {
		try {
			Buffer buf = new Buffer(data);
			buf.offset = (data.length - 2) * 2061632971;
			SpriteLoader.frameCount = buf.readUnsignedShort(1791418758) * 816565717;
			SpriteLoader.frameShiftX = new int[SpriteLoader.frameCount * -932772995];
			SpriteLoader.frameShiftY = new int[-932772995 * SpriteLoader.frameCount];
			NumberTextUtils.scratchBuffer = new int[SpriteLoader.frameCount * -932772995];
			FrameSizes.heights = new int[SpriteLoader.frameCount * -932772995];
			StreamedResourceLoader.cacheBlocks = new byte[-932772995 * SpriteLoader.frameCount][];
			buf.offset = (data.length - 7 - 1127750632 * SpriteLoader.frameCount) * 2061632971;
			SpriteLoader.originX = buf.readUnsignedShort(427135212) * -1961742375;
			SpriteLoader.originY = buf.readUnsignedShort(2017862615) * -965970661;
			// The stored byte is one less than the palette length. For example, a byte of 3 gives
			// a palette of 4, and entries 1 to 3 are read.
			int paletteSize = (buf.readUnsignedByte(-296267168) & 255) + 1;
			for (int index = 0; -932772995 * SpriteLoader.frameCount > index; index++) {
				if (unused == 1172153274)
					return;
				SpriteLoader.frameShiftX[index] = buf.readUnsignedShort(1063355376);
			}
			for (int index = 0; SpriteLoader.frameCount * -932772995 > index; index++) {
				if (unused == 1172153274)
					throw new IllegalStateException();
				SpriteLoader.frameShiftY[index] = buf.readUnsignedShort(-94453438);
			}
			for (int index = 0; SpriteLoader.frameCount * -932772995 > index; index++) {
				if (unused == 1172153274)
					throw new IllegalStateException();
				NumberTextUtils.scratchBuffer[index] = buf.readUnsignedShort(679657703);
			}
			for (int index = 0; -932772995 * SpriteLoader.frameCount > index; index++) {
				if (unused == 1172153274)
					return;
				FrameSizes.heights[index] = buf.readUnsignedShort(204145967);
			}
			// Moves back from the per-frame tables over the palette entries, which number
			// paletteSize - 1 because entry 0 is never read.
			buf.offset = (data.length - 7 - SpriteLoader.frameCount * 1127750632 - (paletteSize - 1) * 3) * 2061632971;
			SpriteLoader.palette = new int[paletteSize];
			for (int index = 1; index < paletteSize; index++) {
				if (unused == 1172153274)
					throw new IllegalStateException();
				SpriteLoader.palette[index] = buf.readMedium9(-1308819268);
				// Entry 0 stays 0 and any read entry of 0 is raised to 1, so only index 0 holds
				// the value 0.
				if (SpriteLoader.palette[index] == 0) {
					if (unused == 1172153274)
						return;
					SpriteLoader.palette[index] = 1;
				}
			}
			// Pixel data starts at the front of the buffer, frame after frame in frame order.
			buf.offset = 0;
			for (int frame = 0; frame < SpriteLoader.frameCount * -932772995; frame++) {
				if (unused == 1172153274)
					throw new IllegalStateException();
				int width = NumberTextUtils.scratchBuffer[frame];
				int height = FrameSizes.heights[frame];
				// Each pixel is one byte, a palette index; the array is sized width times height
				// and stored before it is filled.
				int pixelCount = width * height;
				byte[] pixels = new byte[pixelCount];
				StreamedResourceLoader.cacheBlocks[frame] = pixels;
				int flags = buf.readUnsignedByte(-1386133288);
				// Flag 0 stores the bytes row by row in the order read. Any flag other than 0 or 1
				// reads no bytes and leaves the frame all zero.
				if (flags == 0) {
					if (unused == 1172153274)
						throw new IllegalStateException();
					for (int pixel = 0; pixel < pixelCount; pixel++) {
						if (unused == 1172153274)
							throw new IllegalStateException();
						pixels[pixel] = buf.readByte(1741099740);
					}
				} else if (flags == 1) {
					// pixels stored column by column
					for (int x = 0; x < width; x++) {
						if (unused == 1172153274)
							throw new IllegalStateException();
						for (int y = 0; y < height; y++) {
							if (unused == 1172153274)
								return;
							// Column-major bytes are written into a row-major array. For example,
							// with width 3 the byte for x 1, y 2 lands at 1 + 3 * 2 = 7.
							pixels[x + width * y] = buf.readByte(2135534019);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.p(" + ')');
		}
	}

	/**
	 * Same opcode loop as readAllFields.
	 */
	void readFieldsUntilEnd(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1817168854);
			if (0 == opcode)
				break;

			readField(buffer, opcode, 54972723);
		}

	}

	/**
	 * Same opcode loop as readAllFields.
	 */
	void readTrailingFields(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-830844552);
			if (0 == opcode)
				break;

			readField(buffer, opcode, 622418626);
		}

	}

	/**
	 * A value of -2 returns 12345678, and -1 returns offset clamped to 2 to 126. Otherwise the
	 * result keeps bits 7 to 15 of value and replaces its low seven bits with their scaled value
	 * clamped to 2 to 126. For example, value 4660 with offset 64: the low bits are 52, 52 * 64 /
	 * 128 = 26, 4660 & 65408 = 4608, result 4634.
	 */
	static final int scaleClamped(int value, int offset, byte unused) {
		try {
			if (value == -2)
				return 12345678;

			if (value == -1) {
				// On every clamping path except the lower bound of the scaled case, a byte
				// argument of 40 or less throws IllegalStateException.
				if (unused <= 40)
					throw new IllegalStateException();
				if (offset < 2) {
					if (unused <= 40)
						throw new IllegalStateException();
					offset = 2;
				} else if (offset > 126) {
					if (unused <= 40)
						throw new IllegalStateException();
					offset = 126;
				}

				return offset;
			}

			int quotient = (value & 127) * offset / 128;
			if (quotient < 2)
				quotient = 2;
			else if (quotient > 126) {
				if (unused <= 40)
					throw new IllegalStateException();
				quotient = 126;
			}

			return (value & 65408) + quotient;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.i(" + ')');
		}
	}

	void readFieldVariantB(Buffer buffer, int opcode) {
		if (opcode == 1)
			scale = buffer.readUnsignedByte(-595928778) * 395478509;
		else if (2 == opcode) {
			int count = buffer.readUnsignedByte(-856911762);
			this.modelIds = new int[count];

			for (int index = 0; index < count; index++)
				this.modelIds[index] = buffer.readUnsignedShort(28880702);
		} else if (opcode == 3)
			notSelectable = true;
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte(-1383388426);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.recolorFrom[index] = (short)buffer.readUnsignedShort(1390033420);
				this.recolorTo[index] = (short)buffer.readUnsignedShort(1920098828);
			}
		} else if (1486232708 == opcode) {
			int count = buffer.readUnsignedByte(-1245127375);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.textureFrom[index] = (short)buffer.readUnsignedShort(-27441574);
				this.textureTo[index] = (short)buffer.readUnsignedShort(1264900714);
			}
		} else if (opcode >= 1963609548 && opcode < 70)
			this.equipIds[opcode - -1230689258] = buffer.readUnsignedShort(483695831);

	}

	/**
	 * Same opcode layout as readField, without the guard: 1 scale, 2 model list, 3 flag, 40
	 * recolor pairs, 41 texture pairs, 60 and up equipment. Opcodes outside these read nothing.
	 */
	void readFieldVariantC(Buffer buffer, int opcode) {
		if (opcode == 1)
			scale = buffer.readUnsignedByte(-1507963493) * 395478509;
		else if (2 == opcode) {
			int count = buffer.readUnsignedByte(-414135572);
			this.modelIds = new int[count];

			for (int index = 0; index < count; index++)
				this.modelIds[index] = buffer.readUnsignedShort(759232665);
		} else if (opcode == 3)
			notSelectable = true;
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte(-1336329758);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.recolorFrom[index] = (short)buffer.readUnsignedShort(1943165896);
				this.recolorTo[index] = (short)buffer.readUnsignedShort(442484387);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte(-1941637577);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.textureFrom[index] = (short)buffer.readUnsignedShort(1325467921);
				this.textureTo[index] = (short)buffer.readUnsignedShort(1912556055);
			}
		} else if (opcode >= 60 && opcode < 70)
			this.equipIds[opcode - 60] = buffer.readUnsignedShort(47891928);

	}

	/**
	 * Same decoding as readFieldVariantC.
	 */
	void readFieldVariantD(Buffer buffer, int opcode) {
		if (opcode == 1)
			scale = buffer.readUnsignedByte(-1354713018) * 395478509;
		else if (2 == opcode) {
			int count = buffer.readUnsignedByte(-2085850905);
			this.modelIds = new int[count];

			for (int index = 0; index < count; index++)
				this.modelIds[index] = buffer.readUnsignedShort(2121034706);
		} else if (opcode == 3)
			notSelectable = true;
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte(-2010259597);
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.recolorFrom[index] = (short)buffer.readUnsignedShort(-134397119);
				this.recolorTo[index] = (short)buffer.readUnsignedShort(1002950729);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte(-1656904805);
			this.textureFrom = new short[count];
			this.textureTo = new short[count];

			for (int index = 0; index < count; index++) {
				this.textureFrom[index] = (short)buffer.readUnsignedShort(-131059658);
				this.textureTo[index] = (short)buffer.readUnsignedShort(1769495962);
			}
		} else if (opcode >= 60 && opcode < 70)
			this.equipIds[opcode - 60] = buffer.readUnsignedShort(1302810910);

	}

	/**
	 * Same assembly as buildBaseModel; each call loads the parts again and returns a newly
	 * prepared model.
	 */
	public ModelData buildModelCopy() {
		if (this.modelIds == null)
			return null;

		ModelData[] parts = new ModelData[this.modelIds.length];
		for (int i = 0; i < this.modelIds.length; i++)
			parts[i] = ModelData.load(modelLoader, modelIds[i], 0);

		ModelData result;
		if (1 == parts.length)
			result = parts[0];
		else
			result = new ModelData(parts, parts.length);

		if (null != this.recolorFrom)
			for (int j = 0; j < this.recolorFrom.length; j++)
				result.recolor(this.recolorFrom[j], this.recolorTo[j]);

		if (null != this.textureFrom)
			for (int k = 0; k < this.textureFrom.length; k++)
				result.retexture(this.textureFrom[k], this.textureTo[k]);

		return result;
	}

	/**
	 * Same assembly as buildBaseModel.
	 */
	public ModelData buildModelVariant() {
		if (this.modelIds == null)
			return null;

		ModelData[] parts = new ModelData[this.modelIds.length];
		for (int i = 0; i < this.modelIds.length; i++)
			parts[i] = ModelData.load(modelLoader, modelIds[i], 0);

		ModelData result;
		if (1 == parts.length)
			result = parts[0];
		else
			result = new ModelData(parts, parts.length);

		if (null != this.recolorFrom)
			for (int j = 0; j < this.recolorFrom.length; j++)
				result.recolor(this.recolorFrom[j], this.recolorTo[j]);

		if (null != this.textureFrom)
			for (int k = 0; k < this.textureFrom.length; k++)
				result.retexture(this.textureFrom[k], this.textureTo[k]);

		return result;
	}

	/**
	 * Central decoder used by every opcode loop, with each opcode consuming its own payload.
	 * Opcode 40 with count n reads 1 + 4n bytes; for example, count 2 reads 9 bytes. Opcode 3
	 * reads none. A positive third argument, which every loop passes, skips all the guards.
	 */
	void readField(Buffer buffer, int opcode, int unused) {
		try {
			if (opcode == 1) {
				if (unused <= -1795112540)
					throw new IllegalStateException();
				scale = buffer.readUnsignedByte(-1945279274) * 395478509;
			} else if (2 == opcode) {
				if (unused <= -1795112540)
					throw new IllegalStateException();
				int count = buffer.readUnsignedByte(-1502461992);
				this.modelIds = new int[count];

				for (int index = 0; index < count; index++) {
					if (unused <= -1795112540)
						throw new IllegalStateException();
					this.modelIds[index] = buffer.readUnsignedShort(1091423943);
				}

			} else if (opcode == 3) {
				if (unused <= -1795112540)
					return;
				notSelectable = true;
			} else if (40 == opcode) {
				if (unused <= -1795112540)
					throw new IllegalStateException();
				int count = buffer.readUnsignedByte(-877422171);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];

				for (int index = 0; index < count; index++) {
					if (unused <= -1795112540)
						throw new IllegalStateException();
					this.recolorFrom[index] = (short)buffer.readUnsignedShort(606587528);
					this.recolorTo[index] = (short)buffer.readUnsignedShort(1560220842);
				}

			} else if (41 == opcode) {
				int count = buffer.readUnsignedByte(-802666228);
				this.textureFrom = new short[count];
				this.textureTo = new short[count];

				for (int index = 0; index < count; index++) {
					if (unused <= -1795112540)
						throw new IllegalStateException();
					this.textureFrom[index] = (short)buffer.readUnsignedShort(1946403270);
					this.textureTo[index] = (short)buffer.readUnsignedShort(1095014755);
				}

			} else if (opcode >= 60) {
				if (unused <= -1795112540)
					throw new IllegalStateException();
				// Opcodes of 70 and above pass the range test but write nothing and consume no
				// payload.
				if (opcode < 70)
					this.equipIds[opcode - 60] = buffer.readUnsignedShort(885367689);
			}
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.b(" + ')');
		}
	}

	/**
	 * True when every non -1 equipment slot is ready in modelLoader; the loop checks all five
	 * slots even after a miss.
	 */
	public boolean isEquipmentReady() {
		boolean ready = true;
		for (int i = 0; i < 5; i++)
			if (-1 != this.equipIds[i] && !modelLoader.isFileReady2(this.equipIds[i], 0, (byte) 0))
				ready = false;

		return ready;
	}

	/**
	 * Same check as isEquipmentReady; only the byte passed to isFileReady2 differs.
	 */
	public boolean isEquipmentReadyAlt() {
		boolean ready = true;
		for (int i = 0; i < 5; i++)
			if (-1 != this.equipIds[i] && !modelLoader.isFileReady2(this.equipIds[i], 0, (byte) 102))
				ready = false;

		return ready;
	}

	/**
	 * Same check as isEquipmentReady; only the byte passed to isFileReady2 differs.
	 */
	public boolean isEquipmentReadyThird() {
		boolean ready = true;
		for (int i = 0; i < 5; i++)
			if (-1 != this.equipIds[i] && !modelLoader.isFileReady2(this.equipIds[i], 0, (byte) -57))
				ready = false;

		return ready;
	}

	/**
	 * Same packing as buildEquippedModel without the guard: non -1 slots fill parts from index 0,
	 * and count tells ModelData how many are used.
	 */
	public ModelData buildEquipmentModel() {
		ModelData[] parts = new ModelData[5];
		int count = 0;
		for (int index = 0; index < 5; index++)
			if (-1 != this.equipIds[index])
				parts[count++] = ModelData.load(modelLoader, equipIds[index], 0);

		ModelData result = new ModelData(parts, count);
		if (null != this.recolorFrom)
			for (int j = 0; j < this.recolorFrom.length; j++)
				result.recolor(this.recolorFrom[j], this.recolorTo[j]);

		if (this.textureFrom != null)
			for (int k = 0; k < this.textureFrom.length; k++)
				result.retexture(this.textureFrom[k], this.textureTo[k]);

		return result;
	}

	/**
	 * Same assembly as buildEquipmentModel.
	 */
	public ModelData buildEquipmentModelAlt() {
		ModelData[] parts = new ModelData[5];
		int count = 0;
		for (int index = 0; index < 5; index++)
			if (-1 != this.equipIds[index])
				parts[count++] = ModelData.load(modelLoader, equipIds[index], 0);

		ModelData result = new ModelData(parts, count);
		if (null != this.recolorFrom)
			for (int j = 0; j < this.recolorFrom.length; j++)
				result.recolor(this.recolorFrom[j], this.recolorTo[j]);

		if (this.textureFrom != null)
			for (int k = 0; k < this.textureFrom.length; k++)
				result.retexture(this.textureFrom[k], this.textureTo[k]);

		return result;
	}

	/**
	 * Same assembly as buildEquipmentModel.
	 */
	public ModelData buildEquipmentModelThird() {
		ModelData[] parts = new ModelData[5];
		int count = 0;
		for (int index = 0; index < 5; index++)
			if (-1 != this.equipIds[index])
				parts[count++] = ModelData.load(modelLoader, equipIds[index], 0);

		ModelData result = new ModelData(parts, count);
		if (null != this.recolorFrom)
			for (int j = 0; j < this.recolorFrom.length; j++)
				result.recolor(this.recolorFrom[j], this.recolorTo[j]);

		if (this.textureFrom != null)
			for (int k = 0; k < this.textureFrom.length; k++)
				result.retexture(this.textureFrom[k], this.textureTo[k]);

		return result;
	}

	/**
	 * After clearing, each kit lookup decodes its record from the archive again and returns a new
	 * object.
	 */
	public static void clearCache() {
		cache.clear();
	}

	/**
	 * Same cache-or-decode pattern as the kit lookups, using group 16 of SpriteDefinition.archive
	 * and SpriteDefinition.cache, with no fillVersionNames step. A missing file yields and caches
	 * a default SpriteDefinition.
	 */
	public static SpriteDefinition loadSprite(int spriteId, int unused) {
		try {
			SpriteDefinition ret = (SpriteDefinition)SpriteDefinition.cache.get(spriteId);
			if (ret != null) {
				if (unused == -1430708272)
					throw new IllegalStateException();
				return ret;
			}

			byte[] data = SpriteDefinition.archive.getFile(16, spriteId, 1078211684);
			ret = new SpriteDefinition();
			if (data != null) {
				if (unused == -1430708272)
					throw new IllegalStateException();
				ret.decode(new Buffer(data), (byte) 62);
			}

			SpriteDefinition.cache.put(ret, spriteId);
			return ret;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.g(" + ')');
		}
	}

	/**
	 * Each instance gets its own five-slot array of -1, so slots that no opcode 60 and up sets are
	 * skipped by the equipment methods.
	 */
	KitDefinition() {
		try {
			this.scale = -395478509;
			this.equipIds = new int[]{ -1, -1, -1, -1, -1 };
			notSelectable = false;
		} catch (RuntimeException runtimeexception) {
			throw ClientGlobals.wrapError(runtimeexception, "aa.<init>(" + ')');
		}
	}

	public static KitDefinition obtainKit(int id) {
		KitDefinition ret = (KitDefinition)cache.get(id);
		if (null != ret)
			return ret;

		byte[] data = ConfigArchives.sourceList.getFile(3, id, 358791011);
		ret = new KitDefinition();
		if (data != null) {
			Buffer buf = new Buffer(data);
			ret.readFieldsStrict(buf, (byte)-10);
		}

		ret.fillVersionNames();
		cache.put(ret, id);
		return ret;

	}

	static
	{
		spareCount = 0;
		modelLoader = null;
		// Capacity 64 bounds how many decoded kits the shared cache holds at once.
		cache = new NodeCache(64);
		MAX_RECOLOR = 102;
	}

	/** Stores the values under version E's names (superclass MapEntry) with E's multipliers. */
	void fillVersionNames() {
		// Called by each lookup after decoding and before caching, so even a kit left at
		// constructor defaults gets these superclass values.
		hidden = notSelectable;
		slot = scale * 1942003685 * -1972923419;
	}
}
