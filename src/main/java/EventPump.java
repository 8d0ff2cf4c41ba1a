/*
 * Runs a background pump that, while stopRequested stays false, calls mixFrames(0) on each
 * non-null entry of a two-slot AudioMixer array, sleeps 10 ms, then waits up to about 50 ms for
 * the AsyncLoader's event queue to empty. Four methods repeat this same loop. Each sets running on
 * entry and clears it in a finally block, so another thread can read running to see whether a pump
 * is active and set stopRequested to end it. Static helpers build colour tags and forward group
 * loads to ObjectDefinition3.loadGroup.
 */
import java.awt.event.ActionEvent;

public class EventPump implements Runnable {
    public static final int PRIORITY_A = 194;

    /**
     * Two slots, created empty by the constructor; each pass reads slots 0 and 1 and skips a null
     * one.
     */
    volatile AudioMixer[] streams;
    /**
     * Polled once per pass at the top of the loop, so setting it from another thread ends the pump
     * only after the current mix, sleep and queue wait finish.
     */
    volatile boolean stopRequested;
    /**
     * True while a pump loop is executing; the finally blocks reset it even when an exception ends
     * the loop.
     */
    volatile boolean running;
    static final int PRIORITY_B = 83;
    static final int PRIORITY_C = 28;
    public static final int PRIORITY_D = 195;
    static ObjectDefinition3 sharedNode;
    /**
     * Must be set before a pump starts: with a null holder the first queue check throws, and the
     * catch reports that exception and ends the pump.
     */
    AsyncLoader eventQueueHolder;

    // Pump loop: fills audio streams, sleeps, then waits for the event queue to drain
    public void pumpEvents() {
        this.running = true;
        try {
            while (!this.stopRequested) {
                for (int i = 0; i < 2; i++) {
                    AudioMixer audioStream = this.streams[i];
                    if (null != audioStream) {
                        audioStream.mixFrames(0);
                    }
                }
                GameUtil.sleepMillis(10L);
                AsyncLoader asyncLoader = this.eventQueueHolder;
                Object source = null;
                // Without an event queue there is nothing to wait on, so the pass goes straight
                // back to mixing.
                if (asyncLoader.eventQueue == null) {
                    continue;
                }
                // Polls the queue up to 50 times with a 1 ms sleep between polls and leaves as
                // soon as peekEvent finds it empty, so one pass waits at most about 50 ms here on
                // top of the 10 ms sleep.
                for (int i = 0; i < 50 && asyncLoader.eventQueue.peekEvent() != null; i++) {
                    GameUtil.sleepMillis(1L);
                }
                if (null != source) {
                    asyncLoader.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop rather than being retried; it is reported with a fixed
            // code and the finally clears running.
            ByteCodec.reportError(null, e, -1604192651);
        } finally {
            this.running = false;
        }
    }

    @Override
    public void run() {
        try {
            this.running = true;
            try {
                while (!this.stopRequested) {
                    for (int i = 0; i < 2; i++) {
                        AudioMixer audioStream = this.streams[i];
                        if (null != audioStream) {
                            audioStream.mixFrames(0);
                        }
                    }
                    GameUtil.sleepMillis(10L);
                    AsyncLoader asyncLoader = this.eventQueueHolder;
                    Object source = null;
                    if (asyncLoader.eventQueue == null) {
                        continue;
                    }
                    for (int i = 0; i < 50 && asyncLoader.eventQueue.peekEvent() != null; i++) {
                        GameUtil.sleepMillis(1L);
                    }
                    if (null != source) {
                        asyncLoader.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
                    }
                }
            } catch (Exception e) {
                ByteCodec.reportError(null, e, -1604192651);
            } finally {
                this.running = false;
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions raised outside the inner try, such as from the error report
            // itself, reach here; they are rethrown wrapped with a method tag.
            throw ErrorHandler.wrapError(e, "bu.run(" + ')');
        }
    }

    EventPump() {
        try {
            // Exactly two slots, matching the fixed bound of the pump loops.
            this.streams = new AudioMixer[2];
            this.stopRequested = false;
            this.running = false;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bu.<init>(" + ')');
        }
    }

// Pump loop that fills audio channels and processes pending events with delay logic
    public void pumpLoop() {
        this.running = true;
        try {
            while (!this.stopRequested) {
                for (int i = 0; i < 2; i++) {
                    AudioMixer audioStream = this.streams[i];
                    if (null != audioStream) {
                        audioStream.mixFrames(0);
                    }
                }
                GameUtil.sleepMillis(10L);
                AsyncLoader asyncLoader = this.eventQueueHolder;
                Object source = null;
                if (asyncLoader.eventQueue == null) {
                    continue;
                }
                for (int i = 0; i < 50 && asyncLoader.eventQueue.peekEvent() != null; i++) {
                    GameUtil.sleepMillis(1L);
                }
                if (null != source) {
                    asyncLoader.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
                }
            }
        } catch (Exception e) {
            ByteCodec.reportError(null, e, -1604192651);
        } finally {
            this.running = false;
        }
    }

    // Main pump loop using eventQueueHolder, fills samples and waits for the event queue to drain
    public void pumpLoopAlt() {
        this.running = true;
        try {
            while (!this.stopRequested) {
                for (int i = 0; i < 2; i++) {
                    AudioMixer audioStream = this.streams[i];
                    if (null != audioStream) {
                        audioStream.mixFrames(0);
                    }
                }
                GameUtil.sleepMillis(10L);
                AsyncLoader asyncLoader = this.eventQueueHolder;
                Object source = null;
                if (asyncLoader.eventQueue == null) {
                    continue;
                }
                for (int i = 0; i < 50 && asyncLoader.eventQueue.peekEvent() != null; i++) {
                    GameUtil.sleepMillis(1L);
                }
                if (null != source) {
                    asyncLoader.eventQueue.postEvent(new ActionEvent(source, -21928027, "dummy"));
                }
            }
        } catch (Exception e) {
            ByteCodec.reportError(null, e, -1604192651);
        } finally {
            this.running = false;
        }
    }

    // Loads the components of a group (the built ObjectDefinition3.loadGroup; the version A body is kept in src/left-out/EventPump.prepareGroup.java).
    public static boolean prepareGroup(int groupIndex, int guard) {
        // guard is ignored; the result is whatever loadGroup returns for groupIndex.
        return ObjectDefinition3.loadGroup(groupIndex);
    }

    // Returns a colour tag for the given color integer
    static String colourTag(int color, int guard) {
        try {
            // There is no zero padding: 0xff0000 gives "<col=ff0000>", 0x00ff00 gives
            // "<col=ff00>", and a negative colour gives eight digits. guard is not used.
            return "<col=" + Integer.toHexString(color) + ">";
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bu.j(" + ')');
        }
    }

    /** Colour tag under the names the version-A menu and chat code call (see ColourTags.colorTag). */
    static String colorTag(int rgb, int guard) {
        // Unlike colourTag, this forwards to ColourTags.colorTag; guard is dropped.
        return ColourTags.colorTag(rgb);
    }

    /**
     * Same call as colorTag under a second name; guard is dropped.
     */
    static String wrapColour(int rgb, int guard) {
        return ColourTags.colorTag(rgb);
    }

    /** Loads the components of interface group id (see ObjectDefinition3.loadGroup). */
    static boolean getBits(int id, int guard) {
        // Identical to prepareGroup: guard is dropped and id goes straight to loadGroup.
        return ObjectDefinition3.loadGroup(id);
    }
}
