/**
 * BaseWidget subclass that adds two instance ints, sourceId and typeId, along with static code
 * constants and static pending-buffer state. Its constructor adds nothing beyond BaseWidget's.
 */
public final class MinimapState extends BaseWidget {

    int sourceId;
    int typeId;

    static final int fixedWidthCode = 58;
    static final int defaultCode = 0;
    static final int fixedHeightCode = 50;
    public static final int defaultFlag = 7;

    public static final int mainIconId = 81;
    public static final int overlayIconId = 67;
    public static final int maxOverlayId = 250;

    static int lastSelectedId;
    static PacketBuffer pendingBuffer;
    static int pendingFrameIndex;

    MinimapState() {
    }
}
