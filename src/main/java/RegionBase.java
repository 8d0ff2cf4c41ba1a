/**
 * Version B scene base tile y (read * 1085486563), added to local tile y for world coordinates;
 * unusedCounter is the zone-update origin y of HuffmanCodec's version (read * -1361332155).
 */
public class RegionBase {
	static int baseY;
	static int unusedCounter;
}
