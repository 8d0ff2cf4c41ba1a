/** Version A name of IntMath.hashTable (minimap mask line starts), reached through this subclass. */
public class HashTables extends IntMath {
	private HashTables() throws Throwable {
	}
}
