// Out of the build: version E ambient-sound spot copy from Renderer; nothing adds spots to Renderer.spotList any more (its adder was SceneBuilder's E location placement, out of the build). The built copy is AmbientSoundSpawner (applyState, updateSounds).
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
