/** Version A: the camera pitch the camera packet asks for (written pitch * -1641933693). */
public class CameraPitch {
	static int pending;
}
