/**
 * The cache directory under another name: CacheLocation.directory is CacheFiles.directory (the
 * static is inherited, so both names are one field).
 */
public class CacheLocation extends CacheFiles {
	CacheLocation() throws Throwable {
	}
}
