/**
 * Node subclass for one frame, holding a parent link, position, scroll and visibility fields, and
 * a child array with a parallel index array, each created with five slots.
 */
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
    WallDecoration listFilter;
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

    FrameState(int index, int sourceX, int sourceY) {
        try {
            this.children = new SessionState[5];
            this.childIndices = new int[5];
            this.offset = 0;
            // The index argument is stored multiplied by 477941017, and startTick is that stored
            // product multiplied by 88412687; sourceX and sourceY are also stored multiplied by
            // their own constants rather than as given.
            this.startTick = (this.index = index * 477941017) * 88412687;
            this.sourceX = 1405047163 * sourceX;
            this.sourceY = sourceY * 115534173;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "ch.<init>(" + ')');
        }
    }

}
