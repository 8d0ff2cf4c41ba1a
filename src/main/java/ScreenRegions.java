/**
 * Version E name for flagging the root-interface rectangles that overlap a screen box, so that
 * they are drawn again (the loading box of InterfaceDrawer.drawTooltip). The built copy is
 * SceneTile.markOverlappingSprites.
 */
public class ScreenRegions {
	static void markDirty(int x, int y, int width, int height, int guard) {
		SceneTile.markOverlappingSprites(x, y, width, height, 0);
	}
}
