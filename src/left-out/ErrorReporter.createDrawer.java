// Out of the build: version B rendering of createDrawer (frame buffer: DrawerPrimary, DrawerFallback on failure), from ErrorReporter; the built frame buffer is Widget.create (Part 4); nothing calls this one.
	/**
	 * Any Throwable while building or initialising DrawerPrimary falls back to DrawerFallback,
	 * which gets a different byte argument; a failure in the fallback is not caught here.
	 */
	public static Drawer createDrawer(int width, int height, Component component, int i) {
		try {
			Drawer drawer;
		try {
				drawer = new DrawerPrimary();
				drawer.initialize(width, height, component, (byte) 33);
			return drawer;
		} catch (Throwable throwable) {
				drawer = new DrawerFallback();
				drawer.initialize(width, height, component, (byte) 11);
			return drawer;
		}
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.ah(" + ')');
		}
	}
