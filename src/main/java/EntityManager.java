/** Closing an open sub-interface under another name (SparseIntTable.removeEntity). */
public class EntityManager {
	static void removeEntity(ErrorReporter entity, boolean removeCached, short mode) {
		SparseIntTable.removeEntity(entity, removeCached, mode);
	}
}
