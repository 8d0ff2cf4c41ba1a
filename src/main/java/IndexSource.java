/**
 * Declares per-id queries that an index provider answers: sizes, key and child arrays, lookups,
 * and state checks such as readiness and validity.
 */
public interface IndexSource {

    int getCount(int id);

    int[] getEntries(int id, byte flag);

    boolean contains(int id, int key);

    boolean isEmpty(int id);

    int[] getKeys(int id);

    int[] getChildren(int id);

    int[] getWords(int id);

    int getLength(int id);

    int getIndex(int id, short key);

    boolean isDirty(int id);

    boolean isReady(int id, byte flag);

    boolean isValid(int id);
}
