/**
 * Archives handed to the NPC definitions in loading stage 70.
 */
public class NpcType {
	static ArchiveStore configArchive;
	static ArchiveStore modelArchive;
}
