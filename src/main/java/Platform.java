/*
 * Declares abstract component operations such as show, hide, attach and detach, whose concrete
 * instance comes from three factory methods that each build a DefaultPlatform. The static
 * loadConfig is meant to be polled. Its first call opens a StreamedResourceLoader on
 * client.worldListUrl, and later calls read from that loader. Once data arrives, it parses a count
 * and that many EntityState records into ScenePainter.sceneBuffers, sorts them, sets Ambient.ready
 * and drops the loader. Any exception also drops the loader, so the next call opens a fresh one.
 */
import java.awt.Component;
import java.net.URL;

public abstract class Platform {
	static final int PRIORITY = 7;

	public static final int WIDTH_HINT = 128;

	public static final int HEIGHT_HINT = 56;

	public abstract void show(Component component, int mode);

	public abstract int readMode(byte b);

	public abstract void hide(Component component);

	public abstract void attach(Component component, byte b);

	public abstract int getState();

	public abstract void detach(Component component);

	public abstract void reset(Component component);

	public abstract void refresh(Component component);

	/**
	 * guard must be 97958243; any other value throws when creating the loader, returns before
	 * parsing, or throws inside the record loop.
	 */
	static void loadConfig(int guard) {
		try {
			try {
				if (null == MapUtils.ambientSound) {
					if (guard != 97958243) {
						throw new IllegalStateException();
					}
					MapUtils.ambientSound = new StreamedResourceLoader(
							Tier.defaultSource, new URL(client.worldListUrl));
				} else {
					// A null result leaves the loader in place and does nothing, so a later call
					// tries again.
					byte[] data = MapUtils.ambientSound.readStep(1940581232);
					if (data != null) {
						if (guard != 97958243) {
							return;
						}
						PacketBuffer buffer = new PacketBuffer(data);
						// The count is stored scaled by one constant, and every use below reads it
						// back through the 189990237 factor.
						Clock.listCount = buffer.readUnsignedShort(601228730)
								* -47221003;
						ScenePainter.sceneBuffers = new EntityState[(Clock.listCount
								* 189990237)];
						for (int index = 0; index < (Clock.listCount * 189990237); index++) {
							if (guard != 97958243) {
								throw new IllegalStateException();
							}
							EntityState entry = ScenePainter.sceneBuffers[index] = new EntityState();
							entry.anchor = (buffer.readUnsignedShort(-154457416) * 1896885033);
							entry.flags = (buffer.readInt(-1413691077) * -1841371607);
							entry.label = buffer.readString(-1426107878);
							entry.nameText = buffer.readString(-1284989122);
							entry.counter = (buffer.readUnsignedByte(-1790992304) * -1019229697);
							entry.stateIndex = (buffer.readSignedShort((byte) 5) * -1962747725);
							// Each entry's tileHeight records its position in the list before
							// sorting, scaled by a constant.
							entry.tileHeight = (-1582150579 * index);
						}
						SortHelper.quickSort(ScenePainter.sceneBuffers, 0,
								ScenePainter.sceneBuffers.length - 1,
								Clock.sortKeys, Clock.sortOrder, 980474958);
						// The world-select grid opens once the list is read and sorted.
						Ambient.ready = true;
						// Clearing the loader means a later call opens a new one instead of
						// parsing the same data again.
						MapUtils.ambientSound = null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				MapUtils.ambientSound = null;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e,
					new StringBuilder().append("dw.n(").append(')').toString());
		}
	}

	Platform() {
		try {
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("dw.<init>(").append(')')
					.toString());
		}
	}

	public static ArchiveStore audioSink;

	/**
	 * Each factory catches Throwable, so any error while building DefaultPlatform yields null
	 * instead of propagating, and callers must check for null.
	 */
	public static Platform createDefault() {
		try {
			return new DefaultPlatform();
		} catch (Throwable e) {
			return null;
		}
	}

	public static Platform createFallback() {
		try {
			return new DefaultPlatform();
		} catch (Throwable e) {
			return null;
		}
	}

	public static Platform createSafe() {
		try {
			return new DefaultPlatform();
		} catch (Throwable e) {
			return null;
		}
	}

	static int instanceCount;

}
