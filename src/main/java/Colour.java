/** Version A names of the 3D rasterizer statics (AudioMixer2). */
public final class Colour {
    public static final int[] sineTable = AudioMixer2.sineTable;
    public static final int[] colourTable = AudioMixer2.palette;
    /** The texture provider, set with AudioMixer2.setTextureProvider. */
    public static ObjectCache textureIndex;
}
