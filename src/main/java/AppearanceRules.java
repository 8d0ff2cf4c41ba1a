/**
 * The second recolour key per body-colour slot (paired with PlayerAppearance.textureToReplace),
 * and which colour indices a player may pick.
 */
public class AppearanceRules {
	static short[] altColorToReplace = new short[5];

	/** Every colour is allowed except index 8 of slot 4 (the rule of AppearanceSet.cycleVariant). */
	static boolean isColorAllowed(int slot, int color, int guard) {
		return slot != 4 || color != 8;
	}
}
