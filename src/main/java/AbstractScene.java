public abstract class AbstractScene extends LinkNode2 {
    int state;

    abstract void begin();

    abstract void end();

    /**
     * Always throws Error, so no subclass instance can be constructed through this constructor.
     */
    AbstractScene() throws Throwable {
        throw new Error();
    }

    abstract int update(SoundMixer multiplex);
    abstract void reset();
    abstract void dispose();
    abstract int measure(SoundMixer multiplex);
    abstract int render(SoundMixer multiplex);
}
