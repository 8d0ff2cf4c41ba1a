// Out of the build: an unused version A field of MapLoader whose type (EventHandler) no file holds (missing.md: drop it).
	static EventHandler handler;
