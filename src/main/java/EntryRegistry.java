/**
 * Adds a chat message (type, sender, text, prefix) under the name the version-B files use (see
 * ClientStateManager.registerEntry).
 */
public class EntryRegistry {

   static void registerEntry(int type, String name, String text, String prefix, int unused) {
      ClientStateManager.registerEntry(type, name, text, prefix);
   }
}
