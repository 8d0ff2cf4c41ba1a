/**
 * Whether a menu entry's opcode is one that is dropped when an interface closes, under the name
 * the version-B copy of the menu clean-up (AudioMixer.pruneClients) uses; see
 * StringHolder.isRemovable, which the other copy (CacheRegistry.removeFromQueue) calls.
 */
public class EntryChecks {

   static boolean isFinished(int opcode, short guard) {
      return StringHolder.isRemovable(opcode, guard);
   }
}
