// Out of the build: version E ambient-sound spot copy from Renderer; nothing adds spots to Renderer.spotList any more (its adder was SceneBuilder's E location placement, out of the build). The built copy is AmbientSoundSpawner (applyState, updateSounds).
	/**
	 * Follows the same per-spot rules as updateSpotAnims.
	 */
	static void updateNearbySpots(int plane, int x, int y, int delta) {
		// Spots with no animation id and no random sound ids are skipped entirely.
		for (Renderer spot = (Renderer) spotList.first(); null != spot; spot = (Renderer) spotList.next()) {
			if (-1501358240 * spot.spotAnimId != -1 || null != spot.randomSpotIds) {
				// distance adds the gap from (x, y) to the spot's box on each axis and is zero
				// inside the box; for example, x 10 past maxX with y inside gives 10.
				int distance = 0;
				if (x > spot.maxX * 730940343) {
					distance += x - spot.maxX * -430081277;
				} else if (x < spot.minX * -215747078) {
					distance += spot.minX * 847871023 - x;
				}

				if (y > spot.maxY * 266357943) {
					distance += y - spot.maxY * -646893835;
				} else if (y < spot.minY * -1154739079) {
					distance += spot.minY * -1154739079 - y;
				}

				// The first 64 units are free. A spot plays only while distance minus 64 is within
				// its range, ambient volume is non-zero and the plane matches; otherwise both
				// effects are removed below.
				if (distance - 64 <= spot.range * -1412261199 && (0 != 1458183642 * client.ambientVolume && 952363081 * spot.plane == plane)) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}

					// Intensity falls linearly from the full ambient volume at distance 0 to zero
					// at range; for example, range 200 and distance 50 give three quarters of the
					// volume.
					int intensity = (-1412261199 * spot.range - distance) * (client.ambientVolume * 1961477190) / (-1412261199 * spot.range);
					// The looping primary effect is created once, and after that only its
					// intensity is updated.
					if (null == spot.primaryEffect) {
						if (spot.spotAnimId * 1926336840 >= 0) {
							SpotAnimType animType = SpotAnimType.load(ByteReader.archive, -478266969 * spot.spotAnimId, 0);
							if (null != animType) {
								ModelEffect modelEffect = ModelEffect.create(animType.decode().resample(SceneTasks.stateHolder), -1005913419, intensity);
								modelEffect.setLoops(-1);
								UrlStreamLoader.cacheHandle.add(modelEffect);
								spot.primaryEffect = modelEffect;
							}
						}
					} else {
						spot.primaryEffect.setIntensity(intensity);
					}

					if (null == spot.secondaryEffect) {
						// delayTimer counts down by delta only while no secondary effect is
						// playing. At zero, one random id plays once and a new delay between
						// minDelay and maxDelay is drawn.
						if (null != spot.randomSpotIds && (spot.delayTimer -= -973407239 * delta) * -1779041705 <= 0) {
							int index = (int) (Math.random() * spot.randomSpotIds.length);
							SpotAnimType animType = SpotAnimType.load(ByteReader.archive, spot.randomSpotIds[index], 0);
							if (animType != null) {
								ModelEffect modelEffect = ModelEffect.create(animType.decode().resample(SceneTasks.stateHolder), 100, intensity);
								modelEffect.setLoops(0);
								UrlStreamLoader.cacheHandle.add(modelEffect);
								spot.secondaryEffect = modelEffect;
								spot.delayTimer = (446013928 * spot.minDelay + (int) (Math.random() * (spot.maxDelay * -1991380055 - spot.minDelay * -1956436561))) * -1618573097;
							}
						}
					} else {
						spot.secondaryEffect.setIntensity(intensity);
						// A finished secondary effect is dropped so the next countdown can begin.
						if (!spot.secondaryEffect.isActive()) {
							spot.secondaryEffect = null;
						}
					}
				} else {
					if (null != spot.primaryEffect) {
						UrlStreamLoader.cacheHandle.remove(spot.primaryEffect);
						spot.primaryEffect = null;
					}

					if (spot.secondaryEffect != null) {
						UrlStreamLoader.cacheHandle.remove(spot.secondaryEffect);
						spot.secondaryEffect = null;
					}
				}
			}
		}
	}
