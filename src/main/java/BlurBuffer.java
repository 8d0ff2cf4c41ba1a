/** Scratch of the version D flame blur: one 128-wide row block of the flame buffer (128 x 256). */
public class BlurBuffer {
    public static int[] buffer = new int[32768];
}
