// Out of the build: version E copy of the landscape tile decoder from SceneBuilder; nothing calls it. The built copy is RegionLoader.readTileDescriptor (ItemDefinition.decodeTile, TerrainDecoder.decodeTile).
	static final void decodeTile(ByteReader buffer, int plane, int tileX, int tileY, int regionX, int regionY, int orientation) {
		// A tile outside 0..103 on either axis still has its whole record read in the else branch
		// below, so the reader stays lined up for the next tile.
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			// Flags are cleared first, so a tile whose record has no opcode in 50..81 ends with
			// flags 0.
			tileFlags[plane][tileX][tileY] = 0;
			for (; ; ) {
				int opcode = buffer.readUnsignedByte(252100352);
				// Opcode 0 ends the record with a derived height: plane 0 uses the noise height
				// times -8, and a higher plane sits 240 below the plane beneath it.
				if (opcode == 0) {
					if (0 == plane) {
						tileHeights[0][tileX][tileY] = -ArrayUtil.heightNoise(932731 + tileX + regionX, regionY + (tileY + 556238), (byte) -70) * 8;
					} else {
						tileHeights[plane][tileX][tileY] = tileHeights[plane - 1][tileX][tileY] - 240;
					}
					break;
				}
				if (opcode == 1) {
					int height = buffer.readUnsignedByte(252100352);
					// A stored height of 1 counts as 0; a stored 5 on plane 0 gives -40.
					if (height == 1) {
						height = 0;
					}
					if (0 == plane) {
						tileHeights[0][tileX][tileY] = -height * 8;
					} else {
						tileHeights[plane][tileX][tileY] = tileHeights[-1 + plane][tileX][tileY] - 8 * height;
					}
					break;
				}
				if (opcode <= 49) {
					ArrowSpriteHolder.tileOverlays[plane][tileX][tileY] = buffer.readByte(1053737561);
					// Opcodes 2..49 carry one overlay byte. The shape is (opcode-2)/4 and the
					// rotation is (opcode+orientation-2)&3; opcode 10 with orientation 1 gives
					// shape 2 and rotation 9&3 = 1.
					TileOverlayData.overlayShapes[plane][tileX][tileY] = (byte) ((-2 + opcode) / 4);
					Base37Codec.cache[plane][tileX][tileY] = (byte) ((opcode + (orientation - 2)) & 3);
				} else if (opcode <= 81) {
					// Opcodes 50..81 store flags 1..32.
					tileFlags[plane][tileX][tileY] = (byte) (-49 + opcode);
				} else {
					// Opcodes above 81 store opcode-81, up to 174, which renderScene reads back
					// with & 0xff.
					overlayIds[plane][tileX][tileY] = (byte) (opcode - 81);
				}
			}
		} else {
			for (; ; ) {
				int opcode = buffer.readUnsignedByte(252100352);
				if (opcode == 0) {
					break;
				}
				if (opcode == 1) {
					buffer.readUnsignedByte(252100352);
					break;
				}
				// When skipping, only opcodes 2..49 have a payload byte.
				if (opcode <= 49) {
					buffer.readUnsignedByte(252100352);
				}
			}
		}
	}
