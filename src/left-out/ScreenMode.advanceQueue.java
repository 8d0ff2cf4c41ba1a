// Out of the build: version E copy of the key-queue pop, from ScreenMode; nothing calls it. The built key queue is KeyMap (filled by KeyHandler.enqueue, emptied by Widget.pollKeyQueue).
    /**
     * Takes one entry off CommandQueue while holding its lock. It returns false when the queue is
     * empty (head equals tail). Otherwise it publishes the entry's id and handler and advances
     * head. The caller gets true exactly when it has a fresh entry to process.
     */
    public static final boolean advanceQueue(byte guard) {
        try {
        synchronized (CommandQueue.lock) {
            // the queue is a ring buffer of 128 entries
            if (CommandQueue.head * 1217599147 == CommandQueue.tail * 2082933741) {
                return false;
            } else {
                InputState.lastKey = -1162595011 * CommandQueue.ids[1217599147 * CommandQueue.head];
                SpriteLoader.current = CommandQueue.handlers[CommandQueue.head * 1217599147];
                // The & 127 wraps head back to the start, so slot 127 advances to 0 rather than
                // 128.
                CommandQueue.head = -1056689149 * (1217599147 * CommandQueue.head + 1 & 127);
                return true;
            }
        }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.x(" + ')');
        }
    }
