/**
 * Holds integer type constants; its constructor always throws Error, which the RuntimeException
 * catch does not intercept, so no instance is ever built.
 */
public class TypeConstants {

	public static final int TYPE_A = 7;
	public static final int TYPE_B = 4;
	public static final int TYPE_D = 10;
	public static final int TYPE_C = 9;
	public static final int TYPE_F = 5;
	static final int TYPE_E = 3;

	TypeConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "fa.<init>(" + ')');
		}
	}
}
