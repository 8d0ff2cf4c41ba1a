/**
 * Runs block-store writes and reads on a background worker. The queue methods append entries to
 * requestQueue, and ensureWorkerStarted submits a worker through Tier.defaultSource when none is
 * running. The worker takes the head entry and either stores or loads it. Finished reads go to
 * completedQueue, which the drain methods empty by calling verifyBlock on each entry's owner.
 * requestQueue's monitor guards both queues and their cursor. lock guards pendingCount, the
 * worker's idle countdown, and carries the wait and notify between awaitIdle and the worker.
 */
public class ResourceLoader2 implements Runnable {

    /**
     * The worker reads the head without removing it and unlinks a write only after storing it, so
     * the deliverCachedOrLoad scans still see writes in progress.
     */
    static NodeDeque requestQueue;
    /**
     * Loaded reads waiting for a drain method; accessed only under requestQueue's monitor.
     */
    static NodeDeque completedQueue;
    /**
     * Only ever used multiplied by a fixed factor; zero in that form means no worker is running.
     * Starting a worker and each processed request set one start value, each idle poll subtracts a
     * fixed step, and the worker clears it on exit.
     */
    static int pendingCount;
    static Object lock;
    static String loaderTag;

    static {
        requestQueue = new NodeDeque();
        completedQueue = new NodeDeque();
        pendingCount = 0;
        lock = new Object();
    }

    /**
     * Submits a worker only when the scaled counter is zero, then resets the counter either way,
     * so a running worker gets a fresh idle countdown rather than a second worker being started.
     */
    static void ensureWorkerStarted() {
        synchronized (lock) {
            if (0 == pendingCount * -2087067381) {
                Tier.defaultSource.submit(new ResourceLoader2(), 5, 2099496572);
            }
            pendingCount = 283323912;
        }
    }

    /**
     * Returns at once when no worker is running. Otherwise it sets the counter to the same value
     * the idle step subtracts and waits on lock for the notifyAll the worker issues when it exits.
     */
    public static void awaitIdle() {
        synchronized (lock) {
            if (0 != pendingCount * -2087067381) {
                pendingCount = 1095688867;
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Same request loop as run, but its one catch around the whole loop only reports an exception
     * and leaves pendingCount and waiters untouched.
     */
    public void processRequestsLegacy() {
        try {
            while (true) {
                ClientCacheEntry req;
                synchronized (requestQueue) {
                    req = (ClientCacheEntry) requestQueue.peekFirstAndSetCursor();
                }
                if (null != req) {
                    if (0 == 1672617415 * req.size) {
                        req.source.store((int) req.key, req.data, req.data.length, 2012629686);
                        synchronized (requestQueue) {
                            req.unlink();
                        }
                    } else if (1 == req.size * 1672617415) {
                        req.data = req.source.loadChain((int) req.key, (short) -8501);
                        synchronized (requestQueue) {
                            completedQueue.addLast(req);
                        }
                    }
                    synchronized (lock) {
                        if (-2087067381 * pendingCount <= 1) {
                            pendingCount = 0;
                            lock.notifyAll();
                            return;
                        }
                        pendingCount = 283323912;
                    }
                } else {
                    TimeUtil.sleepInChunks(100L);
                    synchronized (lock) {
                        if (pendingCount * -2087067381 <= 1) {
                            pendingCount = 0;
                            lock.notifyAll();
                            return;
                        }
                        pendingCount -= 1095688867;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportError(null, ex, -1157631291);
        }
    }

    /**
     * Same as processRequestsLegacy, with break in place of return and the catch moved inside the
     * loop.
     */
    public void processRequests() {
                while (true) {
                    try {
                        ClientCacheEntry req;
                        synchronized (requestQueue) {
                            req = (ClientCacheEntry) requestQueue.peekFirstAndSetCursor();
                        }

                        if (null != req) {
                            if (0 == 1672617415 * req.size) {
                                req.source.store((int) req.key, req.data, req.data.length, 1974469022);
                                synchronized (requestQueue) {
                                    req.unlink();
                                }
                            } else if (1 == req.size * 1672617415) {
                                req.data = req.source.loadChain((int) req.key, (short) -26613);
                                synchronized (requestQueue) {
                                    completedQueue.addLast(req);
                                }
                            }

                            synchronized (lock) {
                                if (-2087067381 * pendingCount <= 1) {
                                    pendingCount = 0;
                                    lock.notifyAll();
                                    break;
                                }

                                pendingCount = 283323912;
                            }
                        } else {
                            TimeUtil.sleepInChunks(100L);
                            synchronized (lock) {
                                if (pendingCount * -2087067381 <= 1) {
                                    pendingCount = 0;
                                    lock.notifyAll();
                                    break;
                                }

                                pendingCount -= 1095688867;
                            }
                        }
                    } catch (Exception ex) {
                        ErrorReporter.reportError(null, ex, -2069258764);
                        break;
                    }
                }
    }

    @Override
    public void run() {
        // Only runtime exceptions that escape the inner handler, for example from reportError,
        // reach this catch, which rethrows them wrapped with a tag.
        try {
            while (true) {
                try {
                    ClientCacheEntry req;
                    synchronized (requestQueue) {
                        req = (ClientCacheEntry) requestQueue.peekFirstAndSetCursor();
                    }

                    if (null != req) {
                        // A scaled size of 0 marks a write, as the queueWrite methods set it; the
                        // entry is unlinked only after store returns.
                        if (0 == 1672617415 * req.size) {
                            req.source.store((int) req.key, req.data, req.data.length, 1535706346);
                            synchronized (requestQueue) {
                                req.unlink();
                            }
                        } else if (1 == req.size * 1672617415) {
                            req.data = req.source.loadChain((int) req.key, (short) -19442);
                            synchronized (requestQueue) {
                                completedQueue.addLast(req);
                            }
                        }

                        // At 1 or below the worker clears the counter, wakes awaitIdle callers and
                        // exits; otherwise the reset restarts the idle countdown after each
                        // request.
                        synchronized (lock) {
                            if (-2087067381 * pendingCount <= 1) {
                                pendingCount = 0;
                                lock.notifyAll();
                                break;
                            }

                            pendingCount = 283323912;
                        }
                    } else {
                        // With nothing queued the worker sleeps 100 ms, then exits at 1 or below
                        // or else subtracts one step, so a long enough idle spell ends it.
                        TimeUtil.sleepInChunks(100L);
                        synchronized (lock) {
                            if (pendingCount * -2087067381 <= 1) {
                                pendingCount = 0;
                                lock.notifyAll();
                                break;
                            }

                            pendingCount -= 1095688867;
                        }
                    }
                } catch (Exception ex) {
                    // Clearing the counter and waking waiters keeps awaitIdle callers from staying
                    // blocked and lets the next ensureWorkerStarted call submit a fresh worker.
                    ErrorReporter.reportError(null, ex, -1515560771);
                    synchronized (lock) {
                        pendingCount = 0;
                        lock.notifyAll();
                    }
                    break;
                }
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "ej.run(" + ')');
        }
    }

    /**
     * Hands owner the block for key at once. It uses the bytes of the newest queued write for the
     * same key and source if one is pending, and otherwise loads from source on the calling
     * thread. It passes true where the drain methods pass false.
     */
    static void deliverCachedOrLoad(int key, BlockStore source, ChunkStore owner) {
        byte[] cachedData = null;
        synchronized (requestQueue) {
            // The whole scan holds the requestQueue lock because the worker's
            // peekFirstAndSetCursor uses the same cursor. The last match, the newest write, wins.
            for (ClientCacheEntry entry = (ClientCacheEntry) requestQueue.peekFirstAndSetCursor(); entry != null; entry = (ClientCacheEntry) requestQueue.advanceCursorForward()) {
                if (key == entry.key && entry.source == source && 0 == entry.size * 1672617415) {
                    cachedData = entry.data;
                }
            }
        }
        // A write still queued has not reached source yet, so loading from source alone could miss
        // its bytes.
        if (null != cachedData) {
            owner.verifyBlock(source, key, cachedData, true, 410535424);
        } else {
            // No lock of this class is held during this load.
            owner.verifyBlock(source, key, source.loadChain(key, (short) -32457), true, 410535424);
        }
    }

    /**
     * Same lookup as deliverCachedOrLoad.
     */
    static void deliverCachedOrLoadA(int key, BlockStore source, ChunkStore owner) {
        byte[] cachedData = null;
        synchronized (requestQueue) {
            for (ClientCacheEntry entry = (ClientCacheEntry) requestQueue.peekFirstAndSetCursor(); entry != null; entry = (ClientCacheEntry) requestQueue.advanceCursorForward()) {
                if (key == entry.key && entry.source == source && 0 == entry.size * 1672617415) {
                    cachedData = entry.data;
                }
            }
        }
        if (null != cachedData) {
            owner.verifyBlock(source, key, cachedData, true, 410535424);
        } else {
            owner.verifyBlock(source, key, source.loadChain(key, (short) -28423), true, 410535424);
        }
    }

    /**
     * Queues a write tagged with size 0. The array is held by reference, so any changes made to it
     * before the worker stores it are what get stored.
     */
    static void queueWrite(int key, byte[] data, BlockStore source) {
        ClientCacheEntry entry = new ClientCacheEntry();
        entry.size = 0;
        entry.key = key;
        entry.data = data;
        entry.source = source;
        synchronized (requestQueue) {
            requestQueue.addLast(entry);
        }
        ClientUtils.resetSyncCounter((short) 14968);
    }

    /**
     * Identical to queueWrite apart from the value given to resetSyncCounter.
     */
    static void queueWriteB(int key, byte[] data, BlockStore source) {
        ClientCacheEntry entry = new ClientCacheEntry();
        entry.size = 0;
        entry.key = key;
        entry.data = data;
        entry.source = source;
        synchronized (requestQueue) {
            requestQueue.addLast(entry);
        }
        ClientUtils.resetSyncCounter((short) 2828);
    }

    /**
     * Queues a read without data. The worker fills in data and appends the entry to
     * completedQueue, and owner names who a drain method delivers it to.
     */
    static void queueRead(int key, BlockStore source, ChunkStore owner) {
        ClientCacheEntry entry = new ClientCacheEntry();
        entry.size = 664048631;
        entry.key = key;
        entry.source = source;
        entry.owner = owner;
        synchronized (requestQueue) {
            requestQueue.addLast(entry);
        }
        ClientUtils.resetSyncCounter((short) 5929);
    }

    /**
     * Same as drainCompleted.
     */
    public static void drainCompletedA() {
        while (true) {
            ClientCacheEntry entry;
            synchronized (requestQueue) {
                entry = (ClientCacheEntry) completedQueue.pollFirst();
            }
            if (null == entry) {
                break;
            }
            entry.owner.verifyBlock(entry.source, (int) entry.key, entry.data, false, 410535424);
        }
    }

    /**
     * Delivers finished reads until completedQueue is empty, including reads finished during the
     * call. Each poll takes requestQueue's monitor, which the worker holds when appending, but
     * verifyBlock runs outside it so the worker is not kept waiting.
     */
    public static void drainCompleted() {
        while (true) {
            ClientCacheEntry entry;
            synchronized (requestQueue) {
                entry = (ClientCacheEntry) completedQueue.pollFirst();
            }
            if (null == entry) {
                break;
            }
            entry.owner.verifyBlock(entry.source, (int) entry.key, entry.data, false, 410535424);
        }
    }

    /**
     * Same as drainCompleted.
     */
    public static void drainCompletedB() {
        while (true) {
            ClientCacheEntry entry;
            synchronized (requestQueue) {
                entry = (ClientCacheEntry) completedQueue.pollFirst();
            }
            if (null == entry) {
                break;
            }
            entry.owner.verifyBlock(entry.source, (int) entry.key, entry.data, false, 410535424);
        }
    }

    static void deliverCachedOrLoadB(int key, BlockStore source, ChunkStore owner) {
        byte[] cachedData = null;
        synchronized (requestQueue) {
            for (ClientCacheEntry entry = (ClientCacheEntry) requestQueue.peekFirstAndSetCursor(); entry != null; entry = (ClientCacheEntry) requestQueue.advanceCursorForward()) {
                if (key == entry.key && entry.source == source && 0 == entry.size * -2022532071) {
                    cachedData = entry.data;
                }
            }
        }
        if (null != cachedData) {
            owner.verifyBlock(source, key, cachedData, true, 410535424);
        } else {
            owner.verifyBlock(source, key, source.loadChain(key, (short) -4303), true, 410535424);
        }
    }

    /**
     * Same as awaitIdle.
     */
    public static void awaitIdleB() {
        synchronized (lock) {
            if (0 != pendingCount * -2087067381) {
                pendingCount = 1095688867;
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Same steps as ensureWorkerStarted.
     */
    static void ensureWorkerStartedA() {
        synchronized (lock) {
            if (0 == pendingCount * -2087067381) {
                Tier.defaultSource.submit(new ResourceLoader2(), 5, 2073219924);
            }
            pendingCount = 283323912;
        }
    }

    /**
     * Same as awaitIdle.
     */
    public static void awaitIdleA() {
        synchronized (lock) {
            if (0 != pendingCount * -2087067381) {
                pendingCount = 1095688867;
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Same steps as ensureWorkerStarted.
     */
    static void ensureWorkerStartedB() {
        synchronized (lock) {
            if (0 == pendingCount * -2087067381) {
                Tier.defaultSource.submit(new ResourceLoader2(), 5, 1951808993);
            }
            pendingCount = 283323912;
        }
    }

    ResourceLoader2() {
    }
}
