/*
 * Declares the operations an implementation must provide. Most of them take an int slot index, two
 * read into or copy from a caller-supplied int array, and four act on an AWT Component. Several
 * methods declare throws Exception, so callers must catch or propagate it.
 */
import java.awt.Component;

public interface ComponentController {
	/**
	 * Interface fields are implicitly public static final, so this 2 is a compile-time constant
	 * that is inlined into callers.
	 */
	int DEFAULT_VALUE = 2;

	void setFlag(int slot, byte flag);

	void releaseSlot(int slot);

	int queryValue(int slot, int value);

	int readValue(int slot);

	void selectSlot(int slot);

	void resetValue(int slot, int value) throws Exception;

	void hideSlot(int slot, int value) throws Exception;

	void disableSlot(int slot);

	void fillBuffer(int slot, int[] buffer, int length);

	void bindValue(int slot, int value) throws Exception;

	void enableSlot(int slot);

	void writeValue(int slot, int value);

	void copyBuffer(int slot, int[] buffer);

	void clearSlot(int slot);

	void updateRange(int slot, int start, int end) throws Exception;

	void openPanel(Component component, int value, boolean flag) throws Exception;

	void showPanel(Component component, int value, boolean flag) throws Exception;

	void drawPanel(Component component, int value, boolean flag, int extra) throws Exception;

	void closePanel(Component component, int value, boolean flag) throws Exception;

	void lockSlot(int slot, int value) throws Exception;

	void moveSlot(int slot, int value) throws Exception;
}
