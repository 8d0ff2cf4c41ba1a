import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: the world: floor definitions, models, map objects and an NPC,
 * their animations (skeletons, frames, sequences), a spot animation and a projectile, and the
 * player and NPC update blocks (hits, animations, spot animations, facing, overhead text),
 * a ladder to a platform on plane 1, the hint arrow, the minimap's state and the camera packets.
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

    /**
     * Sequence definitions (config group 12): standing and walking (frame set 0), the spot
     * animations' spin (frame set 1), the tree's sway (frame set 2).
     */
    static final int SEQUENCES = 12;
    static final int STAND = 0;
    static final int WALK_SEQUENCE = 1;
    static final int SPIN = 2;
    static final int SWAY = 3;
    /** Spot animations (config group 13): 0 a spinning star, 1 a spinning bolt (the projectile). */
    static final int SPOT_ANIMS = 13;
    static final int STAR = 0;
    static final int BOLT = 1;
    static final int STAR_MODEL = 24;
    static final int BOLT_MODEL = 25;
    /** Server packets: the zone origin, a spot animation on a tile, a projectile (HuffmanCodec.handleMapPacket). */
    static final int ZONE = 85;
    static final int SPOT_ANIM = 143;
    static final int PROJECTILE = 235;
    /** The NPC's tile (2 east and 2 north of the start) and the region's base (chunk 402 less 6, times 8). */
    static final int NPC_X = 3224;
    static final int NPC_Y = 3224;
    static final int BASE = 3168;
    /** Vertex labels the skeleton's transforms name: legs, arms, torso, head. */
    static final int LEFT_LEG = 1, RIGHT_LEG = 2, LEFT_ARM = 3, RIGHT_ARM = 4, TORSO = 5, HEAD = 6;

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
        // Shaped floor 1: the boards of the platform on plane 1.
        configs.groups.get(SHAPED_FLOORS).files.add(new byte[] {1, (byte) 0x70, 0x48, 0x28, 0});
        // Kits (opcode 2: model ids): 0 the body and legs, 1 the head.
        configs.add(KITS, null, new byte[] {2, 1, 0, BODY_MODEL, 0}, new byte[] {2, 1, 0, HEAD_MODEL, 0});
        // Loc 0, a tree (opcode 5: untyped model ids; 2: name; 24: its sequence, an animated map object).
        ByteArrayOutputStream tree = new ByteArrayOutputStream();
        tree.write(5);
        tree.write(1);
        StandInServer.writeShort(tree, TREE_MODEL);
        tree.write(2);
        string(tree, "Tree");
        // 30: its first option.
        tree.write(30);
        string(tree, "Chop down");
        tree.write(24);
        StandInServer.writeShort(tree, SWAY);
        // 78: its ambient sound (an archive 4 effect) and the range in tiles.
        tree.write(78);
        StandInServer.writeShort(tree, AudioContent.AMBIENT_SOUND);
        tree.write(6);
        tree.write(0);
        configs.add(LOCS, null, tree.toByteArray());
        addSceneLocs(configs, StandInServer.archives[7]);
        // NPC 0 (opcode 1: model ids; 2: name; 12: size; 13: stand and 14: walk sequence).
        ByteArrayOutputStream npc = new ByteArrayOutputStream();
        npc.write(1);
        npc.write(1);
        StandInServer.writeShort(npc, NPC_MODEL);
        npc.write(2);
        string(npc, "Guard");
        // 30 and 31: its first two options.
        npc.write(30);
        string(npc, "Talk-to");
        npc.write(31);
        string(npc, "Attack");
        // 95: its combat level, shown after the name.
        npc.write(95);
        StandInServer.writeShort(npc, 21);
        npc.write(12);
        npc.write(1);
        npc.write(13);
        StandInServer.writeShort(npc, STAND);
        npc.write(14);
        StandInServer.writeShort(npc, WALK_SEQUENCE);
        npc.write(0);
        configs.add(NPCS, null, npc.toByteArray());

        StandInServer.Archive models = StandInServer.archives[7];
        int blue = hsl(42, 6, 60), slate = hsl(42, 2, 30), skin = hsl(5, 3, 90), red = hsl(1, 7, 55);
        models.add(BODY_MODEL, null, model(body(slate, blue)));
        models.add(HEAD_MODEL, null, model(new int[][] {{-20, 20, -210, -170, -20, 20, skin, HEAD}}));
        int[][] guard = Arrays.copyOf(body(slate, red), 6);
        guard[5] = new int[] {-20, 20, -210, -170, -20, 20, skin, HEAD};
        models.add(NPC_MODEL, null, model(guard));
        models.add(TREE_MODEL, null, model(new int[][] {{-15, 15, -150, 0, -15, 15, hsl(5, 4, 35), 1}, {-80, 80, -300, -150, -80, 80, hsl(20, 6, 45), 1}}));
        addAnimations(configs);
        addUpdateContent(configs);
        OtherPlayer.addCacheGroups(configs);
        int yellow = hsl(10, 7, 80), orange = hsl(6, 7, 60);
        models.add(STAR_MODEL, null, model(new int[][] {{-14, 14, -150, -20, -14, 14, yellow, 1}, {-60, 60, -95, -80, -8, 8, orange, 1}}));
        models.add(BOLT_MODEL, null, model(new int[][] {{-6, 6, -6, 6, -24, 24, orange, 1}, {-14, 14, -2, 2, -4, 4, yellow, 1}}));
        // Spot animations (LocDefinition: opcode 1 the model, 2 the sequence).
        ByteArrayOutputStream star = new ByteArrayOutputStream(), bolt = new ByteArrayOutputStream();
        star.write(1);
        StandInServer.writeShort(star, STAR_MODEL);
        star.write(2);
        StandInServer.writeShort(star, SPIN);
        star.write(0);
        bolt.write(1);
        StandInServer.writeShort(bolt, BOLT_MODEL);
        bolt.write(2);
        StandInServer.writeShort(bolt, SPIN);
        bolt.write(0);
        configs.add(SPOT_ANIMS, null, star.toByteArray(), bolt.toByteArray());

        for (StandInServer.Group group : StandInServer.archives[8].groups.values()) {
            if ("mapback".equals(group.name)) {
                group.files.set(0, mapBack());
            }
        }
        for (StandInServer.Group group : StandInServer.archives[5].groups.values()) {
            if (group.name.startsWith("m")) {
                group.files.set(0, terrain(group.name.equals("m50_50")));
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

    /** A body of labelled boxes: two legs, a torso and two arms (the head is a kit of its own). */
    static int[][] body(int legs, int torso) {
        return new int[][] {{-30, -4, -90, 0, -12, 12, legs, LEFT_LEG}, {4, 30, -90, 0, -12, 12, legs, RIGHT_LEG},
                {-30, 30, -170, -90, -18, 18, torso, TORSO}, {-44, -31, -165, -95, -10, 10, torso, LEFT_ARM},
                {31, 44, -165, -95, -10, 10, torso, RIGHT_ARM}};
    }

    /**
     * The skeleton (archive 1, group 0, file 0, as LocationFile reads it: a count, the transform
     * types, the label counts, the labels), its frames (archive 0, group 0, one file a frame, as
     * FrameSetReader reads them) and the two sequences (MapObjectDef, opcode 1: frame count,
     * lengths in client cycles, frame low and high halves). Transforms: per leg and arm an origin
     * (type 0, at the hip or shoulder) and a turn (type 2), then a move of the whole body (type 1).
     * Frames 0 to 3 walk (legs and arms swing about the x axis, the body bobs), 4 and 5 stand (the
     * arms lift a little sideways).
     */
    static void addAnimations(StandInServer.Archive configs) {
        int[] types = {0, 2, 0, 2, 0, 2, 0, 2, 1};
        int[][] labels = {{LEFT_LEG}, {LEFT_LEG}, {RIGHT_LEG}, {RIGHT_LEG}, {LEFT_ARM}, {LEFT_ARM}, {RIGHT_ARM}, {RIGHT_ARM},
                {LEFT_LEG, RIGHT_LEG, LEFT_ARM, RIGHT_ARM, TORSO, HEAD}};
        ByteArrayOutputStream skeleton = new ByteArrayOutputStream();
        skeleton.write(types.length);
        for (int type : types) {
            skeleton.write(type);
        }
        for (int[] group : labels) {
            skeleton.write(group.length);
        }
        for (int[] group : labels) {
            for (int label : group) {
                skeleton.write(label);
            }
        }
        StandInServer.archives[1].add(0, null, skeleton.toByteArray());
        int swing = 20, arm = 14, lift = 5;
        StandInServer.archives[0].add(0, null,
                frame(-45, swing, -swing, -30, -arm, 0, arm, 0, 0),
                frame(-45, 0, 0, -30, 0, 0, 0, 0, -4),
                frame(-45, -swing, swing, -30, arm, 0, -arm, 0, 0),
                frame(-45, 0, 0, -30, 0, 0, 0, 0, -4),
                frame(-45, 0, 0, -30, 0, 0, 0, 0, 0),
                frame(-45, 0, 0, -30, 0, lift, 0, -lift, 0));
        // Frame set 1 over skeleton 1 (an origin, a turn and a scale of label 1): eight frames of
        // a full turn about the vertical axis while the size swells and shrinks.
        StandInServer.archives[1].add(1, null, new byte[] {3, 0, 2, 3, 1, 1, 1, 1, 1, 1});
        byte[][] spin = new byte[8][];
        for (int i = 0; i < 8; i++) {
            int size = 128 + (i < 4 ? i : 8 - i) * 16;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StandInServer.writeShort(out, 1);
            out.write(3);
            out.write(0);
            out.write(i == 0 ? 0 : 2);
            out.write(7);
            if (i != 0) {
                smart(out, i * 32);
            }
            smart(out, size);
            smart(out, size);
            smart(out, size);
            spin[i] = out.toByteArray();
        }
        StandInServer.archives[0].add(1, null, spin);
        // Frame set 2 over skeleton 1: the tree (all label 1) leans right, back, left, back about
        // its foot (150 below the centre of its vertices).
        byte[][] sway = new byte[4][];
        for (int i = 0; i < 4; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StandInServer.writeShort(out, 1);
            out.write(3);
            out.write(2);
            out.write(i % 2 == 0 ? 4 : 0);
            out.write(0);
            smart(out, 150);
            if (i % 2 == 0) {
                smart(out, i == 0 ? 4 : -4);
            }
            sway[i] = out.toByteArray();
        }
        StandInServer.archives[0].add(2, null, sway);
        configs.add(SEQUENCES, null, sequence(0, new int[] {4, 5}, 40), sequence(0, new int[] {0, 1, 2, 3}, 6),
                sequence(1, new int[] {0, 1, 2, 3, 4, 5, 6, 7}, 8), loop(sequence(2, new int[] {0, 1, 2, 3}, 25), 4));
    }

    /**
     * One frame over the skeleton of addAnimations: hip and shoulder heights above the centres of
     * the legs and arms, the leg turns, the arm turns (about x, then about z) and the body's bob.
     */
    static byte[] frame(int hip, int leftLeg, int rightLeg, int shoulder, int leftArm, int leftLift, int rightArm, int rightLift, int bob) {
        int[][] values = {{0, hip, 0}, {leftLeg, 0, 0}, {0, hip, 0}, {rightLeg, 0, 0}, {0, shoulder, 0}, {leftArm, 0, leftLift},
                {0, shoulder, 0}, {rightArm, 0, rightLift}, {0, bob, 0}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        StandInServer.writeShort(out, 0);
        out.write(values.length);
        for (int[] value : values) {
            int flags = 0;
            for (int axis = 0; axis < 3; axis++) {
                if (value[axis] != 0) {
                    flags |= 1 << axis;
                    smart(data, value[axis]);
                }
            }
            out.write(flags);
        }
        out.write(data.toByteArray(), 0, data.size());
        return out.toByteArray();
    }

    /** A signed smart: one byte (value + 64) for -64..63, else two (value + 49152). */
    static void smart(ByteArrayOutputStream out, int value) {
        if (value >= -64 && value < 64) {
            out.write(value + 64);
        } else {
            StandInServer.writeShort(out, value + 49152);
        }
    }

    /** The sequence with opcode 2, the frames it steps back past its end (a map object's loops; none ends it). */
    static byte[] loop(byte[] sequence, int frames) {
        byte[] looped = Arrays.copyOf(sequence, sequence.length + 3);
        looped[sequence.length - 1] = 2;
        looped[sequence.length] = (byte) (frames >> 8);
        looped[sequence.length + 1] = (byte) frames;
        return looped;
    }

    /** A sequence over frames of frame set, each shown for length client cycles. */
    static byte[] sequence(int set, int[] frames, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        StandInServer.writeShort(out, frames.length);
        for (int i = 0; i < frames.length; i++) {
            StandInServer.writeShort(out, length);
        }
        for (int frame : frames) {
            StandInServer.writeShort(out, frame);
        }
        for (int i = 0; i < frames.length; i++) {
            StandInServer.writeShort(out, set);
        }
        out.write(0);
        return out.toByteArray();
    }

    static void string(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }

    /**
     * A model in ModelData's layout, made of boxes {x0, x1, y0, y1, z0, z1, colour[, label]} (y is
     * down; a label on any box makes every vertex carry its box's label, 0 where none is given):
     * 8 vertices and 12 triangles a box, each turned so that it is drawn from outside (the client
     * draws a triangle whose screen corners run clockwise).
     */
    static byte[] model(int[][] boxes) {
        ByteArrayOutputStream vertices = new ByteArrayOutputStream();
        ByteArrayOutputStream faces = new ByteArrayOutputStream();
        ByteArrayOutputStream colours = new ByteArrayOutputStream();
        ByteArrayOutputStream labels = new ByteArrayOutputStream();
        int[][] quads = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        for (int b = 0; b < boxes.length; b++) {
            int[] box = boxes[b];
            int[][] corner = new int[8][];
            for (int i = 0; i < 8; i++) {
                corner[i] = new int[] {box[(i & 1)], box[2 + (i >> 1 & 1)], box[4 + (i >> 2 & 1)]};
                for (int c : corner[i]) {
                    StandInServer.writeShort(vertices, c);
                }
                labels.write(box.length > 7 ? box[7] : 0);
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
        boolean labelled = false;
        for (int[] box : boxes) {
            labelled |= box.length > 7;
        }
        out.write(0);
        out.write(labelled ? 8 : 0);
        out.write(vertices.toByteArray(), 0, vertices.size());
        if (labelled) {
            out.write(labels.toByteArray(), 0, labels.size());
        }
        out.write(faces.toByteArray(), 0, faces.size());
        out.write(colours.toByteArray(), 0, colours.size());
        return out.toByteArray();
    }

    /**
     * A map square as RegionLoader.readTileDescriptor reads it, plane by plane, x, then y: on plane 0
     * grass everywhere (opcode 82: blended floor 1) and a path along x = 22 and 23 (opcode 2: shaped
     * floor 1), each tile ended by 0 (a generated height); on plane 1 of square 50_50 (home) the
     * platform's boards (shaped floor 2), 240 above the ground (the generated height of an upper
     * plane); nothing else above.
     */
    static byte[] terrain(boolean home) {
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
                    } else if (plane == 1 && home && onPlatform(3200 + x, 3200 + y)) {
                        out.write(2);
                        out.write(2);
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
        sceneLocs(out);
        out.write(0);
        return out.toByteArray();
    }

    /**
     * Locs 1 to 5 (config group 6, after the tree) and the tiles of square 50_50 they stand on, north
     * of the start; the ladders west of the start, up to the platform on plane 1 and down from it.
     */
    static final int WALL = 1, BANNER = 2, RUG = 3, LADDER_UP = 4, LADDER_DOWN = 5;
    static final int WALL_MODEL = 28, BANNER_MODEL = 29, RUG_MODEL = 30, LADDER_MODEL = 31, LADDER_TOP_MODEL = 32;
    /** The ladders' tile (both planes) and the platform on plane 1: PLATFORM_X0..LADDER_X by PLATFORM_Y0..LADDER_Y. */
    static final int LADDER_X = 3219, LADDER_Y = 3221, PLATFORM_X0 = 3216, PLATFORM_Y0 = 3218;
    /** The wall runs along the north edges (rotation 1) of tiles WALL_X0..WALL_X1 at WALL_Y. */
    static final int WALL_X0 = 21, WALL_X1 = 23, WALL_Y = 24;

    /**
     * The wall (type 0), the banner (a wall decoration, type 4), the rug (a floor decoration,
     * type 22) and the two ladders (type 10): each a name, its typed model (opcode 1: count, model
     * id, type) and an option; the wall, the size 1 default and the default clipping, blocks the
     * walk. Their models: the wall along the tile's west edge (the client turns it to the edge the
     * rotation names), the banner a thin panel at the tile centre, the rug a flat slab on the
     * ground, the ladder two rails and rungs up to the platform, its top the rails above it.
     */
    static void addSceneLocs(StandInServer.Archive configs, StandInServer.Archive models) {
        String[] names = {"Wall", "Banner", "Rug", "Ladder", "Ladder"};
        String[] options = {"Knock", "Look-at", "Look-at", "Climb-up", "Climb-down"};
        int[] modelIds = {WALL_MODEL, BANNER_MODEL, RUG_MODEL, LADDER_MODEL, LADDER_TOP_MODEL};
        int[] types = {0, 4, 22, 10, 10};
        for (int i = 0; i < names.length; i++) {
            ByteArrayOutputStream loc = new ByteArrayOutputStream();
            loc.write(1);
            loc.write(1);
            StandInServer.writeShort(loc, modelIds[i]);
            loc.write(types[i]);
            loc.write(2);
            string(loc, names[i]);
            loc.write(30);
            string(loc, options[i]);
            loc.write(0);
            configs.groups.get(LOCS).files.add(loc.toByteArray());
        }
        models.add(WALL_MODEL, null, model(new int[][] {{-64, -52, -180, 0, -64, 64, hsl(8, 1, 70)}}));
        models.add(BANNER_MODEL, null, model(new int[][] {{-4, 4, -150, -60, -24, 24, hsl(0, 7, 45)}}));
        models.add(RUG_MODEL, null, model(new int[][] {{-48, 48, -4, 0, -48, 48, hsl(50, 6, 40)}}));
        int wood = hsl(6, 4, 40);
        java.util.List<int[]> ladder = new java.util.ArrayList<>();
        ladder.add(new int[] {-34, -26, -300, 0, -4, 4, wood});
        ladder.add(new int[] {26, 34, -300, 0, -4, 4, wood});
        for (int y = -30; y > -300; y -= 50) {
            ladder.add(new int[] {-26, 26, y - 6, y, -3, 3, wood});
        }
        models.add(LADDER_MODEL, null, model(ladder.toArray(new int[0][])));
        models.add(LADDER_TOP_MODEL, null, model(new int[][] {{-40, -24, -120, 0, -8, 8, wood}, {24, 40, -120, 0, -8, 8, wood},
                {-24, 24, -60, -48, -6, 6, wood}, {-24, 24, -110, -98, -6, 6, wood}}));
    }

    /** Whether a tile (world x, y) is one of the platform's on plane 1. */
    static boolean onPlatform(int x, int y) {
        return x >= PLATFORM_X0 && x <= LADDER_X && y >= PLATFORM_Y0 && y <= LADDER_Y;
    }

    /** The placements of addSceneLocs in the map square's object file (see locs): loc, type, rotation, x, y (with the plane << 6 for the top of the ladder). */
    static void sceneLocs(ByteArrayOutputStream out) {
        int[][] placed = {{WALL, 0, 1, WALL_X0, WALL_Y}, {WALL, 0, 1, WALL_X0 + 1, WALL_Y}, {WALL, 0, 1, WALL_X1, WALL_Y},
                {BANNER, 4, 1, WALL_X0 + 1, WALL_Y}, {RUG, 22, 0, 21, 22}, {LADDER_UP, 10, 0, LADDER_X - 3200, LADDER_Y - 3200},
                {LADDER_DOWN, 10, 0, 1 << 6 | LADDER_X - 3200, LADDER_Y - 3200}};
        int id = 0;
        for (int i = 0; i < placed.length; i++) {
            int[] p = placed[i];
            if (p[0] != id) {
                if (id != 0) {
                    out.write(0);
                }
                out.write(p[0] - id);
                id = p[0];
            }
            // Each step is the distance from the loc's previous position (from 0 for its first), plus 1.
            int previous = (i > 0 && placed[i - 1][0] == id ? placed[i - 1][3] << 6 | placed[i - 1][4] : 0) - 1;
            StandInServer.writeShort(out, 0x8000 + (p[3] << 6 | p[4]) - previous);
            out.write(p[1] << 2 | p[2]);
        }
        out.write(0);
    }

    /** Sends this part's packets once the player is in the region: the local player's look and an NPC beside it. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        synchronized (WorldContent.class) {
            playerX = targetX = 3222;
            playerY = targetY = 3222;
            plane = 0;
            walkOut = out;
            walkCipher = cipher;
        }
        // The other player's list starts empty; its options are set.
        OtherPlayer.start(out, cipher);
        // 81: the local player stays (movement type 0) with an update block.
        StandInServer.Bits bits = new StandInServer.Bits();
        bits.put(1, 1);
        bits.put(2, 0);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Update mask 8: the appearance (Entity.decodeAppearance), its size + 128 first.
        byte[] look = appearance();
        body.write(8);
        body.write(look.length + 128);
        body.write(look, 0, look.length);
        OtherPlayer.send(out, cipher, bits, body.toByteArray(), -1, -1);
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
        hintGuard(out, cipher);
        sendGroundItems(out, cipher);
        synchronized (WorldContent.class) {
            if (effects == null) {
                effects = new Thread(WorldContent::effects, "effects");
                effects.setDaemon(true);
                effects.start();
            }
            if (guardThread == null) {
                guardThread = new Thread(WorldContent::guardLoop, "guard");
                guardThread.setDaemon(true);
                guardThread.start();
            }
        }
    }

    /**
     * The look block: male, no skull or head icon, kit 1 (head) in slot 8 and kit 0 (body) in
     * slot 4 (256 + kit), five colours, seven animations (stand, then the walking sequence for the
     * turn, walk, turn-about, quarter turns and run), the name and the combat level.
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
            StandInServer.writeShort(out, i == 0 ? STAND : WALK_SEQUENCE);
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

    static Thread effects;

    /**
     * Every 2.4 s, to the latest session: the star (spot animation 0) 2 west and 1 north of the NPC, and a bolt
     * (spot animation 1 as a projectile) from the NPC's tile to the player's, each after its zone
     * origin (packet 85: y, then x, the 8-tile zone's corner in region tiles). The spot animation:
     * the tile within the zone (x << 4 | y), the id, the height above the ground and the delay. The
     * projectile: the tile, the end tile's offsets (+ 128), the target (0: none), the id, the start
     * and end heights (/ 4), the start and end cycles from now, the slope and the distance from the
     * start tile it appears at. Ends when a send fails.
     */
    static void effects() {
        try {
            while (true) {
                Thread.sleep(2400);
                OutputStream out;
                StandInServer.Isaac cipher;
                int targetX, targetY;
                synchronized (WorldContent.class) {
                    out = walkOut;
                    cipher = walkCipher;
                    targetX = playerX - BASE;
                    targetY = playerY - BASE;
                }
                int x = NPC_X - 2 - BASE, y = NPC_Y + 1 - BASE;
                StandInServer.Session.send(out, cipher, ZONE, 0, new byte[] {(byte) (y & ~7), (byte) (x & ~7)});
                StandInServer.Session.send(out, cipher, SPOT_ANIM, 0, new byte[] {(byte) ((x & 7) << 4 | y & 7), 0, STAR, 0, 0, 0});
                x = NPC_X - BASE;
                y = NPC_Y - BASE;
                int tile = (x & 7) << 4 | y & 7;
                StandInServer.Session.send(out, cipher, ZONE, 0, new byte[] {(byte) (y & ~7), (byte) (x & ~7)});
                StandInServer.Session.send(out, cipher, PROJECTILE, 0, new byte[] {(byte) tile, (byte) (targetX - x + 128),
                        (byte) (targetY - y + 128), 0, 0, BOLT, 20, 10, 0, 0, 0, 60, 16, 32});
            }
        } catch (IOException | InterruptedException e) {
            synchronized (WorldContent.class) {
                effects = null;
            }
        }
    }

    /** Server packet: a ground item added (HuffmanCodec.handleMapPacket 77); the pile's tile, 1 east and 1 north of the start. */
    static final int GROUND_ITEM = 77;
    static final int PILE_X = 3223, PILE_Y = 3223;

    /**
     * A pile of two items (InterfaceContent's bar, 5 of them, and its cube) on one tile: the zone
     * origin, then per item packet 77: the tile in the zone (x << 4 | y), the item id as a signed
     * smart (id + 64) and the amount (int).
     */
    static void sendGroundItems(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int x = PILE_X - BASE, y = PILE_Y - BASE;
        StandInServer.Session.send(out, cipher, ZONE, 0, new byte[] {(byte) (y & ~7), (byte) (x & ~7)});
        for (int[] item : new int[][] {{1, 5}, {0, 1}}) {
            StandInServer.Session.send(out, cipher, GROUND_ITEM, 1, new byte[] {(byte) ((x & 7) << 4 | y & 7), (byte) (item[0] + 64), 0, 0, 0, (byte) item[1]});
        }
        StandInServer.log("world: sent a pile of 5 bars and a cube at " + PILE_X + ", " + PILE_Y);
    }

    /** Client packets of the scene's menu options (Grade.dispatchMenuAction), as it writes them. */
    static final int LOC_OPTION_1 = 182, LOC_EXAMINE = 49, NPC_OPTION_1 = 29, NPC_OPTION_2 = 117, NPC_EXAMINE = 229, ITEM_TAKE = 146, ITEM_EXAMINE = 74;
    /** Server packet: a ground item removed (HuffmanCodec.handleMapPacket 195). */
    static final int ITEM_REMOVED = 195;

    static int u16(byte[] b, int at) {
        return (b[at] & 0xff) << 8 | b[at + 1] & 0xff;
    }

    static int s32(byte[] b, int at) {
        return u16(b, at) << 16 | u16(b, at + 2);
    }

    /**
     * Logs a scene option the client chose, decoded: a loc's first option (x short, loc id byte,
     * run flag, y short), a loc's, an NPC's or an item's examine (answered with a game message),
     * an NPC's first option (index, flag int) or second (flag int, index int), a ground item's
     * Take (x int, flag, y int, item id; answered by taking it off the pile). False for other
     * packets.
     */
    static boolean clicked(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        String examine = null;
        if (opcode == LOC_OPTION_1 && body.length == 6) {
            StandInServer.log("world: loc option 1 on loc " + (body[2] & 0xff) + " at " + u16(body, 0) + ", " + u16(body, 4) + " run=" + body[3]);
            if ((body[2] & 0xff) == LADDER_UP || (body[2] & 0xff) == LADDER_DOWN) {
                climb((body[2] & 0xff) == LADDER_UP, out, cipher);
            } else {
                sendAttached(out, cipher);
            }
        } else if (opcode == LOC_EXAMINE && body.length == 2) {
            StandInServer.log("world: examine loc " + u16(body, 0));
            examine = "A tall tree.";
        } else if (opcode == NPC_OPTION_1 && body.length == 5) {
            StandInServer.log("world: NPC option 1 on NPC index " + (body[0] & 0xff) + " run=" + s32(body, 1));
            talk(out, cipher);
        } else if (opcode == NPC_OPTION_2 && body.length == 8) {
            StandInServer.log("world: NPC option 2 on NPC index " + s32(body, 4) + " run=" + s32(body, 0));
            attack(out, cipher);
        } else if (opcode == NPC_EXAMINE && body.length == 1) {
            StandInServer.log("world: examine NPC " + (body[0] & 0xff));
            examine = "A guard of the stand-in.";
        } else if (opcode == ITEM_TAKE && body.length == 11) {
            int item = u16(body, 9), x = s32(body, 0) - BASE, y = s32(body, 5) - BASE;
            StandInServer.log("world: take item " + item + " at " + (x + BASE) + ", " + (y + BASE) + " run=" + body[4]);
            // The item leaves the pile (packet 195: the tile in the zone, the item id as a signed smart).
            StandInServer.Session.send(out, cipher, ZONE, 0, new byte[] {(byte) (y & ~7), (byte) (x & ~7)});
            StandInServer.Session.send(out, cipher, ITEM_REMOVED, 1, new byte[] {(byte) ((x & 7) << 4 | y & 7), (byte) (item + 64)});
        } else if (opcode == ITEM_EXAMINE && body.length == 2) {
            StandInServer.log("world: examine item " + u16(body, 0));
            examine = u16(body, 0) == 0 ? "A blue cube." : u16(body, 0) == ItemContent.cake ? "A cream cake." : "A gold bar.";
        } else {
            return false;
        }
        if (examine != null) {
            byte[] text = (examine + "\0").getBytes(StandardCharsets.ISO_8859_1);
            StandInServer.Session.send(out, cipher, StandInServer.Session.CHAT, 1, text);
        }
        return true;
    }

    /** Server packet: a loc model attached to a player (HuffmanCodec.handleMapPacket 28), and the cycles it lasts. */
    static final int ATTACH = 28;
    static final int ATTACH_CYCLES = 500;

    /**
     * A tree (loc 0, type 10, rotation 0) attached to the local player for ATTACH_CYCLES client
     * cycles, on the tile east of where it stands: the zone origin, then packet 28: the tile in the
     * zone (x << 4 | y), the start delay (a signed smart, + 64), the player's index (short), one x
     * offset of the tile bounds from the loc's tile, the loc id (short), the type and rotation
     * byte, one y offset, the other x offset, the end delay (short) and the other y offset (+ 128).
     * The bounds here: x -1 to 0 (the player's tile and the loc's), y 0.
     */
    static void sendAttached(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int x, y;
        synchronized (WorldContent.class) {
            x = targetX + 1 - BASE;
            y = targetY - BASE;
        }
        StandInServer.Session.send(out, cipher, ZONE, 0, new byte[] {(byte) (y & ~7), (byte) (x & ~7)});
        StandInServer.Session.send(out, cipher, ATTACH, 1, new byte[] {(byte) ((x & 7) << 4 | y & 7), 64, 0, StandInServer.Session.PLAYER_INDEX,
                0, 0, 0, 10 << 2, 0, -1, (byte) (ATTACH_CYCLES >> 8), (byte) ATTACH_CYCLES, (byte) 128});
        StandInServer.log("world: attached a tree at " + (x + BASE) + ", " + (y + BASE) + " to the player for " + ATTACH_CYCLES + " cycles");
    }

    /** Answers a packet the client sent (opcode and payload, as SessionContent splits them): a walk sets the target tile. */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        if (CAMERA.delete()) {
            StandInServer.log("world: found the file camera, moving the camera off the player for 8 s");
            Thread show = new Thread(() -> cameraShow(out, cipher), "camera");
            show.setDaemon(true);
            show.start();
        }
        if (clicked(opcode, body, out, cipher) || OtherPlayer.picked(opcode, body)) {
            return;
        }
        if (opcode != WALK || body.length < 4) {
            return;
        }
        synchronized (WorldContent.class) {
            targetY = (body[0] & 0xff) << 8 | (body[1] - 128) & 0xff;
            targetX = (body[2] & 0xff) << 8 | (body[3] - 128) & 0xff;
            StandInServer.log("world: walk from " + playerX + ", " + playerY + " to " + targetX + ", " + targetY + " by" + steps(playerX, playerY, targetX, targetY));
            walkOut = out;
            walkCipher = cipher;
            stopFacing(out, cipher);
            if (walker == null) {
                walker = new Thread(WorldContent::walk, "walker");
                walker.setDaemon(true);
                walker.start();
            }
        }
    }

    /**
     * The first step (dx, dy) of a shortest walk from (x, y) to the target in the 104-tile square
     * about the start, over the eight directions, as the server routes a "Walk here" (the client
     * sends only the target): no step crosses the wall's north edges or enters the tree's tile,
     * and a diagonal step needs both its straight parts free. Toward the target when no way is
     * found.
     */
    static int[] route(int x, int y, int toX, int toY) {
        int size = 104, ox = BASE, oy = BASE;
        int[][] from = new int[size][size];
        java.util.ArrayDeque<int[]> queue = new java.util.ArrayDeque<>();
        if (toX - ox < 0 || toY - oy < 0 || toX - ox >= size || toY - oy >= size || (toX == x && toY == y)) {
            return new int[] {Integer.signum(toX - x), Integer.signum(toY - y)};
        }
        // Steps from the target (1 on it), searched back from it; the start then takes the open
        // neighbour nearest the target in steps, of those the one nearest it in straight distance.
        from[toX - ox][toY - oy] = 1;
        queue.add(new int[] {toX, toY});
        while (!queue.isEmpty()) {
            int[] at = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    int nx = at[0] + dx, ny = at[1] + dy;
                    if (open(at[0], at[1], dx, dy) && nx - ox >= 0 && ny - oy >= 0 && nx - ox < size && ny - oy < size && from[nx - ox][ny - oy] == 0) {
                        from[nx - ox][ny - oy] = from[at[0] - ox][at[1] - oy] + 1;
                        queue.add(new int[] {nx, ny});
                    }
                }
            }
        }
        int[] best = {Integer.signum(toX - x), Integer.signum(toY - y)};
        long bestScore = Long.MAX_VALUE;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                int nx = x + dx, ny = y + dy;
                if (!open(x, y, dx, dy) || nx - ox < 0 || ny - oy < 0 || nx - ox >= size || ny - oy >= size || from[nx - ox][ny - oy] == 0) {
                    continue;
                }
                long score = (long) from[nx - ox][ny - oy] << 32 | (nx - toX) * (nx - toX) + (ny - toY) * (ny - toY);
                if (score < bestScore) {
                    bestScore = score;
                    best = new int[] {dx, dy};
                }
            }
        }
        return best;
    }

    /** Whether the step (dx, dy) from (x, y) is open: a diagonal needs both its straight parts open either way round. */
    static boolean open(int x, int y, int dx, int dy) {
        return (dx | dy) != 0 && free(x, y, dx, 0) && free(x, y, 0, dy) && free(x + dx, y, 0, dy) && free(x, y + dy, dx, 0);
    }

    /** The tiles the walk passes, as route steps them (at most 40), for the log. */
    static String steps(int x, int y, int toX, int toY) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40 && (x != toX || y != toY); i++) {
            int[] step = route(x, y, toX, toY);
            x += step[0];
            y += step[1];
            text.append(' ').append(x).append(',').append(y);
        }
        return text.toString();
    }

    /** Whether a straight step (dx or dy, the other 0) from (x, y) is open: not across a wall edge nor into the tree or the ladder, on plane 1 not off the platform. */
    static boolean free(int x, int y, int dx, int dy) {
        int nx = x + dx, ny = y + dy, wx0 = 3200 + WALL_X0, wx1 = 3200 + WALL_X1, wy = 3200 + WALL_Y;
        if (nx == 3220 && ny == 3225 || nx == LADDER_X && ny == LADDER_Y) {
            return false;
        }
        // On plane 1 the walk keeps to the platform.
        if (plane == 1) {
            return onPlatform(nx, ny);
        }
        return dy == 0 || x < wx0 || x > wx1 || Math.min(y, ny) != wy;
    }

    /**
     * Every 600 ms, while the player is not on the target tile, one step toward it (route): a player update with movement type 1 and the direction (0 north-west, 1 north,
     * 2 north-east, 3 west, 4 east, 5 south-west, 6 south, 7 south-east), no update block (the
     * other players as OtherPlayer.send writes them), to the latest session; ends when a send fails.
     */
    static void walk() {
        int[][] directions = {{5, 6, 7}, {3, -1, 4}, {0, 1, 2}};
        try {
            while (true) {
                Thread.sleep(600);
                int direction, toX, toY;
                OutputStream out;
                StandInServer.Isaac cipher;
                synchronized (WorldContent.class) {
                    int[] step = route(playerX, playerY, targetX, targetY);
                    int dx = step[0];
                    int dy = step[1];
                    direction = directions[dy + 1][dx + 1];
                    if (direction == -1 || plane == 1 && !open(playerX, playerY, dx, dy)) {
                        continue;
                    }
                    toX = playerX += dx;
                    toY = playerY += dy;
                    out = walkOut;
                    cipher = walkCipher;
                }
                StandInServer.Bits bits = new StandInServer.Bits();
                bits.put(1, 1);
                bits.put(2, 1);
                bits.put(3, direction);
                bits.put(1, 0);
                OtherPlayer.send(out, cipher, bits, new byte[0], toX, toY);
            }
        } catch (IOException | InterruptedException e) {
            synchronized (WorldContent.class) {
                walker = null;
            }
        }
    }

    /** Sequence 4: the right arm raised and waved (frame set 3 over skeleton 0), played once. */
    static final int WAVE = 4;
    /** Player update blocks (Painter.updateEntity): two hits, animation, spot animation, face actor, forced text, face tile. */
    static final int P_HIT_2 = 0x200, P_ANIMATION = 0x20, P_HIT = 1, P_SPOT = 0x100, P_FACE_ACTOR = 2, P_TEXT = 0x80, P_FACE_TILE = 0x40;
    /** NPC update blocks (ClientReset.updatePlayers): hit, spot animation, forced text, face actor, face tile, animation. */
    static final int N_HIT = 4, N_SPOT = 2, N_TEXT = 32, N_FACE_ACTOR = 64, N_FACE_TILE = 1, N_ANIMATION = 8;
    /** The guard's index in the NPC list (start adds it there). */
    static final int GUARD = 1;
    static final int MAX_HEALTH = 10;
    static int guardHealth = MAX_HEALTH;
    static int playerHealth = MAX_HEALTH;
    static Thread guardThread;

    /** The wave (frames of skeleton 0 in group 3 of archive 0, sequence 4) and red and blue hit marks (frames 1 and 0 of "hitmarks"). */
    static void addUpdateContent(StandInServer.Archive configs) {
        StandInServer.archives[0].add(3, null, frame(-45, 0, 0, -30, 0, 0, -40, 0, 0), frame(-45, 0, 0, -30, 0, 0, -90, 0, 0),
                frame(-45, 0, 0, -30, 0, 0, -90, 20, 0), frame(-45, 0, 0, -30, 0, 0, -90, -20, 0));
        configs.groups.get(SEQUENCES).files.add(sequence(3, new int[] {0, 1, 2, 3, 2, 3, 1, 0}, 10));
        for (StandInServer.Group group : StandInServer.archives[8].groups.values()) {
            if ("hitmarks".equals(group.name)) {
                group.files.set(0, hitmarks());
            } else if ("headicons_hint".equals(group.name)) {
                group.files.set(0, hintArrows());
            }
        }
    }

    /** The hint arrows over an NPC or a tile (0) and a player (1; 2 and 3 the same): 24 by 24, a yellow arrow pointing down with a dark rim. */
    static byte[] hintArrows() {
        int frames = 4;
        int[] widths = new int[frames], heights = new int[frames];
        byte[][] pixels = new byte[frames][576];
        for (int f = 0; f < frames; f++) {
            widths[f] = heights[f] = 24;
            for (int i = 0; i < 576; i++) {
                int x = i % 24, y = i / 24;
                // A shaft 8 wide over the top half, a head narrowing to the bottom below it.
                int half = y < 12 ? 4 : 23 - y;
                int dx = Math.abs(2 * x - 23) / 2;
                pixels[f][i] = (byte) (dx > half ? 0 : dx == half || y == 0 || y == 23 ? 2 : 1);
            }
        }
        return StandInServer.sprites(widths, heights, pixels, new int[] {0, 0xf0e020, 0x302800});
    }

    /** Twenty 16 by 16 round marks: 0 blue (a miss), the others red with a dark rim. */
    static byte[] hitmarks() {
        int frames = 20;
        int[] widths = new int[frames], heights = new int[frames];
        byte[][] pixels = new byte[frames][256];
        for (int f = 0; f < frames; f++) {
            widths[f] = heights[f] = 16;
            for (int i = 0; i < 256; i++) {
                int dx = 2 * (i % 16) - 15, dy = 2 * (i / 16) - 15, d = dx * dx + dy * dy;
                pixels[f][i] = (byte) (d >= 256 ? 0 : d >= 160 ? 3 : f == 0 ? 1 : 2);
            }
        }
        return StandInServer.sprites(widths, heights, pixels, new int[] {0, 0x2848c0, 0xc01818, 0x400808});
    }

    /** A player update of the local player (it stays; the other players as OtherPlayer.send writes them) with one update block: the mask (4 marks a second byte) and the blocks. */
    static void sendPlayerBlock(OutputStream out, StandInServer.Isaac cipher, int mask, byte[] blocks) throws IOException {
        StandInServer.Bits bits = new StandInServer.Bits();
        bits.put(1, 1);
        bits.put(2, 0);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (mask > 0xff) {
            body.write(mask & 0xff | 4);
            body.write(mask >> 8);
        } else {
            body.write(mask);
        }
        body.write(blocks, 0, blocks.length);
        OtherPlayer.send(out, cipher, bits, body.toByteArray(), -1, -1);
    }

    /** An NPC update keeping the guard (the one NPC) with an update block: the mask byte and the blocks; no NPC added (index 32767). */
    static void sendNpcBlock(OutputStream out, StandInServer.Isaac cipher, int mask, byte[] blocks) throws IOException {
        StandInServer.Bits bits = new StandInServer.Bits();
        bits.put(8, 1);
        bits.put(1, 1);
        bits.put(2, 0);
        bits.put(15, 32767);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] head = bits.bytes();
        body.write(head, 0, head.length);
        body.write(mask);
        body.write(blocks, 0, blocks.length);
        StandInServer.Session.send(out, cipher, NPC_UPDATE, 2, body.toByteArray());
    }

    /** A short low byte first. */
    static void shortLE(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
    }

    /** A short high byte first, the low byte + 128. */
    static void shortAdd(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value + 128);
    }

    /**
     * "Attack" on the guard: the player waves at it, faces it and shouts; the guard is hit (its
     * health bar), faces the player and a star spins on it; the guard hits back (two hit marks,
     * red and a blue miss) and a star spins on the player. Health goes back to full at 0.
     */
    static void attack(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int guardLeft, playerLeft;
        synchronized (WorldContent.class) {
            guardLeft = guardHealth = guardHealth <= 0 ? MAX_HEALTH : guardHealth - 3;
            playerLeft = playerHealth = playerHealth <= 0 ? MAX_HEALTH : playerHealth - 2;
        }
        ByteArrayOutputStream player = new ByteArrayOutputStream();
        // 0x200: type (short LE), damage (negated), health, maximum.
        shortLE(player, 0);
        player.write(0);
        player.write(playerLeft + 2);
        player.write(MAX_HEALTH);
        // 0x20: the sequence (short LE) and its delay.
        shortLE(player, WAVE);
        player.write(0);
        // 1: type (short), damage (128 - value), health (+ 128), maximum (128 - value).
        StandInServer.writeShort(player, 1);
        player.write(128 - 2);
        player.write(playerLeft + 128);
        player.write(128 - MAX_HEALTH);
        // 0x100: the spot animation (short LE) and its height << 16 | delay.
        shortLE(player, STAR);
        StandInServer.writeInt(player, 100 << 16);
        // 2: the NPC faced (short, low byte + 128).
        shortAdd(player, GUARD);
        // 0x80: the text over the head.
        string(player, "Take that!");
        sendPlayerBlock(out, cipher, P_HIT_2 | P_ANIMATION | P_HIT | P_SPOT | P_FACE_ACTOR | P_TEXT, player.toByteArray());
        ByteArrayOutputStream guard = new ByteArrayOutputStream();
        // 4: type (+ 128), damage (128 - value), health (short), maximum (negated).
        guard.write(1 + 128);
        guard.write(128 - 3);
        StandInServer.writeShort(guard, guardLeft);
        guard.write(-MAX_HEALTH);
        // 2: the spot animation (short, low byte + 128) and its height << 16 | delay.
        shortAdd(guard, STAR);
        StandInServer.writeInt(guard, 100 << 16);
        // 64: the player faced (32768 + the player's index, short LE).
        shortLE(guard, 32768 + StandInServer.Session.PLAYER_INDEX);
        sendNpcBlock(out, cipher, N_HIT | N_SPOT | N_FACE_ACTOR, guard.toByteArray());
        StandInServer.log("world: attack: guard health " + guardLeft + ", player health " + playerLeft);
    }

    /** "Talk-to" on the guard: the player faces the guard's tile (x and y doubled + 1: short LE, then short + 128), the guard says a line. */
    static void talk(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        ByteArrayOutputStream player = new ByteArrayOutputStream();
        shortLE(player, NPC_X * 2 + 1);
        shortAdd(player, NPC_Y * 2 + 1);
        sendPlayerBlock(out, cipher, P_FACE_TILE, player.toByteArray());
        ByteArrayOutputStream guard = new ByteArrayOutputStream();
        string(guard, "Move along, citizen.");
        sendNpcBlock(out, cipher, N_TEXT, guard.toByteArray());
        WindowContent.talk(out, cipher);
    }

    /** The local player's plane: 0, or 1 on the platform. */
    static int plane;
    /** Server packets of the hint arrow, the minimap's state and the camera (the client's opcodes 154 to 159). */
    static final int HINT_ARROW = 154, MINIMAP_STATE = 155, CAMERA_SHAKE = 156, CAMERA_MOVE = 157, CAMERA_LOOK = 158, CAMERA_RESET = 159;
    static final java.io.File CAMERA = new java.io.File("camera");

    /**
     * "Climb-up" or "Climb-down" on a ladder: the local player placed (movement type 3: no update
     * block, x, the plane, y in the loaded area, a jump) beside the ladder on the platform (plane 1) or
     * on the ground; the hint arrow then points at the ladder's tile (the way down) or at the guard.
     */
    static void climb(boolean up, OutputStream out, StandInServer.Isaac cipher) throws IOException {
        int x = up ? LADDER_X - 1 : LADDER_X + 1, y = LADDER_Y;
        synchronized (WorldContent.class) {
            playerX = targetX = x;
            playerY = targetY = y;
            plane = up ? 1 : 0;
        }
        StandInServer.Bits bits = new StandInServer.Bits();
        bits.put(1, 1);
        bits.put(2, 3);
        bits.put(1, 0);
        bits.put(7, x - BASE);
        bits.put(2, up ? 1 : 0);
        bits.put(7, y - BASE);
        bits.put(1, 1);
        OtherPlayer.send(out, cipher, bits, new byte[0], x, y);
        if (up) {
            // Type 2, a tile: x, y, the middle of the tile (64, 64) and the height / 2.
            StandInServer.Session.send(out, cipher, HINT_ARROW, 1, new byte[] {2, (byte) (LADDER_X >> 8), (byte) LADDER_X,
                    (byte) (LADDER_Y >> 8), (byte) LADDER_Y, 64, 64, 60});
        } else {
            hintGuard(out, cipher);
        }
        StandInServer.log("world: climbed " + (up ? "up to plane 1" : "down to plane 0") + " at " + x + ", " + y);
    }

    /** The hint arrow on the guard (type 1, the NPC's index as a short). */
    static void hintGuard(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        StandInServer.Session.send(out, cipher, HINT_ARROW, 1, new byte[] {1, 0, GUARD});
    }

    /**
     * Off the player for 8 s: the minimap blanked (state 2), the camera shaken in height (axis 1:
     * random part, amplitude, speed) and yaw (axis 3), moved to 4 tiles east and 8 south of the
     * guard 600 over the ground (tile x, y in the loaded area, height, a fixed step and a rate per
     * 1000) and turned to the guard 100 over the ground; then back (159, minimap state 0).
     */
    static void cameraShow(OutputStream out, StandInServer.Isaac cipher) {
        try {
            StandInServer.Session.send(out, cipher, MINIMAP_STATE, 0, new byte[] {2});
            StandInServer.Session.send(out, cipher, CAMERA_SHAKE, 0, new byte[] {1, 2, 12, 50});
            StandInServer.Session.send(out, cipher, CAMERA_SHAKE, 0, new byte[] {3, 0, 10, 30});
            int x = NPC_X + 4 - BASE, y = NPC_Y - 8 - BASE;
            StandInServer.Session.send(out, cipher, CAMERA_MOVE, 0, new byte[] {(byte) x, (byte) y, 600 >> 8, (byte) 600, 4, 30});
            StandInServer.Session.send(out, cipher, CAMERA_LOOK, 0, new byte[] {(byte) (NPC_X - BASE), (byte) (NPC_Y - BASE), 0, 100, 4, 30});
            Thread.sleep(8000);
            StandInServer.Session.send(out, cipher, CAMERA_RESET, 0, new byte[0]);
            StandInServer.Session.send(out, cipher, MINIMAP_STATE, 0, new byte[] {0});
            StandInServer.log("world: the camera is back on the player");
        } catch (IOException | InterruptedException e) {
            StandInServer.log("world: camera show ended: " + e);
        }
    }

    /** A walk ends the player's facing of an actor (65535). */
    static void stopFacing(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        ByteArrayOutputStream player = new ByteArrayOutputStream();
        shortAdd(player, 65535);
        sendPlayerBlock(out, cipher, P_FACE_ACTOR, player.toByteArray());
    }

    /**
     * Every 3 s, to the latest session, the guard in turn: says "Halt!", faces the player and
     * waves (text, actor 32768 + the player's index as a short LE, the sequence as a short and
     * its delay negated); then says "All quiet.", stops facing the player (65535) and faces the
     * tree's tile (x and y doubled + 1, each a short + 128). Ends when a send fails.
     */
    static void guardLoop() {
        try {
            for (int turn = 0; ; turn++) {
                Thread.sleep(3000);
                OutputStream out;
                StandInServer.Isaac cipher;
                synchronized (WorldContent.class) {
                    out = walkOut;
                    cipher = walkCipher;
                }
                ByteArrayOutputStream guard = new ByteArrayOutputStream();
                if (turn % 2 == 0) {
                    string(guard, "Halt! Who goes there?");
                    shortLE(guard, 32768 + StandInServer.Session.PLAYER_INDEX);
                    StandInServer.writeShort(guard, WAVE);
                    guard.write(0);
                    sendNpcBlock(out, cipher, N_TEXT | N_FACE_ACTOR | N_ANIMATION, guard.toByteArray());
                } else {
                    string(guard, "All quiet.");
                    shortLE(guard, 65535);
                    shortAdd(guard, 3220 * 2 + 1);
                    shortAdd(guard, 3225 * 2 + 1);
                    sendNpcBlock(out, cipher, N_TEXT | N_FACE_ACTOR | N_FACE_TILE, guard.toByteArray());
                }
            }
        } catch (IOException | InterruptedException e) {
            synchronized (WorldContent.class) {
                guardThread = null;
            }
        }
    }
}
