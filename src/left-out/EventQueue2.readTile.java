// Out of the build: version B copy from EventQueue2; nothing calls it. The built tile decoder is ItemDefinition.decodeTile (RegionLoader.readTileDescriptor).
    /**
     * Reads one tile's terrain data (height, overlay, underlay and flags) from
     * the buffer. Data for tiles outside the 104x104 area is read and skipped.
     */
    static final void readTile(PacketBuffer buf, int plane, int tileX, int tileY, int baseX, int baseY, int rotation) {
		// Only tiles in 0..103 are stored. The else branch must still consume exactly the same
		// bytes per opcode, so that the stream stays aligned for the next tile.
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			// Flags are cleared first because only opcodes 50..81 set them. A tile without such an
			// opcode ends up with 0.
			tileFlags[plane][tileX][tileY] = 0;
			for (;;) {
				// Opcode ranges: 0 ends the tile with a generated height, 1 ends it with an
				// explicit height, 2..49 set an overlay, 50..81 set flags, and 82 and up set an
				// underlay. The loop runs until one of the two ending opcodes.
				int op = buf.readUnsignedByte((byte) 2);
				if (0 == op) {
					if (plane == 0) {
						// A plane-0 tile with no stored height takes its height from
						// ClientCommands.computeViewDistance on offset world coordinates, negated
						// and multiplied by 8. A larger result therefore gives a more negative
						// height.
						tileHeights[0][tileX][tileY] = -ClientCommands.computeViewDistance(
								baseX + (932731 + tileX), baseY + (tileY + 556238), -1402939620) * 8;
					} else {
						// An upper plane without data sits 240 below the plane under it, using the
						// height already read there. Planes must therefore be read in increasing
						// order.
						tileHeights[plane][tileX][tileY] = tileHeights[plane - 1][tileX][tileY] - 240;
					}
					break;
				}
				if (1 == op) {
					// A byte of 1 is treated as 0, so the values 0 and 1 give the same height.
					// Example: 5 on plane 0 gives -40. On plane 1, over a plane-0 height of -40,
					// it gives -80.
					int d2 = buf.readUnsignedByte((byte) 2);
					if (d2 == 1) {
						d2 = 0;
					}
					if (0 == plane) {
						tileHeights[0][tileX][tileY] = 8 * -d2;
					} else {
						tileHeights[plane][tileX][tileY] = tileHeights[plane - 1][tileX][tileY] - 8 * d2;
					}
					break;
				}
				if (op <= 49) {
					// The next byte is the overlay id, stored as a signed byte; readers mask it
					// with 0xff. Shape and rotation come from the opcode: shape = (op - 2) / 4 and
					// rotation = (op - 2 + rotation) & 3. Example: op 7 with rotation 2 gives
					// shape 1 and rotation 3.
					overlayIds[plane][tileX][tileY] = buf.readByte(838898745);
					TimerUtil.regions[plane][tileX][tileY] = (byte) ((op - 2) / 4);
					overlayRotations[plane][tileX][tileY] = (byte) (op - 2 + rotation & 3);
				} else if (op <= 81) {
					// The flags value is op - 49, so opcodes 50..81 map to flag values 1..32.
					tileFlags[plane][tileX][tileY] = (byte) (op - 49);
				} else {
					// The underlay is stored as op - 81, so it is 1-based and 0 means none.
					// buildScene subtracts 1 before it looks up the definition.
					underlayIds[plane][tileX][tileY] = (byte) (op - 81);
				}
			}
		} else {
			// Skipping mirrors the storing branch: opcode 1 and the overlay opcodes carry one
			// extra byte, and the other opcodes carry none.
			for (;;) {
				int op = buf.readUnsignedByte((byte) 2);
				if (0 == op) {
					break;
				}
				if (op == 1) {
					buf.readUnsignedByte((byte) 2);
					break;
				}
				if (op <= 49) {
					buf.readUnsignedByte((byte) 2);
				}
			}
		}
	}
