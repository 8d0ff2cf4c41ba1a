import java.io.IOException;
import java.net.Socket;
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

    // Connecting to the update server: 0 nothing asked, 1 socket asked for, 2 handshake sent.
    static int connectStage;
    static LinkedNode connectTask;
    static SocketStream pendingSocket;

    /**
     * One step of connecting to the update server; called each tick until it returns true. It asks
     * the task runner for a socket, sends the handshake (byte 15, then the client revision as a
     * big-endian int) and waits for the one-byte answer. Answer 0 hands the connection to
     * MathUtils.disconnectSession, which sends the XOR key and puts requests that were in flight
     * back in the waiting tables. Any other answer, or a socket that could not be opened, counts an
     * I/O failure and starts again on the next call.
     */
    static boolean connect(String host, int port, int revision, boolean loggedIn) {
        try {
            if (connectStage == 0) {
                connectTask = Tier.defaultSource.openSocket(host, port, 0);
                connectStage = 1;
            }
            if (connectStage == 1) {
                if (connectTask.state == 2) {
                    throw new IOException();
                }
                if (connectTask.state != 1) {
                    return false;
                }
                pendingSocket = new SocketStream((Socket) connectTask.cachedValue, Tier.defaultSource);
                byte[] handshake = {15, (byte) (revision >> 24), (byte) (revision >> 16), (byte) (revision >> 8), (byte) revision};
                pendingSocket.write(handshake, 0, handshake.length, 0);
                connectStage = 2;
            }
            if (pendingSocket.available(0) < 1) {
                return false;
            }
            int answer = pendingSocket.read(0);
            if (answer != 0) {
                throw new IOException();
            }
            MathUtils.disconnectSession(pendingSocket, loggedIn, (byte) 57);
            pendingSocket = null;
            connectTask = null;
            connectStage = 0;
            return true;
        } catch (IOException e) {
            if (pendingSocket != null) {
                pendingSocket.close(0);
            }
            pendingSocket = null;
            connectTask = null;
            connectStage = 0;
            ioFailCount += 980769477;
            return false;
        }
    }
}
