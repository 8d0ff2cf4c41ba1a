/**
 * Archives handed to the animation-sequence definitions in loading stage 70.
 */
public class SeqType {
	static ArchiveStore configArchive;
	static ArchiveStore frameArchive;
}
