/**
 * Parses a byte array into a list of values, each paired with its own table of unsigned shorts,
 * and stores them with a version number; it also formats and draws the hover text for the client's
 * current menu state. The constructor reads the buffer in one fixed order: count, then all values,
 * then all table lengths, then all table entries.
 */
public class MapRegion extends MapNode {

    static final int SECTION_SIZE = 42;
    int count;
    int[] values;
    int[][] tables;
    static final int LEVEL_LIMIT = 41;
    int version;
    static final int TILE_LIMIT = 73;
    static GraphicsBuffer instance;
    static final int MAX_ENTRIES = 400;

    MapRegion(int version, byte[] data) {
        try {
            this.version = version * 1832727567;
            Buffer buffer = new Buffer(data);
            // The count comes first in the data because it sizes both arrays and bounds the three
            // loops below.
            this.count = buffer.readUnsignedShort(-1883287662) * -1601839329;
            this.values = new int[count * 2145180895];
            this.tables = new int[count * 2145180895][];
            for (int index = 0; index < count * 2145180895; index++) {
                this.values[index] = buffer.readUnsignedShort(-987316140);
            }
            // All table lengths are read before any table entries, so these loops cannot be merged
            // into one pass without misreading the data.
            for (int index = 0; index < 2145180895 * count; index++) {
                this.tables[index] = new int[buffer.readUnsignedShort(-1281358833)];
            }
            for (int index = 0; index < 2145180895 * count; index++) {
                for (int inner = 0; inner < this.tables[index].length; inner++) {
                    this.tables[index][inner] = buffer.readUnsignedShort(-1002450358);
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure, such as data shorter than its counts claim, is rethrown wrapped
            // with a label for this constructor.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.<init>(").append(')').toString());
        }
    }

    static int getSlotCount(int slot) {
        try {
            // Returns 8 for any slot; the argument is not used.
            return 8;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.l(").append(')').toString());
        }
    }

    static final void drawHoverText(int x, int y, byte mode) {
        try {
            // With mode 90, drawing stops when fewer than two menu options exist and neither an
            // item selection nor a target selection is active.
            if (client.menuOptionCount * 1474678787 < 2 && (mode != 90 || 0 == -85627565 * client.itemSelectionState && (mode != 90 || !client.targetSelected)))
                return;
            String text;
            if (-85627565 * client.itemSelectionState == 1 && client.menuOptionCount * 1474678787 < 2) {
                if (mode != 90) return;
                text = Strings.use + Strings.joiner + client.hoverText + " " + Config.selectionSuffix;
            } else if (client.targetSelected && 1474678787 * client.menuOptionCount < 2) {
                if (mode != 90) throw new IllegalStateException();
                text = client.targetName + Strings.joiner + client.targetDisplay + " " + Config.selectionSuffix;
            } else {
                // The last menu entry is the one described; with 3 options, index 2 is used.
                int index = client.menuOptionCount * 1474678787 - 1;
                String line;
                if (client.menuTargets[index].length() > 0) {
                    if (mode != 90) throw new IllegalStateException();
                    line = client.menuActions[index] + Strings.joiner + client.menuTargets[index];
                } else {
                    line = client.menuActions[index];
                }
                text = line;
            }
            if (client.menuOptionCount * 1474678787 > 2) {
                if (mode != 90) return;
                // A suffix counts options beyond two, so 5 options add "/ 3" after a white colour
                // tag.
                text = new StringBuilder().append(text).append(ColourTags.colourTag(16777215, (short) -19029)).append(" ").append('/').append(" ").append(client.menuOptionCount * 1474678787 - 2).append(Strings.moreOptions).toString();
            }
            // Drawn in white (16777215), offset 4 right and 15 down from the given point.
            FontHolder.font.drawText(text, x + 4, y + 15, 16777215, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.bt(").append(')').toString());
        }
    }
}
