/**
 * An enum-like value with an int id (InterfaceState). getId gives the stored value as
 * getScaledHeight reads it.
 */
public interface Item {

	int getRawValue();

	int getScaledWidth(int guard);

	int getScaledHeight();

	int getScaledDepth();

	default int getId(int guard) {
		return getScaledHeight();
	}
}
