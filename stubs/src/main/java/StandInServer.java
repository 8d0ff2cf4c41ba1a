import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

/**
 * A stand-in for the game's server, not a rebuilt server: a small program that lets the client in
 * src/main/java run its jobs on this machine. It was written only from what the client's code sends
 * and reads. On one port (default 43594, on 127.0.0.1) it tells the connections apart by their
 * first byte: 15 opens the update-server download, 14 opens a login, 'G' is an HTTP request for the
 * world list (GET /worlds) or an error report of the client (GET /clienterror.ws).
 *
 * The update server serves a placeholder cache that is made at start: an index table for each of
 * the 16 archives that the loading stages open, and in them the groups the client asks for, each in
 * its plainest working form (fonts drawn from a Java font, blank sprites, the title picture; the
 * world, interfaces, scripts and sounds come from WorldContent, InterfaceContent, AudioContent and
 * SessionContent). The login accepts any name with the password "password" and refuses any other
 * password with answer 3 (the name "staff" gets staff level 2); the account "authuser" needs the
 * authenticator code 123456 (answers 56 and 57, and a token when "trust this computer" is ticked);
 * the RSA key pair is made at start and its modulus printed (the client takes it as rsaModulus=HEX).
 * After login it sends the region, the local player, a variable and a
 * chat message (the opcodes of client.packetSizes), then each content part's packets; SessionContent
 * reads and logs what the client sends and hands each packet to the parts that answer it.
 *
 * Settings (name=value arguments): host (default 127.0.0.1), port (default 43594).
 */
public class StandInServer {

    static final int REVISION = 1;
    static final String PASSWORD = "password";
    /** The one made-up staff account: the login answer gives it staff level 2 (client.accountLevel), any other name 0. */
    static final String STAFF = "staff";

    /** One group: its name (or null), its files by id, and the container the client receives. */
    static final class Group {
        final String name;
        final List<byte[]> files = new ArrayList<>();
        byte[] container;

        Group(String name) {
            this.name = name;
        }
    }

    /** The groups of one archive, by id; index is the table the client decodes. */
    static final class Archive {
        final TreeMap<Integer, Group> groups = new TreeMap<>();
        byte[] index;

        Group add(int id, String name, byte[]... files) {
            Group group = new Group(name);
            for (byte[] file : files) {
                group.files.add(file);
            }
            groups.put(id, group);
            return group;
        }
    }

    static final Archive[] archives = new Archive[16];
    static byte[] master;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String host = "127.0.0.1";
        int port = 43594;
        for (String arg : args) {
            int split = arg.indexOf('=');
            if (split < 0) {
                continue;
            }
            String key = arg.substring(0, split);
            String value = arg.substring(split + 1);
            if (key.equals("host")) {
                host = value;
            } else if (key.equals("port")) {
                port = Integer.parseInt(value);
            }
        }
        WorldList.host = host;
        buildCache();
        Login.makeKey();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));
        System.out.println("stand-in server on " + host + ":" + port + " (update server, login, world list at /worlds, error reports at /clienterror.ws)");
        System.out.println("rsaModulus=" + Login.modulus.toString(16));
        System.out.println("rsaExponent=" + Login.publicExponent.toString(16));
        System.out.println("account: any name, password \"" + PASSWORD + "\"; \"" + STAFF + "\" has staff level 2");
        System.out.println("account needing an authenticator code: " + Authenticator.NAME + ", code " + Authenticator.CODE);
        while (true) {
            Socket socket = server.accept();
            socket.setTcpNoDelay(true);
            Thread thread = new Thread(() -> serve(socket));
            thread.setDaemon(true);
            thread.start();
        }
    }

    static void serve(Socket socket) {
        try (Socket s = socket) {
            SessionContent.peer.set(s.getInetAddress());
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            int first = in.read();
            if (first == 15) {
                UpdateServer.run(in, out);
            } else if (first == 14) {
                Login.run(in, out);
            } else if (first == 'G') {
                WorldList.run(in, out);
            } else {
                log("unknown first byte " + first + ", closed");
            }
        } catch (IOException e) {
            log("connection ended: " + e);
        }
    }

    static void log(String text) {
        System.out.println("[" + Thread.currentThread().getName() + "] " + text);
    }

    // ---------------------------------------------------------------- update server

    /**
     * The download protocol of TileState.connect and BaseWidget.pumpRequestQueue: handshake 15 and
     * the revision as an int, answered by 0; then 4-byte requests [1|0, index, group(2)] answered
     * by an 8-byte header (index, group, compression, length) and the rest of the container, in
     * 512-byte blocks after each of which comes a 0xFF marker; [4, key, 0, 0] sets the XOR key of
     * all bytes that follow; [2|3, 0, 0, 0] (logged in or not) and others are only noted.
     */
    static final class UpdateServer {
        /**
         * A file in the stand-in's folder, looked for when the client opens its update connection
         * (touch hold, then start the client with an empty cache folder): until the client says it
         * is logged in, the model archive's groups that it fetches ahead (request 0) are kept back,
         * also over a new connection; then each kept-back group, and each model asked for at once
         * (request 1), is answered HOLD_MILLIS late, so that after login the game view shows its
         * loading box while the models come in.
         */
        static final java.io.File HOLD = new java.io.File("hold");
        /** The archive whose answers are held: the models. */
        static final int HOLD_ARCHIVE = 7;
        /** The pause before each held answer, in ms. */
        static final int HOLD_MILLIS = 1000;
        /** Set by the file hold until the client says it is logged in. */
        static volatile boolean holding;

        static void run(DataInputStream in, OutputStream out) throws IOException {
            int revision = in.readInt();
            log("update server: handshake, revision " + revision);
            if (revision != REVISION) {
                out.write(6);
                out.flush();
                return;
            }
            out.write(0);
            out.flush();
            if (HOLD.delete()) {
                holding = true;
                log("update server: found the file hold, keeping back the groups of archive " + HOLD_ARCHIVE + " fetched ahead until the client is logged in");
            }
            List<Integer> keptBack = new ArrayList<>();
            int xor = 0;
            byte[] request = new byte[4];
            while (true) {
                if (!holding && !keptBack.isEmpty() && in.available() < 4) {
                    // No request waiting: the next kept-back group, a moment late.
                    pause();
                    int group = keptBack.remove(0);
                    log("update server: answering " + HOLD_ARCHIVE + "/" + group + " (kept back) after " + HOLD_MILLIS + " ms");
                    answer(out, HOLD_ARCHIVE, group, xor);
                    continue;
                }
                in.readFully(request);
                int opcode = request[0] & 0xff;
                int index = request[1] & 0xff;
                int group = (request[2] & 0xff) << 8 | (request[3] & 0xff);
                if ((opcode == 0 || opcode == 1) && index == HOLD_ARCHIVE && (holding || !keptBack.isEmpty())) {
                    if (opcode == 0) {
                        keptBack.add(group);
                        log("update server: keeping back " + index + "/" + group);
                        continue;
                    }
                    pause();
                    log("update server: answering urgent " + index + "/" + group + " after " + HOLD_MILLIS + " ms");
                }
                if (opcode == 0 || opcode == 1) {
                    answer(out, index, group, xor);
                } else if (opcode == 4) {
                    xor = index;
                    log("update server: XOR key " + xor);
                } else if (opcode == 2 || opcode == 3) {
                    log("update server: " + (opcode == 2 ? "logged in" : "logged out"));
                    if (opcode == 2 && holding) {
                        holding = false;
                        log("update server: sending the " + keptBack.size() + " groups kept back, one every " + HOLD_MILLIS + " ms");
                    }
                } else {
                    log("update server: request " + opcode);
                }
            }
        }

        static void pause() {
            try {
                Thread.sleep(HOLD_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** Sends one group (XOR-coded with the key the client set), or notes that it has none. */
        static void answer(OutputStream out, int index, int group, int xor) throws IOException {
            byte[] container = container(index, group);
            if (container == null) {
                log("update server: no group " + index + "/" + group);
                return;
            }
            byte[] response = respond(index, group, container);
            if (xor != 0) {
                for (int i = 0; i < response.length; i++) {
                    response[i] ^= xor;
                }
            }
            out.write(response);
            out.flush();
        }

        static byte[] container(int index, int group) {
            if (index == 255) {
                if (group == 255) {
                    return master;
                }
                return group < archives.length ? archives[group].index : null;
            }
            if (index >= archives.length) {
                return null;
            }
            Group g = archives[index].groups.get(group);
            return g == null ? null : g.container;
        }

        /** Header, then the container after its first 5 bytes, with a 0xFF before each new 512-byte block. */
        static byte[] respond(int index, int group, byte[] container) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(index);
            stream.write(group >> 8);
            stream.write(group);
            stream.write(container, 0, 5);
            int inBlock = 8;
            for (int i = 5; i < container.length; i++) {
                if (inBlock == 512) {
                    stream.write(0xff);
                    inBlock = 1;
                }
                stream.write(container[i]);
                inBlock++;
            }
            return stream.toByteArray();
        }
    }

    // ---------------------------------------------------------------- the placeholder cache

    static void buildCache() throws IOException {
        for (int i = 0; i < archives.length; i++) {
            archives[i] = new Archive();
        }
        // 2: configs. Each file is only the end opcode 0, a definition with its defaults; group 16
        // (player variables) holds as many as the client's variable table.
        Archive configs = archives[2];
        for (int group = 0; group <= 40; group++) {
            int count = group == 16 ? 2000 : 1;
            Group g = configs.add(group, null);
            for (int i = 0; i < count; i++) {
                g.files.add(new byte[] {0});
            }
        }
        // 3: interfaces; 12: scripts; 0, 1: skeletons and frames; 4: sound effects; 6: music;
        // 7: models; 11: jingles; 14, 15: samples and patches: filled by Session where it uses them.
        // 5: map squares around the start place: flat terrain (each tile only its end opcode 0)
        // and no objects.
        byte[] terrain = new byte[4 * 64 * 64];
        int mapGroup = 0;
        for (int x = 46; x <= 54; x++) {
            for (int y = 46; y <= 54; y++) {
                archives[5].add(mapGroup++, "m" + x + "_" + y, terrain);
                archives[5].add(mapGroup++, "l" + x + "_" + y, new byte[] {0});
            }
        }
        // 8 and 13: sprites and fonts. A font is a sprite group of 256 glyphs with the same group
        // id in the font archive, which holds its metrics (256 advances, then the ascent).
        Archive sprites = archives[8];
        Archive fonts = archives[13];
        String[] fontNames = {"p11_full", "p12_full", "b12_full", "q8_full"};
        Font[] awtFonts = {new Font(Font.SANS_SERIF, Font.PLAIN, 11), new Font(Font.SANS_SERIF, Font.PLAIN, 12),
                new Font(Font.SANS_SERIF, Font.BOLD, 12), new Font(Font.SERIF, Font.BOLD, 16)};
        for (int i = 0; i < fontNames.length; i++) {
            byte[][] font = font(awtFonts[i]);
            sprites.add(i, fontNames[i], font[0]);
            fonts.add(i, fontNames[i], font[1]);
        }
        int id = fontNames.length;
        // name, frames, width, height, filled (a grey box with a lighter edge) or blank
        Object[][] named = {
            {"logo", 1, 200, 40, true}, {"titlebox", 1, 340, 170, true}, {"titlebutton", 1, 150, 40, true},
            {"runes", 12, 64, 64, false}, {"title_mute", 4, 32, 32, true},
            {"options_radio_buttons,0", 1, 12, 12, true}, {"options_radio_buttons,2", 1, 12, 12, true},
            {"sl_back", 8, 88, 19, true}, {"sl_flags", 16, 30, 15, true}, {"sl_arrows", 4, 15, 15, true},
            {"sl_stars", 2, 15, 15, true}, {"sl_button", 1, 120, 20, true},
            {"compass", 1, 34, 34, false}, {"mapedge", 1, 172, 156, false}, {"mapscene", 120, 4, 4, false},
            {"mapfunction", 120, 15, 15, false}, {"hitmarks", 20, 16, 16, true},
            {"headicons_pk", 10, 24, 24, false}, {"headicons_prayer", 20, 24, 24, false},
            {"headicons_hint", 4, 24, 24, false}, {"mapmarker", 4, 12, 12, true}, {"cross", 8, 16, 16, true},
            {"mapdots", 8, 4, 4, true}, {"scrollbar", 2, 16, 16, true}, {"mod_icons", 8, 12, 12, true},
            {"mapback", 1, 250, 200, false}, {"sideicons", 16, 30, 30, true}, {"backleft1", 1, 4, 4, false},
        };
        for (Object[] entry : named) {
            byte[] sprite = blankSprite((Integer) entry[1], (Integer) entry[2], (Integer) entry[3], (Boolean) entry[4]);
            if (entry[0].equals("options_radio_buttons,2")) {
                // The ticked box ("trust this computer" on the code screen): filled light, unlike the unticked one.
                java.util.Arrays.fill(sprite, 1, 1 + 12 * 12, (byte) 2);
            }
            sprites.add(id++, (String) entry[0], sprite);
        }
        // 9: textures: group 0 with no texture listed.
        archives[9].add(0, null);
        // 10: binary files: the title picture (a dark JPEG) and the chat Huffman table (every
        // character coded in 8 bits, a complete prefix code).
        BufferedImage title = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = title.createGraphics();
        g.setColor(new Color(20, 24, 32));
        g.fillRect(0, 0, 765, 503);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(title, "jpg", jpeg);
        archives[10].add(0, "title.jpg", jpeg.toByteArray());
        byte[] huffman = new byte[256];
        java.util.Arrays.fill(huffman, (byte) 8);
        archives[10].add(1, "huffman", huffman);
        Session.addCacheGroups();

        // Containers (compression 0: type, length, data, as decompressContainer reads them), the
        // index tables (format 5 with name hashes) and the master index (CRC and version of each).
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        for (Archive archive : archives) {
            for (Group group : archive.groups.values()) {
                group.container = container(groupData(group));
            }
            archive.index = container(indexTable(archive));
            writeInt(table, crc(archive.index));
            writeInt(table, 0);
        }
        master = container(table.toByteArray());
        log("cache made: " + archives.length + " archives");
    }

    /** The group as unpackGroup reads it: one file as it is; several followed by their lengths and one round. */
    static byte[] groupData(Group group) {
        if (group.files.size() == 1) {
            return group.files.get(0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] file : group.files) {
            out.write(file, 0, file.length);
        }
        int previous = 0;
        for (byte[] file : group.files) {
            writeInt(out, file.length - previous);
            previous = file.length;
        }
        out.write(1);
        return out.toByteArray();
    }

    /** The index table as ArchiveStore.readIndex reads it, format 5 with name hashes, version 0. */
    static byte[] indexTable(Archive archive) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(5);
        out.write(1);
        writeShort(out, archive.groups.size());
        int previous = 0;
        for (int id : archive.groups.keySet()) {
            writeShort(out, id - previous);
            previous = id;
        }
        for (Group group : archive.groups.values()) {
            writeInt(out, group.name == null ? 0 : hash(group.name));
        }
        for (Group group : archive.groups.values()) {
            writeInt(out, crc(group.container));
        }
        for (Group group : archive.groups.values()) {
            writeInt(out, 0);
        }
        for (Group group : archive.groups.values()) {
            writeShort(out, group.files.size());
        }
        for (Group group : archive.groups.values()) {
            for (int i = 0; i < group.files.size(); i++) {
                writeShort(out, i == 0 ? 0 : 1);
            }
        }
        for (Group group : archive.groups.values()) {
            for (int i = 0; i < group.files.size(); i++) {
                writeInt(out, 0);
            }
        }
        return out.toByteArray();
    }

    static byte[] container(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        writeInt(out, data.length);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    /** The name hash of BitTables.stringHash: h * 31 + character over the lower-case name. */
    static int hash(String name) {
        int h = 0;
        for (byte b : name.toLowerCase().getBytes(StandardCharsets.ISO_8859_1)) {
            h = h * 31 + (b & 0xff);
        }
        return h;
    }

    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }

    /**
     * Sprite frames as SpriteLoader.parseArchive reads them: per frame an order byte 0 and its
     * palette indices, then the palette (from entry 1, 3 bytes each), then the header (largest
     * width and height, palette size - 1, x and y offsets, widths, heights) and the frame count.
     */
    static byte[] sprites(int[] widths, int[] heights, byte[][] pixels, int[] palette) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = widths.length;
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            out.write(0);
            out.write(pixels[i], 0, pixels[i].length);
            maxWidth = Math.max(maxWidth, widths[i]);
            maxHeight = Math.max(maxHeight, heights[i]);
        }
        for (int i = 1; i < palette.length; i++) {
            out.write(palette[i] >> 16);
            out.write(palette[i] >> 8);
            out.write(palette[i]);
        }
        writeShort(out, maxWidth);
        writeShort(out, maxHeight);
        out.write(palette.length - 1);
        for (int i = 0; i < count * 2; i++) {
            writeShort(out, 0);
        }
        for (int width : widths) {
            writeShort(out, width);
        }
        for (int height : heights) {
            writeShort(out, height);
        }
        writeShort(out, count);
        return out.toByteArray();
    }

    static byte[] blankSprite(int frames, int width, int height, boolean filled) {
        int[] widths = new int[frames];
        int[] heights = new int[frames];
        byte[][] pixels = new byte[frames][];
        for (int f = 0; f < frames; f++) {
            widths[f] = width;
            heights[f] = height;
            pixels[f] = new byte[width * height];
            if (filled) {
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        boolean edge = x == 0 || y == 0 || x == width - 1 || y == height - 1;
                        pixels[f][x + y * width] = (byte) (edge ? 2 : 1);
                    }
                }
            }
        }
        return sprites(widths, heights, pixels, new int[] {0, 0x404850, 0x8890a0});
    }

    /** A font drawn from a Java font: {glyph sprites, metrics}. */
    static byte[][] font(Font awt) {
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D pg = probe.createGraphics();
        FontMetrics metrics = pg.getFontMetrics(awt);
        pg.dispose();
        int ascent = metrics.getAscent();
        int height = metrics.getAscent() + metrics.getDescent();
        int[] widths = new int[256];
        int[] heights = new int[256];
        byte[][] pixels = new byte[256][];
        byte[] table = new byte[257];
        for (int c = 0; c < 256; c++) {
            // glyph c is the character of byte c in Windows-1252, the client's text encoding
            String glyph = new String(new byte[] {(byte) c}, java.nio.charset.Charset.forName("windows-1252"));
            int advance = c < 32 || c == 127 ? 0 : metrics.stringWidth(glyph);
            table[c] = (byte) advance;
            widths[c] = advance;
            heights[c] = advance == 0 ? 0 : height;
            pixels[c] = new byte[widths[c] * heights[c]];
            if (advance == 0) {
                continue;
            }
            BufferedImage image = new BufferedImage(advance, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setFont(awt);
            g.setColor(Color.WHITE);
            g.drawString(glyph, 0, ascent);
            g.dispose();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < advance; x++) {
                    if ((image.getRGB(x, y) & 0xff) > 100) {
                        pixels[c][x + y * advance] = 1;
                    }
                }
            }
        }
        table[256] = (byte) ascent;
        return new byte[][] {sprites(widths, heights, pixels, new int[] {0, 0xffffff}), table};
    }

    static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >> 8);
        out.write(value);
    }

    static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >> 24);
        out.write(value >> 16);
        out.write(value >> 8);
        out.write(value);
    }

    // ---------------------------------------------------------------- login

    /** The login of KeyedIntCache.updateLoginState; the key pair is made at start. */
    static final class Login {
        static BigInteger modulus;
        static BigInteger publicExponent;
        static BigInteger privateExponent;

        static void makeKey() {
            SecureRandom random = new SecureRandom();
            BigInteger p = BigInteger.probablePrime(512, random);
            BigInteger q = BigInteger.probablePrime(512, random);
            modulus = p.multiply(q);
            publicExponent = BigInteger.valueOf(65537);
            privateExponent = publicExponent.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
        }

        /**
         * 14 is answered by 0; then the client sends its login type (16, or 18 on a reconnect), a
         * short length, an int, the RSA block (a short length and the number: 1, a byte, the four
         * cipher seeds, 8 bytes, the password) and, XTEA-coded with the seeds, the user name. A
         * wrong password is answered by 3; the right one by 2 and the 13 bytes that stage 9 of the
         * login reads, whose last three are the first packet (the region) as opcode and size.
         */
        /** A file in the stand-in's folder that delays the answer to the next reconnect (login type 18), so the client stays at "Connection lost": touch stall. */
        static final java.io.File STALL = new java.io.File("stall");
        static final int STALL_MILLIS = 6000;

        static void run(DataInputStream in, OutputStream out) throws IOException {
            out.write(0);
            out.flush();
            int type = in.readUnsignedByte();
            byte[] block = new byte[in.readUnsignedShort()];
            in.readFully(block);
            DataInputStream data = new DataInputStream(new java.io.ByteArrayInputStream(block));
            int version = data.readInt();
            byte[] rsa = new byte[data.readUnsignedShort()];
            data.readFully(rsa);
            byte[] plain = new BigInteger(rsa).modPow(privateExponent, modulus).toByteArray();
            if (plain.length < 27 || plain[0] != 1) {
                log("login: RSA block not readable (is the client's rsaModulus the one printed?)");
                out.write(10);
                out.flush();
                return;
            }
            int[] seeds = new int[4];
            for (int i = 0; i < 4; i++) {
                seeds[i] = (plain[2 + 4 * i] & 0xff) << 24 | (plain[3 + 4 * i] & 0xff) << 16 | (plain[4 + 4 * i] & 0xff) << 8 | (plain[5 + 4 * i] & 0xff);
            }
            String password = cString(plain, 26);
            byte[] rest = new byte[data.available()];
            data.readFully(rest);
            xteaDecrypt(rest, seeds);
            String name = cString(rest, 0);
            log("login: type " + type + ", version " + version + ", name \"" + name + "\"");
            if (type == 18 && STALL.delete()) {
                log("login: found the file stall, answering the reconnect in " + STALL_MILLIS + " ms");
                try {
                    Thread.sleep(STALL_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (!PASSWORD.equals(password)) {
                log("login: wrong password, answered 3");
                out.write(3);
                out.flush();
                return;
            }
            int token = Authenticator.check(name, plain, out);
            if (token < 0) {
                return;
            }
            int[] inSeeds = new int[4];
            for (int i = 0; i < 4; i++) {
                inSeeds[i] = seeds[i] + 50;
            }
            Isaac outCipher = new Isaac(inSeeds);
            Isaac inCipher = new Isaac(seeds);
            byte[] region = Session.regionPacket();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(2);
            reply.write(token != 0 ? 1 : 0);
            for (int shift = 24; shift >= 0; shift -= 8) {
                reply.write(token != 0 ? (token >> shift) + outCipher.next() : 0);
            }
            reply.write(name.equalsIgnoreCase(STAFF) ? 2 : 0);
            reply.write(0);
            writeShort(reply, Session.PLAYER_INDEX);
            reply.write(0);
            reply.write(Session.REGION + outCipher.next());
            writeShort(reply, region.length);
            reply.write(region, 0, region.length);
            out.write(reply.toByteArray());
            out.flush();
            log("login: accepted \"" + name + "\", region sent");
            Session.run(in, out, inCipher, outCipher);
        }

        static String cString(byte[] data, int start) {
            int end = start;
            while (end < data.length && data[end] != 0) {
                end++;
            }
            return new String(data, start, end - start, StandardCharsets.ISO_8859_1);
        }

        /** Undoes PacketBuffer.xteaEncrypt over the whole 8-byte blocks. */
        static void xteaDecrypt(byte[] data, int[] keys) {
            for (int block = 0; block + 8 <= data.length; block += 8) {
                int v0 = getInt(data, block);
                int v1 = getInt(data, block + 4);
                int delta = -1640531527;
                int sum = delta * 32;
                for (int round = 0; round < 32; round++) {
                    v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ keys[sum >>> 11 & 3] + sum;
                    sum -= delta;
                    v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
                }
                putInt(data, block, v0);
                putInt(data, block + 4, v1);
            }
        }
    }

    /** Bits written high bit first, as the client's readBits reads them. */
    static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current;
        int used;

        void put(int count, int value) {
            for (int i = count - 1; i >= 0; i--) {
                current = current << 1 | (value >> i & 1);
                if (++used == 8) {
                    out.write(current);
                    current = 0;
                    used = 0;
                }
            }
        }

        byte[] bytes() {
            if (used > 0) {
                out.write(current << (8 - used));
                current = 0;
                used = 0;
            }
            return out.toByteArray();
        }
    }

    static int getInt(byte[] data, int at) {
        return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
    }

    static void putInt(byte[] data, int at, int value) {
        data[at] = (byte) (value >> 24);
        data[at + 1] = (byte) (value >> 16);
        data[at + 2] = (byte) (value >> 8);
        data[at + 3] = (byte) value;
    }

    /** The ISAAC generator that codes packet opcodes (seeded like the client's packet cipher). */
    static final class Isaac {
        final int[] results = new int[256];
        final int[] memory = new int[256];
        int count;
        int a;
        int b;
        int c;

        Isaac(int[] seed) {
            System.arraycopy(seed, 0, results, 0, seed.length);
            init();
        }

        int next() {
            if (count-- == 0) {
                generate();
                count = 255;
            }
            return results[count];
        }

        void generate() {
            b += ++c;
            for (int i = 0; i < 256; i++) {
                int x = memory[i];
                switch (i & 3) {
                    case 0: a ^= a << 13; break;
                    case 1: a ^= a >>> 6; break;
                    case 2: a ^= a << 2; break;
                    default: a ^= a >>> 16; break;
                }
                a += memory[(i + 128) & 255];
                int y = memory[(x >>> 2) & 255] + a + b;
                memory[i] = y;
                b = memory[(y >>> 10) & 255] + x;
                results[i] = b;
            }
        }

        void init() {
            int[] v = new int[8];
            java.util.Arrays.fill(v, 0x9e3779b9);
            for (int i = 0; i < 4; i++) {
                mix(v);
            }
            for (int pass = 0; pass < 2; pass++) {
                int[] source = pass == 0 ? results : memory;
                for (int i = 0; i < 256; i += 8) {
                    for (int j = 0; j < 8; j++) {
                        v[j] += source[i + j];
                    }
                    mix(v);
                    System.arraycopy(v, 0, memory, i, 8);
                }
            }
            generate();
            count = 256;
        }

        static void mix(int[] v) {
            v[0] ^= v[1] << 11; v[3] += v[0]; v[1] += v[2];
            v[1] ^= v[2] >>> 2; v[4] += v[1]; v[2] += v[3];
            v[2] ^= v[3] << 8; v[5] += v[2]; v[3] += v[4];
            v[3] ^= v[4] >>> 16; v[6] += v[3]; v[4] += v[5];
            v[4] ^= v[5] << 10; v[7] += v[4]; v[5] += v[6];
            v[5] ^= v[6] >>> 4; v[0] += v[5]; v[6] += v[7];
            v[6] ^= v[7] << 8; v[1] += v[6]; v[7] += v[0];
            v[7] ^= v[0] >>> 9; v[2] += v[7]; v[0] += v[1];
        }
    }

    // ---------------------------------------------------------------- session

    /**
     * After login: the region packet (GameLoader.loadMapRegions, not dynamic) puts the player at
     * 3222, 3222 on level 0 (chunk 402, 402; nine map squares, XTEA keys all zero); then the
     * client's packets are split, logged and answered by SessionContent.readPackets.
     */
    static final class Session {
        static final int PLAYER_INDEX = 1;
        // Opcode of the region packet: whatever the client reads here is handled as the region
        // by login stage 10, which calls loadMapRegions directly.
        static final int REGION = 73;
        // Opcodes and sizes of client.packetSizes (-1: a byte length, -2: a short length first).
        static final int CHAT = 4;
        static final int VARP_BYTE = 36;
        static final int PLAYER_UPDATE = 81;

        /** The groups of the content parts, added after the defaults of buildCache so they replace them. */
        static void addCacheGroups() {
            WorldContent.addCacheGroups();
            InterfaceContent.addCacheGroups();
            ItemContent.addCacheGroups();
            AudioContent.addCacheGroups();
            SessionContent.addCacheGroups();
            SpellContent.addCacheGroups();
            WindowContent.addCacheGroups();
        }

        static byte[] regionPacket() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int local = 54;
            out.write(local + 128);
            out.write(local >> 8);
            out.write(0);
            for (int i = 0; i < 9 * 16; i++) {
                out.write(0);
            }
            int chunk = 402;
            out.write(chunk >> 8);
            out.write(chunk + 128);
            writeShort(out, chunk);
            out.write(local + 128);
            out.write(local >> 8);
            return out.toByteArray();
        }

        /** Packet 81 (UpdateDecoder.decodeUpdates): the local player placed at 54, 54 on level 0, no others. */
        static byte[] playerUpdate() {
            Bits bits = new Bits();
            bits.put(1, 1);
            bits.put(2, 3);
            bits.put(1, 0);
            bits.put(7, 54);
            bits.put(2, 0);
            bits.put(7, 54);
            bits.put(1, 1);
            bits.put(8, 0);
            bits.put(11, 2047);
            return bits.bytes();
        }

        static synchronized void send(OutputStream out, Isaac cipher, int opcode, int sizeBytes, byte[] body) throws IOException {
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(opcode + cipher.next());
            if (sizeBytes == 1) {
                packet.write(body.length);
            } else if (sizeBytes == 2) {
                writeShort(packet, body.length);
            }
            packet.write(body, 0, body.length);
            out.write(packet.toByteArray());
            out.flush();
        }

        static void run(DataInputStream in, OutputStream out, Isaac inCipher, Isaac outCipher) throws IOException {
            send(out, outCipher, PLAYER_UPDATE, 2, playerUpdate());
            send(out, outCipher, VARP_BYTE, 0, new byte[] {0, (byte) 1, (byte) 1});
            byte[] message = "Welcome to the stand-in server.\0".getBytes(StandardCharsets.ISO_8859_1);
            send(out, outCipher, CHAT, 1, message);
            log("session: sent the player update, variable 1 = 1 and a chat message");
            WorldContent.start(out, outCipher);
            InterfaceContent.start(out, outCipher);
            ItemContent.start(out, outCipher);
            AudioContent.start(out, outCipher);
            SessionContent.start(out, outCipher);
            SessionContent.readPackets(in, out, inCipher, outCipher);
        }
    }

    /**
     * The account that needs an authenticator code (AmbientSoundSpawner.processLoginInput step 4):
     * the RSA block's second byte is the weight of Clock.loginPriority (0 a stored token, 1 a code
     * with "trust this computer" ticked, 2 neither, 3 a code) and the 8 bytes after the seeds hold
     * the code (3 bytes) or the token (4 bytes). No code or an unknown token is answered 56 (the
     * code screen), a wrong code 57; the right code with the box ticked is answered with a token,
     * which stage 9 of the login stores in the preferences and sends at the next login.
     */
    static final class Authenticator {
        static final String NAME = "authuser";
        static final int CODE = 123456;
        static final java.util.Map<String, Integer> tokens = new java.util.concurrent.ConcurrentHashMap<>();

        /** -1 when answered here (56 or 57), else the token to send (0 for none). */
        static int check(String name, byte[] plain, OutputStream out) throws IOException {
            if (!NAME.equalsIgnoreCase(name)) {
                return 0;
            }
            int type = plain[1];
            int value = (plain[18] & 0xff) << 24 | (plain[19] & 0xff) << 16 | (plain[20] & 0xff) << 8 | (plain[21] & 0xff);
            int answer;
            if (type == 0) {
                Integer token = tokens.get(name.toLowerCase());
                if (token != null && token == value) {
                    log("login: authenticator: token " + value + " came for \"" + name + "\", accepted without a code");
                    return 0;
                }
                log("login: authenticator: unknown token " + value + " for \"" + name + "\"");
                answer = 56;
            } else if (type == 1 || type == 3) {
                int code = value >>> 8;
                if (code == CODE) {
                    if (type == 3) {
                        log("login: authenticator: right code for \"" + name + "\", box not ticked, no token");
                        return 0;
                    }
                    int token = new SecureRandom().nextInt(Integer.MAX_VALUE - 1) + 1;
                    tokens.put(name.toLowerCase(), token);
                    log("login: authenticator: right code for \"" + name + "\", box ticked, token " + token + " sent");
                    return token;
                }
                log("login: authenticator: wrong code " + code + " for \"" + name + "\"");
                answer = 57;
            } else {
                log("login: authenticator: no code or token for \"" + name + "\"");
                answer = 56;
            }
            log("login: answered " + answer);
            out.write(answer);
            out.flush();
            return -1;
        }
    }

    // ---------------------------------------------------------------- error reports

    /**
     * An error report as ByteCodec.reportError sends it, beside the code base that the client's
     * start gives it (GET /clienterror.ws, the text unescaped): c the world, u the user, v1 and v2
     * the Java vendor and version, e the error text. Logged, and answered with one byte (the
     * client reads one).
     */
    static final class ClientError {
        static void run(String line, OutputStream out) throws IOException {
            String query = line.substring(line.indexOf('?') + 1, line.lastIndexOf(" HTTP/"));
            Map<String, String> fields = new HashMap<>();
            for (String field : query.split("&")) {
                int split = field.indexOf('=');
                fields.put(split < 0 ? field : field.substring(0, split), split < 0 ? "" : field.substring(split + 1));
            }
            log("error report (clienterror.ws): world " + fields.get("c") + ", user \"" + fields.get("u") + "\", Java "
                    + fields.get("v1") + " " + fields.get("v2") + ", error \"" + fields.get("e") + "\"");
            out.write("HTTP/1.0 200 OK\r\nContent-Length: 1\r\nConnection: close\r\n\r\n0".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }

    // ---------------------------------------------------------------- world list

    /**
     * The world list as Platform reads it through StreamedResourceLoader (an URL fetch, GET
     * /worlds): HTTP 200 whose body is a 4-byte length and then the list: a short count and per
     * world its id (short), flags (int, 1 = members, 4 = PvP: world 3, whose Existing User shows a
     * warning), host and activity (0-ended strings), location (byte) and player count (short).
     */
    static final class WorldList {
        static String host = "127.0.0.1";

        static void run(DataInputStream in, OutputStream out) throws IOException {
            StringBuilder request = new StringBuilder("G");
            int last = -1;
            int c;
            while ((c = in.read()) >= 0) {
                request.append((char) c);
                if (c == '\n' && (last == '\n' || request.toString().endsWith("\r\n\r\n"))) {
                    break;
                }
                last = c == '\r' ? last : c;
            }
            String line = request.toString().split("\r?\n")[0];
            if (line.startsWith("GET /clienterror.ws?")) {
                ClientError.run(line, out);
                return;
            }
            log("world list: " + line);
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            Object[][] worlds = {{1, 0, "Stand-in world", 0, 12}, {2, 1, "Members stand-in", 0, 3}, {3, 4, "PvP stand-in", 0, 5}};
            writeShort(list, worlds.length);
            for (Object[] world : worlds) {
                writeShort(list, (Integer) world[0]);
                writeInt(list, (Integer) world[1]);
                byte[] hostBytes = host.getBytes(StandardCharsets.ISO_8859_1);
                list.write(hostBytes, 0, hostBytes.length);
                list.write(0);
                byte[] activity = ((String) world[2]).getBytes(StandardCharsets.ISO_8859_1);
                list.write(activity, 0, activity.length);
                list.write(0);
                list.write((Integer) world[3]);
                writeShort(list, (Integer) world[4]);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writeInt(body, list.size());
            body.write(list.toByteArray(), 0, list.size());
            String head = "HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + body.size()
                    + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(body.toByteArray());
            out.flush();
        }
    }
}
