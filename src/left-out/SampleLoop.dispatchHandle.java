// Out of the build: uncalled version A copy of the actor-to-screen projection (actor position and a height); the built one is ChatUtil.flushStream (RateEstimator.setCameraOffset).
    static final void dispatchHandle(Actor actor, int value, int guard) {
    	try {
    		BitUtil.writeCoords(actor.positionX * 2098213139, 949760027 * actor.positionY, value,
    				(byte) 127);
    	} catch (RuntimeException runtimeexception) {
    		throw SpriteLoader.wrapError(runtimeexception, "y.ad(" + ')');
    	}
    }
