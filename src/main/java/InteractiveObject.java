/**
 * Version A view of a scene object (Scene.getInteractiveObject): its tag (multiplied, read as
 * phase * -1841301077) and its renderable, drawn by the scene from then on.
 */
public class InteractiveObject {
    public int phase;
    public Renderable session;
}
