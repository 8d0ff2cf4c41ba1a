import java.awt.Component;

public class SpriteSet extends LinkedNode2 {

	public static final int BUFFER_SIZE = 64;

	static Sprite[] loaders;

	protected static String cacheName;

	ModelEntry[] entries;

	static final int VERSION = 1;

	public SpriteSet(ArchiveStore store, ArchiveStore store2, int indexId, boolean flag) {
		try {
		LinkedQueue linkedList = new LinkedQueue();
		// Slots are indexed by file id, so every id must be below fileCount. Slots with no file
		// stay null, and the lookups below throw on them.
		this.entries = new ModelEntry[store.fileCount(indexId, 570428324)];
		int[] ids = store.fileIds(indexId, 1498691191);
		for(int i = 0; i < ids.length; i++) {
			byte[] bs = store.getFile(indexId, ids[i], (short) 29780);
			FrameSet frameSet = null;
			// The first two bytes hold a big-endian 16-bit id; for example 0x01, 0x2C gives 300.
			int id = (bs[0] & 0xff) << 8 | bs[1] & 0xff;
			// Files that carry the same id share one FrameSet, so each distinct id is loaded from
			// store2 only once. The search is linear over the ids seen so far.
			for(FrameSet frame2 = (FrameSet) linkedList.first(); null != frame2; frame2 = (FrameSet) linkedList.next()) {
				if(id == -146371563 * frame2.modelId) {
					frameSet = frame2;
					break;
				}
			}
			if(null == frameSet) {
				byte[] bs2;
				// The flag decides whether the id is passed to store2 as the first or the second
				// argument, with 0 in the other place.
				if(flag) {
					bs2 = store2.loadFile(0, id, 1322948805);
				} else {
					bs2 = store2.loadFile(id, 0, 266886535);
				}
				frameSet = new FrameSet(id, bs2);
				linkedList.add(frameSet);
			}
			this.entries[ids[i]] = new ModelEntry(bs, frameSet);
		}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.<init>(" + ')');
		}
	}

	public boolean isLoaded(int i) {
		return this.entries[i].loaded;
	}

	public boolean isReady(int i, byte b) {
		try {
			return this.entries[i].loaded;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.n(" + ')');
		}
	}

	/**
	 * Any Throwable from building or initializing ImageCanvas, Errors included, switches to
	 * SoftwareRenderer with the same size and component.
	 */
	public static RasterBase createDisplay(int width, int height, Component component, int guard) {
		try {
		try {
			RasterBase raster = new ImageCanvas();
			raster.initialize(width, height, component, 1493307012);
			return raster;
		} catch (Throwable throwable) {
			RasterBase raster = new SoftwareRenderer();
			raster.initialize(width, height, component, 1987791208);
			return raster;
		}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.b(" + ')');
		}
	}

	static final void refreshLocalEntities(int guard) {
		try {
		for(int i = 0; i < -1209048969 * client.playerCount; i++) {
			if(guard <= -426401129) {
				throw new IllegalStateException();
			}
			int index = client.playerIndices[i];
			Pawn pawn = client.players[index];
			if(null != pawn) {
				InterfaceDrawer.moveEntity(pawn, pawn.definition.size * 1419574127, 718888668);
			}
		}

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.aa(" + ')');
		}
	}

	/**
	 * Null returns null. A byte[] is returned as is unless copy is set. BitFlags is converted. Any
	 * other type throws IllegalArgumentException.
	 */
	public static byte[] toBytes(Object object, boolean copy, int guard) {
		try {
		if(object == null) {
			return null;
		} else if(object instanceof byte[]) {
			if(guard != 201623290) {
				throw new IllegalStateException();
			} else {
				byte[] bytes = (byte[])((byte[])object);
				if(copy) {
					if(guard != 201623290) {
						throw new IllegalStateException();
					} else {
						return ObjectDefinition.copyBytes(bytes, 1734428539);
					}
				} else {
					return bytes;
				}
			}
		} else if(object instanceof BitFlags) {
			if(guard != 201623290) {
				throw new IllegalStateException();
			} else {
				return ((BitFlags)object).toByteArray(1997460557);
			}
		} else {
			throw new IllegalArgumentException();
		}

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.e(" + ')');
		}
	}

	public boolean isAvailable(int i) {
		return this.entries[i].loaded;
	}

	/**
	 * Any Exception while decoding leaves the placeholder in place, so this never returns null.
	 */
	public static String readString(ByteReader buffer, byte guard) {
		try {
		// Placeholder text returned when the payload cannot be decoded
		String text = "Cabbage";

		try {
			// Lengths over 32767 are clamped to 32767.
			int length = buffer.readLength(-926265341);
			if(length > 32767) {
				if(guard >= 19) {
					throw new IllegalStateException();
				}

				length = 32767;
			}

			byte[] bytes = new byte[length];
			// The buffer advances by the number of bytes the decoder reports, not by length.
			buffer.offset += HuffmanCodec.instance.decompress(buffer.data, 842725347 * buffer.offset, bytes, 0, length, 0) * 2061632971;
			text = StringDecoder.decodeString(bytes, 0, length, -17472725);
		} catch (Exception e) {
		}

		return text;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.x(" + ')');
		}
	}

}
