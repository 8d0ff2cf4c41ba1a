/** Version B holder of the animation frame source (a FrameLoader; its loaded frames are dropped on reset). */
public class ClientContext {
    public static Object frameSource;
}
