/** Keeps the update-server connection served between the long steps of a region load. */
public class KeepAlive {
    public static void ping(int guard) {
        BaseWidget.pumpRequestQueue((byte) 0);
    }
}
