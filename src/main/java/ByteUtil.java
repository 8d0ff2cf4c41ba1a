/** Definition lookups under the names some files call: location and animation sequence. */
public class ByteUtil {
	static LocType getLocType(int id, byte guard) {
		return Definitions.getLocType(id, guard);
	}

	static MapObjectDef loadSequence(int id, byte guard) {
		return Definitions.getArrowSprites(id, guard);
	}
}
