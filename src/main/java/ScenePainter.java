/**
 * Identifies a scene object by two stored ints and processes the client's queue of timed object
 * changes. getParentNode, getOwner and findChild each scale scrollX to load a loc type through
 * DefinitionLoader, then return its variant for the scaled scrollY, so all three yield the same
 * model. tickPendingMoves walks client.pendingObjects once per call. It counts down two timers per
 * entry, calls TileUpdater.processTile when one expires, and unlinks an entry once nothing remains
 * to apply.
 */
public final class ScenePainter extends ContainerNode {

	public static final int SIDEBAR_WIDTH = 201;
	int scrollX;
	int scrollY;
	static EntityState[] sceneBuffers;
	static int frameCounter;
	static int[] tileIds;
	public static final int PANEL_HEIGHT = 76;
	public static final int PANEL_WIDTH = 224;
	static final int MAX_SCENE_DEPTH = 36;
	static BufferSlot[] sceneTextures;

	@Override
	protected final Model getParentNode() {
		return DefinitionLoader.loadLocType(this.scrollX * -1952791939, 2018182142).getVariant(this.scrollY * 1213359117, 1437596563);
	}

	ScenePainter() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "a.<init>(" + ')');
		}

	}

	// Counts down the delays of pending objects and applies each one to its tile once it is due.
	static final void tickPendingMoves(byte guard) {
		try {
			for (LookupTable entry = (LookupTable) client.pendingObjects.first(); entry != null; entry = (LookupTable) client.pendingObjects.next()) {
				if(guard == 0) {
					throw new IllegalStateException();
				}

				// The first timer counts version down by one scaled step per call, and an entry
				// that reaches 0 is handled in the same pass. Each guard check of 0 throws or
				// returns.
				if (entry.version * 1858090559 > 0) {
					if(guard == 0) {
						throw new IllegalStateException();
					}

					entry.version -= 1469888959;
				}

				if (0 == 1858090559 * entry.version) {
					if(guard == 0) {
						throw new IllegalStateException();
					}

					// A non-negative mode must pass FlagLookup.lookupFlag with weight. If it
					// fails, the entry is skipped and checked again on the next call. Once the
					// entry is applied with groupId, index, baseValue, keyOffset, mode, capacity
					// and weight, it is unlinked.
					if (entry.mode * -1593597551 >= 0) {
						if(guard == 0) {
							throw new IllegalStateException();
						}

						if (!FlagLookup.lookupFlag(-1593597551 * entry.mode, 2065490963 * entry.weight, 682823625)) {
							continue;
						}

						if(guard == 0) {
							return;
						}
					}

					TileUpdater.processTile(-286676261 * entry.groupId, -1407410735 * entry.index, entry.baseValue * 1842719503, 278948223 * entry.keyOffset, entry.mode * -1593597551, -1989513413 * entry.capacity, entry.weight * 2065490963, -110403429);
					entry.unlink();
				} else {
					// The second timer runs only while version has not reached 0. When hashSeed
					// reaches 0 and baseValue and keyOffset both lie in 1..102, the limit, count
					// and dataSize set is applied. That application is gated by the flag test when
					// limit is non-negative.
					if (-154189677 * entry.hashSeed > 0) {
						if(guard == 0) {
							throw new IllegalStateException();
						}

						entry.hashSeed -= 1866980763;
					}

					if (0 == -154189677 * entry.hashSeed) {
						if(guard == 0) {
							return;
						}

						if (entry.baseValue * 1842719503 >= 1) {
							if(guard == 0) {
								throw new IllegalStateException();
							}

							if (entry.keyOffset * 278948223 >= 1) {
								if(guard == 0) {
									return;
								}

								if (1842719503 * entry.baseValue <= 102) {
									if(guard == 0) {
										throw new IllegalStateException();
									}

									if (278948223 * entry.keyOffset <= 102) {
										if(guard == 0) {
											throw new IllegalStateException();
										}

										if (entry.limit * 1437136475 >= 0) {
											if(guard == 0) {
												throw new IllegalStateException();
											}

											if (!FlagLookup.lookupFlag(1437136475 * entry.limit, -930584689 * entry.dataSize, 740449870)) {
												continue;
											}

											if(guard == 0) {
												throw new IllegalStateException();
											}
										}

										TileUpdater.processTile(-286676261 * entry.groupId, -1407410735 * entry.index, 1842719503 * entry.baseValue, 278948223 * entry.keyOffset, 1437136475 * entry.limit, -53782011 * entry.count, -930584689 * entry.dataSize, -110403429);
										// hashSeed is reloaded with a fixed stored value instead
										// of being left at 0.
										entry.hashSeed = -1866980763;
										// The entry is dropped when limit and mode are both -1. It
										// is also dropped when limit, count and dataSize equal
										// mode, capacity and weight, since the applied set then
										// matches the target set.
										if (entry.limit * 1437136475 == -1593597551 * entry.mode) {
											if(guard == 0) {
												throw new IllegalStateException();
											}

											if (-1593597551 * entry.mode == -1) {
												if(guard == 0) {
													throw new IllegalStateException();
												}

												entry.unlink();
												continue;
											}
										}

										if (entry.limit * 1437136475 == -1593597551 * entry.mode) {
											if(guard == 0) {
												throw new IllegalStateException();
											}

											if (entry.count * -53782011 == entry.capacity * -1989513413) {
												if(guard == 0) {
													return;
												}

												if (entry.dataSize * -930584689 == 2065490963 * entry.weight) {
													if(guard == 0) {
														throw new IllegalStateException();
													}

													entry.unlink();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "a.bk(" + ')');
		}
	}

	@Override
	protected final Model getOwner() {
		return DefinitionLoader.loadLocType(this.scrollX * -1952791939, 1845621144).getVariant(this.scrollY * 1213359117, -1422388009);
	}

	@Override
	protected final Model findChild(int unused) {
		try {
			return DefinitionLoader.loadLocType(this.scrollX * -1952791939, 1966454130).getVariant(this.scrollY * 1213359117, 742148596);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "a.j(" + ')');
		}
	}
}
