/**
 * Version A name for starting a song by its group and file name (the login screen's unmute plays
 * "scape main"). The built copy is BoundsInfo.playNamed, called with the same first argument as
 * the title loader's "scape main" (GameLoader).
 */
public class BoundsHelper {
	static void load(ArchiveStore archive, String groupName, String fileName, int volume, boolean repeat, byte guard) {
		BoundsInfo.playNamed(2, archive, groupName, fileName, volume, repeat, 0);
	}
}
