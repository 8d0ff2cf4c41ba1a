/**
 * The world id sent as c in error reports (ByteCodec.reportError), stored scaled (id = worldId * 1767508421).
 */
public class WorldRefs {
	static int worldId;
}
