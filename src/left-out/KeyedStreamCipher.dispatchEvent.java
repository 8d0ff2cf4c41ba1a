// Out of the build: uncalled version B copy of the actor-to-screen projection on the B actor (WalkPath, out); the built one is ChatUtil.flushStream (RateEstimator.setCameraOffset).
    /**
     * Passes the walker's scaled target coordinates and level on to the camera. A null walker
     * comes out as a wrapped NullPointerException.
     */
    static final void dispatchEvent(WalkPath walker, int level, int extra) {
        try {
            RateEstimator.setCameraOffset(walker.targetX * -207467453, walker.targetY * 708620417, level, (byte) -13);
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.ag(" + ')');
        }
    }
