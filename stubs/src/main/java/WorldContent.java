import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: the world: floor definitions, models, map objects and an NPC (issue 8).
 */
final class WorldContent {

    /** Config groups: blended floors (HslColour), kits (KitDefinition), shaped floors (FloorUnderlay), locs (LocType), NPCs (ObjectDef). */
    static final int BLENDED_FLOORS = 1;
    static final int KITS = 3;
    static final int SHAPED_FLOORS = 4;
    static final int LOCS = 6;
    static final int NPCS = 9;
    /** Model ids in archive 7. */
    static final int BODY_MODEL = 20;
    static final int HEAD_MODEL = 21;
    static final int NPC_MODEL = 22;
    static final int TREE_MODEL = 23;
    /** Server packets: the player update (UpdateDecoder.decodeUpdates) and the NPC update (ClientReset.readPlayerSync). */
    static final int PLAYER_UPDATE = 81;
    static final int NPC_UPDATE = 65;
    /** Client packet: walk (a size byte, then y and x as shorts with the low byte + 128, then the run flag). */
    static final int WALK = 87;

    /** HSL colours as the models hold them: hue (6 bits), saturation (3), lightness (7). */
    static int hsl(int hue, int saturation, int lightness) {
        return hue << 10 | saturation << 7 | lightness;
    }

    /** Adds the cache groups this part serves to StandInServer.archives. */
    static void addCacheGroups() {
        StandInServer.Archive configs = StandInServer.archives[2];
        // Blended floor 0: grass (opcode 1, an RGB colour).
        configs.add(BLENDED_FLOORS, null, new byte[] {1, 0x40, (byte) 0x80, 0x20, 0});
        // Shaped floor 0: a sand path.
        configs.add(SHAPED_FLOORS, null, new byte[] {1, (byte) 0xb0, (byte) 0x98, 0x60, 0});
        // Kits (opcode 2: model ids): 0 the body and legs, 1 the head.
        configs.add(KITS, null, new byte[] {2, 1, 0, BODY_MODEL, 0}, new byte[] {2, 1, 0, HEAD_MODEL, 0});
        // Loc 0, a tree (opcode 5: untyped model ids; 2: name).
        ByteArrayOutputStream tree = new ByteArrayOutputStream();
        tree.write(5);
        tree.write(1);
        StandInServer.writeShort(tree, TREE_MODEL);
        tree.write(2);
        string(tree, "Tree");
        tree.write(0);
        configs.add(LOCS, null, tree.toByteArray());
        // NPC 0 (opcode 1: model ids; 2: name; 12: size).
        ByteArrayOutputStream npc = new ByteArrayOutputStream();
        npc.write(1);
        npc.write(1);
        StandInServer.writeShort(npc, NPC_MODEL);
        npc.write(2);
        string(npc, "Guard");
        npc.write(12);
        npc.write(1);
        npc.write(0);
        configs.add(NPCS, null, npc.toByteArray());

        StandInServer.Archive models = StandInServer.archives[7];
        int blue = hsl(42, 6, 60), slate = hsl(42, 2, 30), skin = hsl(5, 3, 90);
        models.add(BODY_MODEL, null, model(new int[][] {{-30, 30, -90, 0, -15, 15, slate}, {-35, 35, -170, -90, -20, 20, blue}}));
        models.add(HEAD_MODEL, null, model(new int[][] {{-20, 20, -210, -170, -20, 20, skin}}));
        models.add(NPC_MODEL, null, model(new int[][] {{-40, 40, -120, 0, -40, 40, hsl(1, 7, 55)}, {-25, 25, -160, -120, -25, 25, skin}}));
        models.add(TREE_MODEL, null, model(new int[][] {{-15, 15, -150, 0, -15, 15, hsl(5, 4, 35)}, {-80, 80, -300, -150, -80, 80, hsl(20, 6, 45)}}));

        for (StandInServer.Group group : StandInServer.archives[8].groups.values()) {
            if ("mapback".equals(group.name)) {
                group.files.set(0, mapBack());
            }
        }
        for (StandInServer.Group group : StandInServer.archives[5].groups.values()) {
            if (group.name.startsWith("m")) {
                group.files.set(0, terrain());
            } else if (group.name.equals("l50_50")) {
                group.files.set(0, locs());
            }
        }
    }

    /**
     * The minimap frame (250 by 200): opaque round the map's window, a circle of radius 72 about
     * 98, 80, and round the compass's, a circle of radius 16 about 17, 17. The client takes the
     * clear runs of each row as the masks the minimap and the compass are drawn through.
     */
    static byte[] mapBack() {
        int width = 250, height = 200;
        byte[] pixels = new byte[width * height];
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 176; x++) {
                int mx = x - 98, my = y - 80, cx = x - 17, cy = y - 17;
                boolean clear = mx * mx + my * my < 72 * 72 || cx * cx + cy * cy < 16 * 16;
                pixels[x + y * width] = (byte) (clear ? 0 : 1);
            }
        }
        return StandInServer.sprites(new int[] {width}, new int[] {height}, new byte[][] {pixels}, new int[] {0, 0x3c3428});
    }

    static void string(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    /**
     * A model in ModelData's layout, made of boxes {x0, x1, y0, y1, z0, z1, colour} (y is down):
     * 8 vertices and 12 triangles a box, each turned so that it is drawn from outside (the client
     * draws a triangle whose screen corners run clockwise).
     */
    static byte[] model(int[][] boxes) {
        ByteArrayOutputStream vertices = new ByteArrayOutputStream();
        ByteArrayOutputStream faces = new ByteArrayOutputStream();
        ByteArrayOutputStream colours = new ByteArrayOutputStream();
        int[][] quads = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        for (int b = 0; b < boxes.length; b++) {
            int[] box = boxes[b];
            int[][] corner = new int[8][];
            for (int i = 0; i < 8; i++) {
                corner[i] = new int[] {box[(i & 1)], box[2 + (i >> 1 & 1)], box[4 + (i >> 2 & 1)]};
                for (int c : corner[i]) {
                    StandInServer.writeShort(vertices, c);
                }
            }
            int[] centre = {(box[0] + box[1]) / 2, (box[2] + box[3]) / 2, (box[4] + box[5]) / 2};
            for (int[] quad : quads) {
                for (int[] tri : new int[][] {{quad[0], quad[1], quad[2]}, {quad[0], quad[2], quad[3]}}) {
                    int[] p = corner[tri[0]], q = corner[tri[1]], r = corner[tri[2]];
                    long nx = (long) (q[1] - p[1]) * (r[2] - p[2]) - (long) (q[2] - p[2]) * (r[1] - p[1]);
                    long ny = (long) (q[2] - p[2]) * (r[0] - p[0]) - (long) (q[0] - p[0]) * (r[2] - p[2]);
                    long nz = (long) (q[0] - p[0]) * (r[1] - p[1]) - (long) (q[1] - p[1]) * (r[0] - p[0]);
                    long outward = nx * (p[0] + q[0] + r[0] - 3 * centre[0]) + ny * (p[1] + q[1] + r[1] - 3 * centre[1])
                            + nz * (p[2] + q[2] + r[2] - 3 * centre[2]);
                    int second = outward < 0 ? tri[1] : tri[2];
                    int third = outward < 0 ? tri[2] : tri[1];
                    StandInServer.writeShort(faces, 8 * b + tri[0]);
                    StandInServer.writeShort(faces, 8 * b + second);
                    StandInServer.writeShort(faces, 8 * b + third);
                    StandInServer.writeShort(colours, box[6]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.writeShort(out, 8 * boxes.length);
        StandInServer.writeShort(out, 12 * boxes.length);
        out.write(0);
        out.write(0);
        out.write(vertices.toByteArray(), 0, vertices.size());
        out.write(faces.toByteArray(), 0, faces.size());
        out.write(colours.toByteArray(), 0, colours.size());
        return out.toByteArray();
    }

    /**
     * A map square as RegionLoader.readTileDescriptor reads it, plane by plane, x, then y: on plane 0
     * grass everywhere (opcode 82: blended floor 1) and a path along x = 22 and 23 (opcode 2: shaped
     * floor 1), each tile ended by 0 (a generated height); the upper planes hold nothing.
     */
    static byte[] terrain() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int plane = 0; plane < 4; plane++) {
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    if (plane == 0) {
                        if (x == 22 || x == 23) {
                            out.write(2);
                            out.write(1);
                        }
                        out.write(82);
                    }
                    out.write(0);
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * The map objects of square 50_50 as the region loader reads them: per loc a smart id delta,
     * per placement a smart position delta (plane << 12 | x << 6 | y, plus 1) and the type and
     * rotation byte (type << 2 | rotation), each list ended by 0. One tree (loc 0, type 10) at 20, 25.
     */
    static byte[] locs() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        int position = (20 << 6 | 25) + 1;
        StandInServer.writeShort(out, 0x8000 + position);
        out.write(10 << 2);
        out.write(0);
        out.write(0);
        return out.toByteArray();
    }

    /** Sends this part's packets once the player is in the region: the local player's look and an NPC beside it. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        synchronized (WorldContent.class) {
            playerX = targetX = 3222;
            playerY = targetY = 3222;
            walkOut = out;
            walkCipher = cipher;
        }
        // 81: the local player stays (movement type 0) with an update block; no other players.
        StandInServer.Bits bits = new StandInServer.Bits();
        bits.put(1, 1);
        bits.put(2, 0);
        bits.put(8, 0);
        bits.put(11, 2047);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] head = bits.bytes();
        body.write(head, 0, head.length);
        // Update mask 8: the appearance (Entity.decodeAppearance), its size + 128 first.
        byte[] look = appearance();
        body.write(8);
        body.write(look.length + 128);
        body.write(look, 0, look.length);
        StandInServer.Session.send(out, cipher, PLAYER_UPDATE, 2, body.toByteArray());
        // 65: no NPCs kept, one added: index 1, placed (jump 1) 2 east and 2 north of the
        // player, no update block, facing south (direction 1), NPC 0.
        bits = new StandInServer.Bits();
        bits.put(8, 0);
        bits.put(15, 1);
        bits.put(1, 1);
        bits.put(5, 2);
        bits.put(5, 2);
        bits.put(1, 0);
        bits.put(3, 1);
        bits.put(14, 0);
        StandInServer.Session.send(out, cipher, NPC_UPDATE, 2, bits.bytes());
        StandInServer.log("world: sent the local player's look and NPC 0 beside it");
    }

    /**
     * The look block: male, no skull or head icon, kit 1 (head) in slot 8 and kit 0 (body) in
     * slot 4 (256 + kit), five colours, seven animations (none), the name and the combat level.
     */
    static byte[] appearance() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(-1);
        out.write(-1);
        for (int slot = 0; slot < 12; slot++) {
            if (slot == 4 || slot == 8) {
                out.write(1);
                out.write(slot == 4 ? 0 : 1);
            } else {
                out.write(0);
            }
        }
        for (int i = 0; i < 5; i++) {
            out.write(0);
        }
        for (int i = 0; i < 7; i++) {
            StandInServer.writeShort(out, 65535);
        }
        string(out, "tester");
        out.write(3);
        return out.toByteArray();
    }

    /** The local player's tile as the stand-in moves it (the login places it at 3222, 3222), and the tile it walks to. */
    static int playerX = 3222;
    static int playerY = 3222;
    static int targetX = 3222;
    static int targetY = 3222;
    static Thread walker;
    /** The connection the steps go to (the latest session's). */
    static OutputStream walkOut;
    static StandInServer.Isaac walkCipher;

    /** Answers a packet the client sent (opcode and payload, as SessionContent splits them): a walk sets the target tile. */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        if (opcode != WALK || body.length < 4) {
            return;
        }
        synchronized (WorldContent.class) {
            targetY = (body[0] & 0xff) << 8 | (body[1] - 128) & 0xff;
            targetX = (body[2] & 0xff) << 8 | (body[3] - 128) & 0xff;
            StandInServer.log("world: walk from " + playerX + ", " + playerY + " to " + targetX + ", " + targetY);
            walkOut = out;
            walkCipher = cipher;
            if (walker == null) {
                walker = new Thread(WorldContent::walk, "walker");
                walker.setDaemon(true);
                walker.start();
            }
        }
    }

    /**
     * Every 600 ms, while the player is not on the target tile, one step toward it (diagonal first,
     * no obstacles): a player update with movement type 1 and the direction (0 north-west, 1 north,
     * 2 north-east, 3 west, 4 east, 5 south-west, 6 south, 7 south-east), no update block, no other
     * players, to the latest session; ends when a send fails.
     */
    static void walk() {
        int[][] directions = {{5, 6, 7}, {3, -1, 4}, {0, 1, 2}};
        try {
            while (true) {
                Thread.sleep(600);
                int direction;
                OutputStream out;
                StandInServer.Isaac cipher;
                synchronized (WorldContent.class) {
                    int dx = Integer.signum(targetX - playerX);
                    int dy = Integer.signum(targetY - playerY);
                    direction = directions[dy + 1][dx + 1];
                    if (direction == -1) {
                        continue;
                    }
                    playerX += dx;
                    playerY += dy;
                    out = walkOut;
                    cipher = walkCipher;
                }
                StandInServer.Bits bits = new StandInServer.Bits();
                bits.put(1, 1);
                bits.put(2, 1);
                bits.put(3, direction);
                bits.put(1, 0);
                bits.put(8, 0);
                bits.put(11, 2047);
                StandInServer.Session.send(out, cipher, PLAYER_UPDATE, 2, bits.bytes());
            }
        } catch (IOException | InterruptedException e) {
            synchronized (WorldContent.class) {
                walker = null;
            }
        }
    }
}
