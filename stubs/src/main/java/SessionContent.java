import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: the session: the client's packets read and answered, friends and ignore (issue 11).
 */
final class SessionContent {

    /** Adds the cache groups this part serves to StandInServer.archives. */
    static void addCacheGroups() {
    }

    /** Sends this part's packets once the player is in the region. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
    }

    /** Answers a packet the client sent (opcode and payload, as SessionContent splits them). */
    static void received(int opcode, byte[] body, OutputStream out, StandInServer.Isaac cipher) throws IOException {
    }
}
