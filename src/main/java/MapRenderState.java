/*
 * Linkable record pairing reflection Field and Method arrays with tile bytes, coordinates and
 * flags.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MapRenderState extends LinkedNode {

	public Field[] fields;

	public byte[][][] tileData;

	public int tileHeight;

	public int count;
	public Method[] methods;

	public int[] tileX;

	public int[] tileY;
	public int[] tileFlags;
}
