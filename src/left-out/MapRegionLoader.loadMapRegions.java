// Out of the build: version B copy of the region-load packet reader from MapRegionLoader; nothing calls it. The built copy is GameLoader.loadMapRegions (KeyedIntCache).
	static final void loadMapRegions(boolean dynamic, byte dummy) {
		try {
			// The flag is stored first, and the branch it picks reads the stream in its own field
			// order, so both sides must match what the sender wrote.
			client.dynamicRegion = dynamic;
			if (!client.dynamicRegion) {
				if (dummy != 0) {
					throw new IllegalStateException();
				}
				// Each region takes 16 bytes, the four ints read just below, so the remaining span
				// divided by 16 is the region count; 64 bytes left gives 4 regions.
				int regions = (client.regionSpan * 1683109391 - client.stream.offset * 130418737) / 16;
				TimerUtil.tileFlags = new int[regions][4];
				for (int region = 0; region < regions; region++) {
					for (int depth = 0; depth < 4; depth++) {
						if (dummy != 0) {
							return;
						}
						TimerUtil.tileFlags[region][depth] = client.stream.readInt(-1695635156);
					}
				}

				int baseX = client.stream.readCoordX((byte) 31);
				int baseY = client.stream.readCoordY((byte) 2);
				int extraY = client.stream.readCoordY((byte) 2);
				int planes = client.stream.readFlags(-1893200642);
				int extra = client.stream.readExtra((byte) 0);
				// These five per-region arrays are sized from the same count; the two byte arrays
				// start with null rows.
				Decompressor.scratch = new int[regions];
				ClientUtil2.widgetHeights = new int[regions];
				TileCursor.cache = new int[regions];
				SceneRenderer.mapData = new byte[regions][];
				Engine.regionData = new byte[regions][];
				boolean restricted = false;
				if (baseY / 8 != 48) {
					if (dummy != 0) {
						throw new IllegalStateException();
					}
				}
				// restricted is set when baseX/8 is 48 and baseY/8 is 48 or 49, or when baseY/8 is
				// 48 and baseX/8 is 148. For example, baseX 390 and baseY 388 give 48 and 48.
				if (baseY / 8 == 48 || baseY / 8 == 49) {
					if (48 == baseX / 8) {
						restricted = true;
					}
				}
				if (48 == baseY / 8) {
					if (dummy != 0) {
						throw new IllegalStateException();
					}
					if (148 == baseX / 8) {
						if (dummy != 0) {
							throw new IllegalStateException();
						}
						restricted = true;
					}
				}
				int index = 0;
				// The loops visit every 8-tile block within 6 tiles of the base. dx walks baseY's
				// blocks, dy walks baseX's, and dx goes in the key's high byte. For example, baseY
				// 388 gives dx from 47 to 49.
				for (int dx = (baseY - 6) / 8; dx <= (baseY + 6) / 8; dx++) {
					if (dummy != 0) {
						throw new IllegalStateException();
					}
					for (int dy = (baseX - 6) / 8; dy <= (baseX + 6) / 8; dy++) {
						if (dummy != 0) {
							throw new IllegalStateException();
						}
						int regionKey = (dx << 8) + dy;
						// some regions are left out inside the restricted area
						if (restricted) {
							// A skipped block does not advance index, so the arrays keep their
							// default 0 in the unused tail.
							if (49 == dy) {
								continue;
							}
							if (dummy != 0) {
								throw new IllegalStateException();
							}
							if (149 == dy) {
								continue;
							}
							if (dummy != 0) {
								throw new IllegalStateException();
							}
							if (147 == dy) {
								continue;
							}
							if (dummy != 0) {
								throw new IllegalStateException();
							}
							if (50 == dx) {
								continue;
							}
							if (49 == dx) {
								if (dummy != 0) {
									throw new IllegalStateException();
								}
								if (47 == dy) {
									continue;
								}
							}
						}
						// index keeps the arrays packed: the key, then the archive hashes of the
						// "m" and "l" files named by the block pair, such as "m48_48".
						Decompressor.scratch[index] = regionKey;
						ClientUtil2.widgetHeights[index] = ArchiveHolder.archiveRef
								.getFileHash("m" + dx + "_" + dy, (short) -7988);
						TileCursor.cache[index] = ArchiveHolder.archiveRef
								.getFileHash("l" + dx + "_" + dy, (short) -7818);
						index++;
					}
				}
				// baseY is passed before baseX, the same order in which dx and dy were taken.
				ActorState.loadRegion(baseY, baseX, extra, extraY, planes, (byte) -65);
			} else {
				// Two values are read in byte mode before resetReader switches the stream to bit
				// reads.
				int baseZ = client.stream.readBaseAlt(-1888427215);
				int baseX = client.stream.readCoordX((byte) -18);
				client.stream.resetReader(1127081256);
				for (int plane = 0; plane < 4; plane++) {
					if (dummy != 0) {
						throw new IllegalStateException();
					}
					for (int x = 0; x < 13; x++) {
						if (dummy != 0) {
							return;
						}
						for (int z = 0; z < 13; z++) {
							if (dummy != 0) {
								throw new IllegalStateException();
							}
							// For each cell of the 4x13x13 grid, a 1-bit flag says whether a
							// 26-bit packed value follows; a clear flag stores -1.
							if (client.stream.readBit(1, 919780389) == 1) {
								if (dummy != 0) {
									return;
								}
								client.tileSettings[plane][x][z] = client.stream
										.readBit(26, -326646983);
							} else {
								client.tileSettings[plane][x][z] = -1;
							}
						}
					}
				}
				// Bit mode must end before the int reads that follow.
				client.stream.endBits((byte) -93);
				// This uses the same 16-bytes-per-region count as the static branch, taken after
				// the bit block.
				int regions = (client.regionSpan * 1683109391 - client.stream.offset * 130418737) / 16;
				TimerUtil.tileFlags = new int[regions][4];
				for (int region = 0; region < regions; region++) {
					for (int depth = 0; depth < 4; depth++) {
						if (dummy != 0) {
							throw new IllegalStateException();
						}
						TimerUtil.tileFlags[region][depth] = client.stream.readInt(-1377648816);
					}
				}

				// These three values are read in this order but passed to loadRegion in a
				// different one.
				int regionIndex = client.stream.readRegionIndex(2087706804);
				int planes = client.stream.readRegionIndex(1172379351);
				int regionSize = client.stream.readRegionIndex(833738202);
				Decompressor.scratch = new int[regions];
				ClientUtil2.widgetHeights = new int[regions];
				TileCursor.cache = new int[regions];
				SceneRenderer.mapData = new byte[regions][];
				Engine.regionData = new byte[regions][];
				int count = 0;
				for (int plane = 0; plane < 4; plane++) {
					for (int x = 0; x < 13; x++) {
						if (dummy != 0) {
							throw new IllegalStateException();
						}
						for (int z = 0; z < 13; z++) {
							if (dummy != 0) {
								throw new IllegalStateException();
							}
							int packed = client.tileSettings[plane][x][z];
							if (-1 != packed) {
								// Bits 14 to 23 give tileX and bits 3 to 13 give tileZ; the key is
								// (tileX/8) << 8 plus tileZ/8. For example, tileX 400 and tileZ
								// 392 give 50 << 8 plus 49.
								int tileX = packed >> 14 & 0x3ff;
								int tileZ = packed >> 3 & 0x7ff;
								int regionKey = (tileX / 8 << 8)
										+ tileZ / 8;
								// skip regions that are already listed
								for (int slot = 0; slot < count; slot++) {
									if (dummy != 0) {
										throw new IllegalStateException();
									}
									if (Decompressor.scratch[slot] == regionKey) {
										if (dummy != 0) {
											throw new IllegalStateException();
										}
										regionKey = -1;
										break;
									}
								}
								if (-1 != regionKey) {
									if (dummy != 0) {
										throw new IllegalStateException();
									}
									Decompressor.scratch[count] = regionKey;
									// The key is split back into its two bytes to build the same
									// file names used by the static branch.
									int mapX = regionKey >> 8 & 0xff;
									int mapY = regionKey & 0xff;
									ClientUtil2.widgetHeights[count] = ArchiveHolder.archiveRef
											.getFileHash("m" + mapX + "_" + mapY, (short) -25233);
									TileCursor.cache[count] = ArchiveHolder.archiveRef
											.getFileHash("l" + mapX + "_" + mapY, (short) -26677);
									count++;
								}
							}
						}
					}
				}
				ActorState.loadRegion(regionIndex, baseX, baseZ, regionSize, planes, (byte) -125);
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cp.al(").append(')').toString());
		}
	}
