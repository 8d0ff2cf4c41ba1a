/** Version A name of the build of the loaded tiles into the scene (ScriptState.buildLandscape). */
public final class SceneCompiler {
    public static void build(Scene scene, Region[] maps, int guard) {
        ScriptState.buildLandscape(scene, maps, guard);
    }
}
