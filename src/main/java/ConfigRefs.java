/**
 * Loading-stage statics: the plain 12 font (stage 50) and the config archive handed to the definition loaders (stage 70).
 */
public class ConfigRefs {
	static ClipRaster fontP12;
	static ArchiveStore configArchive;
}
