/**
 * Serves animated texture pixel arrays by index. At construction it decodes each
 * ScrollingTileAnimation definition from group 0 of one archive, and later it loads frames from a
 * second archive on demand. getWords, getEntries, getKeys and getChildren follow the same path.
 * They return pixels that are already loaded. Otherwise they try loadFrames with the current rate
 * and mode, and a successful load either spends budget or, once the budget reads zero, clears the
 * pixels of the entry at the head of lruQueue. Each served entry is queued at the back and marked
 * initialized. The flush methods then advance scrollFrame on marked entries and clear the mark.
 * The reset methods clear all pixels and restore the budget.
 */
public class ObjectCache implements IndexSource {
    static final int DEFAULT_CAPACITY = 202;
    public static final int DEFAULT_WEIGHT = 93;
    static final int DEFAULT_OFFSET = 48;
    static final int DEFAULT_LIMIT = 65;
    NodeQueue lruQueue;
    ScrollingTileAnimation[] entries;
    ArchiveStore archive;
    /**
     * Holds the constructor's capacity in scaled form. budget is recomputed from it on every
     * reset.
     */
    int initialBudget;
    /**
     * Counts the loads still allowed before eviction starts. It is tested and decremented only
     * through constant multipliers.
     */
    int budget;
    double rate;
    /**
     * Stored scaled. It is passed to loadFrames, and after multiplying by 2141048307 it is
     * compared with 64 in isValid and isReady.
     */
    int mode;

    public void flushDirty(int code) {
        // Entries with mode 0 are never advanced. Any other entry is scrolled by code only if it
        // was served since the last flush, and then the mark is cleared. As a result, each entry
        // takes at most one step per flush however often it was fetched.
        for (int i = 0; i < entries.length; i++) {
            ScrollingTileAnimation entry = entries[i];
            if (null == entry || 0 == entry.mode) {
                continue;
            }
            if (entry.initialized) {
                entry.scrollFrame(code);
                entry.initialized = false;
            }
        }
    }

    public ObjectCache(ArchiveStore indexArchive, ArchiveStore dataArchive, int capacity, double growthRate, int loadMode) {
        try {
            this.lruQueue = new NodeQueue();
            this.budget = 0;
            this.rate = 1.0;
            this.mode = -221667968;
            this.archive = dataArchive;
            this.initialBudget = capacity * 2106970783;
            this.budget = this.initialBudget * 230696907;
            this.rate = growthRate;
            this.mode = loadMode * 98931515;
            int[] subIds = indexArchive.subIdsOf(0, (byte) 29);
            int subCount = subIds.length;
            // The table is sized by fileLength of group 0. Only the slots named in subIds are
            // filled, so every other slot stays null and later lookups treat it as absent.
            this.entries = new ScrollingTileAnimation[indexArchive.fileLength(0, (short) 500)];
            for (int i = 0; i < subCount; i++) {
                PacketBuffer buffer = new PacketBuffer(indexArchive.getFile(0, subIds[i], 1602188041));
                // Only definitions are built here. Pixels are produced later by loadFrames from
                // dataArchive, the first time a getter finds pixels null.
                this.entries[subIds[i]] = new ScrollingTileAnimation(buffer);
            }
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cv.<init>(" + ')');
        }
    }

    @Override
    public int[] getWords(int i) {
        // Returns null for an empty slot or when loadFrames fails. An index outside the table
        // throws ArrayIndexOutOfBoundsException. On a hit the entry is queued again with addLast,
        // so removeFirst below picks entries that were served longer ago.
        ScrollingTileAnimation entry = this.entries[i];
        if (null != entry) {
            if (entry.pixels != null) {
                this.lruQueue.addLast(entry);
                entry.initialized = true;
                return entry.pixels;
            }
            if (entry.loadFrames(this.rate, (2141048307 * this.mode), this.archive)) {
                // While the budget is non-zero, each successful load spends one step of it. Once
                // it reads zero, each further load clears the pixels of the entry at the head of
                // lruQueue before queuing the new one.
                if (720906813 * this.budget == 0) {
                    ((ScrollingTileAnimation) this.lruQueue.removeFirst()).clearPixels();
                } else {
                    this.budget -= 1931754773;
                }
                this.lruQueue.addLast(entry);
                entry.initialized = true;
                return entry.pixels;
            }
        }
        return null;
    }

    @Override
    public int getIndex(int i, short guard) {
        try {
            // Returns the entry's duration, or 0 for an empty slot. A guard of 4095 or less
            // throws, but only when the slot is filled.
            if (this.entries[i] != null) {
                if (guard <= 4095) {
                    throw new IllegalStateException();
                }
                return this.entries[i].duration;
            }
            return 0;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cv.j(" + ')');
        }
    }

    @Override
    public boolean contains(int i, int guard) {
        try {
            // There is no null check, so an empty slot throws NullPointerException, which the
            // handler wraps.
            return this.entries[i].looping;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cv.z(" + ')');
        }
    }

    @Override
    public int[] getEntries(int i, byte code) {
        try {
            // Follows the same lookup as getWords. The difference is that a code of 24 or more
            // throws once a new load succeeds, before the budget or the queue changes.
            ScrollingTileAnimation entry = this.entries[i];
            if (null != entry) {
                if (entry.pixels != null) {
                    this.lruQueue.addLast(entry);
                    entry.initialized = true;
                    return entry.pixels;
                }
                if (entry.loadFrames(this.rate, (2141048307 * this.mode), this.archive)) {
                    if (code >= 24) {
                        throw new IllegalStateException();
                    }
                    if (720906813 * this.budget == 0) {
                        if (code >= 24) {
                            throw new IllegalStateException();
                        }
                        ((ScrollingTileAnimation) this.lruQueue.removeFirst()).clearPixels();
                    } else {
                        this.budget -= 1931754773;
                    }
                    this.lruQueue.addLast(entry);
                    entry.initialized = true;
                    return entry.pixels;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cv.g(" + ')');
        }
    }

    @Override
    public boolean isReady(int i, byte code) {
        try {
            boolean flag = false;
            // Returns true only when the scaled mode equals 64. In that case code must also be 64,
            // or an IllegalStateException is raised. The index i is not read.
            if (2141048307 * this.mode == 64) {
                if (code != 64) {
                    throw new IllegalStateException();
                }
                flag = true;
            }
            return flag;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "cv.b(" + ')');
        }
    }

    public void flushAllPending(int flushCode, byte level) {
        try {
            // A level of 17 or less throws on the first pass. An empty table returns without
            // checking level. Otherwise it behaves like flushDirty.
            for (int index = 0; index < this.entries.length; index++) {
                if (level <= 17) {
                    throw new IllegalStateException();
                }
                ScrollingTileAnimation entry = this.entries[index];
                if (null != entry && 0 != entry.mode) {
                    if (level <= 17) {
                        throw new IllegalStateException();
                    }
                    if (entry.initialized) {
                        if (level <= 17) {
                            return;
                        }
                        entry.scrollFrame(flushCode);
                        entry.initialized = false;
                    }
                }
            }
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cv.s(" + ')');
        }
    }

    @Override
    public int[] getKeys(int i) {
        ScrollingTileAnimation entry = this.entries[i];
        if (null != entry) {
            if (entry.pixels != null) {
                this.lruQueue.addLast(entry);
                entry.initialized = true;
                return entry.pixels;
            }
            if (entry.loadFrames(this.rate, (2141048307 * this.mode), this.archive)) {
                if (720906813 * this.budget == 0) {
                    ((ScrollingTileAnimation) this.lruQueue.removeFirst()).clearPixels();
                } else {
                    this.budget -= 1931754773;
                }
                this.lruQueue.addLast(entry);
                entry.initialized = true;
                return entry.pixels;
            }
        }
        return null;
    }

    @Override
    public int[] getChildren(int i) {
        ScrollingTileAnimation entry = this.entries[i];
        if (null != entry) {
            if (entry.pixels != null) {
                this.lruQueue.addLast(entry);
                entry.initialized = true;
                return entry.pixels;
            }
            if (entry.loadFrames(this.rate, (2141048307 * this.mode), this.archive)) {
                if (720906813 * this.budget == 0) {
                    ((ScrollingTileAnimation) this.lruQueue.removeFirst()).clearPixels();
                } else {
                    this.budget -= 1931754773;
                }
                this.lruQueue.addLast(entry);
                entry.initialized = true;
                return entry.pixels;
            }
        }
        return null;
    }

    public void reset(byte flags) {
        try {
            int index = 0;
            while (true) {
                if (index < this.entries.length) {
                    // If flags is 0 and the table is non-empty, the method returns at once and
                    // changes nothing. Any other flags value clears every entry's pixels, then
                    // replaces the queue and restores the budget. An empty table always takes the
                    // reset path.
                    if (flags == 0) {
                        return;
                    }
                    if (this.entries[index] != null) {
                        this.entries[index].clearPixels();
                    }
                    index++;
                } else {
                    break;
                }
            }
            // The queue is replaced rather than drained, so it drops its references to every entry
            // in one step.
            this.lruQueue = new NodeQueue();
            this.budget = 230696907 * this.initialBudget;
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cv.i(" + ')');
        }
    }

    public void setRateAndReset(double newRate) {
        try {
            this.rate = newRate;
            // The new rate is used only by frames loaded later. The non-zero flag makes reset
            // clear the existing pixels, so every entry reloads at the new rate.
            this.reset((byte) 20);
        } catch (RuntimeException throwable) {
            throw SpriteLoader.wrapError(throwable, "cv.p(" + ')');
        }
    }

    @Override
    public int getCount(int i) {
        // Returns duration, or 0 for an empty slot. getLength below gives the same result.
        return this.entries[i] != null ? this.entries[i].duration : 0;
    }

    @Override
    public boolean isDirty(int i) {
        // Returns looping with no null check, the same as isEmpty and contains.
        return this.entries[i].looping;
    }

    @Override
    public boolean isEmpty(int i) {
        return this.entries[i].looping;
    }

    public void setRate(double newRate) {
        this.rate = newRate;
        // Uses a non-zero flag, so the full reset runs and existing pixels are discarded.
        this.reset((byte) -43);
    }

    @Override
    public boolean isValid(int i) {
        // Ignores i and depends only on the scaled mode equalling 64.
        return (2141048307 * this.mode == 64);
    }

    public void clearAll() {
        // Runs the same full clear as reset with a non-zero flag. clearCache and clearState repeat
        // it exactly.
        for (int index = 0; index < this.entries.length; index++) {
            if (this.entries[index] != null) {
                this.entries[index].clearPixels();
            }
        }
        this.lruQueue = new NodeQueue();
        this.budget = 230696907 * this.initialBudget;
    }

    public void clearCache() {
        for (int index = 0; index < this.entries.length; index++) {
            if (this.entries[index] != null) {
                this.entries[index].clearPixels();
            }
        }
        this.lruQueue = new NodeQueue();
        this.budget = 230696907 * this.initialBudget;
    }

    public void clearState() {
        for (int index = 0; index < this.entries.length; index++) {
            if (this.entries[index] != null) {
                this.entries[index].clearPixels();
            }
        }
        this.lruQueue = new NodeQueue();
        this.budget = 230696907 * this.initialBudget;
    }

    @Override
    public int getLength(int i) {
        return this.entries[i] != null ? this.entries[i].duration : 0;
    }
}
