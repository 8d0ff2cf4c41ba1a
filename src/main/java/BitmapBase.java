/** The 2D rasterizer (DrawUtil) under the name these callers use. */
public class BitmapBase extends DrawUtil {
    /**
     * Version A: the component that the last menu action on an interface targeted (Grade), redrawn
     * through ClientHandler.flagPlayerUpdate once the action is sent.
     */
    static ObjectDefinition3 bufferCache;
}
