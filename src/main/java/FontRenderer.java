/** Version E names of the 3D rasterizer statics (AudioMixer2); the provider is set with AudioMixer2.setTextureProvider. */
public final class FontRenderer {
    public static final int[] colorPalette = AudioMixer2.palette;
    public static final int[] sine = AudioMixer2.sineTable, sinTable = sine;
    public static final int[] cosine = AudioMixer2.cosineTable, cosTable = cosine;
    public static ObjectCache textureProvider;
    public static IndexSource target, mixer;
    /** Edge-clip flag of SpriteLoader2: the same state as AudioMixer2.enabled. */
    public static boolean clipFlag = true;

    public static void resetViewport() {
        AudioMixer2.reset();
    }

    public static void reset() {
        AudioMixer2.reset();
    }

    public static void setCenter(int x, int y) {
        AudioMixer2.setSize(x, y);
    }

    public static void setLevel(double gamma) {
        AudioMixer2.setBrightness(gamma);
    }
}
