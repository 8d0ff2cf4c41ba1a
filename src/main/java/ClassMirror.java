/*
 * Holds a class's reflected fields and methods with byte arrays and integer arrays, as a Node.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClassMirror extends Node {

	static final int LAYOUT_VERSION = 2;

	public int index;
	public byte[][][] data;
	public Field[] fields;
	public Method[] methods;
	public int size;
	public int[] ids;
	public int[] offsets;
	public int[] flags;
}
