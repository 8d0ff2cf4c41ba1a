/** Version D camera pitch set by SceneRenderer.setCameraPosition (multiplied). */
public class Pitch {
    public static int pitch;
}
