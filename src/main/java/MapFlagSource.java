/**
 * Declares ten lookups keyed by an int id, four of which also take a second int, and each returns
 * an int, an int array or a boolean.
 */
public interface MapFlagSource {
   int getTileValue(int id, int value);

   int[] getRowValues(int id);

   boolean isSolidAt(int id, int value);

   boolean isBlockedAt(int id, int value);

   int[] getColumnValues(int id);

   boolean isWalkable(int id);

   int getFlagsAt(int id);

   boolean isRoof(int id);

   boolean isBridge(int id);

   int[] getRegionValues(int id, int value);
}
