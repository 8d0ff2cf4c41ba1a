/**
 * The sine and cosine tables (2048 steps to a turn, scaled by 65536) under the name the version-B
 * files use; they are the 3D rasterizer's tables (AudioMixer2).
 */
public final class MathTables {
    public static final int[] sine = AudioMixer2.sineTable;
    public static final int[] cosine = AudioMixer2.cosineTable;
}
