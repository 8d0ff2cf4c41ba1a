/** Version B holder of a node ring made new by SceneLocation.initCaches. */
public class ReflectiveEvaluator {
    public static NodeRing cache;
}
