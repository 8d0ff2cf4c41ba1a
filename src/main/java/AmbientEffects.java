/** Version C name of the ambient sound emitter registration of a placed location (SpawnEntity.addSpawn). */
public class AmbientEffects {
    public static void add(int plane, int x, int y, FontCache definition, int orientation, int guard) {
        SpawnEntity.addSpawn(plane, x, y, definition, orientation);
    }
}
