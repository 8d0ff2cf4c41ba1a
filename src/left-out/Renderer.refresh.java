// Out of the build: version E ambient-sound spot copy from Renderer; nothing adds spots to Renderer.spotList any more (its adder was SceneBuilder's E location placement, out of the build). The built copy is AmbientSoundSpawner (applyState, updateSounds).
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
