/**
 * Static holder. launch: opening a link through a named page function (mode 1) or another mode,
 * ClientController.openLink.
 */
public class Launcher {
	static boolean launch(String url, int mode, String jsFunction, byte guard) {
		return ClientController.openLink(url, mode, jsFunction, 1472444770);
	}
}
