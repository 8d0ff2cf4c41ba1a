/**
 * Keeps a static list of ambient sound emitters placed over map objects and drives their playback
 * through the shared mixer. Each emitter covers a rectangle from its min corner to its base
 * corner. The update methods measure the listener's distance to that rectangle on every call,
 * fading a looping sound and firing random one-shot sounds on a countdown. Emitters whose source
 * definition can transform are re-resolved through loadDefinition, both when added and when the
 * reload methods sweep the list. The release methods stop every stream before emptying the list,
 * and a Windows-1252 string encoder sits alongside the sound state.
 */
public final class SpawnEntity extends Node {

	/**
	 * Sound id of the looping ambient sound; the update methods skip the looping part when the
	 * value read back is negative.
	 */
	int locId;

	/**
	 * Compared with the type argument of the update methods, so only emitters of the matching type
	 * are played in a given call.
	 */
	int type;

	/**
	 * The min and base coordinates bound the emitter's rectangle on each axis; a listener inside
	 * it on both axes has distance zero.
	 */
	int minX;

	int minY;

	int baseX;

	int baseY;

	/**
	 * Audible range beyond the fixed 64-unit margin; it is also the divisor of the volume fade.
	 */
	int range;

	int minDelay;

	int maxDelay;

	/**
	 * Countdown until the next random one-shot, reduced by the step passed to the update methods
	 * and redrawn between minDelay and maxDelay after each sound starts.
	 */
	int delay;

	/**
	 * Looping stream for locId, or null when it is not playing.
	 */
	ModelEffect modelSprite;

	/**
	 * One-shot stream picked from ids, or null; cleared once it stops being active so the
	 * countdown can fire again.
	 */
	ModelEffect soundSprite;

	int[] ids;

	/**
	 * Set only when the definition has transform ids, which marks the emitter for re-resolution by
	 * the reload methods.
	 */
	FontCache source;

	static final int DEFAULT_FLAG = 0;

	static Platform defaultSpawnHandler;

	/**
	 * Shared by every static method; first/next walk it in insertion order.
	 */
	static LinkedQueue spawnList = new LinkedQueue();

	/**
	 * Builds an emitter over an object placed at x, y and appends it to spawnList; its sound
	 * fields are copied from source.
	 */
	static void addSpawn(int type, int x, int y, FontCache source, int rotation) {
		SpawnEntity spawn = new SpawnEntity();
		spawn.type = type * 1684420457;
		spawn.minX = x * -165275264;
		spawn.minY = -1759027840 * y;
		int sizeX = source.sizeX * 721302265;
		int sizeY = -1917144319 * source.sizeY;
		// Rotations 1 and 3 turn the footprint a quarter turn, so width and height swap; for
		// example a 2 by 3 object covers 3 by 2.
		if (rotation == 1 || rotation == 3) {
			sizeX = source.sizeY * -1917144319;
			sizeY = source.sizeX * 721302265;
		}
		// The base corner is the origin plus the footprint, giving the far edge of the rectangle
		// on each axis.
		spawn.baseX = 1313562240 * (x + sizeX);
		spawn.baseY = 1941574784 * (sizeY + y);
		spawn.locId = source.ambientSoundId * -551779905;
		spawn.range = -973903232 * source.ambientSoundRange;
		spawn.minDelay = 1346898945 * source.minSoundDelay;
		spawn.maxDelay = -450728755 * source.maxSoundDelay;
		spawn.ids = source.randomSoundIds;
		// For a transformable object the transformed definition replaces the copied sound values;
		// the mode passed here exceeds the threshold in loadDefinition, so the values are applied.
		if (source.transformIds != null) {
			spawn.source = source;
			spawn.loadDefinition(749766272);
		}
		spawnList.add(spawn);
		// Emitters without random ids never get a countdown; the others start with a random delay
		// in the range from minDelay to maxDelay.
		if (spawn.ids != null) {
			spawn.delay = ((spawn.minDelay * 983197705) + ((int) (Math.random() * ((spawn.maxDelay * -2112126659) - (983197705 * spawn.minDelay))))) * 690388241;
		}
	}

	/**
	 * Takes the same steps as addSpawn, with different constants on each stored value.
	 */
	static void addSpawnScaled(int type, int x, int y, FontCache source, int rotation) {
		SpawnEntity spawn = new SpawnEntity();
		spawn.type = type * -2067841236;
		spawn.minX = x * 217768626;
		spawn.minY = -1759027840 * y;
		int sizeX = source.sizeX * 721302265;
		int sizeY = 1347834983 * source.sizeY;
		if (rotation == 1 || rotation == 3) {
			sizeX = source.sizeY * 861192858;
			sizeY = source.sizeX * 721302265;
		}
		spawn.baseX = -2044202283 * (x + sizeX);
		spawn.baseY = -399850040 * (sizeY + y);
		spawn.locId = source.ambientSoundId * -514407583;
		spawn.range = -973903232 * source.ambientSoundRange;
		spawn.minDelay = 1346898945 * source.minSoundDelay;
		spawn.maxDelay = -1792431280 * source.maxSoundDelay;
		spawn.ids = source.randomSoundIds;
		if (source.transformIds != null) {
			spawn.source = source;
			spawn.loadDefinition(1478477922);
		}
		spawnList.add(spawn);
		if (spawn.ids != null) {
			spawn.delay = ((spawn.minDelay * 983197705) + ((int) (Math.random() * ((spawn.maxDelay * -2112126659) - (-1097394388 * spawn.minDelay))))) * 690388241;
		}
	}

	/**
	 * Takes the same steps as addSpawn, with different constants on each stored value.
	 */
	static void addSpawnCustom(int type, int x, int y, FontCache source, int rotation) {
		SpawnEntity spawn = new SpawnEntity();
		spawn.type = type * 301407986;
		spawn.minX = x * 644877168;
		spawn.minY = -1759027840 * y;
		int sizeX = source.sizeX * 1747763077;
		int sizeY = -260601682 * source.sizeY;
		if (rotation == 1 || rotation == 3) {
			sizeX = source.sizeY * 1384157057;
			sizeY = source.sizeX * 721302265;
		}
		spawn.baseX = 1313562240 * (x + sizeX);
		spawn.baseY = 1111449675 * (sizeY + y);
		spawn.locId = source.ambientSoundId * -551779905;
		spawn.range = -973903232 * source.ambientSoundRange;
		spawn.minDelay = 1346898945 * source.minSoundDelay;
		spawn.maxDelay = 1660225510 * source.maxSoundDelay;
		spawn.ids = source.randomSoundIds;
		if (source.transformIds != null) {
			spawn.source = source;
			spawn.loadDefinition(1601581733);
		}
		spawnList.add(spawn);
		if (spawn.ids != null) {
			spawn.delay = ((spawn.minDelay * 983197705) + ((int) (Math.random() * ((spawn.maxDelay * -2112126659) - (-508900179 * spawn.minDelay))))) * 690388241;
		}
	}

	/**
	 * Re-resolves every transformable emitter so a changed transform state takes effect; emitters
	 * without source keep their values.
	 */
	static void reloadSpawns() {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); null != spawn; spawn = (SpawnEntity) spawnList.next()) {
			if (null != spawn.source) {
				spawn.loadDefinition(1745331938);
			}
		}
	}

	/**
	 * Same sweep as reloadSpawns; the mode passed also exceeds the loadDefinition threshold.
	 */
	static void resetSpawns() {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); null != spawn; spawn = (SpawnEntity) spawnList.next()) {
			if (null != spawn.source) {
				spawn.loadDefinition(1578221985);
			}
		}
	}

	static void refreshSpawns() {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); null != spawn; spawn = (SpawnEntity) spawnList.next()) {
			if (null != spawn.source) {
				spawn.loadDefinition(1377196914);
			}
		}
	}

	/**
	 * Each stream is removed from the mixer before the list is cleared, because a stream still in
	 * the mixer after its emitter is gone would go on playing with nothing left to stop it.
	 */
	static void releaseAllPending() {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); null != spawn; spawn = (SpawnEntity) spawnList.next()) {
			if (spawn.modelSprite != null) {
				DefinitionTables.mixer.removeStream(spawn.modelSprite);
				spawn.modelSprite = null;
			}
			if (null != spawn.soundSprite) {
				DefinitionTables.mixer.removeStream(spawn.soundSprite);
				spawn.soundSprite = null;
			}
		}
		spawnList.clear();
	}

	/**
	 * Same teardown as releaseAllPending.
	 */
	static void releaseAll() {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); null != spawn; spawn = (SpawnEntity) spawnList.next()) {
			if (spawn.modelSprite != null) {
				DefinitionTables.mixer.removeStream(spawn.modelSprite);
				spawn.modelSprite = null;
			}
			if (null != spawn.soundSprite) {
				DefinitionTables.mixer.removeStream(spawn.soundSprite);
				spawn.soundSprite = null;
			}
		}
		spawnList.clear();
	}

	/**
	 * Same teardown as releaseAllPending.
	 */
	static void releaseAllCached() {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); null != spawn; spawn = (SpawnEntity) spawnList.next()) {
			if (spawn.modelSprite != null) {
				DefinitionTables.mixer.removeStream(spawn.modelSprite);
				spawn.modelSprite = null;
			}
			if (null != spawn.soundSprite) {
				DefinitionTables.mixer.removeStream(spawn.soundSprite);
				spawn.soundSprite = null;
			}
		}
		spawnList.clear();
	}

	/**
	 * Called with the listener position, the emitter type to serve and the time elapsed since the
	 * last call, which is subtracted from each countdown.
	 */
	static void updateSpawnAudio(int type, int x, int y, int step) {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); spawn != null; spawn = (SpawnEntity) spawnList.next()) {
			// Emitters with neither a looping id nor random ids have nothing to play and are left
			// untouched.
			if (-1 != -2120283541 * spawn.locId || spawn.ids != null) {
				// Manhattan distance from the listener to the rectangle, counted per axis only
				// when the listener lies outside that axis's bounds.
				int distance = 0;
				if (x > spawn.baseX * 1803785365) {
					distance += x - spawn.baseX * 1803785365;
				} else if (x < spawn.minX * 197103355) {
					distance += spawn.minX * 197103355 - x;
				}
				if (y > spawn.baseY * 1697474585) {
					distance += y - spawn.baseY * 1697474585;
				} else if (y < 1074447987 * spawn.minY) {
					distance += 1074447987 * spawn.minY - y;
				}
				// Inside range plus the 64-unit margin, with effects volume on and a matching
				// type, the sounds play; otherwise both streams are stopped below.
				if (distance - 64 <= spawn.range * -1934421145 && client.effectVolume * -164160813 != 0 && spawn.type * -798373671 == type) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}
					// Linear fade over the range: with effects volume 128, range 1024 and a raw
					// distance of 576, distance becomes 512 and volume is 128 * 512 / 1024 = 64;
					// anyone within 64 units of the rectangle gets the full volume.
					int volume = (client.effectVolume * -164160813 * ((-1934421145 * spawn.range) - distance)) / (-1934421145 * spawn.range);
					// The looping stream is created once and afterwards only has its volume
					// changed; if the sound is not loadable yet, the attempt is made again on the
					// next call.
					if (spawn.modelSprite == null) {
						if (-2120283541 * spawn.locId >= 0) {
							SoundEffect sound = SoundEffect.load(EffectRefs.soundEffectArchive, -2120283541 * spawn.locId, 0);
							if (null != sound) {
								ModelEffect sample = ModelEffect.create(sound.toSound().resample(SoundSystem.resampler), 100, volume);
								sample.setLoopCount(-1);
								DefinitionTables.mixer.addStream(sample);
								spawn.modelSprite = sample;
							}
						}
					} else {
						spawn.modelSprite.setVolume(volume);
					}
					if (null == spawn.soundSprite) {
						// The countdown only runs while no one-shot is playing, because this
						// branch is reached only with soundSprite null.
						if (spawn.ids != null && (spawn.delay -= step * 690388241) * -1615064079 <= 0) {
							// Picks one of the random ids uniformly; Math.random stays below 1, so
							// the index stays within the array.
							int index = (int) (Math.random() * spawn.ids.length);
							SoundEffect sound = SoundEffect.load(EffectRefs.soundEffectArchive, spawn.ids[index], 0);
							// If loading fails, delay stays at or below zero, so the next call
							// tries again at once.
							if (sound != null) {
								ModelEffect sample = ModelEffect.create(sound.toSound().resample(SoundSystem.resampler), 100, volume);
								sample.setLoopCount(0);
								DefinitionTables.mixer.addStream(sample);
								spawn.soundSprite = sample;
								spawn.delay = ((983197705 * spawn.minDelay) + ((int) (Math.random() * ((-2112126659 * spawn.maxDelay) - (983197705 * spawn.minDelay))))) * 690388241;
							}
						}
					} else {
						spawn.soundSprite.setVolume(volume);
						// Once the one-shot has finished, the slot is freed so the countdown
						// resumes on the next call.
						if (!spawn.soundSprite.isActive()) {
							spawn.soundSprite = null;
						}
					}
				} else {
					// Out of range or muted: both streams are dropped, so coming back in range
					// restarts the loop from scratch.
					if (null != spawn.modelSprite) {
						DefinitionTables.mixer.removeStream(spawn.modelSprite);
						spawn.modelSprite = null;
					}
					if (null != spawn.soundSprite) {
						DefinitionTables.mixer.removeStream(spawn.soundSprite);
						spawn.soundSprite = null;
					}
				}
			}
		}
	}

	/**
	 * Takes the same steps as updateSpawnAudio, with different constants in the distance, range,
	 * volume and delay arithmetic.
	 */
	static void updateSpawnAudioScaled(int type, int x, int y, int step) {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); spawn != null; spawn = (SpawnEntity) spawnList.next()) {
			if (-1 != -2120283541 * spawn.locId || spawn.ids != null) {
				int distance = 0;
				if (x > spawn.baseX * 1803785365) {
					distance += x - spawn.baseX * -2130896032;
				} else if (x < spawn.minX * 201352292) {
					distance += spawn.minX * -1032598849 - x;
				}
				if (y > spawn.baseY * 2049483340) {
					distance += y - spawn.baseY * -445857685;
				} else if (y < 1074447987 * spawn.minY) {
					distance += 512883029 * spawn.minY - y;
				}
				if (distance - 285488478 <= spawn.range * -1805649667 && client.effectVolume * -164160813 != 0 && spawn.type * -798373671 == type) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}
					int volume = (client.effectVolume * -164160813 * ((1193172534 * spawn.range) - distance)) / (551087637 * spawn.range);
					if (spawn.modelSprite == null) {
						if (-2120283541 * spawn.locId >= 0) {
							SoundEffect sound = SoundEffect.load(EffectRefs.soundEffectArchive, -631905713 * spawn.locId, 0);
							if (null != sound) {
								ModelEffect sample = ModelEffect.create(sound.toSound().resample(SoundSystem.resampler), 2048068597, volume);
								sample.setLoopCount(-1);
								DefinitionTables.mixer.addStream(sample);
								spawn.modelSprite = sample;
							}
						}
					} else {
						spawn.modelSprite.setVolume(volume);
					}
					if (null == spawn.soundSprite) {
						if (spawn.ids != null && (spawn.delay -= step * -337634249) * -1615064079 <= 0) {
							int index = (int) (Math.random() * spawn.ids.length);
							SoundEffect sound = SoundEffect.load(EffectRefs.soundEffectArchive, spawn.ids[index], 0);
							if (sound != null) {
								ModelEffect sample = ModelEffect.create(sound.toSound().resample(SoundSystem.resampler), 100, volume);
								sample.setLoopCount(0);
								DefinitionTables.mixer.addStream(sample);
								spawn.soundSprite = sample;
								spawn.delay = ((-627012994 * spawn.minDelay) + ((int) (Math.random() * ((1519275367 * spawn.maxDelay) - (-1467006758 * spawn.minDelay))))) * -1034155258;
							}
						}
					} else {
						spawn.soundSprite.setVolume(volume);
						if (!spawn.soundSprite.isActive()) {
							spawn.soundSprite = null;
						}
					}
				} else {
					if (null != spawn.modelSprite) {
						DefinitionTables.mixer.removeStream(spawn.modelSprite);
						spawn.modelSprite = null;
					}
					if (null != spawn.soundSprite) {
						DefinitionTables.mixer.removeStream(spawn.soundSprite);
						spawn.soundSprite = null;
					}
				}
			}
		}
	}

	/**
	 * Takes the same steps as updateSpawnAudio, with the same constants.
	 */
	static void updateSpawnAudioOffset(int type, int x, int y, int step) {
		for (SpawnEntity spawn = (SpawnEntity) spawnList.first(); spawn != null; spawn = (SpawnEntity) spawnList.next()) {
			if (-1 != -2120283541 * spawn.locId || spawn.ids != null) {
				int distance = 0;
				if (x > spawn.baseX * 1803785365) {
					distance += x - spawn.baseX * 1803785365;
				} else if (x < spawn.minX * 197103355) {
					distance += spawn.minX * 197103355 - x;
				}
				if (y > spawn.baseY * 1697474585) {
					distance += y - spawn.baseY * 1697474585;
				} else if (y < 1074447987 * spawn.minY) {
					distance += 1074447987 * spawn.minY - y;
				}
				if (distance - 64 <= spawn.range * -1934421145 && client.effectVolume * -164160813 != 0 && spawn.type * -798373671 == type) {
					distance -= 64;
					if (distance < 0) {
						distance = 0;
					}
					int volume = (client.effectVolume * -164160813 * ((-1934421145 * spawn.range) - distance)) / (-1934421145 * spawn.range);
					if (spawn.modelSprite == null) {
						if (-2120283541 * spawn.locId >= 0) {
							SoundEffect sound = SoundEffect.load(EffectRefs.soundEffectArchive, -2120283541 * spawn.locId, 0);
							if (null != sound) {
								ModelEffect sample = ModelEffect.create(sound.toSound().resample(SoundSystem.resampler), 100, volume);
								sample.setLoopCount(-1);
								DefinitionTables.mixer.addStream(sample);
								spawn.modelSprite = sample;
							}
						}
					} else {
						spawn.modelSprite.setVolume(volume);
					}
					if (null == spawn.soundSprite) {
						if (spawn.ids != null && (spawn.delay -= step * 690388241) * -1615064079 <= 0) {
							int index = (int) (Math.random() * spawn.ids.length);
							SoundEffect sound = SoundEffect.load(EffectRefs.soundEffectArchive, spawn.ids[index], 0);
							if (sound != null) {
								ModelEffect sample = ModelEffect.create(sound.toSound().resample(SoundSystem.resampler), 100, volume);
								sample.setLoopCount(0);
								DefinitionTables.mixer.addStream(sample);
								spawn.soundSprite = sample;
								spawn.delay = ((983197705 * spawn.minDelay) + ((int) (Math.random() * ((-2112126659 * spawn.maxDelay) - (983197705 * spawn.minDelay))))) * 690388241;
							}
						}
					} else {
						spawn.soundSprite.setVolume(volume);
						if (!spawn.soundSprite.isActive()) {
							spawn.soundSprite = null;
						}
					}
				} else {
					if (null != spawn.modelSprite) {
						DefinitionTables.mixer.removeStream(spawn.modelSprite);
						spawn.modelSprite = null;
					}
					if (null != spawn.soundSprite) {
						DefinitionTables.mixer.removeStream(spawn.soundSprite);
						spawn.soundSprite = null;
					}
				}
			}
		}
	}

	/**
	 * Re-reads the sound fields from the transformed form of source; every caller in this class
	 * passes a mode above the threshold checked here.
	 */
	void loadDefinition(int mode) {
		try {
			// Kept so that a change of looping sound can be spotted after the fields are
			// overwritten.
			int previousLocId = -2120283541 * locId;
			FontCache definition = source.getTransformed((byte) 46);
			if (null != definition) {
				if (mode <= 514284795) {
					return;
				}
				locId = definition.ambientSoundId * -551779905;
				this.range = -973903232 * definition.ambientSoundRange;
				minDelay = 1346898945 * definition.minSoundDelay;
				maxDelay = -450728755 * definition.maxSoundDelay;
				this.ids = definition.randomSoundIds;
			} else {
				locId = -480137795;
				this.range = 0;
				minDelay = 0;
				maxDelay = 0;
				this.ids = null;
			}
			// When the looping id changes, the old looping stream is dropped so the next update
			// loads the new sound; a playing one-shot is left to finish.
			if (previousLocId != locId * -2120283541) {
				if (mode <= 514284795) {
					throw new IllegalStateException();
				}
				if (null != modelSprite) {
					DefinitionTables.mixer.removeStream(modelSprite);
					modelSprite = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("d.z(").append(')').toString());
		}
	}

	/**
	 * Instances are made only by the add methods shown here.
	 */
	SpawnEntity() {
	}

	/**
	 * Encodes one byte per char, so the result is as long as text; an empty text yields an empty
	 * array.
	 */
	public static byte[] encodeCp1252(CharSequence text, byte check) {
		try {
			int length = text.length();
			byte[] encoded = new byte[length];
			for (int index = 0; index < length; index++) {
				// Any check other than 1 throws on the first character, but only when text is not
				// empty.
				if (check != 1) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				// ASCII except NUL, and Latin-1 from 160 to 255, map straight to their own byte
				// value.
				if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
					encoded[index] = (byte) c;
					continue;
				}
				// Windows-1252 specials get their byte value; NUL and anything else unmappable becomes '?'
				switch (c) {
				case '\u20ac':
					encoded[index] = -128;
					break;
				case '\u201a':
					encoded[index] = -126;
					break;
				case '\u0192':
					encoded[index] = -125;
					break;
				case '\u201e':
					encoded[index] = -124;
					break;
				case '\u2026':
					encoded[index] = -123;
					break;
				case '\u2020':
					encoded[index] = -122;
					break;
				case '\u2021':
					encoded[index] = -121;
					break;
				case '\u02c6':
					encoded[index] = -120;
					break;
				case '\u2030':
					encoded[index] = -119;
					break;
				case '\u0160':
					encoded[index] = -118;
					break;
				case '\u2039':
					encoded[index] = -117;
					break;
				case '\u0152':
					encoded[index] = -116;
					break;
				case '\u017d':
					encoded[index] = -114;
					break;
				case '\u2018':
					encoded[index] = -111;
					break;
				case '\u2019':
					encoded[index] = -110;
					break;
				case '\u201c':
					encoded[index] = -109;
					break;
				case '\u201d':
					encoded[index] = -108;
					break;
				case '\u2022':
					encoded[index] = -107;
					break;
				case '\u2013':
					encoded[index] = -106;
					break;
				case '\u2014':
					encoded[index] = -105;
					break;
				case '\u02dc':
					encoded[index] = -104;
					break;
				case '\u2122':
					encoded[index] = -103;
					break;
				case '\u0161':
					encoded[index] = -102;
					break;
				case '\u203a':
					encoded[index] = -101;
					break;
				case '\u0153':
					encoded[index] = -100;
					break;
				case '\u017e':
					encoded[index] = -98;
					break;
				case '\u0178':
					encoded[index] = -97;
					break;
				default:
					encoded[index] = 63;
					break;
				}
			}
			return encoded;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("d.z(").append(')').toString());
		}
	}
}
