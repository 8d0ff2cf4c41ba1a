import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: a second, made-up player
 * near the start tile, with its own name and look, that walks back and forth, says a
 * line now and then, once a round slides two tiles (a forced movement), leaves and comes back; the
 * player options it sets after login (packet 186) and the packet a picked option sends, logged
 * with the player index. Every player update (WorldContent's too) goes out through send, which
 * writes the other player's part of it as the client holds its player list.
 */
final class OtherPlayer {

    /** Its index in the client's player list (11 bits; the local player is 2047 there). */
    static final int INDEX = 7;
    static final String NAME = "Wanderer";
    static final int COMBAT_LEVEL = 12;
    /** Its look: kit 2 (a green body) and kit 3 (a head with a red hat), models 60 and 61. */
    static final int BODY_KIT = 2, HEAD_KIT = 3, BODY_MODEL = 60, HEAD_MODEL = 61;
    /** It walks between these tiles, one north-west of the start. */
    static final int WEST_X = 3218, EAST_X = 3221, Y = 3223;
    /** The round, in ticks of 600 ms: present up to LEAVE (then removed), added again at ROUND. */
    static final int LEAVE = 34, ROUND = 50;
    /** At this tick it slides two tiles (two steps and a forced movement) over SLIDE_CYCLES client cycles, then holds two ticks. */
    static final int SLIDE = 12, SLIDE_CYCLES = 90;
    /** Server packet: a player option (client.handlePacket 186): slot, 1 to rank it low, text. */
    static final int SET_OPTION = 186;
    /** The options set after login: slot and text. A slot's menu opcode is 44 + slot (Grade). */
    static final Object[][] OPTIONS = {{2, "Follow"}, {4, "Trade with"}};
    /**
     * The packets of the player options 0 to 7 (Grade.dispatchMenuAction 44 to 51) and where the
     * index stands in each: "s" a short first, "b" a byte first, "i" an int first, "bs" after a
     * byte, "ib" after an int.
     */
    static final int[] OPTION_PACKETS = {99, 253, 125, 223, 63, 18, 20, 19};
    static final String[] INDEX_AT = {"bs", "ib", "s", "b", "i", "i", "b", "s"};
    /** Player update blocks this part writes: forced movement, appearance, forced text. */
    static final int FORCE_MOVE = 0x400, LOOK = 8, TEXT = 0x80;
    static final String[] LINES = {"Nice day for a walk.", "Hello there!", "Anyone seen my hat?"};

    /** Whether the client holds it in its list, where it stands, whether its look went out this session. */
    static boolean listed;
    static boolean lookSent;
    static int x = WEST_X, dx = 1, pause;
    /** The local player's tile as the client has it after the last update sent. */
    static int localX = 3222, localY = 3222;
    static OutputStream out;
    static StandInServer.Isaac cipher;
    static Thread thread;

    /** Kits 2 and 3 and their models, after WorldContent's kits 0 and 1. */
    static void addCacheGroups(StandInServer.Archive configs) {
        configs.groups.get(WorldContent.KITS).files.add(new byte[] {2, 1, 0, BODY_MODEL, 0});
        configs.groups.get(WorldContent.KITS).files.add(new byte[] {2, 1, 0, HEAD_MODEL, 0});
        int green = WorldContent.hsl(22, 6, 45), brown = WorldContent.hsl(6, 4, 30), skin = WorldContent.hsl(5, 3, 80),
                red = WorldContent.hsl(1, 7, 50);
        StandInServer.archives[7].add(BODY_MODEL, null, WorldContent.model(WorldContent.body(brown, green)));
        StandInServer.archives[7].add(HEAD_MODEL, null, WorldContent.model(new int[][] {
                {-20, 20, -210, -170, -20, 20, skin, WorldContent.HEAD}, {-26, 26, -218, -210, -26, 26, red, WorldContent.HEAD},
                {-14, 14, -245, -218, -14, 14, red, WorldContent.HEAD}}));
    }

    /** After login: a new list on the client (nobody listed), the options set, the rounds started. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        synchronized (StandInServer.Session.class) {
            OtherPlayer.out = out;
            OtherPlayer.cipher = cipher;
            listed = lookSent = false;
            localX = localY = 3222;
            x = WEST_X;
            dx = 1;
            pause = 0;
            for (Object[] option : OPTIONS) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                body.write((Integer) option[0]);
                body.write(0);
                WorldContent.string(body, (String) option[1]);
                StandInServer.Session.send(out, cipher, SET_OPTION, 1, body.toByteArray());
                StandInServer.log("other player: set player option " + option[0] + " \"" + option[1] + "\"");
            }
            if (thread == null) {
                thread = new Thread(OtherPlayer::rounds, "other player");
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    /**
     * Sends a player update: bits holds the local player's movement; this writes the other
     * players' part (the other player kept, unchanged, while listed), the end of the added list,
     * then the local player's blocks (blocks: its mask and blocks, or none). toX and toY: the local
     * player's tile after it (-1 when it stays).
     */
    static void send(OutputStream out, StandInServer.Isaac cipher, StandInServer.Bits bits, byte[] blocks, int toX, int toY) throws IOException {
        synchronized (StandInServer.Session.class) {
            bits.put(8, listed ? 1 : 0);
            if (listed) {
                bits.put(1, 0);
            }
            bits.put(11, 2047);
            finish(out, cipher, bits, blocks, new byte[0]);
            if (toX >= 0) {
                localX = toX;
                localY = toY;
            }
        }
    }

    static void finish(OutputStream out, StandInServer.Isaac cipher, StandInServer.Bits bits, byte[] blocks, byte[] others) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] head = bits.bytes();
        body.write(head, 0, head.length);
        body.write(blocks, 0, blocks.length);
        body.write(others, 0, others.length);
        StandInServer.Session.send(out, cipher, WorldContent.PLAYER_UPDATE, 2, body.toByteArray());
    }

    /** The look block as WorldContent.appearance writes it, with this player's kits, name and level. */
    static byte[] look() {
        ByteArrayOutputStream look = new ByteArrayOutputStream();
        look.write(0);
        look.write(-1);
        look.write(-1);
        for (int slot = 0; slot < 12; slot++) {
            if (slot == 4 || slot == 8) {
                look.write(1);
                look.write(slot == 4 ? BODY_KIT : HEAD_KIT);
            } else {
                look.write(0);
            }
        }
        for (int i = 0; i < 5; i++) {
            look.write(0);
        }
        for (int i = 0; i < 7; i++) {
            StandInServer.writeShort(look, i == 0 ? WorldContent.STAND : WorldContent.WALK_SEQUENCE);
        }
        WorldContent.string(look, NAME);
        look.write(COMBAT_LEVEL);
        return look.toByteArray();
    }

    /**
     * Every 600 ms one tick of the round: added at tick 0 (placed by its offset from the local
     * player; its look sent the first time a session sees it, later the client's stored copy
     * serves), a step along its row each tick, standing two ticks at either end (at SLIDE a slide
     * instead: two steps and a forced movement), a line of text every 8 ticks, removed at LEAVE. While the local player is more
     * than 15 tiles off it is not added.
     */
    static void rounds() {
        int[][] directions = {{5, 6, 7}, {3, -1, 4}, {0, 1, 2}};
        for (int tick = 0; ; tick = (tick + 1) % ROUND) {
            try {
                Thread.sleep(600);
                synchronized (StandInServer.Session.class) {
                    if (out == null) {
                        continue;
                    }
                    StandInServer.Bits bits = new StandInServer.Bits();
                    // The local player: no change.
                    bits.put(1, 0);
                    ByteArrayOutputStream blocks = new ByteArrayOutputStream();
                    int mask = 0;
                    String said = null;
                    if (!listed) {
                        if (tick != 0 || Math.abs(x - localX) > 15 || Math.abs(Y - localY) > 15) {
                            continue;
                        }
                        bits.put(8, 0);
                        bits.put(11, INDEX);
                        bits.put(3, 0);
                        bits.put(5, (Y - localY) & 31);
                        bits.put(5, (x - localX) & 31);
                        bits.put(1, lookSent ? 0 : 1);
                        bits.put(1, 1);
                        if (!lookSent) {
                            byte[] look = look();
                            blocks.write(LOOK);
                            blocks.write(look.length + 128);
                            blocks.write(look, 0, look.length);
                        }
                        StandInServer.log("other player: added " + NAME + " (index " + INDEX + ") at " + x + ", " + Y
                                + (lookSent ? ", its look from the client's copy" : " with its look"));
                        listed = lookSent = true;
                    } else if (tick == LEAVE) {
                        bits.put(8, 1);
                        bits.put(1, 1);
                        bits.put(2, 3);
                        listed = false;
                        StandInServer.log("other player: removed " + NAME);
                    } else if (tick > SLIDE && tick <= SLIDE + 2) {
                        // It holds still while it slides.
                        continue;
                    } else {
                        // At either end of its row it turns and stands for two ticks.
                        int steps = tick == SLIDE ? 2 : pause > 0 ? 0 : 1;
                        pause = steps == 0 ? pause - 1 : 0;
                        if (x + steps * dx < WEST_X || x + steps * dx > EAST_X) {
                            dx = -dx;
                            if (steps == 1) {
                                steps = 0;
                                pause = 2;
                            }
                        }
                        int from = x;
                        x += steps * dx;
                        if (tick == SLIDE) {
                            // 0x400: start and end tiles in the region (x negated, y negated, x + 128,
                            // 128 - y), the start and end cycles from now (short; short low byte
                            // first + 128), the direction faced (0 north, 1 east, 2 south, 3 west; + 128).
                            mask |= FORCE_MOVE;
                            blocks.write(-(from - WorldContent.BASE));
                            blocks.write(-(Y - WorldContent.BASE));
                            blocks.write(x - WorldContent.BASE + 128);
                            blocks.write(128 - (Y - WorldContent.BASE));
                            StandInServer.writeShort(blocks, 0);
                            blocks.write(SLIDE_CYCLES + 128);
                            blocks.write(SLIDE_CYCLES >> 8);
                            blocks.write((dx > 0 ? 1 : 3) + 128);
                            StandInServer.log("other player: slides from " + from + " to " + x + ", " + Y + " in " + SLIDE_CYCLES + " cycles");
                        }
                        if (tick % 8 == 4) {
                            mask |= TEXT;
                            said = LINES[tick / 8 % LINES.length];
                            WorldContent.string(blocks, said);
                        }
                        bits.put(8, 1);
                        if (steps > 0) {
                            bits.put(1, 1);
                            bits.put(2, steps);
                            for (int i = 0; i < steps; i++) {
                                bits.put(3, directions[1][dx + 1]);
                            }
                            bits.put(1, mask != 0 ? 1 : 0);
                        } else if (mask != 0) {
                            bits.put(1, 1);
                            bits.put(2, 0);
                        } else {
                            bits.put(1, 0);
                        }
                    }
                    bits.put(11, 2047);
                    byte[] others = blocks.toByteArray();
                    if (mask != 0) {
                        ByteArrayOutputStream masked = new ByteArrayOutputStream();
                        if (mask > 0xff) {
                            masked.write(mask & 0xff | 4);
                            masked.write(mask >> 8);
                        } else {
                            masked.write(mask);
                        }
                        masked.write(others, 0, others.length);
                        others = masked.toByteArray();
                    }
                    finish(out, cipher, bits, new byte[0], others);
                    if (said != null) {
                        StandInServer.log("other player: says \"" + said + "\"");
                    }
                }
            } catch (IOException e) {
                synchronized (StandInServer.Session.class) {
                    out = null;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Logs a player option the client picked (one of OPTION_PACKETS): which option, the player
     * index the packet carries and whether it is this player's. False for other packets.
     */
    static boolean picked(int opcode, byte[] body) {
        for (int option = 0; option < OPTION_PACKETS.length; option++) {
            if (opcode != OPTION_PACKETS[option]) {
                continue;
            }
            String at = INDEX_AT[option];
            int offset = at.length() == 1 ? 0 : at.charAt(0) == 'b' ? 1 : 4;
            char type = at.charAt(at.length() - 1);
            int index = type == 'b' ? body[offset] & 0xff : type == 's' ? WorldContent.u16(body, offset) : WorldContent.s32(body, offset);
            String name = null;
            for (Object[] set : OPTIONS) {
                if ((Integer) set[0] == option) {
                    name = (String) set[1];
                }
            }
            StandInServer.log("other player: player option in slot " + option + (name == null ? "" : " \"" + name + "\"") + " (packet " + opcode
                    + ") on player index " + index + (index == INDEX ? ", " + NAME : ", not " + NAME + " (" + INDEX + ")"));
            return true;
        }
        return false;
    }
}
