// Out of the build: copy of the landscape tile decoder from ResourceLoader; nothing calls it. The built copy is RegionLoader.readTileDescriptor (ItemDefinition.decodeTile, TerrainDecoder.decodeTile).
	static final void decodeMapRegion(PacketBuffer pkt, int level, int x, int z, int baseX, int baseZ,
			int centerX, int centerZ) {
		try {
			if (x >= 0 && centerZ == 1222426728) {
				throw new IllegalStateException();
			}
			// Only tiles inside the 104 by 104 grid are stored, and tileSettings is reset first so
			// that a tile whose stream has no code from 50 to 81 keeps setting 0.
			if (x >= 0 && x < 104 && z >= 0 && z < 104) {
				SceneTiles.tileSettings[level][x][z] = 0;
				// Each pass reads one opcode byte. Codes 0 and 1 finish the tile and leave the
				// loop, and every other code sets one attribute and goes on to the next byte.
				while (true) {
					int value = pkt.readUnsignedByte((byte) 2);
					if (0 == value) {
						if (level == 0) {
							// Code 0 means no explicit height: level 0 takes a value computed from
							// the offset tile coordinates, times -8, and an upper level sits 240
							// below the value of the level beneath it.
							SceneTiles.tileHeights[0][x][z] = -ClientCommands.computeViewDistance(baseX + 932731 + x,
									baseZ + 556238 + z, -1471041862) * 8;
						} else {
							SceneTiles.tileHeights[level][x][z] = SceneTiles.tileHeights[level - 1][x][z] - 240;
						}
						break;
					}
					if (1 == value) {
						// A height byte of 1 counts as 0; for example a byte of 30 on level 1
						// stores the lower level's height minus 240.
						int height = pkt.readUnsignedByte((byte) 2);
						if (height == 1) {
							height = 0;
						}
						if (0 == level) {
							SceneTiles.tileHeights[0][x][z] = -height * 8;
						} else {
							SceneTiles.tileHeights[level][x][z] = SceneTiles.tileHeights[level - 1][x][z] - height * 8;
						}
						break;
					}
					// Codes 2 to 49 carry one extra overlay byte. Shape is (value - 2) / 4 and
					// rotation is (value - 2 + centerX) & 3, so value 11 with centerX 0 gives
					// shape 2 and rotation 1.
					if (value <= 49) {
						SceneTiles.overlayIds[level][x][z] = pkt.readByte(-1769087828);
						TimerUtil.regions[level][x][z] = (byte) ((value - 2) / 4);
						SceneTiles.overlayRotations[level][x][z] = (byte) (value - 2 + centerX & 3);
					} else if (value <= 81) {
						SceneTiles.tileSettings[level][x][z] = (byte) (value - 49);
					} else {
						SceneTiles.underlayIds[level][x][z] = (byte) (value - 81);
					}
				}
			} else {
				// Tile lies outside the region: consume its data without storing it.
				while (true) {
					int value = pkt.readUnsignedByte((byte) 2);
					if (0 == value) {
						if (centerZ == 1222426728) {
							throw new IllegalStateException();
						}
						break;
					}
					if (value == 1) {
						if (centerZ == 1222426728) {
							throw new IllegalStateException();
						}
						pkt.readUnsignedByte((byte) 2);
						break;
					}
					// Codes 2 to 49 still read their extra byte here, and code 1 reads its height
					// byte, so the stream stays aligned for the next tile.
					if (value <= 49) {
						if (centerZ == 1222426728) {
							return;
						}
						pkt.readUnsignedByte((byte) 2);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dy.w(").append(')').toString());
		}
	}
