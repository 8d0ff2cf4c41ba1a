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

    
    // lookupIndex: the version E body is kept in src/left-out/StateManager.lookupIndex.java.
    static int lookupIndex(int id, byte guard) {
        // The id of the message after this one in arrival order, or -1 (unknown id or newest).
        ChatMessage entry = ClientStateManager.getEntry(id);
        if (entry == null || entry.next2 == ClientStateManager.entryIndex.head) {
            return -1;
        }
        return ((ChatMessage) entry.next2).startTime * 203892933;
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
