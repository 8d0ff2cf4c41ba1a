/**
 * Each instance in spotList is a location spot: a tile box from minX to maxX and minY to maxY on
 * one plane, the definition it resolves from, and up to two ModelEffects registered in
 * UrlStreamLoader.cacheHandle while the listener is in range.
 */
final public class Renderer extends LinkableBase {

	static final int SPOT_CAPACITY = 32;

	static LinkedQueue spotList = new LinkedQueue();

	int maxY;
	int minX;
	int minY;
	int maxX;
	int minDelay;
	int range;
	int spotAnimId;
	int[] randomSpotIds;
	int plane;
	int maxDelay;
	static int spotCount;
	int delayTimer;
	ModelEffect secondaryEffect;
	ObjectDefinition locDef;
	static final int NPC_ID_LIMIT = 49;
	ModelEffect primaryEffect;
	static Actor localPlayer;

	/**
	 * When client.filterActors is set, an actor with a non-zero state or a zero level is hidden.
	 * Otherwise actor.visible decides. A guard at or below 329442820 throws on the filtered path.
	 */
	static boolean isVisibleActor(Actor actor, int guard) {
		try {
			if (client.filterActors) {
				if (guard <= 329442820) {
					throw new IllegalStateException();
				}

				if (DialogState.getActorState(actor, 248672250) != 0) {
					return false;
				}

				if (0 == actor.level * -425353533) {
					if (guard <= 329442820) {
						throw new IllegalStateException();
					}

					return false;
				}
			}

			return actor.visible;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.dk(" + ')');
		}
	}

	/**
	 * Re-reads this spot's settings from locDef's resolved child; a null child means no animation
	 * and no sounds. The looping primary effect is dropped only when the animation id changed, so
	 * an unchanged loop keeps playing, and the secondary effect is left to finish. With a changed
	 * id, a guard at or below 1676870122 throws.
	 */
	void refresh(int guard) {
		try {
			int oldSpotAnim = spotAnimId * 1357263687;
			ObjectDefinition resolvedDef = locDef.resolveChild(179570989);

			if (null != resolvedDef) {
				spotAnimId = resolvedDef.mapSpriteId * -1516762079;
				range = resolvedDef.soundRadius * -1581197184;
				minDelay = -1122967863 * resolvedDef.soundMinDelay;
				maxDelay = resolvedDef.soundMaxDelay * -96146245;
				randomSpotIds = resolvedDef.soundIds;
			} else {
				spotAnimId = -1713473143;
				range = 0;
				minDelay = 0;
				maxDelay = 0;
				randomSpotIds = null;
			}

			if (1357263687 * spotAnimId != oldSpotAnim) {
				if (guard <= 1676870122) {
					throw new IllegalStateException();
				}

				if (null != primaryEffect) {
					UrlStreamLoader.cacheHandle.remove(primaryEffect);
					primaryEffect = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.x(" + ')');
		}
	}

	Renderer() {
		try {
			// empty
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.<init>(" + ')');
		}
	}

	/**
	 * Spots without locDef are skipped, because refresh resolves through it.
	 */
	static void refreshAll() {
		for (Renderer spot = (Renderer) spotList.first(); null != spot; spot = (Renderer) spotList.next()) {
			if (null != spot.locDef) {
				spot.refresh(1890016709);
			}
		}
	}

	static void reloadAll() {
		for (Renderer spot = (Renderer) spotList.first(); null != spot; spot = (Renderer) spotList.next()) {
			if (null != spot.locDef) {
				spot.refresh(2065969784);
			}
		}
	}

	/**
	 * Same as refresh, without the guard check.
	 */
	void updateState() {
		int oldSpotAnim = spotAnimId * 1357263687;
		ObjectDefinition objectDef = locDef.resolveChild(-1839549355);

		if (null != objectDef) {
			spotAnimId = objectDef.mapSpriteId * 624590345;
			range = objectDef.soundRadius * 1542529997;
			minDelay = -1122967863 * objectDef.soundMinDelay;
			maxDelay = objectDef.soundMaxDelay * -902292654;
			randomSpotIds = objectDef.soundIds;
		} else {
			spotAnimId = -1713473143;
			range = 0;
			minDelay = 0;
			maxDelay = 0;
			randomSpotIds = null;
		}

		if (1357263687 * spotAnimId != oldSpotAnim && null != primaryEffect) {
			UrlStreamLoader.cacheHandle.remove(primaryEffect);
			primaryEffect = null;
		}
	}

	/**
	 * Same as refresh, without the guard check.
	 */
	void updateDefinition() {
		int oldSpotAnim = spotAnimId * 1357263687;
		ObjectDefinition objectDef = locDef.resolveChild(-991803222);

		if (null != objectDef) {
			spotAnimId = objectDef.mapSpriteId * -1516762079;
			range = objectDef.soundRadius * -1581197184;
			minDelay = -1122967863 * objectDef.soundMinDelay;
			maxDelay = objectDef.soundMaxDelay * -96146245;
			randomSpotIds = objectDef.soundIds;
		} else {
			spotAnimId = -1713473143;
			range = 0;
			minDelay = 0;
			maxDelay = 0;
			randomSpotIds = null;
		}

		if (1357263687 * spotAnimId != oldSpotAnim && null != primaryEffect) {
			UrlStreamLoader.cacheHandle.remove(primaryEffect);
			primaryEffect = null;
		}
	}

	/**
	 * Updates each spot's effects for a listener at (x, y) on the given plane, with delta counting
	 * down the random-effect timers. Spots with no animation id and no random ids are skipped.
	 */
	static void updateSpotAnims(int plane, int x, int y, int delta) {
		for (Renderer spot = (Renderer) spotList.first(); null != spot; spot = (Renderer) spotList.next()) {
			if (1357263687 * spot.spotAnimId != -1 || null != spot.randomSpotIds) {
				// Sums, over both axes, how far the point lies outside the spot's box; a point
				// inside the box gives 0.
				int distance = 0;
				if (x > spot.maxX * -1403466952) {
					distance += x - spot.maxX * 391440512;
				} else if (x < spot.minX * -1477476627) {
					distance += spot.minX * -1477476627 - x;
				}

				if (y > spot.maxY * -646893835) {
					distance += y - spot.maxY * 1560648742;
				} else if (y < spot.minY * -424058407) {
					distance += spot.minY * 564966056 - y;
				}

				// The first 64 units are free, so the spot plays at full reach slightly beyond its
				// range. It also requires a non-zero ambient volume and a matching plane.
				if (distance - 64 <= spot.range * 232997503 && 0 != -1360563834 * client.ambientVolume && 952363081 * spot.plane == plane) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}

					// Linear falloff: with range 1280, distance 320 and volume 255, (1280 - 320) *
					// 255 / 1280 gives 191.
					int intensity = (-1412261199 * spot.range - distance) * (client.ambientVolume * -1983482378) / (-1412261199 * spot.range);
					// The primary effect loops forever and is created only for a non-negative
					// animation id; once it exists, only its intensity is updated.
					if (null == spot.primaryEffect) {
						if (spot.spotAnimId * 1357263687 >= 0) {
							SpotAnimType sat = SpotAnimType.load(ByteReader.archive, 1357263687 * spot.spotAnimId, 0);
							if (null != sat) {
								ModelEffect modelEffect = ModelEffect.create(sat.decode().resample(SceneTasks.stateHolder), -1484967158, intensity);
								modelEffect.setLoops(-1);
								UrlStreamLoader.cacheHandle.add(modelEffect);
								spot.primaryEffect = modelEffect;
							}
						}
					} else {
						spot.primaryEffect.setIntensity(intensity);
					}

					if (null == spot.secondaryEffect) {
						// The timer counts down by delta. When it runs out, one id from
						// randomSpotIds is picked at random and played once.
						if (null != spot.randomSpotIds && (spot.delayTimer -= -1471831368 * delta) * 1318305797 <= 0) {
							int index = (int) (Math.random() * spot.randomSpotIds.length);
							SpotAnimType sat = SpotAnimType.load(ByteReader.archive, spot.randomSpotIds[index], 0);
							if (sat != null) {
								ModelEffect modelEffect = ModelEffect.create(sat.decode().resample(SceneTasks.stateHolder), -705273246, intensity);
								modelEffect.setLoops(0);
								UrlStreamLoader.cacheHandle.add(modelEffect);
								spot.secondaryEffect = modelEffect;
								// The next gap is minDelay plus a random share of maxDelay -
								// minDelay.
								spot.delayTimer = (-643006093 * spot.minDelay + (int) (Math.random() * (spot.maxDelay * -1991380055 - spot.minDelay * -1948789175))) * -339910329;
							}
						}
					} else {
						spot.secondaryEffect.setIntensity(intensity);
						// A finished one-shot effect is cleared so the timer can schedule the next
						// one.
						if (!spot.secondaryEffect.isActive()) {
							spot.secondaryEffect = null;
						}
					}
				} else {
					// When out of range, muted or on another plane, both effects are removed from
					// cacheHandle and dropped. They are created again once the spot comes back
					// into range.
					if (null != spot.primaryEffect) {
						UrlStreamLoader.cacheHandle.remove(spot.primaryEffect);
						spot.primaryEffect = null;
					}

					if (spot.secondaryEffect != null) {
						UrlStreamLoader.cacheHandle.remove(spot.secondaryEffect);
						spot.secondaryEffect = null;
					}
				}
			}
		}
	}

	/**
	 * Maps a coordinate in the 0-7 range by rotation, where only the low two bits count. Bit 0 of
	 * mirror swaps the two sizes first. Rotation 0 returns y, 1 mirrors x, 2 mirrors y, and 3
	 * returns x. For example, rotation 1 with x = 2 and sizeX = 3 gives 7 - 2 - 2 = 3.
	 */
	public static int rotateIndex(int x, int y, int rotation, int sizeX, int sizeY, int mirror, int guard) {
		try {
			if ((mirror & 1) == 1) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				int temp = sizeX;
				sizeX = sizeY;
				sizeY = temp;
			}

			int rot = rotation & 3;
			if (rot == 0) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				return y;
			} else if (rot == 1) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				return 7 - x - (sizeX - 1);
			} else if (2 == rot) {
				if (guard <= -696869949) {
					throw new IllegalStateException();
				}

				return 7 - y - (sizeY - 1);
			} else {
				return x;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.k(" + ')');
		}
	}

	/**
	 * Follows the same per-spot rules as updateSpotAnims.
	 */
	static void updateNearbySpots(int plane, int x, int y, int delta) {
		for (Renderer spot = (Renderer) spotList.first(); null != spot; spot = (Renderer) spotList.next()) {
			if (-1501358240 * spot.spotAnimId != -1 || null != spot.randomSpotIds) {
				int distance = 0;
				if (x > spot.maxX * 730940343) {
					distance += x - spot.maxX * -430081277;
				} else if (x < spot.minX * -215747078) {
					distance += spot.minX * 847871023 - x;
				}

				if (y > spot.maxY * 266357943) {
					distance += y - spot.maxY * -646893835;
				} else if (y < spot.minY * -1154739079) {
					distance += spot.minY * -1154739079 - y;
				}

				if (distance - 64 <= spot.range * -1412261199 && (0 != 1458183642 * client.ambientVolume && 952363081 * spot.plane == plane)) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}

					int intensity = (-1412261199 * spot.range - distance) * (client.ambientVolume * 1961477190) / (-1412261199 * spot.range);
					if (null == spot.primaryEffect) {
						if (spot.spotAnimId * 1926336840 >= 0) {
							SpotAnimType animType = SpotAnimType.load(ByteReader.archive, -478266969 * spot.spotAnimId, 0);
							if (null != animType) {
								ModelEffect modelEffect = ModelEffect.create(animType.decode().resample(SceneTasks.stateHolder), -1005913419, intensity);
								modelEffect.setLoops(-1);
								UrlStreamLoader.cacheHandle.add(modelEffect);
								spot.primaryEffect = modelEffect;
							}
						}
					} else {
						spot.primaryEffect.setIntensity(intensity);
					}

					if (null == spot.secondaryEffect) {
						if (null != spot.randomSpotIds && (spot.delayTimer -= -973407239 * delta) * -1779041705 <= 0) {
							int index = (int) (Math.random() * spot.randomSpotIds.length);
							SpotAnimType animType = SpotAnimType.load(ByteReader.archive, spot.randomSpotIds[index], 0);
							if (animType != null) {
								ModelEffect modelEffect = ModelEffect.create(animType.decode().resample(SceneTasks.stateHolder), 100, intensity);
								modelEffect.setLoops(0);
								UrlStreamLoader.cacheHandle.add(modelEffect);
								spot.secondaryEffect = modelEffect;
								spot.delayTimer = (446013928 * spot.minDelay + (int) (Math.random() * (spot.maxDelay * -1991380055 - spot.minDelay * -1956436561))) * -1618573097;
							}
						}
					} else {
						spot.secondaryEffect.setIntensity(intensity);
						if (!spot.secondaryEffect.isActive()) {
							spot.secondaryEffect = null;
						}
					}
				} else {
					if (null != spot.primaryEffect) {
						UrlStreamLoader.cacheHandle.remove(spot.primaryEffect);
						spot.primaryEffect = null;
					}

					if (spot.secondaryEffect != null) {
						UrlStreamLoader.cacheHandle.remove(spot.secondaryEffect);
						spot.secondaryEffect = null;
					}
				}
			}
		}
	}

	/**
	 * Builds the model for a location of the given shape type and orientation at tile (x, y) and
	 * adds it to tileRenderer. When blockFlag is set it also marks collision in scenePainter. A
	 * guard at or above 2071802216 makes the method return or throw partway through.
	 */
	static final void addLocation(int level, int plane, int x, int y, int id, int orientation, int type, Scene tileRenderer, Region scenePainter, int guard) {
		try {
			LocType objectDef = OptionSetter.getDefinition(id, (byte) 12);
			int sizeX;
			int sizeY;
			// Orientations 1 and 3 are quarter turns, so the definition's length and width trade
			// axes.
			if (1 != orientation) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				if (orientation != 3) {
					sizeY = -502661923 * objectDef.width;
					sizeX = -313386547 * objectDef.length;
				} else {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					sizeY = -313386547 * objectDef.length;
					sizeX = -502661923 * objectDef.width;
				}
			} else {
				sizeY = -313386547 * objectDef.length;
				sizeX = -502661923 * objectDef.width;
			}

			int x0;
			int x1;
			// Height samples come from the footprint's middle tiles: size 3 at x = 10 gives 11 and
			// 12, and size 1 gives 10 and 11. A footprint reaching past tile 104 falls back to x
			// and x + 1.
			if (x + sizeY <= 104) {
				if (guard >= 2071802216) {
					return;
				}

				x0 = x + (sizeY >> 1);
				x1 = x + (sizeY + 1 >> 1);
			} else {
				x1 = 1 + x;
				x0 = x;
			}

			int y0;
			int y1;
			if (y + sizeX <= 104) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				y0 = y + (sizeX >> 1);
				y1 = y + (sizeX + 1 >> 1);
			} else {
				y0 = y;
				y1 = y + 1;
			}

			int[][] heights = SceneBuilder.tileHeights[plane];
			// Mean of the four sampled corner heights; the >>2 divides by 4.
			int averageHeight = heights[x0][y0] + heights[x1][y0] + heights[x0][y1] + heights[x1][y1] >> 2;
			// Tiles are 128 units wide, and half the footprint is added to reach its centre: x =
			// 10 with a 2-tile footprint gives 1280 + 128 = 1408.
			int worldX = (sizeY << 6) + (x << 7);
			int worldY = (sizeX << 6) + (y << 7);

			Renderable model;
			// scene key packs the object id and the tile coordinates
			int key = 1073741824 + ((id << 14) + ((y << 7) + x));
			if (1048971053 * objectDef.initState == 0) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				// Subtracting Integer.MIN_VALUE toggles bit 31 of the key, which marks locations
				// whose initState is 0.
				key -= Integer.MIN_VALUE;
			}

			// The type fills the low 6 bits and the orientation starts at bit 6. Bit 8 (256) is
			// added only when ambientSoundRange is 1.
			int flags = (orientation << 6) + type;
			if (objectDef.ambientSoundRange * -1087686595 == 1) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				flags += 256;
			}

			// Every shape type below follows the same rule. It uses a static shaped model when
			// animationId is -1 and multiModelIds is null. Otherwise it builds a SceneTile that
			// carries the animation id.
			if (22 == type) {
				if (guard >= 2071802216) {
					throw new IllegalStateException();
				}

				if (-1943202023 * objectDef.animationId == -1) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.multiModelIds == null) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model = objectDef.getShapedModel(22, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						tileRenderer.addGroundDecoration(level, x, y, averageHeight, model, key, flags);
						// Ground decorations mark floor collision only when blockFlag is exactly
						// 1; the other types mark collision on any non-zero value.
						if (-957913273 * objectDef.blockFlag == 1) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markFloor(x, y, 2088501584);
						}

						return;
					}
				}

				model = new SceneRenderer(id, 22, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
				tileRenderer.addGroundDecoration(level, x, y, averageHeight, model, key, flags);
				if (-957913273 * objectDef.blockFlag == 1) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					scenePainter.markFloor(x, y, 2088501584);
				}

				return;
			}

			if (type != 10 && type != 11) {
				if (guard >= 2071802216) {
					return;
				}

				if (type >= 12) {
					if (-1943202023 * objectDef.animationId == -1 && null == objectDef.multiModelIds) {
						model = objectDef.getShapedModel(type, orientation, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model = new SceneRenderer(id, type, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					// These types always occupy a single tile in the scene, but collision still
					// covers the full footprint.
					tileRenderer.addObject(level, x, y, averageHeight, 1, 1, model, 0, key, flags);
					if (0 != objectDef.blockFlag * -957913273) {
						scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, 619722470);
					}
				} else if (type == 0) {
					if (guard >= 2071802216) {
						return;
					}

					if (-1943202023 * objectDef.animationId != -1) {
						model = new SceneRenderer(id, 0, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, -1297289866);
						}
					} else {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (objectDef.multiModelIds != null) {
							model = new SceneRenderer(id, 0, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						} else {
							model = objectDef.getShapedModel(0, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						}

						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, -1297289866);
						}
					}
				} else if (1 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.animationId * -1943202023 != -1) {
						model = new SceneRenderer(id, 1, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != -957913273 * objectDef.blockFlag) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 178416043);
						}
					} else {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (null != objectDef.multiModelIds) {
							model = new SceneRenderer(id, 1, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						} else {
							if (guard >= 2071802216) {
								return;
							}

							model = objectDef.getShapedModel(1, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						}

						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != -957913273 * objectDef.blockFlag) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 178416043);
						}
					}
				} else if (2 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					// For a corner wall, the second half faces a quarter turn on from orientation:
					// orientation 3 gives 0.
					int rotation = 1 + orientation & 3;
					Renderable model1;
					if (-1943202023 * objectDef.animationId != -1) {
						model = new SceneRenderer(id, 2, orientation + 4, plane, x, y, objectDef.animationId * -1943202023, true, null);
						model1 = new SceneRenderer(id, 2, rotation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
					} else {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (null != objectDef.multiModelIds) {
							model = new SceneRenderer(id, 2, orientation + 4, plane, x, y, objectDef.animationId * -1943202023, true, null);
							model1 = new SceneRenderer(id, 2, rotation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						} else {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							model = objectDef.getShapedModel(2, 4 + orientation, heights, worldX, averageHeight, worldY, -1232094696);
							model1 = objectDef.getShapedModel(2, rotation, heights, worldX, averageHeight, worldY, -1232094696);
						}
					}

					tileRenderer.addWall(level, x, y, averageHeight, model, model1, SceneBuilder.wallDirectionBits[orientation], SceneBuilder.wallDirectionBits[rotation], key, flags);
					if (0 != -957913273 * objectDef.blockFlag) {
						scenePainter.markWall(x, y, type, orientation, objectDef.solid, 1638833137);
					}
				} else if (3 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.animationId * -1943202023 != -1) {
						model = new SceneRenderer(id, 3, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 470987112);
						}
					} else {
						if (objectDef.multiModelIds == null) {
							model = objectDef.getShapedModel(3, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						} else {
							model = new SceneRenderer(id, 3, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						}

						tileRenderer.addWall(level, x, y, averageHeight, model, null, SceneBuilder.wallDiagonalBits[orientation], 0, key, flags);
						if (0 != objectDef.blockFlag * -957913273) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markWall(x, y, type, orientation, objectDef.solid, 470987112);
						}
					}
				} else if (9 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.animationId * -1943202023 == -1 && null == objectDef.multiModelIds) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model = objectDef.getShapedModel(type, orientation, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model = new SceneRenderer(id, type, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addObject(level, x, y, averageHeight, 1, 1, model, 0, key, flags);
					if (0 != -957913273 * objectDef.blockFlag) {
						if (guard >= 2071802216) {
							return;
						}

						scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, -1718513881);
					}
				} else if (type == 4) {
					if (guard >= 2071802216) {
						return;
					}

					if (-1943202023 * objectDef.animationId == -1) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (objectDef.multiModelIds == null) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							model = objectDef.getShapedModel(4, orientation, heights, worldX, averageHeight, worldY, -1232094696);
							tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, 0, 0, key, flags);
							return;
						}
					}

					model = new SceneRenderer(id, 4, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, 0, 0, key, flags);
				} else if (5 == type) {
					if (guard >= 2071802216) {
						return;
					}

					// The offset is 16 unless a wall already sits on this tile, in which case that
					// wall's decorOffset is used. The expression packed >> 14 & 32767 recovers the
					// id from bit 14, where the key above packs it. The wall must be added before
					// its decoration for the offset to apply.
					int rotation = 16;
					int packed = tileRenderer.getWallKey(level, x, y);
					if (0 != packed) {
						rotation = OptionSetter.getDefinition(packed >> 14 & 32767, (byte) 12).decorOffset * 1588271677;
					}

					if (-1 == -1943202023 * objectDef.animationId && objectDef.multiModelIds == null) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model = objectDef.getShapedModel(4, orientation, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model = new SceneRenderer(id, 4, orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
					}

					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, SceneBuilder.wallDirectionBits[orientation], 0, SceneBuilder.dirDeltaX[orientation] * rotation, rotation * SceneBuilder.dirDeltaY[orientation], key, flags);
				} else if (6 == type) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					// Same wall lookup as type 5, but the offset is halved and defaults to 8.
					int rotation = 8;
					int packed = tileRenderer.getWallKey(level, x, y);
					if (packed != 0) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						rotation = OptionSetter.getDefinition(packed >> 14 & 32767, (byte) 12).decorOffset * 1588271677 / 2;
					}

					if (objectDef.animationId * -1943202023 == -1) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (null == objectDef.multiModelIds) {
							model = objectDef.getShapedModel(4, orientation + 4, heights, worldX, averageHeight, worldY, -1232094696);
						} else {
							model = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
						}
					} else {
						model = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, 256, orientation, rotation * SceneBuilder.cornerDeltaX[orientation], rotation * SceneBuilder.cornerDeltaY[orientation], key, flags);
				} else if (type == 7) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					// Faces the opposite direction: orientation 1 gives 3.
					int rotation = 2 + orientation & 3;
					if (-1 == -1943202023 * objectDef.animationId) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						if (objectDef.multiModelIds == null) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							model = objectDef.getShapedModel(4, rotation + 4, heights, worldX, averageHeight, worldY, -1232094696);
							tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, 256, rotation, 0, 0, key, flags);
							return;
						}
					}

					model = new SceneRenderer(id, 4, rotation + 4, plane, x, y, objectDef.animationId * -1943202023, true, null);
					tileRenderer.addWallDecoration(level, x, y, averageHeight, model, null, 256, rotation, 0, 0, key, flags);
					return;
				} else if (type == 8) {
					int rotation = 8;
					int packed = tileRenderer.getWallKey(level, x, y);
					if (0 != packed) {
						if (guard >= 2071802216) {
							return;
						}

						rotation = OptionSetter.getDefinition(packed >> 14 & 32767, (byte) 12).decorOffset * 1588271677 / 2;
					}

					// Draws two diagonal pieces, one at orientation and one at the opposite
					// direction, both shifted by the same corner offset.
					int rotation2 = 2 + orientation & 3;
					Renderable model1;
					if (-1 == -1943202023 * objectDef.animationId && null == objectDef.multiModelIds) {
						if (guard >= 2071802216) {
							throw new IllegalStateException();
						}

						model1 = objectDef.getShapedModel(4, 4 + orientation, heights, worldX, averageHeight, worldY, -1232094696);
						model = objectDef.getShapedModel(4, 4 + rotation2, heights, worldX, averageHeight, worldY, -1232094696);
					} else {
						model1 = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, -1943202023 * objectDef.animationId, true, null);
						model = new SceneRenderer(id, 4, 4 + rotation2, plane, x, y, objectDef.animationId * -1943202023, true, null);
					}

					tileRenderer.addWallDecoration(level, x, y, averageHeight, model1, model, 256, orientation, SceneBuilder.cornerDeltaX[orientation] * rotation, SceneBuilder.cornerDeltaY[orientation] * rotation, key, flags);
					return;
				}

			} else {

				// Types 10 and 11 share this path; the only difference is that type 11 passes 256
				// to addObject.
				if (11 == type) {
					if (guard >= 2071802216) {
						return;
					}

					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}
				}

				if (-1 == -1943202023 * objectDef.animationId) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					if (objectDef.multiModelIds == null) {
						model = objectDef.getShapedModel(10, orientation, heights, worldX, averageHeight, worldY, -1232094696);
						if (model != null) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							tileRenderer.addObject(level, x, y, averageHeight, sizeY, sizeX, model, 11 == type ? 256 : 0, key, flags);
						}

						if (objectDef.blockFlag * -957913273 != 0) {
							if (guard >= 2071802216) {
								throw new IllegalStateException();
							}

							scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, 1174693818);
						}

						return;
					}
				}

				model = new SceneRenderer(id, 10, orientation, plane, x, y, objectDef.animationId * -1943202023, true, null);
				if (model != null) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					tileRenderer.addObject(level, x, y, averageHeight, sizeY, sizeX, model, 11 == type ? 256 : 0, key, flags);
				}

				if (objectDef.blockFlag * -957913273 != 0) {
					if (guard >= 2071802216) {
						throw new IllegalStateException();
					}

					scenePainter.markObject(x, y, sizeY, sizeX, objectDef.solid, 1174693818);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.h(" + ')');
		}
	}

	/**
	 * A negative index does nothing. Otherwise the menu entry at that index is run with the
	 * current mouse position.
	 */
	static final void drawLocSpot(int index, int guard) {
		try {
			if (index < 0) {
				if (guard == -1705944130) {
					return;
				}

			} else {
				ModelRenderer.processEntry(client.menuArguments1[index], client.menuArguments2[index], client.menuOpcodes[index], client.menuIdentifiers[index], client.menuActions[index], client.menuTargets[index], -400741807 * CursorState.mouseX, 1499078279 * CursorState.mouseY, (byte) -16);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.ba(" + ')');
		}
	}

	static final void addEntitiesToScene(boolean flag, int guard) {
		try {
			for (int idx = 0; idx < -1209048969 * client.pawnCount; idx++) {
				if (guard != -1341876025) {
					throw new IllegalStateException();
				}

				Pawn pawn = client.pawns[client.pawnIndices[idx]];
				// The key is 1<<29 plus the pawn index shifted to bit 14. Bit 31 is toggled below
				// for pawns that are not interactable.
				int key = 536870912 + (client.pawnIndices[idx] << 14);
				if (null != pawn) {
					if (guard != -1341876025) {
						throw new IllegalStateException();
					}

					// Only pawns whose priority equals flag are added on this call.
					if (pawn.isReady((short) 247) && pawn.definition.priority == flag) {
						if (guard != -1341876025) {
							throw new IllegalStateException();
						}

						if (pawn.definition.isVisible(1886769975)) {
							if (guard != -1341876025) {
								throw new IllegalStateException();
							}

							// Dividing the scene position by 128 gives the tile; pawns outside
							// tiles 0-103 are not added.
							int tileX = -1690539899 * pawn.sceneX >> 7;
							int tileY = pawn.sceneY * -340252003 >> 7;
							if (tileX >= 0) {
								if (guard != -1341876025) {
									throw new IllegalStateException();
								}

								if (tileX < 104 && tileY >= 0) {
									if (guard != -1341876025) {
										return;
									}

									if (tileY < 104) {
										if (guard != -1341876025) {
											throw new IllegalStateException();
										}

										if (1 == -2109532851 * pawn.size) {
											if (guard != -1341876025) {
												throw new IllegalStateException();
											}

											// A size-1 pawn standing exactly at a tile centre (low
											// 7 bits equal to 64) is added only once per tile per
											// scene cycle. Any further centred pawn on that tile
											// in the same cycle is skipped.
											if (64 == (pawn.sceneX * -1690539899 & 127)) {
												if (guard != -1341876025) {
													throw new IllegalStateException();
												}

												if (64 == (-340252003 * pawn.sceneY & 127)) {
													if (guard != -1341876025) {
														return;
													}

													if (client.tileCycles[tileX][tileY] == 1636861939 * client.sceneCycle) {
														continue;
													}

													client.tileCycles[tileX][tileY] = client.sceneCycle * 1636861939;
												}
											}
										}

										if (!pawn.definition.interactable) {
											if (guard != -1341876025) {
												return;
											}

											key -= Integer.MIN_VALUE;
										}

										client.scene.addEntity(SceneTasks.currentPlane * 852571267, pawn.sceneX * -1690539899, pawn.sceneY * -340252003, MathUtil.getTileHeight(-1690539899 * pawn.sceneX + (-1866116288 * pawn.size - 64), -1866116288 * pawn.size - 64 + -340252003 * pawn.sceneY, SceneTasks.currentPlane * 852571267, 1980167345), pawn.size * -1866116288 - 64 + 60, pawn, pawn.orientation * 868521883, key, pawn.drawFlag);
									}
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.as(" + ')');
		}
	}

	/**
	 * Same as refresh, without the guard check.
	 */
	void reloadState() {
		int oldSpotAnim = spotAnimId * 1357263687;
		ObjectDefinition objectDef = locDef.resolveChild(-1398646681);

		if (null != objectDef) {
			spotAnimId = objectDef.mapSpriteId * -1516762079;
			range = objectDef.soundRadius * -1581197184;
			minDelay = -1122967863 * objectDef.soundMinDelay;
			maxDelay = objectDef.soundMaxDelay * -96146245;
			randomSpotIds = objectDef.soundIds;
		} else {
			spotAnimId = -1713473143;
			range = 0;
			minDelay = 0;
			maxDelay = 0;
			randomSpotIds = null;
		}

		if (1357263687 * spotAnimId != oldSpotAnim && null != primaryEffect) {
			UrlStreamLoader.cacheHandle.remove(primaryEffect);
			primaryEffect = null;
		}
	}

	/**
	 * Fills the 256-entry palette from whichever fade timer is running. It then alpha-blends the
	 * intensity map over the areas under leftSprite and rightSprite, 254 rows each.
	 */
	static final void buildLightPalette(int guard) {
		try {
			int paletteSize = 256;
			int min;
			// fadeTimer takes precedence over altFadeTimer. Above 768 the palette ramps toward the
			// target colors, from 257 to 768 it holds them, and from 1 to 256 it ramps back to
			// baseColors. The blend weight counts up from 0 through each ramp; for example, a
			// timer of 1000 gives 24.
			if (InterfaceState.fadeTimer * -1874469413 > 0) {
				if (guard <= -924144315) {
					throw new IllegalStateException();
				}

				for (min = 0; min < 256; min++) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					if (InterfaceState.fadeTimer * -1874469413 > 768) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						InterfaceState.palette[min] = ColorUtil.blend(CacheEntry.baseColors[min], WorldEntry.highlightColors[min], 1024 - -1874469413 * InterfaceState.fadeTimer, -233836201);
					} else if (-1874469413 * InterfaceState.fadeTimer > 256) {
						if (guard <= -924144315) {
							return;
						}

						InterfaceState.palette[min] = WorldEntry.highlightColors[min];
					} else {
						InterfaceState.palette[min] = ColorUtil.blend(WorldEntry.highlightColors[min], CacheEntry.baseColors[min], 256 - -1874469413 * InterfaceState.fadeTimer, 1559291856);
					}
				}
			} else if (-1140661813 * InterfaceState.altFadeTimer > 0) {
				if (guard <= -924144315) {
					throw new IllegalStateException();
				}

				for (min = 0; min < 256; min++) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					if (-1140661813 * InterfaceState.altFadeTimer > 768) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						InterfaceState.palette[min] = ColorUtil.blend(CacheEntry.baseColors[min], FadeTable.colors[min], 1024 - InterfaceState.altFadeTimer * -1140661813, -721591570);
					} else if (-1140661813 * InterfaceState.altFadeTimer > 256) {
						if (guard <= -924144315) {
							return;
						}

						InterfaceState.palette[min] = FadeTable.colors[min];
					} else {
						InterfaceState.palette[min] = ColorUtil.blend(FadeTable.colors[min], CacheEntry.baseColors[min], 256 - InterfaceState.altFadeTimer * -1140661813, -646632316);
					}
				}
			} else {
				for (min = 0; min < 256; min++) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					InterfaceState.palette[min] = CacheEntry.baseColors[min];
				}
			}

			DrawUtil.setClip(0, 9, 128, 7 + paletteSize);
			InterfaceState.leftSprite.draw(0, 0);
			DrawUtil.resetClip();
			int offset = 0;
			// 6885 is 9 * 765, which is column 0 of row 9 and matches the top edge of the clip set
			// above.
			int index = 6885;
			for (int y = 1; y < paletteSize - 1; y++) {
				if (guard <= -924144315) {
					return;
				}

				int insetTop = 22 + (paletteSize - y) * InterfaceState.rowOffsets[y] / paletteSize;
				// A negative inset is clamped so the read offset never moves backwards into the
				// previous intensity row.
				if (insetTop < 0) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}
					insetTop = 0;
				}

				offset += insetTop;
				min = insetTop;

				while (min < 128) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					int slot = CachedModel.intensities[offset++];
					if (0 != slot) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						int factorA = slot;
						int factorB = 256 - slot;
						slot = InterfaceState.palette[slot];
						int current = AppletHolder.buffer.pixels[index];
						// Per-pixel alpha blend in which the intensity byte is both the weight and
						// the palette index. Red and blue are blended together under mask 0xFF00FF
						// and green alone under 0xFF00, so the channels never overlap. After the
						// >>8, each channel is (src*a + dst*(256-a))/256: a slot of 128 gives an
						// even mix, and slot 0 is skipped entirely.
						AppletHolder.buffer.pixels[index++] = ((slot & 16711935) * factorA + (current & 16711935) * factorB & -16711936) + ((slot & 65280) * factorA + (current & 65280) * factorB & 16711680) >> 8;
					} else {
						index++;
					}
					min++;
				}
				// Makes each row advance exactly 765 pixels, the buffer row stride: 128 - insetTop
				// pixels written plus 765 - 128 + insetTop. The intensity offset advances insetTop
				// + (128 - insetTop) = 128 per row, so the intensity map is 128 bytes wide.
				index += 765 - 128 + insetTop;
			}

			DrawUtil.setClip(637, 9, 765, paletteSize + 7);
			InterfaceState.rightSprite.draw(382, 0);
			DrawUtil.resetClip();
			offset = 0;
			// 7546 is 9 * 765 + 661, which is column 661 of row 9.
			index = 7546;

			for (int y = 1; y < paletteSize - 1; y++) {
				int width = (paletteSize - y) * InterfaceState.rowOffsets[y] / paletteSize;
				int limit = 103 - width;
				index += width;
				int x = 0;

				while (x < limit) {
					if (guard <= -924144315) {
						throw new IllegalStateException();
					}

					int slot = CachedModel.intensities[offset++];
					if (0 != slot) {
						if (guard <= -924144315) {
							throw new IllegalStateException();
						}

						int factorA = slot;
						int factorB = 256 - slot;
						slot = InterfaceState.palette[slot];
						int current = AppletHolder.buffer.pixels[index];
						AppletHolder.buffer.pixels[index++] = ((slot & 16711935) * factorA + factorB * (current & 16711935) & -16711936) + (factorB * (current & 65280) + (slot & 65280) * factorA & 16711680) >> 8;
					} else {
						index++;
					}
					x++;
				}
				offset += 128 - limit;
				// Together with the width skip and the limit pixels written, each row advances
				// 765; the offset adds up to 128 per row in the same way.
				index += 765 - limit - width;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "f.w(" + ')');
		}
	}

}
