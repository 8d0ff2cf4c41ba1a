public final class FrameState extends Node {
    SceneLayer scene;
    int sourceX;
    int sourceY;
    int startTick;
    WidgetState slotState;
    Object renderer;
    int offset;
    public static final int CHILD_KIND = 236;
    SettingsHolder nodeRef;
    SessionState[] children;
    int childCount;
    static final int INDEX_BASE = 45;
    int[] childIndices;
    MapLoader2 listFilter;
    int depth;
    boolean isHidden;
    boolean isScrollable;
    int scrollX;
    int scrollY;
    int index;
    boolean isLocked;
    int handlerId;
    FrameState parent;
    int zOrder;
    CollisionMap mouseState;
    public static final int DEFAULT_FLAGS = 240;

    /**
     * Room for five children is allocated up front. The fields are stored multiplied by fixed
     * constants. startTick is derived from the stored index field, not from the raw argument, so
     * the two assignments must stay in this order.
     */
    FrameState(int index, int sourceX, int sourceY) {
        try {
            this.children = new SessionState[5];
            this.childIndices = new int[5];
            this.offset = 0;
            this.startTick = (this.index = index * 477941017) * 88412687;
            this.sourceX = 1405047163 * sourceX;
            this.sourceY = sourceY * 115534173;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "ch.<init>(" + ')');
        }
    }

    static void setClientSelection(int slot, int check) {
        try {
            ClientUtils.scene = new SceneBuilder();
            ClientUtils.scene.width = -1420368315 * client.selectionWidths[slot];
            ClientUtils.scene.value = client.selectionValues[slot] * 2071188001;
            ClientUtils.scene.count = -794819855 * client.selectionCounts[slot];
            ClientUtils.scene.height = client.selectionHeights[slot] * -62510915;
            ClientUtils.scene.label = client.selectionLabels[slot];
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "ch.cn(" + ')');
        }
    }
}
