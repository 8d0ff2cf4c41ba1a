/*
 * Drives audio on a background loop: until stopRequested is set, each pass lets each of the two
 * AudioMixer slots mix its frames, sleeps 10 ms and pumps the event queue for gameState, with
 * running true only while a loop is active. hashString computes a base-31 string hash.
 */
import java.awt.Canvas;

public class RenderLoop implements Runnable {

    public static int activeCount;
    /**
     * Two mixer slots; null slots are skipped, so either may be empty, and volatile lets the loop
     * see slots set from another thread.
     */
    volatile AudioMixer[] tasks;
    /**
     * Set from another thread to end the loop after the current pass.
     */
    volatile boolean stopRequested;
    static int pendingCount;
    volatile boolean running;
    static ObjectDefinition3 loader;
    static final int TICK_BUDGET = 90;
    AsyncLoader gameState;
    public static Canvas canvas;
    static final int MAX_RETRIES = 20;
    static int sessionCounter;
    public static final int LAYOUT_HEIGHT = 18;
    public static final int MAGIC_KEY = 221;

    /**
     * Same loop as run but without wrapping runtime failures; an exception ends the loop and goes
     * to ErrorReporter, and the finally block drops running to false.
     */
    public void runTasks() {
        this.running = true;

        try {
            while (!this.stopRequested) {
                for (int index = 0; index < 2; ++index) {
                    AudioMixer task = this.tasks[index];
                    if (task != null) {
                        task.mixFrames(998221940);
                    }
                }

                ThreadUtil.sleep(10L);
                Resampler.pumpEventQueue(this.gameState, null, 2041842449);
            }
        } catch (Exception ex) {
            ErrorReporter.reportError(null, ex, -1483046830);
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
                    for (int index = 0; index < 2; ++index) {
                        AudioMixer task = this.tasks[index];
                        if (task != null) {
                            task.mixFrames(-2126238774);
                        }
                    }

                    ThreadUtil.sleep(10L);
                    Resampler.pumpEventQueue(this.gameState, null, 1501827744);
                }
            } catch (Exception ex) {
                ErrorReporter.reportError(null, ex, -1597395758);
            } finally {
                this.running = false;
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bm.run(" + ')');
        }
    }

    RenderLoop() {
        try {
            this.tasks = new AudioMixer[2];
            this.stopRequested = false;
            this.running = false;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bm.<init>(" + ')');
        }
    }

    /**
     * Third copy of the loop, matching runTasks.
     */
    public void pollTasks() {
        this.running = true;

        try {
            while (!this.stopRequested) {
                for (int index = 0; index < 2; ++index) {
                    AudioMixer task = this.tasks[index];
                    if (task != null) {
                        task.mixFrames(-798807798);
                    }
                }

                ThreadUtil.sleep(10L);
                Resampler.pumpEventQueue(this.gameState, null, 1326413487);
            }
        } catch (Exception ex) {
            ErrorReporter.reportError(null, ex, -1119467145);
        } finally {
            this.running = false;
        }

    }

    public static int hashString(CharSequence sequence, int check) {
        try {
            int length = sequence.length();
            int hash = 0;

            for (int index = 0; index < length; ++index) {
                char ch = sequence.charAt(index);
                // (hash << 5) - hash is hash * 31, so "ab" gives 97 * 31 + 98 = 3105; long strings
                // wrap around the int range.
                hash = (hash << 5) - hash + ch;
            }

            return hash;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "bm.k(" + ')');
        }
    }

}
