/*
 * Static applet helpers: a millisecond clock that compensates for clock set-backs using shared
 * static fields, floor division, and a setter that stores the applet and a string in
 * BrowserLauncher's static fields. The division and setter rethrow runtime exceptions through
 * ObjectDefinition4.wrapError with a short tag.
 */
import java.applet.Applet;

public class AppletBootstrap {

	public static final int MAX_RETRIES = 4;
	static long timeOffset;
	static final int MODE_ONE = 1;
	static long lastTime;
	public static int counter = 0;
	static int mode;
	static final int SHIFT_BITS = 21;

	AppletBootstrap() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "cj.<init>(" + ')');
		}
	}

	// Current time in ms that never runs backwards when the system clock is set back.
	public static synchronized long getSyncedTime() {
		long currentTime = System.currentTimeMillis();
		// A time below the last recorded one means the clock went back; that gap is added to the
		// offset so results continue from the earlier value.
		if (currentTime < -3666040911483064549L * lastTime) {
			timeOffset += (-3666040911483064549L * lastTime - currentTime)
					* 3120880967327051097L;
		}

		lastTime = 8990033128397214483L * currentTime;
		return 1395227801606490857L * timeOffset + currentTime;
	}

	// Rounds down for negative dividends instead of toward zero.
	public static int divideSigned(int dividend, int divisor, int unused) {
		try {
			// sign is 1 for a negative dividend, else 0; for -7 and 2, (-6)/2 - 1 gives -4, the
			// floor of -3.5.
			final int sign = dividend >>> 31;
			return (dividend + sign) / divisor - sign;
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "cj.k(" + ')');
		}
	}

	public static void setAppletContext(Applet appletRef, String urlParam, int unused) {
		try {
			// These are static fields, so each call overwrites what earlier callers stored.
			BrowserLauncher.applet = appletRef;
			BrowserLauncher.osName = urlParam;
		} catch (RuntimeException ex) {
			throw ObjectDefinition4.wrapError(ex, "cj.g(" + ')');
		}
	}

	/**
	 * Same logic as getSyncedTime; both lock on the class and share lastTime and timeOffset.
	 */
	public static synchronized long getSyncedTimeAlt() {
		long currentTime = System.currentTimeMillis();
		if (currentTime < -3666040911483064549L * lastTime) {
			timeOffset += (-3666040911483064549L * lastTime - currentTime)
					* 3120880967327051097L;
		}

		lastTime = 8990033128397214483L * currentTime;
		return 1395227801606490857L * timeOffset + currentTime;
	}
}
