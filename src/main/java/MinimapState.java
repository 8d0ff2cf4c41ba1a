/**
 * All four handler lookups resolve the same entry: loadDef for sourceId, then getEntry for typeId.
 * Changing either field changes every child returned.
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

    /**
     * The guard value is ignored. Load failures are rethrown through wrapError.
     */
    @Override
    protected final Model createHandler(byte guard) {
        try {
            return ObjectDefinition5.loadDef(sourceId * -1672318173, -1703295309).getEntry(typeId * -767037133, (byte) 26);
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "w.v(" + ')');
        }
    }

    @Override
    protected final Model getPrimaryChild() {
        return ObjectDefinition5.loadDef(sourceId * -1672318173, 70625861).getEntry(typeId * -767037133, (byte) -30);
    }

    @Override
    protected final Model getSecondaryChild() {
        return ObjectDefinition5.loadDef(sourceId * -1672318173, -1226826753).getEntry(typeId * -767037133, (byte) -1);
    }

    @Override
    protected final Model getTertiaryChild() {
        return ObjectDefinition5.loadDef(sourceId * -1672318173, -1558535786).getEntry(typeId * -767037133, (byte) 30);
    }

    protected Model getModel() {
        return getPrimaryChild();
    }
}
