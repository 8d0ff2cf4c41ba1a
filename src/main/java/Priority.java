/**
 * Four fixed Priority instances pair a rank with a weight, both stored multiplied by constants.
 * The Measurable getters derive their values from weight alone through further multipliers.
 * resetClientState tears down client state: the sound cache, caches, the scene, collision maps and
 * ambient sounds, then sets game state 10.
 */
public class Priority implements Measurable {
	public static final int MAX_WEIGHT = 200;
	public static final Priority HIGH;
	public static final Priority LOW;
	public static final Priority NORMAL = new Priority(2, 0);
	public final int rank;
	final int weight;
	static final int BASE_OFFSET = 3;
	static final int SALT = 71;
	public static final Priority MEDIUM;

	static {
		LOW = new Priority(0, 1);
		MEDIUM = new Priority(1, 2);
		HIGH = new Priority(3, 3);
	}

	@Override
	public int getIndex() {
		return weight * 621111953;
	}

	/**
	 * encodeValue, getHeight and getWidth use the same multiplier, so all three return one value;
	 * getIndex and getCount use others.
	 */
	@Override
	public int encodeValue(byte tag) {
		try {
			return weight * -2067691303;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ez.j(").append(')').toString());
		}
	}

	@Override
	public int getHeight() {
		return weight * -2067691303;
	}

	@Override
	public int getCount() {
		return weight * 1447560655;
	}

	/**
	 * Both fields store the products with constants, not the raw arguments.
	 */
	Priority(int rank, int weight) {
		try {
			this.rank = -1118803161 * rank;
			this.weight = 1959950185 * weight;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ez.<init>(").append(')').toString());
		}
	}

	@Override
	public int getWidth() {
		return weight * -2067691303;
	}

	static final void resetClientState(int guard) {
		try {
			// A guard mismatch here returns before any reset step runs.
			if (null != AmbientSoundSpawner.cache) {
				if (guard != 848610707) {
					return;
				}
				AmbientSoundSpawner.cache.close(-1838887415);
				AmbientSoundSpawner.cache = null;
			}

			GzipDecompressor.resetAllCaches(-2078938031);
			client.scene.clear();

			// Assumes client.collisionMaps holds at least four entries.
			for (int i = 0; i < 4; ++i) {
				client.collisionMaps[i].reset((byte) 72);
			}

			// gc runs after the scene, caches and collision maps are reset, so objects they
			// released can be collected.
			System.gc();
			StreamLoader.setRequestSecond(null, -1, -1, 0, false);
			client.musicTrackId = 2006166825;
			client.sessionActive = false;

			// Each spawner's loop and random sounds are removed from the mixer and nulled before
			// the list is cleared, so sounds are detached before their spawners leave the list.
			for (AmbientSoundSpawner sound = (AmbientSoundSpawner) AmbientSoundSpawner.instances
					.head(); null != sound; sound = (AmbientSoundSpawner) AmbientSoundSpawner.instances.next()) {
				if (guard != 848610707) {
					throw new IllegalStateException();
				}

				if (null != sound.loopSound) {
					DefinitionTables.mixer.remove(sound.loopSound);
					sound.loopSound = null;
				}

				if (null != sound.randomSound) {
					if (guard != 848610707) {
						throw new IllegalStateException();
					}

					DefinitionTables.mixer.remove(sound.randomSound);
					sound.randomSound = null;
				}
			}

			AmbientSoundSpawner.instances.clear();
			DefinitionLoader.setGameState(10, -573698173);
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ez.r(").append(')').toString());
		}
	}

}
