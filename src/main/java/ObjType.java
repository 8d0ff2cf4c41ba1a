/**
 * Loading-stage statics of the item definitions (stage 70: config archive and count of group 10) and the music PCM player (stage 45).
 */
public class ObjType {
	static ArchiveStore configArchive;
	static int count;
	static AudioMixer musicPlayer;
}
