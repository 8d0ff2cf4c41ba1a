/*
 * Downloads one length-prefixed payload from a URL stream without blocking. The constructor asks
 * the AsyncLoader for a stream handle and sets a deadline. Each call to one of the fetch methods
 * moves the same state fields forward: it waits for the handle to deliver a DataInputStream, then
 * reads a four-byte length header, then reads that many body bytes. Callers poll one method
 * repeatedly until it returns the full body, and get an IOException on timeout or stream failure.
 * loadEntryAt is a separate static helper that builds a new EntityCache from the client menu
 * arrays.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

public class UrlStreamLoader {

	/**
	 * Read stage, stored scaled. Each method multiplies it before comparing against 0 (waiting for
	 * a stream), 1 (reading the header) or 2 (reading the body).
	 */
	int readState;

	static int pendingCount;

	/**
	 * Handle returned by AsyncLoader.requestStream. Its state field is polled: 1 means cachedValue
	 * holds the DataInputStream, and 2 means the request failed.
	 */
	LinkedNode connection;

	DataInputStream input;

	/**
	 * Exactly four bytes, because allocateBody reads one int from it as the body length.
	 */
	byte[] headerBuffer;

	byte[] bodyBuffer;

	/**
	 * Count of header bytes read so far, stored scaled. It is multiplied before every use as an
	 * offset or a count.
	 */
	int headerPos;

	int bodyPos;

	static SoundMixer cacheHandle;

	/**
	 * Holds the construction time plus 30000, scaled. Every read scales it again and compares the
	 * result with ObjectState.now, throwing IOException once that time has passed.
	 */
	long deadline;

	static int[] scratchInts;

	static TextDrawer requestPool;

	UrlStreamLoader(AsyncLoader store, URL url) {
		try {
			this.headerBuffer = new byte[4];
			this.connection = store.requestStream(url, 920361523);
			this.readState = 0;
			// The timeout window is fixed here, so a slow stream fails on the first poll after it
			// expires, even part-way through the body.
			this.deadline = (ObjectState.now((byte) 2) + 30000L) * -6214964825410589159L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "u.<init>(" + ')');
		}
	}

	private byte[] allocateBody() throws IOException {
		// Decodes the four header bytes as one int. A negative length is rejected, while zero
		// yields an empty body buffer.
		int length = new ByteReader(this.headerBuffer).readInt(1983127581);
		if(length < 0) {
			throw new IOException();
		}

		return new byte[length];
	}

	byte[] fetchPayload() throws IOException {
		// Polling step: it reads only what input.available() reports, so it never blocks, and it
		// returns null until the whole body has arrived.
		if(ObjectState.now((byte) 2) > this.deadline * 7139923349243874857L) {
			throw new IOException();
		} else {
			if(0 == -2039278537 * this.readState) {
				// A failed stream request ends the download before any bytes are read.
				if(2 == this.connection.state) {
					throw new IOException();
				}

				if(this.connection.state == 1) {
					// The stream is adopted only once, and later calls skip this block because the
					// stage is no longer 0.
					this.input = (DataInputStream)this.connection.cachedValue;
					this.readState = 30728583;
				}
			}

			int available;
			// Read the 4-byte length header
			if(this.readState * -2039278537 == 1) {
				available = this.input.available();
				if(available > 0) {
					// The read is clamped so header bytes never spill into the body. For example,
					// with 1 header byte read and 10 available, only 3 more are requested.
					if(available + this.headerPos * -396476443 > 4) {
						available = 4 - this.headerPos * -396476443;
					}

					// read may return fewer bytes than asked for, so the position advances by the
					// actual count and the header may take several calls to fill.
					this.headerPos += this.input.read(this.headerBuffer, this.headerPos * -396476443, available) * -607394323;
					if(4 == this.headerPos * -396476443) {
						// The body buffer is sized only after all four header bytes are in, and
						// the stage then moves so the same call can start reading the body.
						this.bodyBuffer = this.allocateBody();
						this.readState = 61457166;
					}
				}
			}

			// Read the body once its length is known
			if(this.readState * -2039278537 == 2) {
				available = this.input.available();
				if(available > 0) {
					// The clamp stops the read at the declared length. For example, with a length
					// of 100, 60 bytes read and 50 available, only 40 are requested.
					if(available + this.bodyPos * 115951911 > this.bodyBuffer.length) {
						available = this.bodyBuffer.length - this.bodyPos * 115951911;
					}

					this.bodyPos += this.input.read(this.bodyBuffer, 115951911 * this.bodyPos, available) * 1674548887;
					if(this.bodyPos * 115951911 == this.bodyBuffer.length) {
						// The same array is returned on every completed call. It is not copied.
						return this.bodyBuffer;
					}
				}
			}

			return null;
		}
	}

	byte[] drainPayload() throws IOException {
		if(ObjectState.now((byte) 2) > this.deadline * 7139923349243874857L) {
			throw new IOException();
		} else {
			if(0 == -860845570 * this.readState) {
				if(2 == this.connection.state) {
					throw new IOException();
				}

				if(this.connection.state == 1) {
					this.input = (DataInputStream)this.connection.cachedValue;
					this.readState = 30728583;
				}
			}

			int available;
			if(this.readState * -2039278537 == 1) {
				available = this.input.available();
				if(available > 0) {
					if(available + this.headerPos * -396476443 > 4) {
						available = 4 - this.headerPos * -396476443;
					}

					this.headerPos += this.input.read(this.headerBuffer, this.headerPos * -396476443, available) * -607394323;
					if(4 == this.headerPos * -396476443) {
						this.bodyBuffer = this.allocateBody();
						this.readState = 61457166;
					}
				}
			}

			if(this.readState * -2039278537 == 2) {
				available = this.input.available();
				if(available > 0) {
					if(available + this.bodyPos * 115951911 > this.bodyBuffer.length) {
						available = this.bodyBuffer.length - this.bodyPos * 115951911;
					}

					this.bodyPos += this.input.read(this.bodyBuffer, 115951911 * this.bodyPos, available) * 1674548887;
					if(this.bodyPos * 115951911 == this.bodyBuffer.length) {
						return this.bodyBuffer;
					}
				}
			}

			return null;
		}
	}

	byte[] pollPayload() throws IOException {
		if(ObjectState.now((byte) 2) > this.deadline * 7139923349243874857L) {
			throw new IOException();
		} else {
			if(0 == -2039278537 * this.readState) {
				if(2 == this.connection.state) {
					throw new IOException();
				}

				if(this.connection.state == 1) {
					this.input = (DataInputStream)this.connection.cachedValue;
					this.readState = 30728583;
				}
			}

			int available;
			if(this.readState * -2039278537 == 1) {
				available = this.input.available();
				if(available > 0) {
					if(available + this.headerPos * -396476443 > 4) {
						available = 4 - this.headerPos * -396476443;
					}

					this.headerPos += this.input.read(this.headerBuffer, this.headerPos * -396476443, available) * -607394323;
					if(4 == this.headerPos * -396476443) {
						this.bodyBuffer = this.allocateBody();
						this.readState = 61457166;
					}
				}
			}

			if(this.readState * -2039278537 == 2) {
				available = this.input.available();
				if(available > 0) {
					if(available + this.bodyPos * 115951911 > this.bodyBuffer.length) {
						available = this.bodyBuffer.length - this.bodyPos * 115951911;
					}

					this.bodyPos += this.input.read(this.bodyBuffer, 115951911 * this.bodyPos, available) * 1674548887;
					if(this.bodyPos * 115951911 == this.bodyBuffer.length) {
						return this.bodyBuffer;
					}
				}
			}

			return null;
		}
	}

	/**
	 * Follows the same stage sequence as fetchPayload, but every branch first checks guard. A
	 * guard of -1401536655 or more throws IllegalStateException at the first check reached, so
	 * callers must pass a smaller value. Any RuntimeException is rethrown through
	 * ErrorWrapper.wrap with a method tag.
	 */
	byte[] readPayload(int guard) throws IOException {
		try {
			if(ObjectState.now((byte) 2) > this.deadline * 7139923349243874857L) {
				if(guard >= -1401536655) {
					throw new IllegalStateException();
				}

				throw new IOException();
			} else {
				if(0 == -2039278537 * this.readState) {
					if(guard >= -1401536655) {
						throw new IllegalStateException();
					}

					if(2 == this.connection.state) {
						if(guard >= -1401536655) {
							throw new IllegalStateException();
						}

						throw new IOException();
					}

					if(this.connection.state == 1) {
						if(guard >= -1401536655) {
							throw new IllegalStateException();
						}

						this.input = (DataInputStream)this.connection.cachedValue;
						this.readState = 30728583;
					}
				}

				int available;
				if(this.readState * -2039278537 == 1) {
					if(guard >= -1401536655) {
						throw new IllegalStateException();
					}

					available = this.input.available();
					if(available > 0) {
						if(guard >= -1401536655) {
							throw new IllegalStateException();
						}

						if(available + this.headerPos * -396476443 > 4) {
							if(guard >= -1401536655) {
								throw new IllegalStateException();
							}

							available = 4 - this.headerPos * -396476443;
						}

						this.headerPos += this.input.read(this.headerBuffer, this.headerPos * -396476443, available) * -607394323;
						if(4 == this.headerPos * -396476443) {
							this.bodyBuffer = this.allocateBody();
							this.readState = 61457166;
						}
					}
				}

				if(this.readState * -2039278537 == 2) {
					if(guard >= -1401536655) {
						throw new IllegalStateException();
					}

					available = this.input.available();
					if(available > 0) {
						if(guard >= -1401536655) {
							throw new IllegalStateException();
						}

						if(this.bodyPos * 115951911 + available > this.bodyBuffer.length) {
							if(guard >= -1401536655) {
								throw new IllegalStateException();
							}

							available = this.bodyBuffer.length - this.bodyPos * 115951911;
						}

						this.bodyPos += this.input.read(this.bodyBuffer, 115951911 * this.bodyPos, available) * 1674548887;
						if(this.bodyPos * 115951911 == this.bodyBuffer.length) {
							if(guard >= -1401536655) {
								throw new IllegalStateException();
							}

							return this.bodyBuffer;
						}
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "u.n(" + ')');
		}
	}

	/**
	 * Replaces SceneTasks.entityCache with a fresh EntityCache. Its position, level and size come
	 * from the client menu arrays at index, with most values scaled. An index outside those arrays
	 * throws, and the error is rethrown through ErrorWrapper.wrap.
	 */
	static void loadEntryAt(int index, byte guard) {
		try {
			SceneTasks.entityCache = new EntityCache();
			SceneTasks.entityCache.worldX = client.menuArguments1[index] * 1935622361;
			SceneTasks.entityCache.worldY = 1680456281 * client.menuArguments2[index];
			SceneTasks.entityCache.level = client.menuOpcodes[index] * 1397893019;
			SceneTasks.entityCache.sizeX = 813450851 * client.menuIdentifiers[index];
			// sizeY is copied from entryH unscaled, unlike the other fields.
			SceneTasks.entityCache.sizeY = client.entryH[index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "u.ci(" + ')');
		}
	}
}
