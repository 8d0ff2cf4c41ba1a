// Out of the build: version C copy of the logout reset, from SessionState. The built copy is Priority.resetClientState.
	static final void resetGameState(int guard) {
		try {
			if (null != ObjectDefinition3.frameCache) {
				if (guard != 65280) {
					throw new IllegalStateException();
				}
				ObjectDefinition3.frameCache.release(1820581048);
				ObjectDefinition3.frameCache = null;
			}
			MathUtil.initStatics(-1417557093);
			AppletSettings.cache.clear();
			for (int index = 0; index < 4; index++) {
				if (guard != 65280) {
					throw new IllegalStateException();
				}
				client.planeData[index].reset(1566511345);
			}

			// This runs after the caches are cleared so the dropped data can be reclaimed, and it
			// only requests a collection.
			System.gc();
			MapLoader.resetGlobals(2, 2134470595);
			client.stateValue = 834881831;
			client.stateFlag = false;
			MapLocation.clearCache((short) -6014);
			LayerSystem.apply(10, 1843447412);
		} catch (RuntimeException e) {
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("cr.x(").append(')').toString());
		}
	}
