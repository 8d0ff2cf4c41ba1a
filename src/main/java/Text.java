/**
 * Static text values shared by several files.
 */
public class Text {

    // Names of the cache folder, tried in order under each search path.
    static String[] folderNames;
}
