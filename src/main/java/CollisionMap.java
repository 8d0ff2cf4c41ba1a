/**
 * Stores six integer seeds and a flag at construction, and gathers static helpers: a shade scaler,
 * a byte-array normaliser, a title-case mapper and a map-region loader. The loader reads a region
 * packet from client.packetBuffer and fills TileState.tileFlagGrid with four-int records. It sizes
 * the region, landscape, archive and data arrays to that record count and resolves "m" and "l"
 * group ids from client.mapArchive for each region. It then passes the coordinates to
 * SceneLoader.shiftScene. Every method rethrows any RuntimeException through
 * ObjectDefinition4.wrapError, tagged with a label for that method.
 */
public final class CollisionMap {

	int seedA;
	int seedB;
	int seedC;
	int seedD;
	int seedE;
	int seedF;
	/**
	 * Defaults to true, but the constructor always overwrites it from its argument.
	 */
	boolean flagged = true;

	public static final int REGION_LIMIT = 55;
	public static final int TILE_LIMIT = 166;


	static final int BLOCK_SCALE = 21;

	/**
	 * Each argument is stored multiplied by its own fixed constant, not as passed; int overflow
	 * wraps, so each field holds the low 32 bits of the product.
	 */
	CollisionMap(int valueA, int valueB, int valueC, int valueD, int valueE, int valueF, boolean flagged) {
		try {
			this.seedA = valueA * -512283729;
			this.seedB = valueB * -1586560989;
			this.seedC = valueC * -1642308895;
			this.seedD = -24447613 * valueD;
			this.seedE = valueE * -2120248913;
			this.seedF = 1571358205 * valueF;
			this.flagged = flagged;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("co.<init>(").append(')').toString());
		}
	}

	/**
	 * A colour of -1 is returned as the fixed value 12345678 instead of being scaled. Any other
	 * colour has its low seven bits scaled and clamped, keeps bits 7 to 15, and drops higher bits.
	 * For example, 0x1234 with scale 64 gives 52*64/128 = 26, so the result is 0x1200 + 26 =
	 * 0x121A.
	 */
	final static int scaleShade(int color, int scale, int guard) {
		try {
			if (color == -1) {
				if (guard != -1685737298) {
					throw new IllegalStateException();
				}
				return 12345678;
			}
			// Scale the lightness bits and clamp them to 2..126
			int lightness = (color & 127) * scale / 128;
			if (lightness < 2) {
				if (guard != -1685737298) {
					throw new IllegalStateException();
				}
				lightness = 2;
			} else if (lightness > 126) {
				if (guard != -1685737298) {
					throw new IllegalStateException();
				}
				lightness = 126;
			}
			// The clamped value is at most 126, so adding the masked high bits never carries into
			// them.
			lightness += color & 65408;
			return lightness;
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("co.y(").append(')').toString());
		}
	}

	/**
	 * Accepts null, a byte array or a ByteSource; any other type raises IllegalArgumentException.
	 * Only the byte-array case honours copy: true returns a fresh array of equal length, and false
	 * returns the caller's own array, so writes through either reference are shared.
	 */
	public static byte[] toByteArray(Object data, boolean copy, int guard) {
		try {
			if (data == null) {
				if (guard != -1516256446) {
					throw new IllegalStateException();
				}
				return null;
			}
			if (data instanceof byte[]) {
				if (guard != -1516256446) {
					throw new IllegalStateException();
				}
				byte[] bytes = (byte[]) data;
				if (copy) {
					if (guard != -1516256446) {
						throw new IllegalStateException();
					}
					int length = bytes.length;
					byte[] copied = new byte[length];
					System.arraycopy(bytes, 0, copied, 0, length);
					return copied;
				}
				return bytes;
			}
			if (data instanceof ByteSource) {
				if (guard != -1516256446) {
					throw new IllegalStateException();
				}
				return ((ByteSource) data).readBytes((byte) 46);
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("co.j(").append(')').toString());
		}
	}

	/**
	 * remote selects the packet layout and is written to client.dynamicRegion before any read, so
	 * the mode is set even if reading later fails. The fields are read in a fixed order per
	 * branch, and that order must match the packet. A non-positive guard makes the method throw or
	 * return early.
	 */
	static final void loadMapRegions(boolean remote, byte guard) {
		try {
			client.dynamicRegion = remote;
			if (!client.dynamicRegion) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				int sceneB = client.packetBuffer.readUnsignedShort((byte) 77);
				int sceneA = client.packetBuffer.readShortLittleEndian(1257037532);
				int regionY = client.packetBuffer.readUnsignedShort((byte) -39);
				// Counts the four-int records left in the packet: the bytes between the buffer
				// offset and the packet size, taken from their stored fields, divided by 16. For
				// example, 64 bytes left gives 4 records.
				int squareCount = (client.packetSize * -574496637 - 798331555 * client.packetBuffer.offset) / 16;
				TileState.tileFlagGrid = new int[squareCount][4];
				for (int sq = 0; sq < squareCount; sq++) {
					for (int sub = 0; sub < 4; sub++) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						TileState.tileFlagGrid[sq][sub] = client.packetBuffer.readInt(-1712212924);
					}
				}
				int regionX = client.packetBuffer.readUnsignedShort((byte) -7);
				int sceneC = client.packetBuffer.readUnsignedByte((short) 8118);
				// All five per-region arrays share the record count as their length; the
				// byte-array entries stay null here.
				RegionList.regionIds = new int[squareCount];
				RegionIds.landscapeFileIds = new int[squareCount];
				GroundIndex.archiveIds = new int[squareCount];
				MapData.landscapeData = new byte[squareCount][];
				LocationData.locationData = new byte[squareCount][];
				int restricted = 0;
				// restricted becomes 1 when regionX/8 is 48 or 49 and regionY/8 is 48; the
				// labelled break skips the regionY test for any other regionX/8.
				checkRestricted: {
					if (48 != regionX / 8) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						if (regionX / 8 != 49) {
							break checkRestricted;
						}
					}
					if (regionY / 8 == 48) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						restricted = 1;
					}
				}
				// A second case also sets restricted when regionX/8 is 48 and regionY/8 is 148.
				if (48 == regionX / 8) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					if (regionY / 8 == 148) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						restricted = 1;
					}
				}
				int regionCount = 0;
				// Visits every cell whose index lies within 6 units of regionX and regionY, so two
				// or three cells per axis. For example, regionX 400 gives gx from 394/8 = 49 to
				// 406/8 = 50.
				for (int gx = (regionX - 6) / 8; gx <= (6 + regionX) / 8; gx++) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					for (int gy = (regionY - 6) / 8; gy <= (6 + regionY) / 8; gy++) {
						if (guard <= 0) {
							return;
						}
						// gx fills the high byte and gy the low byte, so gx 50 and gy 50 give
						// 12850.
						int regionKey = (gx << 8) + gy;
						// Restricted areas skip a fixed set of regions
						if (restricted != 0) {
							if (guard <= 0) {
								return;
							}
							// When restricted, cells with gy 49, 149 or 147, any cell with gx 50,
							// and the single cell gx 49, gy 47 are skipped and not counted.
							if (49 == gy) {
								continue;
							}
							if (guard <= 0) {
								throw new IllegalStateException();
							}
							if (gy == 149) {
								continue;
							}
							if (guard <= 0) {
								throw new IllegalStateException();
							}
							if (gy == 147) {
								continue;
							}
							if (guard <= 0) {
								throw new IllegalStateException();
							}
							if (gx == 50) {
								continue;
							}
							if (gx == 49) {
								if (guard <= 0) {
									throw new IllegalStateException();
								}
								if (47 == gy) {
									if (guard <= 0) {
										throw new IllegalStateException();
									}
									continue;
								}
							}
						}
						RegionList.regionIds[regionCount] = regionKey;
						// Both group ids are looked up by name in client.mapArchive and share the
						// regionCount index with regionIds.
						RegionIds.landscapeFileIds[regionCount] = client.mapArchive.getGroupId("m" + gx + "_" + gy, 1723285154);
						GroundIndex.archiveIds[regionCount] = client.mapArchive.getGroupId("l" + gx + "_" + gy, 1723285154);
						regionCount++;
					}
				}
				SceneLoader.shiftScene(regionX, regionY, sceneA, sceneB, sceneC, (byte) 122);
			} else {
				// The dynamic layout reads its header in a different order, then switches the
				// buffer to bit access for the chunk grid.
				int sceneA = client.packetBuffer.readShortLittleEndian(-223108986);
				int regionY = client.packetBuffer.readUnsignedShort((byte) 9);
				int regionX = client.packetBuffer.readUnsignedShort((byte) 89);
				int sceneB = client.packetBuffer.readShortAdded(997153445);
				client.packetBuffer.startBitAccess(-13901519);
				// Fills a 4 by 13 by 13 grid: each cell costs one presence bit, followed by a
				// 26-bit packed value when that bit is 1; absent cells become -1.
				for (int plane = 0; plane < 4; plane++) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					for (int x = 0; x < 13; x++) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						for (int y = 0; y < 13; y++) {
							if (guard <= 0) {
								throw new IllegalStateException();
							}
							if (1 == client.packetBuffer.readBits(1, -1388588854)) {
								if (guard <= 0) {
									return;
								}
								client.regionChunks[plane][x][y] = client.packetBuffer.readBits(26, -1115571609);
							} else {
								client.regionChunks[plane][x][y] = -1;
							}
						}
					}
				}
				// Bit access ends here, before the byte-level reads of the flag records and the
				// trailing byte.
				client.packetBuffer.endBitAccess((byte) 43);
				int squareCount = (client.packetSize * -574496637 - client.packetBuffer.offset * 798331555) / 16;
				TileState.tileFlagGrid = new int[squareCount][4];
				for (int sq = 0; sq < squareCount; sq++) {
					if (guard <= 0) {
						return;
					}
					for (int sub = 0; sub < 4; sub++) {
						if (guard <= 0) {
							return;
						}
						// This layout reads records with readIntMixed, while the static layout
						// uses readInt.
						TileState.tileFlagGrid[sq][sub] = client.packetBuffer.readIntMixed(-1374722345);
					}
				}
				int sceneC = client.packetBuffer.readUnsignedByte((short) 11894);
				RegionList.regionIds = new int[squareCount];
				RegionIds.landscapeFileIds = new int[squareCount];
				GroundIndex.archiveIds = new int[squareCount];
				MapData.landscapeData = new byte[squareCount][];
				LocationData.locationData = new byte[squareCount][];
				int regionCount = 0;
				for (int plane = 0; plane < 4; plane++) {
					if (guard <= 0) {
						return;
					}
					for (int x = 0; x < 13; x++) {
						for (int y = 0; y < 13; y++) {
							if (guard <= 0) {
								throw new IllegalStateException();
							}
							int packed = client.regionChunks[plane][x][y];
							if (packed != -1) {
								// Bits 3 to 13 and bits 14 to 23 of the packed value are each
								// divided by 8 and become the low and high byte. For example, (400
								// << 14) | (416 << 3) gives low 52 and high 50, so the key is
								// 12852.
								int key = ((packed >> 3 & 2047) / 8 + ((packed >> 14 & 1023) / 8 << 8));
								// Skip regions that were already collected
								for (int j = 0; j < regionCount; j++) {
									if (guard <= 0) {
										return;
									}
									// A match sets the key to -1, so a region covered by several
									// chunks is stored only once.
									if (key == RegionList.regionIds[j]) {
										key = -1;
										break;
									}
								}
								if (-1 != key) {
									if (guard <= 0) {
										throw new IllegalStateException();
									}
									RegionList.regionIds[regionCount] = key;
									// Unpacking the key recovers the two coordinates used in the
									// group names.
									int rx = key >> 8 & 255;
									int ry = key & 255;
									RegionIds.landscapeFileIds[regionCount] = client.mapArchive.getGroupId("m" + rx + "_" + ry, 1723285154);
									GroundIndex.archiveIds[regionCount] = client.mapArchive.getGroupId("l" + rx + "_" + ry, 1723285154);
									regionCount++;
								}
							}
						}
					}
				}
				SceneLoader.shiftScene(regionX, regionY, sceneA, sceneB, sceneC, (byte) 100);
			}
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("co.ah(").append(')').toString());
		}
	}

	static char toTitleCase(char ch, byte guard) {
		try {
			if ('\u00b5' == ch) {
				return ch;
			}
			if ('\u0192' == ch) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				return ch;
			}
			return Character.toTitleCase(ch);
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("co.v(").append(')').toString());
		}
	}
}
