/**
 * Texts of the login box, the menu and the friend and chat commands under the names that the E
 * files use; each is the text that Strings holds under another name.
 */
public class TextStrings {
   public static String enterDetailsLine1 = Strings.labelDefaultA;
   public static String enterDetailsLine2 = Strings.labelDefaultB;
   public static String enterDetailsLine3 = Strings.labelDefaultC;
   // World flags 4 and 1024 both set, 4 only, 1024 only.
   public static String bothFlagsLine1 = Strings.labelOneA;
   public static String bothFlagsLine2 = Strings.labelOneB;
   public static String bothFlagsLine3 = Strings.labelOneC;
   public static String flag4Line1 = Strings.labelTwoA;
   public static String flag4Line2 = Strings.labelTwoB;
   public static String flag4Line3 = Strings.labelTwoC;
   public static String flag400Line1 = Strings.labelThreeA;
   public static String flag400Line2 = Strings.labelThreeB;
   public static String flag400Line3 = Strings.labelThreeC;
   public static String emptyUsernameLine1 = Strings.usernameEmptyTitle;
   public static String emptyUsernameLine2 = Strings.usernameEmptyBody;
   public static String emptyUsernameLine3 = Strings.usernameEmptyHint;
   public static String emptyPasswordLine1 = Strings.passwordEmptyTitle;
   public static String emptyPasswordLine2 = Strings.passwordEmptyBody;
   public static String emptyPasswordLine3 = Strings.passwordEmptyHint;
   public static String connectingLine1 = Strings.connectTitle;
   public static String connectingLine2 = Strings.connectBody;
   public static String connectingLine3 = Strings.connectHint;
   public static String invalidCodeLine1 = Strings.totpInvalidTitle;
   public static String invalidCodeLine2 = Strings.totpInvalidBody;
   public static String invalidCodeLine3 = Strings.totpInvalidHint;
   public static String tooltipText = Strings.loadingMessage;
   public static String walkText = Strings.walkHere;
   public static String useText = Strings.use;
   public static String examineText = Strings.examine;
   public static String inspectText = Strings.examine;
   public static String followText = "Follow";
   // Friend add: list full, already a friend, ignored first, own name.
   public static String msgLimit = Strings.friendListFull;
   public static String suffixA = Strings.alreadyOnFriendList;
   public static String prefixB = Strings.removeFromIgnorePrefix;
   public static String suffixB = Strings.removeFromIgnoreSuffix;
   public static String msgNone = Strings.cannotAddSelf;
   // Chat prefixes: colours 0-11 and effects 1-5, then the same in the second language.
   public static String modePrefix0 = Strings.stylePrefix0;
   public static String modePrefix1 = Strings.stylePrefix1;
   public static String modePrefix2 = Strings.stylePrefix2;
   public static String modePrefix3 = Strings.stylePrefix3;
   public static String modePrefix4 = Strings.stylePrefix4;
   public static String modePrefix5 = Strings.stylePrefix5;
   public static String modePrefix6 = Strings.stylePrefix6;
   public static String modePrefix7 = Strings.stylePrefix7;
   public static String modePrefix8 = Strings.stylePrefix8;
   public static String modePrefix9 = Strings.stylePrefix9;
   public static String modePrefix10 = Strings.stylePrefix10;
   public static String modePrefix11 = Strings.stylePrefix11;
   public static String scopePrefix1 = Strings.effectPrefix1;
   public static String scopePrefix2 = Strings.effectPrefix2;
   public static String scopePrefix3 = Strings.effectPrefix3;
   public static String scopePrefix4 = Strings.effectPrefix4;
   public static String scopePrefix5 = Strings.effectPrefix5;
   public static String altPrefix0 = Strings.altStylePrefix0;
   public static String altPrefix1 = Strings.altStylePrefix1;
   public static String altPrefix2 = Strings.altStylePrefix2;
   public static String altPrefix3 = Strings.altStylePrefix3;
   public static String altPrefix4 = Strings.altStylePrefix4;
   public static String altPrefix5 = Strings.altStylePrefix5;
   public static String altPrefix6 = Strings.altStylePrefix6;
   public static String altPrefix7 = Strings.altStylePrefix7;
   public static String altPrefix8 = Strings.altStylePrefix8;
   public static String altPrefix9 = Strings.altStylePrefix9;
   public static String altPrefix10 = Strings.altStylePrefix10;
   public static String altPrefix11 = Strings.altStylePrefix11;
   public static String altScopePrefix1 = Strings.altEffectPrefix1;
   public static String altScopePrefix2 = Strings.altEffectPrefix2;
   public static String altScopePrefix3 = Strings.altEffectPrefix3;
   public static String altScopePrefix4 = Strings.altEffectPrefix4;
   public static String altScopePrefix5 = Strings.altEffectPrefix5;
}
