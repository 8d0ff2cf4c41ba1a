/**
 * Getters for width, height, index and count, plus byte-keyed encodeValue.
 */
public interface Measurable {
    int getWidth();

    int getIndex();

    int getCount();

    int getHeight();

    int encodeValue(byte key);
}
