/**
 * Version E's name for the NPC definition. The definition is ObjectDef (a subclass of this one);
 * these are the E field names, stored by ObjectDef.fillVersionNames with E's multipliers. Its
 * statics are E's lookups of the animation sequence (MapObjectDef) and E's two archives.
 */
public abstract class CacheStore extends NpcType {
	/** The two archives set by LoginScreen.setStreams. */
	static ArchiveStore primaryArchive;
	static ArchiveStore secondaryArchive;

	/** Variant ids, or null. */
	public int[] transformIds;
	/** Size in tiles (width read * 1766868395, size * 1419574127). */
	public int width;
	public int size;
	/** Animations: stand, walk, walk back, walk left, walk right, turn left, turn right. */
	public int standAnim;
	public int walkAnim;
	public int runAnim;
	public int turnAnim;
	public int animId;
	public int nextAnim;
	public int altAnim;
	/** Degrees per tick it turns (read * 1307141649). */
	public int turnSpeed;
	/** Drawn over other actors. */
	public boolean priority;

	/** The cached sequence of this id; same as MapObjectDef.getById. */
	static CachedModel loadStore(int id, int guard) {
		return MapObjectDef.getById(id);
	}

	static CachedModel load(int id, int guard) {
		return MapObjectDef.getById(id);
	}

	/** The variant for the current varbit or varp; same as ObjectDef.getMultiDef. */
	public CacheStore transform(byte guard) {
		return ((ObjectDef) this).getMultiDef(0);
	}

	/** False when its variant for the current state is hidden; same as ObjectDef.isMultiLocReady. */
	public boolean isVisible(int guard) {
		return ((ObjectDef) this).isMultiLocReady();
	}
}
