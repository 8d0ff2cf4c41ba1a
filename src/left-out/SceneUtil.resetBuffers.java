// Out of the build: a reset of ActiveState.current and two 32-long buffers, from SceneUtil; nothing calls it, and its holders (ActiveState, BufferStore, SequenceHolder) have no other user.
	/**
	 * A guard of 78564187 or less returns after resetting only the current state. The arrays and
	 * sequence stay untouched. The sequence is cleared only after both arrays are zeroed.
	 */
	protected static final void resetBuffers(int guard) {
		try {
			ActiveState.current.reset(275302721);
			for (int l = 0; l < 32; l++) {
				if (guard <= 78564187)
					return;
				BufferStore.firstBuffer[l] = 0L;
			}
			for (int l = 0; l < 32; l++) {
				if (guard <= 78564187)
					return;
				BufferStore.secondBuffer[l] = 0L;
			}
			SequenceHolder.sequence = 0;
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("q.oa(").append(')').toString());
		}
	}
