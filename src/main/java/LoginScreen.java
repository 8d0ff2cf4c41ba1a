/**
 * Login screen holder. The static methods handle login-screen input each frame and draw per-entity
 * overlays: icons, overhead text, health bars and hit splats.
 * Those two are version E copies kept out of the build (src/left-out/LoginScreen.*.java); the built
 * ones are AmbientSoundSpawner.processLoginInput and RsaKeys.drawActorOverlay.
 */
public final class LoginScreen {
	
	int optionFlags;
	
	
	int pow;
	public int menuState;
	
	int loginX;
	static final int MAX_RETRIES = 2;
	public Renderable activeSprite;
	
	int focusIndex;
	int loginStep;
	public Renderable cachedSprite;
	int loginSubstate;
	static int pendingCount;
	int loginY;
	int inputState;
	static int clickCount;

	LoginScreen() {
		this.menuState = 0;
		this.inputState = 0;
	}

	/**
	 * Replaces both CacheStore archives in shared static state, so every later reader of
	 * CacheStore sees this pair.
	 */
	public static void setStreams(ArchiveStore primary, ArchiveStore secondary, int check) {
		try {
			CacheStore.primaryArchive = primary;
			CacheStore.secondaryArchive = secondary;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cw.n(" + ')');
		}
	}

	/**
	 * Returns false when the archive has no data for fileId, and StringHolder is left untouched.
	 * Returns true only after the bytes have been passed to StringHolder.load.
	 */
	public static boolean loadArchiveFile(ArchiveStore archive, int fileId, byte check) {
		try {
			byte[] data = archive.getSingleFile(fileId, -1503235251);
			if (data == null) {
				return false;
			} else {
				StringHolder.load(data, -2080135507);
				return true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "cw.v(" + ')');
		}
	}
}
