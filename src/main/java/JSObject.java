import java.applet.Applet;

/**
 * The window object of the web page that hosts the applet, reached through the browser's
 * JavaScript bridge (the plugin's getWindow, which current Java releases no longer have). A client
 * started in its own window has no host page, so getWindow fails as the bridge did outside a
 * browser; the callers catch that and go on (links then open through the desktop browser, see
 * BrowserLauncher.openUrl).
 */
public abstract class JSObject {
	static JSObject getWindow(Applet applet) {
		throw new UnsupportedOperationException("no host page");
	}

	abstract Object call(String name, Object[] args);
}
