/**
 * Version A view of a scene wall decoration (Scene.getWallDecoration): its tag (multiplied, read as
 * state * -1468585503) and its two renderables, drawn by the scene from then on.
 */
public class WallDecoration {
    public int state;
    public Renderable cacheRef, inventoryRef;
}
