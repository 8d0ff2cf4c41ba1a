/**
 * Menu texts under the names that the D and E files use; each is the text that Strings holds
 * under another name.
 */
public class MenuStrings {
	public static String walkHereText = Strings.walkHere;
	public static String useText = Strings.use;
	public static String takeText = Strings.take;
	public static String examineText = Strings.examine;
	public static String cancelText = Strings.cancel;
	public static String itemSelectedPrefix = Strings.use;
	// Between a menu option and its target.
	public static String separator = Strings.joiner;
	public static String moreOptionsSuffix = " more options";
}
