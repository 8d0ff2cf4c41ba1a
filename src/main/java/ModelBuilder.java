/*
 * Holds one model definition decoded from an opcode stream and turns it into a ready model. The
 * read methods loop over opcode bytes until a zero, storing the model file id, overlay id, zoom,
 * rotation, two lighting offsets and two lists of replacement pairs. Each build method first looks
 * up a lit model in the static modelCache under cacheKey. On a miss it loads ModelData from
 * GameEngine.modelArchive, applies recolor then retexture pairs, lights the data and caches the
 * result. The cached model then goes through applyFrame or copy, and only that result is scaled
 * and rotated.
 */
import java.awt.datatransfer.Clipboard;

public class ModelBuilder extends Definition {

    /**
     * Assigned by setLoaders and configureLoaders.
     */
    static ArchiveStore loaders;
    /**
     * Set by opcode 2. When its read-back value is not -1 and the frame argument is not -1, the
     * build methods animate the cached model through MapObjectDef.getById on this id instead of
     * copying it.
     */
    public int overlayId;
    /**
     * Static, so one cache of lit models is shared by every ModelBuilder. The static block gives
     * it capacity 30, and entries are keyed by cacheKey times a constant.
     */
    public static LruCache modelCache;
    /**
     * The only input to the cache key, so two builders with the same cacheKey share one cached
     * model. Whichever builder misses first decides that model's file, recolours and lighting.
     */
    int cacheKey;
    /**
     * Set by opcode 1. It selects the archive file that ModelData.load reads on a cache miss.
     */
    int modelFileId;
    /**
     * Set by opcode 6. The build methods turn read-back values 90, 180 and 270 into one, two or
     * three rotate90 calls.
     */
    int rotation;
    public static LruCache smallCache = new LruCache(64);
    static ObjectDefinition entityHolders;
    /**
     * Opcode 41 fills this array and recolorTo together with one count, so both always have the
     * same length. Its pairs are passed to retexture after all colorFrom pairs.
     */
    short[] recolorFrom;
    short[] recolorTo;
    /**
     * Set by opcode 4. It supplies both the X and Z scale factors, while zoomY supplies Y. When
     * both read back as 128, no scaling is done.
     */
    int zoomX;
    int zoomY;
    /**
     * Opcode 40 fills this array and colorTo together. Its pairs go to ModelData.recolor, in index
     * order, before any retexture pair.
     */
    short[] colorFrom;
    /**
     * A byte from opcode 7, added to the base 64 to form the first lighting argument.
     */
    int modelHeight;
    /**
     * A byte from opcode 8, added to the base 850 to form the second lighting argument.
     */
    int offsetZ;
    static int frameCounter;
    static Clipboard clipboard;
    short[] colorTo;
    static final int defaultHeight = 54;
    public static AsyncLoader textureSource;
    public static final int sizeLimit = 42;

    static {
        modelCache = new LruCache(30);
    }

    /**
     * Reads opcodes until a zero byte and hands each nonzero one to readProperty with the guard
     * value it accepts. An empty definition is just the single zero byte.
     */
    @SuppressWarnings("all")
    void readProperties(Buffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-1036071272);
            if (opcode == 0)
                break;
            readProperty(buffer, opcode, -908286546);
        }
    }

    /**
     * Also sets the shared GameEngine.modelArchive, which every build method loads from on a cache
     * miss. This or configureLoaders has to run before the first miss.
     */
    public static void setLoaders(ArchiveStore newLoaders, ArchiveStore modelArchive) {
        loaders = newLoaders;
        GameEngine.modelArchive = modelArchive;
    }

    /**
     * Decodes the value for one opcode. Opcodes 1, 2, 4, 5 and 6 read an unsigned short, 7 and 8
     * read an unsigned byte, and 40 and 41 read a count byte followed by that many pairs of
     * unsigned shorts; any other opcode reads nothing. With a guard other than -908286546, opcodes
     * 1, 2, 7, 8 and 40 throw IllegalStateException, 5 and 6 return without reading, and 4 and 41
     * proceed normally.
     */
    void readProperty(Buffer buffer, int opcode, int guard) {
        try {
            if (1 == opcode) {
                if (guard != -908286546)
                    throw new IllegalStateException();
                else
                    modelFileId = buffer.readUnsignedShort(2132229499) * 1299956575;
            } else if (opcode == 2) {
                if (-908286546 != guard)
                    throw new IllegalStateException();
                else
                    overlayId = buffer.readUnsignedShort(2132229499) * -56231813;
            } else if (opcode == 4)
                zoomX = buffer.readUnsignedShort(2132229499) * -852887757;
            else if (opcode == 5) {
                if (guard != -908286546)
                    return;
                zoomY = buffer.readUnsignedShort(2132229499) * -566377887;
            } else if (opcode == 6) {
                if (-908286546 != guard)
                    return;
                rotation = buffer.readUnsignedShort(2132229499) * -893155157;
            } else if (opcode == 7) {
                if (guard != -908286546)
                    throw new IllegalStateException();
                else
                    modelHeight = -105985635 * buffer.readUnsignedByte(-1493039333);
            } else if (8 == opcode) {
                if (-908286546 != guard)
                    throw new IllegalStateException();
                else
                    offsetZ = buffer.readUnsignedByte(-950649827) * -17841797;
            } else if (opcode == 40) {
                if (guard != -908286546)
                    throw new IllegalStateException();
                else {
                    // A count of 0 leaves both arrays empty, so the build loops apply no pairs. A
                    // count of 2 reads two from/to pairs, with the from value first in each pair.
                    int count = buffer.readUnsignedByte(-859213091);
                    colorFrom = new short[count];
                    colorTo = new short[count];
                    for (int index = 0; index < count; index++) {
                        if (guard != -908286546)
                            throw new IllegalStateException();
                        // Narrowing to short turns values above 32767 negative while keeping the
                        // same 16 bits.
                        colorFrom[index] = (short) buffer.readUnsignedShort(2132229499);
                        colorTo[index] = (short) buffer.readUnsignedShort(2132229499);
                    }
                }
            } else if (opcode == 41) {
                int count = buffer.readUnsignedByte(-887301552);
                recolorFrom = new short[count];
                recolorTo = new short[count];
                for (int index = 0; index < count; index++) {
                    recolorFrom[index] = (short) buffer.readUnsignedShort(2132229499);
                    recolorTo[index] = (short) buffer.readUnsignedShort(2132229499);
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException, including the guard failures, leaves wrapped by
            // ErrorWrapper.wrap with a label.
            throw ErrorWrapper.wrap(runtimeexception, "av.j(" + ')');
        }
    }

    /**
     * Runs the same pipeline as buildModelFrame, but many steps also compare guard with
     * -1801996979 and throw IllegalStateException on a mismatch. A wrong guard is caught only on
     * paths that reach one of these checks; a cache hit with no overlay, zoomX not 128 and zero
     * rotation reaches none.
     */
    public final Model buildTransformedModel(int frame, int guard) {
        try {
            Model cached = (Model) modelCache.get(cacheKey * 359776519);
            if (cached == null) {
                if (guard != -1801996979)
                    throw new IllegalStateException();
                // A null load returns null before anything is cached, so the next call tries the
                // load again.
                ModelData data = ModelData.load(GameEngine.modelArchive, modelFileId * 1588025503, 0);
                if (null == data)
                    return null;
                if (null != colorFrom) {
                    if (guard != -1801996979)
                        throw new IllegalStateException();
                    for (int index = 0; index < colorFrom.length; index++) {
                        if (guard != -1801996979)
                            throw new IllegalStateException();
                        data.recolor(colorFrom[index], colorTo[index]);
                    }
                }
                if (recolorFrom != null) {
                    if (guard != -1801996979)
                        throw new IllegalStateException();
                    for (int index = 0; index < recolorFrom.length; index++) {
                        if (-1801996979 != guard)
                            throw new IllegalStateException();
                        data.retexture(recolorFrom[index], recolorTo[index]);
                    }
                }
                // Lighting happens once per cache entry. The first two arguments grow with
                // modelHeight and offsetZ over the bases 64 and 850, and the last three are fixed.
                cached = data.light(64 + modelHeight * 818480309, 850 + -985401933 * offsetZ, -30, -50, -30);
                modelCache.put(cached, cacheKey * 359776519);
            }
            Model result;
            // Even with an overlay set, frame -1 falls back to a plain copy.
            if (overlayId * 551757491 != -1) {
                if (guard != -1801996979)
                    throw new IllegalStateException();
                if (-1 != frame) {
                    if (guard != -1801996979)
                        throw new IllegalStateException();
                    result = MapObjectDef.getById(551757491 * overlayId).applyFrame(cached, frame, -1869661935);
                } else
                    result = cached.copy(true);
            } else
                result = cached.copy(true);
            // Scales whenever either zoom differs from 128: with zoomX at 128 it scales only if
            // zoomY differs, and otherwise it always scales. For example, zoomX 128 and zoomY 256
            // give scale(128, 256, 128).
            if (-2129208325 * zoomX == 128) {
                if (-406691423 * zoomY != 128) {
                    if (guard != -1801996979)
                        throw new IllegalStateException();
                    result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
                }
            } else
                result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
            // 90, 180 and 270 give one, two and three quarter turns. Any other nonzero value
            // leaves the model unrotated.
            if (0 != rotation * 353120771) {
                if (guard != -1801996979)
                    throw new IllegalStateException();
                if (90 == 353120771 * rotation)
                    result.rotate90();
                if (180 == 353120771 * rotation) {
                    result.rotate90();
                    result.rotate90();
                }
                if (353120771 * rotation == 270) {
                    if (guard != -1801996979)
                        throw new IllegalStateException();
                    result.rotate90();
                    result.rotate90();
                    result.rotate90();
                }
            }
            return result;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "av.w(" + ')');
        }
    }

    /**
     * Uses the same zero-terminated loop as readProperties.
     */
    @SuppressWarnings("all")
    void readPropertyList(Buffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-2030905329);
            if (opcode == 0)
                break;
            readProperty(buffer, opcode, -908286546);
        }
    }

    /**
     * Has the same effect as setLoaders.
     */
    public static void configureLoaders(ArchiveStore loaders, ArchiveStore modelArchive) {
        ModelBuilder.loaders = loaders;
        GameEngine.modelArchive = modelArchive;
    }

    /**
     * Returns the cached lit model, loading and lighting it on first use. That model is then
     * animated with the overlay's frame animId or copied with copy(true), and the result is scaled
     * and rotated. A miss whose ModelData.load yields null returns null.
     */
    public final Model buildModelFrame(int animId) {
        Model model = (Model) modelCache.get(cacheKey * 359776519);
        if (model == null) {
            ModelData data = ModelData.load(GameEngine.modelArchive, modelFileId * 1588025503, 0);
            if (null == data)
                return null;
            if (null != colorFrom) {
                // Recolor pairs are applied before retexture pairs, each list in index order. A
                // list whose from array is null is skipped entirely.
                for (int index = 0; index < colorFrom.length; index++)
                    data.recolor(colorFrom[index], colorTo[index]);
            }
            if (recolorFrom != null) {
                for (int index = 0; index < recolorFrom.length; index++)
                    data.retexture(recolorFrom[index], recolorTo[index]);
            }
            model = data.light(64 + modelHeight * 818480309, 850 + -985401933 * offsetZ, -30, -50, -30);
            modelCache.put(model, cacheKey * 359776519);
        }
        Model result;
        // The caller receives the return value of applyFrame or copy, and only that value is
        // modified by the scale and rotate steps below.
        if (overlayId * 551757491 != -1 && animId != -1)
            result = MapObjectDef.getById(551757491 * overlayId).applyFrame(model, animId, -1507874006);
        else
            result = model.copy(true);
        // zoomX is used for both the first and third scale arguments. For example, zoomX 64 with
        // zoomY 128 halves X and Z and leaves Y unchanged.
        if (-2129208325 * zoomX != 128 || -406691423 * zoomY != 128)
            result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
        if (0 != rotation * 353120771) {
            if (90 == 353120771 * rotation)
                result.rotate90();
            if (180 == 353120771 * rotation) {
                result.rotate90();
                result.rotate90();
            }
            if (353120771 * rotation == 270) {
                result.rotate90();
                result.rotate90();
                result.rotate90();
            }
        }
        return result;
    }

    /**
     * Sets the starting overlay and zoom values and zeroes rotation and both lighting offsets.
     * cacheKey and modelFileId start at 0.
     */
    ModelBuilder() {
        super();
        try {
            overlayId = 56231813;
            zoomX = -1795450496;
            zoomY = 518074496;
            rotation = 0;
            modelHeight = 0;
            offsetZ = 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "av.<init>(" + ')');
        }
    }

    /**
     * Another copy of the zero-terminated opcode loop.
     */
    @SuppressWarnings("all")
    void readPropertyStream(Buffer buffer) {
        for (; ; ) {
            int opcode = buffer.readUnsignedByte(-1514571420);
            if (opcode == 0)
                break;
            readProperty(buffer, opcode, -908286546);
        }
    }

    /**
     * Runs the same steps as buildModelFrame under the same cache key, so the two return variants
     * of one cached model.
     */
    public final Model buildModelSequence(int animId) {
        Model model = (Model) modelCache.get(cacheKey * 359776519);
        if (model == null) {
            ModelData data = ModelData.load(GameEngine.modelArchive, modelFileId * 1588025503, 0);
            if (null == data)
                return null;
            if (null != colorFrom) {
                for (int index = 0; index < colorFrom.length; index++)
                    data.recolor(colorFrom[index], colorTo[index]);
            }
            if (recolorFrom != null) {
                for (int index = 0; index < recolorFrom.length; index++)
                    data.retexture(recolorFrom[index], recolorTo[index]);
            }
            model = data.light(modelHeight * 818480309 + 64, -985401933 * offsetZ + 850, -30, -50, -30);
            modelCache.put(model, cacheKey * 359776519);
        }
        Model result;
        if (overlayId * 551757491 != -1 && animId != -1)
            result = MapObjectDef.getById(551757491 * overlayId).applyFrame(model, animId, -2057727285);
        else
            result = model.copy(true);
        if (-2129208325 * zoomX != 128 || -406691423 * zoomY != 128)
            result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
        if (0 != rotation * 353120771) {
            if (90 == 353120771 * rotation)
                result.rotate90();
            if (180 == 353120771 * rotation) {
                result.rotate90();
                result.rotate90();
            }
            if (353120771 * rotation == 270) {
                result.rotate90();
                result.rotate90();
                result.rotate90();
            }
        }
        return result;
    }

    /**
     * Uses the same opcode table as readProperty but takes no guard, so every listed opcode reads
     * its value. Unlisted opcodes consume nothing.
     */
    void readPropertyOp(Buffer buffer, int opcode) {
        if (1 == opcode)
            modelFileId = buffer.readUnsignedShort(2132229499) * 1299956575;
        else if (opcode == 2)
            overlayId = buffer.readUnsignedShort(2132229499) * -56231813;
        else if (opcode == 4)
            zoomX = buffer.readUnsignedShort(2132229499) * -852887757;
        else if (opcode == 5)
            zoomY = buffer.readUnsignedShort(2132229499) * -566377887;
        else if (opcode == 6)
            rotation = buffer.readUnsignedShort(2132229499) * -893155157;
        else if (opcode == 7)
            modelHeight = -105985635 * buffer.readUnsignedByte(-1181032196);
        else if (8 == opcode)
            offsetZ = buffer.readUnsignedByte(-1387353253) * -17841797;
        else if (opcode == 40) {
            int count = buffer.readUnsignedByte(-534732480);
            colorFrom = new short[count];
            colorTo = new short[count];
            for (int index = 0; index < count; index++) {
                colorFrom[index] = (short) buffer.readUnsignedShort(2132229499);
                colorTo[index] = (short) buffer.readUnsignedShort(2132229499);
            }
        } else if (opcode == 41) {
            int count = buffer.readUnsignedByte(-632972868);
            recolorFrom = new short[count];
            recolorTo = new short[count];
            for (int index = 0; index < count; index++) {
                recolorFrom[index] = (short) buffer.readUnsignedShort(2132229499);
                recolorTo[index] = (short) buffer.readUnsignedShort(2132229499);
            }
        }
    }

    /**
     * Identical to readPropertyOp.
     */
    void readPropertyValue(Buffer buffer, int opcode) {
        if (1 == opcode)
            modelFileId = buffer.readUnsignedShort(2132229499) * 1299956575;
        else if (opcode == 2)
            overlayId = buffer.readUnsignedShort(2132229499) * -56231813;
        else if (opcode == 4)
            zoomX = buffer.readUnsignedShort(2132229499) * -852887757;
        else if (opcode == 5)
            zoomY = buffer.readUnsignedShort(2132229499) * -566377887;
        else if (opcode == 6)
            rotation = buffer.readUnsignedShort(2132229499) * -893155157;
        else if (opcode == 7)
            modelHeight = -105985635 * buffer.readUnsignedByte(-828789616);
        else if (8 == opcode)
            offsetZ = buffer.readUnsignedByte(-2092854941) * -17841797;
        else if (opcode == 40) {
            int count = buffer.readUnsignedByte(-1682386442);
            colorFrom = new short[count];
            colorTo = new short[count];
            for (int index = 0; index < count; index++) {
                colorFrom[index] = (short) buffer.readUnsignedShort(2132229499);
                colorTo[index] = (short) buffer.readUnsignedShort(2132229499);
            }
        } else if (opcode == 41) {
            int count = buffer.readUnsignedByte(-1037127530);
            recolorFrom = new short[count];
            recolorTo = new short[count];
            for (int index = 0; index < count; index++) {
                recolorFrom[index] = (short) buffer.readUnsignedShort(2132229499);
                recolorTo[index] = (short) buffer.readUnsignedShort(2132229499);
            }
        }
    }

    /**
     * Runs the same pipeline as buildModelFrame. An overlay that reads back as -1, or a frame of
     * -1, yields a plain copy.
     */
    public final Model buildModelAnimated(int frame) {
        Model cached = (Model) modelCache.get(cacheKey * 359776519);
        if (cached == null) {
            ModelData data = ModelData.load(GameEngine.modelArchive, modelFileId * 1588025503, 0);
            if (null == data)
                return null;
            if (null != colorFrom) {
                for (int index = 0; index < colorFrom.length; index++)
                    data.recolor(colorFrom[index], colorTo[index]);
            }
            if (recolorFrom != null) {
                for (int index = 0; index < recolorFrom.length; index++)
                    data.retexture(recolorFrom[index], recolorTo[index]);
            }
            cached = data.light(64 + modelHeight * 818480309, -985401933 * offsetZ + 850, -30, -50, -30);
            modelCache.put(cached, cacheKey * 359776519);
        }
        Model result;
        if (overlayId * 551757491 != -1 && frame != -1)
            result = MapObjectDef.getById(551757491 * overlayId).applyFrame(cached, frame, -1763350792);
        else
            result = cached.copy(true);
        if (-2129208325 * zoomX != 128 || -406691423 * zoomY != 128)
            result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
        if (0 != rotation * 353120771) {
            if (90 == 353120771 * rotation)
                result.rotate90();
            if (180 == 353120771 * rotation) {
                result.rotate90();
                result.rotate90();
            }
            if (353120771 * rotation == 270) {
                result.rotate90();
                result.rotate90();
                result.rotate90();
            }
        }
        return result;
    }

    /**
     * Works like readProperties, except that on the terminating zero a guard of 779418676 or more
     * throws IllegalStateException, which is then wrapped by ErrorWrapper.wrap. That happens after
     * every earlier property has already been stored.
     */
    void readPropertiesUntil(Buffer buffer, int guard) {
        try {
            for (; ; ) {
                int opcode = buffer.readUnsignedByte(-1718498818);
                if (opcode == 0) {
                    if (guard >= 779418676)
                        throw new IllegalStateException();
                    break;
                }
                readProperty(buffer, opcode, -908286546);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "av.g(" + ')');
        }
    }

    /**
     * Runs the same cache, load, recolor, light, animate, scale and rotate sequence as
     * buildModelAnimated.
     */
    public final Model buildModelAt(int frame) {
        Model cached = (Model) modelCache.get(cacheKey * 359776519);
        if (cached == null) {
            ModelData data = ModelData.load(GameEngine.modelArchive, modelFileId * 1588025503, 0);
            if (null == data)
                return null;
            if (null != colorFrom) {
                for (int index = 0; index < colorFrom.length; index++)
                    data.recolor(colorFrom[index], colorTo[index]);
            }
            if (recolorFrom != null) {
                for (int index = 0; index < recolorFrom.length; index++)
                    data.retexture(recolorFrom[index], recolorTo[index]);
            }
            cached = data.light(modelHeight * 818480309 + 64, -985401933 * offsetZ + 850, -30, -50, -30);
            modelCache.put(cached, cacheKey * 359776519);
        }
        Model result;
        if (overlayId * 551757491 != -1 && frame != -1)
            result = MapObjectDef.getById(551757491 * overlayId).applyFrame(cached, frame, -1007762291);
        else
            result = cached.copy(true);
        if (-2129208325 * zoomX != 128 || -406691423 * zoomY != 128)
            result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
        if (0 != rotation * 353120771) {
            if (90 == 353120771 * rotation)
                result.rotate90();
            if (180 == 353120771 * rotation) {
                result.rotate90();
                result.rotate90();
            }
            if (353120771 * rotation == 270) {
                result.rotate90();
                result.rotate90();
                result.rotate90();
            }
        }
        return result;
    }

    /**
     * Shares the cache entry and the load, lighting, overlay and zoom steps with the other build
     * methods.
     */
    public final Model buildModelScaled(int frame) {
        Model cached = (Model) modelCache.get(cacheKey * 359776519);
        if (cached == null) {
            ModelData data = ModelData.load(GameEngine.modelArchive, modelFileId * 1588025503, 0);
            if (null == data)
                return null;
            if (null != colorFrom) {
                for (int index = 0; index < colorFrom.length; index++)
                    data.recolor(colorFrom[index], colorTo[index]);
            }
            if (recolorFrom != null) {
                for (int index = 0; index < recolorFrom.length; index++)
                    data.retexture(recolorFrom[index], recolorTo[index]);
            }
            cached = data.light(64 + modelHeight * 818480309, 850 + -985401933 * offsetZ, -30, -50, -30);
            modelCache.put(cached, cacheKey * 359776519);
        }
        Model result;
        if (overlayId * 551757491 != -1 && frame != -1)
            result = MapObjectDef.getById(551757491 * overlayId).applyFrame(cached, frame, -681116508);
        else
            result = cached.copy(true);
        if (-2129208325 * zoomX != 128 || -406691423 * zoomY != 128)
            result.scale(zoomX * -2129208325, zoomY * -406691423, zoomX * -2129208325);
        if (0 != rotation * 28009325) {
            if (90 == 353120771 * rotation)
                result.rotate90();
            if (180 == 353120771 * rotation) {
                result.rotate90();
                result.rotate90();
            }
            if (353120771 * rotation == 270) {
                result.rotate90();
                result.rotate90();
                result.rotate90();
            }
        }
        return result;
    }

}
