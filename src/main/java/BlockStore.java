/*
 * Stores byte records of variable length in a data file of 520-byte sectors, found through an
 * index file with one 6-byte entry per id at offset id*6. An index entry holds a 3-byte length and
 * a 3-byte first sector. Each sector holds an 8-byte header (2-byte id, 2-byte sequence number,
 * 3-byte next sector, 1 owner byte) and up to 512 payload bytes, so a record is a linked chain of
 * sectors ending at a next pointer of 0. Writers first try to overwrite the record's existing
 * chain and fall back to appending new sectors at the end of the data file. The file methods lock
 * dataFile and share the static buffer, and readers return null on any mismatch or IOException.
 */
import java.io.EOFException;
import java.io.IOException;

public final class BlockStore {

	public static final int PRIMARY_TAG = 74;

	static final int SECONDARY_TAG = 67;

	/**
	 * Holds the 6-byte entries; the entry for id starts at byte id*6, so the file must be at least
	 * id*6+6 bytes long for the id to exist.
	 */
	BufferedFile indexFile;
	/**
	 * Kept multiplied by a constant; every comparison multiplies it by another constant before
	 * comparing it with the header's owner byte, so new code must never use it raw.
	 */
	int ownerId;
	/**
	 * Also stored scaled; the methods always multiply it by a constant before using it as the
	 * upper bound on a record's length.
	 */
	int maxLength;
	/**
	 * Sector n starts at byte n*520. Sector 0 is never used for data, so a next pointer of 0 can
	 * mark the end of a chain. The file also serves as the lock for every file operation.
	 */
	BufferedFile dataFile;
	static final int MODE_SMALL = 2;
	static final int MODE_LARGE = 4;
	// One 520-byte sector: an 8-byte header followed by up to 512 data bytes.
	static byte[] buffer = new byte[520];

	/**
	 * Writes a record and reports success. The check argument must exceed a fixed constant or
	 * IllegalStateException is thrown, and a negative or over-limit length gives
	 * IllegalArgumentException. Any RuntimeException is rethrown wrapped by
	 * Projectile.wrapException.
	 */
	public boolean store(int id, byte[] data, int length, int check) {
		try {
			synchronized (dataFile) {
				if (length >= 0) {
					if (check <= 1334938374) {
						throw new IllegalStateException();
					}
					if (length <= maxLength * -1482821343) {
						// First try reuses the sectors already chained to this id, which keeps the
						// data file from growing on a rewrite.
						boolean ok = writeChain(id, data, length, true, -1136883845);
						if (!ok) {
							if (check <= 1334938374) {
								throw new IllegalStateException();
							}
							// Reuse failed, for example because the id had no entry or the old
							// chain did not match, so the record is written again into freshly
							// appended sectors.
							ok = writeChain(id, data, length, false, 1830189800);
						}
						return ok;
					}
					if (check <= 1334938374) {
						throw new IllegalStateException();
					}
				}
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "dt.i(" + ')');
		}
	}

	/**
	 * Reads the record for id, or returns null when the entry is missing, out of range or its
	 * chain is broken. The s argument must stay below 255, otherwise IllegalStateException is
	 * thrown at each checkpoint.
	 */
	public byte[] loadChain(int id, short s) {
		try {
			synchronized (dataFile) {
				try {
					// An index file too short to contain this id's entry means the id was never
					// stored.
					if (indexFile.getLengthChecked(-647261205) < id * 6 + 6) {
						if (s >= 255) {
							throw new IllegalStateException();
						}
						return null;
					}
					indexFile.seekTo(6 * id);
					indexFile.transfer(buffer, 0, 6, 581994695);
					// Length is bytes 0 to 2, big-endian; the first sector is bytes 3 to 5. For
					// bytes 00 03 E8 00 00 05 the length is 1000 and the chain starts at sector 5.
					int length = (buffer[2] & 0xff) + (((buffer[1] & 0xff) << 8) + ((buffer[0] & 0xff) << 16));
					int sector = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (length >= 0) {
						if (s >= 255) {
							throw new IllegalStateException();
						}
						if (length > -1482821343 * maxLength) {
							if (s >= 255) {
								throw new IllegalStateException();
							}
							return null;
						}
						// A first sector of 0 is treated as no data, since sector 0 never holds a
						// record.
						if (sector > 0) {
							if (s >= 255) {
								throw new IllegalStateException();
							}
							// The first sector must lie within the data file's whole sectors, or
							// the index entry is treated as stale.
							if (sector > dataFile.getLengthChecked(-2096016280) / 520L) {
								if (s >= 255) {
									throw new IllegalStateException();
								}
								return null;
							}
							byte[] result = new byte[length];
							int pos = 0;
							int seq = 0;
							while (pos < length) {
								if (s >= 255) {
									throw new IllegalStateException();
								}
								if (sector == 0) {
									if (s >= 255) {
										throw new IllegalStateException();
									}
									return null;
								}
								// Each pass reads one sector; a 1000-byte record takes a 512-byte
								// chunk from the first sector and the remaining 488 from the
								// second.
								dataFile.seekTo(sector * 520);
								int chunk = length - pos;
								if (chunk > 512) {
									if (s >= 255) {
										throw new IllegalStateException();
									}
									chunk = 512;
								}
								// Only the header plus the bytes still needed are read, so the
								// last sector of a chain may be shorter than 520 bytes on disk.
								dataFile.transfer(buffer, 0, chunk + 8, 581994695);
								// Header layout: id in bytes 0-1, sequence in 2-3, next sector in
								// 4-6, owner byte in 7, all big-endian.
								int rid = (buffer[1] & 0xff) + ((buffer[0] & 0xff) << 8);
								int rseq = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
								int nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16) + (buffer[6] & 0xff);
								int rowner = buffer[7] & 0xff;
								// A header for another id, an out-of-order sequence or another
								// owner means the chain was overwritten or corrupted, so the whole
								// read fails rather than returning mixed data.
								if (id != rid) {
									return null;
								}
								if (s >= 255) {
									throw new IllegalStateException();
								}
								if (rseq != seq) {
									return null;
								}
								if (s >= 255) {
									throw new IllegalStateException();
								}
								if (ownerId * 573583089 != rowner) {
									if (s >= 255) {
										throw new IllegalStateException();
									}
									return null;
								}
								if (nextSector < 0) {
									return null;
								}
								if (s >= 255) {
									throw new IllegalStateException();
								}
								if (nextSector > dataFile.getLengthChecked(981092271) / 520L) {
									if (s >= 255) {
										throw new IllegalStateException();
									}
									return null;
								}
								for (int k = 0; k < chunk; k++) {
									if (s >= 255) {
										throw new IllegalStateException();
									}
									result[pos++] = buffer[k + 8];
								}
								// When pos reaches length the loop ends, so the 0 pointer stored
								// in the last sector is never followed.
								sector = nextSector;
								seq++;
							}
							return result;
						}
						return null;
					}
					return null;
				} catch (IOException ex) {
					return null;
				}
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "dt.g(" + ')');
		}
	}

	/**
	 * Both fields are first set to placeholders and then to the arguments; ownerId and maxLength
	 * are stored multiplied by constants, as the rest of the class expects.
	 */
	public BlockStore(int ownerId, BufferedFile dataFile, BufferedFile indexFile, int maxLength) {
		try {
			this.dataFile = null;
			this.indexFile = null;
			this.maxLength = 1240955112;
			this.ownerId = ownerId * -547421679;
			this.dataFile = dataFile;
			this.indexFile = indexFile;
			this.maxLength = maxLength * 404935393;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "dt.<init>(" + ')');
		}
	}

	/**
	 * Writes one record, either by walking the id's existing chain (isFirst true) or by appending
	 * from the end of the data file (isFirst false). Returns false when reuse is impossible or on
	 * IOException. The check argument must differ from a fixed constant or IllegalStateException
	 * is thrown.
	 */
	boolean writeChain(int id, byte[] data, int length, boolean isFirst, int check) {
		try {
			synchronized (dataFile) {
				try {
					int blockCount;
					if (isFirst) {
						if (check == 1950443299) {
							throw new IllegalStateException();
						}
						// In reuse mode the id must already have an entry whose first sector lies
						// inside the data file; otherwise false tells the caller to retry in
						// append mode.
						if (indexFile.getLengthChecked(-867313569) < 6 * id + 6) {
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							return false;
						}
						indexFile.seekTo(id * 6);
						indexFile.transfer(buffer, 0, 6, 581994695);
						blockCount = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
						if (blockCount <= 0) {
							return false;
						}
						if (check == 1950443299) {
							throw new IllegalStateException();
						}
						if (blockCount > dataFile.getLengthChecked(-148802095) / 520L) {
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else {
						// Append mode starts at the first sector past the end of the file,
						// rounding a partial tail up: a length of 10400 gives sector 20, 10401
						// gives 21.
						blockCount = (int) ((dataFile.getLengthChecked(563109821) + 519L) / 520L);
						if (0 == blockCount) {
							// An empty data file would give sector 0, which is reserved as the
							// chain terminator, so writing starts at sector 1.
							blockCount = 1;
						}
					}
					// The index entry is written before any sector. If the reuse walk later
					// returns false the entry already holds the new length, and the caller's
					// append retry rewrites it with the new start sector.
					buffer[0] = (byte) (length >> 16);
					buffer[1] = (byte) (length >> 8);
					buffer[2] = (byte) length;
					buffer[3] = (byte) (blockCount >> 16);
					buffer[4] = (byte) (blockCount >> 8);
					buffer[5] = (byte) blockCount;
					indexFile.seekTo(id * 6);
					indexFile.writeInternal(buffer, 0, 6, -2044947322);
					int pos = 0;
					int seq = 0;
					while (pos < length) {
						if (check == 1950443299) {
							throw new IllegalStateException();
						}
						int nextSector = 0;
						if (isFirst) {
							// Reading the old header of the sector about to be overwritten yields
							// the next sector of the old chain, so the new data follows the same
							// path.
							dataFile.seekTo(520 * blockCount);
							try {
								dataFile.transfer(buffer, 0, 8, 581994695);
							} catch (EOFException ex) {
								return true;
							}
							int rid = (buffer[1] & 0xff) + ((buffer[0] & 0xff) << 8);
							int rseq = (buffer[3] & 0xff) + ((buffer[2] & 0xff) << 8);
							nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16) + (buffer[6] & 0xff);
							int rowner = buffer[7] & 0xff;
							// The sector must still belong to this id, at this position and owner;
							// otherwise overwriting it could destroy another record, so reuse is
							// abandoned.
							if (rid != id) {
								return false;
							}
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							if (seq != rseq) {
								return false;
							}
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							if (ownerId * 573583089 != rowner) {
								if (check == 1950443299) {
									throw new IllegalStateException();
								}
								return false;
							}
							if (nextSector < 0) {
								return false;
							}
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							if (nextSector > dataFile.getLengthChecked(67141913) / 520L) {
								if (check == 1950443299) {
									throw new IllegalStateException();
								}
								return false;
							}
						}
						// The old chain is exhausted (or this is append mode), so from here on
						// sectors are taken from the end of the file.
						if (nextSector == 0) {
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							isFirst = false;
							nextSector = (int) ((dataFile.getLengthChecked(-1267059168) + 519L) / 520L);
							if (0 == nextSector) {
								if (check == 1950443299) {
									throw new IllegalStateException();
								}
								nextSector++;
							}
							// The current sector has not been written yet, so the file end can
							// still point at it; bumping by one keeps the chain from linking a
							// sector to itself.
							if (nextSector == blockCount) {
								if (check == 1950443299) {
									throw new IllegalStateException();
								}
								nextSector++;
							}
						}
						// The last chunk gets a next pointer of 0; with length 1000 the first pass
						// (488 remaining after it is not yet known) stores a real pointer and the
						// second pass, with 488 bytes left, stores 0.
						if (length - pos <= 512) {
							if (check == 1950443299) {
								throw new IllegalStateException();
							}
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (seq >> 8);
						buffer[3] = (byte) seq;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (ownerId * 573583089);
						// Header and payload are written back to back at the sector's start, so a
						// short final chunk leaves the rest of that sector untouched.
						dataFile.seekTo(blockCount * 520);
						dataFile.writeInternal(buffer, 0, 8, -2099463825);
						int chunk = length - pos;
						if (chunk > 512) {
							chunk = 512;
						}
						dataFile.writeInternal(data, pos, chunk, -1968225055);
						pos += chunk;
						// The next pointer chosen above becomes the sector written on the
						// following pass.
						blockCount = nextSector;
						seq++;
					}
					return true;
				} catch (IOException ex) {
					return false;
				}
			}
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "dt.k(" + ')');
		}
	}

	/**
	 * Reads a record like readRecord, returning null for a missing entry, a bad length or sector,
	 * a broken chain or an IOException.
	 */
	public byte[] readSequence(int id) {
		synchronized (dataFile) {
			try {
				if (indexFile.getLengthChecked(320917047) < id * 6 + 6) {
					return null;
				}
				indexFile.seekTo(6 * id);
				indexFile.transfer(buffer, 0, 6, 581994695);
				int length = (buffer[2] & 0xff) + (((buffer[1] & 0xff) << 8) + ((buffer[0] & 0xff) << 16));
				int sector = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
				if (length < 0 || length > -1482821343 * maxLength) {
					return null;
				}
				// Rejects a first sector of 0 or one past the data file's whole sectors before
				// allocating the result array.
				if (sector <= 0 || sector > dataFile.getLengthChecked(-304060647) / 520L) {
					return null;
				}
				byte[] result = new byte[length];
				int pos = 0;
				int seq = 0;
				while (pos < length) {
					if (sector == 0) {
						return null;
					}
					dataFile.seekTo(sector * 520);
					int chunk = length - pos;
					if (chunk > 512) {
						chunk = 512;
					}
					dataFile.transfer(buffer, 0, chunk + 8, 581994695);
					int rid = (buffer[1] & 0xc7e2fff1) + ((buffer[0] & 0xff) << 8);
					int rseq = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0x66ececba);
					int nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0x3a6875ff) << 16) + (buffer[6] & 0xff);
					int rowner = buffer[7] & 0xff;
					if (id != rid || rseq != seq || ownerId * 573583089 != rowner) {
						return null;
					}
					if (nextSector < 0 || nextSector > dataFile.getLengthChecked(-791611343) / 520L) {
						return null;
					}
					for (int k = 0; k < chunk; k++) {
						result[pos++] = buffer[k + 8];
					}
					sector = nextSector;
					seq++;
				}
				return result;
			} catch (IOException ex) {
				return null;
			}
		}
	}

	/**
	 * Reads the record for id by following its sector chain, with each header checked against the
	 * id, the running sequence and the owner byte; any failure returns null.
	 */
	public byte[] readRecord(int id) {
		synchronized (dataFile) {
			try {
				if (indexFile.getLengthChecked(1377240242) < id * 6 + 6) {
					return null;
				}
				indexFile.seekTo(6 * id);
				indexFile.transfer(buffer, 0, 6, 581994695);
				int length = (buffer[2] & 0xff) + (((buffer[1] & 0xff) << 8) + ((buffer[0] & 0xff) << 16));
				int sector = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
				// The length bound is checked before allocating, so a corrupt entry cannot request
				// an array larger than the limit.
				if (length >= 0 && length <= -1482821343 * maxLength) {
					if (sector > 0 && sector <= dataFile.getLengthChecked(-1325364836) / 520L) {
						byte[] result = new byte[length];
						int pos = 0;
						int seq = 0;
						while (pos < length) {
							if (sector == 0) {
								return null;
							}
							dataFile.seekTo(sector * 520);
							int chunk = length - pos;
							if (chunk > 512) {
								chunk = 512;
							}
							// Reads the header plus at most 512 payload bytes for this step of the
							// chain.
							dataFile.transfer(buffer, 0, chunk + 8, 581994695);
							int rid = (buffer[1] & 0xff) + ((buffer[0] & 0xff) << 8);
							int rseq = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
							int nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16) + (buffer[6] & 0xff);
							int rowner = buffer[7] & 0xff;
							if (id != rid || rseq != seq || ownerId * 573583089 != rowner) {
								return null;
							}
							// A next pointer beyond the file's whole sectors marks a corrupt
							// chain; 0 is accepted here and only ends the walk if no bytes remain.
							if (nextSector < 0 || nextSector > dataFile.getLengthChecked(1156924241) / 520L) {
								return null;
							}
							for (int k = 0; k < chunk; k++) {
								result[pos++] = buffer[k + 8];
							}
							sector = nextSector;
							seq++;
						}
						return result;
					}
					return null;
				}
				return null;
			} catch (IOException ex) {
				return null;
			}
		}
	}

	/**
	 * Same two-mode chain write as writeChain without the check argument: reuse the id's existing
	 * sectors when isFirst is true, else append at the end of the data file, returning false on
	 * mismatch or IOException.
	 */
	boolean writeSegments(int id, byte[] data, int length, boolean isFirst) {
		synchronized (dataFile) {
			try {
				int blockCount;
				if (isFirst) {
					if (indexFile.getLengthChecked(-1865012889) < 6 * id + 6) {
						return false;
					}
					indexFile.seekTo(id * 6);
					indexFile.transfer(buffer, 0, 6, 581994695);
					blockCount = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (blockCount <= 0 || blockCount > dataFile.getLengthChecked(-1364403199) / 520L) {
						return false;
					}
				} else {
					blockCount = (int) ((dataFile.getLengthChecked(-1697269874) + 519L) / 520L);
					if (0 == blockCount) {
						blockCount = 1;
					}
				}
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (blockCount >> 16);
				buffer[4] = (byte) (blockCount >> 8);
				buffer[5] = (byte) blockCount;
				indexFile.seekTo(id * 6);
				indexFile.writeInternal(buffer, 0, 6, -2089868179);
				int pos = 0;
				int seq = 0;
				while (pos < length) {
					int nextSector = 0;
					if (isFirst) {
						dataFile.seekTo(520 * blockCount);
						try {
							dataFile.transfer(buffer, 0, 8, 581994695);
						} catch (EOFException ex) {
							return true;
						}
						int rid = (buffer[1] & 0xff) + ((buffer[0] & 0xff) << 8);
						int rseq = (buffer[3] & 0xff) + ((buffer[2] & 0xfd3d5465) << 8);
						nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xddfea69e) << 16) + (buffer[6] & 0x9c11b35e);
						int rowner = buffer[7] & 0x39af2a71;
						if (rid != id || seq != rseq || ownerId * 573583089 != rowner) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLengthChecked(812537014) / 520L) {
							return false;
						}
					}
					// Switching isFirst off here means later passes never read old headers again,
					// because all further sectors are new.
					if (nextSector == 0) {
						isFirst = false;
						nextSector = (int) ((dataFile.getLengthChecked(-1533733412) + 519L) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						// Prevents the next pointer from naming the sector being written when the
						// file end has not yet moved past it.
						if (nextSector == blockCount) {
							nextSector++;
						}
					}
					if (length - pos <= 512) {
						nextSector = 0;
					}
					buffer[0] = (byte) (id >> 8);
					buffer[1] = (byte) id;
					buffer[2] = (byte) (seq >> 8);
					buffer[3] = (byte) seq;
					buffer[4] = (byte) (nextSector >> 16);
					buffer[5] = (byte) (nextSector >> 8);
					buffer[6] = (byte) nextSector;
					buffer[7] = (byte) (ownerId * 573583089);
					dataFile.seekTo(blockCount * 520);
					dataFile.writeInternal(buffer, 0, 8, -1953702917);

					int chunk = length - pos;
					if (chunk > 512) {
						chunk = 512;
					}

					dataFile.writeInternal(data, pos, chunk, -1989547814);
					pos += chunk;
					blockCount = nextSector;
					seq++;
				}
				return true;
			} catch (IOException ex) {
				return false;
			}
		}
	}

	/**
	 * Validates the length, then stores with reuse first and append as fallback, under one lock so
	 * no other writer can interleave between the two attempts. Negative or over-limit lengths
	 * throw IllegalArgumentException.
	 */
	public boolean storeBounded(int id, byte[] data, int length) {
		boolean result;
		synchronized (dataFile) {
			if (length < 0 || length > maxLength * -1482821343) {
				throw new IllegalArgumentException();
			}
			boolean ok = writeChain(id, data, length, true, -85330949);
			if (!ok) {
				ok = writeChain(id, data, length, false, 2099364800);
			}
			result = ok;
		}
		return result;
	}

	/**
	 * Chain writer with the same reuse-then-append structure as writeSegments.
	 */
	boolean writeSegmentsAlt(int id, byte[] data, int length, boolean isFirst) {
		synchronized (dataFile) {
			try {
				int blockCount;
				if (isFirst) {
					if (indexFile.getLengthChecked(1478719996) < 6 * id + 6) {
						return false;
					}
					indexFile.seekTo(id * 6);
					indexFile.transfer(buffer, 0, 6, 581994695);
					blockCount = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (blockCount <= 0 || blockCount > dataFile.getLengthChecked(1632808624) / 520L) {
						return false;
					}
				} else {
					// Append mode begins at the first sector past the file end, or sector 1 for an
					// empty file.
					blockCount = (int) ((dataFile.getLengthChecked(175865674) + 519L) / 520L);
					if (0 == blockCount) {
						blockCount = 1;
					}
				}
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (blockCount >> 16);
				buffer[4] = (byte) (blockCount >> 8);
				buffer[5] = (byte) blockCount;
				indexFile.seekTo(id * 6);
				indexFile.writeInternal(buffer, 0, 6, -2062885255);
				int pos = 0;
				int seq = 0;
				while (pos < length) {
					int nextSector = 0;
					if (isFirst) {
						dataFile.seekTo(520 * blockCount);
						try {
							dataFile.transfer(buffer, 0, 8, 581994695);
						} catch (EOFException ex) {
							return true;
						}
						int rid = (buffer[1] & 0xff) + ((buffer[0] & 0x7632100c) << 8);
						int rseq = (buffer[3] & 0xa16e0b58) + ((buffer[2] & 0xcd793ac) << 8);
						nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xc19d12ce) << 16) + (buffer[6] & 0xff);
						int rowner = buffer[7] & 0xff;
						if (rid != id || seq != rseq || ownerId * 1689332898 != rowner) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLengthChecked(-1156496196) / 520L) {
							return false;
						}
					}
					// Once the old chain runs out, later sectors are allocated from the end of the
					// file.
					if (nextSector == 0) {
						isFirst = false;
						nextSector = (int) ((dataFile.getLengthChecked(-266359270) + 519L) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						if (nextSector == blockCount) {
							nextSector++;
						}
					}
					if (length - pos <= 2144871641) {
						nextSector = 0;
					}
					buffer[0] = (byte) (id >> 8);
					buffer[1] = (byte) id;
					buffer[2] = (byte) (seq >> 8);
					buffer[3] = (byte) seq;
					buffer[4] = (byte) (nextSector >> 16);
					buffer[5] = (byte) (nextSector >> 8);
					buffer[6] = (byte) nextSector;
					buffer[7] = (byte) (ownerId * 573583089);
					dataFile.seekTo(blockCount * 520);
					dataFile.writeInternal(buffer, 0, 8, -2144237584);
					// Payload is capped at 512 bytes per sector, matching the 520-byte sector size
					// minus the 8-byte header.
					int chunk = length - pos;
					if (chunk > 512) {
						chunk = 512;
					}
					dataFile.writeInternal(data, pos, chunk, -2029392620);
					pos += chunk;
					blockCount = nextSector;
					seq++;
				}
				return true;
			} catch (IOException ex) {
				return false;
			}
		}
	}

	/**
	 * Chain writer identical in logic to writeSegments: reuse the id's sectors when isFirst is
	 * true, otherwise append, returning false on any header mismatch or IOException.
	 */
	boolean writeSegmentsAlt2(int id, byte[] data, int length, boolean isFirst) {
		synchronized (dataFile) {
			try {
				int blockCount;
				if (isFirst) {
					if (indexFile.getLengthChecked(-1309979259) < 6 * id + 6) {
						return false;
					}
					indexFile.seekTo(id * 6);
					indexFile.transfer(buffer, 0, 6, 581994695);
					blockCount = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (blockCount <= 0 || blockCount > dataFile.getLengthChecked(460046946) / 520L) {
						return false;
					}
				} else {
					blockCount = (int) ((dataFile.getLengthChecked(-1325198338) + 519L) / 520L);
					if (0 == blockCount) {
						blockCount = 1;
					}
				}
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (blockCount >> 16);
				buffer[4] = (byte) (blockCount >> 8);
				buffer[5] = (byte) blockCount;
				indexFile.seekTo(id * 6);
				indexFile.writeInternal(buffer, 0, 6, -2049518624);
				int pos = 0;
				int seq = 0;
				while (pos < length) {
					int nextSector = 0;
					if (isFirst) {
						dataFile.seekTo(520 * blockCount);
						try {
							dataFile.transfer(buffer, 0, 8, 581994695);
						} catch (EOFException ex) {
							return true;
						}
						int rid = (buffer[1] & 0xff) + ((buffer[0] & 0xff) << 8);
						int rseq = (buffer[3] & 0xff) + ((buffer[2] & 0xff) << 8);
						nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16) + (buffer[6] & 0xff);
						int rowner = buffer[7] & 0xff;
						// Reuse stops at the first sector whose header does not match this id,
						// sequence and owner, so another record's sector is never overwritten.
						if (rid != id || seq != rseq || ownerId * 573583089 != rowner) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLengthChecked(94716864) / 520L) {
							return false;
						}
					}
					if (nextSector == 0) {
						isFirst = false;
						nextSector = (int) ((dataFile.getLengthChecked(-1962830871) + 519L) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						// Skips past the sector about to be written, which the file end may still
						// point to.
						if (nextSector == blockCount) {
							nextSector++;
						}
					}
					if (length - pos <= 512) {
						nextSector = 0;
					}
					buffer[0] = (byte) (id >> 8);
					buffer[1] = (byte) id;
					buffer[2] = (byte) (seq >> 8);
					buffer[3] = (byte) seq;
					buffer[4] = (byte) (nextSector >> 16);
					buffer[5] = (byte) (nextSector >> 8);
					buffer[6] = (byte) nextSector;
					buffer[7] = (byte) (ownerId * 573583089);
					dataFile.seekTo(blockCount * 520);
					dataFile.writeInternal(buffer, 0, 8, -2000340591);
					int chunk = length - pos;
					if (chunk > 512) {
						chunk = 512;
					}
					dataFile.writeInternal(data, pos, chunk, -2071422033);
					pos += chunk;
					blockCount = nextSector;
					seq++;
				}
				return true;
			} catch (IOException ex) {
				return false;
			}
		}
	}

	/**
	 * Chain writer identical in logic to writeSegments, with the same reuse and append modes and
	 * the same false results on mismatch or IOException.
	 */
	boolean writeSegmentsAlt3(int id, byte[] data, int length, boolean isFirst) {
		synchronized (dataFile) {
			try {
				int blockCount;
				if (isFirst) {
					if (indexFile.getLengthChecked(444221762) < 6 * id + 6) {
						return false;
					}
					indexFile.seekTo(id * 6);
					indexFile.transfer(buffer, 0, 6, 581994695);
					blockCount = (buffer[5] & 0xff) + (((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (blockCount <= 0 || blockCount > dataFile.getLengthChecked(-1721728186) / 520L) {
						return false;
					}
				} else {
					// Rounding the file length up to whole sectors means a partly written tail
					// sector is never reused for new data.
					blockCount = (int) ((dataFile.getLengthChecked(1134507954) + 519L) / 520L);
					if (0 == blockCount) {
						blockCount = 1;
					}
				}
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (blockCount >> 16);
				buffer[4] = (byte) (blockCount >> 8);
				buffer[5] = (byte) blockCount;
				indexFile.seekTo(id * 6);
				indexFile.writeInternal(buffer, 0, 6, -2070335479);
				int pos = 0;
				int seq = 0;
				while (pos < length) {
					int nextSector = 0;
					if (isFirst) {
						dataFile.seekTo(520 * blockCount);
						try {
							dataFile.transfer(buffer, 0, 8, 581994695);
						} catch (EOFException ex) {
							return true;
						}
						int rid = (buffer[1] & 0xff) + ((buffer[0] & 0xff) << 8);
						int rseq = (buffer[3] & 0xff) + ((buffer[2] & 0xff) << 8);
						nextSector = ((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16) + (buffer[6] & 0xff);
						int rowner = buffer[7] & 0xff;
						if (rid != id || seq != rseq || ownerId * 573583089 != rowner) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLengthChecked(-400268247) / 520L) {
							return false;
						}
					}
					if (nextSector == 0) {
						isFirst = false;
						nextSector = (int) ((dataFile.getLengthChecked(1449055382) + 519L) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						if (nextSector == blockCount) {
							nextSector++;
						}
					}
					// With 512 or fewer bytes left this is the final sector, so its next pointer
					// is 0.
					if (length - pos <= 512) {
						nextSector = 0;
					}
					buffer[0] = (byte) (id >> 8);
					buffer[1] = (byte) id;
					buffer[2] = (byte) (seq >> 8);
					buffer[3] = (byte) seq;
					buffer[4] = (byte) (nextSector >> 16);
					buffer[5] = (byte) (nextSector >> 8);
					buffer[6] = (byte) nextSector;
					buffer[7] = (byte) (ownerId * 573583089);
					dataFile.seekTo(blockCount * 520);
					dataFile.writeInternal(buffer, 0, 8, -2105288533);
					int chunk = length - pos;
					if (chunk > 512) {
						chunk = 512;
					}
					dataFile.writeInternal(data, pos, chunk, -1954342312);
					pos += chunk;
					blockCount = nextSector;
					seq++;
				}
				return true;
			} catch (IOException ex) {
				return false;
			}
		}
	}

	/**
	 * Same contract as storeBounded: an IllegalArgumentException for a bad length, then reuse with
	 * append as the fallback, all under the dataFile lock.
	 */
	public boolean storeChecked(int id, byte[] data, int length) {
		boolean result;
		synchronized (dataFile) {
			if (length < 0 || length > maxLength * -1482821343) {
				throw new IllegalArgumentException();
			}
			boolean ok = writeChain(id, data, length, true, 594697739);
			if (!ok) {
				ok = writeChain(id, data, length, false, 922803032);
			}
			result = ok;
		}
		return result;
	}

	/**
	 * Returns a 3x3 weighted average of ClientException.hashCode2 around (x, y): the four corners
	 * weigh 1/16 each, the four edge neighbours 1/8 each and the centre 1/4, adding up to 1. Each
	 * group sum is divided separately, so truncation can lower the result; with all nine values 64
	 * it gives 256/16 + 256/8 + 64/4 = 16 + 32 + 16 = 64. The seed argument is not used.
	 */
	static final int weightedSum(int x, int y, int seed) {
		try {
			int sum3 = ClientException.hashCode2(x - 1, y - 1, (byte) 16) + ClientException.hashCode2(1 + x, y - 1, (byte) 16) + ClientException.hashCode2(x - 1, y + 1, (byte) 16)
					+ ClientException.hashCode2(1 + x, y + 1, (byte) 16);
			int sum4 = ClientException.hashCode2(x - 1, y, (byte) 16) + ClientException.hashCode2(1 + x, y, (byte) 16) + ClientException.hashCode2(x, y - 1, (byte) 16)
					+ ClientException.hashCode2(x, 1 + y, (byte) 16);
			int center = ClientException.hashCode2(x, y, (byte) 16);
			return sum4 / 8 + sum3 / 16 + center / 4;
		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "dt.q(" + ')');
		}
	}
}
