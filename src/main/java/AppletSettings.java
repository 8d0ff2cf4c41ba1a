/** Version C statics: the scene and the plane the view is drawn from. */
public class AppletSettings {
    public static Scene scene;

    /** The current plane, or 3 when the camera stands under a roof. */
    public static int getRenderPlane(int guard) {
        return SceneTile.locateVisibleTile((byte) 1);
    }
}
