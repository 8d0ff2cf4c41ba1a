/**
 * The archive of the synthesised sound effects, read by the queued sound-effect player.
 */
public class SoundArchives {
   static ArchiveStore effectArchive;
}
