public final class ClientHandler {
	public int selectedIndex;
	int slotX;
	int slotY;
	int stride;
	static final int priorityFlag = 64;

	public BaseWidget owner;

	public static final int defaultFlagsA = 12;
	public static final int defaultFlagsB = 2;
	public static int[] levelTable;
	int lastIndex;

	ClientHandler( ) {
	}

	/**
	 * The slot is flagged only when the definition's wind delay matches the current cycle marker.
	 */
	static void flagPlayerUpdate(ObjectDefinition3 def, byte guard) {
		try {
			if(def.windDelay * -702807129 == 915308045 * client.cycleMarker) {
				if (guard == 1) {
					return;
				}

				client.slotDirty[525270717 * def.animOffset] = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.cg(").append(')').toString());
		}

	}

	/**
	 * Reads 11-bit actor indices until fewer than 11 bits remain or the 2047 end marker appears,
	 * then leaves bit mode.
	 */
	static final void updateWidgetStream(int mode) {
		try {
			while (true) {
				if (client.inBuffer.bitsAvailable(client.packetSize * 1683109391, 863851091) >= 11) {
					int widgetIndex = client.inBuffer.readBits(11, 2036464282);
					// 2047 is the largest 11-bit value, so it cannot be a real index and serves as
					// the end marker.
					if (widgetIndex != 2047) {
						int created = 0;
						// An unseen actor gets fresh state and, if one is cached, its stored
						// appearance. Its direction is then set only on this first sighting.
						if (null == client.actors[widgetIndex]) {
							client.actors[widgetIndex] = new Entity();
							if(null != client.cachedAppearances[widgetIndex]) {
								if (mode >= 436467936) {
									throw new IllegalStateException();
								}
								client.actors[widgetIndex].decodeAppearance(
										client.cachedAppearances[widgetIndex], (byte)34);
							}

							created = 1;
						}

						client.actorIndices[(client.actorCount -= 1621250333) * 1686046411 - 1] = widgetIndex;
						Entity actor = client.actors[widgetIndex];
						actor.zoomLevel = -662393551 * client.cycle * -402222715;
						int flagBit = client.inBuffer.readBits(1, -150926285);
						int value = client.directionTable[client.inBuffer.readBits(3, -393721360)];
						if (created != 0) {
							actor.targetOrientation = (actor.orientation = value * -1111782119) * 1730540795;
						}

						// A set bit puts the actor on the list for a further update pass.
						if (client.inBuffer.readBits(1, 1923684590) == 1) {
							if (mode >= 436467936) {
								throw new IllegalStateException();
							}
							client.pendingUpdates[(client.pendingUpdateCount -= 847081687) * -72254183 - 1] = widgetIndex;
						}

						// 5-bit signed offsets relative to the local position
						int offsetX = client.inBuffer.readBits(5, 331788065);
						// Raw values 16..31 map to -16..-1, so raw 20 becomes -12.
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

			client.inBuffer.endBitAccess((byte) -56);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.bw(").append(')').toString());
		}
	}

	public static void setPendingAction(ArchiveStore archive, int count, int length, int frames, boolean ready, int extra) {
		try {
			StreamLoader.state = -1136572769;
			StreamLoader.source = archive;
			RenderLoop.activeCount = count * 500042417;
			StreamLoader.length = 999179457 * length;
			ClientUtil2.frameCounter = -1591834665 * frames;
			StreamLoader.ready = ready;
			ObjectDefinition.loadStage = 583612496;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.k(").append(')').toString());
		}
	}

	/**
	 * The lookup key puts hashSeed in the upper 32 bits and adds moduleSeed. Without an entry, the
	 * definition's packedFlags are used.
	 */
	static int getLinkedValue(ObjectDefinition3 def, int mode) {
		try {
			CacheEntry entry = (CacheEntry)client.linkedValues.get(
					(12045729 * def.moduleSeed) + ((long) (151560435 * def.hashSeed) << 32));
			if(null != entry) {
				if (mode <= 70604813)
					throw new IllegalStateException();
				else
					return entry.value;
			} else {
				return -67855873 * def.packedFlags;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.do(").append(')').toString());
		}
	}
}
