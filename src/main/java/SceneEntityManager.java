/**
 * Holds per-entity int state and four object references, which several instance methods set to
 * null with identical bodies. The static processEntities uses no instance state. It reads the
 * client player arrays and the local player, picks which players to place from the formatter
 * argument, and hands each visible player on the 104 by 104 tile grid to SceneHolder.scene, keyed
 * by player index. Any RuntimeException in the wrapped methods is rethrown through
 * ErrorReporter.wrap with a tag string.
 */
public class SceneEntityManager extends Node {

	static SceneBuilder sharedCache;
	int mode;
	int frameCount;
	InstrumentSegment hintHandle;
	int keyCode;
	int lastX;
	int entityId;
	int jumpState;
	SoundInstrument viewTarget;
	int depth;
	int groupId;
	int pitch;
	FrameDescriptor zoneRef;
	int yaw;
	int lastY;
	int stateFlags;
	int counter;
	int queueLength;
	SpriteCache spriteCache;
	int itemCount;
	int offset;
	static final int BUFFER_SIZE = 23;
	int index;
	
	SceneEntityManager() {
	}
	
	void clearRefs() {
		this.viewTarget = null;
		this.zoneRef = null;
		this.hintHandle = null;
		this.spriteCache = null;
	}

	void clearRefsIndexed(final int guard) {
		try {
			this.viewTarget = null;
			this.zoneRef = null;
			this.hintHandle = null;
			this.spriteCache = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.g()");
		}
	}
	
	void releaseRefs() {
		this.viewTarget = null;
		this.zoneRef = null;
		this.hintHandle = null;
		this.spriteCache = null;
	}
	
	void resetRefs() {
		this.viewTarget = null;
		this.zoneRef = null;
		this.hintHandle = null;
		this.spriteCache = null;
	}
	
	void nullRefs() {
		this.viewTarget = null;
		this.zoneRef = null;
		this.hintHandle = null;
		this.spriteCache = null;
	}

	/**
	 * Adds visible player entities to the scene on the current plane. defaultInstance places only
	 * the listener and valueInstance only the focused player. Any other formatter places every
	 * listed player.
	 */
	static final void processEntities(final TextFormatter formatter, final int guard) {
		try {
			// Positions are fine coordinates and a right shift by 7 gives the tile. When both the
			// X and Y tiles equal the destination, destinationX is reset to 0.
			if (-1708054643 * client.destinationX == 171470795 * Players.localPlayer.localX >> 7) {
				if (guard == -809890319) {
					return;
				}
				if (943660425 * client.destinationY == 826764905 * Players.localPlayer.localY >> 7) {
					client.destinationX = 0;
				}
			}
			// count starts at the full player count and drops to 1 for defaultInstance and
			// valueInstance, so the loop body runs once for them.
			int count = -43742683 * client.playerCount;
			if (TextFormatter.defaultInstance != formatter) {
				if (guard == -809890319) {
					throw new IllegalStateException();
				}
				if (TextFormatter.valueInstance == formatter) {
					count = 1;
				}
			} else {
				count = 1;
			}
			for (int index = 0; index < count; index++) {
				if (guard == -809890319) {
					throw new IllegalStateException();
				}
				TimeSource entity;
				// scene key: player index stored from bit 14 upwards
				int key;
				if (TextFormatter.defaultInstance == formatter) {
					entity = Players.localPlayer;
					key = 33538048;
				} else if (formatter == TextFormatter.valueInstance) {
					entity = client.players[1772259697 * client.focusWidget];
					// The player index is shifted left by 14, e.g. index 5 gives 5 << 14 = 81920.
					key = 1772259697 * client.focusWidget << 14;
				} else {
					entity = client.players[client.playerIndices[index]];
					key = client.playerIndices[index] << 14;
					// With hashInstance the focused player is left out of the loop.
					if (formatter == TextFormatter.hashInstance && client.focusWidget * 1772259697 == client.playerIndices[index]) {
						continue;
					}
				}
				if (entity != null && entity.isVisible(-1997007054) && !entity.hidden) {
					entity.simplified = false;
					// Crowd threshold: more than 50 players in low detail or more than 200
					// otherwise. Only then are non-local players whose queueTimer equals walkDelay
					// marked simplified.
					if (client.lowDetail && -43742683 * client.playerCount > 50 || -43742683 * client.playerCount > 200) {
						if (formatter != TextFormatter.defaultInstance
								&& 1103885695 * entity.queueTimer == -532414055 * entity.walkDelay) {
							entity.simplified = true;
						}
					}
					int tileX = 171470795 * entity.localX >> 7;
					int tileY = 826764905 * entity.localY >> 7;
					// Out-of-grid players are skipped, e.g. localX 6720 gives tile 6720 >> 7 = 52,
					// which lies inside.
					if (tileX >= 0 && tileX < 104 && tileY >= 0 && tileY < 104) {
						// While mapBaseX lies in the attached model's start and end cycle window,
						// simplified is cleared and the entity is placed with its explicit min and
						// max bounds.
						if (null != entity.attachedModel && client.mapBaseX * -104058127 >= entity.attachedStartCycle * -2042618821
								&& -104058127 * client.mapBaseX < entity.attachedEndCycle * 466149921) {
							entity.simplified = false;
							entity.height = -380686299 * TerrainUtil.getTileHeight(171470795 * entity.localX,
									826764905 * entity.localY, ModelLoader.tickCounter * 1458950069, 2140695436);
							SceneHolder.scene.addEntityWithBounds(1458950069 * ModelLoader.tickCounter, 171470795 * entity.localX, 826764905 * entity.localY,
									-1445368915 * entity.height, 60, entity, -376471767 * entity.orientation, key,
									292147681 * entity.minX, 458157853 * entity.minY, 1865564515 * entity.maxX,
									-370258095 * entity.maxY);
						} else {
							// only one entity is placed on a tile centre per marker cycle
							if ((171470795 * entity.localX & 0x7f) == 64
									&& (826764905 * entity.localY & 0x7f) == 64) {
								// tileMarkers holds the animTick of the last centred placement at
								// each tile. For localX 6720, 6720 & 0x7f = 64 is a tile centre,
								// so a second player centred on tile 52 in the same tick is
								// skipped.
								if (client.tileMarkers[tileX][tileY] == client.animTick * 1693763895) {
									continue;
								}
								client.tileMarkers[tileX][tileY] = client.animTick * 1693763895;
							}
							// Height is read from the terrain at the player's fine position on the
							// current plane before the entity is added.
							entity.height = -380686299 * TerrainUtil.getTileHeight(171470795 * entity.localX, 826764905 * entity.localY,
									1458950069 * ModelLoader.tickCounter, 2067968875);
							SceneHolder.scene.addEntity(1458950069 * ModelLoader.tickCounter, entity.localX * 171470795,
									entity.localY * 826764905, entity.height * -1445368915, 60, entity,
									-376471767 * entity.orientation, key, entity.dynamic);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fo.at()");
		}
	}

}
