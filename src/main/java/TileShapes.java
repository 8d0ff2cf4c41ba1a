/** Version A floor overlay shapes per tile, allocated at each region load. */
public final class TileShapes {
    public static byte[][][] shapes;
}
