/**
 * Archive handles: fonts, map terrain and objects, sound effects.
 */
public class Archives {
   static ArchiveStore fonts;
   static ArchiveStore mapsArchive;
   static ArchiveStore soundEffects;
}
