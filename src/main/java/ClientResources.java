/**
 * What loading stage 80 keeps for the minimap: the map-dot sprites (item, NPC, player, friend,
 * team, clan), the mapback frame and the per-row start columns of the compass mask (rows 0 to 32).
 */
public class ClientResources {
	static Sprite[] mapDotSprites;
	static PaletteSprite mapBackSprite;
	static int[] compassRowStart;
}
