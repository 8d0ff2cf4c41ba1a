/** Version A name of PackedFlags.getSubField11: bits 11-16 of a component's click flags (what a selected spell may target). */
public class ConfigBits {
	static int extract(int flags, int guard) {
		return PackedFlags.getSubField11(flags);
	}
}
