/**
 * Version E statics: the location definition lookups (the one built loc definition, LocType), the
 * scene's base tile x (multiplied, read as baseX * -499664201) and the world-site url builder.
 */
public class OptionSetter {
    public static int baseX;

    public static LocType getDefinition(int id, byte guard) {
        return LocType.getDefinition(id);
    }

    public static LocType getObjectDefinition(int id, byte guard) {
        return LocType.getDefinition(id);
    }

    public static LocType lookupDefinition(int id, byte guard) {
        return LocType.getDefinition(id);
    }

    /** The url of the named site (for example "secure") on the current environment, ending with a slash. */
    public static String buildUrl(String host, boolean secure, byte guard) {
        return FileSetLoader.buildWorldUrl(host, secure, 0);
    }
}
