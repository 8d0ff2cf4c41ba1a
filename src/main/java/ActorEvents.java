/**
 * The networked archive under the name the version-A files use for it (see ChunkStore): built by
 * EntityState.createStreamRequest over an index's disk store and the master-index store.
 */
public class ActorEvents extends ChunkStore {

	public ActorEvents(BlockStore store, BlockStore indexStore, int index, boolean discardOnRead, boolean preserveRaw,
			boolean retry) {
		super(store, indexStore, index, discardOnRead, preserveRaw, retry);
	}
}
