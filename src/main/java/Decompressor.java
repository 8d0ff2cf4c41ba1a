/**
 * Decodes definition records made of opcodes into instances cached by id, and also holds static
 * helpers for queueing file requests, polling audio players, smoothing a tile rectangle, unpacking
 * archive containers and decoding base-37 names. Records flow from getById through
 * ConfigArchives.sourceList.readRaw, then readFieldsChecked, which hands each opcode to readField
 * until a zero byte ends the record. The result is inserted into the shared static cache, so later
 * lookups return the same instance. The readOption variants decode the same opcode table without
 * wrapping errors, and readFields and readFieldsFrom loop over readField as readFieldsChecked
 * does.
 */
public class Decompressor extends LinkedNode2 {
	/**
	 * Shared by getById and getByIdCached; built with a size of 64 and keyed by record id.
	 */
	public static LruCache cache = new LruCache(64);
	public static ArchiveStore archive;
	static final int sizeLimit = 22;
	static final int limit = 54;
	static ChunkStore lastLoader;
	static int[] scratch;
	static PaletteSprite[] cachedModels;
	public int scale;
	public boolean hidden;
	int[] modelIds;
	short[] retextureFrom;
	short[] retextureTo;
	short[] recolourFrom;
	short[] recolourTo;
	int[] slotModelIds;
 
	Decompressor() {
		try {
			this.scale = 1547152455;
			// Every slot starts at -1 and keeps it unless opcodes 60 to 64 set it.
			this.slotModelIds = new int[] { -1, -1, -1, -1, -1 };
			this.hidden = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.<init>(").append(')').toString());
		}
	}
 
	public static Decompressor getById(int id) {
		// A cache hit skips both the archive read and decoding.
		Decompressor cached = (Decompressor) Decompressor.cache.get(id);
		if (null != cached)
			return cached;
		// Reads file id from group 3. A null result still yields an instance with constructor
		// defaults, and that instance is cached like a decoded one.
		byte[] data = ConfigArchives.sourceList.readRaw(3, id, (byte) 0);
		Decompressor d = new Decompressor();
		if (null != data)
			d.readFieldsChecked(new PacketBuffer(data), (byte) 50);
		Decompressor.cache.insert(d, id);
		return d;
	}
 
	public static Decompressor getByIdCached(int id) {
		// Delegates unchanged, so it shares the same cache and the same default-instance behaviour
		// for missing data.
		return getById(id);
	}
 
	void readFields(PacketBuffer buf) {
		while (true) {
			// A zero opcode ends the record; any other value is decoded with its payload by
			// readField.
			int field = buf.readUnsignedByte((byte) 2);
			if (0 == field)
				return;
			// The guard passed here is nonzero, so none of readField's guard checks ever fire from
			// this loop.
			this.readField(buf, field, (byte) -26);
		}
	}
 
	void readFieldsFrom(PacketBuffer buf) {
		while (true) {
			int field = buf.readUnsignedByte((byte) 2);
			if (0 == field)
				return;
			// Same loop as readFields, again with a nonzero guard.
			this.readField(buf, field, (byte) -20);
		}
	}
 
	void readFieldsChecked(PacketBuffer buf, byte guard) {
		try {
			while (true) {
				int field = buf.readUnsignedByte((byte) 2);
				if (0 == field) {
					// getById passes 50, so the terminator returns normally on that path.
					if (guard != 50)
						throw new IllegalStateException();
					return;
				}
				this.readField(buf, field, (byte) -74);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.i(").append(')').toString());
		}
	}
 
	void readOption(PacketBuffer buf, int option) {
		// Opcode 1 reads one unsigned byte and stores it scaled by a fixed multiplier, not as the
		// raw byte.
		if (1 == option)
			this.scale = buf.readUnsignedByte((byte) 2) * -1547152455;
		else if (option == 2) {
			// Opcode 2 is a count byte followed by that many unsigned shorts, replacing any
			// earlier modelIds array.
			int count = buf.readUnsignedByte((byte) 2);
			this.modelIds = new int[count];
			for (int i = 0; i < count; i++)
				this.modelIds[i] = buf.readUnsignedShort(1344495812);
		} else if (option == 3)
			this.hidden = true;
		else if (40 == option) {
			int count = buf.readUnsignedByte((byte) 2);
			this.recolourFrom = new short[count];
			this.recolourTo = new short[count];
			for (int i = 0; i < count; i++) {
				// Values are narrowed to short, so 40000 is stored as 40000 - 65536 = -25536;
				// readers must mask with 0xFFFF to get the unsigned value back.
				this.recolourFrom[i] = (short) buf.readUnsignedShort(1058456064);
				this.recolourTo[i] = (short) buf.readUnsignedShort(275651190);
			}
		} else if (option == 41) {
			int count = buf.readUnsignedByte((byte) 2);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.retextureFrom[i] = (short) buf.readUnsignedShort(882885172);
				this.retextureTo[i] = (short) buf.readUnsignedShort(970383583);
			}
		} else if (option >= 60 && option < 70)
			this.slotModelIds[option - 60] = buf.readUnsignedShort(-192887799);
	}
 
	void readField(PacketBuffer buf, int field, byte guard) {
		try {
			if (1 == field) {
				if (guard == 0)
					throw new IllegalStateException();
				// Every guard sent by this class's loops is nonzero, so these checks do not throw
				// on those paths.
				this.scale = buf.readUnsignedByte((byte) 2) * -1547152455;
			} else if (field == 2) {
				if (guard == 0)
					throw new IllegalStateException();
				// The count is one byte, so at most 255 ids follow, each two bytes.
				int count = buf.readUnsignedByte((byte) 2);
				this.modelIds = new int[count];
				for (int i = 0; i < count; i++) {
					if (guard == 0)
						return;
					this.modelIds[i] = buf.readUnsignedShort(1274549026);
				}
			} else if (field == 3) {
				if (guard == 0)
					throw new IllegalStateException();
				this.hidden = true;
			} else if (40 == field) {
				if (guard == 0)
					throw new IllegalStateException();
				int count = buf.readUnsignedByte((byte) 2);
				this.recolourFrom = new short[count];
				this.recolourTo = new short[count];
				for (int i = 0; i < count; i++) {
					if (guard == 0)
						throw new IllegalStateException();
					this.recolourFrom[i] = (short) buf.readUnsignedShort(983669870);
					this.recolourTo[i] = (short) buf.readUnsignedShort(-310795480);
				}
			} else if (field == 41) {
				// Opcode 41 has the same layout as 40: a count byte, then one from/to pair of
				// unsigned shorts per entry.
				int count = buf.readUnsignedByte((byte) 2);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int i = 0; i < count; i++) {
					this.retextureFrom[i] = (short) buf.readUnsignedShort(1150308584);
					this.retextureTo[i] = (short) buf.readUnsignedShort(1193195853);
				}
			} else if (field >= 60) {
				if (guard == 0)
					throw new IllegalStateException();
				// Only opcodes 60 to 69 write a slot; opcodes of 70 and above fall through without
				// reading anything.
				if (field < 70) {
					if (guard == 0)
						throw new IllegalStateException();
					this.slotModelIds[field - 60] = buf.readUnsignedShort(747971999);
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure, including reading past the buffer end, is rethrown through
			// ErrorReporter.wrap with a tag for this method.
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.k(").append(')').toString());
		}
	}
 
	void readOptionL(PacketBuffer buf, int option) {
		// Same opcode table as readOption, so a change to the record format must be made in each
		// variant and in readField.
		if (1 == option)
			this.scale = buf.readUnsignedByte((byte) 2) * -1547152455;
		else if (option == 2) {
			int count = buf.readUnsignedByte((byte) 2);
			this.modelIds = new int[count];
			for (int i = 0; i < count; i++)
				this.modelIds[i] = buf.readUnsignedShort(1755904038);
		} else if (option == 3)
			this.hidden = true;
		else if (40 == option) {
			int count = buf.readUnsignedByte((byte) 2);
			this.recolourFrom = new short[count];
			this.recolourTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.recolourFrom[i] = (short) buf.readUnsignedShort(158609660);
				this.recolourTo[i] = (short) buf.readUnsignedShort(983004525);
			}
		} else if (option == 41) {
			int count = buf.readUnsignedByte((byte) 2);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.retextureFrom[i] = (short) buf.readUnsignedShort(2049321889);
				this.retextureTo[i] = (short) buf.readUnsignedShort(-93072444);
			}
		} else if (option >= 60 && option < 70)
			this.slotModelIds[option - 60] = buf.readUnsignedShort(35291003);
	}
 
	void readOptionX(PacketBuffer buf, int option) {
		// Another copy of the opcode table; it decodes exactly as readOption does.
		if (1 == option)
			this.scale = buf.readUnsignedByte((byte) 2) * -1547152455;
		else if (option == 2) {
			int count = buf.readUnsignedByte((byte) 2);
			this.modelIds = new int[count];
			for (int i = 0; i < count; i++)
				this.modelIds[i] = buf.readUnsignedShort(1005654503);
		} else if (option == 3)
			this.hidden = true;
		else if (40 == option) {
			int count = buf.readUnsignedByte((byte) 2);
			this.recolourFrom = new short[count];
			this.recolourTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.recolourFrom[i] = (short) buf.readUnsignedShort(1692358947);
				this.recolourTo[i] = (short) buf.readUnsignedShort(901663066);
			}
		} else if (option == 41) {
			int count = buf.readUnsignedByte((byte) 2);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.retextureFrom[i] = (short) buf.readUnsignedShort(1394394685);
				this.retextureTo[i] = (short) buf.readUnsignedShort(1577422581);
			}
		} else if (option >= 60 && option < 70)
			this.slotModelIds[option - 60] = buf.readUnsignedShort(1742781967);
	}
 
	void readOptionR(PacketBuffer buf, int option) {
		// Another copy of the opcode table; it decodes exactly as readOption does.
		if (1 == option)
			this.scale = buf.readUnsignedByte((byte) 2) * -1547152455;
		else if (option == 2) {
			int count = buf.readUnsignedByte((byte) 2);
			this.modelIds = new int[count];
			for (int i = 0; i < count; i++)
				this.modelIds[i] = buf.readUnsignedShort(1546024957);
		} else if (option == 3)
			this.hidden = true;
		else if (40 == option) {
			int count = buf.readUnsignedByte((byte) 2);
			this.recolourFrom = new short[count];
			this.recolourTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.recolourFrom[i] = (short) buf.readUnsignedShort(215907220);
				this.recolourTo[i] = (short) buf.readUnsignedShort(1600650577);
			}
		} else if (option == 41) {
			int count = buf.readUnsignedByte((byte) 2);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int i = 0; i < count; i++) {
				this.retextureFrom[i] = (short) buf.readUnsignedShort(921573235);
				this.retextureTo[i] = (short) buf.readUnsignedShort(50883079);
			}
		} else if (option >= 60 && option < 70)
			this.slotModelIds[option - 60] = buf.readUnsignedShort(-297350438);
	}
 
	// Queues a file request; an existing prefetch request is promoted when an urgent one is asked for.
	static void queueRequest(ChunkStore store, int archiveId, int groupId, int checksum, byte padding, boolean urgent, int guard) {
		try {
			// The key packs the archive into the upper bits: archive 3 and group 5 give 3 * 65536
			// + 5 = 196613.
			long key = groupId + (archiveId << 16);
			// A request already in the urgent table is never queued twice.
			if ((ClientNode) TileState.requestQueueA.get(key) != null)
				return;
			if ((ClientNode) TileState.indexCacheA.get(key) != null) {
				if (guard <= -1997774913)
					throw new IllegalStateException();
				return;
			}
			// nodeTable holds pending non-urgent requests. An urgent call detaches such a node and
			// moves it into requestQueueA, shifting one count from pendingC to pendingD; a
			// non-urgent call just returns.
			ClientNode existing = (ClientNode) TileState.nodeTable.get(key);
			if (existing != null) {
				if (urgent) {
					if (guard <= -1997774913)
						throw new IllegalStateException();
					existing.detach2();
					TileState.requestQueueA.put(existing, key);
					TileState.pendingC -= -287714507;
					TileState.pendingD += 173908609;
				}
				return;
			}
			// The indexCacheB check applies only to non-urgent requests, so an urgent one is still
			// queued.
			if (!urgent && (ClientNode) TileState.indexCacheB.get(key) != null)
				return;
			ClientNode request = new ClientNode();
			request.parent = store;
			// The checksum and padding values travel with the request node so they are available
			// when the file arrives.
			request.flags = checksum * 728805741;
			request.state = padding;
			if (urgent) {
				if (guard <= -1997774913)
					return;
				// Urgent requests go only into the keyed table. Non-urgent ones are both appended
				// to requestQueueB and keyed in nodeTable so a later urgent call can find them.
				TileState.requestQueueA.put(request, key);
				TileState.pendingD += 173908609;
			} else {
				TileState.requestQueueB.add(request);
				TileState.nodeTable.put(request, key);
				TileState.pendingC -= 287714507;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.k(").append(')').toString());
		}
	}
 
	/**
	 * The music device is refreshed before the sound-effect device, and each only when
	 * non-null.
	 */
	static final void refreshClient(byte guard) {
		try {
			// Each player is polled only when it is non-null, so either can be absent without
			// error.
			if (ObjType.musicPlayer != null) {
				if (guard >= 16)
					throw new IllegalStateException();
				ObjType.musicPlayer.poll(1341641075);
			}
			if (null != AudioSettings.effectsPlayer) {
				AudioSettings.effectsPlayer.poll(-1510465734);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.n(").append(')').toString());
		}
	}
 
	static final void smoothTiles(int x0, int y0, int w, int h, int guard) {
		try {
			int x;
			int y;
			// Both bounds are inclusive, so w = 2 covers three columns. Tiles outside 0 to 103 on
			// either axis are skipped.
			for (y = y0; y <= y0 + h; y++)
				for (x = x0; x <= x0 + w; x++)
					if (guard <= 1281451163)
						throw new IllegalStateException();
					else if (x >= 0)
						if (guard <= 1281451163)
							throw new IllegalStateException();
						else if (x < 104)
							if (guard <= 1281451163)
								throw new IllegalStateException();
							else if (y >= 0) {
								if (guard <= 1281451163)
									throw new IllegalStateException();
								if (y < 104) {
									if (guard <= 1281451163)
										return;
									// Every tile inside the rectangle and the grid gets a shade of
									// 127 on level 0.
									Orientation.tileShades[0][x][y] = 127;
									// Edge tiles copy the value of their outside neighbour
									if (x0 == x && x > 0)
										EventQueue2.tileHeights[0][x][y] = EventQueue2.tileHeights[0][x - 1][y];
									// The right edge copies from x + 1 only below 103, so the
									// neighbour read stays inside the 104-wide grid.
									if (x == x0 + w)
										if (guard <= 1281451163)
											throw new IllegalStateException();
										else if (x < 103) {
											if (guard <= 1281451163)
												throw new IllegalStateException();
											EventQueue2.tileHeights[0][x][y] = EventQueue2.tileHeights[0][x + 1][y];
										}
									// The y-edge copies run after the x-edge copies, so at a
									// corner the vertical neighbour's height overwrites the
									// horizontal one.
									if (y0 == y)
										if (guard <= 1281451163)
											return;
										else if (y > 0) {
											if (guard <= 1281451163)
												throw new IllegalStateException();
											EventQueue2.tileHeights[0][x][y] = EventQueue2.tileHeights[0][x][y - 1];
										}
									// The top edge copies from y + 1, guarded by y < 103 like the
									// right edge.
									if (y == y0 + h)
										if (guard <= 1281451163)
											return;
										else if (y < 103) {
											if (guard <= 1281451163)
												return;
											EventQueue2.tileHeights[0][x][y] = EventQueue2.tileHeights[0][x][y + 1];
										}
								}
							}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.k(").append(')').toString());
		}
	}
 
	static final byte[] unpackData(byte[] data, int guard) {
		try {
			PacketBuffer buf = new PacketBuffer(data);
			// The header is a type byte and a compressed length, plus an uncompressed length for
			// every type except 0.
			int compressionType = buf.readUnsignedByte((byte) 2);
			int compressedLen = buf.readInt(2039132913);
			if (compressedLen < 0)
				throw new RuntimeException();
			if (guard >= -1509666299)
				throw new IllegalStateException();
			// A nonzero limit derived from ArchiveStore.maxSize caps both lengths; a zero limit
			// disables the cap.
			if (0 != ArchiveStore.maxSize * -124919821) {
				if (guard >= -1509666299)
					throw new IllegalStateException();
				if (compressedLen > ArchiveStore.maxSize * -124919821) {
					if (guard >= -1509666299)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
			}
			// Type 0 is stored uncompressed, so the compressed length is the payload size and the
			// bytes are copied straight out.
			if (compressionType == 0) {
				if (guard >= -1509666299)
					throw new IllegalStateException();
				byte[] out = new byte[compressedLen];
				buf.readBytes2(out, 0, compressedLen, 1280658770);
				return out;
			}
			int uncompressedLen = buf.readInt(1683038463);
			if (uncompressedLen < 0)
				throw new RuntimeException();
			if (guard >= -1509666299)
				throw new IllegalStateException();
			if (0 != -124919821 * ArchiveStore.maxSize) {
				if (guard >= -1509666299)
					throw new IllegalStateException();
				if (uncompressedLen > -124919821 * ArchiveStore.maxSize) {
					if (guard >= -1509666299)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
			}
			// The output array is sized from the header's uncompressed length before
			// decompressing, and is returned as is.
			byte[] out = new byte[uncompressedLen];
			if (1 == compressionType) {
				if (guard >= -1509666299)
					throw new IllegalStateException();
				// Offset 9 matches the header read so far: one type byte and two 4-byte ints. The
				// original data array is passed rather than the buffer.
				Decompressor2.decompress(out, uncompressedLen, data, compressedLen, 9);
			} else
				ArchiveStore.sharedBuffer.inflateInto(buf, out, -699495407);
			return out;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.p(").append(')').toString());
		}
	}
 
	// Decodes a base-37 packed name; '_' marks a space and capitalises the preceding character.
	public static String decodeBase37Name(long nameLong) {
		try {
			// Only positive values below the fixed bound decode. Zero, negatives and larger values
			// return null.
			if (nameLong > 0L && nameLong < 6582952005840035281L) {
				// A zero last digit would leave the first extracted character with nothing before
				// it in the builder, so such values return null.
				if (nameLong % 37L == 0L)
					return null;
				int len = 0;
				long remaining = nameLong;
				// Counts base-37 digits to size the builder: 38 is 1 * 37 + 1, so it has two
				// digits.
				while (remaining != 0L) {
					remaining /= 37L;
					len++;
				}
				StringBuilder sb = new StringBuilder(len);
				while (0L != nameLong) {
					long prev = nameLong;
					nameLong /= 37L;
					// Digits come out least significant first and are indexed into
					// Base37.ALPHABET; the builder is reversed afterwards.
					char c = Base37.ALPHABET[(int) (prev - 37L * nameLong)];
					if ('_' == c) {
						// The character already in the builder ends up just after the '_' once the
						// builder is reversed, so the letter following each gap is capitalised.
						int idx = sb.length() - 1;
						sb.setCharAt(idx, Character.toUpperCase(sb.charAt(idx)));
						c = (char) 160;
					}
					sb.append(c);
				}
				sb.reverse();
				// The first letter of the final name is always capitalised as well.
				sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
				return sb.toString();
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("az.k(").append(')').toString());
		}
	}
}
