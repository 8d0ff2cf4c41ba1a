/** Version B name of MapLoader.pending (the camera pitch, read * 918936107), reached through this subclass. */
public class PitchState extends MapLoader {
}
