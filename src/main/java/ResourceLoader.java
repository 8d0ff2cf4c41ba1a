/**
 * Groups static helpers that cannot be instantiated: two identical name comparisons and initAll,
 * which empties the client's definition and model caches and resets its archive references.
 * matchKeys and matchKeysAlt decide equality from two name forms, and initAll calls clear or reset
 * on each shared cache in a fixed sequence.
 */
public final class ResourceLoader {

	static PaletteSprite mapCache;

	static final int TILE_SCALE = 8;

	static final String NAME_SEPARATOR = "#";

	// Names starting with the separator are compared directly, others by their second value.
	public static final boolean matchKeys(String a, String b, String c, String d) {
		// A null first or third name means no match. With a = "x", c = "y", b = d = "1" the result
		// is true; with a = c = "#1" it is true whatever b and d are.
		if (a != null && null != c) {
			if (!a.startsWith(NAME_SEPARATOR) && !c.startsWith(NAME_SEPARATOR)) {
				return b.equals(d);
			}
			return a.equals(c);
		} else {
			return false;
		}
	}

	/**
	 * Same comparison as matchKeys, step for step.
	 */
	public static final boolean matchKeysAlt(String a, String b, String c, String d) {
		if (a != null && null != c) {
			if (!a.startsWith(NAME_SEPARATOR) && !c.startsWith(NAME_SEPARATOR)) {
				return b.equals(d);
			}
			return a.equals(c);
		} else {
			return false;
		}
	}

	/**
	 * The int argument is not used. Every call is wrapped, so a RuntimeException from any clear or
	 * reset stops the remaining ones and is rethrown through ErrorReporter.
	 */
	static final void initAll(int a) {
		try {
			// Definition and model caches are emptied first, then the archive references are
			// reset.
			TimedDefinition.clearCache((byte) -83);
			SoundSynthesizer.shutdown(1397496226);
			Decompressor.cache.clear();
			CacheCleaner.clearPrimary((byte) 1);
			LocDefinition.definitionCache.clear();
			LocDefinition.modelCache.clear();
			ItemDefinition.cache.clear();
			ItemDefinition.modelCache.clear();
			ItemDefinition.spriteCache.clear();
			LocDefinition4.instanceCache.clear();
			LocDefinition4.modelCache.clear();
			ObjectDefinition2.objectCache.clear();
			ObjectDefinition2.modelCache.clear();
			CacheHolder.clearAll((byte) -21);
			ObjectDef.definitionCache.clear();
			PlayerAppearance.modelCache.clear();
			CacheCleaner.clearSecondary((byte) -7);
			AudioMixer2.paletteSource.reset((byte) 108);
			ObjectDefinition5.cache.clear();
			SkeletonRefs.skeletonArchive.reset(-1550424113);
			ArchiveRefs.skinArchive.reset(-1069680363);
			RegionLoader.sceneGraph.reset(-449601394);
			EffectRefs.soundEffectArchive.reset(678521031);
			client.mapArchive.reset(-2896144);
			MapUtils.cachedEvents.reset(-1577004964);
			IndexedArchive.modelArchive.reset(1684230030);
			SpriteRefs.spriteArchive.reset(-1721094906);
			StateRefs.textureArchive.reset(-1559159600);
			BinaryRefs.binaryArchive.reset(948451091);
			JingleRefs.jingleArchive.reset(-2109489480);
			ScriptRefs.scriptArchive.reset(-1872306636);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dy.z(").append(')').toString());
		}
	}

	/**
	 * Throws unconditionally; the class is only used through its static members.
	 */
	ResourceLoader() throws Throwable {
		throw new Error();
	}
}
