/** The 2D rasterizer (DrawUtil) under the name these callers use. */
public class Canvas2 extends DrawUtil {
}
