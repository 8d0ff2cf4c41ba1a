/**
 * Version A view of a scene floor decoration (Scene.getGroundDecoration): its tag (multiplied, read
 * as scrollY * -242985663) and its renderable, drawn by the scene from then on.
 */
public class GroundDecoration {
    public int scrollY;
    public Renderable renderer;
}
