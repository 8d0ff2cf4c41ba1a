// Out of the build: version E copy of the pending-spawn reset after a region change, from SpriteStore; nothing calls it. The built copy is the loop over client.pendingSpawns in the region load.
	/**
	 * Queued requests whose target is -1 are reset to state 0 and enqueued again. All others are
	 * unlinked from the queue.
	 */
	static final void clearLinkedRequests(int guard) {
		try {
			for (RequestNode node = (RequestNode) client.requestQueue.first(); node != null; node = (RequestNode) client.requestQueue.next()) {
				if (guard != 782470128) {
					throw new IllegalStateException();
				}
				if (node.targetId * -6216605 == -1) {
					if (guard != 782470128) {
						break;
					}
					node.state = 0;
					DataUtil.enqueue(node, 2038025476);
				}
				else node.unlink();
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "ej.ah(" + ')');
		}
	}
