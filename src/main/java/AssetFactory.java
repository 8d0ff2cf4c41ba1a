/**
 * Static holder. defaultPort: the game server's default port, stored scaled (the port is
 * defaultPort * 903054845); the login steps switch between it and the fallback port
 * (Platform.instanceCount) when an attempt times out or fails (KeyedIntCache.updateLoginState).
 */
public class AssetFactory {
	static int defaultPort;
	/** Version A camera turn rate per 1000 of the remaining angle (read * -1950710047); see ActorState.smoothCameraAngles. */
	static int cameraRotationSpeed;
}
