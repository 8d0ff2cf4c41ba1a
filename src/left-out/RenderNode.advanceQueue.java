// Out of the build: version B rendering of the key-queue pop advanceQueue, from RenderNode; the built key queue is Widget.pollKeyQueue (Part 4); nothing calls this one.
	public static final boolean advanceQueue(byte b) {
		try {
			// The empty test, the read and the head update all happen under the same lock, so one
			// entry is never popped twice.
			synchronized (ConfigFlags.queueLock) {
				// Equal head and tail means the queue is empty and nothing is popped.
				if (ConfigFlags.queueTail * -546839709 == 744832823 * ConfigFlags.queueHead) return false;
				FileCache.counter = -1852870629 * ConfigFlags.queuedCodes[(744832823 * ConfigFlags.queueHead)];
				Bzip2Decompressor.DEFAULT_CHAR = ConfigFlags.queuedChars[(744832823 * ConfigFlags.queueHead)];
				// the queue is a ring of 128 entries
				ConfigFlags.queueHead = (-799889785 * (744832823 * ConfigFlags.queueHead + 1 & 127));
				return true;
			}
		} catch (RuntimeException e) {
			throw Projectile.wrapException(e, "g.i(" + ')');
		}
	}
