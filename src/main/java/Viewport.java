import java.awt.Component;

/**
 * Rectangle bounds held as left, top, right and bottom.
 */
public class Viewport {

    static final int VALUE_57 = 57;
    int left;
    int top;
    int right;
    static byte[][][] tileFlags;
    static int hwCounter;
    int bottom;
    static final int VALUE_58 = 58;

    /**
     * Returns false when name or pattern is null. If either name or pattern starts with "#", those
     * two are compared. Otherwise alias is compared with other. guard must be 2 or the call
     * throws.
     */
    public static final boolean matchesName(String name, String alias, String pattern, String other, byte guard) {
        try {
            if (null != name) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }
                if (pattern != null) {
                    if (!name.startsWith("#")) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }
                        if (!pattern.startsWith("#")) {
                            return alias.equals(other);
                        }
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }
                    }
                    return name.equals(pattern);
                }
                if (guard != 2) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.g(").append(')').toString());
        }
    }

    /**
     * Copies all four bounds from other.
     */
    Viewport(Viewport other) {
        try {
            left = other.left * 1;
            bottom = 1 * other.bottom;
            top = 1 * other.top;
            right = other.right * 1;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.<init>(").append(')').toString());
        }
    }

    Viewport() {
        try {
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.<init>(").append(')').toString());
        }
    }

    /**
     * Creates and registers an output stream for slot 0 or 1. Any other index throws
     * IllegalArgumentException, and a zero sample rate throws IllegalStateException. If setup
     * fails, it falls back to FileCacheMemory and then to a bare AudioStream.
     */
    public static final AudioStream createBuffer(AsyncLoader loader, Component component, int index, int size, byte guard) {
        try {
            if (1452573187 * AudioStream.sampleRate == 0) {
                throw new IllegalStateException();
            }
            if (index >= 0) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                if (index < 2) {
                    // Sizes below 256 are raised to 256.
                    if (size < 256) {
                        if (guard <= 2) {
                            throw new IllegalStateException();
                        }
                        size = 256;
                    }
                    try {
                        AudioStream stream = new FileCacheDisk();
                        int channels;
                        if (AudioStream.stereo) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            channels = 2;
                        } else {
                            channels = 1;
                        }
                        // Holds 256 samples per channel, so 512 ints in stereo.
                        stream.samples = new int[256 * channels];
                        stream.capacity = size * 370555779;
                        stream.attach(component);
                        // Rounds size down to a multiple of 1024 and adds 1024, e.g. 3000 becomes
                        // 2048 + 1024 = 3072. Lengths above 16384 are replaced by the fixed length
                        // below.
                        stream.bufferLength = 1735193417 * (1024 + (size & ~0x3ff));
                        if (stream.bufferLength * -2071040263 > 16384) {
                            stream.bufferLength = 1020411904;
                        }
                        stream.init(stream.bufferLength * -2071040263);
                        // A positive size hint starts a single shared EventPump thread, and only
                        // when none exists yet.
                        if (1953532743 * AudioStream.bufferSizeHint > 0) {
                            if (guard <= 2) {
                                throw new IllegalStateException();
                            }
                            if (null == Tile.tileCache) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                Tile.tileCache = new EventPump();
                                Tile.tileCache.eventQueueHolder = loader;
                                loader.requestThread(Tile.tileCache, AudioStream.bufferSizeHint * 1953532743, (byte) 42);
                            }
                        }
                        if (null != Tile.tileCache) {
                            // Each slot holds one stream. An occupied slot throws here, which
                            // sends control to the fallback path below.
                            if (Tile.tileCache.colourTag[index] != null) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                throw new IllegalArgumentException();
                            }
                            Tile.tileCache.colourTag[index] = stream;
                        }
                        return stream;
                    } catch (Throwable e) {
                        try {
                            AudioStream stream = new FileCacheMemory(loader, index);
                            int channels;
                            if (AudioStream.stereo) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                channels = 2;
                            } else {
                                channels = 1;
                            }
                            stream.samples = new int[channels * 256];
                            stream.capacity = size * 370555779;
                            stream.attach(component);
                            // The fallback ignores size and always uses the fixed buffer length.
                            stream.bufferLength = 1020411904;
                            stream.init(stream.bufferLength * -2071040263);
                            if (1953532743 * AudioStream.bufferSizeHint > 0) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                if (null == Tile.tileCache) {
                                    Tile.tileCache = new EventPump();
                                    Tile.tileCache.eventQueueHolder = loader;
                                    loader.requestThread(Tile.tileCache, AudioStream.bufferSizeHint * 1953532743, (byte) 73);
                                }
                            }
                            if (null != Tile.tileCache) {
                                if (guard <= 2) {
                                    throw new IllegalStateException();
                                }
                                // If the slot is still occupied, this throw ends in the bare
                                // AudioStream below.
                                if (null != Tile.tileCache.colourTag[index]) {
                                    if (guard <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    throw new IllegalArgumentException();
                                }
                                Tile.tileCache.colourTag[index] = stream;
                            }
                            return stream;
                        } catch (Throwable fallbackFailure) {
                            // Last resort: this stream is never registered in a slot.
                            return new AudioStream();
                        }
                    }
                }
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.x(").append(')').toString());
        }
    }

    /**
     * Builds a new six-element array on every call, in a fixed order.
     */
    public static ObjectPool[] getAllModes(byte guard) {
        try {
            return new ObjectPool[]{ObjectPool.FIRST, ObjectPool.SECOND, ObjectPool.THIRD, ObjectPool.FOURTH, ObjectPool.FIFTH, ObjectPool.SIXTH};
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cg.g(").append(')').toString());
        }
    }
}
