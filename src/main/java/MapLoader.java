/**
 * Decodes a small record from an opcode-tagged byte stream into public fields. Separately, the
 * static loadMapRegions builds the game scene from region map files. The record readers each loop
 * reading a one-byte opcode, stop at 0, and pass every other opcode to readField, which reads a
 * fixed layout per opcode into symbol, separator, item_text, mode, count and the parallel arrays.
 * loadMapRegions fetches missing files into MapData.landscapeData and LocationData.locationData,
 * and stops after setting client.mapLoadState while any file or location type is not ready. Once
 * everything is ready it clears and rebuilds terrain, collision maps and scene objects, either
 * from whole regions or from the rotated 8x8 chunks in client.instanceChunks. queueEvent and
 * queueMessage append entries to fixed-size client arrays, capped at 50 and 500 entries.
 */
public class MapLoader extends ChainedNode {

	public MapLoader() {
		// The default is the four-letter string "null", not a null reference, so a record without
		// opcode 3 still has a non-null item_text.
		item_text = "null";
	}

	/**
	 * Reads opcode and value groups until a zero opcode. Both branches of the flags test return,
	 * so flags does not change the result. Runtime exceptions are rethrown through
	 * SpriteLoader.wrapError with a tag string.
	 */
	public void readAll(PacketBuffer buffer, byte flags)
	{
		try {
		for(;;) {
			int id = buffer.readUnsignedByte(-1410156790);
			if(0 == id) {
				if (flags >= 0) {
					return;
				}
				return;
			}
				// 0x12 is 18, below 32, so none of readField's flags checks throws for records
				// read here.
				readField(buffer, id, (byte)0x12);
			}
		}  catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "ao.g(" + ')');
		}
	}

	/**
	 * Opcodes 1 and 2 read one unsigned byte each, 3 reads a string, 4 reads an int, 5 reads a
	 * short count and then count int/string pairs, and 6 reads a short count and then count
	 * int/int pairs. An unknown id reads nothing, so the caller reads the following byte as the
	 * next opcode. A flags value of 32 or more throws IllegalStateException on ids 1, 3, 4, 5 and
	 * inside the loop of 6, but not on id 2. Every caller in this file passes a value below 32.
	 */
	void readField(PacketBuffer buffer, int id, byte flags) {
		try {
		if(1 == id) {
			if (flags >= 32) {
				throw new IllegalStateException();
			}
			// The unsigned byte 0..255 is cast straight to char, so symbol holds only code points
			// up to 255.
			symbol = (char) buffer.readUnsignedByte(-197652073);
		} else if(2 == id) {
			separator = (char) buffer.readUnsignedByte(-1019285274);
		} else if (id == 3) {
			if (flags >= 32) {
				throw new IllegalStateException();
			}
			item_text = buffer.readString(-1859865451);
		} else if (id == 4) {
			if (flags >= 32) {
				throw new IllegalStateException();
			}

			// mode is stored multiplied by a constant rather than as the raw int read.
			mode = buffer.readInt(-1289281371) * -652931549;
		} else if(5 == id) {
			if (flags >= 32) {
				throw new IllegalStateException();
			}
			// count is stored scaled, and every array length and loop bound below multiplies it by
			// the same second constant, so the arrays and the loop always agree in size.
			count = buffer.readUnsignedShort(1438310994) * -1001677669;
			// Each opcode 5 replaces values and names with new arrays, so a repeated opcode keeps
			// only the last list. A later opcode 6 also replaces values but leaves names, which
			// can then differ in length from values.
			values = new int[count*1206184339];
			names = new String[count * 1206184339];
			for(int index = 0; 1206184339 * count > index; index++) {
				if (flags >= 32) {
					throw new IllegalStateException();
				}
				// values[index] and names[index] are read together, so entries at the same index
				// belong to one pair from the stream.
				values[index] = buffer.readInt(-1753677397);
				names[index] = buffer.readString(-1255719251);
			}
		} else if(id == 6) {
			count = -1001677669 * buffer.readUnsignedShort(100577243);
			values = new int[count * 1206184339];
			// extras is paired with values by index in the same way names is for opcode 5.
			extras = new int[count * 1206184339];
			for(int index = 0; index < count * 1206184339; index++) {
				if (flags >= 32) {
					throw new IllegalStateException();
				}
				values[index] = buffer.readInt(-971031132);
				extras[index] = buffer.readInt(-1673382706);
			}
		}
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "ao.j(" + ')');
		}
	}
	/**
	 * Same zero-terminated opcode loop as readAll, but with no exception wrapping, so a
	 * RuntimeException from the buffer reaches the caller unwrapped. -25 is below 32, so
	 * readField's flags checks pass.
	 */
	public void readEntries(PacketBuffer buffer) {
		for(;;) {
			int id = buffer.readUnsignedByte(10556229);
			if(0 == id)break;
			readField(buffer, id, (byte) -25);
		}
	}

	/**
	 * Uses the same opcode layouts as readField, without the flags checks or the exception
	 * wrapping.
	 */
	void decodeField(PacketBuffer buffer, int id) {
		if(1 == id) {
			symbol = (char) buffer.readUnsignedByte(-216384561);
		} else if(2 == id) {
			separator = (char) buffer.readUnsignedByte(-1565904576);
		} else if (id == 3) {
			item_text = buffer.readString(-1612034744);
		} else if (id == 4) {
			mode = buffer.readInt(-1818721601) * -652931549;
		} else if(5 == id) {
			count = buffer.readUnsignedShort(1011096147) * -1001677669;
			values = new int[count*1206184339];
			names = new String[count * 1206184339];
			for(int index = 0; 1206184339 * count > index; index++) {
				values[index] = buffer.readInt(-1022453144);
				names[index] = buffer.readString(-1493342134);
			}
		} else if(id == 6) {
			count = -1001677669 * buffer.readUnsignedShort(674985272);
			values = new int[count * 1206184339];
			extras = new int[count * 1206184339];
			for(int index = 0; index < count * 1206184339; index++) {
				values[index] = buffer.readInt(-505799030);
				extras[index] = buffer.readInt(-663669747);
			}
		}
	}
	/**
	 * Same loop as readEntries. The flags value 13 is below 32.
	 */
	public void readRecords(PacketBuffer buffer) {
		for(;;) {
			int id = buffer.readUnsignedByte(-726103692);
			if(0 == id)break;
			readField(buffer, id, (byte)13);
		}
	}
	/**
	 * Same loop as readEntries. The flags value -43 is below 32.
	 */
	public void readChunks(PacketBuffer buffer) {
		for(;;) {
			int id = buffer.readUnsignedByte(-506224459);
			if(0 == id)break;
			readField(buffer, id, (byte) -43);
		}
	}
	/**
	 * Decodes the same six opcode layouts as decodeField, step for step.
	 */
	void decodeEntry(PacketBuffer buffer, int id) {
		if(1 == id) {
			symbol = (char) buffer.readUnsignedByte(-521707439);
		} else if(2 == id) {
			separator = (char) buffer.readUnsignedByte(-653834312);
		} else if (id == 3) {
			item_text = buffer.readString(-1401651211);
		} else if (id == 4) {
			mode = buffer.readInt(-1248387718) * -652931549;
		} else if(5 == id) {
			count = buffer.readUnsignedShort(1588582440) * -1001677669;
			values = new int[count*1206184339];
			names = new String[count * 1206184339];
			for(int index = 0; 1206184339 * count > index; index++) {
				values[index] = buffer.readInt(-1732761409);
				names[index] = buffer.readString(-1945973683);
			}
		} else if(id == 6) {
			count = -1001677669 * buffer.readUnsignedShort(1167762340);
			values = new int[count * 1206184339];
			extras = new int[count * 1206184339];
			for(int index = 0; index < count * 1206184339; index++) {
				values[index] = buffer.readInt(-1565102916);
				extras[index] = buffer.readInt(-312761944);
			}
		}
	}

	/**
	 * Same loop as readEntries. The flags value -15 is below 32.
	 */
	public void readItems(PacketBuffer buffer) {
		for(;;) {
			int id = buffer.readUnsignedByte(-746026949);
			if(0 == id)break;
			readField(buffer, id, (byte) -15);
		}
	}

	/**
	 * Another copy of the decodeField layouts, with no flags argument.
	 */
	void parseField(PacketBuffer buffer, int id) {
		if(1 == id) {
			symbol = (char) buffer.readUnsignedByte(-1374581760);
		} else if(2 == id) {
			separator = (char) buffer.readUnsignedByte(-1816344463);
		} else if (id == 3) {
			item_text = buffer.readString(-1670547941);
		} else if (id == 4) {
			mode = buffer.readInt(-1614932935) * -652931549;
		} else if(5 == id) {
			count = buffer.readUnsignedShort(1590431862) * -1001677669;
			values = new int[count*1206184339];
			names = new String[count * 1206184339];
			for(int index = 0; 1206184339 * count > index; index++) {
				values[index] = buffer.readInt(-1742256674);
				names[index] = buffer.readString(-1652313410);
			}
		} else if(id == 6) {
			count = -1001677669 * buffer.readUnsignedShort(1682340353);
			values = new int[count * 1206184339];
			extras = new int[count * 1206184339];
			for(int index = 0; index < count * 1206184339; index++) {
				values[index] = buffer.readInt(-1324209630);
				extras[index] = buffer.readInt(-812883218);
			}
		}
	}

	/**
	 * Records an entry only when the scaled ambient volume is nonzero, xp is nonzero and fewer
	 * than 50 entries are queued. Otherwise the call does nothing. The target slot is always set
	 * to null and the delay to 0.
	 */
	static void queueEvent(int event, int xp, int item, int player) {
		try {
			if (0 != client.ambientVolume * -2053561619) {
				if (player >= 0xffff00) {
					throw new IllegalStateException();
				}
				if (xp != 0) {
					if (player >= 0xffff00) {
						throw new IllegalStateException();
					}
					if (-2080013191 * client.eventCount < 50) {
						if (player >= 0xffff00) {
							throw new IllegalStateException();
						}
						// The slot is the current count, so entries fill indexes 0 to 49 in order.
						// The count then advances by its scaled step.
						client.eventIds[client.eventCount
								* -2080013191] = event;
						client.eventXps[client.eventCount
								* -2080013191] = xp;
						client.eventItems[-2080013191
								* client.eventCount] = item;
						client.eventTargets[-2080013191
								* client.eventCount] = null;
						client.eventDelays[client.eventCount
								* -2080013191] = 0;
						client.eventCount += 391226825;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "ao.o("
					+ ')');
		}
	}

	/**
	 * Queues nothing while client.menuOpen is set, because both branches of the flags test return.
	 * Otherwise it appends to six parallel arrays at index menuOptionCount, up to 500 entries, and
	 * silently drops anything beyond that.
	 */
	static final void queueMessage(String message, String playername, int event, int xp, int item, int player, byte flags) {
		try {
			if (client.menuOpen) {
				if (flags >= 81) {
					return;
				}
				return;
			}
			// The six arrays share one index, so a maintainer adding a field must write it at the
			// same slot before the count advances.
			if (client.menuOptionCount * 1474678787 < 500) {
				client.queuedMessages[client.menuOptionCount
						* 1474678787] = message;
				client.queuedNames[client.menuOptionCount
						* 1474678787] = playername;
				client.queuedEvents[1474678787
						* client.menuOptionCount] = event;
				client.queuedXps[client.menuOptionCount
						* 1474678787] = xp;
				client.queuedItems[1474678787
						* client.menuOptionCount] = item;
				client.queuedPlayers[client.menuOptionCount
						* 1474678787] = player;
				client.menuOptionCount += 438262443;
			}
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "ao.bi(" + ')');
		}
	}

	/**
	 * Thread.sleep clears the interrupt flag when it throws InterruptedException. Swallowing that
	 * exception means an interrupted sleep ends early and the interrupt is lost. A negative millis
	 * raises IllegalArgumentException, which is a RuntimeException and so is wrapped below.
	 */
	static final void sleepMillis(long millis) {
		try {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException ignored) {
			}
		} catch (RuntimeException runtimeexception) {
			throw SpriteLoader.wrapError(runtimeexception, "ao.j(" + ')');
		}
	}
	static final void loadMapRegions(int i) {
		try {
			LoadingState.update(false, (byte) 6);
			// Recomputed from zero on every call, this counts the files still absent after this
			// call's fetch attempts.
			client.missingMapFiles = 0;
			int allFound = 1;
			for(int regionIdx = 0; regionIdx < MapData.landscapeData.length; regionIdx++) {
				if (i >= -1231976203) {
					throw new IllegalStateException();
				}
				// A file id of -1 marks a region with no landscape file. Data fetched on earlier
				// calls stays in its slot, so only null slots are requested again.
				if(RegionIds.landscapeFileIds[regionIdx] != -1 && null == MapData.landscapeData[regionIdx]) {
					if (i >= -1231976203) {
						throw new IllegalStateException();
					}
					// A null result means the file is not available yet. It is counted as missing
					// and retried on the next call.
					MapData.landscapeData[regionIdx] = client.mapArchive.getFile(RegionIds.landscapeFileIds[regionIdx], 0, 903632416);
					if(null == MapData.landscapeData[regionIdx]) {
						if (i >= -1231976203) {
							throw new IllegalStateException();
						}
						allFound = 0;
						client.missingMapFiles += 463433249;
					}
				}
				if(-1 != GroundIndex.archiveIds[regionIdx] && LocationData.locationData[regionIdx] == null) {
					if (i >= -1231976203) {
						throw new IllegalStateException();
					}
					// Location files are read with the per-region key from
					// TileState.tileFlagGrid at the same index as the file id.
					LocationData.locationData[regionIdx] = client.mapArchive.loadFile(GroundIndex.archiveIds[regionIdx], 0, TileState.tileFlagGrid[regionIdx], -1158976457);
					if(LocationData.locationData[regionIdx] == null) {
						allFound = 0;
						client.missingMapFiles += 463433249;
					}
				}
			}
			// Any missing file ends the call here with mapLoadState set. Nothing below runs until
			// a later call finds every file.
			if(allFound == 0) {
				if (i >= -1231976203) {
					return;
				}
				client.mapLoadState = 1707891573;
			} else {
				// Second pass: each location type used inside the scene must report isLoaded
				// before the scene is built.
				client.pendingLocations = 0;
				int allLocsLoaded = 1;
				for(int regionIdx = 0; regionIdx < MapData.landscapeData.length; regionIdx++) {
					if (i >= -1231976203) {
						throw new IllegalStateException();
					}
					byte[] data = LocationData.locationData[regionIdx];
					if(data != null) {
						if (i >= -1231976203) {
							throw new IllegalStateException();
						}
						// The region id keeps region x above bit 8 and region y in the low 8 bits,
						// and each region spans 64 tiles. For example, id 0x3232 gives region x 50
						// and y 50, so 3200 tiles each, before the scaled scene base is
						// subtracted.
						int baseX = 64 * (RegionList.regionIds[regionIdx] >> 8) - InstrumentSegment.cachedCount * 263051377;
						int baseY = (RegionList.regionIds[regionIdx] & 0xff) * 64 - -1743142671 * MapLoader.baseY;
						// A dynamic region uses base 10,10, so positions 0..63 map to 10..73 and
						// every location passes the bounds test below.
						if(client.dynamicRegion) {
							if (i >= -1231976203) {
								return;
							}
							baseX = 10;
							baseY = 10;
						}
						int regionLoaded = 1;
						PacketBuffer buffer = new PacketBuffer(data);
						// Ids are delta-coded from -1: a first delta of 1 gives id 0, a next delta
						// of 3 gives id 3, and a delta of 0 ends the list.
						int locId = -1;
						for(;;) {
							int delta = buffer.readSmart((byte) -18);
							if(delta == 0) {
								if (i >= -1231976203) {
									throw new IllegalStateException();
								}
								break;
							}
							locId += delta;
							int position = 0;
							boolean skipRest = false;
							for(;;) {
								// Once one placement of the current id has been checked, its
								// remaining positions are consumed by reading each delta and
								// attribute byte without checking the type again.
								if(skipRest) {
									if (i >= -1231976203) {
										throw new IllegalStateException();
									}
									delta = buffer.readSmart((byte) -114);
									if(delta == 0) {
										if (i >= -1231976203) {
											throw new IllegalStateException();
										}
										break;
									}
									buffer.readUnsignedByte(-618392296);
								} else {
									delta = buffer.readSmart((byte) -28);
									if(0 == delta) {
										if (i >= -1231976203) {
											throw new IllegalStateException();
										}
										break;
									}
									// Positions are delta-coded too, adding delta-1 each step. The
									// low 6 bits are added to baseY and the next 6 bits to baseX.
									// For position 200 that is 8 on y and 3 on x.
									position += delta - 1;
									int localX = position & 0x3f;
									int localY = position >> 6 & 0x3f;
									// The upper six bits of the attribute byte are the location
									// type. The low two bits are not used in this pass.
									int locType = buffer.readUnsignedByte(-7624508) >> 2;
									int tileX = localY + baseX;
									int tileY = localX + baseY;
									// Placements on the outer ring of the 104-tile grid are
									// skipped without setting skipRest, so the same id is checked
									// again at its next position.
									if(tileX > 0 && tileY > 0 && tileX < 103 && tileY < 103) {
										if (i >= -1231976203) {
											throw new IllegalStateException();
										}
										LocType enttype = CacheLookup.getEntry(locId, 1878847249);
										// In low detail, a type 22 location with interactType 0,
										// clipType other than 1 and no alwaysLoaded flag is passed
										// over. continue skips setting skipRest, so a later
										// position of the same id can still be checked.
										if(locType == 22) {
											if (i >= -1231976203) {
												return;
											}
											if(client.lowDetail) {
												if (i >= -1231976203) {
													throw new IllegalStateException();
												}
												if((0 == enttype.interactType * 804938727) && 1 != 1277543839 * enttype.clipType) {
													if (i >= -1231976203) {
														throw new IllegalStateException();
													}
													if(!enttype.alwaysLoaded) {
														continue;
													}
												}
											}
										}
										// One unloaded type marks the whole region as not ready
										// and moves pendingLocations by its scaled step.
										if(!enttype.isLoaded((byte) 0)) {
											client.pendingLocations -= 2109269809;
											regionLoaded = 0;
										}
										// Set whether or not the type was loaded, since one check
										// per id per region is enough.
										skipRest = true;
									}
								}
							}
						}
						// The AND leaves allLocsLoaded at 1 only if every region with location
						// data passed.
						allLocsLoaded &= regionLoaded;
					}
				}
				if (allLocsLoaded == 0) {
					if (i >= -1231976203) {
						throw new IllegalStateException();
					}
					// Not every location type is ready. Both passes run again on the next call,
					// with present files not fetched again.
					client.mapLoadState = -879184150;
				}
				else {
					// The 100 percent text is drawn only when mapLoadState is nonzero.
					if(client.mapLoadState * -1157931811 != 0) {
						if (i >= -1231976203) {
							throw new IllegalStateException();
						}
						LoadingText.draw((LoadingMessages.loadingText + (TextFragments.lineBreak) + (TextFragments.percentOpen) + 100 + "%" + TextFragments.percentClose), true, (byte) -94);
					}
					// KeepAlive.ping is called between the heavy steps of the rebuild that
					// follows.
					KeepAlive.ping((-460241105));
					ResourceCleaner.cleanUp((-2078938031));
					KeepAlive.ping((-460241105));
					// The old scene is cleared and a collection requested before the large
					// per-tile arrays below are reallocated.
					client.scene.clear();
					KeepAlive.ping((-460241105));
					System.gc();
					for(int plane = 0; plane < 4; plane++) {
						if (i >= -1231976203) {
							throw new IllegalStateException();
						}
						// All four planes of collision data are reset before any terrain or
						// location adds to them.
						client.collisionMaps[plane].reset((byte) 43);
					}
					for(int plane = 0; plane < 4; plane++) {
						if (i >= -1231976203) {
							throw new IllegalStateException();
						}
						for(int x = 0; x < 104; x++) {
							if (i >= -1231976203) {
								return;
							}
							for(int y = 0; y < 104; y++) {
								if (i >= -1231976203) {
									return;
								}
								// tileFlags is zeroed in place for 4 planes of 104 by 104 tiles,
								// rather than replaced.
								RegionLoader.tileFlags[plane][x][y] = 0;
							}
						}
					}
					KeepAlive.ping((-460241105));
					RegionLoader.lowestPlane = -1566200655;
					// These per-tile arrays are replaced each load. cacheBlocks and
					// BuildType.lookupTable are 105 wide, one more than the 104-tile grid. heights
					// is reused and zero-filled in place.
					RegionLoader.underlayIds = new byte[4][104][104];
					RegionLoader.overlayIds = new byte[4][104][104];
					Viewport.tileFlags = new byte[4][104][104];
					RegionLoader.overlayRotations = new byte[4][104][104];
					for (int[][] level : RegionLoader.heights) for (int[] row : level) java.util.Arrays.fill(row, 0);
					for (int level = 0; level < 4; level++) RandomFileBuffer.cacheBlocks[level] = new byte[105][105];
					BuildType.lookupTable = new int[105][105];
					RegionLoader.sumRed = new int[104];
					ScenePainter.tileIds = new int[104];
					RegionLoader.sumBlue = new int[104];
					StreamCache.sumAlpha = new int[104];
					IntMath.lookupTable = new int[104];
					int regionCount = MapData.landscapeData.length;
					// Each spawner's loop and random sounds are removed from the mixer and cleared
					// before the list itself is emptied.
					for(AmbientSoundSpawner spawner = (AmbientSoundSpawner) AmbientSoundSpawner.instances.first();null != spawner;spawner = (AmbientSoundSpawner) AmbientSoundSpawner.instances.next()) {
						if (i >= -1231976203) {
							throw new IllegalStateException();
						}
						if(null != spawner.loopSound) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							DefinitionTables.mixer.remove(spawner.loopSound);
							spawner.loopSound = null;
						}
						if(spawner.randomSound != null) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							DefinitionTables.mixer.remove(spawner.randomSound);
							spawner.randomSound = null;
						}
					}
					AmbientSoundSpawner.instances.clear();
					LoadingState.update(true, (byte) 6);
					// Static regions take three passes: terrain for every region, then empty fills
					// for regions without landscape, then locations. This way all terrain is
					// decoded before any location is placed.
					if (!client.dynamicRegion) {
						for(int regionIdx = 0;regionIdx < regionCount;regionIdx++) {
							int baseX = 64 * (RegionList.regionIds[regionIdx] >> 8) - 263051377 * InstrumentSegment.cachedCount;
							int baseY = (RegionList.regionIds[regionIdx] & 0xff) * 64 - -1743142671 * MapLoader.baseY;
							byte[] data = MapData.landscapeData[regionIdx];
							if(null != data) {
								if (i >= -1231976203) {
									throw new IllegalStateException();
								}
								KeepAlive.ping((-460241105));
								// Terrain is decoded into client.collisionMaps at the region's
								// scene-relative base.
								TerrainLoader.loadTerrain(data, baseX, baseY,  RecentEntries.cycle * 49776008 - 48, -144088472 * ChatMessage.sortOrder - 48, client.collisionMaps, -1830018820);
							}
						}
						for(int regionIdx = 0;regionIdx < regionCount;regionIdx++) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							int baseX = 64 * (RegionList.regionIds[regionIdx] >> 8) - InstrumentSegment.cachedCount * 263051377;
							int baseY = (RegionList.regionIds[regionIdx] & 0xff) * 64 - -1743142671 * MapLoader.baseY;
							if (MapData.landscapeData[regionIdx] == null) {
								if (i >= -1231976203) {
									return;
								}
								// A region without landscape data is filled over its whole 64 by
								// 64 tile area, but only while the scaled ChatMessage.sortOrder
								// value is below 800.
								if ((1055730765 * ChatMessage.sortOrder < 800)) {
									KeepAlive.ping((-460241105));
									CacheLookup.fillEmptyArea(baseX, baseY, 64, 64, (byte) 0);
								}
							}
						}
						LoadingState.update(true, (byte) 6);
						for(int regionIdx = 0;regionIdx < regionCount;regionIdx++) {
							byte[] data = LocationData.locationData[regionIdx];
							if(data != null) {
								if (i >= -1231976203) {
									throw new IllegalStateException();
								}
								int baseX = 64 * (RegionList.regionIds[regionIdx] >> 8) - 263051377 * InstrumentSegment.cachedCount;
								int baseY = 64 * (RegionList.regionIds[regionIdx] & 0xff) - -1743142671 * MapLoader.baseY;
								KeepAlive.ping((-460241105));
								LocationLoader.loadLocations(data, baseX, baseY, client.scene, client.collisionMaps, 861463236);
							}
						}
					}
					// Dynamic scenes are built from 13 by 13 chunks of 8 by 8 tiles per plane,
					// which covers the same 104-tile grid.
					if(client.dynamicRegion) {
						for(int plane = 0;plane < 4;plane++) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							KeepAlive.ping((-460241105));
							for(int chunkX = 0;chunkX < 13;chunkX++) {
								if (i >= -1231976203) {
									return;
								}
								for(int chunkY = 0;chunkY < 13;chunkY++) {
									if (i >= -1231976203) {
										throw new IllegalStateException();
									}
									boolean found = false;
									int chunk = client.instanceChunks[plane][chunkX][chunkY];
									if(chunk != -1) {
										if (i >= -1231976203) {
											throw new IllegalStateException();
										}
										// Chunk word layout: bits 24-25 give the source plane,
										// bits 1-2 the rotation, bits 14-23 the source chunk x and
										// bits 3-13 the source chunk y. For source x 403 and y
										// 410, the region id is (50 << 8) + 51 = 12851, and the
										// chunk sits at tile 24,16 inside that region.
										int chunkPlane = chunk >> 24 & 0x3;
										int rotation = chunk >> 1 & 0x3;
										int sourceX = chunk >> 14 & 0x3ff;
										int sourceY = chunk >> 3 & 0x7ff;
										int regionId = sourceY / 8 + (sourceX / 8 << 8);
										// Linear search of the loaded regions. Only the first
										// region with a matching id is used, because found ends
										// the search.
										for(int regionIdx = 0;regionIdx < RegionList.regionIds.length;regionIdx++) {
											if (i >= -1231976203) {
												throw new IllegalStateException();
											}
											if(regionId == RegionList.regionIds[regionIdx]) {
												if (i >= -1231976203) {
													throw new IllegalStateException();
												}
												if(null != MapData.landscapeData[regionIdx]) {
													byte[] array = MapData.landscapeData[regionIdx];
													int tileX = 8 * chunkX;
													int tileY = 8 * chunkY;
													int sourceTileX = 8 * (sourceX & 0x7);
													int sourceTileY = 8 * (sourceY & 0x7);
													Region[] sceneMaps = client.collisionMaps;
													for (int dx = 0; dx < 8; dx++) {
														if (i >= -1231976203) {
															throw new IllegalStateException();
														}
														for (int dy = 0; dy < 8; dy++) {
															if (i >= -1231976203) {
																throw new IllegalStateException();
															}
															if ((dx + tileX > 0) && (dx + tileX < 103) && (dy + tileY > 0) && (dy + tileY) < 103) {
																if (i >= -1231976203) {
																	throw new IllegalStateException();
																}
																// Clears bit 0x01000000 of the collision flags on
																// the chunk's interior tiles before its terrain is
																// decoded.
																sceneMaps[plane].flags[tileX + dx][tileY + dy] &= 0xfeffffff;
															}
														}
													}
													// The region's landscape stream is read from the
													// start for each chunk, over 4 planes of 64 by 64
													// tiles in order. Tiles outside the source chunk
													// still go through decodeTile, with plane 0 and
													// coordinates -1, so reading stays aligned with the
													// stream.
													PacketBuffer inputStream = new PacketBuffer(array);
													for (int z = 0; z < 4; z++) {
														if (i >= -1231976203) {
															throw new IllegalStateException();
														}
														for (int x = 0; x < 64; x++) {
															for (int y = 0; y < 64; y++) {
																if (i >= -1231976203) {
																	return;
																}
																if ((chunkPlane == z) && (x >= sourceTileX) && (x < sourceTileX + 8) && (y >= sourceTileY) && (y < sourceTileY + 8)) {
																	if (i >= -1231976203) {
																		throw new IllegalStateException();
																	}
																	// Rotate the tile's offset within the chunk by the chunk rotation
																	int rotatedX;
																	// Rotation 0 keeps x&7, rotation 1 uses y&7,
																	// rotation 2 uses 7-(x&7) and rotation 3 uses
																	// 7-(y&7). For example, x&7 = 2 at rotation 2
																	// becomes 5. The y offset comes from
																	// TileRotation.rotateY.
																	int chunkRotation = rotation & 0x3;
																	if (chunkRotation == 0) {
																		if (i >= -1231976203) {
																			throw new IllegalStateException();
																		}
																		rotatedX = x & 0x7;
																	} else if (chunkRotation == 1) {
																		if (i >= -1231976203) {
																			throw new IllegalStateException();
																		}
																		rotatedX = y & 0x7;
																	} else if (chunkRotation == 2) {
																		rotatedX = 7 - (x & 0x7);
																	} else {
																		rotatedX = 7 - (y & 0x7);
																	}
																	// The tile is written to the loop's target plane,
																	// not to chunkPlane, which is only used to pick
																	// source tiles.
																	TerrainDecoder.decodeTile(inputStream, plane, rotatedX + tileX, tileY + TileRotation.rotateY(x & 0x7, y & 0x7, rotation, -2012790973), 0, 0, rotation, -1341110512);
																} else {
																	TerrainDecoder.decodeTile(inputStream, 0, -1, -1, 0, 0, 0, -1341110512);
																}
															}
														}
													}
													found = true;
													break;
												}
											}
										}
									}
									// When no chunk is mapped, or its region has no landscape
									// data, the chunk's heights are zeroed. Its first column and
									// row then copy the neighbouring chunk's edge, and the corner
									// copies the left, lower or diagonal neighbour, in that order
									// of preference.
									if(!found) {
										int fillPlane = plane;
										int fillX = 8 * chunkX;
										int fillY = 8 * chunkY;
										for(int dx = 0;dx < 8;dx++) {
											if (i >= -1231976203) {
												return;
											}
											for(int dy = 0;dy < 8;dy++) {
												RegionLoader.heights[fillPlane][fillX + dx][fillY + dy] = 0;
											}
										}
										if(fillX > 0) {
											if (i >= -1231976203) {
												throw new IllegalStateException();
											}
											// Offsets start at 1 because the corner tile at offset
											// 0 is set separately below.
											for(int offset = 1;offset < 8;offset++) {
												RegionLoader.heights[fillPlane][fillX][fillY + offset] = RegionLoader.heights[fillPlane][fillX - 1][fillY + offset];
											}
										}
										if(fillY > 0) {
											if (i >= -1231976203) {
												throw new IllegalStateException();
											}
											for(int offset = 1;offset < 8;offset++) {
												if (i >= -1231976203) {
													throw new IllegalStateException();
												}
												RegionLoader.heights[fillPlane][fillX + offset][fillY] = RegionLoader.heights[fillPlane][fillX + offset][fillY - 1];
											}
										}
										if((fillX > 0) && (0 != RegionLoader.heights[fillPlane][fillX - 1][fillY])) {
											if (i >= -1231976203) {
												return;
											}
											// The left neighbour wins over the lower and diagonal
											// ones only when its height is nonzero.
											RegionLoader.heights[fillPlane][fillX][fillY] = RegionLoader.heights[fillPlane][fillX - 1][fillY];
										}
										else if((fillY > 0) && (RegionLoader.heights[fillPlane][fillX][fillY - 1] != 0)) {
											if (i >= -1231976203) {
												throw new IllegalStateException();
											}
											RegionLoader.heights[fillPlane][fillX][fillY] = RegionLoader.heights[fillPlane][fillX][fillY - 1];
										}
										else if(fillX > 0 && fillY > 0) {
											if (i >= -1231976203) {
												throw new IllegalStateException();
											}
											if(RegionLoader.heights[fillPlane][fillX - 1][fillY - 1] != 0) {
												if (i >= -1231976203) {
													throw new IllegalStateException();
												}
												RegionLoader.heights[fillPlane][fillX][fillY] = RegionLoader.heights[fillPlane][fillX - 1][fillY - 1];
											}
										}
									}
								}
							}
						}
						for(int chunkX = 0;chunkX < 13;chunkX++) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							for(int chunkY = 0;chunkY < 13;chunkY++) {
								if (i >= -1231976203) {
									throw new IllegalStateException();
								}
								// Only plane 0 of the chunk table decides which 8 by 8 areas are
								// filled as empty.
								if(client.instanceChunks[0][chunkX][chunkY] == -1) {
									if (i >= -1231976203) {
										return;
									}
									CacheLookup.fillEmptyArea(8 * chunkX, chunkY * 8, 8, 8, (byte) 0);
								}
							}
						}
						LoadingState.update(true, (byte) 6);
						for(int plane = 0;plane < 4;plane++) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							KeepAlive.ping((-460241105));
							for(int chunkX = 0;chunkX < 13;chunkX++) {
								if (i >= -1231976203) {
									return;
								}
								for(int chunkY = 0;chunkY < 13;chunkY++) {
									if (i >= -1231976203) {
										throw new IllegalStateException();
									}
									int chunk = client.instanceChunks[plane][chunkX][chunkY];
									if(-1 != chunk) {
										if (i >= -1231976203) {
											throw new IllegalStateException();
										}
										int chunkPlane = chunk >> 24 & 0x3;
										int rotation = chunk >> 1 & 0x3;
										int sourceX = chunk >> 14 & 0x3ff;
										int sourceY = chunk >> 3 & 0x7ff;
										int regionId = sourceY / 8 + (sourceX / 8 << 8);
										// For each mapped chunk, the full location file of its
										// source region is scanned, and the search stops at the
										// first matching region.
										for(int regionIdx = 0;regionIdx < RegionList.regionIds.length;regionIdx++) {
											if (i >= -1231976203) {
												throw new IllegalStateException();
											}
											if(RegionList.regionIds[regionIdx] == regionId) {
												if (i >= -1231976203) {
													throw new IllegalStateException();
												}
												if (null != LocationData.locationData[regionIdx]) {
													if (i >= -1231976203) {
														return;
													}
													byte[] array = LocationData.locationData[regionIdx];
													int tileX = 8 * chunkX;
													int tileY = 8 * chunkY;
													int sourceTileX = 8 * (sourceX & 0x7);
													int sourceTileY = 8 * (sourceY & 0x7);
													Scene sceneBuilder = client.scene;
													Region[] sceneMaps = client.collisionMaps;
													PacketBuffer inputStream = new PacketBuffer(array);
													int locId = -1;
													int delta;
													for(;;) {
														delta = inputStream.readSmart((byte) -106);
														if(delta == 0) {
															if (i >= -1231976203) {
																throw new IllegalStateException();
															}
															break;
														}
														locId += delta;
														int position = 0;
														for(;;) {
															delta = inputStream.readSmart((byte) -93);
															if(0 == delta) {
																break;
															}
															position += delta - 1;
															// In this pass the low 6 bits go to posY, the next 6
															// to posX, and the bits from 12 upward to the plane.
															// For position 4171 that gives plane 1, posX 1 and
															// posY 11.
															int posY = position & 0x3f;
															int posX = position >> 6 & 0x3f;
															int posPlane = position >> 12;
															int attributes = inputStream.readUnsignedByte(-1274130806);
															int locType = attributes >> 2;
															// The attribute byte holds the type in its upper six
															// bits and the location's own rotation in its low
															// two.
															int locRotation = attributes & 0x3;
															// Only placements on chunkPlane that fall inside the
															// source chunk's 8 by 8 tiles are placed. All others
															// are read and passed over.
															if(posPlane == chunkPlane && posX >= sourceTileX && posX < sourceTileX + 8 && posY >= sourceTileY && posY < sourceTileY + 8) {
																if (i >= -1231976203) {
																	return;
																}
																LocType enttype = CacheLookup.getEntry(locId, 1878847249);
																int sceneX = tileX + EntityRenderer.getRotatedX(posX & 0x7, posY & 0x7, rotation, 286167027 * enttype.sizeX, enttype.sizeY * 1961583279, locRotation, -1371038506);
																int sceneY = tileY;
																int offsetX = posX & 0x7;
																int offsetY = posY & 0x7;
																int chunkRotation = rotation;
																int sizeX = 286167027 * enttype.sizeX;
																int sizeY = 1961583279 * enttype.sizeY;
																// An odd rotation turns the footprint, so the x and
																// y sizes swap before rotatedY is worked out.
																if(1 == (locRotation & 0x1)) {
																	if (i >= -1231976203) {
																		throw new IllegalStateException();
																	}
																	int swap = sizeX;
																	sizeX = sizeY;
																	sizeY = swap;
																}
																int rotatedY;
																if (0 == (chunkRotation & 0x3)) {
																	if (i >= -1231976203) {
																		throw new IllegalStateException();
																	}
																	rotatedY = offsetY;
																}
																else if ((chunkRotation & 0x3) == 1) {
																	if (i >= -1231976203) {
																		throw new IllegalStateException();
																	}
																	// With chunk rotation 1, offsetX 2 and sizeX 2,
																	// rotatedY is 7 - 2 - 1 = 4, so the far edge of the
																	// footprint stays inside the chunk.
																	rotatedY = 7 - offsetX - (sizeX - 1);
																}
																else if ((chunkRotation & 0x3) == 2) {
																	rotatedY = 7 - offsetY - (sizeY - 1);
																}
																else {
																	rotatedY = offsetX;
																}
																sceneY += rotatedY;
																if((sceneX > 0) && (sceneY > 0) && ((sceneX < 103) && (sceneY < 103))) {
																	int collisionPlane = plane;
																	// When plane 1 has flag bit 2 set at this tile,
																	// collision goes to the plane below. On plane 0 that
																	// gives -1, and the location is placed with no
																	// collision map.
																	if((RegionLoader.tileFlags[1][sceneX][sceneY] & 0x2) == 2) {
																		collisionPlane = plane - 1;
																	}
																	Region sceneMap = null;
																	if (collisionPlane >= 0) {
																		if (i >= -1231976203) {
																			throw new IllegalStateException();
																		}
																		sceneMap = sceneMaps[collisionPlane];
																	}
																	// Addition binds tighter than &, so the final
																	// orientation is (rotation + locRotation) mod 4. For
																	// example, 3 + 2 gives 1.
																	SceneLoader.placeLocation(plane, sceneX, sceneY, locId, rotation + locRotation & 3, locType, sceneBuilder, sceneMap, (byte) 61);
																}
															}
														}
													}
													break;
												}
											}
										}
									}
								}
							}
						}
					}
					LoadingState.update(true, (byte) 6);
					{
						ResourceCleaner.cleanUp((-2078938031));
						KeepAlive.ping((-460241105));
						// The scene is compiled only after every terrain tile and location has
						// been placed.
						SceneCompiler.build(client.scene, client.collisionMaps, -206975397);
						LoadingState.update(true, (byte) 6);
						int tmpMaxPlane = RegionLoader.lowestPlane * -1704070317;
						if(tmpMaxPlane > 1458950069 * ModelLoader.tickCounter) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							tmpMaxPlane = 1458950069 * ModelLoader.tickCounter;
						}
						if(tmpMaxPlane < 1458950069 * ModelLoader.tickCounter - 1) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							int tmpMinPlane = 1458950069 * ModelLoader.tickCounter - 1;
						}
						// Low detail starts drawing from lowestPlane. Otherwise all planes from 0
						// are drawn.
						if (client.lowDetail) {
							client.scene.setMinPlane(-1704070317 * RegionLoader.lowestPlane);
						} else {
							client.scene.setMinPlane(0);
						}
						for(int locX = 0;locX < 104;locX++) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							for(int locY = 0;locY < 104;locY++) {
								// Ground items are refreshed on every tile of the 104 by 104 grid,
								// since the scene they were drawn into was just rebuilt.
								GroundItems.refreshTile(locX, locY, 1420383898);
							}
						}
						KeepAlive.ping((-460241105));
						// Changes that never end (end -1) start again at once on the new scene, with
						// the object now on the tile read again as the one to restore; the others are dropped.
						for(LookupTable player = (LookupTable) client.pendingObjects.first();player != null;player = (LookupTable) client.pendingObjects.next()) {
							if((-1 == 1858090559 * player.version)) {
								player.hashSeed = 0;
								BufferPool.updateLocState(player, (byte) 78);
							} else {
								player.unlink();
							}
						}
						LocType.modelDataCache.clear(); // the unlit loc model data, needed only while the scene is built
						Player.collectMinimapIcons(ModelLoader.tickCounter * 1458950069, (byte) 82);
						if(null != GameShell.frame) {
							if (i >= -1231976203) {
								throw new IllegalStateException();
							}
							// Sends opcode 218 with a fixed int, only when GameShell.frame is set.
							client.outStream.writeOpcode(218, (byte) -90);
							client.outStream.writeInt(1057001181, (byte) 121);
						}
						{
							if(!client.dynamicRegion) {
								// The kept range is the scaled position plus or minus 6, divided
								// by 8. For position 400 that is 49 to 50, and files for 48 and
								// 51, the one-wide ring just outside, are unloaded.
								int regionX = (1079963825 * RecentEntries.cycle - 6) / 8;
								int regionXPlus = (RecentEntries.cycle * 1079963825 + 6) / 8;
								int regionY = (ChatMessage.sortOrder * 1055730765 - 6) / 8;
								int regionYPlus = (6 + 1055730765 * ChatMessage.sortOrder) / 8;
								for(int x = regionX - 1;x <= regionXPlus + 1;x++) {
									if (i >= -1231976203) {
										throw new IllegalStateException();
									}
									for(int y = regionY - 1;y <= 1 + regionYPlus;y++) {
										if (i >= -1231976203) {
											throw new IllegalStateException();
										}
										// Release map files of regions outside the visible area
										if(x < regionX || x > regionXPlus || y < regionY || y > regionYPlus) {
											client.mapArchive.unloadFile(("m" + x + "_" + y), (byte) 0);
											client.mapArchive.unloadFile(("l" + x + "_" + y), (byte) 0);
										}
									}
								}
							}
							// The frame timer is reset and MapData.onLoaded runs before opcode 102
							// is written, which is the last step of a completed load.
							FrameTimer.reset(30, -573698173);
							KeepAlive.ping((-460241105));
							MapData.onLoaded((byte) 0);
							client.outStream.writeOpcode(102, (byte) -74);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException during the load is rethrown through SpriteLoader.wrapError with
			// this method's tag.
			throw SpriteLoader.wrapError(runtimeexception, "ao.av(" + ')');
		}
	}

	/**
	 * Set from opcode 1 as one unsigned byte.
	 */
	public char symbol;
	/**
	 * Set from opcode 2 as one unsigned byte.
	 */
	public char separator;
	public String item_text;
	/**
	 * Holds the opcode 4 int in its scaled form.
	 */
	public int mode;
	/**
	 * Holds the opcode 5 or 6 entry count in scaled form, and is read back through the second
	 * constant as array length.
	 */
	public int count;
	public String[] names;
	/**
	 * Written by both opcode 5 and opcode 6, so the later of the two in a record decides its
	 * contents.
	 */
	public int[] values;
	public static NodeCache cache = new NodeCache(64);
	static int pending;
	public static final int KEY_BASE = 96;
	/**
	 * KEY_MAX works out to 96 + 87 = 183, and KEY_LIMIT to 183 - 20 = 163.
	 */
	public static final int KEY_MAX = KEY_BASE + 87; 
	public static final int KEY_LIMIT = KEY_MAX - 20;
	/**
	 * Filled only by opcode 6, one entry per values entry at the same index.
	 */
	public int[] extras;
	public static Object sceneCache;

	/** The scene's base tile y of version C (multiplied). */
	static int baseY;
}
