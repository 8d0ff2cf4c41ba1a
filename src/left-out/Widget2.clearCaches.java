// Out of the build: version C clear of four definition caches (Caches.first to fourth), from Widget2; nothing calls it. The built cache reset is ResourceLoader.initAll.
	public static void clearCaches(int guard) {
		try {
			Caches.first.clear();
			Caches.second.clear();
			Caches.third.clear();
			Caches.fourth.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("h.y(").append(')').toString());
		}
	}
