/**
 * Menu and message texts under the names that the version B files use; each is the text that
 * {@link Strings} holds for the same place, and the two component-name helpers of spell selection.
 */
public class ActionNames {
   public static String separator = Strings.joiner;
   public static String useAction = Strings.use;
   public static String attackLabel = Strings.attackText;
   public static String levelLabel = Strings.levelLabel;
   // Queued before the name when no player of that name is in sight.
   public static String missingNameMessage = "Unable to find ";
   // Friend add: already a friend, self, list full.
   public static String alreadyListedSuffix = Strings.alreadyOnFriendList;
   public static String cannotAddSelfMessage = Strings.cannotAddSelf;
   public static String listFullMessage = Strings.friendListFull;

   /**
    * The verb a spell component puts before its target ("Cast on" and the like): its action text
    * when its click flags let it select a target (bits 11-16 not 0) and the text is not blank,
    * else null (the caller then shows "Null").
    */
   static String formatName(ObjectDefinition3 component, int guard) {
      if (PackedFlags.getSubField11(ClientHandler.getLinkedValue(component, 382518487)) == 0) {
         return null;
      }
      return component.modelName == null || component.modelName.trim().length() == 0 ? null : component.modelName;
   }

   // The version E component (Actor) is the same component: its callers reach formatName.
   static String nameOf(ObjectDefinition3 component, int guard) {
      return formatName(component, guard);
   }
}
