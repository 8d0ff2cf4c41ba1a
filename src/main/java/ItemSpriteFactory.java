/**
 * Version D name for the item icon builder (item id, count, outline mode, outline colour, stack
 * text mode, enlarged). The built copy is SampleLoop.buildSprite.
 */
public class ItemSpriteFactory {
	static Sprite getItemSprite(int itemId, int count, int variant, int outlineColor, int stackMode, boolean enlarged, int guard) {
		return SampleLoop.buildSprite(itemId, count, variant, outlineColor, stackMode, enlarged, 0);
	}
}
