/**
 * Holds one object definition decoded from an opcode stream in group 13 of the config archive, and
 * builds a renderable Model from it. The static factories check objectCache by id; on a miss they
 * read the raw bytes, decode them through decodeOpcodes and cache the result. The model builders
 * first check modelCache by cacheKey; on a miss they load ModelData, apply the recolor and
 * retexture pairs, light it and cache the lit model. They then take an animated transform or a
 * copy of that model, scale it and turn it in quarter steps. Numeric fields are stored encoded and
 * read back with a multiplier before use.
 */
public class ObjectDefinition2 extends LinkedNode2 {

	// Integer fields hold values multiplied by fixed encoding constants; reads multiply back.
    public int animationId;
    /**
     * Decoded scale for width and depth; the builders pass it as both the first and the third
     * argument to scale.
     */
    int scaleX;
    /**
     * Decoded vertical scale; when both decoded scales equal 128 the scale call is skipped.
     */
    int scaleY;
    /**
     * Only decoded values 90, 180 and 270 change the model, as one, two or three calls to
     * rotate90; any other value leaves it as is.
     */
    int rotation;
    
    /**
     * The decoded value is added to 64 to form the first lighting argument.
     */
    int offsetX;
    /**
     * The decoded value is added to 850 to form the second lighting argument.
     */
    int offsetZ;
    
    /**
     * Entry id in LocDefinition.modelArchive, read back by multiplying with 2031649425.
     */
    int modelId;
    /**
     * Set from the definition id by the factories and used as the modelCache key, so every build
     * from one definition shares one cached lit model.
     */
    int cacheKey;
    /**
     * Parallel with recolorDst: colour recolorSrc[i] becomes recolorDst[i]; opcode 40 gives both
     * arrays the same length.
     */
    short[] recolorSrc;
    short[] recolorDst;
    /**
     * Parallel with textureDst, filled by opcode 41 in the same way as the recolor pair.
     */
    short[] textureSrc;
    short[] textureDst;

	/**
	 * Other fields keep Java defaults (zero or null) until an opcode sets them.
	 */
	ObjectDefinition2() {
		try {
			// Defaults, stored in their encoded form
			animationId = 1818794517;
			scaleX = 878961536;
			scaleY = -1532157568;
			rotation = 0;
			offsetX = offsetZ = 0;
		} catch (RuntimeException e) {
			// Rethrows the failure wrapped with a tag naming the constructor.
			throw ExceptionReporter.wrap(e, new StringBuilder().append("au.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads one unsigned-byte opcode after another until a 0 terminator. Guard 62 is above 1, so
	 * no opcode throws or stops early here.
	 */
	void decodeOpcodes(PacketBuffer buffer, int ignored) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 2);
				// Opcodes other than 1, 2, 4 to 8, 40 and 41 reach decodeOpcode but read no
				// payload bytes.
				if (opcode == 0) {
					return;
				}
				decodeOpcode(buffer, opcode, (byte) 62);
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("au.i(").append(')').toString());
		}
	}

	// small guard values make some opcodes throw or stop early
	void decodeOpcode(PacketBuffer buffer, int optcode, byte guard) {
		// Each field opcode reads a fixed payload: two bytes for 1, 2, 4, 5 and 6, and one byte
		// for 7 and 8.
		try {
			if (optcode == 1) {
				if (guard <= 1)
					throw new IllegalStateException();
				modelId = buffer.readUnsignedShort(1390543664) * 1555791473;
			}
			else if (optcode == 2) {
				if (guard <= 1)
					return;
				animationId = buffer.readUnsignedShort(615634407) * -1818794517;
			}
			else if (optcode == 4) {
				if (guard <= 1)
					return;
				scaleX = buffer.readUnsignedShort(603952321) * -1771518009;
			}
			else if (5 == optcode) {
				if (guard <= 1)
					throw new IllegalStateException();
				scaleY = buffer.readUnsignedShort(1429843287) * 1128880707;
			}
			else if (6 == optcode) {
				if (guard <= 1)
					throw new IllegalStateException();
				rotation = buffer.readUnsignedShort(1492928056) * -1691434367;
			}
			else if (7 == optcode) {
				// Opcode 7 has no guard check, so it is decoded even when guard is 1 or less.
				offsetX = buffer.readUnsignedByte((byte) 2) * 1805513523;
			}
			else if (8 == optcode) {
				if (guard <= 1)
					throw new IllegalStateException();
				offsetZ = buffer.readUnsignedByte((byte) 2) * -869548129;
			}
			else if (optcode == 40) {
				// The count is one unsigned byte (0 to 255). Both arrays are allocated before the
				// loop, so an early stop leaves them zero-filled. A count of 0 gives empty arrays
				// and reads nothing more.
				int count = buffer.readUnsignedByte((byte) 2);
				recolorSrc = new short[count];
				recolorDst = new short[count];
				for (int index = 0; index < count; index++) {
					// With a small guard and a count above 0, this throws on the first pair; the
					// exception is wrapped by the catch below.
					if (guard <= 1)
						throw new IllegalStateException();
					// The short cast keeps the low 16 bits, so a value of 40000 is stored as
					// -25536.
					recolorSrc[index] = (short) buffer.readUnsignedShort(1867130803);
					recolorDst[index] = (short) buffer.readUnsignedShort(457886135);
				}
			}
			else if (41 == optcode) {
				int count = buffer.readUnsignedByte((byte) 2);
				textureSrc = new short[count];
				textureDst = new short[count];
				for (int index = 0; index < count; index++) {
					// Unlike opcode 40, a small guard returns quietly, leaving the texture arrays
					// allocated but unfilled and their pairs unread.
					if (guard <= 1)
						return;
					textureSrc[index] = (short) buffer.readUnsignedShort(1776740977);
					textureDst[index] = (short) buffer.readUnsignedShort(-143211742);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("au.k(").append(')').toString());
		}
	}

	/**
	 * Same field mapping and payload sizes as decodeOpcode, with no guard checks, so every listed
	 * opcode is fully read.
	 */
	void decodeOpcodeV2(PacketBuffer buffer, int optcode) {
		if (optcode == 1) {
			modelId = buffer.readUnsignedShort(388479405) * 1555791473;
		} else if (optcode == 2) {
			animationId = buffer.readUnsignedShort(271412937) * -1818794517;
		} else if (optcode == 4) {
			scaleX = buffer.readUnsignedShort(1411680351) * -1771518009;
		} else if (5 == optcode) {
			scaleY = buffer.readUnsignedShort(1309998766) * 1128880707;
		} else if (6 == optcode) {
			rotation = buffer.readUnsignedShort(1668048265) * -1691434367;
		} else if (7 == optcode) {
			offsetX = buffer.readUnsignedByte((byte) 2) * 1805513523;
		} else if (8 == optcode) {
			offsetZ = buffer.readUnsignedByte((byte) 2) * -869548129;
		} else if (optcode == 40) {
			int count = buffer.readUnsignedByte((byte) 2);
			recolorSrc = new short[count];
			recolorDst = new short[count];
			for (int index = 0; index < count; index++) {
				recolorSrc[index] = (short) buffer.readUnsignedShort(-115489243);
				recolorDst[index] = (short) buffer.readUnsignedShort(1723384245);
			}
		} else if (41 == optcode) {
			int count = buffer.readUnsignedByte((byte) 2);
			textureSrc = new short[count];
			textureDst = new short[count];
			for (int index = 0; index < count; index++) {
				textureSrc[index] = (short) buffer.readUnsignedShort(1904035985);
				textureDst[index] = (short) buffer.readUnsignedShort(1546660564);
			}
		}
	}

	/**
	 * Same mapping and payload sizes as decodeOpcodeV2.
	 */
	void decodeOpcodeV3(PacketBuffer buffer, int optcode) {
		if (optcode == 1) {
			modelId = buffer.readUnsignedShort(752440746) * 1555791473;
		} else if (optcode == 2) {
			animationId = buffer.readUnsignedShort(1276771632) * -1818794517;
		} else if (optcode == 4) {
			scaleX = buffer.readUnsignedShort(1651368036) * -1771518009;
		} else if (5 == optcode) {
			scaleY = buffer.readUnsignedShort(2047045348) * 1128880707;
		} else if (6 == optcode) {
			rotation = buffer.readUnsignedShort(321806252) * -1691434367;
		} else if (7 == optcode) {
			offsetX = buffer.readUnsignedByte((byte) 2) * 1805513523;
		} else if (8 == optcode) {
			offsetZ = buffer.readUnsignedByte((byte) 2) * -869548129;
		} else if (optcode == 40) {
			int count = buffer.readUnsignedByte((byte) 2);
			recolorSrc = new short[count];
			recolorDst = new short[count];
			for (int index = 0; index < count; index++) {
				recolorSrc[index] = (short) buffer.readUnsignedShort(1531342346);
				recolorDst[index] = (short) buffer.readUnsignedShort(134464519);
			}
		} else if (41 == optcode) {
			int count = buffer.readUnsignedByte((byte) 2);
			textureSrc = new short[count];
			textureDst = new short[count];
			for (int index = 0; index < count; index++) {
				textureSrc[index] = (short) buffer.readUnsignedShort(1636109705);
				textureDst[index] = (short) buffer.readUnsignedShort(1370916228);
			}
		}
	}


	/**
	 * Same loop as decodeOpcodes, but with guard 0x3b (59), which is above 1, so every opcode
	 * decodes in full.
	 */
	void decodeLoopAlt(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 2);
			if (opcode == 0) {
				break;
			}
			decodeOpcode(buffer, opcode, (byte) 0x3b);
		}
	}

	/**
	 * Same loop again, with guard 0x20 (32).
	 */
	void decodeLoop(PacketBuffer packet) {
		while (true) {
			int optcode = packet.readUnsignedByte((byte) 2);
			if (optcode == 0)
				break;
			decodeOpcode(packet, optcode, (byte) 0x20);
		}
	}

	// guard is a check value; 784356871 makes the method throw
	public final Model buildInstance(int frame, int guard) {
		// Any exception here, including the guard throws, is wrapped with the method tag and
		// rethrown.
		try {
			// A cache hit skips loading, recoloring and lighting; the builder then works only on a
			// copy or transform of that shared model.
			Model model = (Model) ObjectDefinition2.modelCache.get(-407379677 * cacheKey);
			if (null == model) {
				if(guard == 784356871)
					throw new IllegalStateException();
				// A missing model returns null and caches nothing, so a later call tries the load
				// again.
				ModelData rawModel = ModelData.load(LocDefinition.modelArchive, modelId * 2031649425, 0);
				if (rawModel == null) {
					if(guard == 784356871)
						throw new IllegalStateException();
					return null;
				}
				if (recolorSrc != null) {
					if(guard == 784356871)
						throw new IllegalStateException();
					for (int index = 0; index < recolorSrc.length; ++index) {
						if(guard == 784356871)
							throw new IllegalStateException();
						rawModel.recolor(recolorSrc[index], recolorDst[index]);
					}
				}
				if (textureSrc != null) {
					for (int index = 0; index < textureSrc.length; ++index) {
						if(guard == 784356871)
							throw new IllegalStateException();
						rawModel.retexture(textureSrc[index], textureDst[index]);
					}
				}
				// With decoded offsets of 0 the lighting arguments are 64 and 850, followed by the
				// fixed -30, -50 and -30.
				model = rawModel.light(64 + (offsetX * 764624891), 850 + (offsetZ * -257844129), -30, -50, -30);
				// The cached model is lit but not animated, scaled or turned; the steps below act
				// on a new model from transform or copy, so the cache entry keeps its form.
				ObjectDefinition2.modelCache.insert(model, -407379677 * cacheKey);
			}
			Model clonedModel;
			// A decoded animation of -1 or a frame of -1 gives a plain copy; otherwise the
			// animation entry transforms the cached model at that frame.
			if (1402641091 * animationId != -1) {
				if(guard == 784356871)
					throw new IllegalStateException();
				if (frame != -1) {
					if(guard == 784356871)
						throw new IllegalStateException();
					clonedModel = BuildType.loadEntry(1402641091 * animationId, -1751480955).transform(model, frame, 0);
				} else
					clonedModel = model.copy(true);
			} else
				clonedModel = model.copy(true);
			
			// For example, decoded scales 128 and 128 skip scaling, while 128 and 64 call
			// scale(128, 64, 128).
			if (128 == -74135049 * scaleX) {
				if(guard == 784356871)
					throw new IllegalStateException();
				if (-393854357 * scaleY != 128) {
					clonedModel.scale(scaleX * -74135049, scaleY * -393854357, -74135049 * scaleX);
				}
			} else {
				clonedModel.scale(scaleX * -74135049, scaleY * -393854357, -74135049 * scaleX);
			}
			// The three checks are separate ifs, but only one can match a given value; for
			// example, 180 gives two quarter turns.
			if (1324842369 * rotation != 0) {
				if(guard == 784356871)
					throw new IllegalStateException();
				if (90 == rotation * 1324842369) {
					if(guard == 784356871)
						throw new IllegalStateException();
					clonedModel.rotate90();
				}
				if (180 == 1324842369 * rotation) {
					if(guard == 784356871)
						throw new IllegalStateException();
					clonedModel.rotate90();
					clonedModel.rotate90();
				}
				if (270 == 1324842369 * rotation) {
					clonedModel.rotate90();
					clonedModel.rotate90();
					clonedModel.rotate90();
				}
			}
			return clonedModel;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("au.e(").append(')').toString());
		}
	}
	/**
	 * Runs the same pipeline as buildInstance without guard checks; the condition below joins
	 * buildInstance's nested tests into single expressions with the same results.
	 */
	public final Model getInstance(int frameid) {
		Model model = (Model) ObjectDefinition2.modelCache.get(-407379677 * cacheKey);
		if (null == model) {
			ModelData rawModel = ModelData.load(LocDefinition.modelArchive, modelId * 2031649425, 0);
			if (rawModel == null)
				return null;
			if (recolorSrc != null) {
				for (int index = 0; index < recolorSrc.length; ++index) {
					rawModel.recolor(recolorSrc[index], recolorDst[index]);
				}
			}
			if (textureSrc != null) {
				for (int index = 0; index < textureSrc.length; ++index) {
					rawModel.retexture(textureSrc[index], textureDst[index]);
				}
			}
			model = rawModel.light(64 + (offsetX * 764624891), 850 + (offsetZ * -257844129), -30, -50, -30);
			ObjectDefinition2.modelCache.insert(model, -407379677 * cacheKey);
		}
		Model result;
		if (1402641091 * animationId != -1 && frameid != -1) {
			result = BuildType.loadEntry(1402641091 * animationId, -1751480955).transform(model, frameid, 0);
		}
		else {
			result = model.copy(true);
		}
		// Skips scaling only when both decoded scales are 128.
		if (128 != -74135049 * scaleX || -393854357 * scaleY != 128) {
			result.scale(scaleX * -74135049, scaleY * -393854357, -74135049 * scaleX);
		}
		if (1324842369 * rotation != 0) {
			if (90 == rotation * 1324842369) {
				result.rotate90();
			}
			if (180 == 1324842369 * rotation) {
				result.rotate90();
				result.rotate90();
			}
			if (270 == 1324842369 * rotation) {
				result.rotate90();
				result.rotate90();
				result.rotate90();
			}
		}
		return result;
	}

	/**
	 * Gives the same result as getInstance for the same frame.
	 */
	public final Model getAnimatedModel(int frame) {
		Model model = (Model) ObjectDefinition2.modelCache.get(-407379677 * cacheKey);
		if (null == model) {
			ModelData rawModel = ModelData.load(LocDefinition.modelArchive, modelId * 2031649425, 0);
			if (rawModel == null)
				return null;
			if (recolorSrc != null) {
				for (int index = 0; index < recolorSrc.length; ++index) {
					rawModel.recolor(recolorSrc[index], recolorDst[index]);
				}
			}
			if (textureSrc != null) {
				for (int index = 0; index < textureSrc.length; ++index) {
					rawModel.retexture(textureSrc[index], textureDst[index]);
				}
			}
			model = rawModel.light(64 + (offsetX * 764624891), 850 + (offsetZ * -257844129), -30, -50, -30);
			ObjectDefinition2.modelCache.insert(model, -407379677 * cacheKey);
		}
		Model result;
		if (1402641091 * animationId != -1 && frame != -1) {
			result = BuildType.loadEntry(1402641091 * animationId, -1751480955).transform(model, frame, 0);
		}
		else {
			result = model.copy(true);
		}
		if (128 != -74135049 * scaleX || -393854357 * scaleY != 128) {
			result.scale(scaleX * -74135049, scaleY * -393854357, -74135049 * scaleX);
		}
		if (1324842369 * rotation != 0) {
			if (90 == rotation * 1324842369) {
				result.rotate90();
			}
			if (180 == 1324842369 * rotation) {
				result.rotate90();
				result.rotate90();
			}
			if (270 == 1324842369 * rotation) {
				result.rotate90();
				result.rotate90();
				result.rotate90();
			}
		}
		return result;
	}

	/**
	 * A hit returns the stored instance itself, so every caller for that id shares one object.
	 */
	public static ObjectDefinition2 getDefinition(int id) {
		ObjectDefinition2 d = (ObjectDefinition2) objectCache.get(id);
		if (d != null)
			return d;
		// If the group 13 entry is absent, the definition keeps its defaults and is still cached.
		byte[] data = LocDefinition.configArchive.readRaw(13, id, (byte) 0);
		d = new ObjectDefinition2();
		// Stored encoded; the builders read it back with -407379677 to form the modelCache key.
		d.cacheKey = id * -1504881013;
		if (null != data)
			d.decodeOpcodes(new PacketBuffer(data), -1290738062);


		// If decoding throws, this line is never reached and nothing is cached for the id.
		objectCache.insert(d, id);
		return d;
	}

	/**
	 * Differs from getDefinition only in the constant passed to decodeOpcodes, which that method
	 * does not read.
	 */
	public static ObjectDefinition2 loadDefinition(int id) {
		ObjectDefinition2 d = (ObjectDefinition2) objectCache.get(id);
		if (d != null)
			return d;
		byte[] data = LocDefinition.configArchive.readRaw(13, id, (byte) 0);
		d = new ObjectDefinition2();
		d.cacheKey = id * -1504881013;
		if (null != data)
			d.decodeOpcodes(new PacketBuffer(data), 1206565566);
		objectCache.insert(d, id);
		return d;
	}

	/**
	 * Also differs from getDefinition only in the constant passed to decodeOpcodes.
	 */
	public static ObjectDefinition2 fetchDefinition(int id) {
		ObjectDefinition2 d = (ObjectDefinition2) objectCache.get(id);
		if (d != null)
			return d;
		byte[] data = LocDefinition.configArchive.readRaw(13, id, (byte) 0);
		d = new ObjectDefinition2();
		d.cacheKey = id * -1504881013;
		if (null != data)
			d.decodeOpcodes(new PacketBuffer(data), 1733459960);
		objectCache.insert(d, id);
		return d;
	}

	// Turns a click on the minimap into a walk request; guard must be -1121298224
	public static String debugTag;
	static final int defaultSize = 104;
	/**
	 * Holds decoded definitions keyed by the plain id, built with 64 as its size argument.
	 */
	public static NodeCache objectCache = new NodeCache(64);
	/**
	 * Holds lit base models keyed by the decoded cacheKey, built with 30 as its size argument.
	 */
	public static NodeCache modelCache = new NodeCache(30);
	public static ArchiveStore configArchive;
	static DataBuffer sharedBuffer;
	public static ArchiveStore modelArchive;
}
