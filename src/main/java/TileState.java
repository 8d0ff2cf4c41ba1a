import java.util.zip.CRC32;

/**
 * State of the update-server download: the connection, the request tables and queues, the
 * response header being read, the XOR key and the counters. One holder for every version's
 * download code. Urgent requests wait in requestQueueA (by key) and, once sent, in indexCacheA;
 * prefetch requests wait in requestQueueB (sent in order) and nodeTable (by key), and once sent
 * sit in indexCacheB. Counters are kept multiplied like the fields of the files that use them.
 */
public class TileState {

    // The update-server connection; null when there is none.
    static SocketStream socket;
    // The 8-byte response header, or the 1-byte block marker, while it is being read.
    static PacketBuffer headerBuffer = new PacketBuffer(8);
    // Bytes read of the current 512-byte block.
    static int blockOffset;
    // Every received byte is XORed with it; sent to the server on connect.
    static byte xorKey;
    // Checks each finished response against the CRC held on its request.
    static CRC32 crc = new CRC32();
    // Time of the last pump, and the idle time since bytes last arrived.
    static long lastTickTime;
    static int elapsedTicks;
    // pendingA: prefetch requests in flight; pendingB: urgent requests in flight;
    // pendingC: prefetch requests waiting; pendingD: urgent requests waiting.
    static int pendingA;
    static int pendingB;
    static int pendingC;
    static int pendingD;
    static LongNodeCache requestQueueA = new LongNodeCache(4096);
    static NodeList requestQueueB = new NodeList();
    static LongNodeCache indexCacheA = new LongNodeCache(4096);
    static LongNodeCache indexCacheB = new LongNodeCache(4096);
    // Waiting prefetch requests by key; nodeQueue is the prefetch queue under its second name.
    static LongNodeCache nodeTable = new LongNodeCache(4096);
    static final NodeList nodeQueue = requestQueueB;
    // Responses that failed their CRC, and connections lost to an I/O error.
    static int failCount;
    static int ioFailCount;
    // The archive of each index, told its CRC and version when the master index arrives.
    static ChunkStore[] chunkStores = new ChunkStore[256];
    // Region keys of the region packet (map squares by 4 ints), kept here by the C files.
    static int[][] tileFlagGrid;
}
