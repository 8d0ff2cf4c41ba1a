/*
 * Inflates gzip-wrapped packet bytes into a caller-supplied array, and counts which title-screen
 * images two archives hold. Both decompress methods check the gzip signature at the position
 * derived from packet.offset. They then pass the raw deflate body to one lazily created Inflater
 * that is kept in a field and reset after each call, so all calls on an instance share it.
 */
import java.io.IOException;
import java.util.zip.Inflater;

public class ArchiveLoader {
	
	static final int WINDOW_SIZE = 3;
	public static final int MAX_ARCHIVE_ID = 138;
	static int counter;
	static final int BLOCK_SIZE = 256;
	static final int DEFAULT_FLAG = 0;
	public static short[] shortTable;
	public static final int BUFFER_WIDTH = 75;
	static final int GZIP_HEADER_LENGTH = 10;
	/**
	 * Created with nowrap set to true, because the gzip header is skipped by hand and only raw
	 * deflate data reaches it.
	 */
	Inflater inflater;
	public static final int CACHE_CAPACITY = 66;

	public void decompressGzip(PacketBuffer packet, byte[] output) {
		// Bytes 31 and -117 are the gzip signature 0x1f 0x8b; any other start is rejected before
		// the Inflater is touched.
		if (31 == packet.data[packet.offset * 842725347]
				&& packet.data[1 + packet.offset * 842725347] == -117) {
			if (null == inflater) {
				inflater = new Inflater(true);
			}
			try {
				// skip the gzip header and the 8-byte trailer (crc + size)
				inflater.setInput(packet.data, packet.offset
						* 842725347
						+ GZIP_HEADER_LENGTH,
						packet.data.length
								- (GZIP_HEADER_LENGTH
										+ packet.offset
										* 842725347 + 8));
				// One inflate call fills at most output.length bytes, so output must already be
				// sized to the uncompressed length.
				inflater.inflate(output);
			} catch (Exception exception) {
				// Reset before rethrowing so the shared Inflater can take the next packet even
				// after corrupt input.
				inflater.reset();
				throw new RuntimeException("");
			}
			inflater.reset();
		} else
			throw new RuntimeException("");
	}

	public ArchiveLoader() {
		initDefaults();
	}

	ArchiveLoader(int capacity, int softLimit, int hardLimit) {
		initWithSizes(capacity, softLimit, hardLimit);
	}

	/**
	 * Passing -1305601027 as check throws IllegalStateException once the first magic byte matches,
	 * and every RuntimeException is rewrapped with the tag cz.g(.
	 */
	public void decompressGzipChecked(PacketBuffer packet, byte[] output, int check) {
		try {
			if (31 == packet.data[packet.offset * 842725347]) {
				if (check == -1305601027) {
					throw new IllegalStateException();
				}
				if (packet.data[1 + packet.offset * 842725347] == -117) {
					if (null == inflater) {
						if (check == -1305601027) {
							throw new IllegalStateException();
						}
						inflater = new Inflater(true);
					}
					try {
						// For a 100-byte array with the header at index 0, input starts at index
						// 10 and runs 82 bytes, leaving out 10 header and 8 trailer bytes.
						inflater.setInput(packet.data, packet.offset
								* 842725347
								+ GZIP_HEADER_LENGTH,
								packet.data.length
										- (GZIP_HEADER_LENGTH
												+ packet.offset
												* 842725347 + 8));
						inflater.inflate(output);
					} catch (Exception exception) {
						inflater.reset();
						throw new RuntimeException("");
					}
					inflater.reset();
				} else {
					if (check == -1305601027) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("");
				}
			} else
				throw new RuntimeException("");
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, (new StringBuilder()) + "cz.g(" + ')');
		}
	}

	/**
	 * Returns 0 to 8: title.jpg in titleArchive plus seven uiArchive names. If check is at most
	 * 348786397, finding any counted entry except titlebutton or title_mute throws.
	 */
	static int countTitleSprites
		(ArchiveStore titleArchive,
		ArchiveStore uiArchive,
		int check) {
		try {
			int count = 0;
			if (titleArchive.hasByNames("title.jpg", "", 1801661039)) {
				if (check <= 348786397) {
					throw new IllegalStateException();
				}
				count++;
			}
			if (uiArchive.hasByNames("logo", "", 185662599)) {
				if (check <= 348786397) {
					throw new IllegalStateException();
				}
				count++;
			}
	
			if (uiArchive.hasByNames("titlebox", "", -454264366)) {
				if (check <= 348786397) {
					throw new IllegalStateException();
				}
				count++;
			}
	
			if (uiArchive.hasByNames("titlebutton", "", 1601063771))
				count++;
	
			if (uiArchive.hasByNames("runes", "", 605520306)) {
				if (check <= 348786397) {
					throw new IllegalStateException();
				}
				count++;
			}
	
			if (uiArchive.hasByNames("title_mute", "", 658360247))
				count++;
	
			if (uiArchive.containsNamed("options_radio_buttons,0",
					(byte) -48)) {
				if (check <= 348786397) {
					throw new IllegalStateException();
				}
				count++;
			}
			if (uiArchive.containsNamed("options_radio_buttons,2",
					(byte) -35)) {
				if (check <= 348786397) {
					throw new IllegalStateException();
				}
				count++;
			}
			// The results of these five lookups are discarded and never change count.
			uiArchive.hasByNames("sl_back", "", 1601739892);
			uiArchive.hasByNames("sl_flags", "", 1669073507);
			uiArchive.hasByNames("sl_arrows", "", 537584354);
			uiArchive.hasByNames("sl_stars", "", 1500294207);
			uiArchive.hasByNames("sl_button", "", 1903968554);
			return count;
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, (new StringBuilder()) + "cz.g(" + ')');
		}
	}

	// loadArchive is kept in src/left-out/ArchiveLoader.loadArchive.java.

	private void initDefaults() {
		try {
			// Capacity -1 with both limits at 1000000.
			initWithSizes(-1, 1000000, 1000000);
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, (new StringBuilder()) + "cz.<init>(" + ')');
		}
	}

	@SuppressWarnings("unused")
	private void initWithSizes(int capacity, int softLimit, int hardLimit) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw Projectile.wrapException(runtimeexception, (new StringBuilder()) + "cz.<init>(" + ')');
		}
	}
}
