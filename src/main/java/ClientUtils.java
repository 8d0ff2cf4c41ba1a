/*
 * Static client helpers that share no state of their own. They null the sprite archive arrays and
 * ClientHandler.levelTable, build a menu entry's label, recheck object definition groups for
 * entries of client.openInterfaces, and schedule a ResourceLoader2 task under its lock. They also
 * forward exception wrapping to ClientException and hold a BigInteger exponent and modulus parsed
 * from hex, which none of these methods use.
 */
import java.math.BigInteger;

public class ClientUtils {
    static final BigInteger publicExponent = new BigInteger("10001", 16);
    static final BigInteger modulus = new BigInteger("a6c7f7fcb5faeeff82c64686f6432e2f53bfad0a81d861e4948444bc61b4a869a5f572748e80089447178794c09c8635b83f6cdc40e363d365afcb9e1b5189a9e89122e7ec19011ccfff4d9043ef37708f2c653ee85f8a8c0d21cbefe8f47546471e2527d3ff8c3add86687aae96b45d5a0188fb3ca8b1a944bee682290e0c37", 16);
    static int bufferCount;
    static int pendingCount;
    public static int readOffset;
    static int[] valueTable;
    public static int flagCounter;
    static final int BLOCK_SIZE = 32768;
    static int lastIndex;

    /**
     * Afterwards these arrays are null, so any reader must reload them before use.
     */
    public static void clearCaches(byte b) {
        try {
            SpriteArchive.offsetsX = null;
            SpriteArchive.offsetsY = null;
            SpriteArchive.widths = null;
            SpriteArchive.heights = null;
            ClientHandler.levelTable = null;
            SpriteArchive.pixelData = (byte[][])null;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("w.x(%s)", ""));
        }
    }

    /**
     * The label is the action alone when the target text is empty; otherwise it is the action,
     * ActionNames.separator and the target. For example, action "Talk-to" with an empty target
     * gives "Talk-to".
     */
    static String getDisplayName(int index, int guard) {
        try {
            if (client.menuTargets[index].length() > 0) {
                if (guard <= -67855873) throw new IllegalStateException();
                return client.menuActions[index] + ActionNames.separator + client.menuTargets[index];
            } else {
                return client.menuActions[index];
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("w.bt(%s)", ""));
        }
    }

    ClientUtils() throws Throwable {
        try {
            // Error is not a RuntimeException, so it passes the catch unwrapped and no instance
            // can be made.
            throw new Error();
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("w.<init>(%s)", ""));
        }
    }

    /**
     * For each open interface entry whose group loads, the first non-null definition decides. If
     * that definition is not newFormat, the definition for entry.key is passed to
     * ClientHandler.flagPlayerUpdate. A group with only null entries leaves ready true and is
     * skipped.
     */
    static void refreshSpawnedObjects(int guard) {
        try {
            for (SceneHelper entry = (SceneHelper)client.openInterfaces.resetIteration(); entry != null; entry = (SceneHelper)client.openInterfaces.nextEntry()) {
                if (guard <= -661953343) throw new IllegalStateException();
                int id = -1145575163 * entry.index;
                if (ObjectDefinition3.loadGroup(id)) {
                    if (guard <= -661953343) throw new IllegalStateException();
                    boolean ready = true;
                    ObjectDefinition3[] defs = ObjectDefinition3.definitions[id];

                    int index;
                    for (index = 0; index < defs.length; ++index) {
                        if (guard <= -661953343) throw new IllegalStateException();
                        if (null == defs[index]) {
                            continue;
                        }
                        if (guard <= -661953343) throw new IllegalStateException();
                        ready = defs[index].newFormat;
                        break;
                    }

                    if (!ready) {
                        if (guard <= -661953343) throw new IllegalStateException();
                        ObjectDefinition3 def = ObjectDefinition3.getDefinition((int)entry.key);
                        if (def != null) {
                            ClientHandler.flagPlayerUpdate(def, (byte)-4);
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("w.cv(%s)", ""));
        }
    }

    static void resetSyncCounter(short unused) {
        try {
            synchronized(ResourceLoader2.lock) {
                // A new loader is submitted only when pendingCount reads 0. The count is then set
                // to the stored value shown, and the lock makes the check and the write one step
                // for callers of this method.
                if (0 == ResourceLoader2.pendingCount * -2087067381) {
                    Tier.defaultSource.submit(new ResourceLoader2(), 5, 2045754129);
                }

                ResourceLoader2.pendingCount = 283323912;
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("w.u(%s)", ""));
        }
    }

    /** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
    public static ClientException wrapException(Throwable throwable, String context) {
        return ClientException.wrapException(throwable, context);
    }
}
