/**
 * Version A: the camera pitch the camera packet asks for (written pitch * -1641933693). The same
 * value as MapLoader.pending (read * 918936107); once MapLoader is built this class can extend it
 * and drop the field.
 */
public class CameraPitch {
	static int pending;
}
