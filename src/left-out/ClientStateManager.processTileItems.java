// Out of the build: uncalled version D copy of the ground-item pile refresh (most valuable item on top); the built one is ClientUtil.pickTileObject.
	// Rebuilds the item pile on a tile with the most valuable item on top
	static final void processTileItems(int x, int y, byte check) {
		// The check argument must be negative: each guard below returns or throws when it is zero
		// or more, in places before the pile is updated.
		try {
			// Item list for this tile on the current plane; null means the tile holds no items.
			NodeList2 queue = client.groundItems[Patch.plane * 1140350779][x][y];
			if(queue == null) {
				if (check >= 0) {
					return;
				}

				// An empty tile has its drawn pile removed from the scene.
				SceneLinker.scene.removePile(Patch.plane * 1140350779, x, y);
			} else {
				// The start value is far below any normal priority, so the first item almost
				// always becomes the first candidate.
				long best = -99999999L;
				SceneLayer bestEntity = null;

				SceneLayer node;
				CacheRegistry cacheDef;
				long priority;
				for(node = (SceneLayer)queue.first(); node != null; node = (SceneLayer)queue.next()) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					cacheDef = SceneRenderer.loadLocation(1182524155 * node.itemId, -278851226);
					// A stackable item's priority is its value times its stack quantity plus one.
					// For example, value 10 and quantity 4 give 50, so a large cheap stack can
					// outrank a single dearer item.
					priority = cacheDef.value * 2104901231;
					if(-1640898775 * cacheDef.stackable == 1) {
						priority *= (long)(node.quantity * -1258609723 + 1);
					}

					// The strict comparison keeps the earliest item among equal priorities.
					if(priority > best) {
						if (check >= 0) {
							return;
						}

						best = priority;
						bestEntity = node;
					}
				}

				if(null == bestEntity) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					// This runs only when no node beat the start value, including a list with no
					// nodes.
					SceneLinker.scene.removePile(Patch.plane * 1140350779, x, y);
				} else {
					// Puts the winner at the head of the tile's list.
					queue.addFirst(bestEntity);
					SceneLayer first = null;
					SceneLayer second = null;

					SceneLayer next;
					// Picks up to two further items whose ids differ from the top item. The second
					// one must also differ from the first. For example, with top A and list A, B,
					// B, C, first is B and second is C.
					for(next = (SceneLayer)queue.first(); next != null; next = (SceneLayer)queue.next()) {
						if (check >= 0) {
							return;
						}

						if(next.itemId * 1182524155 != bestEntity.itemId * 1182524155) {
							if (check >= 0) {
								return;
							}

							if(first == null) {
								if (check >= 0) {
									return;
								}

								first = next;
							}

							if(1182524155 * first.itemId != next.itemId * 1182524155) {
								if (check >= 0) {
									throw new IllegalStateException();
								}

								if(second == null) {
									if (check >= 0) {
										throw new IllegalStateException();
									}

									second = next;
								}
							}
						}
					}

					// Height is sampled at the tile centre at 128 units per tile, so x = 3 gives
					// 448.
					SceneLinker.scene.addPile(Patch.plane * 1140350779, x, y, client.getTileHeight(x * 128 + 64, 64 + y * 128, Patch.plane * 1140350779, (byte)0), bestEntity, 1610612736 + (x + (y << 7)), first, second);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.ba(" + ')');
		}
	}
