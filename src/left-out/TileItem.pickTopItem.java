// Out of the build: version B copy of the item pile pick from TileItem; nothing calls it. The built copy is ClientUtil.pickTileObject (GroundItems.refreshTile).
	static final void pickTopItem(int x, int y, int guard) {
		try {
			NodeList2 list = client.groundItems[201215043 * RenderNode.hitCount][x][y];
			// With no list for this tile at the level index taken from RenderNode.hitCount, any
			// pile drawn there is removed.
			if (null == list) {
				if (guard == 283605842) {
					throw new IllegalStateException();
				}
				ErrorReporter.scene.removeGroundItemPile(RenderNode.hitCount * 201215043, x, y);
				return;
			}
			// The score is the definition's value field. Stackable items multiply it by one more
			// than the candidate's level field, so value 100 with level 4 gives 500. Only a
			// strictly higher score replaces the best, so on a tie the earlier item wins.
			long bestScore = -99999999L;
			TileItem best = null;
			for (TileItem candidate = (TileItem) list.peekFirstAndSetCursor(); null != candidate; candidate = (TileItem) list.advanceCursorForward()) {
				ArchiveHolder holder = ClientUtil.loadDefinition(candidate.objectId * -1414849737, (short) -663);
				long score = holder.value * -184832025;
				if (-1481596243 * holder.stackable == 1) {
					if (guard == 283605842) {
						throw new IllegalStateException();
					}
					score *= (long) (1 + 1179680475 * candidate.level);
				}
				if (score > bestScore) {
					if (guard == 283605842) {
						return;
					}
					bestScore = score;
					best = candidate;
				}
			}
			// An empty list leaves best null, and the pile is removed just as for a missing list.
			if (null == best) {
				if (guard == 283605842) {
					throw new IllegalStateException();
				}
				ErrorReporter.scene.removeGroundItemPile(201215043 * RenderNode.hitCount, x, y);
				return;
			}
			// The chosen item is placed at the head of the list.
			list.addFirst(best);
			// pick up to two further items whose ids differ from the top one
			TileItem alt = null;
			TileItem alt2 = null;
			// alt is the first item whose id differs from best, and alt2 is the first whose id
			// differs from both. On the iteration that sets alt, the second test compares the item
			// with itself and fails, so alt2 always comes from a later item.
			for (TileItem candidate = (TileItem) list.peekFirstAndSetCursor(); null != candidate; candidate = (TileItem) list.advanceCursorForward()) {
				if (guard == 283605842) {
					throw new IllegalStateException();
				}
				if (-1414849737 * candidate.objectId != -1414849737 * best.objectId) {
					if (guard == 283605842) {
						throw new IllegalStateException();
					}
					if (alt == null) {
						if (guard == 283605842) {
							throw new IllegalStateException();
						}
						alt = candidate;
					}
					if (-1414849737 * candidate.objectId != alt.objectId * -1414849737) {
						if (guard == 283605842) {
							throw new IllegalStateException();
						}
						if (alt2 == null) {
							alt2 = candidate;
						}
					}
				}
			}
			// The pile is added at the terrain height sampled at the tile centre, x*128+64 and
			// y*128+64, so tile 10,3 gives 1344,448. Its tag is x + y*128 plus a constant.
			ErrorReporter.scene.addGroundItemPile(RenderNode.hitCount * 201215043, x, y, StartupLoader.interpolateHeight(64 + x * 128, y * 128 + 64, 201215043 * RenderNode.hitCount, -684973475), best,
					x + (y << 7) + 1610612736, alt, alt2);
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "s.ba(" + ')');
		}
	}
