// Out of the build: uncalled copy of HslColour.syncPlayerState (scene shift on a plane change, then the minimap plane), which is kept (the fuller copy).
	/**
	 * Callers must pass param 1966534252. When scene shifting is enabled and the tick has changed,
	 * the scene is shifted and the method returns before lastSyncedTick is updated. Otherwise the
	 * tick sync runs once per tick change.
	 */
	static final void syncMapState(int param) {
		try {
			if (client.sceneShiftEnabled) {
				if (param != 1966534252) {
					throw new IllegalStateException();
				}

				if (ModelLoader.tickCounter * 1458950069 != client.renderedTick * 90513039) {
					if (param != 1966534252) {
						throw new IllegalStateException();
					}

					SceneRenderer2.shiftScene(1079963825 * RecentEntries.cycle, ChatMessage.sortOrder * 1055730765,
							1458950069 * ModelLoader.tickCounter, CameraState.localPlayer.pathX[0],
							CameraState.localPlayer.pathY[0], 975447607);
					return;
				}
			}

			if (client.lastSyncedTick * -1767540859 != 1458950069 * ModelLoader.tickCounter) {
				if (param != 1966534252) {
					return;
				}

				client.lastSyncedTick = ModelLoader.tickCounter * 213792369;
				AssetFactory.syncTick(ModelLoader.tickCounter * 1458950069, 759405212);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "an.am(" + ')');
		}
	}
