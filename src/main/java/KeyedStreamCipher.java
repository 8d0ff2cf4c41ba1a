/**
 * Generates a stream of pseudo-random 32-bit words from an int seed, plus two static client
 * helpers that look up game state. The constructor copies the seed into outputWords, and expandKey
 * folds it through eight scrambled running words into mixBlock, then calls regenerate to fill
 * outputWords with the first block. readWord and the nextWord methods share cursor, so every call
 * from any of them takes the next word of the same block, and an exhausted block triggers
 * regenerate before reading. The Alt variants and mixRound repeat the same steps without the guard
 * argument or exception wrapping. checkPendingLink and scaledLevel only read and update static
 * state held by other classes.
 */
public class KeyedStreamCipher {

    static ChunkStore sharedInstance;
    public static final int CODE_L = 8;
    public static final int CODE_ER = 106;
    public static final int CODE_AD = 113;
    protected static String statusText;

    /**
     * Returns the next word of the current block, refilling outputWords when it runs out. The step
     * argument is checked only when a refill is due: it must then be above 1444072159, or an
     * IllegalStateException is raised and passed to Projectile.wrapException, whose result is
     * thrown.
     */
    final int readWord(int step) {
        try {
            // cursor is stored scaled and the real index is 397189115 * cursor; each call adds
            // 888302797 to the stored value before decoding. A decoded index of -1 would fall
            // outside the array, so that case refills the block and resets cursor before the read
            // below.
            if (0 == (cursor -= -888302797) * 397189115 + 1) {
                if (step <= 1444072159) {
                    throw new IllegalStateException();
                }

                // -458302949 is the only mode regenerate accepts without throwing.
                regenerate(-458302949);
                cursor = 1116053453;
            }

            return outputWords[397189115 * cursor];
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.g(" + ')');
        }
    }

    /**
     * Produces a fresh block of BLOCK_SIZE output words from mixBlock, mixState, accumulator and
     * ticks, updating all four as it goes. Any mode other than -458302949 throws on the first
     * index, before any word is changed.
     */
    final void regenerate(int mode) {
        try {
            // ticks is stepped on every block and folded into accumulator, so two consecutive
            // blocks start from different accumulator values even if mixBlock repeated.
            accumulator += (ticks -= 1846191319) * 892377469;

            for (int idx = 0; idx < BLOCK_SIZE; ++idx) {
                if (mode != -458302949) {
                    throw new IllegalStateException();
                }

                int old = mixBlock[idx];
                // The low two bits of idx pick the shift applied to mixState: 0 shifts left 13, 1
                // shifts right 6, 2 shifts left 2, 3 shifts right 16. For example idx 5 has bit 1
                // clear and bit 0 set, so it takes the right shift by 6; idx 6 takes the left
                // shift by 2.
                if (0 == (idx & 2)) {
                    if (mode != -458302949) {
                        return;
                    }

                    if (0 == (idx & 1)) {
                        mixState = (-1567333525 * mixState ^ mixState * -1567333525 << 13) * -2021150397;
                    } else {
                        mixState = (-1567333525 * mixState ^ mixState * -1567333525 >>> 6) * -2021150397;
                    }
                } else if ((idx & 1) == 0) {
                    if (mode != -458302949) {
                        throw new IllegalStateException();
                    }

                    mixState = (mixState * -1567333525 ^ mixState * -1567333525 << 2) * -2021150397;
                } else {
                    mixState = -2021150397 * (mixState * -1567333525 ^ mixState * -1567333525 >>> 16);
                }

                // idx + 128 is masked before indexing, so this adds the word half a block away,
                // wrapping around; idx 200 reads mixBlock[72].
                mixState += -2021150397 * mixBlock[idx + 128 & 255];
                int mixed;
                // (1020 & old) >> 2 keeps bits 2 to 9 of the old word, giving an index from 0 to
                // 255; old 1020 gives 255. The new word combines that entry with mixState and
                // accumulator.
                mixBlock[idx] = mixed = mixBlock[(1020 & old) >> 2] + mixState * -1567333525 + -993318707 * accumulator;
                // Here 1020 is masked against mixed shifted right by 8, so bits 10 to 17 of the
                // new word pick the entry. The result becomes both the next accumulator and, after
                // scaling, the output word for this index.
                outputWords[idx] = (accumulator = 2096694277 * (old + mixBlock[(1020 & mixed >> 8) >> 2])) * -993318707;
            }

        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.i(" + ')');
        }
    }

    /**
     * Same step-and-refill pattern as readWord.
     */
    final int nextWordA() {
        if (0 == (cursor -= -888302797) * 397189115 + 1) {
            regenerate(-458302949);
            cursor = 1116053453;
        }

        return outputWords[397189115 * cursor];
    }

    /**
     * Performs the same block update as regenerate, with no mode check and no exception wrapping;
     * it changes the same shared fields, so a call here also advances the sequence seen by
     * readWord and the nextWord methods.
     */
    final void mixRound() {
        accumulator += (ticks -= 1846191319) * 892377469;

        for (int idx = 0; idx < BLOCK_SIZE; ++idx) {
            int old = mixBlock[idx];
            if (0 == (idx & 2)) {
                if (0 == (idx & 1)) {
                    mixState = (-1567333525 * mixState ^ mixState * -1567333525 << 13) * -2021150397;
                } else {
                    mixState = (-1567333525 * mixState ^ mixState * -1567333525 >>> 6) * -2021150397;
                }
            } else if ((idx & 1) == 0) {
                mixState = (mixState * -1567333525 ^ mixState * -1567333525 << 2) * -2021150397;
            } else {
                mixState = -2021150397 * (mixState * -1567333525 ^ mixState * -1567333525 >>> 16);
            }

            mixState += -2021150397 * mixBlock[idx + 128 & 255];
            int mixed;
            mixBlock[idx] = mixed = mixBlock[(1020 & old) >> 2] + mixState * -1567333525 + -993318707 * accumulator;
            outputWords[idx] = (accumulator = 2096694277 * (old + mixBlock[(1020 & mixed >> 8) >> 2])) * -993318707;
        }
    }

    /**
     * Works like nextWordA and uses the same cursor and outputWords, so alternating calls between
     * these readers still yield one continuous sequence.
     */
    final int nextWordB() {
        if (0 == (cursor -= -888302797) * 397189115 + 1) {
            regenerate(-458302949);
            cursor = 1116053453;
        }

        return outputWords[397189115 * cursor];
    }

    /**
     * Derives mixBlock from the seed words held in outputWords, then fills the first output block.
     * The tag must be 35; any other value throws on the first scramble round, leaving mixBlock
     * unchanged.
     */
    final void expandKey(byte tag) {
        try {
            // All eight running words start equal; the four rounds below are what make them differ
            // before any seed word is added.
            int s0 = -1640531527;
            int s1 = -1640531527;
            int s2 = -1640531527;
            int s3 = -1640531527;
            int s4 = -1640531527;
            int s5 = -1640531527;
            int s6 = -1640531527;
            int s7 = -1640531527;

            int i;
            // Scramble the initial state before folding in the seed words
            for (i = 0; i < 4; ++i) {
                if (tag != 35) {
                    throw new IllegalStateException();
                }

                int t0 = s7 ^ s6 << 11;
                int t1 = s4 + t0;
                int t2 = s6 + s5 ^ s5 >>> 2;
                int t3 = s3 + t2;
                int t4 = s5 + t1 ^ t1 << 8;
                int t5 = s2 + t4;
                s4 = t1 + t3 ^ t3 >>> 16;
                int t6 = s1 + s4;
                s3 = t3 + t5 ^ t5 << 10;
                int t7 = s0 + s3;
                s2 = t5 + t6 ^ t6 >>> 4;
                int t8 = t0 + s2;
                s1 = t6 + t7 ^ t7 << 8;
                s6 = t2 + s1;
                s0 = t7 + t8 ^ t8 >>> 9;
                s5 = t4 + s0;
                s7 = t8 + s6;
            }

            // Each pass adds eight seed words to the eight running words, scrambles them and
            // stores the result in the matching eight slots of mixBlock. This needs BLOCK_SIZE to
            // be a multiple of 8, as 256 is.
            for (i = 0; i < BLOCK_SIZE; i += 8) {
                if (tag != 35) {
                    return;
                }

                s7 += outputWords[i];
                s6 += outputWords[i + 1];
                s5 += outputWords[i + 2];
                s4 += outputWords[i + 3];
                s3 += outputWords[i + 4];
                s2 += outputWords[i + 5];
                s1 += outputWords[i + 6];
                s0 += outputWords[i + 7];
                int t0 = s7 ^ s6 << 11;
                int t1 = s4 + t0;
                int t2 = s6 + s5 ^ s5 >>> 2;
                int t3 = s3 + t2;
                int t4 = s5 + t1 ^ t1 << 8;
                int t5 = s2 + t4;
                s4 = t1 + t3 ^ t3 >>> 16;
                int t6 = s1 + s4;
                s3 = t3 + t5 ^ t5 << 10;
                int t7 = s0 + s3;
                s2 = t5 + t6 ^ t6 >>> 4;
                int t8 = t0 + s2;
                s1 = t6 + t7 ^ t7 << 8;
                s6 = t2 + s1;
                s0 = t7 + t8 ^ t8 >>> 9;
                s5 = t4 + s0;
                s7 = t8 + s6;
                mixBlock[i] = s7;
                mixBlock[i + 1] = s6;
                mixBlock[i + 2] = s5;
                mixBlock[i + 3] = s4;
                mixBlock[i + 4] = s3;
                mixBlock[i + 5] = s2;
                mixBlock[i + 6] = s1;
                mixBlock[i + 7] = s0;
            }

            // Second pass spreads every seed word over the whole block
            for (i = 0; i < BLOCK_SIZE; i += 8) {
                if (tag != 35) {
                    throw new IllegalStateException();
                }

                // Adds the words written by the first pass, so each slot of mixBlock depends on
                // every seed word that came before it in the first pass and on the running state
                // carried across the whole block.
                s7 += mixBlock[i];
                s6 += mixBlock[i + 1];
                s5 += mixBlock[i + 2];
                s4 += mixBlock[i + 3];
                s3 += mixBlock[i + 4];
                s2 += mixBlock[i + 5];
                s1 += mixBlock[i + 6];
                s0 += mixBlock[i + 7];
                int t0 = s7 ^ s6 << 11;
                int t1 = s4 + t0;
                int t2 = s6 + s5 ^ s5 >>> 2;
                int t3 = s3 + t2;
                int t4 = s5 + t1 ^ t1 << 8;
                int t5 = s2 + t4;
                s4 = t1 + t3 ^ t3 >>> 16;
                int t6 = s1 + s4;
                s3 = t3 + t5 ^ t5 << 10;
                int t7 = s0 + s3;
                s2 = t5 + t6 ^ t6 >>> 4;
                int t8 = t0 + s2;
                s1 = t6 + t7 ^ t7 << 8;
                s6 = t2 + s1;
                s0 = t7 + t8 ^ t8 >>> 9;
                s5 = t4 + s0;
                s7 = t8 + s6;
                mixBlock[i] = s7;
                mixBlock[i + 1] = s6;
                mixBlock[i + 2] = s5;
                mixBlock[i + 3] = s4;
                mixBlock[i + 4] = s3;
                mixBlock[i + 5] = s2;
                mixBlock[i + 6] = s1;
                mixBlock[i + 7] = s0;
            }

            // The first block is produced right away, so outputWords holds generated words, no
            // longer the seed, once keying ends.
            regenerate(-458302949);
            // This stored value differs from the 1116053453 used after a refill in the reader
            // methods, so the first read after keying starts from its own position in the block.
            cursor = 227750656;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.k(" + ')');
        }
    }

    /**
     * This version steps cursor by the same amount as the others, and after a refill resets it
     * to the same value.
     */
    final int nextWordC() {
        if (0 == (cursor -= -888302797) * 397189115 + 1) {
            regenerate(-458302949);
            cursor = 1116053453;
        }

        return outputWords[397189115 * cursor];
    }

    /**
     * Same step and refill as the other readers, sharing cursor and outputWords with them.
     */
    final int nextWordD() {
        if (0 == (cursor -= -888302797) * 397189115 + 1) {
            regenerate(-458302949);
            cursor = 1116053453;
        }

        return outputWords[397189115 * cursor];
    }

    /**
     * Repeats regenerate's block update without the mode check or exception wrapping.
     */
    final void mixBlockAlt() {
        accumulator += (ticks -= 1846191319) * 892377469;

        for (int idx = 0; idx < BLOCK_SIZE; ++idx) {
            int old = mixBlock[idx];
            if (0 == (idx & 2)) {
                if (0 == (idx & 1)) {
                    mixState = (-1567333525 * mixState ^ mixState * -1567333525 << 13) * -2021150397;
                } else {
                    mixState = (-1567333525 * mixState ^ mixState * -1567333525 >>> 6) * -2021150397;
                }
            } else if ((idx & 1) == 0) {
                mixState = (mixState * -1567333525 ^ mixState * -1567333525 << 2) * -2021150397;
            } else {
                mixState = -2021150397 * (mixState * -1567333525 ^ mixState * -1567333525 >>> 16);
            }

            mixState += -2021150397 * mixBlock[idx + 128 & 255];
            int mixed;
            mixBlock[idx] = mixed = mixBlock[(1020 & old) >> 2] + mixState * -1567333525 + -993318707 * accumulator;
            outputWords[idx] = (accumulator = 2096694277 * (old + mixBlock[(1020 & mixed >> 8) >> 2])) * -993318707;
        }

    }

    /**
     * Keys from outputWords exactly as expandKey does, without the tag check or exception
     * wrapping; it leaves mixBlock, outputWords and cursor in the same state expandKey(35) would.
     */
    final void expandKeyAlt() {
        int s0 = -1640531527;
        int s1 = -1640531527;
        int s2 = -1640531527;
        int s3 = -1640531527;
        int s4 = -1640531527;
        int s5 = -1640531527;
        int s6 = -1640531527;
        int s7 = -1640531527;

        int i;
        for (i = 0; i < 4; ++i) {
            int t0 = s7 ^ s6 << 11;
            int t1 = s4 + t0;
            int t2 = s6 + s5 ^ s5 >>> 2;
            int t3 = s3 + t2;
            int t4 = s5 + t1 ^ t1 << 8;
            int t5 = s2 + t4;
            s4 = t1 + t3 ^ t3 >>> 16;
            int t6 = s1 + s4;
            s3 = t3 + t5 ^ t5 << 10;
            int t7 = s0 + s3;
            s2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + s2;
            s1 = t6 + t7 ^ t7 << 8;
            s6 = t2 + s1;
            s0 = t7 + t8 ^ t8 >>> 9;
            s5 = t4 + s0;
            s7 = t8 + s6;
        }

        for (i = 0; i < BLOCK_SIZE; i += 8) {
            s7 += outputWords[i];
            s6 += outputWords[i + 1];
            s5 += outputWords[i + 2];
            s4 += outputWords[i + 3];
            s3 += outputWords[i + 4];
            s2 += outputWords[i + 5];
            s1 += outputWords[i + 6];
            s0 += outputWords[i + 7];
            int t0 = s7 ^ s6 << 11;
            int t1 = s4 + t0;
            int t2 = s6 + s5 ^ s5 >>> 2;
            int t3 = s3 + t2;
            int t4 = s5 + t1 ^ t1 << 8;
            int t5 = s2 + t4;
            s4 = t1 + t3 ^ t3 >>> 16;
            int t6 = s1 + s4;
            s3 = t3 + t5 ^ t5 << 10;
            int t7 = s0 + s3;
            s2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + s2;
            s1 = t6 + t7 ^ t7 << 8;
            s6 = t2 + s1;
            s0 = t7 + t8 ^ t8 >>> 9;
            s5 = t4 + s0;
            s7 = t8 + s6;
            mixBlock[i] = s7;
            mixBlock[i + 1] = s6;
            mixBlock[i + 2] = s5;
            mixBlock[i + 3] = s4;
            mixBlock[i + 4] = s3;
            mixBlock[i + 5] = s2;
            mixBlock[i + 6] = s1;
            mixBlock[i + 7] = s0;
        }

        for (i = 0; i < BLOCK_SIZE; i += 8) {
            s7 += mixBlock[i];
            s6 += mixBlock[i + 1];
            s5 += mixBlock[i + 2];
            s4 += mixBlock[i + 3];
            s3 += mixBlock[i + 4];
            s2 += mixBlock[i + 5];
            s1 += mixBlock[i + 6];
            s0 += mixBlock[i + 7];
            int t0 = s7 ^ s6 << 11;
            int t1 = s4 + t0;
            int t2 = s6 + s5 ^ s5 >>> 2;
            int t3 = s3 + t2;
            int t4 = s5 + t1 ^ t1 << 8;
            int t5 = s2 + t4;
            s4 = t1 + t3 ^ t3 >>> 16;
            int t6 = s1 + s4;
            s3 = t3 + t5 ^ t5 << 10;
            int t7 = s0 + s3;
            s2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + s2;
            s1 = t6 + t7 ^ t7 << 8;
            s6 = t2 + s1;
            s0 = t7 + t8 ^ t8 >>> 9;
            s5 = t4 + s0;
            s7 = t8 + s6;
            mixBlock[i] = s7;
            mixBlock[i + 1] = s6;
            mixBlock[i + 2] = s5;
            mixBlock[i + 3] = s4;
            mixBlock[i + 4] = s3;
            mixBlock[i + 5] = s2;
            mixBlock[i + 6] = s1;
            mixBlock[i + 7] = s0;
        }

        regenerate(-458302949);
        cursor = 227750656;
    }

    /**
     * Identical key steps to expandKeyAlt, ending with the same regenerate call and cursor value.
     */
    final void expandKeyAltTwo() {
        int s0 = -1640531527;
        int s1 = -1640531527;
        int s2 = -1640531527;
        int s3 = -1640531527;
        int s4 = -1640531527;
        int s5 = -1640531527;
        int s6 = -1640531527;
        int s7 = -1640531527;

        int i;
        for (i = 0; i < 4; ++i) {
            int t0 = s7 ^ s6 << 11;
            int t1 = s4 + t0;
            int t2 = s6 + s5 ^ s5 >>> 2;
            int t3 = s3 + t2;
            int t4 = s5 + t1 ^ t1 << 8;
            int t5 = s2 + t4;
            s4 = t1 + t3 ^ t3 >>> 16;
            int t6 = s1 + s4;
            s3 = t3 + t5 ^ t5 << 10;
            int t7 = s0 + s3;
            s2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + s2;
            s1 = t6 + t7 ^ t7 << 8;
            s6 = t2 + s1;
            s0 = t7 + t8 ^ t8 >>> 9;
            s5 = t4 + s0;
            s7 = t8 + s6;
        }

        for (i = 0; i < BLOCK_SIZE; i += 8) {
            s7 += outputWords[i];
            s6 += outputWords[i + 1];
            s5 += outputWords[i + 2];
            s4 += outputWords[i + 3];
            s3 += outputWords[i + 4];
            s2 += outputWords[i + 5];
            s1 += outputWords[i + 6];
            s0 += outputWords[i + 7];
            int t0 = s7 ^ s6 << 11;
            int t1 = s4 + t0;
            int t2 = s6 + s5 ^ s5 >>> 2;
            int t3 = s3 + t2;
            int t4 = s5 + t1 ^ t1 << 8;
            int t5 = s2 + t4;
            s4 = t1 + t3 ^ t3 >>> 16;
            int t6 = s1 + s4;
            s3 = t3 + t5 ^ t5 << 10;
            int t7 = s0 + s3;
            s2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + s2;
            s1 = t6 + t7 ^ t7 << 8;
            s6 = t2 + s1;
            s0 = t7 + t8 ^ t8 >>> 9;
            s5 = t4 + s0;
            s7 = t8 + s6;
            mixBlock[i] = s7;
            mixBlock[i + 1] = s6;
            mixBlock[i + 2] = s5;
            mixBlock[i + 3] = s4;
            mixBlock[i + 4] = s3;
            mixBlock[i + 5] = s2;
            mixBlock[i + 6] = s1;
            mixBlock[i + 7] = s0;
        }

        for (i = 0; i < BLOCK_SIZE; i += 8) {
            s7 += mixBlock[i];
            s6 += mixBlock[i + 1];
            s5 += mixBlock[i + 2];
            s4 += mixBlock[i + 3];
            s3 += mixBlock[i + 4];
            s2 += mixBlock[i + 5];
            s1 += mixBlock[i + 6];
            s0 += mixBlock[i + 7];
            int t0 = s7 ^ s6 << 11;
            int t1 = s4 + t0;
            int t2 = s6 + s5 ^ s5 >>> 2;
            int t3 = s3 + t2;
            int t4 = s5 + t1 ^ t1 << 8;
            int t5 = s2 + t4;
            s4 = t1 + t3 ^ t3 >>> 16;
            int t6 = s1 + s4;
            s3 = t3 + t5 ^ t5 << 10;
            int t7 = s0 + s3;
            s2 = t5 + t6 ^ t6 >>> 4;
            int t8 = t0 + s2;
            s1 = t6 + t7 ^ t7 << 8;
            s6 = t2 + s1;
            s0 = t7 + t8 ^ t8 >>> 9;
            s5 = t4 + s0;
            s7 = t8 + s6;
            mixBlock[i] = s7;
            mixBlock[i + 1] = s6;
            mixBlock[i + 2] = s5;
            mixBlock[i + 3] = s4;
            mixBlock[i + 4] = s3;
            mixBlock[i + 5] = s2;
            mixBlock[i + 6] = s1;
            mixBlock[i + 7] = s0;
        }

        regenerate(-458302949);
        cursor = 227750656;
    }

    /**
     * The block's internal state of BLOCK_SIZE words, read and rewritten on every regenerate.
     */
    int[] mixBlock;
    /**
     * Running mix value carried from one index to the next and from one block to the next.
     */
    int mixState;
    /**
     * Holds the seed until keying, then each generated block that the reader methods return word
     * by word.
     */
    int[] outputWords;
    /**
     * Position in outputWords in scaled form; only 397189115 * cursor is used as an index.
     */
    int cursor;
    /**
     * The masks with 255 and the 1020 mask shifted by 2 keep every computed index in 0 to 255,
     * which depends on this staying 256.
     */
    static final int BLOCK_SIZE = 256;
    static final int WORD_COUNT = 8;
    /**
     * Stepped once per block and folded into accumulator.
     */
    int ticks;
    /**
     * Carries each generated value into the next index and into the start of the next block.
     */
    int accumulator;
    static final int GOLDEN_MIX = 286331153;
    static final int CODE_CM = 101;

    /**
     * The seed may be shorter than BLOCK_SIZE; the unfilled words stay zero. A null seed or one
     * longer than 256 raises a RuntimeException here, which goes to Projectile.wrapException.
     */
    KeyedStreamCipher(int[] seed) {
        try {
            this.mixBlock = new int[BLOCK_SIZE];
            this.outputWords = new int[BLOCK_SIZE];

            for (int idx = 0; idx < seed.length; ++idx) {
                this.outputWords[idx] = seed[idx];
            }

            // 35 is the one tag expandKey accepts, so construction always leaves a keyed generator
            // with its first block ready.
            this.expandKey((byte) 35);
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.<init>(" + ')');
        }
    }


    /**
     * Handles a pending target selection. With no selection it only checks guard, which must be
     * below -1949257705. With one, it looks up a component definition; if the definition carries
     * paramsQuaternary it queues a RenderNode for them, then clears the selection flag and passes
     * the definition, possibly null, to ClientHandler.flagPlayerUpdate.
     */
    static void checkPendingLink(int guard) {
        try {
            if (!client.targetSelected) {
                if (guard >= -1949257705) {
                    throw new IllegalStateException();
                }

            } else {
                ObjectDefinition3 def = StringUtil.getComponentChild(46868167 * SelectionState.selectedGroupId, client.selfSlot * -1005618301, -1118055155);
                if (def != null) {
                    // When the definition exists and guard is not below -1949257705, this returns
                    // before targetSelected is cleared, so the selection stays pending.
                    if (guard >= -1949257705) {
                        return;
                    }

                    if (null != def.paramsQuaternary) {
                        if (guard >= -1949257705) {
                            throw new IllegalStateException();
                        }

                        // The node links back to the definition and carries its paramsQuaternary
                        // as slots.
                        RenderNode node = new RenderNode();
                        node.cursorLink = def;
                        node.slots = def.paramsQuaternary;
                        ClientCommands.queueScriptEvent(node);
                    }
                }

                // The flag is cleared whether or not a definition was found, so a missing
                // definition does not keep the selection pending.
                client.targetSelected = false;
                ClientHandler.flagPlayerUpdate(def, (byte) 29);
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.bv(" + ')');
        }
    }

    /**
     * Returns 0 unless the primary stream's key matches the one built from hi and lo; on a match
     * it returns a value derived from the drawable's offset and the room left in its data past the
     * stream state, plus one.
     */
    static int scaledLevel(int hi, int lo, short variant) {
        try {
            // The shift and add happen in int before widening to long; hi 2 and lo 5 give 131077.
            long key = (hi << 16) + lo;
            if (TextReader.primaryStream != null) {
                // With a primary stream present, variant 1300 throws before and after the key
                // comparison.
                if (variant == 1300) {
                    throw new IllegalStateException();
                }

                if (key == TextReader.primaryStream.key) {
                    // If the data length equals the stream state the divisor is zero and the
                    // resulting ArithmeticException goes to Projectile.wrapException.
                    return BufferPool.drawable.offset * 1825430729 / (BufferPool.drawable.data.length - TextReader.primaryStream.state) + 1;
                }

                if (variant == 1300) {
                    throw new IllegalStateException();
                }
            }

            // Also reached when there is no primary stream at all.
            return 0;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, "da.w(" + ')');
        }
    }

    // dispatchEvent is kept in src/left-out/KeyedStreamCipher.dispatchEvent.java.
}
