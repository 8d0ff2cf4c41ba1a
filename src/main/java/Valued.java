/**
 * An enum-like value with an int code (Grade, Orientation, PriorityLevel). Each class holds one
 * stored value; the accessors a class does not define give its code.
 */
public interface Valued {

	int getCode(byte guard);

	default int getIndex() {
		return getCode((byte) 0);
	}

	default int getLevel() {
		return getCode((byte) 0);
	}

	default int getRank() {
		return getCode((byte) 0);
	}

	default int getFlag() {
		return getCode((byte) 0);
	}
}
