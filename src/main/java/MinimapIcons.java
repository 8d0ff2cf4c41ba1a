/** Version B name of the minimap marker draw (GameUtil.drawMinimapMarker). */
public class MinimapIcons {
    public static void drawIcon(int x, int y, int dx, int dy, Sprite icon, byte guard) {
        GameUtil.drawMinimapMarker(x, y, dx, dy, icon, guard);
    }
}
