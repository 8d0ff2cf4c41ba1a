/*
 * Parses a byte array into keyed lists of small integers, with helpers that queue a cache request,
 * set the cache directory and test a flag bit. The constructor reads a count byte, then that many
 * key bytes, then one length byte per key, then each list's bytes in order.
 */
import java.io.File;

public class ItemTable extends LinkedNode {
	int count;
	int id;
	int[] keys;
	int[][] values;

	static final int priorityLevel = 34;

	static void queueRequest(int group, BlockStore store, ChunkStore request, byte flag) {
		try {
			ClientCacheEntry entry = new ClientCacheEntry();
			entry.size = 664048631;
			entry.key = group;
			entry.source = store;
			entry.owner = request;

			// Enqueue holds the queue's monitor, matching any other code that locks requestQueue.
			synchronized (ResourceLoader2.requestQueue) {
				ResourceLoader2.requestQueue.enqueue(entry);
			}

			ClientUtils.resetSyncCounter((short) 4081);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cb.e(").append(')').toString());
		}
	}

	ItemTable(int tableId, byte[] data) {
		try {
			this.id = tableId * -381658495;
			PacketBuffer buffer = new PacketBuffer(data);
			// Every value is one unsigned byte, so counts and list lengths run 0 to 255; e.g.
			// bytes 2,7,9,1,0,5 give keys 7 and 9 with lists [5] and [].
			this.count = buffer.readUnsignedByte((byte) 2) * 283089905;
			this.keys = new int[-327551727 * this.count];
			this.values = new int[this.count * -327551727][];

			for (int index = 0; index < this.count * -327551727; index++) {
				this.keys[index] = buffer.readUnsignedByte((byte) 2);
			}

			for (int i = 0; i < this.count * -327551727; i++) {
				this.values[i] = new int[buffer.readUnsignedByte((byte) 2)];
			}

			for (int i = 0; i < this.count * -327551727; ++i) {
				for (int j = 0; j < this.values[i].length; ++j) {
					this.values[i][j] = buffer.readUnsignedByte((byte) 2);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cb.<init>(").append(')').toString());
		}
	}

	public static void setCacheFile(File file, int guard) {
		try {
			CacheFiles.directory = file;
			// An existing directory sets initialized; a missing one returns or throws depending on
			// guard, leaving initialized unchanged.
			if (!CacheFiles.directory.exists()) {
				if (guard == 76415652) {
					return;
				}

				throw new RuntimeException("");
			} else {
				CacheFiles.initialized = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cb.g(").append(')').toString());
		}
	}

	public static boolean isFlagSet(int flags, int guard) {
		try {
			boolean set;
			// Tests bit 20 only: 0x100000 gives true, 0xFFFFF gives false.
			if ((flags >> 20 & 1) != 0) {
				if (guard == 1876354496) {
					throw   new IllegalStateException();
				}

				set = true;
			} else {
				set = false;
			}

			return set;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cb.i(").append(')').toString());
		}
	}
}
