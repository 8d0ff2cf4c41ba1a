/*
 * Forwards calls from Java to named JavaScript functions in the page window that holds an applet,
 * each through JSObject.getWindow(applet).call(name, args). The single-name variants pass null as
 * the argument array, and the others pass the caller's array through unchanged. callJsGuarded and
 * callJsTimed catch a RuntimeException from the call and rethrow it through ErrorHandler.wrapError
 * with a fixed tag string, while the rest let it propagate as is. openWithScript hands URL opening
 * to BrowserLauncher instead of calling JSObject.
 */
import java.applet.Applet;


/**
 * Calls JavaScript functions on the browser window hosting an applet.
 */
public class BrowserBridge
{
	static Object callJs(final Applet obj,final String methodName,final Object[] params) throws Throwable
	{
		return JSObject.getWindow(obj).call(methodName,params);
	}

	public static Object callJsNoArgs(final Applet applet,final String methodName) throws Throwable
	{
		return JSObject.getWindow(applet).call(methodName,null);
	}

	static Object callJsGuarded(final Applet applet,final String methodName,final Object[] args,final byte flag) throws Throwable
	{
		try {
			return JSObject.getWindow(applet).call(methodName,args);
		} catch (RuntimeException e) {
			// Only a RuntimeException is wrapped here; any other throwable from the call passes
			// through unchanged under the throws Throwable clause.
			throw ErrorHandler.wrapError(e,"dw.v(" + ')');
		}
	}

	/**
	 * The constructor always throws, so no instance can be made normally and the class is reached
	 * through its static methods.
	 */
	BrowserBridge() throws Throwable {
		throw new Error();
	}

	public static Object callJsNamed(final Applet applet,final String function) throws Throwable
	{
		return JSObject.getWindow(applet).call(function,null);
	}

	public static Object callJsSimple(final Applet applet,final String function) throws Throwable
	{
		return JSObject.getWindow(applet).call(function,null);
	}

	static Object callJsWithArgs(final Applet applet,final String functionName,final Object[] data) throws Throwable
	{
		return JSObject.getWindow(applet).call(functionName,data);
	}

	public static Object callJsLegacy(final Applet applet,final String functionName) throws Throwable
	{
		return JSObject.getWindow(applet).call(functionName,null);
	}

	static Object callJsOptional(final Applet applet,final String methodName,final Object[] params) throws Throwable
	{
		return JSObject.getWindow(applet).call(methodName,params);
	}

	static Object callJsChecked(final Applet applet,final String functionName,final Object[] args) throws Throwable
	{
		return JSObject.getWindow(applet).call(functionName,args);
	}

	public static Object callJsPlain(final Applet applet,final String name) throws Throwable
	{
		return JSObject.getWindow(applet).call(name,null);
	}

	public static Object callJsTimed(final Applet applet,final String name,final int timeout) throws Throwable
	{
		try {
			return JSObject.getWindow(applet).call(name,null);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrapError(e,"dw.g(" + ')');
		}
	}

	/** Opens a URL the way BrowserLauncher.openUrlInWindow does (mode 1: through jsFunction). */
	static boolean openWithScript(String url, int mode, String jsFunction, int guard) {
		// The result is BrowserLauncher's own boolean, returned unchanged.
		return BrowserLauncher.openUrlInWindow(url, mode, jsFunction);
	}
}
