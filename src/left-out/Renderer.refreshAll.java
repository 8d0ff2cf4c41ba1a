// Out of the build: version E ambient-sound spot copy from Renderer; nothing adds spots to Renderer.spotList any more (its adder was SceneBuilder's E location placement, out of the build). The built copy is AmbientSoundSpawner (applyState, updateSounds).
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
