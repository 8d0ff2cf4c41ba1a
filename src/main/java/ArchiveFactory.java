/**
 * Opens the archive of one cache index for the loading stages: the one built in EntityState.createStreamRequest.
 */
public class ArchiveFactory {
	/** Index id over its disk store (when the cache files are open) and the update-server queue; guard must be non-zero. */
	static ActorEvents open(int id, boolean discardOnRead, boolean preserveRaw, boolean retry, byte guard) {
		return EntityState.createStreamRequest(id, discardOnRead, preserveRaw, retry, guard);
	}
}
