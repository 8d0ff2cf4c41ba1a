// Out of the build: version B copy from EventQueue2; nothing calls it. The built tile decoder is ItemDefinition.decodeTile (RegionLoader.readTileDescriptor).
    static final void readTileRevised(PacketBuffer buf, int plane, int tileX, int tileY, int baseX, int baseY, int rotation) {
		if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
			tileFlags[plane][tileX][tileY] = 0;
			for (;;) {
				int op = buf.readUnsignedByte((byte) 2);
				if (0 == op) {
					if (plane == 0) {
						tileHeights[0][tileX][tileY] = -ClientCommands.computeViewDistance(
								baseX + (932731 + tileX), baseY + (tileY + 556238), -1684915128) * 8;
					} else {
						// This reads the height already stored for plane - 1, so lower planes of a
						// tile must be decoded first.
						tileHeights[plane][tileX][tileY] = tileHeights[plane - 1][tileX][tileY] - 240;
					}
					break;
				}
				if (1 == op) {
					// Example: a byte of 1 becomes 0, so it gives height 0 on plane 0, the same as
					// a byte of 0, while 10 gives -80.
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
					overlayIds[plane][tileX][tileY] = buf.readByte(77731715);
					// Example: op 13 with rotation 3 stores shape 2, since 11 / 4 = 2, and
					// rotation 2, since 14 & 3 = 2.
					TimerUtil.regions[plane][tileX][tileY] = (byte) ((op - 2) / 4);
					overlayRotations[plane][tileX][tileY] = (byte) (op - 2 + rotation & 3);
				} else if (op <= 81) {
					tileFlags[plane][tileX][tileY] = (byte) (op - 49);
				} else {
					// Example: op 82 stores underlay 1.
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
				// Here the overlay id byte is read and discarded, which keeps the buffer aligned.
				if (op <= 49) {
					buf.readUnsignedByte((byte) 2);
				}
			}
		}
	}
