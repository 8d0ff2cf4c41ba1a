/**
 * Archive handles: fonts, map terrain and objects.
 */
public class Archives {
   static ArchiveStore fonts;
   static ArchiveStore mapsArchive;
}
