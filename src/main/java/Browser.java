/**
 * Static holder. open and openUrl: the names other versions' script and input code use for
 * opening a link in a given mode (0 Windows shell, 1 page function, 2 new window, 3 replace the
 * page), ClientController.openLink.
 */
public class Browser {
	static boolean open(String url, int mode, int guard) {
		return ClientController.openLink(url, mode, "openjs", 2069744360);
	}

	static boolean openUrl(String url, int mode, int guard) {
		return ClientController.openLink(url, mode, "openjs", 2069744360);
	}
}
