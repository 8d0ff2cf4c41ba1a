/** Version C name of GzipDecoder.regionMaps ([plane][x][y] tile attributes of a region), reached through this subclass. */
public class TileUnderlays extends GzipDecoder {
}
