/**
 * Defines four fixed channels, LIVE, RC, WIP and BUILDLIVE, each with a name and an ordinal from 0
 * to 3 stored multiplied by a constant, plus a cosine-weighted blend helper.
 */
public class ReleaseChannel {

	public final String name;
	public static final ReleaseChannel LIVE = new ReleaseChannel("LIVE", 0);
	public static final ReleaseChannel RC;
	public static final ReleaseChannel WIP;
	public static final ReleaseChannel BUILDLIVE;
	public final int ordinal;


    static ChunkStore cache;

	ReleaseChannel(String name, int index) {
		try {
			this.name = name;
			this.ordinal = index * 1862487457;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "ez.<init>(" + ')');
		}
	}

	// loadModels is kept in src/left-out/ReleaseChannel.loadModels.java.

	static final int interpolate(int start, int end, int position, int length, int unused) {
		try {
			// position * 1024 / length picks the cosine entry, and the weight, out of 65536,
			// blends start toward end; a zero length throws, which the wrapper rethrows.
			int weight = 65536 - AudioMixer2.cosineTable[position * 1024 / length] >> 1;
			return ((65536 - weight) * start >> 16) + (end * weight >> 16);
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "ez.x(" + ')');
		}
	}

	static {
		RC = new ReleaseChannel("RC", 1);
		WIP = new ReleaseChannel("WIP", 2);
		BUILDLIVE = new ReleaseChannel("BUILDLIVE", 3);
	}

public static final int lowPercent = 25;
public static final int highPercent = 75;
}
