/** Version B holder of the minimap-drawn tile heights; cleared when the minimap is redrawn. */
public class TileHeights {
    public static int[][][] heights;
}
