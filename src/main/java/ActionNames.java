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
   // Public chat: colour prefixes 0-11 and effect prefixes 1-5, then the second-language forms.
   public static String modePrefix0 = Strings.colorYellow;
   public static String modePrefix1 = Strings.colorRed;
   public static String modePrefix2 = Strings.colorGreen;
   public static String modePrefix3 = Strings.colorCyan;
   public static String modePrefix4 = Strings.colorPurple;
   public static String modePrefix5 = Strings.colorWhite;
   public static String modePrefix6 = Strings.colorFlash1;
   public static String modePrefix7 = Strings.colorFlash2;
   public static String modePrefix8 = Strings.colorFlash3;
   public static String modePrefix9 = Strings.colorGlow1;
   public static String modePrefix10 = Strings.colorGlow2;
   public static String modePrefix11 = Strings.colorGlow3;
   public static String altModePrefix0 = Strings.colorYellowAlt;
   public static String altModePrefix1 = Strings.colorRedAlt;
   public static String altModePrefix2 = Strings.colorGreenAlt;
   public static String altModePrefix3 = Strings.colorCyanAlt;
   public static String altModePrefix4 = Strings.colorPurpleAlt;
   public static String altModePrefix5 = Strings.colorWhiteAlt;
   public static String altModePrefix6 = Strings.colorFlash1Alt;
   public static String altModePrefix7 = Strings.colorFlash2Alt;
   public static String altModePrefix8 = Strings.colorFlash3Alt;
   public static String altModePrefix9 = Strings.colorGlow1Alt;
   public static String altModePrefix10 = Strings.colorGlow2Alt;
   public static String altModePrefix11 = Strings.colorGlow3Alt;
   public static String levelPrefix1 = Strings.effectWave;
   public static String levelPrefix2 = Strings.effectWave2;
   public static String levelPrefix3 = Strings.effectShake;
   public static String levelPrefix4 = Strings.effectScroll;
   public static String levelPrefix5 = Strings.effectSlide;
   public static String altLevelPrefix1 = Strings.effectWaveAlt;
   public static String altLevelPrefix2 = Strings.effectWave2Alt;
   public static String altLevelPrefix3 = Strings.effectShakeAlt;
   public static String altLevelPrefix4 = Strings.effectScrollAlt;
   public static String altLevelPrefix5 = Strings.effectSlideAlt;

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
