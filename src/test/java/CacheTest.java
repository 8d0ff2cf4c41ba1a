/*
 * Runs the disk cache end to end against a loopback update server, then reads the results back
 * through ChunkStore, BlockStore and ArchiveStore. Static helpers build each wire format byte by
 * byte: containers (raw or gzip), archive indexes, multi-file groups, and replies cut into
 * 512-byte blocks. startServer puts the client socket and XOR key into TileState's static fields,
 * and pumpUntil ticks the request pump and the disk worker until a condition holds. Because the
 * tests share these statics, tearDown closes the sockets and puts the changed statics back so one
 * test cannot leak into the next.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;
import org.junit.After;
import org.junit.Test;

/** Filling the disk cache from the update server and reading it back. */
public class CacheTest {

    /**
     * The seed is fixed, so the random file contents, and the gzip sizes that decide how many
     * 512-byte blocks a reply spans, repeat on every run.
     */
    private final Random rnd = new Random(7);
    private final List<File> temps = new ArrayList<>();
    /**
     * xor is volatile because the server thread changes it when a key-change request arrives, and
     * the test thread sets it in startServer.
     */
    private AsyncLoader loader; private ServerSocket server; private volatile int xor;
    /**
     * Replies are keyed by the low 24 bits of a request: the index byte, then the archive short.
     */
    private final Map<Integer, byte[]> replies = new ConcurrentHashMap<>();
    /**
     * Each 4-byte request the server reads, in arrival order and with its top byte kept; the test
     * thread scans this list while the server thread appends to it.
     */
    private final List<Integer> requests = new CopyOnWriteArrayList<>();
    private final AsyncLoader savedSource = Tier.defaultSource;
    private final PacketBuffer savedMaster = ActiveChunk.current;

    @After
    public void tearDown() throws Exception {
        // Closing the client socket and then the server makes the server thread's blocking read
        // and accept fail, which ends its loop.
        if (TileState.socket != null) TileState.socket.close(0); if (server != null) server.close();
        // Runs before the temp directories are deleted at the end, because the stores write into
        // files inside them.
        ResourceLoader2.awaitIdle();
        if (loader != null) loader.shutdown();
        Tier.defaultSource = savedSource; ActiveChunk.current = savedMaster; ArchiveStore.maxSize = 0;
        TileState.socket = null;
        TileState.headerBuffer = new PacketBuffer(8);
        TileState.lastTickTime = TileState.blockOffset = TileState.xorKey = 0;
        TileState.elapsedTicks = TileState.pendingA = TileState.pendingB = TileState.pendingC = TileState.pendingD = 0;
        TileState.failCount = TileState.ioFailCount = 0;
        TileState.requestQueueA = new LongNodeCache(4096); TileState.indexCacheA = new LongNodeCache(4096);
        TileState.indexCacheB = new LongNodeCache(4096); TileState.nodeTable = new LongNodeCache(4096);
        Arrays.fill(TileState.chunkStores, null);
        TextReader.primaryStream = null; BufferPool.drawable = null; PacketBuffer.ready = false;
        // The files inside each directory go first because File.delete does nothing to a non-empty
        // directory; only one level is cleared.
        for (File f : temps) { File[] in = f.listFiles(); if (in != null) for (File g : in) g.delete(); f.delete(); }
    }

    // what the update server would send
    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }
    static byte[] ints(int... v) {
        byte[] b = new byte[v.length * 4];
        // Big-endian, so 0x01020304 becomes the bytes 01 02 03 04.
        for (int i = 0; i < v.length; i++) for (int k = 0; k < 4; k++) b[i * 4 + k] = (byte) (v[i] >> (24 - 8 * k));
        return b;
    }
    /**
     * Compression type 0, the payload length, then the payload; "hello" gives 0, 0,0,0,5 and 5
     * bytes, 10 in all.
     */
    static byte[] raw(byte[] p) { return cat(new byte[] {0}, ints(p.length), p); }
    static byte[] gzip(byte[] p) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (GZIPOutputStream g = new GZIPOutputStream(o)) { g.write(p); }
        // Type 2, the compressed length, the unpacked length, then the gzip bytes; o.size() is
        // read after the try block closes the stream, so the gzip trailer is counted.
        return cat(new byte[] {2}, ints(o.size(), p.length), o.toByteArray());
    }

    /**
     * The cast keeps the low 32 bits, the same int that index writes with writeInt.
     */
    static int crc(byte[] b) { CRC32 c = new CRC32(); c.update(b); return (int) c.getValue(); }
    byte[] random(int n) { byte[] b = new byte[n]; rnd.nextBytes(b); return b; }

    /** Archive index: groups with (name hash, crc, revision, file ids, file name hashes). */
    static byte[] index(int format, int version, int[] ids, int[] groupNames, int[] crcs, int[] revs,
            int[][] files, int[][] fileNames) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream(); DataOutputStream o = new DataOutputStream(bo);
        boolean names = groupNames != null;
        // The version is present only from format 6 on; the flag byte is 1 when name hashes
        // follow.
        o.writeByte(format); if (format >= 6) o.writeInt(version); o.writeByte(names ? 1 : 0);
        smart(o, format, ids.length);
        // Group ids are written as deltas from the previous id, so {1, 3} becomes 1, 2 and {0,
        // 40000} becomes 0, 40000.
        for (int i = 0, last = 0; i < ids.length; last = ids[i++]) smart(o, format, ids[i] - last);
        if (names) for (int h : groupNames) o.writeInt(h);
        for (int c : crcs) o.writeInt(c); for (int r : revs) o.writeInt(r);
        // The file counts of all groups come first, then the file ids of each group in turn.
        for (int[] f : files) o.writeShort(f.length);
        // File id deltas restart from 0 for each group, so {0, 2} is written as 0, 2.
        for (int[] f : files) for (int i = 0, last = 0; i < f.length; last = f[i++]) smart(o, format, f[i] - last);
        if (names) for (int[] f : fileNames) for (int h : f) o.writeInt(h);
        return bo.toByteArray();
    }

    /**
     * From format 7, a value of 32768 or more goes out as an int with its top bit set (40000 takes
     * four bytes); anything else is a two-byte short.
     */
    static void smart(DataOutputStream o, int format, int v) throws IOException { if (format >= 7 && v >= 32768) o.writeInt(v | 0x80000000); else o.writeShort(v); }

    /** A group of several files, each cut into `rounds` chunks, with the length table and round count last. */
    static byte[] group(int rounds, byte[]... files) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // len[r][f] is the number of bytes of file f written in round r; done[f] counts what is
        // already out.
        int[][] len = new int[rounds][files.length]; int[] done = new int[files.length];
        for (int r = 0; r < rounds; r++) for (int f = 0; f < files.length; f++) {
            // Each round takes length/rounds and the last round takes the rest: 70 bytes over 3
            // rounds gives 23, 23, 24, and 400 over 2 gives 200, 200.
            int n = len[r][f] = r == rounds - 1 ? files[f].length - done[f] : files[f].length / rounds;
            // Data is laid out round by round, each round holding one chunk of every file in
            // order.
            data.write(files[f], done[f], n);
            done[f] += n;
        }
        // Each chunk length is stored as a delta from the previous file's length in the same
        // round, and prev restarts at 0 each round; a round of 200 and 150 is written as 200, -50.
        for (int r = 0; r < rounds; r++) for (int f = 0, prev = 0; f < files.length; prev = len[r][f++]) data.writeBytes(ints(len[r][f] - prev));
        data.write(rounds);
        return data.toByteArray();
    }

    /** Index byte, archive short, then the container, with the 0xFF marker opening every later 512-byte block. */
    static byte[] frame(int index, int archive, byte[] container) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // The index byte and the archive number as two big-endian bytes go in front of the
        // container.
        for (byte b : cat(new byte[] {(byte) index, (byte) (archive >> 8), (byte) archive}, container)) {
            // o.size() counts the markers too, so an 0xFF sits at output offsets 512, 1024 and so
            // on, and each block after the first carries 511 bytes of data.
            if (o.size() > 0 && o.size() % 512 == 0) o.write(0xFF);
            o.write(b);
        }
        return o.toByteArray();
    }

    /** Loopback update server: answers each 4-byte request with the reply held for its key, XORed. */
    void startServer(int key) throws IOException {
        xor = key;
        // The loader is kept in a field so tearDown can shut it down.
        Tier.defaultSource = loader = new AsyncLoader();
        // Port 0 takes any free port, bound to loopback only.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // One connection at a time; when one ends, the loop accepts the next, which the
            // reconnect in the bad-response test needs.
            while (!server.isClosed()) try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream()); OutputStream out = s.getOutputStream();
                while (true) {
                    // A closed client makes readInt throw, which ends this connection.
                    int req = in.readInt();
                    requests.add(req);
                    // A request whose top byte is 4 carries a new key in bits 16 to 23; 0x04370000
                    // sets the key to 0x37 for every later reply.
                    if (req >>> 24 == 4) xor = req >> 16 & 0xFF;
                    byte[] r = replies.get(req & 0xFFFFFF);
                    // Only the low 24 bits choose the reply, whatever the top byte; a key with no
                    // reply gets no answer at all.
                    if (r == null) continue;
                    for (byte b : r) out.write(b ^ xor);
                    out.flush();
                }
            } catch (IOException end) { }
        });
        // A daemon thread cannot keep the JVM alive if accept is still blocked.
        t.setDaemon(true); t.start();
        // The client starts from the same key the server XORs with.
        TileState.xorKey = (byte) key;
        TileState.socket = new SocketStream(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()), loader);
    }

    /** One client tick of the cache: the download pump and the disk worker's finished reads. */
    static boolean pumpUntil(BooleanSupplier done) throws InterruptedException {
        // At most 1000 ticks 5 ms apart, about five seconds, before giving up with false.
        for (int i = 0; i < 1000; i++) {
            BaseWidget.pumpRequestQueue((byte) 0); ResourceLoader2.drainCompleted();
            if (done.getAsBoolean()) return true;
            Thread.sleep(5);
        }
        return false;
    }

    static BufferedFile open(File dir, String name) throws IOException {
        return new BufferedFile(new CacheFile(new File(dir, name), "rw", 1 << 20), 5200, 1024);
    }
    /**
     * Recorded so tearDown deletes the directory.
     */
    File tempDir() throws IOException { File d = Files.createTempDirectory("cachetest").toFile(); temps.add(d); return d; }

    @Test
    public void updateServerFillsDiskCacheWhichIsReusedWithoutNetwork() throws Exception {
        byte[] fileA = random(400), fileB = random(300), small = "hello".getBytes();
        // g1 is a raw one-file group, while g3 interleaves fileA and fileB over 2 rounds and then
        // gzips them.
        byte[] g1 = raw(small), g3 = gzip(group(2, fileA, fileB));
        assertTrue(g3.length > 600); // the group answer spans two 512-byte blocks
        // A format-6 index with version 77 and groups 1 and 3; group 3 holds files 0 and 2, so
        // file 1 is absent.
        byte[] idx = raw(index(6, 77, new int[] {1, 3}, new int[] {"intro".hashCode(), "group3".hashCode()},
                new int[] {crc(g1), crc(g3)}, new int[] {11, 300}, new int[][] {{0}, {0, 2}},
                new int[][] {{"".hashCode()}, {"file_a".hashCode(), "file_b".hashCode()}}));
        // 256 entries of 8 bytes; entry 2, bytes 16 to 23, holds the CRC and version of archive
        // 2's index, and every other entry is zero.
        byte[] master = new byte[256 * 8];
        System.arraycopy(ints(crc(idx), 77), 0, master, 2 * 8, 8);
        // 0xFF00FF asks for the master table (index 255, archive 255) and 0xFF0002 for archive 2's
        // index.
        replies.put(0xFF00FF, frame(255, 255, raw(master))); replies.put(0xFF0002, frame(255, 2, idx));
        replies.put(0x020001, frame(2, 1, g1)); replies.put(0x020003, frame(2, 3, g3));
        startServer(0x5A);
        File dir = tempDir();
        BufferedFile data = open(dir, "data");
        // Both stores share one data file, each with its own index file.
        BlockStore groups = new BlockStore(2, data, open(dir, "idx2"), 500000);
        BlockStore indexes = new BlockStore(255, data, open(dir, "idx255"), 500000);
        // With the master cleared, the store has to fetch it from the server.
        ActiveChunk.current = null;

        ChunkStore store = new ChunkStore(groups, indexes, 2, false, false, false);
        assertTrue(pumpUntil(() -> store.getAvailability(0) == 100));
        byte[][] got = new byte[2][];
        // Results go into got so they outlive the lambda; with && short-circuiting, group 1 is
        // asked for only after group 3 has arrived.
        assertTrue(pumpUntil(() -> (got[0] = store.getFile(3, 0, 0)) != null && (got[1] = store.getFile(1, 0, 0)) != null));
        assertArrayEquals(fileA, got[0]);
        assertArrayEquals(small, got[1]);
        assertArrayEquals(fileB, store.getFile(3, 2, 0));
        // File id 1 is not in group 3's list.
        assertNull(store.getFile(3, 1, 0));
        // by name hash (the names' own hashing, BitTables.stringHash, is reported broken)
        assertEquals(3, store.keyIndex.getValue("group3".hashCode()));
        assertEquals(2, store.fileIndexes[3].getValue("file_b".hashCode()));
        assertEquals(-1, store.keyIndex.getValue("nothing".hashCode()));
        // The client sends each 24-bit key with top byte 1 in front.
        assertTrue(requests.contains(0x01FF00FF) && requests.contains(0x01020003));
        // the master index: this archive's crc and version sit at 5 + 8 * 2
        ActiveChunk.current.offset = (5 + 16) * 2061632971;
        assertEquals(crc(idx), ActiveChunk.current.readInt(0));
        // Written through the disk worker: the index as received, the group with its revision last.
        assertTrue(pumpUntil(() -> ResourceLoader2.requestQueue.peekFirstAndSetCursor() == null));
        assertArrayEquals(idx, indexes.loadChain(2, (short) 0));
        // The stored group is g3 followed by its revision 300 as two bytes, 0x01 and 0x2C (44).
        assertArrayEquals(cat(g3, new byte[] {1, 44}), groups.loadChain(3, (short) 0));

        // A second store, with the server gone, takes the index and the groups from disk.
        TileState.socket.close(0); TileState.socket = null;
        int sent = requests.size();
        ChunkStore again = new ChunkStore(groups, indexes, 2, false, false, false);
        assertTrue(pumpUntil(() -> again.getAvailability(0) == 100));
        assertArrayEquals(new int[] {0, 2}, again.subIds(3));
        assertTrue(again.blockReceived[3]);
        assertEquals(0, TileState.pendingD * -165110399);
        // No request reached the server, so the second store took everything from disk.
        assertEquals(sent, requests.size());
    }

    @Test
    public void pumpDropsTheConnectionOnBadResponses() throws Exception {
        // One raw container serves both keys; only the frame header differs.
        byte[] c = raw(random(50));
        replies.put(0x050001, frame(5, 1, c));
        replies.put(0x050002, frame(5, 9, c)); // answers with a key nobody asked for
        startServer(0);
        // The expected CRC is off by one, so the answer for group 1 fails its check.
        Decompressor.queueRequest(null, 5, 1, crc(c) + 1, (byte) 0, true, 0);
        assertTrue(pumpUntil(() -> TileState.socket == null));
        assertEquals(1, TileState.failCount * -1512643163); // inverse of the step the pump adds
        // A CRC mismatch raises failCount, not ioFailCount.
        assertEquals(0, TileState.ioFailCount);
        assertNotEquals(0, TileState.xorKey); // a fresh key for the next connection
        assertNotNull(TileState.indexCacheA.get(0x050001L)); // still in flight, to be asked again

        // Reconnecting the program's way: the response state is cleared, the request in flight is
        // asked again and the new key goes to the server, which XORs its answers with it.
        replies.remove(0x050001);
        MathUtils.disconnectSession(new SocketStream(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()), loader), false, (byte) 57);
        // The CRC is right this time, but the reply's frame names archive 9.
        Decompressor.queueRequest(null, 5, 2, crc(c), (byte) 0, true, 0);
        assertTrue(pumpUntil(() -> TileState.socket == null));
        // The key-change request carries the client's new key in bits 16 to 23.
        assertTrue(requests.contains(0x04000000 | (TileState.xorKey & 0xFF) << 16));
        // Group 1 was asked for once on each connection.
        assertEquals(2, requests.stream().filter(r -> r == 0x01050001).count());
        assertEquals(1, TileState.ioFailCount * 878121997); // an answer to nothing asked
        assertEquals(1, TileState.failCount * -1512643163);
    }

    @Test
    public void sectorStoreRoundTripOnDisk() throws Exception {
        File dir = tempDir();
        BufferedFile data = open(dir, "data");
        // Two stores with owners 2 and 3 write into one data file, each through its own index
        // file.
        BlockStore a = new BlockStore(2, data, open(dir, "idx0"), 500000), b = new BlockStore(3, data, open(dir, "idx1"), 500000);
        byte[] big = random(1200), tiny = random(10);
        assertTrue(a.store(5, big, big.length, Integer.MAX_VALUE) && a.store(1, tiny, tiny.length, Integer.MAX_VALUE));
        assertTrue(b.store(5, tiny, tiny.length, Integer.MAX_VALUE)); // same data file, own index
        assertArrayEquals(big, a.loadChain(5, (short) 0));
        assertArrayEquals(tiny, b.loadChain(5, (short) 0));
        assertNull(a.loadChain(3, (short) 0)); // inside the index, never stored
        assertNull(a.loadChain(40, (short) 0)); // past the index
        byte[] longer = random(1700), shorter = random(100);
        // Overwriting with longer data must leave b's entry 5 in the shared data file unchanged.
        assertTrue(a.store(5, longer, longer.length, Integer.MAX_VALUE));
        assertArrayEquals(longer, a.loadChain(5, (short) 0));
        assertArrayEquals(tiny, b.loadChain(5, (short) 0));
        assertTrue(a.store(5, shorter, shorter.length, Integer.MAX_VALUE));
        assertArrayEquals(shorter, a.loadChain(5, (short) 0));
        assertArrayEquals(tiny, a.loadChain(1, (short) 0));

        // a store of another owner reading this index finds foreign sectors
        assertNull(new BlockStore(9, data, a.indexFile, 500000).loadChain(5, (short) 0));
        // A negative length makes store throw.
        try { a.store(2, big, -1, Integer.MAX_VALUE); fail(); } catch (RuntimeException expected) { }
        // This store reads a's index file with a limit of 1000, below the 1700 bytes about to be
        // stored.
        BlockStore capped = new BlockStore(2, data, a.indexFile, 1000);
        try { capped.store(6, longer, longer.length, Integer.MAX_VALUE); fail(); } catch (RuntimeException expected) { }
        assertTrue(a.store(6, longer, longer.length, Integer.MAX_VALUE));
        // Even after a stored 1700 bytes in entry 6, the capped store returns null for it.
        assertNull(capped.loadChain(6, (short) 0));

        // reopened from disk
        data.flush(); a.indexFile.flush(); b.indexFile.flush();
        BlockStore reopened = new BlockStore(2, open(dir, "data"), open(dir, "idx0"), 500000);
        assertArrayEquals(shorter, reopened.loadChain(5, (short) 0));
        assertArrayEquals(longer, reopened.loadChain(6, (short) 0));
        reopened.dataFile.flush(); reopened.indexFile.flush(); // closes both
    }

    @Test
    public void containerUnpack() throws Exception {
        byte[] p = random(300);
        // Raw, gzip, and raw with two bytes after it all give back the same payload.
        assertArrayEquals(p, ArchiveStore.decompressContainer(raw(p)));
        assertArrayEquals(p, ArchiveStore.decompressContainer(cat(raw(p), new byte[] {9, 9}))); // revision trailer
        assertArrayEquals(p, ArchiveStore.decompressContainer(gzip(p)));
        // A raw length of -1 throws.
        try { ArchiveStore.decompressContainer(cat(new byte[] {0}, ints(-1))); fail(); } catch (RuntimeException e) { }
        // A negative unpacked length in a gzip header throws.
        try { ArchiveStore.decompressContainer(cat(new byte[] {2}, ints(10, -5))); fail(); } catch (RuntimeException e) { }
        ArchiveStore.maxSize = 200 * 1688785211; // read back as maxSize * -124919821
        // 300 bytes is over the 200-byte limit set above, for raw as well as for a declared gzip
        // size.
        try { ArchiveStore.decompressContainer(raw(p)); fail(); } catch (RuntimeException e) { }
        try { ArchiveStore.decompressContainer(cat(new byte[] {2}, ints(100, 300))); fail(); } catch (RuntimeException e) { }
        assertEquals(200, ArchiveStore.decompressContainer(raw(random(200))).length); // at the limit
    }

    @Test
    public void indexFormatsAndGroupSplit() throws Exception {
        // An empty anonymous subclass is enough to call readIndex and the file accessors.
        ArchiveStore store = new ArchiveStore(true, true) { };
        // format 7: ids as big smarts (group 40000 needs four bytes), no name hashes
        store.readIndex(raw(index(7, 1, new int[] {0, 40000}, null, new int[] {5, 6}, new int[] {1, 2},
                new int[][] {{3}, {1, 4, 9}}, null)), (byte) 0);
        // size is the highest group id plus one.
        assertEquals(40001, store.size());
        assertArrayEquals(new int[] {1, 4, 9}, store.subIds(40000));
        // 10 is the highest file id, 9, plus one.
        assertEquals(10, store.fileLength(40000, (short) 0));
        assertNull(store.getFile(0, 3, 0)); // no packed data yet
        byte[] x = random(70), y = random(0), z = random(33);
        // Three files, one of them empty, cut into 3 rounds and gzipped into the group's slot.
        store.cachedObjects[40000] = gzip(group(3, x, y, z));
        assertArrayEquals(z, store.getFile(40000, 9, 0));
        assertNull(store.cachedObjects[40000]); // dropped after unpacking
        assertArrayEquals(x, store.getFile(40000, 1, 0));
        assertArrayEquals(y, store.getFile(40000, 4, 0));
        assertNull(store.getFile(40000, 1, 0)); // preserveRaw: released once read, packed copy gone
        // Index formats 4 and 8 are both rejected.
        for (int bad : new int[] {4, 8}) assertThrows(RuntimeException.class, () -> store.readIndex(raw(new byte[] {(byte) bad, 0, 0, 0}), (byte) 0));
    }
}
