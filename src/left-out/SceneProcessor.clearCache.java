// Out of the build: version E static clearCache (empties SharedResources.instance, a cache no built file fills), from SceneProcessor; nothing calls it.
    public static void clearCache(byte guard) {
	try {
	    // This empties the shared cache held by SharedResources.instance.
	    SharedResources.instance.clear();
	} catch (RuntimeException ex) {
	    throw ErrorWrapper.wrap(ex, "cj.q(" + ')');
	}
    }
