/** Version D camera z set by SceneRenderer.setCameraPosition (multiplied). */
public class Positions {
    public static int position;
}
