// Out of the build: version C copy from AnimationSequence; nothing calls it. The built minimap click-to-walk is in EntityRenderer (minimapState 0 or 3).
	static final void drawMinimapFlag(int chatmapOffsetX, int chatmapOffsetY, byte mode) {
		try {
			// A mode of 1 or more aborts, either by returning or by throwing.
			if (client.minimapState * -1279723019 != 0) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				if (3 != client.minimapState * -1279723019) {
					if (mode >= 1) {
						return;
					}
					return;
				}
			}

			// Continues when snapshotModifiers is 1, or is 4 while InstrumentSegment.muted is
			// false.
			if (MouseInputHandler.snapshotModifiers * 1629072957 != 1) {
				if (InstrumentSegment.muted) {
					return;
				}
				if (mode >= 1) {
					return;
				}
				if (4 != MouseInputHandler.snapshotModifiers * 1629072957) {
					return;
				}
			}

			// Press position relative to the map area, whose origin lies 25, 5 past the given
			// offsets.
			int x = MouseInputHandler.snapshotPressX * 472132205 - 25 - chatmapOffsetX;
			int y = MouseInputHandler.snapshotPressY * 1498262827 - 5 - chatmapOffsetY;
			if (x >= 0) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				if (y >= 0) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					if (x < 146 && y < 151) {
						// Presses in the strip x 0 to 23, y 117 to 142 of the 146 by 151 area are
						// ignored.
						if (x >= 0 && x <= 23 && y >= 117) {
							if (mode >= 1) {
								throw new IllegalStateException();
							}
							if (y <= 142) {
								if (mode >= 1) {
									throw new IllegalStateException();
								}
								return;
							}
						}

						// Recentres on 73, 75 so the offset is measured from the middle of the
						// map.
						x -= 73;
						y -= 75;
						// Masked to 0 to 2047, the index range of the trig tables.
						int angle = 2047 & client.mapAngle * -44898889 + client.mapAngleOffset * 1889215063;
						int sin = TrigTables.sine[angle];
						int cos = TrigTables.cosine[angle];
						// Scales by (256 + zoom) / 256, so a zoom of 0 leaves sine and cosine
						// unchanged.
						sin = sin * (256 + client.mapZoom * 331969371) >> 8;
						cos = cos * (client.mapZoom * 331969371 + 256) >> 8;
						int rotatedX = cos * x + y * sin >> 11;
						int rotatedY = cos * y - x * sin >> 11;
						// Adds the rotated offset to the listener's fine position; the shift by 7
						// turns fine units into tiles at 128 per tile.
						int destX = rotatedX + Widget2.listener.x * 171470795 >> 7;
						int destY = 826764905 * Widget2.listener.y - rotatedY >> 7;
						// Fields are written in wire order; the flag is 2 when keys 82 and 81 are
						// both held, 1 for 82 alone, else 0, and the coordinates add the base
						// offsets to the local tile.
						client.outBuffer.writeOpcode(52, 1893527729);
						client.outBuffer.writeByte(18, 348736519);
						client.outBuffer.writeFlag(KeyInput.heldKeys[82] ? (KeyInput.heldKeys[81] ? 2 : 1) : 0, (byte) 1);
						client.outBuffer.writeCoordinate(destY + -1743142671 * MapLoader.baseY, (byte) -66);
						client.outBuffer.writeCoordinate(destX + InstrumentSegment.cachedCount * 263051377, (byte) 35);
						client.outBuffer.writeByte(x, 348736519);
						client.outBuffer.writeByte(y, 348736519);
						client.outBuffer.writeShort(client.mapAngle * -44898889, -769822827);
						client.outBuffer.writeByte(57, 348736519);
						client.outBuffer.writeByte(client.mapAngleOffset * 1889215063, 348736519);
						client.outBuffer.writeByte(client.mapZoom * 331969371, 348736519);
						client.outBuffer.writeByte(89, 348736519);
						client.outBuffer.writeShort(Widget2.listener.x * 171470795, -1409862733);
						client.outBuffer.writeShort(826764905 * Widget2.listener.y, -526789527);
						client.outBuffer.writeByte(63, 348736519);
						// Keeps the chosen tile in the client's destination fields.
						client.destinationX = -18058427 * destX;
						client.destinationY = destY * 1849977017;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "a.u(" + ')');
		}
	}
