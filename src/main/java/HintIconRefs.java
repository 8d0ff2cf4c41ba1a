/**
 * Hint-arrow head-icon sprites loaded in stage 80.
 */
public class HintIconRefs {
	static Sprite[] hintIcons;
}
