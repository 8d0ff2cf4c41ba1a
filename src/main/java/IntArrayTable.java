/**
 * Parses a byte array into numbered groups of integers, one unsigned byte per value: a group
 * count, then an id for each group, then a length for each group, then each group's values in
 * group order. The loops follow that byte layout, so reordering them would misread the data.
 */
public class IntArrayTable extends Node {
    static final int HEADER_SIZE = 8;
    int groupCount;
    int baseId;
    int[][] groupValues;
    static final int MAX_GROUPS = 29;
    static final int BUFFER_SIZE = 512;
    int[] groupIds;

    IntArrayTable(int id, byte[] data) {
        try {
            this.baseId = id * -1827915669;
            PacketBuffer packet = new PacketBuffer(data);
            // groupCount is stored multiplied by 521415453, and every loop below reads it back as
            // groupCount times 1198518069.
            this.groupCount = packet.readUnsignedByte(-1304462019) * 521415453;
            this.groupIds = new int[1198518069 * this.groupCount];
            this.groupValues = new int[1198518069 * this.groupCount][];

            int group;
            int slot;
            for(group = 0; group < this.groupCount * 1198518069; ++group) {
                this.groupIds[group] = packet.readUnsignedByte(-466441520);
            }

            for(group = 0; group < this.groupCount * 1198518069; ++group) {
                this.groupValues[group] = new int[packet.readUnsignedByte(1709008624)];
            }

            // For example, bytes 2, 7, 9, 1, 2, 5, 3, 4 give ids 7 and 9, group 0 holding 5, and
            // group 1 holding 3 and 4.
            for(group = 0; group < 1198518069 * this.groupCount; ++group) {
                for(slot = 0; slot < this.groupValues[group].length; ++slot) {
                    this.groupValues[group][slot] = packet.readUnsignedByte(-1297808818);
                }
            }

        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "ci.<init>(" + ')');
        }
    }

}
