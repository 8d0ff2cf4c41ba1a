// Out of the build: version B copy from EventQueue2; nothing calls it. The built region load checks its location definitions inline in MapLoader (allLocsLoaded).
    /**
     * Returns whether the definitions of all locations in the data inside the
     * region are loaded; each missing one is counted in client.missingCount.
     */
    static final boolean checkObjectsPlaceable(byte[] data, int regionX, int regionY) {
		// ok can only turn false, so one missing definition is enough for a false result. The loop
		// still runs to the end, so every missing definition is counted.
		boolean ok = true;
		PacketBuffer buf = new PacketBuffer(data);
		// Ids are delta-coded from -1: each non-zero readSmartSub value is added, so deltas 5 and
		// 3 give ids 4 and 7. A zero ends the data.
		int id = -1;
		for (;;) {
			int skip = buf.readSmartSub(-1749697067);
			if (skip == 0) {
				break;
			}
			id += skip;
			// Positions are delta-coded too, using one less than the stored value: steps 1 and 65
			// give positions 0 and 64.
			int pos = 0;
			int found = 0;
			for (;;) {
				// Once one placement of this id has been checked, its remaining placements are
				// only consumed (a position delta plus the info byte) so the buffer stays aligned.
				if (found != 0) {
					if (buf.readSmartSub(-2017992703) == 0) {
						break;
					}
					buf.readUnsignedByte((byte) 2);
				} else {
					int step = buf.readSmartSub(-2143875881);
					if (step == 0) {
						break;
					}
					pos += step - 1;
					// The low six bits of the position give a coordinate in 0..63.
					int x = pos & 0x3f;
					int y = pos >> 6 & 0x3f;
					// The top six bits of the info byte are the location type. The low two bits,
					// which readLocations uses as the rotation, are not needed here.
					int type = buf.readUnsignedByte((byte) 2) >> 2;
					int wx = regionX + y;
					int wy = x + regionY;
					// Placements outside 1..102 are skipped without marking the id as checked, so
					// a later placement of the same id can still be checked.
					if (wx > 0 && wy > 0 && wx < 103 && wy < 103) {
						LocType locDef = FrameLoader.lookupLoc(id, 621976582);
						// In restricted mode, addLocation never adds a type-22 location with
						// hiddenFlag 0, a typeFlag other than 1 and no interactive flag. Its
						// definition is therefore not required.
						if (type == 22 && client.restricted && 0 == -1437494359 * locDef.hiddenFlag && 1 != 1339661009 * locDef.typeFlag && !locDef.interactive) {
							continue;
						}
						// Each missing definition raises client.missingCount by a constant step
						// and makes the result false.
						if (!locDef.isLoaded(1863287981)) {
							client.missingCount += 1956972405;
							ok = false;
						}
						found = 1;
					}
				}
			}
		}
		return ok;
	}
