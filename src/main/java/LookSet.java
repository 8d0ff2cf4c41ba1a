/**
 * Holds a look as twelve slot values, five colour variant indices and a mirrored flag, and turns
 * that state into a lit, recoloured Model, caching results in a static cache that every instance
 * shares, under a 64-bit key derived from the state. Each setter (the setState family, stepSlot,
 * advanceSlot, the cycleVariant pair and the mirror toggles) changes slots or variants and then
 * calls rehash, which rebuilds stateHash and evicts the previous key. getModel and its twins read
 * that key, may patch slots 5 and 3 from the first animation, build the model from part
 * definitions when the key misses, and pose it with one or two animations. When sourceId reads as
 * anything other than -1, the model and key methods hand the work to a MobileEntity instead of
 * using the slots. writeState serialises the state as thirteen bytes.
 */
public class LookSet {
    /**
     * Stored as the given value times -1685420227 and read in this class as 1839007765 * sourceId.
     * A read value of -1 means the look is built from slots. Any other value is passed to
     * MobileEntity.get, and that entity then supplies the models and keys.
     */
    int sourceId;
    /**
     * Cache key for the current slots, variants and mirrored flag. It is written through
     * multiplications by -4384480868085587047 and read through 4525509173739880617, and only the
     * four hash methods change it. A read value of 0 makes those methods skip evicting the old
     * key.
     */
    long stateHash;
    /**
     * Selects the second family of definitions: part p matches definitions whose slot reads as p +
     * 7 instead of p. The flag is also passed to every AppletHolder readiness and builder call,
     * and it is added to the key after the final one-bit shift.
     */
    public boolean mirrored;
    /**
     * One colour variant index per channel. Each indexes VariantTable.palettes[channel] and
     * BlockStore.tables[channel], and an index past the end of either table skips that recolour
     * instead of failing. The setState family stores the caller's array itself, so later changes
     * by the caller show through here.
     */
    int[] variants;
    // Values 256-511 reference kit definitions, values of 512 and above other model sources
    int[] slots;
    public static final int bitLimit = 135;
    /**
     * Static, so two instances with equal keys reuse one Model. A rehash on one instance can also
     * remove an entry that another instance with the same old key relied on.
     */
    public static BoundedCache cache = new BoundedCache(260);
    /**
     * Maps each of the seven editable parts to its position in slots; it is filled by the static
     * initialiser at the end of the class.
     */
    static final int[] slotMap;
    /**
     * Key of the last model this instance built. It is written through 8930198085202507793 and
     * read through 5216100005172574449, and the getModel methods fall back to that model while
     * newly chosen parts are still loading.
     */
    long savedHash;
    public static short[] altKeys;
    public static short[] keys;

    /**
     * Does something only when the flag actually changes. It then calls setState with null slots,
     * so a fresh twelve-slot array replaces the current one: only the seven mapped parts are
     * refilled with the first visible definition for the new side, and the other five slots become
     * 0. Variants are kept, sourceId is given -1, and the key is recomputed. Passing 340558336
     * satisfies every guard in setState.
     */
    public void setMirrored(final boolean mirrored, final int check) {
        try {
            if (this.mirrored == mirrored) {
                return;
            }
            this.setState(null, this.variants, mirrored, -1, 340558336);
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.i(" + ')');
        }
    }
    
    void computeHash() {
        // The old key is read before any field changes, so it can be evicted at the end if the new
        // key differs.
        final long savedStateHash = 4525509173739880617L * this.stateHash;
        final int slot5 = this.slots[5];
        final int slot9 = this.slots[9];
        // The hash is taken with slots 5 and 9 swapped; both are restored afterwards
        this.slots[5] = slot9;
        this.slots[9] = slot5;
        // The accumulator starts from zero on every call, so the key depends only on the current
        // state and never on earlier keys.
        this.stateHash = 0L;
        for (int i = 0; i < 12; ++i) {
            // Each step reads the accumulator, shifts it left four bits and stores it back through
            // the writing multiplier. Slots below 256 add nothing but still shift, so position
            // matters: the same value in slot 3 or in slot 4 gives a different key.
            this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 4);
            if (this.slots[i] >= 256) {
                this.stateHash += -4384480868085587047L * (this.slots[i] - 18964252);
            }
        }
        // Slots 0 and 1 are added a second time, shifted right by 4 and 8, so their high bits also
        // reach the low end of the key. For example, slots[0] = 304 adds (304 - 256) >> 4 = 3.
        if (this.slots[0] >= 256) {
            this.stateHash += -4384480868085587047L * (this.slots[0] - 256 >> 4);
        }
        if (this.slots[1] >= 256) {
            this.stateHash += -4384480868085587047L * (this.slots[1] - 256 >> 8);
        }
        // Each variant follows a three-bit shift and is added whole, so a variant of 8 or more
        // overlaps the bits of the one before it.
        for (int i = 0; i < 5; ++i) {
            this.stateHash = (this.stateHash * 4525509173739880617L << 3) * -4384480868085587047L;
            this.stateHash += -4384480868085587047L * this.variants[i];
        }
        // A final one-bit shift, followed by adding the flag, gives mirrored and unmirrored looks
        // with otherwise equal state different keys.
        this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 1);
        this.stateHash += (this.mirrored ? 1 : 0) * -4384480868085587047L;
        // Undoing the swap before returning means callers never see slots 5 and 9 exchanged.
        this.slots[5] = slot5;
        this.slots[9] = slot9;
        // A read value of 0 skips eviction, which covers the first hash on a new instance because
        // the field starts at zero. Otherwise the entry is removed only when the key really moved,
        // so a setter that ends on the same state keeps the shared model.
        if (0L != savedStateHash && 4525509173739880617L * this.stateHash != savedStateHash) {
            cache.remove(savedStateHash);
        }
    }

    /**
     * For a slot-built look, the result is slots[1] + (slots[11] << 5) + (slots[8] << 10) +
     * (slots[0] << 15) + (variants[4] << 20) + (variants[0] << 25). The terms are added rather
     * than OR-ed, so wide values carry into higher fields. For example, slots[1] = 300 and
     * variants[0] = 2, with the rest 0, gives 300 + 67108864 = 67109164. For a MobileEntity source
     * it returns 305419896 plus the entity id times 543879159, wrapping on int overflow.
     */
    public int slotKey() {
        if (-1 == 1839007765 * this.sourceId) {
            return this.slots[1] + ((this.slots[8] << 10) + ((this.slots[0] << 15) + (this.variants[4] << 20) + (this.variants[0] << 25)) + (this.slots[11] << 5));
        }
        return 305419896 + MobileEntity.get(1839007765 * this.sourceId, (short)(-30459)).id * 543879159;
    }

    /**
     * Moves a part to the next (forward) or previous visible definition whose slot reads as part,
     * or part + 7 when mirrored, wrapping at both ends of the definition range. The new choice is
     * stored and the key rehashed. Part 1 cannot change while mirrored, and an empty part stays
     * empty. With check above 488228721 the guards all pass; at or below it the method returns at
     * the part-1 test or throws, and ErrorWrapper wraps the throw.
     */
    public void stepSlot(final int part, final boolean forward, final int check) {
        try {
            if (1 == part) {
                if (check <= 488228721) {
                    return;
                }
                if (this.mirrored) {
                    if (check <= 488228721) {
                        throw new IllegalStateException();
                    }
                    return;
                }
            }
            // slotMap turns the part index into a slot position; for example, part 0 reads
            // slots[8].
            int id = this.slots[LookSet.slotMap[part]];
            if (0 == id) {
                if (check <= 488228721) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Converts the stored slot value to a definition id; 256 is added back when the new
            // choice is stored.
            id -= 256;
            // The loop has no step limit. It ends only when a matching visible definition turns
            // up, and that can be the starting id again after a full wrap.
            while (true) {
                if (!forward) {
                    if (check <= 488228721) {
                        throw new IllegalStateException();
                    }
                    if (--id < 0) {
                        if (check <= 488228721) {
                            throw new IllegalStateException();
                        }
                        // A backward wrap from id 0 goes to the last id, one below the count read
                        // through MapEntry.count.
                        id = 1371377833 * MapEntry.count - 1;
                    }
                }
                else if (++id >= 1371377833 * MapEntry.count) {
                    if (check <= 488228721) {
                        throw new IllegalStateException();
                    }
                    // A forward wrap goes back to id 0 once the search passes the last definition.
                    id = 0;
                }
                final MapEntry def = SceneTasks.getDefinition(id, (byte)36);
                // Null and hidden definitions are skipped without ending the search.
                if (null != def && !def.hidden) {
                    if (check <= 488228721) {
                        throw new IllegalStateException();
                    }
                    int offset;
                    if (this.mirrored) {
                        if (check <= 488228721) {
                            throw new IllegalStateException();
                        }
                        offset = 7;
                    }
                    else {
                        offset = 0;
                    }
                    // def.slot is read through its multiplier. With mirrored set, part 2 matches
                    // only definitions whose slot reads as 9.
                    if (part + offset == -1723567635 * def.slot) {
                        if (check <= 488228721) {
                            throw new IllegalStateException();
                        }
                        this.slots[LookSet.slotMap[part]] = 256 + id;
                        // Rehashing at once makes the next getModel use the new key, and the model
                        // cached under the old key is evicted.
                        this.rehash((byte)(-52));
                        return;
                    }
                }
            }
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.x(" + ')');
        }
    }

    /**
     * Returns this look's model, posed by zero, one or two animations. A sourceId that reads as
     * anything other than -1 sends the whole request to that MobileEntity. Otherwise the key is
     * the stored hash, adjusted when the first animation overrides slot 5 or slot 3. On a cache
     * miss every referenced part must report ready; if one does not, the method returns the last
     * model this instance built, or null when that is not cached. When all parts are ready it
     * merges, recolours, lights and caches them. A check of 60 or below makes it throw.
     */
    public Model getModel(final CachedModel cachedModel, final int primaryFrame, final CachedModel cachedModel2, final int secondaryFrame, final byte check) {
        try {
            if (-1 != 1839007765 * this.sourceId) {
                if (check <= 60) {
                    throw new IllegalStateException();
                }
                return MobileEntity.get(this.sourceId * 1839007765, (short)(-26003)).getAnimatedModel(cachedModel, primaryFrame, cachedModel2, secondaryFrame, 1929905772);
            }
            // This local copy of the key is the only one the override adjustments change;
            // this.stateHash stays as it is.
            long stateHash = 4525509173739880617L * this.stateHash;
            // Starts as the live array and is replaced by a copy only when an override applies, so
            // posing never writes into the instance's slots.
            int[] slots = this.slots;
            copySlots: {
                if (null != cachedModel) {
                    // When both overrides are negative nothing is substituted: the block is left
                    // early and the live slots are used with the unadjusted key.
                    if (-1991920519 * cachedModel.slot5Override < 0) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        if (-895486663 * cachedModel.slot3Override < 0) {
                            break copySlots;
                        }
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                    }
                    slots = new int[12];
                    for (int slot = 0; slot < 12; ++slot) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        slots[slot] = this.slots[slot];
                    }
                    if (0 <= -1991920519 * cachedModel.slot5Override) {
                        // The difference is an int, so Java reduces the shift distance 40 to 40
                        // mod 32 = 8. An override of 300 on a slot holding 260 therefore adds 40
                        // << 8 = 10240 to the key.
                        stateHash += cachedModel.slot5Override * -1991920519 - this.slots[5] << 40;
                        slots[5] = -1991920519 * cachedModel.slot5Override;
                    }
                    if (0 <= -895486663 * cachedModel.slot3Override) {
                        // As above, the int shift of 48 acts as 16: an override 5 above the
                        // current slot value adds 5 << 16 = 327680.
                        stateHash += -895486663 * cachedModel.slot3Override - this.slots[3] << 48;
                        slots[3] = -895486663 * cachedModel.slot3Override;
                    }
                }
            }
            // A hit under the possibly adjusted key skips the readiness checks and the build
            // entirely.
            Model model = (Model)LookSet.cache.get(stateHash);
            if (null == model) {
                if (check <= 60) {
                    throw new IllegalStateException();
                }
                boolean notReady = false;
                // This first pass only checks readiness. Kit definitions (256-511) must have their
                // model loaded, and other sources (512 and up) must have the model for the current
                // mirrored side ready.
                for (int slot = 0; slot < 12; ++slot) {
                    if (check <= 60) {
                        throw new IllegalStateException();
                    }
                    final int id = slots[slot];
                    if (id >= 256 && id < 512) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        if (!SceneTasks.getDefinition(id - 256, (byte)59).isModelLoaded((short)17476)) {
                            notReady = true;
                        }
                    }
                    if (id >= 512) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        if (!AppletHolder.lookup(id - 512, -1708736867).isModelReady(this.mirrored, (byte)24)) {
                            if (check <= 60) {
                                throw new IllegalStateException();
                            }
                            notReady = true;
                        }
                    }
                }
                if (notReady) {
                    if (check <= 60) {
                        throw new IllegalStateException();
                    }
                    // Falls back to the model this instance built last, so a look whose new parts
                    // are still loading keeps showing its previous model. That key may have been
                    // evicted since, which yields null.
                    if (this.savedHash * 5216100005172574449L != -1L) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        model = (Model)LookSet.cache.get(5216100005172574449L * this.savedHash);
                    }
                    if (null == model) {
                        return null;
                    }
                }
                if (null == model) {
                    // The array holds up to twelve parts. A slot with no part, or one whose data
                    // comes back null, leaves no gap, because partCount advances only when a part
                    // is stored.
                    final ModelBuilder[] parts = new ModelBuilder[12];
                    int partCount = 0;
                    for (int slot = 0; slot < 12; ++slot) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        final int id = slots[slot];
                        if (id >= 256) {
                            if (check <= 60) {
                                throw new IllegalStateException();
                            }
                            if (id < 512) {
                                if (check <= 60) {
                                    throw new IllegalStateException();
                                }
                                final ModelBuilder part = SceneTasks.getDefinition(id - 256, (byte)94).getModelData(423363232);
                                if (null != part) {
                                    if (check <= 60) {
                                        throw new IllegalStateException();
                                    }
                                    parts[partCount++] = part;
                                }
                            }
                        }
                        if (id >= 512) {
                            final ModelBuilder part = AppletHolder.lookup(id - 512, -774171411).getModelBuilder(this.mirrored, (byte)22);
                            if (null != part) {
                                if (check <= 60) {
                                    throw new IllegalStateException();
                                }
                                parts[partCount++] = part;
                            }
                        }
                    }
                    final ModelBuilder modelBuilder = new ModelBuilder(parts, partCount);
                    // A variant past the end of a channel's table leaves that table's colour as it
                    // was. For example, variant 7 against a 5-entry palette skips the palette
                    // recolour but can still apply the BlockStore one.
                    for (int channel = 0; channel < 5; ++channel) {
                        if (check <= 60) {
                            throw new IllegalStateException();
                        }
                        if (this.variants[channel] < VariantTable.palettes[channel].length) {
                            if (check <= 60) {
                                throw new IllegalStateException();
                            }
                            modelBuilder.recolor(LookSet.keys[channel], VariantTable.palettes[channel][this.variants[channel]]);
                        }
                        if (this.variants[channel] < BlockStore.tables[channel].length) {
                            if (check <= 60) {
                                throw new IllegalStateException();
                            }
                            modelBuilder.recolor(LookSet.altKeys[channel], BlockStore.tables[channel][this.variants[channel]]);
                        }
                    }
                    // Lighting is applied once, and the lit Model is what goes into the cache, so
                    // cached entries already carry both the variant colours and the lighting.
                    model = modelBuilder.light(64, 850, -30, -50, -30);
                    // The model is stored under the adjusted key. Rehash evicts only base keys, so
                    // a state change does not remove entries stored under override keys.
                    LookSet.cache.put(model, stateHash);
                    // Recorded for the not-ready fallback above.
                    this.savedHash = 8930198085202507793L * stateHash;
                }
            }
            // With no animation the shared cached model itself is returned. With both animations
            // the model goes to combine, and with one it goes to apply with that animation's
            // frame.
            if (null == cachedModel) {
                if (check <= 60) {
                    throw new IllegalStateException();
                }
                if (null == cachedModel2) {
                    if (check <= 60) {
                        throw new IllegalStateException();
                    }
                    return model;
                }
            }
            if (null != cachedModel) {
                if (check <= 60) {
                    throw new IllegalStateException();
                }
                if (null != cachedModel2) {
                    if (check <= 60) {
                        throw new IllegalStateException();
                    }
                    return cachedModel.combine(model, primaryFrame, cachedModel2, secondaryFrame, 594288944);
                }
            }
            if (cachedModel != null) {
                if (check <= 60) {
                    throw new IllegalStateException();
                }
                return cachedModel.apply(model, primaryFrame, 555628526);
            }
            // Reached only when cachedModel is null and cachedModel2 is not, because the both-null
            // case returned earlier.
            return cachedModel2.apply(model, secondaryFrame, 874839444);
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.m(" + ')');
        }
    }

    /**
     * Same key computation as rehash, without a check value. It swaps slots 5 and 9, accumulates
     * the slots, adds slots 0 and 1 again, adds the variants and the mirrored flag, restores the
     * swap, and evicts the old key if it changed.
     */
    void refreshHash() {
        final long savedStateHash = 4525509173739880617L * this.stateHash;
        final int slot5 = this.slots[5];
        final int slot9 = this.slots[9];
        this.slots[5] = slot9;
        this.slots[9] = slot5;
        this.stateHash = 0L;
        for (int i = 0; i < 12; ++i) {
            this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 4);
            if (this.slots[i] >= 256) {
                this.stateHash += -4384480868085587047L * (this.slots[i] - 256);
            }
        }
        if (this.slots[0] >= 256) {
            this.stateHash += -4384480868085587047L * (this.slots[0] - 256 >> 4);
        }
        if (this.slots[1] >= 256) {
            this.stateHash += -4384480868085587047L * (this.slots[1] - 256 >> 8);
        }
        for (int i = 0; i < 5; ++i) {
            this.stateHash = (this.stateHash * 4525509173739880617L << 3) * -4384480868085587047L;
            this.stateHash += -4384480868085587047L * this.variants[i];
        }
        this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 1);
        this.stateHash += (this.mirrored ? 1 : 0) * -4384480868085587047L;
        this.slots[5] = slot5;
        this.slots[9] = slot9;
        if (0L != savedStateHash && 4525509173739880617L * this.stateHash != savedStateHash) {
            cache.remove(savedStateHash);
        }
    }

    /**
     * Gives the same key as refreshHash for the same state, and evicts the old entry under the
     * same conditions.
     */
    void updateHash() {
        final long savedStateHash = 4525509173739880617L * this.stateHash;
        final int slot5 = this.slots[5];
        final int slot9 = this.slots[9];
        this.slots[5] = slot9;
        this.slots[9] = slot5;
        this.stateHash = 0L;
        for (int i = 0; i < 12; ++i) {
            this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 4);
            if (this.slots[i] >= 256) {
                this.stateHash += -4384480868085587047L * (this.slots[i] - 256);
            }
        }
        if (this.slots[0] >= 256) {
            this.stateHash += -4384480868085587047L * (this.slots[0] - 256 >> 4);
        }
        if (this.slots[1] >= 256) {
            this.stateHash += -4384480868085587047L * (this.slots[1] - 256 >> 8);
        }
        for (int i = 0; i < 5; ++i) {
            this.stateHash = (this.stateHash * 4525509173739880617L << 3) * -4384480868085587047L;
            this.stateHash += -4384480868085587047L * this.variants[i];
        }
        this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 1);
        this.stateHash += (this.mirrored ? 1 : 0) * -4384480868085587047L;
        this.slots[5] = slot5;
        this.slots[9] = slot9;
        if (0L != savedStateHash && 4525509173739880617L * this.stateHash != savedStateHash) {
            cache.remove(savedStateHash);
        }
    }

    /**
     * The key recomputation that every setter in this class calls. A check of 0 makes it throw,
     * with ErrorWrapper wrapping the throw, or return inside the variant loop. Each call in this
     * class passes a non-zero byte.
     */
    void rehash(final byte check) {
        try {
            final long savedStateHash = 4525509173739880617L * this.stateHash;
            // Slots 5 and 9 trade places only for the computation, so the key treats each as if it
            // sat in the other's position.
            final int slot5 = this.slots[5];
            final int slot9 = this.slots[9];
            this.slots[5] = slot9;
            this.slots[9] = slot5;
            this.stateHash = 0L;
            for (int i = 0; i < 12; ++i) {
                if (check == 0) {
                    throw new IllegalStateException();
                }
                this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 4);
                if (this.slots[i] >= 256) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }
                    // The 256 offset makes slot value 260 contribute 4; a source slot such as 600
                    // contributes 344.
                    this.stateHash += -4384480868085587047L * (this.slots[i] - 256);
                }
            }
            if (this.slots[0] >= 256) {
                if (check == 0) {
                    throw new IllegalStateException();
                }
                this.stateHash += -4384480868085587047L * (this.slots[0] - 256 >> 4);
            }
            if (this.slots[1] >= 256) {
                this.stateHash += -4384480868085587047L * (this.slots[1] - 256 >> 8);
            }
            for (int i = 0; i < 5; ++i) {
                if (check == 0) {
                    return;
                }
                this.stateHash = (this.stateHash * 4525509173739880617L << 3) * -4384480868085587047L;
                this.stateHash += -4384480868085587047L * this.variants[i];
            }
            this.stateHash = -4384480868085587047L * (this.stateHash * 4525509173739880617L << 1);
            this.stateHash += ((this.mirrored) ? 1 : 0) * -4384480868085587047L;
            this.slots[5] = slot5;
            this.slots[9] = slot9;
            // Eviction is skipped on first use, when the old key reads as 0, and when the state
            // change left the key the same.
            if (0L != savedStateHash) {
                if (check == 0) {
                    throw new IllegalStateException();
                }
                if (4525509173739880617L * this.stateHash != savedStateHash) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }
                    LookSet.cache.remove(savedStateHash);
                }
            }
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.q(" + ')');
        }
    }

    /**
     * Writes thirteen bytes: the mirrored flag as 1 or 0, then one byte for each of the seven
     * parts in slotMap order, then the five variants. An empty part is written as -1 and any other
     * part as its slot value minus 256, so 260 writes 4. Only the mapped slots are written, so
     * slots 0-3 and 5 are not included.
     */
    public void writeState(final ByteReader byteReader) {
        byteReader.writeByte(this.mirrored ? 1 : 0, (byte)(-61));
        for (int part = 0; part < 7; ++part) {
            final int id = this.slots[LookSet.slotMap[part]];
            if (id == 0) {
                byteReader.writeByte(-1, (byte)0);
            }
            else {
                byteReader.writeByte(id - 256, (byte)(-106));
            }
        }
        for (int channel = 0; channel < 5; ++channel) {
            byteReader.writeByte(this.variants[channel], (byte)(-74));
        }
    }

    /**
     * Writes the same layout as writeState when check is 5. With any other check value it writes
     * nothing if mirrored; if not mirrored, it writes the flag byte and then throws in the part
     * loop, and ErrorWrapper wraps the throw.
     */
    public void writeStateChecked(final ByteReader byteReader, final byte check) {
        try {
            int flag;
            if (this.mirrored) {
                if (check != 5) {
                    return;
                }
                flag = 1;
            }
            else {
                flag = 0;
            }
            byteReader.writeByte(flag, (byte)(-32));
            for (int part = 0; part < 7; ++part) {
                if (check != 5) {
                    throw new IllegalStateException();
                }
                final int id = this.slots[LookSet.slotMap[part]];
                if (id == 0) {
                    if (check != 5) {
                        throw new IllegalStateException();
                    }
                    byteReader.writeByte(-1, (byte)(-80));
                }
                else {
                    byteReader.writeByte(id - 256, (byte)(-86));
                }
            }
            for (int channel = 0; channel < 5; ++channel) {
                if (check != 5) {
                    return;
                }
                byteReader.writeByte(this.variants[channel], (byte)(-17));
            }
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.d(" + ')');
        }
    }

    /**
     * Installs the given state and rehashes. Null slots means build defaults: a fresh twelve-entry
     * array in which each of the seven mapped parts gets the lowest-id visible definition whose
     * slot reads as part, or part + 7 when mirrored. Parts with no match stay 0, and the five
     * unmapped slots are 0 as well. The arrays are stored by reference, and sourceId is stored
     * through its multiplier.
     */
    public void initState(int[] slots, final int[] variants, final boolean mirrored, final int sourceId) {
        if (null == slots) {
            slots = new int[12];
            for (int part = 0; part < 7; ++part) {
                // The first match breaks the inner loop, so lower ids win. If ids 3 and 9 both fit
                // part 0 unmirrored, slots[8] becomes 259.
                for (int id = 0; id < 1371377833 * MapEntry.count; ++id) {
                    final MapEntry definition = SceneTasks.getDefinition(id, (byte)12);
                    if (null != definition && !definition.hidden) {
                        if (part + (mirrored ? 7 : 0) == -1723567635 * definition.slot) {
                            slots[LookSet.slotMap[part]] = 256 + id;
                            break;
                        }
                    }
                }
            }
        }
        this.slots = slots;
        this.variants = variants;
        this.mirrored = mirrored;
        this.sourceId = -1685420227 * sourceId;
        // Rehashing comes last because the key reads slots, variants and mirrored, and all three
        // must already be set.
        this.rehash((byte)(-74));
    }

    /**
     * Same effect as initState, with a check value. With null slots, 340558336 passes every guard
     * and any other value throws at the first guard. Non-null slots meet no guard and are
     * installed directly.
     */
    public void setState(int[] slots, final int[] variants, final boolean mirrored, final int sourceId, final int check) {
        try {
            if (null == slots) {
                if (check != 340558336) {
                    throw new IllegalStateException();
                }
                slots = new int[12];
                for (int part = 0; part < 7; ++part) {
                    if (check != 340558336) {
                        throw new IllegalStateException();
                    }
                    for (int id = 0; id < 1371377833 * MapEntry.count; ++id) {
                        if (check != 340558336) {
                            throw new IllegalStateException();
                        }
                        final MapEntry definition = SceneTasks.getDefinition(id, (byte)112);
                        if (null != definition) {
                            if (check != 340558336) {
                                return;
                            }
                            if (!definition.hidden) {
                                int offset = 0;
                                if (mirrored) {
                                    if (check != 340558336) {
                                        throw new IllegalStateException();
                                    }
                                    offset = 7;
                                }
                                if (part + offset == -1723567635 * definition.slot) {
                                    if (check != 340558336) {
                                        throw new IllegalStateException();
                                    }
                                    // Stores 256 + id so the value falls in the kit-definition
                                    // range the model builders expect.
                                    slots[LookSet.slotMap[part]] = 256 + id;
                                    break;
                                }
                                else {
                                    continue;
                                }
                            }
                        }
                    }
                }
            }
            this.slots = slots;
            this.variants = variants;
            this.mirrored = mirrored;
            this.sourceId = sourceId * -1685420227;
            // Rehash follows the field writes here as well; it is what evicts the model cached for
            // the previous look.
            this.rehash((byte)(-48));
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.n(" + ')');
        }
    }

    /**
     * Behaves like initState: default slots when none are given, fields stored by reference, then
     * a rehash. It differs only in the byte passed to rehash.
     */
    public void loadState(int[] slots, final int[] variants, final boolean mirrored, final int sourceId) {
        if (null == slots) {
            slots = new int[12];
            for (int part = 0; part < 7; ++part) {
                for (int id = 0; id < 1371377833 * MapEntry.count; ++id) {
                    final MapEntry definition = SceneTasks.getDefinition(id, (byte)92);
                    if (null != definition && !definition.hidden) {
                        if (part + (mirrored ? 7 : 0) == -1723567635 * definition.slot) {
                            // As in initState, the first visible match per part wins, and
                            // unmatched parts keep 0.
                            slots[LookSet.slotMap[part]] = 256 + id;
                            break;
                        }
                    }
                }
            }
        }
        this.slots = slots;
        this.variants = variants;
        this.mirrored = mirrored;
        this.sourceId = sourceId * -1685420227;
        this.rehash((byte)(-46));
    }

    /**
     * Steps channel index's variant forward or back through VariantTable.palettes[index], wrapping
     * at both ends, until SceneBuilder.isVariantValid accepts it, then stores it and rehashes. The
     * loop has no bound, so it returns only once some index is accepted, and a full wrap can
     * return the starting value. Example: palette length 4, variant 3, forward: 3 wraps to 0, and
     * 0 is kept if it is valid.
     */
    public void cycleVariantWrap(final int index, final boolean forward) {
        int variant = this.variants[index];
        if (!forward) {
            do {
                if (--variant < 0) {
                    variant = VariantTable.palettes[index].length - 1;
                }
            } while (!SceneBuilder.isVariantValid(index, variant, -1421832989));
        }
        else {
            do {
                if (++variant >= VariantTable.palettes[index].length) {
                    variant = 0;
                }
            } while (!SceneBuilder.isVariantValid(index, variant, 328679618));
        }
        this.variants[index] = variant;
        this.rehash((byte)101);
    }

    /**
     * Builds an unlit, uncached ModelBuilder from each part's alternate model data, recoloured the
     * same way as getModel. It returns null when any kit definition lacks its alternate model or
     * any other source is not ready. A sourceId that reads as anything other than -1 goes to
     * MobileEntity.toModelBuilder. The slot 5 and slot 3 overrides do not apply here.
     */
    ModelBuilder buildAlt() {
        if (-1 != this.sourceId * 1839007765) {
            return MobileEntity.get(1839007765 * this.sourceId, (short)(-19970)).toModelBuilder((short)192);
        }
        boolean notReady = false;
        for (int slot = 0; slot < 12; ++slot) {
            final int id = this.slots[slot];
            if (id >= 256 && (id < 512 && !SceneTasks.getDefinition(id - 256, (byte)124).isAltModelLoaded(914477929))) {
                notReady = true;
            }
            if (id >= 512 && !AppletHolder.lookup(id - 512, 236379981).isAltModelReady(this.mirrored, (byte)(-110))) {
                notReady = true;
            }
        }
        // Unlike getModel there is no fallback to an earlier result: a part that is not ready
        // means null, and the caller has to try again.
        if (notReady) {
            return null;
        }
        final ModelBuilder[] parts = new ModelBuilder[12];
        int partCount = 0;
        for (int slot = 0; slot < 12; ++slot) {
            final int id = this.slots[slot];
            if (id >= 256 && id < 512) {
                final ModelBuilder part = SceneTasks.getDefinition(id - 256, (byte)91).getAltModelData((byte)(-76));
                if (null != part) {
                    parts[partCount++] = part;
                }
            }
            if (id >= 512) {
                final ModelBuilder part = AppletHolder.lookup(id - 512, 1421380726).getAltModelBuilder(this.mirrored, -1230118948);
                if (null != part) {
                    parts[partCount++] = part;
                }
            }
        }
        // The builder is returned without lighting, so the caller decides how to finish it.
        final ModelBuilder modelBuilder = new ModelBuilder(parts, partCount);
        for (int channel = 0; channel < 5; ++channel) {
            if (this.variants[channel] < VariantTable.palettes[channel].length) {
                modelBuilder.recolor(LookSet.keys[channel], VariantTable.palettes[channel][this.variants[channel]]);
            }
            if (this.variants[channel] < BlockStore.tables[channel].length) {
                modelBuilder.recolor(LookSet.altKeys[channel], BlockStore.tables[channel][this.variants[channel]]);
            }
        }
        return modelBuilder;
    }

    /**
     * Same output as buildAlt, guarded by check. 1375105361 passes; any other value ends in a
     * wrapped IllegalStateException on every path, because even a look with no occupied slot
     * reaches the guard at the start of the second loop.
     */
    ModelBuilder buildModel(final int check) {
        try {
            if (-1 != this.sourceId * 1839007765) {
                if (check != 1375105361) {
                    throw new IllegalStateException();
                }
                return MobileEntity.get(1839007765 * this.sourceId, (short)(-24831)).toModelBuilder((short)192);
            }
            else {
                boolean notReady = false;
                for (int slot = 0; slot < 12; ++slot) {
                    final int id = this.slots[slot];
                    if (id >= 256) {
                        if (check != 1375105361) {
                            throw new IllegalStateException();
                        }
                        if (id < 512) {
                            if (check != 1375105361) {
                                throw new IllegalStateException();
                            }
                            if (!SceneTasks.getDefinition(id - 256, (byte)103).isAltModelLoaded(859918353)) {
                                if (check != 1375105361) {
                                    throw new IllegalStateException();
                                }
                                notReady = true;
                            }
                        }
                    }
                    if (id >= 512 && !AppletHolder.lookup(id - 512, -281658583).isAltModelReady(this.mirrored, (byte)(-63))) {
                        if (check != 1375105361) {
                            throw new IllegalStateException();
                        }
                        notReady = true;
                    }
                }
                // Returns null if any part is missing, before any part data is collected.
                if (notReady) {
                    return null;
                }
                final ModelBuilder[] parts = new ModelBuilder[12];
                int partCount = 0;
                for (int slot = 0; slot < 12; ++slot) {
                    if (check != 1375105361) {
                        throw new IllegalStateException();
                    }
                    final int id = this.slots[slot];
                    if (id >= 256) {
                        if (check != 1375105361) {
                            throw new IllegalStateException();
                        }
                        if (id < 512) {
                            if (check != 1375105361) {
                                throw new IllegalStateException();
                            }
                            final ModelBuilder part = SceneTasks.getDefinition(id - 256, (byte)93).getAltModelData((byte)(-26));
                            if (null != part) {
                                if (check != 1375105361) {
                                    throw new IllegalStateException();
                                }
                                parts[partCount++] = part;
                            }
                        }
                    }
                    if (id >= 512) {
                        if (check != 1375105361) {
                            throw new IllegalStateException();
                        }
                        final ModelBuilder part = AppletHolder.lookup(id - 512, 979115822).getAltModelBuilder(this.mirrored, -1230118948);
                        if (null != part) {
                            if (check != 1375105361) {
                                throw new IllegalStateException();
                            }
                            parts[partCount++] = part;
                        }
                    }
                }
                final ModelBuilder modelBuilder = new ModelBuilder(parts, partCount);
                for (int channel = 0; channel < 5; ++channel) {
                    if (check != 1375105361) {
                        throw new IllegalStateException();
                    }
                    if (this.variants[channel] < VariantTable.palettes[channel].length) {
                        if (check != 1375105361) {
                            throw new IllegalStateException();
                        }
                        modelBuilder.recolor(LookSet.keys[channel], VariantTable.palettes[channel][this.variants[channel]]);
                    }
                    if (this.variants[channel] < BlockStore.tables[channel].length) {
                        modelBuilder.recolor(LookSet.altKeys[channel], BlockStore.tables[channel][this.variants[channel]]);
                    }
                }
                return modelBuilder;
            }
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.a(" + ')');
        }
    }

    /**
     * Unchecked twin of stepSlot. The do-while keeps stepping, wrapping at both ends, until a
     * visible definition fits part, or part + 7 when mirrored, then stores 256 + id and rehashes.
     * Part 1 stays fixed while mirrored, and an empty part stays empty.
     */
    public void advanceSlot(final int part, final boolean forward) {
        if (part == 1 && this.mirrored) {
            return;
        }
        int id = this.slots[LookSet.slotMap[part]];
        if (0 == id) {
            return;
        }
        id -= 256;
        MapEntry def;
        do {
            if (!forward) {
                if (--id < 0) {
                    id = 1371377833 * MapEntry.count - 1;
                }
            }
            else if (++id >= 1371377833 * MapEntry.count) {
                id = 0;
            }
            def = SceneTasks.getDefinition(id, (byte)3);
        } while (null == def || def.hidden || part + (this.mirrored ? 7 : 0) != def.slot * -1723567635);
        this.slots[LookSet.slotMap[part]] = 256 + id;
        this.rehash((byte)73);
    }

    /**
     * Checked form of cycleVariantWrap. With check 310320247 it returns without changing anything
     * when stepping backward, and when stepping forward only if the search reaches the wrap point;
     * a valid variant found before the wrap is still stored. Any other check behaves exactly like
     * cycleVariantWrap.
     */
    public void cycleVariant(final int index, final boolean forward, final int check) {
        try {
            int variant = this.variants[index];
            if (!forward) {
                if (check == 310320247) {
                    return;
                }
                do {
                    if (--variant < 0) {
                        if (check == 310320247) {
                            throw new IllegalStateException();
                        }
                        // The backward wrap moves to the last palette index, e.g. index 3 for a
                        // four-entry palette.
                        variant = VariantTable.palettes[index].length - 1;
                    }
                } while (!SceneBuilder.isVariantValid(index, variant, 1135229004));
                if (check == 310320247) {
                    return;
                }
            }
            else {
                do {
                    if (++variant >= VariantTable.palettes[index].length) {
                        if (check == 310320247) {
                            return;
                        }
                        variant = 0;
                    }
                } while (!SceneBuilder.isVariantValid(index, variant, 639422329));
            }
            this.variants[index] = variant;
            this.rehash((byte)(-8));
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.k(" + ')');
        }
    }

    /**
     * Same behaviour as setMirrored without a check value. A real change rebuilds the default
     * slots for the new side, keeps the variants, gives sourceId -1 and rehashes.
     */
    public void setReversed(final boolean mirrored) {
        if (this.mirrored == mirrored) {
            return;
        }
        this.setState(null, this.variants, mirrored, -1, 340558336);
    }

    /**
     * Another entry with initState's behaviour. When slots is null, any earlier slot choices are
     * replaced by the first visible definition per mapped part.
     */
    public void resetState(int[] slots, final int[] variants, final boolean mirrored, final int sourceId) {
        if (null == slots) {
            slots = new int[12];
            for (int part = 0; part < 7; ++part) {
                for (int id = 0; id < 1371377833 * MapEntry.count; ++id) {
                    final MapEntry definition = SceneTasks.getDefinition(id, (byte)42);
                    if (null != definition && !definition.hidden) {
                        if (part + (mirrored ? 7 : 0) == -1723567635 * definition.slot) {
                            slots[LookSet.slotMap[part]] = 256 + id;
                            break;
                        }
                    }
                }
            }
        }
        this.slots = slots;
        this.variants = variants;
        this.mirrored = mirrored;
        this.sourceId = sourceId * -1685420227;
        this.rehash((byte)101);
    }

    /**
     * Identical to setReversed: nothing happens unless the flag differs, and then setState
     * rebuilds the slots.
     */
    public void setOrientation(final boolean mirrored) {
        if (this.mirrored == mirrored) {
            return;
        }
        this.setState(null, this.variants, mirrored, -1, 340558336);
    }

    /**
     * Unchecked twin of getModel with the same key adjustment, readiness, fallback, build and
     * posing rules.
     */
    public Model getModelAt(final CachedModel cachedModel, final int primaryFrame, final CachedModel cachedModel2, final int secondaryFrame) {
        if (-1 != 1839007765 * this.sourceId) {
            return MobileEntity.get(this.sourceId * 1839007765, (short)(-10901)).getAnimatedModel(cachedModel, primaryFrame, cachedModel2, secondaryFrame, 1301081870);
        }
        long stateHash = 4525509173739880617L * this.stateHash;
        int[] slots = this.slots;
        // A copy is made only when at least one override reads as zero or more; otherwise the live
        // slots and the stored key are used.
        if (null != cachedModel && (0 <= -1991920519 * cachedModel.slot5Override || 0 <= -895486663 * cachedModel.slot3Override)) {
            slots = new int[12];
            for (int slot = 0; slot < 12; ++slot) {
                slots[slot] = this.slots[slot];
            }
            if (0 <= -1991920519 * cachedModel.slot5Override) {
                // As in getModel, the int shift of 40 acts as 8, and the one of 48 below acts as
                // 16.
                stateHash += cachedModel.slot5Override * -1991920519 - this.slots[5] << 40;
                slots[5] = -1991920519 * cachedModel.slot5Override;
            }
            if (0 <= -895486663 * cachedModel.slot3Override) {
                stateHash += -895486663 * cachedModel.slot3Override - this.slots[3] << 48;
                slots[3] = -895486663 * cachedModel.slot3Override;
            }
        }
        Model model = (Model)LookSet.cache.get(stateHash);
        if (null == model) {
            boolean notReady = false;
            for (int slot = 0; slot < 12; ++slot) {
                final int id = slots[slot];
                if (id >= 256 && id < 512 && !SceneTasks.getDefinition(id - 256, (byte)43).isModelLoaded((short)12428)) {
                    notReady = true;
                }
                if (id >= 512 && !AppletHolder.lookup(id - 512, 228240270).isModelReady(this.mirrored, (byte)3)) {
                    notReady = true;
                }
            }
            if (notReady) {
                // Falls back to this instance's last built model while parts load; null results
                // when it has been evicted.
                if (this.savedHash * 5216100005172574449L != -1L) {
                    model = (Model)LookSet.cache.get(5216100005172574449L * this.savedHash);
                }
                if (null == model) {
                    return null;
                }
            }
            if (null == model) {
                final ModelBuilder[] parts = new ModelBuilder[12];
                int partCount = 0;
                for (int slot = 0; slot < 12; ++slot) {
                    final int id = slots[slot];
                    if (id >= 256 && id < 512) {
                        final ModelBuilder part = SceneTasks.getDefinition(id - 256, (byte)9).getModelData(-1438319868);
                        if (null != part) {
                            parts[partCount++] = part;
                        }
                    }
                    if (id >= 512) {
                        final ModelBuilder part = AppletHolder.lookup(id - 512, 446006871).getModelBuilder(this.mirrored, (byte)76);
                        if (null != part) {
                            parts[partCount++] = part;
                        }
                    }
                }
                final ModelBuilder modelBuilder = new ModelBuilder(parts, partCount);
                // Each variant recolors twice: the palette entry replaces keys[channel], and the
                // table entry replaces altKeys[channel].
                for (int channel = 0; channel < 5; ++channel) {
                    if (this.variants[channel] < VariantTable.palettes[channel].length) {
                        modelBuilder.recolor(LookSet.keys[channel], VariantTable.palettes[channel][this.variants[channel]]);
                    }
                    if (this.variants[channel] < BlockStore.tables[channel].length) {
                        modelBuilder.recolor(LookSet.altKeys[channel], BlockStore.tables[channel][this.variants[channel]]);
                    }
                }
                // The same lighting arguments as getModel, so both methods put interchangeable
                // models in the cache under equal keys.
                model = modelBuilder.light(64, 850, -30, -50, -30);
                LookSet.cache.put(model, stateHash);
                this.savedHash = 8930198085202507793L * stateHash;
            }
        }
        // Both animations absent returns the cached model itself; callers share that instance with
        // every other look on the same key.
        if (cachedModel == null && cachedModel2 == null) {
            return model;
        }
        if (null == cachedModel || null == cachedModel2) {
            if (cachedModel != null) {
                return cachedModel.apply(model, primaryFrame, 196609768);
            }
            return cachedModel2.apply(model, secondaryFrame, -704253779);
        }
        else {
            return cachedModel.combine(model, primaryFrame, cachedModel2, secondaryFrame, -550845252);
        }
    }

    /**
     * Same as setMirrored without a check value; a real change rebuilds the default slots.
     */
    public void setSwapped(final boolean mirrored) {
        if (this.mirrored == mirrored) {
            return;
        }
        this.setState(null, this.variants, mirrored, -1, 340558336);
    }

    /**
     * Same as setMirrored without a check value; a real change rebuilds the default slots.
     */
    public void setFlipped(final boolean mirrored) {
        if (this.mirrored == mirrored) {
            return;
        }
        this.setState(null, this.variants, mirrored, -1, 340558336);
    }

    /**
     * Another unchecked copy of buildAlt; for the same state it builds the same parts with the
     * same recolouring, unlit and uncached.
     */
    ModelBuilder buildBase() {
        if (-1 != this.sourceId * 1839007765) {
            return MobileEntity.get(1839007765 * this.sourceId, (short)(-11552)).toModelBuilder((short)192);
        }
        boolean notReady = false;
        for (int slot = 0; slot < 12; ++slot) {
            final int id = this.slots[slot];
            if (id >= 256 && (id < 512 && !SceneTasks.getDefinition(id - 256, (byte)45).isAltModelLoaded(-1179862210))) {
                notReady = true;
            }
            if (id >= 512 && !AppletHolder.lookup(id - 512, -46164264).isAltModelReady(this.mirrored, (byte)(-91))) {
                notReady = true;
            }
        }
        if (notReady) {
            return null;
        }
        final ModelBuilder[] parts = new ModelBuilder[12];
        int partCount = 0;
        for (int slot = 0; slot < 12; ++slot) {
            final int id = this.slots[slot];
            if (id >= 256 && id < 512) {
                final ModelBuilder part = SceneTasks.getDefinition(id - 256, (byte)70).getAltModelData((byte)(-105));
                if (null != part) {
                    parts[partCount++] = part;
                }
            }
            if (id >= 512) {
                final ModelBuilder part = AppletHolder.lookup(id - 512, 725369862).getAltModelBuilder(this.mirrored, -1230118948);
                if (null != part) {
                    parts[partCount++] = part;
                }
            }
        }
        final ModelBuilder modelBuilder = new ModelBuilder(parts, partCount);
        for (int channel = 0; channel < 5; ++channel) {
            if (this.variants[channel] < VariantTable.palettes[channel].length) {
                modelBuilder.recolor(LookSet.keys[channel], VariantTable.palettes[channel][this.variants[channel]]);
            }
            if (this.variants[channel] < BlockStore.tables[channel].length) {
                modelBuilder.recolor(LookSet.altKeys[channel], BlockStore.tables[channel][this.variants[channel]]);
            }
        }
        return modelBuilder;
    }

    /**
     * Third copy of the getModel logic, without a check value. Same key, fallback and posing
     * rules, and it fills the same shared cache.
     */
    public Model getPosedModel(final CachedModel cachedModel, final int primaryFrame, final CachedModel cachedModel2, final int secondaryFrame) {
        if (-1 != 1839007765 * this.sourceId) {
            return MobileEntity.get(this.sourceId * 1839007765, (short)(-30003)).getAnimatedModel(cachedModel, primaryFrame, cachedModel2, secondaryFrame, -120869094);
        }
        long stateHash = 4525509173739880617L * this.stateHash;
        int[] slots = this.slots;
        if (null != cachedModel && (0 <= -1991920519 * cachedModel.slot5Override || 0 <= -895486663 * cachedModel.slot3Override)) {
            slots = new int[12];
            for (int slot = 0; slot < 12; ++slot) {
                slots[slot] = this.slots[slot];
            }
            if (0 <= -1991920519 * cachedModel.slot5Override) {
                // The int shift of 40 acts as 8 here too, so an override 2 above the current slot
                // value adds 512 to the key.
                stateHash += cachedModel.slot5Override * -1991920519 - this.slots[5] << 40;
                slots[5] = -1991920519 * cachedModel.slot5Override;
            }
            if (0 <= -895486663 * cachedModel.slot3Override) {
                stateHash += -895486663 * cachedModel.slot3Override - this.slots[3] << 48;
                slots[3] = -895486663 * cachedModel.slot3Override;
            }
        }
        Model model = (Model)LookSet.cache.get(stateHash);
        if (null == model) {
            boolean notReady = false;
            for (int slot = 0; slot < 12; ++slot) {
                final int id = slots[slot];
                if (id >= 256 && id < 512 && !SceneTasks.getDefinition(id - 256, (byte)82).isModelLoaded((short)11015)) {
                    notReady = true;
                }
                if (id >= 512 && !AppletHolder.lookup(id - 512, 64693845).isModelReady(this.mirrored, (byte)14)) {
                    notReady = true;
                }
            }
            if (notReady) {
                if (this.savedHash * 5216100005172574449L != -1L) {
                    model = (Model)LookSet.cache.get(5216100005172574449L * this.savedHash);
                }
                if (null == model) {
                    return null;
                }
            }
            if (null == model) {
                final ModelBuilder[] parts = new ModelBuilder[12];
                int partCount = 0;
                for (int slot = 0; slot < 12; ++slot) {
                    final int id = slots[slot];
                    if (id >= 256 && id < 512) {
                        final ModelBuilder part = SceneTasks.getDefinition(id - 256, (byte)9).getModelData(-814108389);
                        if (null != part) {
                            parts[partCount++] = part;
                        }
                    }
                    if (id >= 512) {
                        final ModelBuilder part = AppletHolder.lookup(id - 512, -1366366758).getModelBuilder(this.mirrored, (byte)70);
                        if (null != part) {
                            parts[partCount++] = part;
                        }
                    }
                }
                final ModelBuilder modelBuilder = new ModelBuilder(parts, partCount);
                for (int channel = 0; channel < 5; ++channel) {
                    if (this.variants[channel] < VariantTable.palettes[channel].length) {
                        modelBuilder.recolor(LookSet.keys[channel], VariantTable.palettes[channel][this.variants[channel]]);
                    }
                    if (this.variants[channel] < BlockStore.tables[channel].length) {
                        modelBuilder.recolor(LookSet.altKeys[channel], BlockStore.tables[channel][this.variants[channel]]);
                    }
                }
                model = modelBuilder.light(64, 850, -30, -50, -30);
                LookSet.cache.put(model, stateHash);
                this.savedHash = 8930198085202507793L * stateHash;
            }
        }
        // One animation goes to apply, two go to combine, and none returns the cached model
        // unchanged.
        if (cachedModel == null && cachedModel2 == null) {
            return model;
        }
        if (null == cachedModel || null == cachedModel2) {
            if (cachedModel != null) {
                return cachedModel.apply(model, primaryFrame, -1349490721);
            }
            return cachedModel2.apply(model, secondaryFrame, -1668086290);
        }
        else {
            return cachedModel.combine(model, primaryFrame, cachedModel2, secondaryFrame, 1905872111);
        }
    }

    /**
     * Same packing as slotKey for a slot-built look. For a MobileEntity source it multiplies the
     * id by -497614915 instead: id 1 gives 305419896 - 497614915 = -192195019. The two methods
     * therefore agree only for slot-built looks.
     */
    public int cacheKey() {
        if (-1 == 1839007765 * this.sourceId) {
            return this.slots[1] + ((this.slots[8] << 10) + ((this.slots[0] << 15) + (this.variants[4] << 20) + (this.variants[0] << 25)) + (this.slots[11] << 5));
        }
        return 305419896 + MobileEntity.get(1839007765 * this.sourceId, (short)(-5996)).id * -497614915;
    }

    /**
     * Same packing for a slot-built look. A MobileEntity source uses base 1190694138 and
     * multiplier -944102718, so id 0 gives 1190694138.
     */
    public int packedKey() {
        if (-1 == 1839007765 * this.sourceId) {
            return this.slots[1] + ((this.slots[8] << 10) + ((this.slots[0] << 15) + (this.variants[4] << 20) + (this.variants[0] << 25)) + (this.slots[11] << 5));
        }
        return 1190694138 + MobileEntity.get(1839007765 * this.sourceId, (short)(-21336)).id * -944102718;
    }

    /**
     * Checked form that matches slotKey. For a slot-built look, check must exceed 1686415951 or it
     * throws; a MobileEntity source ignores check. Example: id 2 gives 305419896 + 1087758318 =
     * 1393178214.
     */
    public int hashKey(final int check) {
        try {
            if (-1 == 1839007765 * this.sourceId) {
                if (check <= 1686415951) {
                    throw new IllegalStateException();
                }
                return this.slots[1] + ((this.slots[8] << 10) + ((this.slots[0] << 15) + (this.variants[4] << 20) + (this.variants[0] << 25)) + (this.slots[11] << 5));
            }
            else {
                return 305419896 + MobileEntity.get(1839007765 * this.sourceId, (short)(-29591)).id * 543879159;
            }
        }
        catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "fy.w(" + ')');
        }
    }

    static {
        // Part order used by stepSlot, advanceSlot, the default fill and the write methods: part 0
        // is slot 8, 1 is 11, 2 is 4, 3 is 6, 4 is 9, 5 is 7 and 6 is 10. Reordering it changes
        // which slot each written byte comes from.
        slotMap = new int[] { 8, 11, 4, 6, 9, 7, 10 };
    }
}
