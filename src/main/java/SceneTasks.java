/*
 * Holds shared scene constants and static state, and loads configuration definitions by id through
 * a cache. A cached definition is returned at once; otherwise the archive file is read, decoded
 * into a new definition and stored before it is returned.
 */
import java.math.BigInteger;

public class SceneTasks {
	static final BigInteger rsaPublicExponent = new BigInteger(
			"10001", 16);
	static final BigInteger rsaModulus = new BigInteger(
			"872648edb3de8e5ee6df456f3316d08e971f741aedafa60901dbda02c11ebc222664167bec6d08b19cbbffdd4022fa0ae6765566775295fe0fad76c7de14e6a2ae8659318eb77663b733e6c3d690b7f1730f76431b3242ef2e04333faf67f82d4a3f1a43058b66f34c07ca1de6c84e2802a61aed5e2321e74a8f4eaa060dfc61",
			16);
	public static final int viewDistance = 175;
	static final int maxPathSteps = 45;
	static final int minimumRange = 3;
	static int updateCount;
	public static final int lowBitsMask = 31;
	public static final int percentBase = 100;
	static int[] offsets;
	static StringHolder stateHolder;
	static EntityCache entityCache;
	static int currentPlane;

	SceneTasks() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.<init>(" + ')');
		}
	}

	/**
	 * Callers must pass a positive guard, because a non-positive one throws IllegalStateException
	 * on a cache hit or whenever file data exists.
	 */
	public static ConfigDefinition getConfigDefinition(int id, byte guard) {
		try {
			ConfigDefinition cached = (ConfigDefinition) ConfigDefinition.cache.get(id);
			if(cached != null) {
				if (guard <= 0)
					throw new IllegalStateException();
				return cached;
			}
			byte[] data = ConfigDefinition.archive.getFile(3, id, (short) 9311);
			ConfigDefinition definition = new ConfigDefinition();
			if(null != data) {
				if (guard <= 0)
					throw new IllegalStateException();
				definition.decode(new Buffer(data), -108362101);
			}
			// A definition is cached even when no file data was found, so later lookups for that
			// id return the same undecoded default without reading the archive again.
			ConfigDefinition.cache.put(definition, id);
			return definition;
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.x(" + ')');
		}
	}

}
