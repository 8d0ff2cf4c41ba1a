/**
 * Holder for a frame rectangle, a row height, a selected slot, a dirty count and left and right
 * BaseWidget references. The constructor sets only selectedSlot and dirtyCount to 0, the Java
 * default, so no field gets a non-default value at construction.
 */
public final class WidgetState {
    int frameX;
    int frameY;
    int frameWidth;
    int frameHeight;
    public int selectedSlot;
    public BaseWidget leftSlot;
    int rowHeight;
    static int[] shadeTable;
    int dirtyCount;
    public static final int SLOT_COUNT = 29;
    public BaseWidget rightSlot;
    public static final int MAX_ROWS = 19;
    static Bitmap[] listeners;
    public static final int FRAME_ID = 235;

    WidgetState() {
        try {
            this.selectedSlot = 0;
            this.dirtyCount = 0;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "cg.<init>(" + ')');
        }
    }
}
