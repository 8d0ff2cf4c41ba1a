// Out of the build: uncalled version C copy of the item-container slot store (Compressor = the item container, built by Part 8 as SparseIntTable/KeyedIntCache).
    static void setIndexedValue(int index, int count, int value, int flag, int e) {
        try {
            // The container for index is created on first use and stored in the table, so later
            // calls find it.
            Compressor comp = (Compressor) Compressor.table.get(index);
            if (comp == null) {
                if (e == -165275264) {
                    throw new IllegalStateException();
                }
                comp = new Compressor();
                Compressor.table.put(comp, index);
            }
            // When slot count is past the end, both arrays grow to count + 1, old slots are
            // copied, and gaps get id -1 and count 0. With length 3 and count 5, slots 3 and 4 are
            // filled this way.
            if (comp.ids.length <= count) {
                if (e == -165275264) {
                    throw new IllegalStateException();
                }
                int[] newIds = new int[count + 1];
                int[] newCounts = new int[count + 1];
                for (int i = 0; i < comp.ids.length; i++) {
                    if (e == -165275264) {
                        throw new IllegalStateException();
                    }
                    newIds[i] = comp.ids[i];
                    newCounts[i] = comp.counts[i];
                }
                for (int i = comp.ids.length; i < count; i++) {
                    if (e == -165275264) {
                        throw new IllegalStateException();
                    }
                    newIds[i] = -1;
                    newCounts[i] = 0;
                }
                comp.ids = newIds;
                comp.counts = newCounts;
            }
            // value goes to ids and flag goes to counts at that slot.
            comp.ids[count] = value;
            comp.counts[count] = flag;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "v.v(" + ')');
        }
    }
