/** Version E open-menu left edge (read * -805974663). */
public class WorldState {
	static int menuX;
}
