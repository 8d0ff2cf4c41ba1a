/** Version B zone-update origin x, in tiles (read * -143386503); zone packets add 0-7 to it. */
public class RegionOriginX {
	static int baseX;
}
