/*
 * Opens a URL for the client, first through the desktop browser when allowed, otherwise through
 * one of four numbered modes: a Windows cmd start command, a JavaScript call on the applet's page,
 * a new window, or the applet's top frame after a logout call. setAppletAndOs must run first,
 * since openUrl's mode choice and the mode methods read the shared static fields. The openUrlIn
 * methods return false on failure, except for an unknown mode number, which throws
 * IllegalArgumentException.
 */
import java.applet.Applet;
import java.awt.Desktop;
import java.net.URI;
import java.net.URL;


public class BrowserLauncher {
	public static final int LOCALHOST_OCTET = 127;
	/**
	 * Mode numbers read by the openUrlIn methods: 0 runs cmd, 1 calls JavaScript, 2 opens a new
	 * window; mode 3 has no named constant and opens the URL in the top frame.
	 */
	static final int MODE_EXEC = 1;
	static final int MODE_CMD = 0;
	/**
	 * Null until setAppletAndOs or setAppletAndOsAlt runs; modes 1 to 3 dereference it.
	 */
	static Applet applet = null;
	static final int MODE_NEW_WINDOW = 2;
	static final int WINDOW_HEIGHT = 585;
	static final int FLAG_BITS = 8;
	/**
	 * Matched by prefix against "win" and "mac", so a lower-case name is expected; if it is null,
	 * openUrl throws and mode 0 returns false.
	 */
	static String osName = null;
	public static final int MAX_BROWSER_ID = 244;

	public static void setAppletAndOs(Applet applet, String osName) {
		BrowserLauncher.applet = applet;
		BrowserLauncher.osName = osName;
	}

	/**
	 * Same assignments as setAppletAndOs.
	 */
	public static void setAppletAndOsAlt(Applet applet, String osName) {
		BrowserLauncher.applet = applet;
		BrowserLauncher.osName = osName;
	}

	/**
	 * Unless skipDesktop is set, a Desktop browse is tried first, and any failure falls through
	 * silently. Windows gets mode 0 only without skipDesktop, so Windows with skipDesktop reaches
	 * the last branch and gets mode 2. A "mac" name gets mode 1 with macCommand as the script
	 * function. When inBrowser is false, mode 3 is used.
	 */
	public static void openUrl(String url, boolean inBrowser, String macCommand, boolean skipDesktop) {
		if (inBrowser) {
			if (!skipDesktop && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					URI uri = new URI(url);
					Desktop.getDesktop().browse(uri);
					return;
				} catch (Exception exception) {
				}
			}
			if (osName.startsWith("win") && !skipDesktop)
				ClientController.openLink(url, MODE_CMD, "openjs", 2069744360);
			else if (osName.startsWith("mac"))
				ClientController.openLink(url, MODE_EXEC, macCommand, 1472444770);
			else
				ClientController.openLink(url, MODE_NEW_WINDOW, "openjs", 1598530061);
		} else
			ClientController.openLink(url, 3, "openjs", 1834290781);
	}

	/**
	 * Construction always throws: an Error is not a RuntimeException, so it passes the catch
	 * unwrapped.
	 */
	BrowserLauncher() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dr.<init>(" + ')');
		}
	}

	// updateEntityTree is kept in src/left-out/BrowserLauncher.updateEntityTree.java.

	static boolean openUrlInWindow(String url, int mode, String jsFunction) {
		if (MODE_CMD == mode) {
			try {
				if (!osName.startsWith("win"))
					throw new Exception();
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					throw new Exception();
				// The double quote is absent, so the URL cannot close the quoted argument given to
				// cmd start.
				String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

				for (int index = 0; index < url.length(); index++) {
					if (allowedChars.indexOf(url.charAt(index)) == -1)
						throw new Exception();
				}
				// For start, the first quoted argument is the window title, so the URL is the
				// second.
				Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
				return true;
			} catch (Throwable exception) {
				return false;
			}
		} else if (MODE_EXEC == mode) {
			try {
				return null != JsBridge.callJsWindowChecked(applet, jsFunction,
						new Object[] { new URL(applet.getCodeBase(), url).toString() }, (byte) 50);
			} catch (Throwable exception) {
				return false;
			}
		} else if (mode == MODE_NEW_WINDOW) {
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_blank");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else if (3 == mode) {
			try {
				// Errors from the loggedout call are ignored, so the navigation still happens.
				JSObject.getWindow(applet).call("loggedout", null);
			} catch (Throwable throwable) {
			}
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_top");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Same mode handling as openUrlInWindow, with a different byte for the script call.
	 */
	static boolean openUrlInFrame(String url, int mode, String jsFunction) {
		if (MODE_CMD == mode) {
			try {
				if (!osName.startsWith("win"))
					throw new Exception();
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					throw new Exception();
				String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

				for (int index = 0; index < url.length(); index++) {
					if (allowedChars.indexOf(url.charAt(index)) == -1)
						throw new Exception();
				}
				Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
				return true;
			} catch (Throwable exception) {
				return false;
			}
		} else if (MODE_EXEC == mode) {
			try {
				return null != JsBridge.callJsWindowChecked(applet, jsFunction,
						new Object[] { new URL(applet.getCodeBase(), url).toString() }, (byte) -1);
			} catch (Throwable exception) {
				return false;
			}
		} else if (mode == MODE_NEW_WINDOW) {
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_blank");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else if (3 == mode) {
			try {
				JSObject.getWindow(applet).call("loggedout", null);
			} catch (Throwable throwable) {
			}
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_top");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Same mode handling as openUrlInWindow, with a different byte for the script call.
	 */
	static boolean openUrlInTab(String url, int mode, String jsFunction) {
		if (MODE_CMD == mode) {
			try {
				if (!osName.startsWith("win"))
					throw new Exception();
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					throw new Exception();
				String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

				for (int index = 0; index < url.length(); index++) {
					if (allowedChars.indexOf(url.charAt(index)) == -1)
						throw new Exception();
				}
				Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
				return true;
			} catch (Throwable exception) {
				return false;
			}
		} else if (MODE_EXEC == mode) {
			try {
				return null != JsBridge.callJsWindowChecked(applet, jsFunction,
						new Object[] { new URL(applet.getCodeBase(), url).toString() }, (byte) -77);
			} catch (Throwable exception) {
				return false;
			}
		} else if (mode == MODE_NEW_WINDOW) {
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_blank");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else if (3 == mode) {
			try {
				JSObject.getWindow(applet).call("loggedout", null);
			} catch (Throwable throwable) {
			}
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_top");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else
			throw new IllegalArgumentException();
	}

	// updateAnimation is kept in src/left-out/BrowserLauncher.updateAnimation.java.
}
