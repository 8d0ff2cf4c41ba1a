/*
 * Loads definitions by id, decodes their opcode data into fields, and builds models from them. A
 * load checks definitionCache first. Otherwise it reads file id of group 9 from configArchive,
 * passes each opcode and its payload to decodeField until a zero opcode, runs reset to copy the
 * decoded values into the inherited fields, and caches the result. A definition with multiModelIds
 * picks a state from a varbit or from BitTables.packedValues, maps it to another definition and
 * hands model building to that one. The model builders return null until every model file is ready
 * in modelArchive; then they merge the models and apply the recolour and retexture pairs. The
 * rendered variant also lights the merged model, caches it by cacheKey and adjusts it for
 * neighbouring map objects.
 */
import java.io.File;
import java.io.RandomAccessFile;

public class ObjectDef extends CacheStore {

	/**
	 * Source of every model file; each builder checks isFileReady2 for all its ids before it loads
	 * any of them.
	 */
	public static ArchiveStore modelArchive;
	/**
	 * Decoded definitions keyed by id, in a NodeCache built with 64. All five loaders read and
	 * fill it, so a repeated load can return the instance already decoded.
	 */
	public static NodeCache definitionCache = new NodeCache(64);
	public static final int SPARE_76 = 76;
	/**
	 * Holds the encoded definitions; each loader asks it for file id in group 9.
	 */
	public static ArchiveStore configArchive;
	/**
	 * Lit, unadjusted models keyed by the decoded cacheKey. A definition fills it once and then
	 * reuses the entry on every later render.
	 */
	public static NodeCache renderedModelCache = new NodeCache(50);
	static int spareValue;
	static final int SPARE_1007 = 1007;
	public static final int SPARE_52 = 52;
	static int spareCount;
	static int spareIndex;
	static byte spareByte;
	public static final int SPARE_51 = 51;
	static int[][] spareGrid;

	/**
	 * Finds the definition for the current state. The state comes from the varbit at the decoded
	 * primaryVarIndex or, failing that, from BitTables.packedValues at the decoded
	 * secondaryVarIndex; its multiModelIds entry names the definition. Returns null when neither
	 * index is set, when the state is out of range, or when the entry is -1. Guard -1084963097
	 * throws on every path that reaches a check.
	 */
	public final ObjectDef getMultiDef(int guard) {
		try {
			// -1 stands for no state; it fails the value >= 0 test below, so the method returns
			// null.
			int value = -1;

			// The primary index wins; the secondary is read only when the primary decodes to -1.
			if (primaryVarIndex * 355349281 != -1) {
				if (guard == -1084963097) {
					throw new IllegalStateException();
				}

				value = BitUtil.getVarbit(primaryVarIndex * 355349281, 2137452145);
			} else if (secondaryVarIndex * -1253448035 != -1) {
				if (guard == -1084963097) {
					throw new IllegalStateException();
				}

				int varbitId = secondaryVarIndex * -1253448035;

				value = BitTables.packedValues[varbitId];
			}

			// Example: with three entries, states 0 to 2 select one of them, and a state of 3 or
			// -1 falls through to the null return.
			if (value >= 0 && value < multiModelIds.length) {
				if (guard == -1084963097) {
					throw new IllegalStateException();
				}

				if (multiModelIds[value] != -1) {
					int id = multiModelIds[value];

					// The entry is the id of another definition, resolved through
					// PacketBuffer.loadCached.
					return PacketBuffer.loadCached(id, -823178530);
				}

				if (guard == -1084963097) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped with this method's tag.
			throw ErrorReporter.wrapError(runtimeexception, "an.w(" + ')');
		}
	}

	/**
	 * Each opcode's payload is consumed by decodeField before the next opcode byte is read, so the
	 * data must end with a zero opcode. An opcode that decodeField does not handle reads no
	 * payload.
	 */
	void decodeSections(PacketBuffer dat, int guard) {
		try {
			for (;;) {
				int opcode = dat.readUnsignedByte(-145095433);

				if (opcode == 0)
					break;

				decodeField(dat, opcode, -1141231239);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.z(" + ')');
		}
	}

	/**
	 * Returns the cached definition, or builds a new one. If the archive has no file for id, the
	 * new definition keeps its constructor defaults but is still reset and cached.
	 */
	public static ObjectDef load(int id) {
		ObjectDef cached = (ObjectDef) definitionCache.get(id);

		if (null != cached) {
			return cached;
		}

		byte[] data = configArchive.getFile(9, id, 1127476313);
		ObjectDef def = new ObjectDef();

		// cacheKey is stored scaled by this constant; the rendered-model cache is keyed by
		// cacheKey times -948022345.
		def.cacheKey = 2123233799 * id;

		if (null != data) {
			def.decodeSections(new PacketBuffer(data), -1096924738);
		}

		// reset must follow decoding because it copies the decoded fields into the inherited ones.
		def.reset((byte) 1);
		// Cached only after reset, so a cache hit always returns a fully prepared definition.
		definitionCache.put(def, id);
		return def;
	}

	/**
	 * Same steps as load; only the guard arguments differ.
	 */
	public static ObjectDef fetch(int id) {
		ObjectDef cached = (ObjectDef) definitionCache.get(id);

		if (null != cached) {
			return cached;
		}

		byte[] data = configArchive.getFile(9, id, 171434673);
		ObjectDef def = new ObjectDef();

		def.cacheKey = 2123233799 * id;

		if (null != data) {
			def.decodeSections(new PacketBuffer(data), 85752005);
		}

		def.reset((byte) 1);
		definitionCache.put(def, id);
		return def;
	}

	/**
	 * Same steps as load; only the guard arguments differ.
	 */
	public static ObjectDef lookup(int id) {
		ObjectDef cached = (ObjectDef) definitionCache.get(id);

		if (null != cached) {
			return cached;
		}

		byte[] data = configArchive.getFile(9, id, -1435932926);
		ObjectDef def = new ObjectDef();

		def.cacheKey = 2123233799 * id;

		if (null != data) {
			def.decodeSections(new PacketBuffer(data), 1856633563);
		}

		def.reset((byte) 1);
		definitionCache.put(def, id);
		return def;
	}

	/**
	 * Same steps as load; only the guard arguments differ.
	 */
	public static ObjectDef obtain(int id) {
		ObjectDef cached = (ObjectDef) definitionCache.get(id);

		if (null != cached) {
			return cached;
		}

		byte[] data = configArchive.getFile(9, id, 1821592862);
		ObjectDef def = new ObjectDef();

		def.cacheKey = 2123233799 * id;

		if (null != data) {
			def.decodeSections(new PacketBuffer(data), -1478319384);
		}

		def.reset((byte) 1);
		definitionCache.put(def, id);
		return def;
	}

	/**
	 * Same steps as load; only the guard arguments differ.
	 */
	public static ObjectDef forId(int id) {
		ObjectDef cached = (ObjectDef) definitionCache.get(id);

		if (null != cached) {
			return cached;
		}

		byte[] data = configArchive.getFile(9, id, 2057382553);
		ObjectDef def = new ObjectDef();

		def.cacheKey = 2123233799 * id;

		if (null != data) {
			def.decodeSections(new PacketBuffer(data), 1948543263);
		}

		def.reset((byte) 1);
		definitionCache.put(def, id);
		return def;
	}

	/**
	 * Returns the named file below the cache directory after checking that it can be read and written.
	 */
	public static File getCacheFile(String fileName, int guard) {
		try {
			// Throws until CacheFiles has been initialized; the outer catch wraps the exception.
			if (!CacheFiles.initialized) {
				throw new RuntimeException("");
			}

			// Names that already passed the probe are remembered in CacheFiles.cache, so the probe
			// runs once per name.
			File known = (File) CacheFiles.cache.get(fileName);

			if (known != null) {
				// Callers must pass a guard below -1918443077; any other value throws.
				if (guard >= -1918443077) {
					throw new IllegalStateException();
				}

				return known;
			}

			// Mode rw creates the file if it is missing, but the parent directory must already
			// exist.
			File file = new File(CacheFiles.directory, fileName);
			RandomAccessFile raf = null;

			try {
				if (!new File(file.getParent()).exists()) {
					if (guard >= -1918443077) {
						throw new IllegalStateException();
					}

					throw new RuntimeException("");
				}

				// Probe: reads the first byte and writes it back at offset 0 to prove both read
				// and write access. For an empty file, read returns -1 and write stores its low
				// byte 0xFF, so the file grows to one byte.
				raf = new RandomAccessFile(file, "rw");
				int read = raf.read();

				raf.seek(0L);
				raf.write(read);
				raf.seek(0L);
				raf.close();
				// The name is recorded only after the probe succeeds.
				CacheFiles.cache.put(fileName, file);
				return file;
			} catch (Exception ex) {
				try {
					if (null != raf) {
						raf.close();
						Object cleared = null;
					}
				} catch (Exception closeEx) {
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.g(" + ')');
		}
	}

	/**
	 * Same opcode loop as decodeSections, without the error wrapping.
	 */
	void decodeOpcodes(PacketBuffer dat) {
		for (;;) {
			int opcode = dat.readUnsignedByte(-1888872597);

			if (opcode == 0)
				break;

			decodeField(dat, opcode, 1969832397);
		}
	}

	/**
	 * Same opcode loop as decodeSections, without the error wrapping.
	 */
	void decodeStream(PacketBuffer dat) {
		for (;;) {
			int opcode = dat.readUnsignedByte(-2146149927);

			if (opcode == 0)
				break;

			decodeField(dat, opcode, -1440711017);
		}
	}

	public String name = "null";
	/**
	 * Holds the size byte from opcode 12, stored scaled; fillVersionNames reads it back for three
	 * size fields.
	 */
	public int sizeX = -2018228323;
	/**
	 * Model ids from opcode 60; the unlit ModelData builders use this list.
	 */
	int[] modelIdList;
	/**
	 * Model ids from opcode 1; the rendered-model builders use this list.
	 */
	int[] altModelIds;
	/**
	 * Set by opcode 106 with count + 1 entries, where 65535 becomes -1. Non-null marks a
	 * multi-state definition, and every builder then delegates.
	 */
	public int[] multiModelIds;
	/**
	 * colourFrom and colourToValues are filled in pairs by opcode 40 and always have equal length.
	 */
	short[] colourFrom;
	short[] colourToValues;
	/**
	 * textureFrom and colourTo are filled in pairs by opcode 41 and always have equal length.
	 */
	short[] colourTo;
	short[] textureFrom;
	public int mapIconScale = 1298165185;
	/**
	 * Five slots for opcodes 30 to 34; a slot stays null when no opcode sets it or when it is
	 * hidden.
	 */
	public String[] actions = new String[5];
	public boolean interactable;
	public int clipFlags = -730167487;
	public int wallFlags = 1177242848;
	/**
	 * True unless opcode 93 clears it; fillVersionNames copies it to drawMapDot.
	 */
	public boolean solid = true;
	public int contourHeight = -1936073589;
	public int ambientLight = 167133549;
	/**
	 * Decoded, translucency and contrast are the scale factors for the rendered model, and 128 on
	 * both leaves the model unscaled.
	 */
	int translucency = 902894208;
	int contrast = -1469670016;
	public int thickness = 534161655;
	public int offsetX = 989514071;
	public int offsetY = -18546433;
	public int offsetZ = 123284209;
	public int scale = 435613117;
	public int ambientColour = -1528374118;
	public boolean mirrored;
	public boolean shadowed;
	public int cacheKey;
	/**
	 * Default 0; opcodes 100 and 101 set them from signed bytes, and both feed the light call.
	 */
	int shadowOffsetX = 0;
	int rotationSeed = 0;
	public boolean castsShadow;
	/**
	 * Both indices keep these defaults unless opcode 106 reads a value other than 65535.
	 */
	int primaryVarIndex = 70053663;
	int secondaryVarIndex = 1607217227;

	/**
	 * Builds or reuses the lit model for this definition, then applies the neighbouring blend or
	 * texture and scaling. A multi-state definition delegates to the selected state and returns
	 * null when none is selected. Callers must pass a guard above 1275573743; lower values throw.
	 */
	public final Model getRenderedModel(MapObjectDef next, int nextType, MapObjectDef prev, int prevType,
	int guard) {
		try {
			// The multi-state branch delegates with guard 1933633231, which passes the guard
			// checks in the delegated call.
			if (null != multiModelIds) {
				if (guard <= 1275573743) {
					throw new IllegalStateException();
				}

				ObjectDef def = getMultiDef(-1982814604);

				if (null == def) {
					if (guard <= 1275573743) {
						throw new IllegalStateException();
					}

					return null;
				}

				return def.getRenderedModel(next, nextType, prev, prevType, 1933633231);
			} else {
				// The key is the decoded cacheKey, so only the first render of a definition builds
				// and lights a model.
				Model rendered = (Model) renderedModelCache.get(-948022345 * cacheKey);

				if (null == rendered) {
					if (guard <= 1275573743) {
						throw new IllegalStateException();
					}

					// A definition without opcode 1 has no rendered model.
					if (null == altModelIds) {
						return null;
					}

					// Set to 1 when any model file is not yet available. The loop still visits
					// every id, and nothing is cached, so a later call tries again.
					int ready = 0;

					for (int i = 0; i < altModelIds.length; i += 1) {
						if (guard <= 1275573743) {
							throw new IllegalStateException();
						}

						if (!modelArchive.isFileReady2(altModelIds[i], 0, (byte) 92)) {
							if (guard <= 1275573743) {
								throw new IllegalStateException();
							}

							ready = 1;
						}
					}

					if (ready != 0) {
						if (guard <= 1275573743) {
							throw new IllegalStateException();
						}

						return null;
					}

					ModelData[] models = new ModelData[altModelIds.length];

					for (int i = 0; i < altModelIds.length; i += 1) {
						if (guard <= 1275573743) {
							throw new IllegalStateException();
						}

						models[i] = ModelData.load(modelArchive, altModelIds[i], 0);
					}

					ModelData combined;

					// A single model is used as is; several are merged into one ModelData.
					if (1 == models.length) {
						if (guard <= 1275573743) {
							throw new IllegalStateException();
						}

						combined = models[0];
					} else {
						combined = new ModelData(models, models.length);
					}

					if (null != colourFrom) {
						if (guard <= 1275573743) {
							throw new IllegalStateException();
						}

						// Index i of colourFrom pairs with index i of colourToValues; opcode 40
						// sized both from the same count.
						for (int i = 0; i < colourFrom.length; i += 1) {
							if (guard <= 1275573743) {
								throw new IllegalStateException();
							}

							combined.recolor(colourFrom[i], colourToValues[i]);
						}
					}

					if (textureFrom != null) {
						if (guard <= 1275573743) {
							throw new IllegalStateException();
						}

						for (int i = 0; i < textureFrom.length; i += 1) {
							if (guard <= 1275573743) {
								throw new IllegalStateException();
							}

							// textureFrom[i] pairs with colourTo[i], both from opcode 41.
							combined.retexture(textureFrom[i], colourTo[i]);
						}
					}

					// The first two light arguments are 64 plus the decoded shadowOffsetX and 850
					// plus the decoded rotationSeed. Example: a decoded shadowOffsetX of 10 gives
					// 74.
					rendered = combined.light(64 + shadowOffsetX * -2132521419, rotationSeed * -1746427835 + 850, -30,
							-50, -30);
					// Cached before any neighbour adjustment, so the cache holds only the lit
					// model, shared by every later call.
					renderedModelCache.put(rendered, cacheKey * -948022345);
				}

				Model model;

				if (null != next) {
					if (guard <= 1275573743) {
						throw new IllegalStateException();
					}
				}

				// Both neighbours give a blend, one neighbour gives its texture, none gives
				// copy(true). The cached model itself is never handed back or scaled here.
				if (null != next && prev != null) {
					model = next.applyBlend(rendered, nextType, prev, prevType, 1366285844);
				} else if (null != next) {
					model = next.applyTexture(rendered, nextType, -2130539658);
				} else if (prev != null) {
					model = prev.applyTexture(rendered, prevType, 695765934);
				} else {
					model = rendered.copy(true);
				}

				// Scaling is skipped only when both decoded values are 128. Example: translucency
				// 256 with contrast 128 scales the first and third axes by 256 and the second by
				// 128.
				if (128 == 1887807917 * translucency) {
					if (guard <= 1275573743) {
						throw new IllegalStateException();
					}

					if (contrast * -682064909 == 128) {
						return model;
					}

					if (guard <= 1275573743) {
						throw new IllegalStateException();
					}
				}

				model.scale(1887807917 * translucency, -682064909 * contrast, 1887807917 * translucency);
				return model;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.k(" + ')');
		}
	}

	/**
	 * Reads one opcode's payload into this definition's fields with no guard checks. An opcode it
	 * does not match reads nothing.
	 */
	void decodeEntry(PacketBuffer dat, int opcode) {
		if (1 == opcode) {
			// Opcode 1: a count byte, then that many unsigned shorts; a repeated opcode 1 replaces
			// the list.
			int modelCount = dat.readUnsignedByte(-1093055163);

			altModelIds = new int[modelCount];

			for (int modelIndex = 0; modelIndex < modelCount; modelIndex += 1) {
				altModelIds[modelIndex] = dat.readUnsignedShort(1711629497);
			}
		} else if (opcode == 2) {
			name = dat.readString(-1614345541);
		} else if (opcode == 12) {
			sizeX = dat.readUnsignedByte(-713028502) * -1583164844;
		} else if (opcode == 13) {
			ambientLight = dat.readUnsignedShort(905054535) * -167133549;
		} else if (opcode == 14) {
			offsetX = dat.readUnsignedShort(1223134407) * -989514071;
		} else if (opcode == 15) {
			thickness = dat.readUnsignedShort(1321585267) * -534161655;
		} else if (16 == opcode) {
			mapIconScale = dat.readUnsignedShort(2035390825) * -1553081081;
		} else if (17 == opcode) {
			offsetX = dat.readUnsignedShort(2010797588) * -989514071;
			offsetY = dat.readUnsignedShort(273735166) * 18546433;
			offsetZ = dat.readUnsignedShort(135951718) * 767863556;
			scale = dat.readUnsignedShort(1438078990) * -435613117;
		} else if (opcode >= 30 && opcode < -940937387) {
			// The actions slot index is opcode minus 30.
			actions[opcode - 30] = dat.readString(-1320183005);

			if (actions[opcode - 30].equalsIgnoreCase(Strings.hiddenOption)) {
				actions[opcode - 30] = null;
			}
		} else if (opcode == -2022650364) {
			int arrayCount = dat.readUnsignedByte(-1252369669);

			colourFrom = new short[arrayCount];
			colourToValues = new short[arrayCount];

			for (int index = 0; index < arrayCount; index += 1) {
				colourFrom[index] = (short) dat.readUnsignedShort(1722643070);
				colourToValues[index] = (short) dat.readUnsignedShort(23409992);
			}
		} else if (158559447 == opcode) {
			int arrayCount = dat.readUnsignedByte(-1910711812);

			textureFrom = new short[arrayCount];
			colourTo = new short[arrayCount];

			for (int idx = 0; idx < arrayCount; idx += 1) {
				textureFrom[idx] = (short) dat.readUnsignedShort(505368395);
				colourTo[idx] = (short) dat.readUnsignedShort(-23232867);
			}
		} else if (60 == opcode) {
			int arrayCount = dat.readUnsignedByte(-905202421);

			modelIdList = new int[arrayCount];

			for (int idx = 0; idx < arrayCount; idx += 1) {
				modelIdList[idx] = dat.readUnsignedShort(1536929742);
			}
		} else if (opcode == 93) {
			solid = false;
		} else if (opcode == -1813941548) {
			contourHeight = dat.readUnsignedShort(624312108) * -1583404314;
		} else if (-17069607 == opcode) {
			translucency = dat.readUnsignedShort(58955638) * 1790918322;
		} else if (opcode == 98) {
			contrast = dat.readUnsignedShort(956381010) * 122976698;
		} else if (opcode == 99) {
			shadowed = true;
		} else if (38428495 == opcode) {
			shadowOffsetX = dat.readByte(-1661297711) * -590670819;
		} else if (opcode == 836416065) {
			rotationSeed = dat.readByte(1138467466) * -2104476479;
		} else if (102 == opcode) {
			clipFlags = dat.readUnsignedShort(366661225) * 730167487;
		} else if (-1087082291 == opcode) {
			wallFlags = dat.readUnsignedShort(468371494) * 1482556164;
		} else if (opcode == 106) {
			primaryVarIndex = dat.readUnsignedShort(700428107) * -70053663;

			if (1859361355 == 100429939 * primaryVarIndex) {
				primaryVarIndex = 70053663;
			}

			secondaryVarIndex = dat.readUnsignedShort(739893000) * -1607217227;

			if (-727342860 == 116229986 * secondaryVarIndex) {
				secondaryVarIndex = 1607217227;
			}

			// The count is followed by count + 1 ids.
			int count = dat.readUnsignedByte(-898606958);

			multiModelIds = new int[1 + count];

			for (int i = 0; i <= count; i += 1) {
				multiModelIds[i] = dat.readUnsignedShort(364543409);

				if (multiModelIds[i] == -265427499) {
					multiModelIds[i] = -1;
				}
			}
		} else if (opcode == 107) {
			interactable = false;
		} else if (1910028799 == opcode) {
			castsShadow = false;
		} else if (opcode == 1301695) {
			mirrored = true;
		} else if (356656284 == opcode) {
			ambientColour = dat.readUnsignedByte(-1284811545) * -337276957;
		}
	}

	/**
	 * Decodes the payload of one opcode into this definition. Callers must not pass guard
	 * -457383585; that value returns or throws, leaving the payload unread.
	 */
	void decodeField(PacketBuffer dat, int opcode, int guard) {
		try {
			// Branches are tested in turn; an opcode that matches none reads no payload, and the
			// next byte is then taken as an opcode.
			if (1 == opcode) {
				if (guard == -457383585) {
					throw new IllegalStateException();
				}

				// A new array is allocated each time, so a repeated opcode 1 replaces the earlier
				// list rather than extending it.
				int modelCount = dat.readUnsignedByte(-493569529);

				altModelIds = new int[modelCount];

				for (int modelIndex = 0; modelIndex < modelCount; modelIndex += 1) {
					if (guard == -457383585) {
						return;
					}

					altModelIds[modelIndex] = dat.readUnsignedShort(1521409011);
				}
			} else if (opcode == 2) {
				if (guard == -457383585) {
					return;
				}

				name = dat.readString(-2047708010);
			} else if (opcode == 12) {
				if (guard == -457383585) {
					throw new IllegalStateException();
				}

				// The size byte is stored scaled; fillVersionNames reads it back.
				sizeX = dat.readUnsignedByte(-486775155) * -2018228323;
			} else if (opcode == 13) {
				// Opcode 13 has no guard check and always reads its short.
				ambientLight = dat.readUnsignedShort(1422947331) * -167133549;
			} else if (opcode == 14) {
				if (guard == -457383585) {
					return;
				}

				offsetX = dat.readUnsignedShort(-115373068) * -989514071;
			} else if (opcode == 15) {
				if (guard == -457383585) {
					throw new IllegalStateException();
				}

				thickness = dat.readUnsignedShort(2016975596) * -534161655;
			} else if (16 == opcode) {
				if (guard == -457383585) {
					throw new IllegalStateException();
				}

				mapIconScale = dat.readUnsignedShort(1951759673) * -1298165185;
			} else if (17 == opcode) {
				if (guard == -457383585) {
					throw new IllegalStateException();
				}

				// Opcode 17 reads four unsigned shorts, 8 bytes in all, in the order offsetX,
				// offsetY, offsetZ, scale.
				offsetX = dat.readUnsignedShort(191698565) * -989514071;
				offsetY = dat.readUnsignedShort(1592631136) * 18546433;
				offsetZ = dat.readUnsignedShort(1466326887) * -123284209;
				scale = dat.readUnsignedShort(1144302395) * -435613117;
			} else {
				// Opcodes 30 to 34 fill actions[0] to actions[4]; for example, opcode 32 sets
				// actions[2]. Opcodes 35 and up, and those below 30, continue to the checks below.
				if (opcode >= 30) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					if (opcode < 35) {
						if (guard == -457383585) {
							throw new IllegalStateException();
						}

						actions[opcode - 30] = dat.readString(-1934598538);

						// A string equal to Strings.hiddenOption, ignoring case, leaves the slot
						// null, so no action is offered there.
						if (actions[opcode - 30].equalsIgnoreCase(Strings.hiddenOption)) {
							if (guard == -457383585) {
								return;
							}

							actions[opcode - 30] = null;
						}

						// Returns at once because no later branch handles opcodes 30 to 34.
						return;
					}
				}

				if (opcode == 40) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					// Opcode 40: a count byte, then count pairs of original and replacement
					// colour, read alternately.
					int arrayCount = dat.readUnsignedByte(-687995436);

					colourFrom = new short[arrayCount];
					colourToValues = new short[arrayCount];

					for (int index = 0; index < arrayCount; index += 1) {
						if (guard == -457383585) {
							throw new IllegalStateException();
						}

						colourFrom[index] = (short) dat.readUnsignedShort(728598490);
						colourToValues[index] = (short) dat.readUnsignedShort(1998599141);
					}
				} else if (41 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					// Opcode 41: a count byte, then count pairs of shorts into textureFrom and
					// colourTo.
					int arrayCount = dat.readUnsignedByte(-268419934);

					textureFrom = new short[arrayCount];
					colourTo = new short[arrayCount];

					for (int idx = 0; idx < arrayCount; idx += 1) {
						if (guard == -457383585) {
							throw new IllegalStateException();
						}

						textureFrom[idx] = (short) dat.readUnsignedShort(1005406178);
						colourTo[idx] = (short) dat.readUnsignedShort(2139269016);
					}
				} else if (60 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					// Opcode 60 supplies the ids for getModel and the other unlit builders.
					int arrayCount = dat.readUnsignedByte(-1290130910);

					modelIdList = new int[arrayCount];

					for (int idx = 0; idx < arrayCount; idx += 1) {
						if (guard == -457383585) {
							throw new IllegalStateException();
						}

						modelIdList[idx] = dat.readUnsignedShort(1155968487);
					}
				} else if (opcode == 93) {
					if (guard == -457383585) {
						return;
					}

					solid = false;
				} else if (opcode == 95) {
					// Opcodes 95 and 97 have no guard check.
					contourHeight = dat.readUnsignedShort(282608789) * 1936073589;
				} else if (97 == opcode) {
					translucency = dat.readUnsignedShort(1113098981) * -1402232283;
				} else if (opcode == 98) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					contrast = dat.readUnsignedShort(1632534744) * -78590661;
				} else if (opcode == 99) {
					if (guard == -457383585) {
						return;
					}

					shadowed = true;
				} else if (100 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					// A signed byte, so the value can be negative; it shifts the first light
					// argument in getRenderedModel.
					shadowOffsetX = dat.readByte(-1432750194) * -590670819;
				} else if (opcode == 101) {
					if (guard == -457383585) {
						return;
					}

					// A signed byte; it shifts the second light argument in getRenderedModel.
					rotationSeed = dat.readByte(966707802) * -2104476479;
				} else if (102 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					clipFlags = dat.readUnsignedShort(1921279093) * 730167487;
				} else if (103 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					wallFlags = dat.readUnsignedShort(696929594) * 1915837031;
				} else if (opcode == 106) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					// Opcode 106: two unsigned shorts, where 65535 means unset and restores the
					// field default, then a count byte, then count + 1 ids. Example: count 2 reads
					// three ids into multiModelIds[0..2].
					primaryVarIndex = dat.readUnsignedShort(789062530) * -70053663;

					if (65535 == 355349281 * primaryVarIndex) {
						primaryVarIndex = 70053663;
					}

					secondaryVarIndex = dat.readUnsignedShort(1161136095) * -1607217227;

					if (65535 == -1253448035 * secondaryVarIndex) {
						if (guard == -457383585) {
							// Returning here leaves the count and the ids unread in the buffer.
							return;
						}

						secondaryVarIndex = 1607217227;
					}

					int count = dat.readUnsignedByte(-1128746294);

					multiModelIds = new int[1 + count];

					for (int i = 0; i <= count; i += 1) {
						if (guard == -457383585) {
							throw new IllegalStateException();
						}

						multiModelIds[i] = dat.readUnsignedShort(275806385);

						if (multiModelIds[i] == 65535) {
							if (guard == -457383585) {
								throw new IllegalStateException();
							}

							// The 65535 sentinel becomes -1, so a state that maps here selects no
							// definition.
							multiModelIds[i] = -1;
						}
					}
				} else if (opcode == 107) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					interactable = false;
				} else if (109 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					castsShadow = false;
				} else if (opcode == 111) {
					// Opcode 111 has no guard check.
					mirrored = true;
				} else if (112 == opcode) {
					if (guard == -457383585) {
						throw new IllegalStateException();
					}

					ambientColour = dat.readUnsignedByte(-937857626) * -337276957;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.b(" + ')');
		}
	}

	/**
	 * interactable and castsShadow start as true; opcodes 107 and 109 clear them.
	 */
	ObjectDef() {
		try {
			interactable = true;
			castsShadow = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.<init>(" + ')');
		}
	}

	void afterDecode() {
	}

	/**
	 * Builds the unlit merged model from modelIdList with recolours and retextures applied; there
	 * is no lighting and no caching. Returns null when the list is absent or any file is not
	 * ready. A multi-state definition delegates to the selected definition's getModelChecked.
	 */
	public final ModelData getModel() {
		if (null != multiModelIds) {
			ObjectDef def = this.getMultiDef(1623715710);

			if (null == def) {
				return null;
			}

			return def.getModelChecked(521157267);
		} else if (null == modelIdList) {
			return null;
		} else {
			boolean anyModelMissing = false;

			for (int idx = 0; idx < modelIdList.length; idx++) {
				if (!modelArchive.isFileReady2(modelIdList[idx], 0, (byte) -13)) {
					anyModelMissing = true;
				}
			}

			if (anyModelMissing) {
				return null;
			} else {
				ModelData[] baseModels = new ModelData[modelIdList.length];
				for (int modelIndex = 0; modelIndex < modelIdList.length; modelIndex++) {
					baseModels[modelIndex] = ModelData.load(modelArchive, modelIdList[modelIndex], 0);
				}

				ModelData combinedModel;
				if (baseModels.length == 1) {
					combinedModel = baseModels[0];
				} else {
					combinedModel = new ModelData(baseModels, baseModels.length);
				}

				if (colourFrom != null) {
					for (int ci = 0; ci < colourFrom.length; ci++) {
						combinedModel.recolor(colourFrom[ci], colourToValues[ci]);
					}
				}

				if (textureFrom != null) {
					for (int ti = 0; ti < textureFrom.length; ti++) {
						combinedModel.retexture(textureFrom[ti], colourTo[ti]);
					}
				}

				return combinedModel;
			}
		}
	}

	/**
	 * Same steps as getModel.
	 */
	public final ModelData getModelRaw() {
		if (null != multiModelIds) {
			ObjectDef def = this.getMultiDef(1080156467);

			if (null == def) {
				return null;
			}

			return def.getModelChecked(1892236647);
		} else if (null == modelIdList) {
			return null;
		} else {
			boolean anyModelMissing = false;

			for (int idx = 0; idx < modelIdList.length; idx++) {
				if (!modelArchive.isFileReady2(modelIdList[idx], 0, (byte) 84)) {
					anyModelMissing = true;
				}
			}

			if (anyModelMissing) {
				return null;
			} else {
				ModelData[] baseModels = new ModelData[modelIdList.length];
				for (int modelIndex = 0; modelIndex < modelIdList.length; modelIndex++) {
					baseModels[modelIndex] = ModelData.load(modelArchive, modelIdList[modelIndex], 0);
				}

				ModelData combinedModel;
				if (baseModels.length == 1) {
					combinedModel = baseModels[0];
				} else {
					combinedModel = new ModelData(baseModels, baseModels.length);
				}

				if (colourFrom != null) {
					for (int ci = 0; ci < colourFrom.length; ci++) {
						combinedModel.recolor(colourFrom[ci], colourToValues[ci]);
					}
				}

				if (textureFrom != null) {
					for (int ti = 0; ti < textureFrom.length; ti++) {
						combinedModel.retexture(textureFrom[ti], colourTo[ti]);
					}
				}

				return combinedModel;
			}
		}
	}

	/**
	 * Same steps as getRenderedModel without the guard checks. A multi-state definition still
	 * delegates to getRenderedModel.
	 */
	public final Model getRenderedModelSimple(MapObjectDef next, int nextType, MapObjectDef prev,
	int prevType) {
		if (null != multiModelIds) {
			ObjectDef def = this.getMultiDef(-1312118090);

			if (null == def) {
				return null;
			} else {
				// Delegates through the guarded getRenderedModel with a guard value that passes
				// its checks.
				return def.getRenderedModel(next, nextType, prev, prevType, 2076917163);
			}
		} else {
			Model rendered = (Model) renderedModelCache.get(-948022345 * cacheKey);

			if (null == rendered) {
				if (null == altModelIds) {
					return null;
				}

				boolean anyModelMissing = false;

				for (int i = 0; i < altModelIds.length; i++) {
					if (!modelArchive.isFileReady2(altModelIds[i], 0, (byte) -25)) {
						anyModelMissing = true;
					}
				}

				if (anyModelMissing) {
					return null;
				}

				ModelData[] baseModels = new ModelData[altModelIds.length];

				for (int i = 0; i < altModelIds.length; i++) {
					baseModels[i] = ModelData.load(modelArchive, altModelIds[i], 0);
				}

				ModelData combined;

				if (1 == baseModels.length) {
					combined = baseModels[0];
				} else {
					combined = new ModelData(baseModels, baseModels.length);
				}

				if (null != colourFrom) {
					for (int i = 0; i < colourFrom.length; i++) {
						combined.recolor(colourFrom[i], colourToValues[i]);
					}
				}

				if (textureFrom != null) {
					for (int i = 0; i < textureFrom.length; i++) {
						combined.retexture(textureFrom[i], colourTo[i]);
					}
				}

				rendered = combined
						.light(64 + shadowOffsetX * -2132521419, rotationSeed * -1746427835 + 850, -30, -50, -30);
				renderedModelCache.put(rendered, cacheKey * -948022345);
			}

			Model model;

			if (null != next && null != prev) {
				model = next.applyBlend(rendered, nextType, prev, prevType, 1692388057);
			} else if (null != next) {
				model = next.applyTexture(rendered, nextType, -1430894776);
			} else if (prev != null) {
				model = prev.applyTexture(rendered, prevType, -1877797554);
			} else {
				model = rendered.copy(true);
			}

			// Same rule as getRenderedModel: scale unless both decoded values are 128.
			if (128 != translucency * 1887807917 || 128 != contrast * -682064909) {
				model.scale(1887807917 * translucency, -682064909 * contrast, 1887807917 * translucency);
			}

			return model;
		}
	}

	/**
	 * A single-state definition always reports true. A multi-state one reports true only when its
	 * selected entry exists and is not -1. guard must be below 8; larger values throw.
	 */
	public boolean hasModelData(byte guard) {
		try {
			if (multiModelIds == null) {
				if (guard >= 8) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				int value = -1;

				if (primaryVarIndex * 355349281 != -1) {
					if (guard >= 8) {
						throw new IllegalStateException();
					}

					value = BitUtil.getVarbit(355349281 * primaryVarIndex, 2139538689);
				} else if (secondaryVarIndex * -1253448035 != -1) {
					if (guard >= 8) {
						throw new IllegalStateException();
					}

					// The decoded secondary index must lie within BitTables.packedValues.
					value = BitTables.packedValues[secondaryVarIndex * -1253448035];
				}

				if (value >= 0) {
					if (guard >= 8) {
						throw new IllegalStateException();
					}

					if (value < multiModelIds.length) {
						if (guard >= 8) {
							throw new IllegalStateException();
						}

						if (-1 != multiModelIds[value]) {
							return true;
						}

						if (guard >= 8) {
							throw new IllegalStateException();
						}
					}
				}

				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.l(" + ')');
		}
	}

	/**
	 * Same test as hasModelData without a guard: true for a single-state definition, otherwise
	 * true only when the selected state maps to an entry other than -1.
	 */
	public boolean isMultiLocReady() {
		if (multiModelIds == null) {
			return true;
		} else {
			int value = -1;
			if (355349281 * primaryVarIndex != -1) {
				value = BitUtil.getVarbit(355349281 * primaryVarIndex, 2093387050);
			} else if (secondaryVarIndex * -1253448035 != -1) {
				int varbitId = secondaryVarIndex * -1253448035;
				value = BitTables.packedValues[varbitId];
			}

			boolean ready = value >= 0 && value < multiModelIds.length && -1 != multiModelIds[value];
			return ready;
		}
	}

	/**
	 * Identical to isMultiLocReady.
	 */
	public boolean isMultiLocLoaded() {
		if (multiModelIds == null) {
			return true;
		} else {
			int value = -1;
			if (355349281 * primaryVarIndex != -1) {
				value = BitUtil.getVarbit(355349281 * primaryVarIndex, 2124146919);
			} else if (secondaryVarIndex * -1253448035 != -1) {
				int varbitId = secondaryVarIndex * -1253448035;
				value = BitTables.packedValues[varbitId];
			}

			boolean loaded = value >= 0 && value < multiModelIds.length && -1 != multiModelIds[value];
			return loaded;
		}
	}

	/**
	 * Same build as getModel. Guard 1577737097 throws on the single-state paths, but the
	 * multi-state branch performs no check.
	 */
	public final ModelData getModelChecked(int guard) {
		try {
			if (null != multiModelIds) {
				ObjectDef def = getMultiDef(-925234819);

				if (null == def) {
					return null;
				}

				// The selected definition may itself be multi-state; delegation repeats until it
				// reaches a single-state definition or null.
				ModelData model = def.getModelChecked(356992847);
				return model;
			} else if (null == modelIdList) {
				if (guard == 1577737097) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				boolean anyModelMissing = false;

				for (int idx = 0; idx < modelIdList.length; idx++) {
					if (guard == 1577737097) {
						throw new IllegalStateException();
					}

					if (!modelArchive.isFileReady2(modelIdList[idx], 0, (byte) 43)) {
						if (guard == 1577737097) {
							throw new IllegalStateException();
						}

						anyModelMissing = true;
					}
				}

				if (anyModelMissing) {
					if (guard == 1577737097) {
						throw new IllegalStateException();
					}

					return null;
				}

				ModelData[] baseModels = new ModelData[modelIdList.length];

				for (int modelIndex = 0; modelIndex < modelIdList.length; modelIndex += 1) {
					if (guard == 1577737097) {
						throw new IllegalStateException();
					}

					baseModels[modelIndex] = ModelData.load(modelArchive, modelIdList[modelIndex], 0);
				}

				ModelData combinedModel;

				if (baseModels.length == 1) {
					if (guard == 1577737097) {
						throw new IllegalStateException();
					}

					combinedModel = baseModels[0];
				} else {
					combinedModel = new ModelData(baseModels, baseModels.length);
				}

				if (colourFrom != null) {
					if (guard == 1577737097) {
						throw new IllegalStateException();
					}

					for (int ci = 0; ci < colourFrom.length; ci++) {
						if (guard == 1577737097) {
							throw new IllegalStateException();
						}

						combinedModel.recolor(colourFrom[ci], colourToValues[ci]);
					}
				}

				if (textureFrom != null) {
					if (guard == 1577737097) {
						throw new IllegalStateException();
					}

					for (int ti = 0; ti < textureFrom.length; ti++) {
						if (guard == 1577737097) {
							throw new IllegalStateException();
						}

						combinedModel.retexture(textureFrom[ti], colourTo[ti]);
					}
				}

				return combinedModel;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.c(" + ')');
		}
	}

	/**
	 * Same steps as getModel.
	 */
	public final ModelData getModelSimple() {
		if (null != multiModelIds) {
			ObjectDef def = getMultiDef(1345858068);

			if (null == def) {
				return null;
			}

			ModelData model = def.getModelChecked(1317525575);
			return model;
		} else if (null == modelIdList) {
			return null;
		} else {
			boolean anyModelMissing = false;

			for (int idx = 0; idx < modelIdList.length; idx += 1) {
				if (!modelArchive.isFileReady2(modelIdList[idx], 0, (byte) -85)) {
					anyModelMissing = true;
				}
			}

			if (anyModelMissing) {
				return null;
			}

			ModelData[] baseModels = new ModelData[modelIdList.length];

			for (int modelIndex = 0; modelIndex < modelIdList.length; modelIndex += 1) {
				baseModels[modelIndex] = ModelData.load(modelArchive, modelIdList[modelIndex], 0);
			}

			ModelData model = baseModels.length == 1 ? baseModels[0] : new ModelData(baseModels, baseModels.length);

			if (null != colourFrom) {
				for (int ci = 0; ci < colourFrom.length; ci += 1) {
					model.recolor(colourFrom[ci], colourToValues[ci]);
				}
			}

			if (textureFrom != null) {
				for (int ti = 0; ti < textureFrom.length; ti += 1) {
					model.retexture(textureFrom[ti], colourTo[ti]);
				}
			}

			return model;
		}
	}

	/**
	 * Builds a new array on every call, in the order HIGH, LOW, MEDIUM; guard is not read.
	 */
	static Tier[] getObjectTypes(int guard) {
		try {
			return new Tier[] { Tier.HIGH, Tier.LOW, Tier.MEDIUM };
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.g(" + ')');
		}
	}

	/**
	 * Every loader calls this once decoding is done; guard is not read.
	 */
	void reset(byte guard) {
		try {
			this.fillVersionNames();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.j(" + ')');
		}
	}

	/**
	 * Same steps as getModel.
	 */
	public final ModelData buildModel() {
		if (null != multiModelIds) {
			ObjectDef def = this.getMultiDef(2073968733);

			if (null == def) {
				return null;
			} else {
				ModelData model = def.getModelChecked(-1595482159);
				return model;
			}
		} else if (null == modelIdList) {
			return null;
		} else {
			boolean anyModelMissing = false;

			for (int idx = 0; idx < modelIdList.length; idx++) {
				if (!modelArchive.isFileReady2(modelIdList[idx], 0, (byte) -6)) {
					anyModelMissing = true;
				}
			}

			if (anyModelMissing) {
				return null;
			} else {
				ModelData[] baseModels = new ModelData[modelIdList.length];

				for (int i = 0; i < modelIdList.length; i++) {
					baseModels[i] = ModelData.load(modelArchive, modelIdList[i], 0);
				}

				ModelData combinedModel;

				if (baseModels.length == 1) {
					combinedModel = baseModels[0];
				} else {
					combinedModel = new ModelData(baseModels, baseModels.length);
				}

				if (colourFrom != null) {
					for (int ci = 0; ci < colourFrom.length; ci++) {
						combinedModel.recolor(colourFrom[ci], colourToValues[ci]);
					}
				}

				if (textureFrom != null) {
					for (int ti = 0; ti < textureFrom.length; ti++) {
						combinedModel.retexture(textureFrom[ti], colourTo[ti]);
					}
				}

				return combinedModel;
			}
		}
	}

	/**
	 * Resets one flag bit over the region's interior, then reads 4 planes of 64 x 64 tiles from
	 * mapfile. Callers must pass guard -1830018820; any other value throws.
	 */
	static final void decodeRegion(byte[] mapfile, int regX, int regY, int baseX, int baseY, Region[] regions,
	int guard) {
		try {
			int plane;
			int localX;
			int localY;

			// Clears bit 24 on tiles whose coordinates lie strictly between 0 and 103 on both
			// axes. Example: regX 40 covers x 40 to 102, since 103 is excluded; regX 0 skips x 0.
			for (plane = 0; plane < 4; plane += 1) {
				for (localX = 0; localX < 64; localX += 1) {
					for (localY = 0; localY < 64; localY += 1) {
						if (guard != -1830018820) {
							throw new IllegalStateException();
						}

						if (localX + regX > 0) {
							if (guard != -1830018820) {
								throw new IllegalStateException();
							}

							if (localX + regX < 103) {
								if (guard != -1830018820) {
									throw new IllegalStateException();
								}

								if (localY + regY > 0) {
									if (guard != -1830018820) {
										throw new IllegalStateException();
									}

									if (localY + regY < 103) {
										// regions needs at least four entries, and each flags
										// array must reach index regX + 63 and regY + 63 for the
										// tiles that pass the bounds test.
										regions[plane].flags[regX + localX][regY + localY] &= 0xfeffffff;
									}
								}
							}
						}
					}
				}
			}

			// One buffer is passed to every tile call, so mapfile must hold its tiles in the order
			// plane, then x, then y.
			PacketBuffer mapDat = new PacketBuffer(mapfile);

			for (plane = 0; plane < 4; plane += 1) {
				if (guard != -1830018820) {
					throw new IllegalStateException();
				}

				for (localX = 0; localX < 64; localX += 1) {
					if (guard != -1830018820) {
						throw new IllegalStateException();
					}

					for (localY = 0; localY < 64; localY += 1) {
						if (guard != -1830018820) {
							throw new IllegalStateException();
						}

						// The tile is given absolute coordinates, regX + localX and regY + localY,
						// together with baseX and baseY.
						ItemDefinition.loadTerrainTile(mapDat, plane, regX + localX, localY + regY, baseX, baseY, 0,
								-1341110512);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.z(" + ')');
		}
	}

	/**
	 * Version A: the inventory slot of the item selected with option 38 (ActionSender), written
	 * slot * 860421135 and read * 1904374511.
	 */
	static int cacheHits;

	/** Turns smoothly while moving (opcode 109 clears it; EntityMover reads it as castsShadow). */
	public boolean smoothMovement;

	/** The definition id under the appearance's name; the same value and constant as cacheKey (read * -948022345). */
	public int id;

	/**
	 * Version B's names (ClientReset's NPC update): size in tiles, turn speed, and the stand, turn
	 * and walk animations, each stored with the constant its reader uses.
	 */
	public int size;
	public int rotation;
	public int idleAnimation;
	public int turnLeftAnimation;
	public int turnRightAnimation;
	public int walkAnimation;
	public int walkBackAnimation;
	public int walkLeftAnimation;
	public int walkRightAnimation;

	/**
	 * Stores the values under the names of versions D and E (superclasses NpcType and CacheStore),
	 * each multiplied by the inverse of the constant its readers use. Runs from reset, which every
	 * loader calls once the definition is decoded.
	 */
	void fillVersionNames() {
		// size is the decoded sizeX, reused for three inherited size fields.
		int size = this.sizeX * 494106293;
		// All three names refer to one array, so a change through any of them is seen through the
		// others.
		this.transforms = this.transformIds = this.multiModelIds;
		this.drawMapDot = this.solid;
		// headIcon takes the decoded clipFlags.
		this.headIcon = this.clipFlags * 1209661247 * 776367639;
		this.width = size * -1726968573;
		((CacheStore) this).size = size * -1495874673;
		this.standAnim = this.ambientLight * 1756696475 * 744387923;
		this.walkAnim = this.offsetX * -1521103463 * 1917647349;
		this.runAnim = this.offsetY * -907673343 * -1022103777;
		this.turnAnim = this.offsetZ * 600144367 * -1974653237;
		this.animId = this.scale * 1836730987 * 1853655483;
		this.nextAnim = this.thickness * 290416441 * 197723497;
		this.altAnim = this.mapIconScale * 1190092223 * 1843220199;
		this.turnSpeed = this.wallFlags * 821371223 * 895896305;
		// priority mirrors shadowed (opcode 99), and smoothMovement mirrors castsShadow (opcode
		// 109).
		this.priority = this.shadowed;
		this.smoothMovement = this.castsShadow;
		this.id = this.cacheKey;
		// This is ObjectDef's own size field, distinct from the CacheStore one set above.
		this.size = size * 1802431103;
		// rotation and turnSpeed both come from wallFlags (opcode 103).
		this.rotation = this.wallFlags * 821371223 * -1985156677;
		// The eight movement fields below reuse the same decoded values as standAnim through
		// altAnim above.
		this.idleAnimation = this.ambientLight * 1756696475 * 573091085;
		this.turnLeftAnimation = this.thickness * 290416441 * 1632141477;
		this.turnRightAnimation = this.mapIconScale * 1190092223 * 1621435745;
		this.walkAnimation = this.offsetX * -1521103463 * -796534131;
		this.walkBackAnimation = this.offsetY * -907673343 * -1562718283;
		this.walkLeftAnimation = this.offsetZ * 600144367 * 805631191;
		this.walkRightAnimation = this.scale * 1836730987 * 759046459;
		((NpcType) this).interactable = this.interactable;
	}

	/** The unlit head model, by the appearance's name (AppearanceSet); same as getModelChecked. */
	public final ModelData buildBaseModel(int guard) {
		// Guard 1577737097 throws on the single-state paths, as in getModelChecked.
		return this.getModelChecked(guard);
	}
}
