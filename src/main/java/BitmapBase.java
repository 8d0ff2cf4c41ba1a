/** The 2D rasterizer (DrawUtil) under the name these callers use. */
public class BitmapBase extends DrawUtil {
    /**
     * Version A: the component of the item that the last menu action on an interface targeted
     * (Grade; its slot is client.clickTarget), drawn faded until client.gameTick clears it.
     */
    static ObjectDefinition3 bufferCache;
}
