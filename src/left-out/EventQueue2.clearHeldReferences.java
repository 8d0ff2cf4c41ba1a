// Out of the build: uncalled version B clean-up that nulls three static references (ErrorReporter.heldReference, ReferenceHolder.heldReference, StateHolder.heldState); nothing calls it.
    /**
     * Drops three static references held by other classes. The int argument is not read, and
     * RuntimeExceptions are rethrown wrapped with a tag.
     */
    protected static final void clearHeldReferences(int unused) {
		try {
			ErrorReporter.heldReference = null;
			ReferenceHolder.heldReference = null;
			StateHolder.heldState = null;
			return;
		} catch (RuntimeException e1) {
			throw Projectile.wrapException(e1, new StringBuilder().append("m.oo(").append(')').toString());
		}
	}
