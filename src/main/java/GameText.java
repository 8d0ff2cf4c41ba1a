/**
 * Texts of the title, login and world select screens under the names that the A files use; each
 * is the text that Strings holds under another name.
 */
public class GameText {
	public static String welcomeText = Strings.loadingTitle;
	public static String signTitle = Strings.welcomeLabel;
	public static String signLeft = Strings.newUserLabel;
	public static String signRight = Strings.existingUserLabel;
	public static String choiceOne = Strings.noticeTitle;
	public static String hintText = Strings.continueLabel;
	public static String footerLabel = Strings.cancelLabel;
	public static String passLabel = Strings.usernameLabel;
	public static String promptText = Strings.passwordLabel;
	public static String loginButton = Strings.loginLabel;
	public static String codeTitle = Strings.authenticatorTitle;
	public static String codeLabel = Strings.pinLabel;
	public static String checkboxLineOne = Strings.trustHintLabel;
	public static String checkboxLabel = Strings.trustDeviceLabel;
	public static String codeFooter = Strings.authenticatorHint;
	public static String worldLabel = Strings.worldLabel;
	public static String worldButtonHint = Strings.worldButtonLabel;
	public static String worldButtonAltHint = Strings.worldButtonAltLabel;
	public static String logoTitle = Strings.worldSelectTitle;
	public static String statusOne = Strings.membersLabel;
	public static String statusTwo = Strings.freeLabel;
	public static String tabOneLabel = Strings.sortByWorld;
	public static String tabTwoLabel = Strings.sortByPlayers;
	public static String tabThreeLabel = Strings.sortByLocation;
	public static String tabFourLabel = Strings.sortByType;
	// Player count cell of a world that is offline, or too full to pick.
	public static String rankNone = Strings.offlineLabel;
	public static String rankHigh = Strings.fullLabel;
	public static String loadingMessage = Strings.loadingMessage;
}
