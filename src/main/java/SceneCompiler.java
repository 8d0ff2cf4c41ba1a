/** Version A name of the build of the loaded tiles into the scene (RegionLoader.renderRegion). */
public final class SceneCompiler {
    public static void build(Scene scene, Region[] maps, int guard) {
        RegionLoader.renderRegion(scene, maps);
    }
}
