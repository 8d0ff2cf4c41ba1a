// Out of the build: uncalled version D copy of the logout reset; the built one is ChatMessage.resetClientState.
	// Puts the client back into its initial in-game state
	static void resetClientState(byte check) {
		try {
			client.lastUpdateTime = 5848832220245931799L;
			client.updateCounter = 1771654285;
			// Together with the buffer rewinds below, leaves no stale audio or partial packet data
			// in the new session.
			Voice.current.length = 0;
			Textures.dirty = true;
			client.stateChanged = true;
			client.sessionStartTime = 3297773832683669507L;
			LinkedNode.reset((short)1483);
			client.outBuffer.position = 0;
			client.inBuffer.position = 0;
			client.packetOpcode = -276783903;
			client.packetSize = 1838242483;
			client.lastPacketOpcode = 457573897;
			client.olderPacketOpcode = -1070351255;
			client.packetIdleTicks = 0;
			client.logoutTimer = 0;
			client.reconnectTimer = 0;
			client.hintArrowType = 0;
			client.menuOptionCount = 0;
			client.menuOpen = false;
			// The per-type slot tables and the chat, friend and ignore state are also reset here.
			SessionState.setMode(0, -2027535957);
			Options.resetState((byte)-46);
			client.selectionState = 0;
			client.spellSelected = false;
			client.mapState = 0;
			// The int cast truncates, so Math.random() * 100 gives 0..99 and subtracting 50 gives
			// -50..49. Each camera and map offset uses its own range, so every session starts with
			// slightly different values.
			client.cameraYawOffset = ((int)(Math.random() * 100.0D) - 50) * 1644571829;
			client.cameraPitchOffset = ((int)(Math.random() * 110.0D) - 55) * -1967219545;
			client.cameraZoomOffset = ((int)(Math.random() * 80.0D) - 40) * -1492313561;
			client.mapRotationOffset = ((int)(Math.random() * 120.0D) - 60) * 476532389;
			client.mapZoomOffset = ((int)(Math.random() * 30.0D) - 20) * 380213345;
			// Masking with 2047 wraps a negative angle into range: -10 becomes 2038.
			client.cameraAngle = ((int)(Math.random() * 20.0D) - 10 & 2047) * 1660545451;
			client.markerX = 0;
			client.markerState = -2107948463;
			client.markerY = 0;
			client.markerColor = 0;
			client.gameMode = SessionState.defaultMode;
			client.playerCount = 0;
			client.npcCount = 0;

			int player;
			// The check argument must be 0; any other value throws or returns here, leaving the
			// state half reset.
			for(player = 0; player < 2048; ++player) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				client.players[player] = null;
				client.playerBuffers[player] = null;
			}

			for(player = 0; player < 32768; ++player) {
				if (check != 0) {
					return;
				}

				client.actorSlots[player] = null;
			}

			// The local player is put in slot 2047 only after the slot loop, so that loop cannot
			// wipe it.
			EntityMover.localPlayer = client.players[2047] = new Entity();
			client.localPlayerIndex = 1442381107;
			client.projectileList.clear();
			client.graphicsList.clear();

			int y;
			// Clears ground items on all 4 planes of the 104 by 104 tile grid.
			for(int plane = 0; plane < 4; ++plane) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				for(int y1 = 0; y1 < 104; ++y1) {
					for(y = 0; y < 104; ++y) {
						if (check != 0) {
							return;
						}

						client.groundItems[plane][y1][y] = null;
					}
				}
			}

			client.pendingSpawns = new RequestQueue2();
			client.friendListStatus = 0;
			client.ignoreCount = 0;
			client.friendCount = 0;

			for(y = 0; y < -833394269 * VarTable.count; ++y) {
				// Only variables with a definition are cleared, and both the client and server
				// copies are set to 0 so they agree.
				if(ExceptionWrapper.lookup(y, -1824504378) != null) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					VarValues.values[y] = 0;
					VarValues.serverValues[y] = 0;
				}
			}

			for(y = 0; y < client.widgetStates.length; ++y) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				client.widgetStates[y] = -1;
			}

			client.widgetUpdateCycle = -138743805;
			// The root interface is unloaded first. Then every open sub-interface is closed while
			// iterating the old list, and only then is the list replaced with an empty cache.
			if(1608221747 * client.rootInterfaceId != -1) {
				Projectile.unloadInterface(1608221747 * client.rootInterfaceId, (byte)58);
			}

			for(LinkedNode node = (LinkedNode)client.subInterfaces.first(); null != node; node = (LinkedNode)client.subInterfaces.next()) {
				InterfaceManager.closeSubInterface(node, true, 1822625041);
			}

			client.rootInterfaceId = 1359800581;
			client.subInterfaces = new LinkedCache(8);
			client.draggedWidget = null;
			client.menuOpen = false;
			client.menuOptionCount = 0;
			client.localAppearance.initLook(null, new int[] { 0, 0, 0, 0, 0 }, false, -1, (short) 2000);

			for(y = 0; y < 8; ++y) {
				client.playerOptions[y] = null;
				client.playerOptionPriorities[y] = false;
			}

			Archive.cache = new LinkedCache(32);
			client.fullRedraw = true;

			// Marks all 100 regions so the first frame redraws everything.
			for(y = 0; y < 100; ++y) {
				client.redrawRegions[y] = true;
			}

			client.selectedWidget = null;
			CacheRegistry.loadCount = 0;
			Loader.pending = null;

			for(y = 0; y < 6; ++y) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				// Six fresh slot objects, none carried over from the last session.
				client.tradeOffers[y] = new ActorState();
			}

			SceneLinker.current = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.u(" + ')');
		}
	}
