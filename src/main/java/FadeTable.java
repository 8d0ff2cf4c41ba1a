/**
 * Version E music switch (ActionProcessor.configureState): the fade state, the archive, group
 * and file of the next song.
 */
public class FadeTable {
	static int state;
	static ArchiveStore store;
	static int offset;
	static int index;
}
