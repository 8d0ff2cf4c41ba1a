/**
 * Version A view of a scene wall (Scene.getWallObject): its tag (multiplied, read as tag * 980769247)
 * and its two renderables; renderables set here are what the scene draws from then on.
 */
public class WallObject {
    public int tag;
    public Renderable target, source;
}
