/** Version C (and D) names of the 3D rasterizer statics (AudioMixer2); the provider is set with AudioMixer2.setTextureProvider. */
public final class TrigTables {
    public static final int[] SIN = AudioMixer2.sineTable, sine = SIN, sinTable = SIN;
    public static final int[] COS = AudioMixer2.cosineTable, cosine = COS, cosTable = COS;
    public static Object textureProvider, textures;

    public static void setBrightness(double gamma) {
        AudioMixer2.setBrightness(gamma);
    }

    /** Takes the current 2D target and clip, centre in the middle. */
    public static void beginFrame() {
        AudioMixer2.reset();
    }

    public static void resetFrame() {
        AudioMixer2.reset();
    }

    public static void endFrame() {
        AudioMixer2.reset();
    }

    /** Puts the projection centre at (x, y) of the target. */
    public static void setOrigin(int x, int y) {
        AudioMixer2.centerX = x;
        AudioMixer2.centerY = y;
    }

    /** Whether the next triangle, with these corner x, reaches past the clip. */
    public static void fillTriangleH(int x1, int x2, int x3) {
        AudioMixer2.enabled = Math.min(x1, Math.min(x2, x3)) < DrawUtil.clipLeft || Math.max(x1, Math.max(x2, x3)) > DrawUtil.clipRight;
    }

    public static void fillTriangle(int y1, int y2, int y3, int x1, int x2, int x3, int rgb) {
        AudioMixer2.drawFlat(y1, y2, y3, x1, x2, x3, rgb, 0);
    }
}
