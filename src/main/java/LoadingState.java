/** Called at each stage of a region load: keeps the update server served (KeepAlive.ping). */
public class LoadingState {
    public static void update(boolean started, byte guard) {
        KeepAlive.ping(0);
    }
}
