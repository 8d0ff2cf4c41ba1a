/**
 * The three lines of the login box under the names that the C files use; each is the text that
 * Strings holds under another name.
 */
public class LoginStrings {
   public static String loginPrompt1 = Strings.labelDefaultA;
   public static String loginPrompt2 = Strings.labelDefaultB;
   public static String loginPrompt3 = Strings.labelDefaultC;
   // World flags 4 and 1024 both set, 4 only, 1024 only.
   public static String combinedWarning1 = Strings.labelOneA;
   public static String combinedWarning2 = Strings.labelOneB;
   public static String combinedWarning3 = Strings.labelOneC;
   public static String primaryWarning1 = Strings.labelTwoA;
   public static String primaryWarning2 = Strings.labelTwoB;
   public static String primaryWarning3 = Strings.labelTwoC;
   public static String secondaryWarning1 = Strings.labelThreeA;
   public static String secondaryWarning2 = Strings.labelThreeB;
   public static String secondaryWarning3 = Strings.labelThreeC;
   public static String emptyUsername1 = Strings.usernameEmptyTitle;
   public static String emptyUsername2 = Strings.usernameEmptyBody;
   public static String emptyUsername3 = Strings.usernameEmptyHint;
   public static String emptyPassword1 = Strings.passwordEmptyTitle;
   public static String emptyPassword2 = Strings.passwordEmptyBody;
   public static String emptyPassword3 = Strings.passwordEmptyHint;
   public static String connecting1 = Strings.connectTitle;
   public static String connecting2 = Strings.connectBody;
   public static String connecting3 = Strings.connectHint;
   public static String invalidCode1 = Strings.totpInvalidTitle;
   public static String invalidCode2 = Strings.totpInvalidBody;
   public static String invalidCode3 = Strings.totpInvalidHint;
}
