// Out of the build: a copy of the platform/view factory (ClientView, kept out by P4), from PlatformMode; nothing calls it.
    /**
     * Returns null when DefaultClientView cannot be built for any reason, Errors included. Callers
     * must handle null.
     */
    public static ClientView createPlatform(int i) {
        try {
            ClientView clientview;
            try {
                clientview = new DefaultClientView();
            } catch (Throwable throwable) {
                return null;
            }
            return clientview;
        } catch (RuntimeException runtimeexception) {
            throw ObjectDefinition4.wrapError(runtimeexception, "dr.g(" + ')');
        }
    }
