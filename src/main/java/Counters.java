/**
 * Version D and A counters: the camera y of SceneRenderer.setCameraPosition (updateCounter), the
 * pending count reset with the request timestamps (pending), and the active music-buffer count.
 */
public class Counters {
    public static int updateCounter;
    public static int pending;
    public static int activeCount;
}
