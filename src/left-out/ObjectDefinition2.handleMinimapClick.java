// Out of the build: uncalled version B copy of the minimap walk click; the built one is in EntityRenderer (the component walk, minimap content).
	static final void handleMinimapClick(int minimapX, int minimapY, int guard) {
		// Turns a minimap click into a walk request. It checks the map state and button, makes the
		// click relative to the minimap, rotates it by camera yaw plus offset and scales it by
		// zoom. It then converts the result to a tile, writes packet 37 and records the
		// destination.
		try {
			// Only minimapState 0 or 3 lets the click through.
			if (583087491 * client.minimapState != 0) {
				if (guard != -1121298224) {
					throw new IllegalStateException();
				}
				if (3 != client.minimapState * 583087491) {
					if (guard != -1121298224) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			// Button 1 is always accepted; button 4 only when oneMouseButton is off.
			if (1 != MouseInput.clickButton * 416808443) {
				if (ClientOptions.oneMouseButton) {
					return;
				}
				if (guard != -1121298224) {
					throw new IllegalStateException();
				}
				if (MouseInput.clickButton * 416808443 != 4) {
					return;
				}
			}
			// The click is shifted by the minimap origin plus 25 and 5; only offsets of 0–145 in x
			// and 0–150 in y go on.
			int relativeX = MouseInput.clickX * 1814893227 - 25 - minimapX;
			int relativeY = -2035886489 * MouseInput.clickY - 5 - minimapY;
			if (relativeX >= 0) {
				if (guard != -1121298224) {
					throw new IllegalStateException();
				}
				if (relativeY >= 0) {
					if (guard != -1121298224) {
						return;
					}
					if (relativeX < 146) {
						if (guard != -1121298224) {
							throw new IllegalStateException();
						}
						if (relativeY < 151) {
							if (guard != -1121298224) {
								return;
							}
							// Clicks on the compass corner are ignored
							if (relativeX >= 0) {
								if (guard != -1121298224) {
									return;
								}
								if (relativeX <= 23) {
									if (guard != -1121298224) {
										throw new IllegalStateException();
									}
									// The ignored corner covers x 0–23 and y 117–142.
									if (relativeY >= 117) {
										if (guard != -1121298224) {
											throw new IllegalStateException();
										}
										if (relativeY <= 142) {
											if (guard != -1121298224) {
												throw new IllegalStateException();
											}
											return;
										}
									}
								}
							}
							// Recentres on 73,75, so a click at 100,75 becomes 27,0.
							relativeX -= 73;
							relativeY -= 75;
							// The mask keeps the angle in 0–2047, the index range of the sine and
							// cosine tables.
							int angle = -798942539 * client.minimapAngleOffset + 114425955 * client.cameraYaw & 0x7ff;
							int sin = MathTables.sine[angle];
							int cos = MathTables.cosine[angle];
							// Zoom is added to 256 and the product shifted right by 8, so zoom 0
							// leaves the table value unchanged.
							int scaledSin = sin * (256 + -1677290205 * client.minimapZoom) >> 8;
							int scaledCos = cos * (256 + client.minimapZoom * -1677290205) >> 8;
							int rotatedX = relativeY * scaledSin + relativeX * scaledCos >> 11;
							int rotatedY = relativeY * scaledCos - scaledSin * relativeX >> 11;
							// Player positions are in 1/128-tile units: x 3200 with rotatedX 256
							// gives 3456 >> 7 = tile 27.
							int tileX = rotatedX + -207467453 * Players.localPlayer.x >> 7;
							int tileY = Players.localPlayer.y * 708620417 - rotatedY >> 7;
							// The packet fields follow a fixed order (y with add, x little-endian,
							// modifier, offsets, camera and zoom values, player position); the
							// writes must keep it.
							client.outBuffer.writeOpcode(37, 1233178779);
							client.outBuffer.writeByte(18, (byte) 73);
							client.outBuffer.writeShortAdd(RegionBase.baseY * 1085486563 + tileY, (byte) 105);
							client.outBuffer.writeShortLittleEndian(PacketWriter.baseX * -1445717775 + tileX, 362520064);
							PacketWriter buffer = client.outBuffer;
							int modifier;
							// Modifier is 0 unless key 82 is held, then 2 if key 81 is also held,
							// else 1.
							if (KeyboardInput.pressedKeys[82]) {
								if (guard != -1121298224) {
									throw new IllegalStateException();
								}
								modifier = KeyboardInput.pressedKeys[81] ? 2 : 1;
							} else {
								modifier = 0;
							}
							buffer.writeByte(modifier, (byte) 78);
							client.outBuffer.writeByte(relativeX, (byte) 16);
							client.outBuffer.writeByte(relativeY, (byte) 33);
							client.outBuffer.writeShort(114425955 * client.cameraYaw, (byte) 4);
							client.outBuffer.writeByte(57, (byte) 12);
							client.outBuffer.writeByte(-798942539 * client.minimapAngleOffset, (byte) 109);
							client.outBuffer.writeByte(-1677290205 * client.minimapZoom, (byte) 95);
							client.outBuffer.writeByte(89, (byte) 23);
							client.outBuffer.writeShort(-207467453 * Players.localPlayer.x, (byte) 5);
							client.outBuffer.writeShort(708620417 * Players.localPlayer.y, (byte) 15);
							client.outBuffer.writeByte(63, (byte) 32);
							// The destination holds the tile without the region base that was
							// added in the packet.
							client.destinationX = -1925455951 * tileX;
							client.destinationY = 1890152711 * tileY;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, new StringBuilder().append("au.s(").append(')').toString());
		}
	}
