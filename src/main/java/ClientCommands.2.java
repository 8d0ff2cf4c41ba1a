public class ClientCommands {

	/**
	 * Returns the client's current view distance, taken from three layered
	 * noise samples at the given coordinates and clamped to 10..60.
	 *
	 * @param regionX
	 *          the x coordinate of the client's current region
	 * @param regionY
	 *          the y coordinate of the client's current region
	 * @return the current view distance
	 */
	static final int computeViewDistance(int regionX, int regionY, int unused) {
		try {
			// Noise is weighted 1, 1/2 and 1/4 around a midpoint of 128, scaled by 0.3 and offset
			// by 35. All samples at 128 give 35, and all at 255 give 127 + 63 + 31 = 221, then 66
			// + 35 = 101.
			int viewDistance = (int) ((TileCursor.bilinearInterpolate(45365 + regionX, 91923 + regionY, 4, (byte) 52) - 128 + (TileCursor.bilinearInterpolate(10294 + regionX, 37821 + regionY, 2, (byte) 64) - 128 >> 1) + (TileCursor.bilinearInterpolate(regionX, regionY, 1, (byte) 114) - 128 >> 2)) * 0.3D) + 35;
			// The clamp keeps extreme noise within 10..60, so the 101 from the example above
			// becomes 60.
			if (viewDistance < 10) {
				viewDistance = 10;
			} else if (viewDistance > 60) {
				viewDistance = 60;
			}
			return viewDistance;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("as.r(").append(')').toString());
		}
	}

	/**
	 * Handles various commands typed into the console, with special support
	 * for developer commands, and sends the command on to the server.
	 */
	static final void handleCommand(String command, byte dummy) {
		try {
			if (command.equalsIgnoreCase("toggleroof")) {
				if (!GameOptions.settings.flagFirst && dummy <= 1) {
					throw new IllegalStateException();
				}
				GameOptions.settings.flagFirst = !GameOptions.settings.flagFirst;
				ColourTags.saveLocalFile(937764699);
				if (GameOptions.settings.flagFirst) {
					if (dummy <= 1) {
						return;
					}
					CachedLocation.queueRequest(99, "", "Roofs are now all hidden", 616385447);
				} else {
					CachedLocation.queueRequest(99, "", "Roofs will only be removed selectively", 1287161180);
				}
			}
			// The developer commands below run only when this staff check passes.
			if (client.staffLevel * -1463585309 >= 2) {
				if (dummy <= 1) {
					throw new IllegalStateException();
				}
				if (command.equalsIgnoreCase("fpson")) {
					if (dummy <= 1) {
						throw new IllegalStateException();
					}
					client.displayFps = true;
				}
				if (command.equalsIgnoreCase("fpsoff")) {
					if (dummy <= 1) {
						throw new IllegalStateException();
					}
					client.displayFps = false;
				}
				if (command.equalsIgnoreCase("gc")) {
					if (dummy <= 1) {
						return;
					}
					System.gc();
				}
				if (command.equalsIgnoreCase("clientdrop")) {
					if (dummy <= 1) {
						throw new IllegalStateException();
					}
					if (1219199607 * client.reconnectDelay > 0) {
						if (dummy <= 1) {
							throw new IllegalStateException();
						}
						Settings.resetClient(776932036);
					} else {
						ByteStore.setGameState(40, -2000953715);
						// The cache reference is kept before the field is cleared.
						BufferPool.context = XpTable.cache;
						XpTable.cache = null;
					}
				}
				if (command.equalsIgnoreCase("errortest")) {
					if (dummy <= 1) {
						return;
					}
					if (25867791 * client.buildMode == 2) {
						throw new RuntimeException();
					}
				}
			}
			// Commands handled above still fall through and are sent unless a branch returned or
			// threw.
			client.outBuffer.writeOpcode(201, 2093103926);
			// The length byte is one more than the number of characters in the command.
			client.outBuffer.writeByte(1 + command.length(), (byte) 101);
			client.outBuffer.writeString(command, -103940142);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("as.ar(").append(')').toString());
		}
	}

	static ObjectDefinition3 activeWidget;

	/**
	 * Spawns all region locs for the given {@code regionId} that have client
	 * scripts.
	 */
	static void spawnRegionLocs(int regionId) {
		if (regionId == -1) {
			return;
		}
		if (!ConfigFlags.isLoaded(regionId, (byte) 105)) {
			return;
		}
		// Definitions are indexed by region id and read only after the loaded check.
		ObjectDefinition3[] defs = ObjectDefinition3.definitions[regionId];
		for (int i = 0; i < defs.length; ++i) {
			ObjectDefinition3 def = defs[i];
			if (def.paramsPrimary != null) {
				RenderNode root = new RenderNode();
				root.cursorLink = def;
				root.slots = def.paramsPrimary;
				ErrorReporter.runScript(root, 1392098022, 2003891588);
			}
		}
	}

}
