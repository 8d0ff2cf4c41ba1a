/** The 2D rasterizer (DrawUtil) under the name these callers use. */
public class Draw2D extends DrawUtil {
}
