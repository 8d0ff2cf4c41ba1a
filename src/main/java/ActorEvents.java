/**
 * The networked archive under the name the version-A files use for it (see ChunkStore): built by
 * EntityState.createStreamRequest over an index's disk store and the master-index store.
 */
public class ActorEvents extends ChunkStore {

	public ActorEvents(BlockStore store, BlockStore indexStore, int index, boolean discardOnRead, boolean preserveRaw,
			boolean retry) {
		super(store, indexStore, index, discardOnRead, preserveRaw, retry);
	}

	/** Marks the component for redraw (see ClientHandler.flagPlayerUpdate). */
	static void invalidate(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/** Same as invalidate: the component changed (an animation frame or a scroll moved). */
	static void refresh(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/** Same as invalidate, for a component whose sub-interface was loaded. */
	static void processDefinition(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/** Same as invalidate, for the component whose sub-interface was closed. */
	static void dispatchClose(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}

	/**
	 * The input walk calls this for the game-view component (content 1337) on every tick: the 3D
	 * view changes each frame, so its component is marked for redraw like invalidate does.
	 */
	static void updateViewport(ObjectDefinition3 component, int guard) {
		ClientHandler.flagPlayerUpdate(component, (byte) 0);
	}
}
