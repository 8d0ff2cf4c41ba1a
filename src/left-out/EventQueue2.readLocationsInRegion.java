// Out of the build: version B copy from EventQueue2; nothing calls it. The built chunk placement is the instanced-region loop in MapLoader (SceneLoader.placeLocation).
    // Places only the locations of one 8x8 chunk, rotated by the given rotation.
    static final void readLocationsInRegion(byte[] data, int lvl, int baseX, int baseY, int plane, int minY, int minX, int rotation, Scene builder, Region[] listeners) {
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		for (;;) {
			int idDelta = buf.readSmartSub(-1557317119);
			if (0 == idDelta) {
				break;
			}
			id += idDelta;
			int packed = 0;
			for (;;) {
				int posDelta = buf.readSmartSub(-1405043539);
				if (0 == posDelta) {
					break;
				}
				packed += posDelta - 1;
				int localX = packed & 0x3f;
				int localY = packed >> 6 & 0x3f;
				int plane2 = packed >> 12;
				int info = buf.readUnsignedByte((byte) 2);
				int type = info >> 2;
				int rot = info & 3;
				// Only placements on the requested plane and inside the 8x8 chunk starting at
				// (minY, minX) of the packed fields are taken. The others are read and dropped.
				if (plane == plane2 && localY >= minY && localY < minY + 8 && localX >= minX && localX < minX + 8) {
					LocType locDef = FrameLoader.lookupLoc(id, 82157371);
					// Inside the chunk, coordinates are the low three bits. The first world
					// coordinate comes from ClientUtil2.rotateCoordinate.
					int wx = baseX + ClientUtil2.rotateCoordinate(localY & 7, localX & 7, rotation, 113894195 * locDef.sizeX, locDef.sizeY * 1782364735, rot, (byte) 32);
					int wyBase = baseY;
					int ox = localY & 7;
					int oy = localX & 7;
					int rotA = rotation;
					int swapX = 113894195 * locDef.sizeX;
					int swapY = 1782364735 * locDef.sizeY;
					// Odd location rotations swap the two size values before the chunk rotation is
					// applied.
					if ((rot & 1) == 1) {
						int tmp = swapX;
						swapX = swapY;
						swapY = tmp;
					}
					int offset;
					// The second coordinate depends on the chunk rotation: 0 keeps the second
					// offset, 1 uses 7 - first offset - (width - 1), 2 uses 7 - second offset -
					// (depth - 1), and 3 uses the first offset. Example: rotation 1 with first
					// offset 2 and width 1 gives 5.
					switch (rotA & 3) {
						case 0:
							offset = oy;
							break;
						case 1:
							offset = 7 - ox - (swapX - 1);
							break;
						case 2:
							offset = 7 - oy - (swapY - 1);
							break;
						default:
							offset = ox;
							break;
					}
					int wy = wyBase + offset;
					if (wx > 0 && wy > 0 && wx < 103 && wy < 103) {
						int lvl2 = lvl;
						if ((tileFlags[1][wx][wy] & 2) == 2) {
							lvl2--;
						}
						Region listener = null;
						if (lvl2 >= 0) {
							listener = listeners[lvl2];
						}
						// The final rotation combines the stored rotation and the chunk rotation
						// modulo 4, so 3 and 2 give 1.
						Engine.placeLocation(lvl, wx, wy, id, rot + rotation & 3, type, builder, listener, 1186203474);
					}
				}
			}
		}
	}
