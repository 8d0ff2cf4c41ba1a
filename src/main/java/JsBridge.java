/*
 * Calls a named function on the JavaScript window of the page hosting an applet, through JSObject,
 * and passes link opening to ClientController.
 */
import java.applet.Applet;


public class JsBridge {
	JsBridge() throws Throwable {
		throw new Error();
	}

	/**
	 * Wraps any RuntimeException with the tag dl.g( through ErrorReporter, while callJsWindow lets
	 * it propagate unchanged.
	 */
	static Object callJsWindowChecked(Applet applet, String methodName, Object[] args, byte iv) throws Throwable {
		try {
			return JSObject.getWindow(applet).call(methodName, args);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dl.g(").append(')').toString());
		}
	}

	static Object callJsWindow(Applet applet, String methodName, Object[] args) throws Throwable {
		return JSObject.getWindow(applet).call(methodName, args);
	}

	// Opening a link through the page function jsFunction (mode 1), as the script opcodes call it.
	static boolean callScript(String url, int mode, String jsFunction, int guard) {
		return ClientController.openLink(url, mode, jsFunction, 1472444770);
	}
}
