// Out of the build: version B copy from EventQueue2; nothing calls it. The built tile decoder is ItemDefinition.decodeTile (RegionLoader.readTileDescriptor).
    /**
     * Reads one tile in the same format as readTile and stores it in the same grids.
     */
    static final void readTileLegacy(PacketBuffer buf, int plane, int tileX, int tileY, int baseX, int baseY, int rotation) {
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			tileFlags[plane][tileX][tileY] = 0;
			for (;;) {
				int op = buf.readUnsignedByte((byte) 2);
				if (0 == op) {
					if (plane == 0) {
						tileHeights[0][tileX][tileY] = -ClientCommands.computeViewDistance(
								baseX + (932731 + tileX), baseY + (tileY + 556238), -1246093402) * 8;
					} else {
						tileHeights[plane][tileX][tileY] = tileHeights[plane - 1][tileX][tileY] - 240;
					}
					break;
				}
				if (1 == op) {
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
					// Example: op 30 with rotation 0 stores shape 7 and rotation 0, since 28 / 4 =
					// 7 and 28 & 3 = 0.
					overlayIds[plane][tileX][tileY] = buf.readByte(896055069);
					TimerUtil.regions[plane][tileX][tileY] = (byte) ((op - 2) / 4);
					overlayRotations[plane][tileX][tileY] = (byte) (op - 2 + rotation & 3);
				} else if (op <= 81) {
					// Example: op 50 gives flags 1, the bit that buildScene reports to the
					// listeners.
					tileFlags[plane][tileX][tileY] = (byte) (op - 49);
				} else {
					underlayIds[plane][tileX][tileY] = (byte) (op - 81);
				}
			}
		} else {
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
