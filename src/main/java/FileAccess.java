/** See BitBuffer.openPreferenceFile. */
public class FileAccess {
	/**
	 * Hands every argument, guard included, unchanged to BitBuffer.openPreferenceFile and returns
	 * its result.
	 */
	static CacheFile openPreferenceFile(String suffix, String brand, boolean skipShared, byte guard) {
		return BitBuffer.openPreferenceFile(suffix, brand, skipShared, guard);
	}
}
