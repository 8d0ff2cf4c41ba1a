/** Closing an open sub-interface under another name (KeyedIntCache.cleanupSession). */
public class EntityManager {
	static void removeEntity(SceneHelper entity, boolean removeCached, short mode) {
		KeyedIntCache.cleanupSession(entity, removeCached, (byte) 0);
	}
}
