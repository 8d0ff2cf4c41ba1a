/** The world-list sort arrows (sl_arrows): 0 and 1 plain, 2 and 3 the marked pair. */
public class ArrowSprites {
	static Sprite[] arrows;
}
