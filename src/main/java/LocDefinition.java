/**
 * Holds the decoded properties of one definition from file group 13 of a config archive, and
 * builds a lit model from them that may be animated, scaled and turned in quarter steps. The
 * static lookups check definitionCache by id; on a miss they create an instance, decode its bytes
 * through decodeBody and decodeOpcode, and cache it even when no data was found. The model
 * builders share modelCache, keyed by a value derived from definitionId. On a miss they load
 * ModelData from modelArchive, apply the recolor and retexture pairs, light it and cache it, then
 * scale and rotate the result of transform or copy(true) rather than the cached model itself.
 * setArchives must run before any lookup or build, since both static archives start out null.
 */
public class LocDefinition extends ChainedNode {

	/**
	 * Kept in encoded form and read back by multiplying with a constant; in the model builders a
	 * decoded value of -1 means no animation, so the model is copied instead.
	 */
	public int animationId;
	/**
	 * Decoded definitions keyed by their raw id, sized 64; shared by all three static lookups.
	 */
	public static LruCache definitionCache = new LruCache(64);
	int offsetX;
	/**
	 * Used in arithmetic only: 8 * 5 + 1 gives the retexture opcode 41, and 8 * 8 gives the 64
	 * added to offsetX before lighting.
	 */
	static final int VERSION_MARKER = 8;
	/**
	 * Lit base models shared by every instance, keyed by a value derived from definitionId, so two
	 * definitions with the same id share one model.
	 */
	public static LruCache modelCache = new LruCache(30);
	/**
	 * Set from the lookup id times a constant before decoding, and used only to build modelCache
	 * keys.
	 */
	int definitionId;

	/**
	 * Fetches or builds the lit base model, animates it for frame or copies it, then applies
	 * scaling and a number of rotate() calls chosen by the decoded rotation; returns null when the
	 * model data can't be loaded.
	 */
	public final Model createModel(int frame) {
		Model model = (Model) modelCache.get(definitionId * 183876287);
		if (model == null) {
			ModelData baseModel = ModelData.load(modelArchive, modelId * -611821916, 0);
			if (baseModel == null) {
				// Nothing is cached on this path, so a later call tries the load again.
				return null;
			}
			// Pairs are applied by index; both arrays are allocated with the same count during
			// decoding, so recolorTo is never shorter.
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					baseModel.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					baseModel.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			// Lighting takes values derived from offsetX and offsetY plus fixed arguments; the lit
			// model is what gets cached, so recolors and lighting run once per key.
			model = (baseModel.light(1796761625 + 1236396376 * offsetX,
					1653523715 + offsetY * 302944761, -30, -50, 357554754));
			modelCache.put(model, 1034401865 * definitionId);
		}
		Model result;
		// A frame of -1 or no animation both fall back to a plain copy.
		if (-1 != -1102063202 * animationId && frame != -1) {
			result = BuildType.loadEntry(animationId * 1991277437, -1751480955).transform(
					model, frame, 805613680);
		} else {
			result = model.copy(true);
		}
		if (128 != scaleX * -343979036 || -1134468005 != 143988561 * scaleY) {
			result.translate(1933324953 * scaleX, scaleY * 1509948649,
					scaleX * -1716423834);
		}
		if (0 != 173153125 * rotation) {
			if (-1469594433 == 173153125 * rotation) {
				result.rotate();
			}
			if (rotation * -527404237 == 180) {
				result.rotate();
				result.rotate();
			}
			if (173153125 * rotation == -474321072) {
				result.rotate();
				result.rotate();
				result.rotate();
			}
		}
		return result;
	}

	/**
	 * Cache first; otherwise reads file id from group 13, decodes it, and caches the result. If
	 * the archive returns no data, the instance keeps its constructor defaults and is still
	 * cached, so later calls return it without reading again.
	 */
	public static LocDefinition getDefinition(int id) {
		LocDefinition cached = (LocDefinition) definitionCache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = configArchive.getFile(13, id, -920974836);
		LocDefinition created = new LocDefinition();
		// Set before decoding, because the model builders key modelCache on it.
		created.definitionId = -1526549185 * id;
		if (null != data) {
			// decodeBody checks this marker at the terminator; any other value makes the zero
			// opcode throw.
			created.decodeBody(new PacketBuffer(data), -950121782);
		}
		definitionCache.put(created, id);
		return created;
	}

	int modelId;

	/**
	 * Reads one field per opcode: 1 model id, 2 animation id, 4 and 5 scale, 6 rotation as
	 * unsigned shorts; 7 and 8 offsets as unsigned bytes; 40 and 41 a count byte then that many
	 * pairs of shorts. Other opcodes read nothing, so the next byte is taken as an opcode. If flag
	 * is -540977275, most branches throw and opcode 4 returns without reading; the callers shown
	 * pass other values.
	 */
	void decodeOpcode(PacketBuffer buf, int opcode, int flag) {
		try {
			if (opcode == 1) {
				if (flag == -540977275) {
					throw new IllegalStateException();
				}
				modelId = buf.readUnsignedShort(53963626)
						* -706429997;
			} else if (2 == opcode) {
				if (flag == -540977275) {
					throw new IllegalStateException();
				}
				animationId = buf.readUnsignedShort(1043667505)
						* -1750592043;
			} else if (opcode == 4) {
				if (flag == -540977275) {
					return;
				}
				scaleX = buf.readUnsignedShort(11826843)
						* -1348947525;
			} else if (5 == opcode) {
				if (flag == -540977275) {
					throw new IllegalStateException();
				}
				scaleY = buf.readUnsignedShort(-76820009)
						* -774467151;
			} else if (6 == opcode) {
				rotation = buf.readUnsignedShort(1255737021)
						* 1618648685;
			} else if (opcode == 7) {
				offsetX = buf.readUnsignedByte(-487470437)
						* 58256503;
			} else if (8 == opcode) {
				if (flag == -540977275) {
					throw new IllegalStateException();
				}
				offsetY = buf.readUnsignedByte(-688141192)
						* -1517256869;
			} else if (opcode == 5 * 8) {
				if (flag == -540977275) {
					throw new IllegalStateException();
				}
				// The count is one unsigned byte, so 0 to 255 pairs; a count of 0 gives empty
				// arrays, and the builders then apply nothing. Each value is read as an unsigned
				// short and cast, so 40000 becomes -25536.
				int count = buf.readUnsignedByte(-2094923399);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int i = 0; i < count; i++) {
					if (flag == -540977275) {
						throw new IllegalStateException();
					}
					recolorFrom[i] = (short) buf
							.readUnsignedShort(1088202118);
					recolorTo[i] = (short) buf.readUnsignedShort(2128938092);
				}
			} else if (opcode == VERSION_MARKER * 5 + 1) {
				int count = buf.readUnsignedByte(-28865406);
				retextureFrom = new short[count];
				retextureTo = new short[count];
				for (int i = 0; i < count; i++) {
					if (flag == -540977275) {
						throw new IllegalStateException();
					}
					retextureFrom[i] = (short) buf
							.readUnsignedShort(62776629);
					retextureTo[i] = (short) buf.readUnsignedShort(88078316);
				}
			}
			return;
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown through wrapError with a tag naming this method.
			throw SpriteLoader.wrapError(ex, "ar.b(" + ')');
		}
	}

	/**
	 * Same steps and the same cache as getDefinition; only getFile's third argument differs.
	 */
	public static LocDefinition fetchDefinition(int id) {
		LocDefinition cached = (LocDefinition) definitionCache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = configArchive.getFile(13, id, 1052435834);
		LocDefinition created = new LocDefinition();
		created.definitionId = -1526549185 * id;
		if (null != data) {
			created.decodeBody(new PacketBuffer(data), -950121782);
		}
		definitionCache.put(created, id);
		return created;
	}

	// Reads opcode-tagged fields until the zero terminator.
	void decodeBody(PacketBuffer buf, int marker) {
		try {
			while (true) {
				int opcode = buf.readUnsignedByte(-1791618538);
				if (0 == opcode) {
					// The zero byte ends the record, but only a caller that passed -950121782
					// returns normally here.
					if (marker != -950121782) {
						throw new IllegalStateException();
					}
					return;
				}
				// Passes a flag that differs from decodeOpcode's guard value, so decoding
				// proceeds.
				decodeOpcode(buf, opcode, 1348423546);
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ar.z(" + ')');
		}
	}

	/**
	 * Same opcode layout as decodeOpcode, without guard checks; the constants used for animationId
	 * and scaleX differ from decodeOpcode's.
	 */
	void decodeVariantA(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = buf
					.readUnsignedShort(1439633552)
					* -706429997;
		} else if (2 == opcode) {
			animationId = buf.readUnsignedShort(-87258212) * -507817612;
		} else if (opcode == 4) {
			scaleX = buf
					.readUnsignedShort(1829421425)
					* 1978075135;
		} else if (5 == opcode) {
			scaleY = buf.readUnsignedShort(36902177) * -774467151;
		} else if (6 == opcode) {
			rotation = buf.readUnsignedShort(2137635187) * 1618648685;
		} else if (opcode == 7) {
			offsetX = buf.readUnsignedByte(-453931625) * 58256503;
		} else if (8 == opcode) {
			offsetY = buf.readUnsignedByte(-209698005) * -1517256869;
		} else if (opcode == 5 * 8) {
			int count = buf.readUnsignedByte(-1265844469);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buf.readUnsignedShort(163659901);
				recolorTo[i] = (short) buf.readUnsignedShort(1074050714);
			}
		} else if (opcode == VERSION_MARKER * 5 + 1) {
			int count = buf.readUnsignedByte(-1996505165);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buf.readUnsignedShort(302064772);
				retextureTo[i] = (short) buf.readUnsignedShort(1882286805);
			}
		}
	}

	/**
	 * Source of definition bytes; read from group 13 by the lookups.
	 */
	static ArchiveStore configArchive;
	/**
	 * Source of ModelData for the builders.
	 */
	static ArchiveStore modelArchive;

	/**
	 * Sets both archives used by every lookup and model build; call once before either.
	 */
	public static void setArchives(ArchiveStore configs, ArchiveStore models) {
		configArchive = configs;
		modelArchive = models;
	}

	/**
	 * Same pipeline as createModel, using one consistent set of constants for reading back fields.
	 */
	public final Model createModelRecolored(int frame) {
		Model model = (Model) modelCache.get(definitionId * 183876287);
		if (model == null) {
			ModelData baseModel = ModelData.load(modelArchive, modelId * 1940935771, 0);
			if (baseModel == null) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					baseModel.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					baseModel.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			// First argument is 64 plus the decoded offsetX and second is 850 plus the decoded
			// offsetY; a decoded offsetX of 10 gives 74.
			model = (baseModel.light(-2010731193 * offsetX + VERSION_MARKER * 8,
					850 + offsetY * 774609107, -30, -50, -30));
			modelCache.put(model, 183876287 * definitionId);
		}
		Model result;
		if (-1 != 1991277437 * animationId && frame != -1) {
			result = BuildType.loadEntry(animationId * 1991277437, -1751480955).transform(
					model, frame, 1293167117);
		} else {
			result = model.copy(true);
		}
		// A decoded 128 on both axes means no scaling. With scaleX 128 and scaleY 64, translate
		// gets (128, 64, 128), since x and z both come from scaleX.
		if (128 != scaleX * 653093747 || 128 != 143988561 * scaleY) {
			result.translate(653093747 * scaleX, scaleY * 143988561,
					scaleX * 653093747);
		}
		// Decoded 90, 180 and 270 give one, two and three rotate() calls; 0 and any other value,
		// such as 45, give none.
		if (0 != 173153125 * rotation) {
			if (90 == 173153125 * rotation) {
				result.rotate();
			}
			if (rotation * 173153125 == 180) {
				result.rotate();
				result.rotate();
			}
			if (173153125 * rotation == 270) {
				result.rotate();
				result.rotate();
				result.rotate();
			}
		}
		return result;
	}

	/**
	 * Same steps and cache as getDefinition and fetchDefinition.
	 */
	public static LocDefinition lookupDefinition(int id) {
		LocDefinition cached = (LocDefinition) definitionCache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = configArchive.getFile(13, id, 754275355);
		LocDefinition created = new LocDefinition();
		created.definitionId = -1526549185 * id;
		if (null != data) {
			created.decodeBody(new PacketBuffer(data), -950121782);
		}
		definitionCache.put(created, id);
		return created;
	}

	/**
	 * Encoded like the other numeric fields; the builders read both scales back and treat 128 as
	 * unscaled.
	 */
	int scaleY;
	int scaleX;

	/**
	 * Reads opcodes until the zero byte, with no marker check at the end, unlike decodeBody.
	 */
	void decodeFields(PacketBuffer buf) {
		while (true) {
			int opcode = buf.readUnsignedByte(-1757329363);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buf, opcode, -2070898481);
		}
	}

	short[] recolorTo;

	/**
	 * Same loop as decodeFields, passing a different flag to decodeOpcode.
	 */
	void decodeExtras(PacketBuffer buf) {
		while (true) {
			int opcode = buf.readUnsignedByte(-358615032);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(buf, opcode, -1307913269);
		}
	}

	short[] retextureFrom;
	int offsetY;

	/**
	 * Same branch order as decodeOpcode, with different read-back constants and a different value
	 * tested for the retexture branch.
	 */
	void decodeVariantB(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = buf.readUnsignedShort(799829785) * -706429997;
		} else if (2 == opcode) {
			animationId = buf.readUnsignedShort(1093568029) * -731274399;
		} else if (opcode == 4) {
			scaleX = buf.readUnsignedShort(-142107136) * -211491150;
		} else if (5 == opcode) {
			scaleY = buf.readUnsignedShort(459244525) * 1920488449;
		} else if (6 == opcode) {
			rotation = buf.readUnsignedShort(-129292919) * 195525730;
		} else if (opcode == 7) {
			offsetX = buf.readUnsignedByte(-1517765883)
					* -1869773326;
		} else if (8 == opcode) {
			offsetY = buf
					.readUnsignedByte(-1997273773)
					* -1870865257;
		} else if (opcode == 40) {
			int count = buf.readUnsignedByte(-1771129672);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buf.readUnsignedShort(621995248);
				recolorTo[i] = (short) buf.readUnsignedShort(2009959695);
			}
		} else if (opcode == -1741300068) {
			int count = buf.readUnsignedByte(-1689899719);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buf.readUnsignedShort(626959114);
				retextureTo[i] = (short) buf.readUnsignedShort(3570410);
			}
		}
	}

	/**
	 * Reads fields with the same layout and constants as decodeOpcode, minus the guard checks.
	 */
	void decodeVariantC(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = buf
					.readUnsignedShort(1714623046)
					* -706429997;
		} else if (2 == opcode) {
			animationId = buf.readUnsignedShort(404357712) * -1750592043;
		} else if (opcode == 4) {
			scaleX = buf
					.readUnsignedShort(1201881864)
					* -1348947525;
		} else if (5 == opcode) {
			scaleY = buf.readUnsignedShort(205106015) * -774467151;
		} else if (6 == opcode) {
			rotation = buf.readUnsignedShort(1968847106) * 1618648685;
		} else if (opcode == 7) {
			offsetX = buf.readUnsignedByte(-357941175) * 58256503;
		} else if (8 == opcode) {
			offsetY = buf.readUnsignedByte(-1122630669) * -1517256869;
		} else if (opcode == 5 * 8) {
			int count = buf.readUnsignedByte(-549572656);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buf.readUnsignedShort(1909789817);
				recolorTo[i] = (short) buf.readUnsignedShort(978553666);
			}
		} else if (opcode == VERSION_MARKER * 5 + 1) {
			int count = buf.readUnsignedByte(-304582510);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buf.readUnsignedShort(1544018802);
				retextureTo[i] = (short) buf.readUnsignedShort(1107258594);
			}
		}
	}

	/**
	 * Same layout, with 41 written directly for retexture and a different constant for most
	 * fields.
	 */
	void decodeVariantD(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = buf.readUnsignedShort(1977881164) * -1913178089;
		} else if (2 == opcode) {
			animationId = buf.readUnsignedShort(163652700) * 1968367190;
		} else if (opcode == 4) {
			scaleX = buf
					.readUnsignedShort(2009833816)
					* -1348947525;
		} else if (5 == opcode) {
			scaleY = buf.readUnsignedShort(1975699302) * 739343238;
		} else if (6 == opcode) {
			rotation = buf.readUnsignedShort(1753069366) * -1882296631;
		} else if (opcode == 7) {
			offsetX = buf.readUnsignedByte(-1949997712) * 256969342;
		} else if (8 == opcode) {
			offsetY = buf.readUnsignedByte(-1345166043) * -807730200;
		} else if (opcode == 5 * 8) {
			int count = buf.readUnsignedByte(-724597332);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buf.readUnsignedShort(2007016304);
				recolorTo[i] = (short) buf.readUnsignedShort(1275685326);
			}
		} else if (opcode == 41) {
			int count = buf.readUnsignedByte(-1377413792);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buf.readUnsignedShort(870803749);
				retextureTo[i] = (short) buf.readUnsignedShort(159726844);
			}
		}
	}

	/**
	 * Same layout as decodeVariantC, with 41 written directly for retexture.
	 */
	void decodeVariantE(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = buf.readUnsignedShort(524389818)
					* -706429997;
		} else if (2 == opcode) {
			animationId = buf.readUnsignedShort(617546611)
					* -1750592043;
		} else if (opcode == 4) {
			scaleX = buf
					.readUnsignedShort(1327121398)
					* -1348947525;
		} else if (5 == opcode) {
			scaleY = buf.readUnsignedShort(988647889)
					* -774467151;
		} else if (6 == opcode) {
			rotation = buf.readUnsignedShort(972115915) * 1618648685;
		} else if (opcode == 7) {
			offsetX = buf.readUnsignedByte(18311500) * 58256503;
		} else if (8 == opcode) {
			offsetY = buf.readUnsignedByte(-233264740) * -1517256869;
		} else if (opcode == 5 * 8) {
			int count = buf.readUnsignedByte(-1827109370);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buf.readUnsignedShort(-16908789);
				recolorTo[i] = (short) buf.readUnsignedShort(1695274265);
			}
		} else if (opcode == 41) {
			int count = buf.readUnsignedByte(-1799414064);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buf.readUnsignedShort(195074702);
				retextureTo[i] = (short) buf.readUnsignedShort(233822035);
			}
		}
	}

	/**
	 * Same pipeline as createModelRecolored, but check must be above 65280 or most branches throw
	 * IllegalStateException, which is then wrapped. getModel passes a large enough value.
	 */
	public final Model createModelChecked(int frame, int check) {
		try {
			Model model = (Model) modelCache.get(definitionId * 183876287);
			if (model == null) {
				// This guard is reached only on a cache miss, so a cached model skips it.
				if (check <= 65280) {
					throw new IllegalStateException();
				}
				ModelData baseModel = ModelData
						.load(modelArchive, modelId * 1940935771, 0);
				if (baseModel == null) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					return null;
				}
				if (null != recolorFrom) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					for (int i = 0; i < recolorFrom.length; i++) {
						baseModel.recolor(recolorFrom[i], recolorTo[i]);
					}
				}
				if (retextureFrom != null) {
					for (int i = 0; i < retextureFrom.length; i++) {
						if (check <= 65280) {
							throw new IllegalStateException();
						}
						baseModel.retexture(retextureFrom[i], retextureTo[i]);
					}
				}
				model = (baseModel.light(
						64 + -2010731193 * offsetX,
						850 + offsetY * 774609107, -30, -50,
						-30));
				modelCache.put(model, 183876287 * definitionId);
			}
			Model result;
			// Animation is used only when the decoded id isn't -1 and frame isn't -1; both other
			// cases copy.
			if (-1 != 1991277437 * animationId) {
				if (check <= 65280) {
					throw new IllegalStateException();
				}
				if (frame != -1) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					result = BuildType.loadEntry(animationId * 1991277437, -1751480955).transform(
							model, frame, 1336448642);
				} else {
					result = model.copy(true);
				}
			} else {
				result = model.copy(true);
			}
			// Translates when either scale differs from 128, the same rule as the other builders.
			if (128 == scaleX * 653093747) {
				if (128 != 143988561 * scaleY) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					result.translate(653093747 * scaleX, scaleY * 143988561,
							scaleX * 653093747);
				}
			} else {
				result.translate(653093747 * scaleX, scaleY * 143988561,
						scaleX * 653093747);
			}
			if (0 != 173153125 * rotation) {
				if (check <= 65280) {
					throw new IllegalStateException();
				}
				if (90 == 173153125 * rotation) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					result.rotate();
				}
				if (rotation * 173153125 == 180) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					result.rotate();
					result.rotate();
				}
				if (173153125 * rotation == 270) {
					if (check <= 65280) {
						throw new IllegalStateException();
					}
					result.rotate();
					result.rotate();
					result.rotate();
				}
			}
			return result;
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ar.k(" + ')');
		}
	}

	short[] recolorFrom;
	/**
	 * Same layout and constants as decodeVariantC.
	 */
	void decodeVariantF(PacketBuffer buf, int opcode) {
		if (opcode == 1) {
			modelId = buf.readUnsignedShort(2045863318) * -706429997;
		} else if (2 == opcode) {
			animationId = buf.readUnsignedShort(-76180634) * -1750592043;
		} else if (opcode == 4) {
			scaleX = buf
					.readUnsignedShort(434149901)
					* -1348947525;
		} else if (5 == opcode) {
			scaleY = buf.readUnsignedShort(786053754) * -774467151;
		} else if (6 == opcode) {
			rotation = buf.readUnsignedShort(1929776683) * 1618648685;
		} else if (opcode == 7) {
			offsetX = buf.readUnsignedByte(-528690409) * 58256503;
		} else if (8 == opcode) {
			offsetY = buf.readUnsignedByte(-1418829698) * -1517256869;
		} else if (opcode == 5 * 8) {
			int count = buf
					.readUnsignedByte(4049986);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) buf.readUnsignedShort(189696657);
				recolorTo[i] = (short) buf.readUnsignedShort(308247183);
			}
		} else if (opcode == VERSION_MARKER * 5 + 1) {
			int count = buf.readUnsignedByte(-1496537456);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				retextureFrom[i] = (short) buf.readUnsignedShort(400622947);
				retextureTo[i] = (short) buf.readUnsignedShort(784708047);
			}
		}
	}

	/**
	 * Identical to createModelRecolored: lit offsets 64 and 850, scale default 128, quarter turns
	 * of 90, 180 and 270.
	 */
	public final Model createModelAnimated(int frame) {
		Model model = (Model) modelCache.get(definitionId * 183876287);
		if (model == null) {
			ModelData baseModel = ModelData.load(modelArchive, modelId * 1940935771, 0);
			if (baseModel == null) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					baseModel.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					baseModel.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			model = (baseModel.light(-2010731193 * offsetX + VERSION_MARKER * 8,
					850 + offsetY * 774609107, -30, -50, -30));
			modelCache.put(model, 183876287 * definitionId);
		}
		Model result;
		if (-1 != 1991277437 * animationId && frame != -1) {
			result = BuildType.loadEntry(animationId * 1991277437, -1751480955).transform(
					model, frame, 2048844422);
		} else {
			result = model.copy(true);
		}
		if (128 != scaleX * 653093747 || 128 != 143988561 * scaleY) {
			result.translate(653093747 * scaleX, scaleY * 143988561,
					scaleX * 653093747);
		}
		if (0 != 173153125 * rotation) {
			if (90 == 173153125 * rotation) {
				result.rotate();
			}
			if (rotation * 173153125 == 180) {
				result.rotate();
				result.rotate();
			}
			if (173153125 * rotation == 270) {
				result.rotate();
				result.rotate();
				result.rotate();
			}
		}
		return result;
	}

	/**
	 * Sets the encoded defaults for animation and scale; rotation and offsets of 0 mean no
	 * rotate() calls and lighting from the base values only.
	 */
	LocDefinition() {
		try {
			animationId = 1750592043;
			scaleX = -866591360;
			scaleY = -347547520;
			rotation = 0;
			offsetX = 0;
			offsetY = 0;
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ar.<init>(" + ')');
		}
	}

	short[] retextureTo;

	/**
	 * Same pipeline as createModelRecolored, with different constants in several reads,
	 * comparisons and cache keys.
	 */
	public final Model createModelSized(int frame) {
		Model model = (Model) modelCache.get(definitionId * 183876287);
		if (model == null) {
			ModelData baseModel = ModelData.load(modelArchive, modelId * 1940935771, 0);
			if (baseModel == null) {
				return null;
			}
			if (null != recolorFrom) {
				for (int i = 0; i < recolorFrom.length; i++) {
					baseModel.recolor(recolorFrom[i], recolorTo[i]);
				}
			}
			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; i++) {
					baseModel.retexture(retextureFrom[i], retextureTo[i]);
				}
			}
			model = (baseModel.light(356144757 + -2010731193 * offsetX,
					850 + offsetY * 774609107, -1684055502,
					-50, -2021435243));
			modelCache.put(model, -1090268326 * definitionId);
		}
		Model result;
		if (-1 != 1991277437 * animationId && frame != -1) {
			result = BuildType.loadEntry(animationId * -1489993910, -1751480955).transform(
					model, frame, 1719405558);
		} else {
			result = model.copy(true);
		}
		if (571587512 != scaleX * -2027173780 || 128 != 143988561 * scaleY) {
			result.translate(653093747 * scaleX, scaleY * -396245929,
					scaleX * -1958821268);
		}
		if (0 != 173153125 * rotation) {
			if (90 == 173153125 * rotation) {
				result.rotate();
			}
			if (rotation * 173153125 == 1793439226) {
				result.rotate();
				result.rotate();
			}
			if (2027010475 * rotation == 1886727170) {
				result.rotate();
				result.rotate();
				result.rotate();
			}
		}
		return result;
	}

	/**
	 * Returns a FileSetLoader for group only when every file in that group of archive, and the
	 * archive2 entry each one names, are available; otherwise returns null. flag must be negative,
	 * or several branches throw IllegalStateException.
	 */
	public static FileSetLoader loadAnimation(ArchiveStore archive,
			ArchiveStore archive2, int group, boolean useSecondary, byte flag) {
		try {
			int ok = 1;
			// Each id is one file of the group, checked in turn; a file with fewer than two bytes
			// makes the header read fail and the error is wrapped.
			int[] ids = archive.subIdsOf(group, (byte) 19);
			for (int i = 0; i < ids.length; i++) {
				byte[] data = archive.getCachedFile(group, ids[i], 1121695641);
				if (data == null) {
					ok = 0;
				} else {
					// The first two bytes name the entry to look up in the second archive.
					int groupId = (data[0] & 0xff) << 8 | data[1]
							& 0xff;
					byte[] arc2Data;
					// The named id is a file of group 0 when useSecondary is set, otherwise group
					// id with file 0. For header bytes 0x01 and 0x2C the id is 300.
					if (useSecondary) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						arc2Data = archive2.getCachedFile(0, groupId, -93737335);
					} else {
						arc2Data = archive2.getCachedFile(groupId, 0, 1371319913);
					}
					if (arc2Data == null) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						ok = 0;
					}
				}
			}
			// The loop runs over all ids even after a failure, and ok stays 0 once any lookup
			// fails.
			if (ok == 0) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			// Any exception from the constructor also turns into null, so callers see one failure
			// value.
			try {
				return new FileSetLoader(archive, archive2, group,
						useSecondary);
			} catch (Exception ex) {
				return null;
			}
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ar.g(" + ')');
		}
	}

	/**
	 * Detaches the KeyedIntCache node for id from nodeCache; if none exists, a positive flag just
	 * returns and a flag of zero or less throws.
	 */
	static void clearCachedEntry(int id, byte flag) {
		try {
			KeyedIntCache entry = (KeyedIntCache) KeyedIntCache.nodeCache
					.get(id);
			if (null == entry) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				return;
			}
			entry.detach();
		} catch (RuntimeException ex) {
			throw SpriteLoader.wrapError(ex, "ar.k(" + ')');
		}
	}

	/**
	 * Encoded; decoded 90, 180 and 270 pick how many times the builders call rotate().
	 */
	int rotation;


	/** The model of this graphic at a frame of its animation, by the projectile's name; same as createModel. */
	public final Model getModel(int frame, int guard) {
		// guard is ignored; the fixed value is above 65280, so createModelChecked's checks never
		// throw here.
		return this.createModelChecked(frame, 111034095);
	}
}
