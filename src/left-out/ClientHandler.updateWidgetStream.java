// Out of the build: uncalled version B copy of the add-players loop of the player update (11-bit index to 2047, appearance, direction, offsets); the built one is in UpdateDecoder.decodeUpdates.
	static final void updateWidgetStream(int mode) {
		try {
			while (true) {
				// Each entry needs at least 11 bits. The loop stops when fewer remain or when the
				// index read is 2047.
				if (client.inBuffer.bitsAvailable(client.packetSize * 1683109391, 863851091) >= 11) {
					int widgetIndex = client.inBuffer.readBits(11, 2036464282);
					if (widgetIndex != 2047) {
						int created = 0;
						// A slot is filled only when it is empty. Any cached appearance for the
						// index is decoded into the new Entity, and created marks it so the
						// direction below is applied only to new actors.
						if (null == client.players[widgetIndex]) {
							client.players[widgetIndex] = new Entity();
							if(null != client.cachedAppearances[widgetIndex]) {
								if (mode >= 436467936) {
									throw new IllegalStateException();
								}
								client.players[widgetIndex].decodeAppearance(
										client.cachedAppearances[widgetIndex], (byte)34);
							}

							created = 1;
						}

						// Appends the index to actorIndices and advances actorCount. The slot
						// written is one below the count after the update.
						client.actorIndices[(client.actorCount -= 1621250333) * 1686046411 - 1] = widgetIndex;
						Entity actor = client.players[widgetIndex];
						actor.zoomLevel = -662393551 * client.cycle * -402222715;
						// This bit is read now but only used at moveTo. The stream order is: flag
						// bit, 3-bit direction, update bit, then the two offsets.
						int flagBit = client.inBuffer.readBits(1, -150926285);
						int value = client.directionTable[client.inBuffer.readBits(3, -393721360)];
						if (created != 0) {
							actor.targetOrientation = (actor.orientation = value * -1111782119) * 1730540795;
						}

						// A set bit also queues the index in pendingUpdates, which is counted the
						// same way as actorIndices.
						if (client.inBuffer.readBits(1, 1923684590) == 1) {
							if (mode >= 436467936) {
								throw new IllegalStateException();
							}
							client.pendingUpdates[(client.pendingUpdateCount -= 847081687) * -72254183 - 1] = widgetIndex;
						}

						// 5-bit signed offsets relative to the local position
						int offsetX = client.inBuffer.readBits(5, 331788065);
						// Values 16 to 31 stand for -16 to -1, so 31 becomes -1 and 16 becomes
						// -16.
						if (offsetX > 15) {
							if (mode >= 436467936) {
								throw new IllegalStateException();
							}
							offsetX -= 32;
						}

						int offsetY = client.inBuffer.readBits(5, 228490800);
						if (offsetY > 15) {
							if (mode >= 436467936) {
								throw new IllegalStateException();
							}
							offsetY -= 32;
						}

						// Positions are relative to the local player's first path entry.
						int x = offsetX + ClientConstants.localPlayer.pathX[0];
						int y = ClientConstants.localPlayer.pathY[0] + offsetY;
						boolean flagSet  ;
						if(1 == flagBit) {
							if (mode >= 436467936) {
								return;
							}
							flagSet = true;
						} else {
						  flagSet = false;
						}
						actor.moveTo(x, y,flagSet
								, 2112323199);
						continue;
					}
					if (mode >= 436467936) {
						throw new IllegalStateException();
					}
					break;
				}

				if (mode >= 436467936) {
					throw new IllegalStateException();
				}
				break;
			}

			// Bit access is closed whichever way the loop ended, whether by running short of bits
			// or by the 2047 marker.
			client.inBuffer.endBitAccess((byte) -56);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.bw(").append(')').toString());
		}
	}
