/**
 * Reads a named record from a packet buffer and wraps its numeric parts in an ActorState. The
 * constructor reads name, label, an unsigned short index, a long key and two ints, in that fixed
 * order. It then sets config to mode 2, bit 3 from flag, the two ints as rotationZ and rotationB,
 * zero for the other two rotations, and value as modeValue. The getters return name or label
 * unchanged.
 */
public class ItemRecord {

    public final int index;

    public final long hashKey;

    public static final int CONST_ID = 91;

    String name;

    String label;

    public final ActorState config;

    public String getName() {
        return this.name;
    }

    ItemRecord(PacketBuffer buffer, byte flag, int value) {
        try {
            this.name = buffer.readString(-2075601563);
            this.label = buffer.readString(-1296724742);
            // Stored multiplied by 1546630073; NodeKeyComparator reads it back through 1393320585.
            this.index = buffer.readUnsignedShort(1685408162) * 1546630073;
            this.hashKey = buffer.readLong(-1051628744) * -7462126454974048831L;
            int rotationZValue = buffer.readInt(-1736483788);
            int rotationBValue = buffer.readInt(-1039056678);
            this.config = new ActorState();
            this.config.setMode(2, 16748608);
            this.config.setFlagEightChecked(flag, -2101582640);
            this.config.rotationZ = 2126031599 * rotationZValue;
            this.config.rotationB = 424937813 * rotationBValue;
            this.config.rotationK = 0;
            this.config.rotationC = 0;
            this.config.modeValue = value * -111240671;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gi.<init>(" + ')');
        }
    }

    public String getLabelOf(int guard) {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gi.j(" + ')');
        }
    }

    public String getBaseName() {
        return this.name;
    }

    public String getNameOf(int guard) {
        try {
            return this.name;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "gi.g(" + ')');
        }
    }

    public String getLabel() {
        return this.label;
    }
}
