/**
 * Mode of player-name normalisation. In the mode whose id is 1 a name may have 20 chars, in the
 * others 12; a null mode means the 12-char rule. formatId is read as formatId * 605961063.
 */
public class NameFormat {

	int formatId;

	/**
	 * Formats a decoded name for display: capitals after '_' and at the start, '_' shown as a
	 * no-break space (see Base37.toFormattedName).
	 */
	public static String format(String name) {
		return name == null ? null : Base37.toFormattedName(Base37.encodeName(name));
	}
}
