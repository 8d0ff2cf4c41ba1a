/**
 * The game a client build belongs to (six fixed identities, Viewport.getAllModes). The one in use
 * is Timing.worldState; its name builds the preferences file name (path, storageName and cacheName
 * are the spellings the versions read, all the same name; so is name).
 */
public class ObjectPool {
	static final ObjectPool FIRST = new ObjectPool("first");
	static final ObjectPool SECOND = new ObjectPool("second");
	static final ObjectPool THIRD = new ObjectPool("third");
	static final ObjectPool FOURTH = new ObjectPool("fourth");
	static final ObjectPool FIFTH = new ObjectPool("fifth");
	static final ObjectPool SIXTH = new ObjectPool("sixth");

	final String path;
	final String storageName;
	final String cacheName;
	final String name;

	ObjectPool(String name) {
		this.path = name;
		this.storageName = name;
		this.cacheName = name;
		this.name = name;
	}
}
