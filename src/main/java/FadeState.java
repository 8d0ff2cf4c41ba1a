/** Version E fade state reset by RegionTileLoader.resetGlobals: step, progress, delay (multiplied) and its buffer. */
public class FadeState {
    public static int fadeStep, fadeProgress, fadeDelay;
    public static Object fadeBuffer;
}
