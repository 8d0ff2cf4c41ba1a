/** Version B zone-update origin y (z), in tiles (read * -1807605923). */
public class RegionOriginZ {
	static int baseZ;
}
