/**
 * Version A: the camera pitch the camera packet asks for (written pitch * -1641933693): the same
 * field as MapLoader.pending (read * 918936107), reached through this subclass.
 */
public class CameraPitch extends MapLoader {
}
