public class StateManager extends LinkableBase {

    public static int pendingCount;
    public static final int CODE_27 = 27;
    public static final int WIDTH_HINT = 179;
    public static final int HEIGHT_HINT = 156;
    static String[] labels;
    public static final int CODE_82 = 82;
    boolean resetRequested;
    static int[] stateTable;
    int entryIndex;
    int stepCounter;

    
    /**
     * Does nothing when the state is unchanged. Every comparison with client.gameState below
     * sees the previous state, because the new one is stored only at the end.
     */
    static void setGameState(int newGameState, int guard) {
        // Version E copy of the game-state switch; the built copy is DefinitionLoader.setGameState
        // (this body is kept in src/left-out/StateManager.setGameState.java).
        DefinitionLoader.setGameState(newGameState, -573698173);
    }

    
    // updateMovement is kept in src/left-out/StateManager.updateMovement.java.

    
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

    StateManager() {
        super();
        try {
            this.resetRequested = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.<init>(" + ')');
        }
    }

    
    // applyConfig: the body of this copy is kept in src/left-out/StateManager.applyConfig.java.
    static final void applyConfig(int varpId, byte guard) {
        ClientController.applySetting(varpId, (byte) 0);
    }

    // The name the version E login screen uses for the game-state switch.
    static void setState(int newGameState, int guard) {
        DefinitionLoader.setGameState(newGameState, -573698173);
    }
}
