// Out of the build: version E body of the next-chat-message lookup (on the E chat registry CacheRegistry, out of the build), from StateManager; the method now reads the built chat store (ClientStateManager).
    /**
     * Returns -1 when the id is not cached, or when its entry is followed by the list's sentinel
     * node. Otherwise it returns the id of the next entry.
     */
    static int lookupIndex(int id, byte guard) {
        try {
            CacheEntry entry = (CacheEntry) CacheRegistry.cache.get(id);
        if(null == entry) {
            if(guard >= 2) throw new IllegalStateException();

            return -1;
        } else {
            return CacheRegistry.NULL_SENTINEL.node == entry.next?-1:-1974498873 * ((CacheEntry)entry.next).id;
        }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.d(" + ')');
        }
    }
