/** Version B name of Browser.open (open a URL, mode by operating system). */
public class AppLauncher {
	static boolean open(String url, int mode, int guard) {
		return Browser.open(url, mode, guard);
	}
}
