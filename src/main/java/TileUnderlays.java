/** Version C name of GzipDecoder.regionMaps (the underlay id of each tile, [plane][x][y]), reached through this subclass. */
public class TileUnderlays extends GzipDecoder {
}
