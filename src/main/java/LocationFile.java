/**
 * Instances decode a byte table into an id, one-byte keys and, for each key, an array of one-byte
 * values. The static renderEntities walks the client's NPC index list. It adds to client.scene
 * each ready, visible actor of the requested priority that stands inside the 104 by 104 tile area.
 * client.tileMarks and client.animTick make sure centred single-tile actors that share a tile are
 * added once per tick.
 */
public class LocationFile extends LinkNode2 {

    int count;
    public static final int VALUE_14 = 14;
    int[][] data;
    int id;
    int[] keys;
    public static final int VALUE_207 = 207;
    public static final int VALUE_90 = 90;

    static final void renderEntities(boolean flag, int state) {
        try {
            // The loop goes through client.npcIndices, so only listed slots of client.npcs are
            // visited, and null slots are skipped.
            for (int index = 0; index < client.npcCount * 328712329; index++) {
                if (state >= 799097693) {
                    throw new IllegalStateException();
                }
                PlayerActor actor = client.npcs[client.npcIndices[index]];
                // The scene key sets bit 29 (536870912) and places the NPC index from bit 14 up;
                // index 5 gives 536870912 + 81920 = 536952832.
                int key = 536870912 + (client.npcIndices[index] << 14);
                if (actor != null) {
                    if (state >= 799097693) {
                        throw new IllegalStateException();
                    }
                    if (actor.isReady(-1034489000)) {
                        if (state >= 799097693) {
                            throw new IllegalStateException();
                        }
                        // Only actors whose definition priority equals flag are drawn, so one call
                        // covers one of the two priority groups.
                        if (actor.definition.priority == flag) {
                            if (state >= 799097693) {
                                throw new IllegalStateException();
                            }
                            if (actor.definition.isVisible((byte) -85)) {
                                if (state >= 799097693) {
                                    return;
                                }
                                // Local coordinates hold 128 units per tile, so shifting by 7
                                // gives the tile; a local X of 6464 is tile 50.
                                int tileX = actor.localX * 171470795 >> 7;
                                int tileY = actor.localY * 826764905 >> 7;
                                if (tileX >= 0) {
                                    if (state >= 799097693) {
                                        return;
                                    }
                                    // Both tile coordinates must fall from 0 to 103, which also
                                    // keeps the tileMarks indexing in bounds.
                                    if (tileX < 104) {
                                        if (state >= 799097693) {
                                            throw new IllegalStateException();
                                        }
                                        if (tileY >= 0) {
                                            if (state >= 799097693) {
                                                return;
                                            }
                                            if (tileY < 104) {
                                                // Single-tile actors centred on a tile are drawn once per tile and cycle.
                                                if (-23480745 * actor.size == 1) {
                                                    if (state >= 799097693) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // Low 7 bits equal to 64 mean the actor sits at a
                                                    // tile centre: 6464 & 0x7f is 64, but 6500 & 0x7f is
                                                    // 100 and skips the per-tile check.
                                                    if (64 == (actor.localX * 171470795 & 0x7f)) {
                                                        if (state >= 799097693) {
                                                            return;
                                                        }
                                                        if (64 == (actor.localY * 826764905 & 0x7f)) {
                                                            if (state >= 799097693) {
                                                                throw new IllegalStateException();
                                                            }
                                                            // tileMarks records the tick at which a tile was
                                                            // last claimed, so a second centred actor on that
                                                            // tile in the same tick is skipped, while the first
                                                            // one stamps the tile.
                                                            if (client.tileMarks[tileX][tileY] == -1806169885 * client.animTick) {
                                                                if (state >= 799097693) {
                                                                    return;
                                                                }
                                                                continue;
                                                            }
                                                            client.tileMarks[tileX][tileY] = client.animTick * -1806169885;
                                                        }
                                                    }
                                                }
                                                if (!actor.definition.interactable) {
                                                    if (state >= 799097693) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // Subtracting Integer.MIN_VALUE wraps and flips bit
                                                    // 31, turning the positive keys built above negative
                                                    // for actors that aren't interactable.
                                                    key -= Integer.MIN_VALUE;
                                                }
                                                // Ground height is sampled at the local position
                                                // shifted by a term derived from actor.size, and the
                                                // same term plus 60 is passed next, so both values
                                                // change with actor size.
                                                client.scene.addEntity(ModelLoader.tickCounter * 1458950069, actor.localX * 171470795, 826764905 * actor.localY, SampleLoop.getInterpolatedHeight(actor.localX * 171470795 + (-1502767680 * actor.size - 64), actor.size * -1502767680 - 64 + 826764905 * actor.localY, ModelLoader.tickCounter * 1458950069, 1027535388), 60 + (-1502767680 * actor.size - 64), actor, -376471767 * actor.orientation, key, actor.animated);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("ch.ar(").append(')').toString());
        }
    }

    /**
     * The layout is a count byte, then one key byte per entry, then one length byte per entry,
     * then each entry's values in order. With two entries, keys 07 09, lengths 01 02 and values 05
     * 03 04 decode to keys [7, 9] and data [[5], [3, 4]]. Every value is read unsigned, from 0 to
     * 255.
     */
    LocationFile(int id, byte[] bytes) {
        super();
        try {
            this.id = -228249553 * id;
            Buffer buffer = new Buffer(bytes);
            count = buffer.readUnsignedByte(-77879952) * 319804207;
            keys = new int[1476678607 * count];
            data = new int[1476678607 * count][];
            for (int index = 0; index < count * 1476678607; index++) {
                keys[index] = buffer.readUnsignedByte(-1701579364);
            }
            for (int index = 0; index < count * 1476678607; index++) {
                data[index] = new int[buffer.readUnsignedByte(-1239720883)];
            }
            for (int index = 0; index < 1476678607 * count; index++) {
                for (int slot = 0; slot < data[index].length; slot++) {
                    data[index][slot] = buffer.readUnsignedByte(-1425907460);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("ch.<init>(").append(')').toString());
        }
    }
}
