import java.math.BigInteger;

public class SceneTasks {
	static final BigInteger rsaPublicExponent = new BigInteger(
			"10001", 16);
	static final BigInteger rsaModulus = new BigInteger(
			"872648edb3de8e5ee6df456f3316d08e971f741aedafa60901dbda02c11ebc222664167bec6d08b19cbbffdd4022fa0ae6765566775295fe0fad76c7de14e6a2ae8659318eb77663b733e6c3d690b7f1730f76431b3242ef2e04333faf67f82d4a3f1a43058b66f34c07ca1de6c84e2802a61aed5e2321e74a8f4eaa060dfc61",
			16);
	public static final int viewDistance = 175;
	static final int maxPathSteps = 45;
	static final int minimumRange = 3;
	static int updateCount;
	public static final int lowBitsMask = 31;
	public static final int percentBase = 100;
	static int[] offsets;
	static StringHolder stateHolder;
	static EntityCache entityCache;
	static int currentPlane;

	/**
	 * Constructing this class always throws, so only its static members are used.
	 */
	SceneTasks() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.<init>(" + ')');
		}
	}

	static final void updateEntityMovement(MobileEntity mover, int dummy) {
		try {
			if (-1641975249 * mover.turnSpeed == 0) {
				if (dummy == 2076358609)
					throw new IllegalStateException();
			} else  {
				// face the targeted pawn
				if (1744380331 * mover.targetIndex != -1) {
					if (dummy == 2076358609)
						throw new IllegalStateException();
					if(mover.targetIndex * 1744380331 < 32768) {
						if (dummy == 2076358609)
							throw new IllegalStateException();
						Pawn target = client.pawns[mover.targetIndex * 1744380331];
						if(target != null) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							int dx = -1690539899 * mover.posX - target.localX * 171470795;
							int dy = -340252003 * mover.posY - target.localY * 826764905;
							// When dx and dy are both zero the facing is left unchanged, because
							// there is no direction to the target.
							if(dx == 0) {
								if (dummy == 2076358609)
									throw new IllegalStateException();
								if(0 != dy) {
									if (dummy == 2076358609)
										throw new IllegalStateException();
									// 325.949 is about 2048/(2*pi), so atan2 radians become 2048
									// units per turn, and &2047 folds negative angles into
									// 0..2047. For example, dx=1, dy=0 gives pi/2, which becomes
									// 512.
									mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
								}
							} else {
								mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);;
							}
						}
					}
				}
				// indices from 32768 on refer to the npc list
				if(mover.targetIndex * 1744380331 >= 32768) {
					int targetIndex = mover.targetIndex * 1744380331 - '\u8000';
					// A target equal to the local player index is read from slot 2047 instead.
					if(targetIndex == 1451705515 * client.localPlayerIndex) {
						if (dummy == 2076358609)
							return;
						targetIndex = 2047;
					}
					Npc target = client.npcs[targetIndex];
					if(target != null) {
						if (dummy == 2076358609)
							throw new IllegalStateException();
						int dx = mover.posX * -1690539899 - 171470795 * target.localX;
						int dy = mover.posY * -340252003 - target.localY * 826764905;
						if(0 != dx || 0 != dy) {
							mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
						}
					}
				}
				if(mover.waypointX * 827390059 == 0 && dummy == 2076358609)
					return;
				if(mover.waypointX * 827390059 != 0 || 0 != -1725479711 * mover.waypointY) {
					if(705496411 * mover.pathLength != 0 && dummy == 2076358609)
						return;
					if(705496411 * mover.pathLength == 0 || -1677764473 * mover.pathStep > 0) {
						int dx = mover.posX * -1690539899 - (1413356224 * mover.waypointX - -1913737792 * OptionSetter.baseX - OptionSetter.baseX * -1913737792);
						int dy = mover.posY * -340252003 - (1238448192 * mover.waypointY - 196476096 * ColorText.baseY - 196476096 * ColorText.baseY);
						if(0 == dx) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							if(dy != 0) {
								if (dummy == 2076358609)
									return;
								mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
							}
						} else {
							mover.facing = 48869663 * ((int)(325.949 * Math.atan2(dx, dy)) & 2047);
						}
						// Both waypoint coordinates are cleared, so this facing is applied only
						// once until a new waypoint is set.
						mover.waypointY = mover.waypointX = 0;
					}
				}
				// rotate the heading toward the facing by at most turnSpeed
				int diff = 1619823327 * mover.facing - 868521883 * mover.heading & 2047;
				if(0 != diff) {
					if (dummy == 2076358609)
						throw new IllegalStateException();
					mover.idleTicks += 132895001;
					boolean _rotating = true;
					if(diff > 1024) {
						if (dummy == 2076358609)
							throw new IllegalStateException();
						mover.heading -= 899922685 * mover.turnSpeed;
						// Snap to the facing once the gap is within one turn step on either side.
						// Without this the heading would overshoot and swing back and forth.
						if(diff < -1641975249 * mover.turnSpeed || diff > 2048 - mover.turnSpeed * -1641975249) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							mover.heading = -1615067123 * mover.facing;
							_rotating = false;
						}
						// currentAnim is only replaced while it still equals animId. It switches
						// once the mover is still rotating or has been turning for more than 25
						// ticks.
						if(mover.currentAnim * 1971563561 == -1189425189 * mover.animId && (mover.idleTicks * 1039727401 > 25 || _rotating)) {
							if(-1 != mover.nextAnim * 923908407) {
								if (dummy == 2076358609)
									return;
								mover.currentAnim = mover.nextAnim * 726197855;
							} else {
								mover.currentAnim = mover.defaultAnim * 1571275965;
							}
						}
					} else {
						mover.heading += mover.turnSpeed * 899922685;
						if(diff < -1641975249 * mover.turnSpeed || diff > 2048 - mover.turnSpeed * -1641975249) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							mover.heading = -1615067123 * mover.facing;
							_rotating = false;
						}
						if(mover.animId * -1189425189 == mover.currentAnim * 1971563561 && (1039727401 * mover.idleTicks > 25 || _rotating)) {
							if (dummy == 2076358609)
								throw new IllegalStateException();
							if(-1 != 1260916631 * mover.altAnim) {
								if (dummy == 2076358609)
									return;
								mover.currentAnim = 534336959 * mover.altAnim;
							} else {
								mover.currentAnim = mover.defaultAnim * 1571275965;
							}
						}
					}
					// The heading is wrapped back into 0..2047 after the add or subtract.
					mover.heading = -953485677 * (868521883 * mover.heading & 2047);
				}
				else
					mover.idleTicks = 0;
			}
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.aw(" + ')');
		}
	}

	static final void readPlayerUpdates(int dummy) {
		try {
			while(true) {
				if(client.inBuffer.bitsAvailable(-290919971 * client.packetSize, (byte) 38) < 27) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					break;
				}
				int playerIndex = client.inBuffer.readBits(15, (byte) 7);
				// 32767 is all 15 index bits set and marks the end of the list.
				if(playerIndex == 32767) {
					break;
				}
				boolean _updatePlayer = false;
				if(null == client.pawns[playerIndex]) {
					if (dummy >= 13471574)
						return;
					client.pawns[playerIndex] = new Pawn();
					_updatePlayer = true;
				}
				Pawn pawn = client.pawns[playerIndex];
				client.pawnIndices[(client.pawnIndexCount -= 853771961) * -1209048969 - 1] = playerIndex;
				pawn.spawnTick = -176064721 * client.loopCycle;
				// 5-bit signed offsets
				int locationChangeX = client.inBuffer.readBits(5, (byte) -75);
				// The 5-bit fields are two's complement, in the range -16..15. For example, a raw
				// 20 becomes -12.
				if(locationChangeX > 15) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					locationChangeX -= 32;
				}
				boolean directTeleport = client.inBuffer.readBits(1, (byte) -3) == 1;
				pawn.definition = MobileEntity.getDefinition(client.inBuffer.readBits(14, (byte) -35), (short) -13742);
				if(client.inBuffer.readBits(1, (byte) -39) == 1) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					// Pawns flagged here get their index queued for a further update pass.
					client.pawnUpdateQueue[(client.pawnUpdateCount += 1274364149) * 572353373 - 1] = playerIndex;
				}
				int locationChangeY = client.inBuffer.readBits(5, (byte) -40);
				if(locationChangeY > 15) {
					locationChangeY -= 32;
				}
				int dir = client.directions[client.inBuffer.readBits(3, (byte) 23)];
				if(_updatePlayer) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					// heading and facing are set only for pawns created in this pass, so existing
					// pawns keep their current turn.
					pawn.heading = -953485677 * dir;
					pawn.facing = 1672709829 * pawn.heading;
				}
				pawn.sizeX = pawn.definition.width * 1766868395;
				pawn.turnSpeed = 1307141649 * pawn.definition.turnSpeed;
				// A pawn that cannot turn is always kept at heading 0. updateEntityMovement does
				// no turning for it either.
				if(-1641975249 * pawn.turnSpeed == 0) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					pawn.heading = 0;
				}
				pawn.defaultAnim = pawn.definition.standAnim * 174167771;
				pawn.walkAnim = -41211299 * pawn.definition.walkAnim;
				pawn.runAnim = -1943352097 * pawn.definition.runAnim;
				pawn.turnAnim = -875804957 * pawn.definition.turnAnim;
				pawn.animId = -796142733 * pawn.definition.animId;
				pawn.nextAnim = pawn.definition.nextAnim * -651699495;
				pawn.altAnim = pawn.definition.altAnim * -308550441;
				if(directTeleport && dummy >= 13471574)
					throw new IllegalStateException();
				// Offsets are relative to the local player's first path position.
				pawn.moveTo(locationChangeX + PlayerHolder.localPlayer.pathX[0], PlayerHolder.localPlayer.pathY[0] + locationChangeY, directTeleport == true, 1503898468);
			}
			// Bit access ends here after either break out of the loop.
			client.inBuffer.endBitAccess(737537485);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.bo(" + ')');
		}
	}

	static void setRegionPosition(int regionX, int regionY, int centerGroundHeight, int regionScale, int dummy) {
		try {
			Actor localPlayer = FileStore.loadEntry(regionX, regionY, 52178100);
			if(null != localPlayer) {
				if (dummy <= 748156803)
					throw new IllegalStateException();
				if(localPlayer.dialog != null) {
					if (dummy <= 748156803)
						throw new IllegalStateException();
					DialogState dialogueRequest = new DialogState();
					dialogueRequest.actor = localPlayer;
					dialogueRequest.dialogText = localPlayer.dialog;
					Actor.enqueue(dialogueRequest, 200000, 597281951);
				}
			}
			// The region fields are set even when no actor is found for regionX and regionY.
			client.regionScale = 648736593 * regionScale;
			client.regionSelected = true;
			StringDecoder.regionX = regionX * 2116654815;
			client.regionY = 1117129027 * regionY;
			Renderer.spotCount = 1042486825 * centerGroundHeight;
			SpriteStore.markVisible(localPlayer, 466105371);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.bq(" + ')');
		}
	}

	static void resetCacheEntry(int key, int dummy) {
		try {
			GameCache entry = (GameCache) GameCache.registry.get(key);
			if(null == entry) {
				if (dummy != 817721548)
					throw new IllegalStateException();
				return;
			}
			// -1 marks a slot as empty, and its counter is reset with it.
			for(int i = 0; i < entry.slots.length; i++) {
				if (dummy != 817721548)
					return;
				entry.slots[i] = -1;
				entry.counters[i] = 0;
			}
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.k(" + ')');
		}
	}

	final static void buildLandscape(int plane, short dummy) {
		try {
			int[] pixels = ErrorWrapper.scratch.values;
			int count = pixels.length;
			for(int i = 0; i < count; i++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				pixels[i] = 0;
			}
			for(int y = 1; y < 103; y++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				// Each tile is 4x4 pixels in a 512-wide buffer, so one tile row is 2048 ints. Rows
				// are flipped so that y=102 comes first. For example, y=1, x=1 starts at 24628 +
				// 2048*102 = 233524.
				int offset = 24628 + 2048 * (103 - y);
				for(int x = 1; x < 103; x++) {
					if (dummy <= 255)
						throw new IllegalStateException();
					// Tiles with either bit of 0x18 set are not drawn on this plane.
					if((SceneBuilder.tileFlags[plane][x][y] & 0x18) == 0) {
						if (dummy <= 255)
							throw new IllegalStateException();
						ColorText.painter.drawTile(pixels, offset, 512, plane, x, y);
					}
					// A tile on the plane above with bit 8 set is also drawn into this plane's
					// image.
					if(plane < 3 && 0 != (SceneBuilder.tileFlags[1 + plane][x][y] & 8)) {
						if (dummy <= 255)
							throw new IllegalStateException();
						ColorText.painter.drawTile(pixels, offset, 512, 1 + plane, x, y);
					}
					offset += 4;
				}
			}
			// Each channel is 238 plus or minus up to 10, that is 228..247. u packs red, green and
			// blue, while _v carries only a red value.
			int u = (238 + (int)(20.0 * Math.random()) - 10 << 16) + (238 + (int)(20.0 * Math.random()) - 10 << 8) + (238 + (int)(20.0 * Math.random()) - 10);
			int _v = 238 + (int)(20.0 * Math.random()) - 10 << 16;
			ErrorWrapper.scratch.clear();
			for(int x = 1; x < 103; x++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				for(int y = 1; y < 103; y++) {
					if (dummy <= 255)
						throw new IllegalStateException();
					if(0 == (SceneBuilder.tileFlags[plane][y][x] & 0x18)) {
						if (dummy <= 255)
							throw new IllegalStateException();
						SpriteArray.addFloor(plane, y, x, u, _v, -464108283);
					}
					if(plane < 3) {
						if (dummy <= 255)
							throw new IllegalStateException();
						if(0 != (SceneBuilder.tileFlags[1 + plane][y][x] & 8)) {
							if (dummy <= 255)
								throw new IllegalStateException();
							SpriteArray.addFloor(1 + plane, y, x, u, _v, -464108283);
						}
					}
				}
			}
			client.mapIconCount = 0;
			for(int x = 0; x < 104; x++) {
				if (dummy <= 255)
					throw new IllegalStateException();
				for(int y = 0; y < 104; y++) {
					if (dummy <= 255)
						throw new IllegalStateException();
					int overlay = ColorText.painter.getOverlayId(852571267 * currentPlane, x, y);
					if(overlay != 0) {
						if (dummy <= 255)
							throw new IllegalStateException();
						// The object id is bits 14..28 of the overlay value.
						overlay = overlay >> 14 & 32767;
						int category = OptionSetter.getObjectDefinition(overlay, (byte) 12).category * 946283017;
						// A negative category means the object shows no map icon.
						if(category >= 0) {
							if (dummy <= 255)
								throw new IllegalStateException();
							int _x = x;
							int _y = y;
							// other icons are shifted by a short random walk of up to 3 tiles
							if(22 != category && 29 != category && category != 34 && 36 != category && category != 46 && 47 != category && category != 48) {
								if (dummy <= 255)
									throw new IllegalStateException();
								int[][] collision = client.collisionMaps[currentPlane * 852571267].blockFlags;
								for(int i = 0; i < 10; i++) {
									if (dummy <= 255)
										throw new IllegalStateException();
									int dir = (int)(4.0 * Math.random());
									if(0 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_x > 0) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_x > x - 3 && 0 == (collision[_x - 1][_y] & 0x1240108))
											{
												if (dummy <= 255)
													throw new IllegalStateException();
												--_x;
											}
										}
									}
									if(1 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_x < 103) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_x < x + 3 && 0 == (collision[1 + _x][_y] & 0x1240180)) {
												if (dummy <= 255)
													throw new IllegalStateException();
												++_x;
											}
										}
									}
									if(2 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_y > 0) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_y > y - 3 && 0 == (collision[_x][_y - 1] & 0x1240102)) {
												if (dummy <= 255)
													throw new IllegalStateException();
												--_y;
											}
										}
									}
									if(3 == dir) {
										if (dummy <= 255)
											throw new IllegalStateException();
										if(_y < 103) {
											if (dummy <= 255)
												throw new IllegalStateException();
											if(_y < 3 + y && 0 == (collision[_x][1 + _y] & 0x1240120)) {
												if (dummy <= 255)
													return;
												++_y;
											}
										}
									}
								}
							}
							// Each icon found fills the next free slot, and the count grows by
							// one.
							client.mapIcons[client.mapIconCount * 572954303] = MapFunctions.icons[category];
							client.mapIconX[client.mapIconCount * 572954303] = _x;
							client.mapIconY[client.mapIconCount * 572954303] = _y;
							client.mapIconCount -= 1668818625;
						}
					}
				}
			}
			AppletHolder.applet.repaint(1499976152);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.ac(" + ')');
		}
	}

	public static ConfigDefinition getConfigDefinition(int id, byte dummy) {
		try {
			ConfigDefinition cached = (ConfigDefinition) ConfigDefinition.cache.get(id);
			if(cached != null) {
				if (dummy <= 0)
					throw new IllegalStateException();
				return cached;
			}
			// When the archive has no file, a default definition is built. It is still cached, so
			// later lookups of that id do not read the archive again.
			byte[] data = ConfigDefinition.archive.getFile(3, id, (short) 9311);
			ConfigDefinition definition = new ConfigDefinition();
			if(null != data) {
				if (dummy <= 0)
					throw new IllegalStateException();
				definition.decode(new Buffer(data), -108362101);
			}
			ConfigDefinition.cache.put(definition, id);
			return definition;
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.x(" + ')');
		}
	}

}
