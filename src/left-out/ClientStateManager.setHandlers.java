// Out of the build: uncalled version D setter of two archives into ModelBuilder/GameEngine statics; nothing built reads GameEngine.handler.
	public static void setHandlers(ArchiveStore loaders, ArchiveStore handler, int unused) {
		try {
			ModelBuilder.loaders = loaders;
			GameEngine.handler = handler;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "n.l(" + ')');
		}
	}
