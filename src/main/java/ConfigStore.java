/** Version A names of the 3D rasterizer statics (AudioMixer2); the provider is set with AudioMixer2.setTextureProvider. */
public final class ConfigStore {
    public static final int[] sine = AudioMixer2.sineTable, sinTable = sine, sineTable = sine;
    public static final int[] cosine = AudioMixer2.cosineTable, cosTable = cosine;
    public static final int[] colorPalette = AudioMixer2.palette;
    public static IndexSource objectCache;
    public static ObjectCache hslTable;
    /** Edge-clip flag of SampleLoop: the same state as AudioMixer2.enabled. */
    public static boolean enabled = true;

    public static void setRate(double gamma) {
        AudioMixer2.setBrightness(gamma);
    }

    public static void pushState() {
        AudioMixer2.reset();
    }

    public static void setViewport(int x, int y) {
        AudioMixer2.setSize(x, y);
    }
}
