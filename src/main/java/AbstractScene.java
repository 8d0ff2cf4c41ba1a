/**
 * Abstract linked-list node whose subclasses supply begin and end hooks, reset, dispose, and
 * update, measure and render steps that each take a SoundMixer and return an int.
 */
public abstract class AbstractScene extends LinkNode2 {
    int end;

    abstract void begin();

    abstract void end();

    AbstractScene() throws Throwable {
        throw new Error();
    }

    abstract int update(SoundMixer multiplex);
    abstract void reset();
    abstract void dispose();
    abstract int measure(SoundMixer multiplex);
    abstract int render(SoundMixer multiplex);

    /** Leaves the mixer's timer list. */
    final void removeFromList() {
        unlink();
    }
}
