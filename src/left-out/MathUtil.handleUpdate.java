// Out of the build: uncalled version B copy of the zone-update packet handler (ground items, projectiles, objects on one tile); the built one is HuffmanCodec.handleMapPacket.
	@SuppressWarnings("unused")
	static final void handleUpdate(int i) {
		try {

			// The scaled client state picks the update kind. A first chain checks four codes, then
			// one separate check and a second chain follow, so each part runs at most one branch.
			if (643225125 * client.clientState == 48) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				// Ground item add: the quantity is read first, then a position byte whose bits 4
				// to 6 and 0 to 2 add 0 to 7 to the origin. For example, 0x35 gives x + 3 and z +
				// 5.
				int height = client.stream.readUShort(243562198);
				int pos = client.stream.readUByte(-1888427215);
				int x = RegionOriginX.baseX * -143386503 + (pos >> 4 & 0x7);
				int z = RegionOriginZ.baseZ * -1807605923 + (pos & 0x7);
				int id = client.stream.readInt((byte) -28);
				// The bounds test comes after every field is read, so a dropped update still
				// leaves the stream aligned.
				if (x >= 0 && z >= 0 && x < 104 && z < 104) {
					TileItem item = new TileItem();
					item.quantity = -1209184941 * height;
					item.itemId = 724535943 * id;
					// A pile is created for the first item on a tile, the item is appended, and
					// refreshTile is then called for that tile.
					if (null == client.sceneTiles[RenderNode.hitCount * 201215043][x][z]) {
						client.sceneTiles[201215043 * RenderNode.hitCount][x][z] = new ItemPile();
					}
					client.sceneTiles[RenderNode.hitCount * 201215043][x][z].addLast(item);
					TileItem.refreshTile(x, z, 1639220370);
				}
			} else if (19 == client.clientState * 643225125) {
				int pos = client.stream.readSmall((byte) 2);
				int startX = -143386503 * RegionOriginX.baseX + (pos >> 4 & 0x7);
				int startZ = RegionOriginZ.baseZ * -1807605923 + (pos & 0x7);
				// The end tile is the start tile plus two signed byte offsets.
				int endX = startX + client.stream.readByte((int) -1205704744);
				int endZ = startZ + client.stream.readByte((int) +1727889420);
				int speed2 = client.stream.readIntSmall((byte) 21);
				int id = client.stream.readUShort(-296638841);
				// Both heights are read as small values and multiplied by 4.
				int height1 = 4 * client.stream.readSmall((byte) 2);
				int height2 = 4 * client.stream.readSmall((byte) 2);
				int angle = client.stream.readUShort((int) +1236114547);
				int pitch = client.stream.readUShort((int) +2049675865);
				int startSpeed = client.stream.readSmall((byte) 2);
				int slope = client.stream.readSmall((byte) 2);

				if (startX >= 0 && i >= -217915538) {
					throw new IllegalStateException();
				}

				// Both ends must lie inside the 104x104 area, and an id of 65535 also drops the
				// projectile.
				if (startX >= 0 && startZ >= 0 && startX < 104 && startZ < 104 && endX >= 0 && endZ >= 0 && endX < 104 && endZ < 104 && id != 65535) {
					// Tiles become scene units at the tile centre, 128 times the tile plus 64; for
					// example, tile 10 becomes 1344.
					startX = startX * 128 + 64;
					startZ = startZ * 128 + 64;
					endX = endX * 128 + 64;
					endZ = endZ * 128 + 64;

					// The start height is the terrain height at the start point minus height1, and
					// both timing values are offset by the scaled sceneOrigin.
					Projectile proj = new Projectile(id, RenderNode.hitCount * 201215043,
							startX, startZ, TerrainHeights.getTileHeight(startX, startZ, RenderNode.hitCount * 201215043, 1695175142) - height1,
							client.sceneOrigin * -662393551 + angle, client.sceneOrigin * -662393551 + pitch, startSpeed, slope, speed2, height2);
					// The target takes the end point, with its height lowered by height2 in the
					// same way.
					proj.setTarget(endX, endZ, TerrainHeights.getTileHeight(endX, endZ, RenderNode.hitCount * 201215043, 1362951204) - height2, client.sceneOrigin * -662393551 + angle, -1712119689);
					client.projectiles.addLast(proj);
				}
			} else if (167 == 643225125 * client.clientState) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				int pos = client.stream.readSmall((byte) 2);
				int startX = -143386503 * RegionOriginX.baseX + (pos >> 4 & 0x7);
				int startZ = RegionOriginZ.baseZ * -1807605923 + (pos & 0x7);
				// Quantity change: within the pile, the first item whose id equals the low 15 bits
				// of id and whose quantity equals newHeight gets newTiles.
				int id = client.stream.readUShort((int) -74512602);
				int newHeight = client.stream.readUShort((int) +1642266168);
				int newTiles = client.stream.readUShort((int) -102679044);

				if (startX >= 0 && startZ >= 0 && startX < 104 && startZ < 104) {
					ItemPile objects = client.sceneTiles[RenderNode.hitCount * 201215043][startX][startZ];

					if (!(null == objects)) {
						TileItem item = (TileItem) objects.first();
						for (; null != item; item = (TileItem) objects.next()) {
							if ((id & 0x7fff) == -1414849737 * item.itemId
									&& 1179680475 * item.quantity == newHeight) {
								item.quantity = newTiles * -1209184941;
								break;
							}
						}
						// refreshTile runs even when no item matched.
						TileItem.refreshTile(startX, startZ, -724727661);
					}
				}
			} else if (189 == 643225125 * client.clientState) {
				// The fields come in a fixed wire order; north, south, east and west are signed
				// tile offsets that later become the bounds.
				byte north = client.stream.readSByte((byte) 49);
				int pos = client.stream.readUByteB(-1064153805);
				int x = RegionOriginX.baseX * -143386503 + (pos >> 4 & 0x7);
				int z = RegionOriginZ.baseZ * -1807605923 + (pos & 0x7);
				byte south = client.stream.readByte((int) +1603866069);
				int id = client.stream.readUShortB(588324866);
				int locType = client.stream.readSmallS((byte) 2);
				byte east = client.stream.readSByte((byte) 24);
				byte west = client.stream.readSByte((byte) 10);
				int index = client.stream.readUShortB(574001051);
				int uLoc = client.stream.readInt((byte) -119);
				int locDir = client.stream.readUByteB(6257425);
				// The upper six bits of locDir are the shape, which indexes indexMap, and the low
				// two bits are the rotation.
				int rLoc = locDir >> 2;
				int sLoc = locDir & 0x3;
				int type = client.indexMap[rLoc];
				if (index == 511487309 * client.localIndex && i >= -217915538) {
					throw new IllegalStateException();
				}
				// An index equal to the scaled localIndex means the local player; any other index
				// reads client.actors and may be null.
				ActorState obj = index == 511487309 * client.localIndex ? Players.localPlayer
						: client.actors[index];

				if (null != obj) {
					if (i >= -217915538) {
						throw new IllegalStateException();
					}
					LocDefinition2 def = FrameLoader.loadFrame(id, -125570726);
					int width;
					int length;

					// Rotations 1 and 3 swap the footprint; a 2x1 definition at rotation 1 gives
					// width 1 and length 2.
					if (sLoc != 1 && sLoc != 3) {
						width = 113894195 * def.sizeX;
						length = 1782364735 * def.sizeY;
					} else {
						width = 1782364735 * def.sizeY;
						length = 113894195 * def.sizeX;
					}

					// For odd sizes the two corners differ by one; width 3 at x 10 gives 11 and
					// 12. The four heights are summed and shifted right by 2 to average them.
					int leftFacingX = x + (width >> 1);
					int rightFacingX = x + (width + 1 >> 1);
					int bottomFacingY = z + (length >> 1);
					int topFacingY = z + (length + 1 >> 1);
					int[][] heightMap = MapRegionLoader.grid[RenderNode.hitCount * 201215043];
					int height = heightMap[rightFacingX][bottomFacingY]
							+ heightMap[leftFacingX][bottomFacingY]
							+ heightMap[leftFacingX][topFacingY]
							+ heightMap[rightFacingX][topFacingY] >> 2;

					// get model
					Model model = def.buildModel(rLoc, sLoc, heightMap, (x << 7) + (width << 6), height, (z << 7)
							+ (length << 6), -1930554860);

					// With no model nothing is queued and the actor is left unchanged.
					if (null != model) {
						// The tile change is queued with id -1, and its two timing arguments are
						// uLoc + 1 and locType + 1.
						ClientCommands.queueLocChange(RenderNode.hitCount * 201215043, x, z,
								type, -1, 0, 0, (uLoc + 1), (locType + 1), 1742804187);

						// Both cycles are offsets from the scaled sceneOrigin, and every stored
						// field keeps the scaled form its readers expect.
						obj.locEndCycle = ((client.sceneOrigin * -662393551 + locType)
								* 259234309);
						obj.locStartCycle = (-303587595 * (client.sceneOrigin * -662393551 + uLoc));
						obj.locModel = model;
						obj.locX = (1658772672 * width + -977421952 * x);
						obj.locZ = (1210527552 * length + z * -1873912192);
						obj.locHeight = 1467109321 * height;

						// Each axis pair is swapped where needed so the smaller offset becomes the
						// minimum: north and west for x, south and east for z.
						if (north > west) {
							byte p = north;
							north = west;
							west = p;
						}

						if (south > east) {
							byte p1 = south;
							south = east;
							east = p1;
						}

						obj.locMinX = (x + north) * -485829827;
						obj.locMaxX = (west + x) * 136363173;
						obj.locMinZ = (south + z) * 1393980833;
						obj.locMaxZ = (east + z) * 2089183799;
					}
				}
			}

			if (13 == 643225125 * client.clientState) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				// This is an independent check, so it runs even after a branch above has handled
				// the same state.
				int pos = client.stream.readSmall((byte) 2);
				int x = RegionOriginX.baseX * -143386503 + (pos >> 4 & 0x7);
				int z = RegionOriginZ.baseZ * -1807605923 + (pos & 0x7);

				int cmdId = client.stream.readUShort((int) +1580548546);
				pos = client.stream.readSmall((byte) 2);
				// The upper nibble is uSx, from 0 to 15, and the low three bits are sy.
				int uSx = pos >> 4 & 0xf;
				int sy = pos & 0x7;
				int triggerType = client.stream.readSmall((byte) 2);

				if (x >= 0 && z >= 0 && x < 104 && z < 104) {
					int viewRadius = uSx + 1;

					// The local player's first path point must lie in the square of radius uSx + 1
					// around the tile; uSx 2 allows 3 tiles each way.
					if (Players.localPlayer.pathX[0] >= x - viewRadius
							&& Players.localPlayer.pathX[0] <= x + viewRadius
							&& Players.localPlayer.pathY[0] >= z - viewRadius
							&& Players.localPlayer.pathY[0] <= z + viewRadius) {

						// Entries are added only when the flag is set, sy is positive and fewer
						// than 50 are pending; any extra entries are dropped.
						if (0 != client.flagEnabled * -1983989967 && sy > 0
								&& -1625482817 * client.pendingCount < 50) {

							client.pendingIds[-1625482817 * client.pendingCount] = cmdId;
							client.pendingTypes[-1625482817 * client.pendingCount] = sy;
							client.pendingArgs[-1625482817 * client.pendingCount] = triggerType;
							client.pendingObjects[-1625482817 * client.pendingCount] = null;
							// The entry packs the tile as x << 16 plus z << 8 plus uSx.
							client.pendingPacked[-1625482817 * client.pendingCount] = (uSx + (z << 8) + (x << 16));
							client.pendingCount += 1173345855;
						}
					}
				}
			}

			if (2 == client.clientState * 643225125) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				// Removal: the first item whose id matches the low 15 bits is unlinked.
				int pos = client.stream.readUByte(-1888427215);

				int x = -143386503 * RegionOriginX.baseX + (pos >> 4 & 0x7);
				int z = -1807605923 * RegionOriginZ.baseZ + (pos & 0x7);

				int itemId = client.stream.readUShort((int) 1655410297);
				if (x >= 0 && z >= 0 && x < 104 && z < 104) {
					ItemPile objects = client.sceneTiles[201215043 * RenderNode.hitCount][x][z];

					if (!(null == objects)) {
						TileItem item = (TileItem) objects.first();
						for (; null != item; item = (TileItem) objects.next()) {
							if (-1414849737 * item.itemId == (itemId & 0x7fff)) {
								item.unlink();
								break;
							}
						}
						// An emptied pile is replaced by null so the tile holds no pile.
						if (null == objects.first()) {
							client.sceneTiles[RenderNode.hitCount * 201215043][x][z] = null;
						}
						TileItem.refreshTile(x, z, -348675366);
					}
				}
			} else if (219 == client.clientState * 643225125) {
				int pos = client.stream.readUByte(-1888427215);
				// The upper six bits are the shape and the low two bits the rotation, read before
				// the id and the position byte.
				int rhs = pos >> 2;
				int offset = pos & 0x3;
				int type = client.indexMap[rhs];
				int id = client.stream.readSmallS((byte) 2);
				pos = client.stream.readUByte(-1888427215);
				int x = -143386503 * RegionOriginX.baseX + (pos >> 4 & 0x7);
				int z = RegionOriginZ.baseZ * -1807605923 + (pos & 0x7);

				if (x >= 0 && i >= -217915538) {
					throw new IllegalStateException();
				}

				if (x >= 0 && z >= 0 && x < 104 && z < 104) {
					ClientCommands.queueLocChange(RenderNode.hitCount * 201215043, x, z,
							type, id, rhs, offset, 0, -1, 1394671990);
				}
			} else if (76 == 643225125 * client.clientState) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				int type = client.stream.readUByteB(-35828503);
				int rhs = type >> 2;
				int offset = type & 0x3;
				int typeId = client.indexMap[rhs];
				int id = client.stream.readUShortB(-900613317);
				int pos = client.stream.readUByte(-1888427215);
				int x = RegionOriginX.baseX * -143386503 + (pos >> 4 & 0x7);
				int z = -1807605923 * RegionOriginZ.baseZ + (pos & 0x7);

				// This test uses 103, one less than the other branches, so the last row and column
				// are ignored here.
				if (x >= 0 && z >= 0 && x < 103 && z < 103) {
					if (typeId == 0) {
						// wall
						TileEntry tile = SceneHolder.scene.getWall(RenderNode.hitCount * 201215043, x, z);

						if (null != tile) {
							// The object id is bits 14 to 28 of the scaled packed value; each new
							// SceneLocation takes the slot's old value as its last argument,
							// chaining onto it.
							int objId = tile.packedId * -1400501077 >> 14
									& 0x7fff;

							// Shape 2 sets two entries, offset + 4 on primary and (offset + 1) & 3
							// on secondary; offset 3 gives 7 and 0.
							if (rhs == 2) {
								tile.primary = new SceneLocation(objId, 2, offset + 4, RenderNode.hitCount * 201215043, x, z,
										id, false, tile.primary);
								tile.secondary = new SceneLocation(objId, 2, (offset + 1) & 0x3, RenderNode.hitCount * 201215043, x, z, id, false,
										tile.secondary);
							} else {
								tile.primary = new SceneLocation(objId, rhs, offset, RenderNode.hitCount * 201215043, x, z, id,
										false, tile.primary);
							}
						}
					}

					if (typeId == 1) {
						// wall decoration
						CharClassifier tile = SceneHolder.scene
								.getWallDecoration(RenderNode.hitCount * 201215043, x, z);

						if (null != tile) {
							int objId = tile.packed * 108241691 >> 14 & 0x7fff;

							// Shapes 4 and 5 use the offset as is, 6 uses offset + 4, 7 uses
							// ((offset + 2) & 3) + 4, and 8 sets both; offset 3 with shape 7 gives
							// 5. Any other shape adds nothing.
							if (4 != rhs && rhs != 5) {
								if (6 == rhs) {
									tile.primary = new SceneLocation(objId, 4, offset + 4, RenderNode.hitCount * 201215043, x, z, id,
											false, tile.primary);
								} else if (rhs == 7) {
									tile.primary = new SceneLocation(objId, 4, ((offset + 2) & 0x3) + 4, RenderNode.hitCount * 201215043, x, z, id,
											false, tile.primary);
								} else if (8 == rhs) {
									tile.primary = new SceneLocation(objId, 4, offset + 4, RenderNode.hitCount * 201215043, x, z, id,
											false, tile.primary);
									tile.secondary = new SceneLocation(objId, 4, ((offset + 2) & 0x3) + 4, RenderNode.hitCount * 201215043, x,
											z, id, false, tile.secondary);
								}
							} else {
								tile.primary = new SceneLocation(objId, 4, offset, RenderNode.hitCount * 201215043, x, z, id,
										false, tile.primary);
							}
						}
					}

					if (2 == typeId) {
						// game object
						SceneObject tile = SceneHolder.scene
								.getGameObject(RenderNode.hitCount * 201215043, x, z);

						// Shape 11 is stored as shape 10.
						if (rhs == 11) {
							rhs = 10;
						}

						if (null != tile) {
							tile.decor = new SceneLocation((tile.packed * 2109181971 >> 14) & 0x7fff, rhs,
									offset, RenderNode.hitCount * 201215043, x, z, id, false, tile.decor);
						}
					}

					if (typeId == 3) {
						// ground decoration
						ClientHandler tile = SceneHolder.scene
								.getGroundDecoration(RenderNode.hitCount * 201215043, x, z);

						if (tile != null) {
							// A ground decoration is always stored with shape 22.
							tile.primary = new SceneLocation((tile.packed * 248450949 >> 14) & 0x7fff, 22, offset, RenderNode.hitCount * 201215043, x, z, id, false, tile.primary);
						}
					}
				}
			} else if (643225125 * client.clientState == 124) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				int pos = client.stream.readSmall((byte) 2);
				int x = (pos >> 4 & 0x7) + RegionOriginX.baseX * -143386503;
				int z = -1807605923 * RegionOriginZ.baseZ + (pos & 0x7);

				int type = client.stream.readSmall((byte) 2);
				int rhs = type >> 2;
				int offset = type & 0x3;
				int typeId = client.indexMap[rhs];

				if (x >= 0 && z >= 0 && x < 104 && z < 104) {
					// The change is queued with id -1 for the decoded shape's type, rotation and
					// tile.
					ClientCommands.queueLocChange(RenderNode.hitCount * 201215043, x, z,
							typeId, -1, rhs, offset, 0, -1, 636439497);
				}
			} else if (109 == 643225125 * client.clientState) {
				if (i >= -217915538) {
					throw new IllegalStateException();
				}
				int pos = client.stream.readSmall((byte) 2);
				int x = (pos >> 4 & 0x7) + RegionOriginX.baseX * -143386503;
				int z = -1807605923 * RegionOriginZ.baseZ + (pos & 0x7);

				int id = client.stream.readUShort((int) +353247384);
				int heightOffset = client.stream.readSmall((byte) 2);
				int cursorDir = client.stream.readUShort((int) +744709221);

				if (x >= 0 && z >= 0 && x < 104 && z < 104) {
					// Like projectiles, the cursor sits at the tile centre, with its height set to
					// the terrain height minus heightOffset.
					x = 128 * x + 64;
					z = 128 * z + 64;

					TileCursor cursor = new TileCursor(id, RenderNode.hitCount * 201215043, x,
							z, TerrainHeights.getTileHeight(x, z, RenderNode.hitCount * 201215043, 1948024828)
									- heightOffset, cursorDir, client.sceneOrigin * -662393551);
					client.cursors.addLast(cursor);
				}
			}

		} catch (RuntimeException nonsense) {
			throw Projectile.wrapException(nonsense, "dm.af(" + ')');
		}
	}
