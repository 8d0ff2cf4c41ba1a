/*
 * Turns decoded sprite-archive tables into sprite objects, and decodes UTF-8 byte ranges into
 * strings. verifyEntryA fetches one archive file from an ArchiveStore and hands it to
 * SpriteLoader.parseArchive. The two builders then read that parse's tables by frame index: frame
 * count, origin, per-frame shifts, sizes, palette and pixel blocks. They return either
 * palette-indexed sprites or sprites with pixels expanded to ints. decodeUtf8 stands alone and
 * turns each malformed or unsupported byte sequence into U+FFFD rather than failing.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.IOException;

/**
 * Parses sprite archives into shared static tables and builds Sprite and Slot objects from them.
 * The builders read whatever the last parse left, so a parse must come before any build.
 * The parse is the built decoder's (SpriteLoader.parseArchive), and so are the tables read.
 */
public class SpriteLoader2 {
    public static int cacheRevisionA;
    static int groupCount;
    public static final int FRAME_SIZE = 80;
    /**
     * The builders below do not read these arrays; they take widths from
     * NumberTextUtils.scratchBuffer and heights from FrameSizes.heights.
     */
    public static int[] widths;
    public static int[] heights;
    public static int revision;
    public static Object cacheStore;

    /**
     * Releases the parsed tables (those of the built decoder, SpriteLoader.parseArchive). Any builder
     * called after this, before a new parse, hits a null table.
     */
    public static void clearCachesA() {
        SpriteLoader.clearStaging();
    }

    static PaletteSprite[] createModelArrayA() {
        // The frame count is stored multiplied by a fixed factor, and it is multiplied again here
        // to get the real count. The loop bound repeats the same product, so the array length and
        // the iteration count stay equal.
        PaletteSprite[] sprites = new PaletteSprite[SpriteLoader.frameCount * -932772995];
        for (int i = 0; i < SpriteLoader.frameCount * -932772995; i++) {
            PaletteSprite sprite = sprites[i] = new PaletteSprite();
            sprite.targetWidth = SpriteLoader.originX * -104767383;
            sprite.targetHeight = SpriteLoader.originY * 1262607635;
            sprite.offsetX = SpriteLoader.frameShiftX[i];
            sprite.offsetY = SpriteLoader.frameShiftY[i];
            sprite.width = NumberTextUtils.scratchBuffer[i];
            sprite.height = FrameSizes.heights[i];
            // All sprites get the same palette array reference, and each gets frame i's pixel
            // block as is. The bytes stay palette indices and are resolved against the palette
            // later.
            sprite.palette = SpriteLoader.palette;
            sprite.pixels = StreamedResourceLoader.cacheBlocks[i];
        }
        // Runs only after every frame has been read from the parsed tables.
        CacheMaintenance.reset(159775091);
        return sprites;
    }

    static Slot[] createSpriteArray() {
        // Same frame layout as createModelArrayA, but each slot gets its own int pixel array
        // instead of sharing the palette and byte block.
        Slot[] slots = new Slot[SpriteLoader.frameCount * -932772995];
        for (int i = 0; i < -932772995 * SpriteLoader.frameCount; i++) {
            Slot slot = slots[i] = new Slot();
            slot.fullWidth = SpriteLoader.originX * -104767383;
            slot.fullHeight = SpriteLoader.originY * 1262607635;
            slot.offsetX = SpriteLoader.frameShiftX[i];
            slot.offsetY = SpriteLoader.frameShiftY[i];
            slot.width = NumberTextUtils.scratchBuffer[i];
            slot.height = FrameSizes.heights[i];
            // The pixel block for frame i must hold at least width * height bytes, or the copy
            // loop throws ArrayIndexOutOfBoundsException.
            int count = slot.width * slot.height;
            byte[] pixels = StreamedResourceLoader.cacheBlocks[i];
            slot.pixels = new int[count];
            for (int index = 0; index < count; index++) {
                // Masking with 0xff turns the signed byte into an unsigned palette index from 0 to
                // 255. For example, byte -1 becomes index 255, so the palette needs 256 entries if
                // such bytes occur.
                slot.pixels[index] = SpriteLoader.palette[pixels[index] & 0xff];
            }
        }
        CacheMaintenance.reset(963530182);
        return slots;
    }

    public static boolean verifyEntryA(ArchiveStore store, int groupId, int fileId) {
        // A null result returns false before any parse, so the tables from an earlier parse stay
        // in place.
        byte[] data = store.getFile(groupId, fileId, (short) 31946);
        if (data == null) {
            return false;
        }
        SpriteLoader.parseArchive(data);
        return true;
    }

    SpriteLoader2() throws Throwable {
        try {
            // An Error is not a RuntimeException, so the catch below does not handle it and the
            // Error reaches the caller.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("bw.<init>(").append(')').toString());
        }
    }

    // findModeById is kept in src/left-out/SpriteLoader2.findModeById.java.

    public static String decodeUtf8(byte[] data, int offset, int length, short guard) {
        try {
            // length chars is always enough, because every output char consumes at least one input
            // byte; charCount trims the unused tail.
            char[] chars = new char[length];
            int charCount = 0;
            int pos = offset;
            int end = length + offset;
            while (pos < end) {
                // Each guard == 453 check throws IllegalStateException, which the catch at the end
                // wraps like any other RuntimeException.
                if (guard == 453) {
                    throw new IllegalStateException();
                }
                int b = data[pos++] & 0xff;
                int c;
                if (b < 128) {
                    if (guard == 453) {
                        throw new IllegalStateException();
                    }
                    // A zero byte is decoded as U+FFFD (65533), not as the NUL char.
                    if (b == 0) {
                        if (guard == 453) {
                            throw new IllegalStateException();
                        }
                        c = 65533;
                    } else {
                        c = b;
                    }
                } else if (b < 192) {
                    // A lone continuation byte (0x80 to 0xBF) used as a lead becomes U+FFFD and
                    // consumes only itself.
                    c = 65533;
                } else if (b < 224) {
                    if (guard == 453) {
                        throw new IllegalStateException();
                    }
                    if (pos < end) {
                        if (guard == 453) {
                            throw new IllegalStateException();
                        }
                        // The second byte is consumed only if it has the 10xxxxxx continuation
                        // form; otherwise only the lead is used and the next byte is decoded on
                        // its own.
                        if (128 == (data[pos] & 0xc0)) {
                            // Example: C3 A9 gives (3 << 6) | 0x29 = 233, the char é.
                            c = (b & 0x1f) << 6 | data[pos++] & 0x3f;
                            // Values below 128 are overlong two-byte encodings and are replaced.
                            if (c < 128) {
                                if (guard == 453) {
                                    throw new IllegalStateException();
                                }
                                c = 65533;
                            }
                        } else {
                            c = 65533;
                        }
                    } else {
                        c = 65533;
                    }
                } else if (b < 240) {
                    if (guard == 453) {
                        throw new IllegalStateException();
                    }
                    if (pos + 1 < end) {
                        if (guard == 453) {
                            throw new IllegalStateException();
                        }
                        if ((data[pos] & 0xc0) == 128) {
                            if (guard == 453) {
                                throw new IllegalStateException();
                            }
                            // Both continuation bytes are checked before any is consumed, so a bad
                            // sequence advances only past the lead byte.
                            if ((data[1 + pos] & 0xc0) == 128) {
                                if (guard == 453) {
                                    throw new IllegalStateException();
                                }
                                // Example: E2 82 AC gives (2 << 12) | (2 << 6) | 0x2C = 8364, the
                                // char €.
                                c = (b & 0xf) << 12 | (data[pos++] & 0x3f) << 6 | data[pos++] & 0x3f;
                                // Values below 2048 are overlong three-byte encodings and are
                                // replaced.
                                if (c < 2048) {
                                    if (guard == 453) {
                                        throw new IllegalStateException();
                                    }
                                    c = 65533;
                                }
                            } else {
                                c = 65533;
                            }
                        } else {
                            c = 65533;
                        }
                    } else {
                        c = 65533;
                    }
                } else if (b < 248) {
                    if (guard == 453) {
                        throw new IllegalStateException();
                    }
                    if (pos + 2 < end) {
                        if (guard == 453) {
                            throw new IllegalStateException();
                        }
                        if (128 == (data[pos] & 0xc0)) {
                            if (guard == 453) {
                                throw new IllegalStateException();
                            }
                            if (128 == (data[pos + 1] & 0xc0)) {
                                if (guard == 453) {
                                    throw new IllegalStateException();
                                }
                                if ((data[2 + pos] & 0xc0) == 128) {
                                    if (guard == 453) {
                                        throw new IllegalStateException();
                                    }
                                    // The four bytes are consumed, but every branch below stores
                                    // U+FFFD, because a code point above 0xFFFF does not fit in
                                    // one Java char.
                                    int codePoint = (b & 7) << 18 | (data[pos++] & 0x3f) << 12 | (data[pos++] & 0x3f) << 6
                                            | data[pos++] & 0x3f;
                                    if (codePoint >= 65536) {
                                        if (codePoint <= 1114111) {
                                            c = 65533;
                                        } else {
                                            if (guard == 453) {
                                                throw new IllegalStateException();
                                            }
                                            c = 65533;
                                        }
                                    } else {
                                        c = 65533;
                                    }
                                } else {
                                    c = 65533;
                                }
                            } else {
                                c = 65533;
                            }
                        } else {
                            c = 65533;
                        }
                    } else {
                        c = 65533;
                    }
                } else {
                    // Lead bytes 0xF8 to 0xFF are not valid UTF-8 leads and become U+FFFD.
                    c = 65533;
                }
                chars[charCount++] = (char) c;
            }
            return new String(chars, 0, charCount);
        } catch (RuntimeException e) {
            // Runtime failures, such as an offset or length that runs past the array, are rethrown
            // through ErrorWrapper.wrap with a fixed context string.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("bw.x(").append(')').toString());
        }
    }

}
