/**
 * Static helpers for rendering and lookup: an image tag builder, a UTF-8 byte counter, a two-level
 * definition lookup that loads a group on a miss, a shade clamp, a pass that adds NPC entries to
 * the scene, and a descriptor-to-Class mapper. Each method wraps any RuntimeException through
 * ExceptionWrapper with a short tag string. The guard arguments are only compared against fixed
 * values, and a matching or failing comparison throws IllegalStateException or returns early.
 */
public class ObjectSupport extends Node {

	public byte[] data;
	public static final int VALUE_145 = 145;
	public ChunkStore model;
	public BlockStore location;
	public static final int VALUE_17 = 17;
	int flags;
	static final int BLOCK_LIMIT = 512;
	public static final int ENTITY_FLAG = 16777216;

	/**
	 * Builds the tag from the id alone, so id 5 gives "<img=5>"; guard is never read.
	 */
	static String imgTag(int id, int guard) {
		try {
			return new StringBuilder().insert(0, "<img=").append(id).append(">").toString();
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, new StringBuilder().insert(0, "eo.g(").append(')').toString());
		}
	}

	/**
	 * Counts each UTF-16 char separately: 1 byte up to 127, 2 up to 2047, 3 otherwise. So "aé€"
	 * gives 1+2+3 = 6, and the two halves of a surrogate pair count 3 each.
	 */
	public static int utf8Length(CharSequence str, int guard) {
		try {
			int length = str.length();
			int byteCount = 0;
			for (int index = 0; index < length; index++) {
				if (guard == -470225247) {
					throw new IllegalStateException();
				}
				char ch = str.charAt(index);
				if (ch <= 127) {
					byteCount++;
				} else if (ch <= 2047) {
					if (guard == -470225247) {
						throw new IllegalStateException();
					}
					byteCount += 2;
				} else {
					byteCount += 3;
				}
			}
			return byteCount;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, new StringBuilder().insert(0, "eo.g(").append(')').toString());
		}
	}

	/**
	 * Looks in the cache first. If the group array or the child entry is null, it calls
	 * ElementLoader.loadGroup and returns null when that fails. Otherwise it reads the array
	 * again, and that entry can still be null. For example, index 0x00030005 reads group 3, child
	 * 5.
	 */
	public static LocationDefinition getCachedEntry(int index, int guard) {
		try {
			// high 16 bits select the group, low 16 bits the child
			int groupId = index >> 16;
			int childId = index & 65535;
			if (null != LocationDefinition.definitions[groupId]) {
				if (guard <= -1296698510) {
					throw new IllegalStateException();
				}
				if (null != LocationDefinition.definitions[groupId][childId]) {
					return LocationDefinition.definitions[groupId][childId];
				}
				if (guard <= -1296698510) {
					throw new IllegalStateException();
				}
			}
			if (!ElementLoader.loadGroup(groupId, 780045770)) {
				return null;
			} else {
				return LocationDefinition.definitions[groupId][childId];
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "eo.g(").append(')').toString());
		}
	}

	/**
	 * Type -2 returns a fixed value, and type -1 clamps id to 2..126. Any other type scales id by
	 * its low 7 bits over 128, clamps the result to 2..126, and adds type & 0xFF80. For example,
	 * type 0x1234 with id 100 gives 100*52/128 = 40, plus 0x1200 (4608), which is 4648.
	 */
	static final int clampShade(int type, int id, int guard) {
		try {
			if (-2 == type) {
				if (guard <= -138865053) {
					throw new IllegalStateException();
				}
				return 12345678;
			} else if (type == -1) {
				if (guard <= -138865053) {
					throw new IllegalStateException();
				} else if (id < 2) {
					if (guard <= -138865053) {
						throw new IllegalStateException();
					}
					id = 2;
				} else if (id > 126) {
					if (guard <= -138865053) {
						throw new IllegalStateException();
					}
					id = 126;
				}
				return id;
			} else {
				int scaled = id * (type & 127) / 128;
				if (scaled < 2) {
					if (guard <= -138865053) {
						throw new IllegalStateException();
					}
					scaled = 2;
				} else if (scaled > 126) {
					if (guard <= -138865053) {
						throw new IllegalStateException();
					}
					scaled = 126;
				}
				return (type & 'ﾀ') + scaled;
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "eo.p(").append(')').toString());
		}
	}

	ObjectSupport() {
		try {
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "eo.<init>(").append(')').toString());
		}
	}

	/**
	 * Walks the indexed NPC slots and keeps entries that are non-null, pass checkFlag, have
	 * priority equal to isSpotAnim, and are visible. Those that lie on the 104 by 104 tile grid
	 * are added to the scene.
	 */
	static final void updateLocalEntities(boolean isSpotAnim, int guard) {
		try {
			for (int index = 0; index < client.npcCount * 328712329; ++index) {
				if (guard != -2006823826) {
					throw new IllegalStateException();
				}
				Player player = client.npcs[client.npcIndices[index]];
				// The scene tag carries the slot index shifted left 14 on top of bit 29. Index 3
				// gives 536870912 + 49152 = 536920064.
				int tag = 536870912 + (client.npcIndices[index] << 14);
				if (null != player) {
					if (guard != -2006823826) {
						throw new IllegalStateException();
					}
					if (player.checkFlag(50136375)) {
						if (guard != -2006823826) {
							throw new IllegalStateException();
						}
						if (player.definition.priority == isSpotAnim) {
							if (guard != -2006823826) {
								throw new IllegalStateException();
							}
							if (player.definition.isVisible(98)) {
								if (guard != -2006823826) {
									throw new IllegalStateException();
								}
								// Local coordinates hold 128 units per tile, so a local x of 640
								// gives tile 5.
								int tileX = player.localX * 171470795 >> 7;
								int tileY = player.localY * 826764905 >> 7;
								if (tileX >= 0) {
									if (guard != -2006823826) {
										throw new IllegalStateException();
									}
									if (tileX < 104) {
										if (guard != -2006823826) {
											throw new IllegalStateException();
										}
										if (tileY >= 0) {
											if (guard != -2006823826) {
												throw new IllegalStateException();
											}
											if (tileY < 104) {
												if (guard != -2006823826) {
													return;
												}
												if (1 == player.sizeTiles * -1280018135) {
													if (guard != -2006823826) {
														throw new IllegalStateException();
													}
													// Low 7 bits of 64 means the entry stands exactly at
													// a tile centre. Stamping tileRenderCycles with the
													// current tick lets only the first centred size-1
													// entry on a tile through each cycle; a later one is
													// skipped by continue.
													if (64 == (171470795 * player.localX & 127)
															&& (player.localY * 826764905 & 127) == 64) {
														if (guard != -2006823826) {
															throw new IllegalStateException();
														}
														// only one centred player per tile per cycle
														if (client.tileRenderCycles[tileX][tileY] == client.animTick * -1806169885) {
															if (guard != -2006823826) {
																throw new IllegalStateException();
															}
															continue;
														}
														client.tileRenderCycles[tileX][tileY] = client.animTick * -1806169885;
													}
												}
												if (!player.definition.interactable) {
													if (guard != -2006823826) {
														return;
													}
													// Subtracting Integer.MIN_VALUE wraps around and
													// sets bit 31, marking the entry as
													// non-interactable. 536920064 becomes -1610563584.
													tag -= Integer.MIN_VALUE;
												}
												// Ground height is sampled at the local position
												// shifted by the same size-based offset that, plus
												// 60, is passed as the next argument.
												AppletSettings.scene.addEntity(ModelLoader.tickCounter * 1458950069,
														player.localX * 171470795, player.localY * 826764905,
														GroundIndex.getTileHeight(
																171470795 * player.localX + (-316782016 * player.sizeTiles - 64),
																player.localY * 826764905
																		+ (player.sizeTiles * -316782016 - 64),
																ModelLoader.tickCounter * 1458950069, 1608876331),
														-316782016 * player.sizeTiles - 64 + 60, player,
														player.drawDelay * -376471767, tag, player.runFlag);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re,
					new StringBuilder().insert(0, "eo.ao(").append(')').toString());
		}
	}

	/**
	 * Maps the one-letter JVM primitive descriptors B, I, S, J, Z, F, D and C to their primitive
	 * Class objects. Any other string goes to Class.forName, which throws ClassNotFoundException
	 * for unknown names. The S and Z branches skip the guard check.
	 */
	public static Class classForDescriptor(String descriptor, byte guard) throws ClassNotFoundException {
		try {
			if (descriptor.equals("B")) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return Byte.TYPE;
			} else if (descriptor.equals("I")) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return Integer.TYPE;
			} else if (descriptor.equals("S")) {
				return Short.TYPE;
			} else if (descriptor.equals("J")) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return Long.TYPE;
			} else if (descriptor.equals("Z")) {
				return Boolean.TYPE;
			} else if (descriptor.equals("F")) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return Float.TYPE;
			} else if (descriptor.equals("D")) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return Double.TYPE;
			} else if (descriptor.equals("C")) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return Character.TYPE;
			} else {
				// Only the word "void" gives Void.TYPE; a bare "V" falls through to Class.forName.
				return descriptor.equals("void") ? Void.TYPE : Class.forName(descriptor);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, new StringBuilder().insert(0, "eo.z(").append(')').toString());
		}
	}

}
