/**
 * Per body-colour slot (5: hair, torso, legs, feet, skin) the colours a player may pick; a look's
 * bodyStyles index a row, and the chosen colour replaces PlayerAppearance.colorToReplace[slot].
 * The code holds no values for the rows, so they start empty (the model's own colours stay).
 */
public class AppearanceColors {
	static short[][] colorReplacements = new short[5][0];
}
