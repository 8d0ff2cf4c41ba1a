/**
 * Holds one appearance: twelve worn-slot values, five colour-variant indices and a gender flag, or
 * else an alternate id that hands all model work to a definition fetched through
 * PacketBuffer.loadCached. The setup, cycle, step and gender methods change that state and then
 * call updateHash. updateHash folds the state into hashKey and evicts the model cached under the
 * previous key. The model builders look up the shared LruCache by that key; on a miss they check
 * that every part's data is loaded, then merge, recolour, light and store the part models. The
 * write methods serialise the same state as thirteen bytes: gender, seven body slots and five
 * variants.
 */
public class AppearanceSet
{

    /**
     * Five source colours, one per variant slot. The model builders replace each with the shade
     * that variantIndices picks from OverlayRenderer.shadeTable.
     */
    public static short[] slotTextures;
    /**
     * Maps the seven selectable body slots (0 to 6) to positions in the twelve-entry wornItems
     * array, so body slot 0 is stored at wornItems[8] and body slot 1 at wornItems[11]. The
     * default-building loops never write the other five positions; they stay 0 unless a caller
     * passes its own array.
     */
    static final int[] slotIndices = new int[] {8, 11, 4, 6, 9, 7, 10};
    /**
     * Five colour choices. Entry i indexes OverlayRenderer.shadeTable[i] and colourTextures[i]; an
     * index past the end of either table simply skips that recolour.
     */
    int[] variantIndices;
    public boolean female;
    /**
     * Stored multiplied by a constant, and every read multiplies by 1547796833. A product of -1
     * means this set builds its own model; any other value sends model building and hashing to the
     * definition returned by PacketBuffer.loadCached.
     */
    int altId;
    /**
     * Shared by every instance and keyed by the appearance key, so two sets with equal keys reuse
     * one lit model.
     */
    static LruCache cache;
    /**
     * Packed appearance key, stored multiplied by a constant; reads multiply by
     * -3839969083770030419L. A zero read means no key has been built yet, and updateHash then
     * skips eviction.
     */
    long hashKey;
    /**
     * Scaled key of the last model this set built and cached. The model builders fall back to it
     * while the parts for a new key are still loading.
     */
    long cachedKey;
    /**
     * Twelve slot values: 0 is empty, 256 to 511 is a KitDefinition index plus 256, and 512 or
     * more is an index plus 512 passed to DefinitionLoader.loadLocType.
     */
    int[] wornItems;
    /**
     * For each variant slot, the replacement colours indexed by variantIndices. They replace
     * TileData.tileShortBuffer[i] in the built model.
     */
    public static short[][] colourTextures;

    /**
     * Steps one variant slot forward or back, wrapping at both ends of shadeTable[slot], then
     * rebuilds the key. In slot 4 the value 8 is never kept: going forward from 7 the loop passes
     * 8 and stops at 9, or at 0 when that table has exactly nine entries.
     */
    public void cycleVariant(int slot, boolean forward)
    {
        int current = variantIndices[slot];

        while (true) {
            if (!forward) {
                --current;
                if (current < 0) {
                    // Going back from 0 wraps to the last valid index of this slot's table.
                    current = OverlayRenderer.shadeTable[slot].length - 1;
                }
            } else {
                ++current;
                if (current >= OverlayRenderer.shadeTable[slot].length) {
                    current = 0;
                }
            }

            // Repeats only when slot 4 has landed on 8. The next step can never give 8 again, so
            // the loop runs at most twice.
            if (4 != slot || current != 8) {
                break;
            }
        }

        // Stored before the key rebuild so updateHash reads the new value.
        variantIndices[slot] = current;
        this.updateHash((byte) -84);
    }

    /**
     * Rebuilds hashKey exactly as updateHash does but takes no guard, so no input value makes it
     * throw or stop early.
     */
    void hashWornItems()
    {
        // Key of the state before this call, kept so the end of the method can tell whether the
        // appearance key changed.
        long old = hashKey * -3839969083770030419L;
        int temp = this.wornItems[5];
        int other = this.wornItems[9];
        // slots 5 and 9 trade places while the key is built
        this.wornItems[5] = other;
        this.wornItems[9] = temp;
        // The key is cleared so the loop below starts from nothing rather than mixing in the old
        // key.
        hashKey = 0L;

        int i;
        // Each of the twelve slots shifts the key left by 4 bits and then adds the slot value
        // minus 256; empty slots (below 256) only shift. Twelve slots use 48 shift bits, the five
        // variants below add 15 and gender 1, for 64 in all.
        for (i = 0; i < 12; ++i) {
            this.hashKey = 7234709264583171365L * (this.hashKey * -3839969083770030419L << 4);
            if (this.wornItems[i] >= 256) {
                this.hashKey += (this.wornItems[i] - 256) * 7234709264583171365L;
            }
        }

        // Slots 0 and 1 are added a second time, shifted right by 4 and by 8 bits, so their higher
        // bits also affect the key.
        if (this.wornItems[0] >= 256) {
            this.hashKey += (this.wornItems[0] - 256 >> 4) * 7234709264583171365L;
        }

        if (this.wornItems[1] >= 256) {
            this.hashKey += 7234709264583171365L * (this.wornItems[1] - 256 >> 8);
        }

        // Each variant index gets 3 more bits of shift before it is added.
        for (i = 0; i < 5; ++i) {
            this.hashKey = (this.hashKey * -3839969083770030419L << 3) * 7234709264583171365L;
            this.hashKey += 7234709264583171365L * this.variantIndices[i];
        }

        // A final one-bit shift makes room for the gender flag.
        this.hashKey = (-3839969083770030419L * this.hashKey << 1) * 7234709264583171365L;
        this.hashKey += (this.female ? 1 : 0) * 7234709264583171365L;
        // Slots 5 and 9 go back to their places so the array leaves this method in its original
        // order.
        this.wornItems[5] = temp;
        this.wornItems[9] = other;
        // Evicts only when an older key existed and it differs from the new one. A change that
        // rebuilds to the same key keeps its cached model, and a first build has nothing to evict.
        if (0L != old && -3839969083770030419L * this.hashKey != old) {
            cache.remove(old);
        }

    }

    /**
     * Cycles a body slot's kit like cycleItem, but only when guard is below -1. With guard -1 or
     * higher it returns without change or throws IllegalStateException, which the catch rethrows
     * through SpriteLoader.wrapError.
     */
    public void cycleSlotItem(int slot, boolean forward, byte guard)
    {
        try {
            // Female sets never change body slot 1; the guard check comes first, so guard -1 or
            // higher returns here for any gender.
            if (slot == 1) {
                if (guard >= -1) {
                    return;
                }

                if (this.female) {
                    return;
                }
            }

            int current = this.wornItems[slotIndices[slot]];
            // An empty body slot has no kit to step from, so it stays empty.
            if (current == 0) {
                if (guard >= -1) {
                    return;
                }
                return;
            }

            // Turns the stored value back into a plain kit index before stepping.
            current -= 256;

            while (true) {
                if (!forward) {
                    if (guard >= -1) {
                        throw new IllegalStateException();
                    }

                    --current;
                    if (current < 0) {
                        if (guard >= -1) {
                            throw new IllegalStateException();
                        }
                        // Going back from 0 wraps to the last kit index. The kit count is
                        // KitDefinition.sharedSetting multiplied by a constant.
                        current = 1843989287 * KitDefinition.sharedSetting - 1;
                    }
                } else {
                    ++current;
                    if (current >= 1843989287 * KitDefinition.sharedSetting) {
                        if (guard >= -1) {
                            throw new IllegalStateException();
                        }

                        current = 0;
                    }
                }

                // Tries one kit index per pass. Null definitions, non-selectable kits and kits for
                // another body part are passed over, and the loop ends only at a match.
                KitDefinition def = BitUtil.getKitDefinition(current, 1097464255);
                if (def != null) {
                    if (guard >= -1) {
                        throw new IllegalStateException();
                    }

                    // Female kits use part numbers seven higher, so body slot 2 of a female set
                    // matches a kit whose part number reads as 9.
                    int expectedSlot = slot + (this.female ? 7 : 0);
                    if (!def.notSelectable && expectedSlot == 1942003685 * def.scale) {
                        if (guard >= -1) {
                            throw new IllegalStateException();
                        }

                        // Stored with the +256 marker, then the key is rebuilt and the model
                        // cached under the old key is evicted.
                        this.wornItems[slotIndices[slot]] = current + 256;
                        this.updateHash((byte) 26);
                        return;
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.j(" + ')');
        }

    }

    /**
     * Steps a variant slot like cycleVariant, including the skip of 8 in slot 4. With guard
     * -53822082 every path throws IllegalStateException or returns before the store; any other
     * guard value lets the step finish.
     */
    public void stepSlotVariant(int slot, boolean forward, int guard)
    {
        try {
            int current = this.variantIndices[slot];

            if (!forward) {
                if (guard == -53822082) {
                    throw new IllegalStateException();
                }

                // Backward search: wrap below 0 to the table's last index, and step again only
                // when slot 4 lands on 8.
                while (true) {
                    --current;
                    if (current < 0) {
                        if (guard == -53822082) {
                            throw new IllegalStateException();
                        }

                        current = OverlayRenderer.shadeTable[slot].length - 1;
                    }

                    if (4 == slot) {
                        if (guard == -53822082) {
                            throw new IllegalStateException();
                        }

                        if (current == 8) {
                            if (guard == -53822082) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    break;
                }

                if (guard == -53822082) {
                    throw new IllegalStateException();
                }
            } else {
                // Forward search: wrap past the end to 0, and step again only when slot 4 lands on
                // 8.
                while (true) {
                    ++current;
                    if (current >= OverlayRenderer.shadeTable[slot].length) {
                        current = 0;
                    }

                    if (4 == slot) {
                        if (guard == -53822082) {
                            return;
                        }

                        if (8 == current) {
                            if (guard == -53822082) {
                                return;
                            }
                            continue;
                        }
                    }

                    break;
                }

                if (guard == -53822082) {
                    throw new IllegalStateException();
                }
            }

            // Reached only with a guard other than -53822082. The new index is stored before the
            // key rebuild reads it.
            this.variantIndices[slot] = current;
            this.updateHash((byte) 115);
        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.z(" + ')');
        }
    }

    /**
     * Switching gender resets every body slot to the new gender's default kits through
     * setAppearance, keeps the variant indices and sets the alternate id to -1. Asking for the
     * current gender changes nothing when guard is above 255 and throws otherwise.
     */
    public void setFemaleChecked(boolean female, short guard)
    {
        try {
            if (this.female != female) {
                this.setAppearance((int[]) null, this.variantIndices, female, -1, (byte) -100);
            } else if (guard <= 255) {
                throw new IllegalStateException();
            }

        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.b(" + ')');
        }
    }

    /**
     * Recomputes hashKey from the worn slots, variants and gender, and drops the cached model
     * under the previous key when the key changed. A guard of 1 throws or returns before the key
     * is finished; every caller in this class passes another value.
     */
    void updateHash(byte guard)
    {
        try {
            // Key read before any change, compared with the rebuilt key at the end to decide
            // whether to evict.
            long old = this.hashKey * -3839969083770030419L;
            int temp = this.wornItems[5];
            int other = this.wornItems[9];
            // slots 5 and 9 trade places while the key is built
            this.wornItems[5] = other;
            this.wornItems[9] = temp;
            this.hashKey = 0L;

            int i;
            // Per slot: a 4-bit shift, then the slot value minus 256 for any non-empty slot.
            // Values of 512 and up add their full offset too, so item slots feed larger numbers
            // into the key than kit slots.
            for (i = 0; i < 12; ++i) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                this.hashKey = 7234709264583171365L * (this.hashKey * -3839969083770030419L << 4);
                if (this.wornItems[i] >= 256) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }

                    this.hashKey += (this.wornItems[i] - 256) * 7234709264583171365L;
                }
            }

            // Slots 0 and 1 are folded in again, at lower precision, after the per-slot pass.
            if (this.wornItems[0] >= 256) {
                if (guard == 1) {
                    return;
                }

                this.hashKey += (this.wornItems[0] - 256 >> 4) * 7234709264583171365L;
            }

            if (this.wornItems[1] >= 256) {
                if (guard == 1) {
                    return;
                }

                this.hashKey += 7234709264583171365L * (wornItems[1] - 256 >> 8);
            }

            // The five variant indices follow, 3 shift bits each.
            for (i = 0; i < 5; ++i) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                this.hashKey = (this.hashKey * -3839969083770030419L << 3) * 7234709264583171365L;
                this.hashKey += 7234709264583171365L * this.variantIndices[i];
            }

            // The last shift frees one bit, which holds the gender: 1 for female, 0 otherwise.
            this.hashKey = (-3839969083770030419L * this.hashKey << 1) * 7234709264583171365L;
            int femaleBit;
            if (this.female) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                femaleBit = 1;
            } else {
                femaleBit = 0;
            }
            hashKey += femaleBit * 7234709264583171365L;
            // Slots 5 and 9 are restored before any eviction, so callers never see them swapped
            // after a normal return.
            this.wornItems[5] = temp;
            this.wornItems[9] = other;
            // A key of zero means this is the first build, and no older cache entry belongs to
            // this set.
            if (0L == old) {
                return;
            }

            if (hashKey * -3839969083770030419L != old) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                // The model for the old look is dropped from the shared cache; another set with
                // that same key would have to rebuild it.
                cache.remove(old);
            }

        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.c(" + ')');
        }
    }

    /**
     * Returns the lit model for this appearance, with def1 and def2 transforms applied when they
     * are given, or null when parts are still loading and no earlier model exists. Only guard 2
     * runs; any other value throws at the first check it reaches. The order is: use the alternate
     * definition if set; otherwise build the key with overrides, look up the cache, check that
     * parts are loaded, build and cache on a miss, and transform last.
     */
    public Model2 buildModel(MapObjectDef def1, int orientation1, MapObjectDef def2, int orientation2, byte guard)
    {
        try {
            if (this.altId * 1547796833 != -1) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }

                // With an alternate id the whole build, transforms included, belongs to the loaded
                // definition.
                return PacketBuffer.loadCached(this.altId * 1547796833, -1445588142).buildModel(def1, orientation1, def2, orientation2, 1484057120);
            }

            // Starts from the current appearance key. The overrides below move it, so a model with
            // an overridden slot gets its own cache entry and never replaces the plain one.
            long old = hashKey * -3839969083770030419L;
            int[] worn = this.wornItems;
            // When def1 is present but both of its override values are negative, the labelled
            // break keeps the shared array and the unchanged key.
            overrides: {
                if (null != def1) {
                    if (guard != 2) {
                        throw new IllegalStateException();
                    }

                    if (def1.sizeX * -999637295 < 0) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        if (def1.ambientLevel * -1541254667 < 0) {
                            break overrides;
                        }
                    }

                    // A copy is made before patching, so an override applies to this build only
                    // and never changes wornItems.
                    worn = new int[12];

                    for (int i = 0; i < 12; ++i) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        worn[i] = this.wornItems[i];
                    }

                    if (-999637295 * def1.sizeX >= 0) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        // The key moves by the difference times 2^40. For example, overriding slot
                        // 5 from 300 to 600 adds 300 << 40; slot 3 is adjusted the same way at bit
                        // 48.
                        old += (long) (def1.sizeX * -999637295 - this.wornItems[5]) << 40;
                        worn[5] = def1.sizeX * -999637295;
                    }

                    if (-1541254667 * def1.ambientLevel >= 0) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        old += (long) (-1541254667 * def1.ambientLevel - this.wornItems[3]) << 48;
                        worn[3] = def1.ambientLevel * -1541254667;
                    }
                }
            }

            // Cache hit: the stored model is used as is, and the load checks and build are
            // skipped.
            Model2 model = (Model2) cache.get(old);
            if (model == null) {
                boolean missing = false;

                // Every non-empty slot must have its model data loaded. Kit slots (256 to 511) and
                // item slots (512 and up) are checked through different definition types, and
                // items are checked for this set's gender.
                for (int i = 0; i < 12; ++i) {
                    if (guard != 2) {
                        throw new IllegalStateException();
                    }

                    int kitIdx = worn[i];
                    if (kitIdx >= 256) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        if (kitIdx < 512) {
                            if (guard != 2) {
                                throw new IllegalStateException();
                            }

                            if (!BitUtil.getKitDefinition(kitIdx - 256, 1097464255).areModelsLoaded(-755114071)) {
                                if (guard != 2) {
                                    throw new IllegalStateException();
                                }

                                missing = true;
                            }
                        }
                    }

                    if (kitIdx >= 512) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        if (!DefinitionLoader.loadLocType(kitIdx - 512, 2033825823).areModelsLoaded(this.female, -686805416)) {
                            if (guard != 2) {
                                throw new IllegalStateException();
                            }

                            missing = true;
                        }
                    }
                }

                if (missing) {
                    // While any part is missing, this falls back to the model cached under the
                    // last key this set built, so the caller keeps the previous model. With no
                    // such entry the result is null.
                    if (2755080287352014685L * this.cachedKey != -1L) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        model = (Model2) cache.get(2755080287352014685L * this.cachedKey);
                    }

                    if (null == model) {
                        return null;
                    }
                }

                if (model == null) {
                    if (guard != 2) {
                        throw new IllegalStateException();
                    }

                    // Holds up to twelve part models. kitCount counts only the non-null ones, so
                    // the merged Model receives a packed prefix of the array.
                    Model[] kitModels = new Model[12];
                    int kitCount = 0;

                    for (int kitIdx = 0; kitIdx < 12; ++kitIdx) {
                        int kit = worn[kitIdx];
                        if (kit >= 256) {
                            if (guard != 2) {
                                throw new IllegalStateException();
                            }

                            if (kit < 512) {
                                if (guard != 2) {
                                    throw new IllegalStateException();
                                }

                                Model kitModel = BitUtil.getKitDefinition(kit - 256, 1097464255).buildModel((byte) -10);
                                if (kitModel != null) {
                                    if (guard != 2) {
                                        throw new IllegalStateException();
                                    }

                                    kitModels[kitCount++] = kitModel;
                                }
                            }
                        }

                        if (kit >= 512) {
                            if (guard != 2) {
                                throw new IllegalStateException();
                            }

                            Model itemModel = DefinitionLoader.loadLocType(kit - 512, 1893008588).buildModel(this.female, 1432581046);
                            if (itemModel != null) {
                                kitModels[kitCount++] = itemModel;
                            }
                        }
                    }

                    // Merges the collected parts; slots without a model add nothing.
                    Model m = new Model(kitModels, kitCount);

                    // Recolours the merged model for each of the five variants, once from
                    // shadeTable and once from colourTextures. Out-of-range indices skip the
                    // replacement instead of failing.
                    for (int i = 0; i < 5; ++i) {
                        if (guard != 2) {
                            throw new IllegalStateException();
                        }

                        if (this.variantIndices[i] < OverlayRenderer.shadeTable[i].length) {
                            if (guard != 2) {
                                throw new IllegalStateException();
                            }

                            m.replaceColour(slotTextures[i], OverlayRenderer.shadeTable[i][this.variantIndices[i]]);
                        }

                        if (this.variantIndices[i] < colourTextures[i].length) {
                            m.replaceColour(TileData.tileShortBuffer[i], colourTextures[i][this.variantIndices[i]]);
                        }
                    }

                    // Lighting comes last, after merging and recolouring, and produces the Model2
                    // that is cached.
                    model = m.light(64, 850, -30, -50, -30);
                    // The model is cached under the possibly adjusted key, and that key is
                    // remembered as the fallback for later loads.
                    cache.put(model, old);
                    this.cachedKey = old * -4025449573412027147L;
                }
            }

            // With neither def1 nor def2 the cached model is returned as is.
            if (null == def1) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }

                if (null == def2) {
                    if (guard != 2) {
                        throw new IllegalStateException();
                    }

                    return model;
                }
            }

            if (def1 != null) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }

                if (def2 != null) {
                    if (guard != 2) {
                        throw new IllegalStateException();
                    }

                    // With both definitions, def1 applies both transforms in one call.
                    return def1.transformModelWith(model, orientation1, def2, orientation2, 1590436880);
                }
            }

            Model2 result;
            if (null != def1) {
                if (guard != 2) {
                    throw new IllegalStateException();
                }

                result = def1.transformModel(model, orientation1, -1113683392);
            } else {
                result = def2.transformModel(model, orientation2, -341816412);
            }

            return result;
        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.w(" + ')');
        }
    }

    /**
     * Builds the equipped-pose model from the worn slots. It has no cache, no overrides, no
     * lighting and no fallback, and returns null when any part's equipment data is not loaded.
     * Guards of 850521640 and above throw.
     */
    Model buildBaseModel(int guard)
    {
        try {
            if (this.altId * 1547796833 != -1) {
                if (guard >= 850521640) {
                    throw new IllegalStateException();
                } else {
                    // An alternate id hands the build to the loaded definition.
                    return PacketBuffer.loadCached(this.altId * 1547796833, -553969437).buildBaseModel(1190654711);
                }
            } else {
                boolean missing = false;

                int mdbIdx;
                for (mdbIdx = 0; mdbIdx < 12; ++mdbIdx) {
                    if (guard >= 850521640) {
                        throw new IllegalStateException();
                    }

                    int kit = this.wornItems[mdbIdx];
                    if (kit >= 256) {
                        if (guard >= 850521640) {
                            throw new IllegalStateException();
                        }

                        if (kit < 512) {
                            if (guard >= 850521640) {
                                throw new IllegalStateException();
                            }

                            // Kits are checked with areEquipmentLoaded, not the areModelsLoaded
                            // check that buildModel uses.
                            if (!BitUtil.getKitDefinition(kit - 256, 1097464255).areEquipmentLoaded(-273137225)) {
                                if (guard >= 850521640) {
                                    throw new IllegalStateException();
                                }

                                missing = true;
                            }
                        }
                    }

                    // Item slots are checked for this set's gender.
                    if (kit >= 512 && !DefinitionLoader.loadLocType(kit - 512, 2104510595).areEquipmentLoaded(this.female, -1118116453)) {
                        if (guard >= 850521640) {
                            throw new IllegalStateException();
                        }

                        missing = true;
                    }
                }

                if (missing) {
                    if (guard >= 850521640) {
                        throw new IllegalStateException();
                    } else {
                        return null;
                    }
                } else {
                    // models is filled from index 0, reusing mdbIdx as its count after the check
                    // loop.
                    Model[] models = new Model[12];
                    mdbIdx = 0;

                    for (int i = 0; i < 12; ++i) {
                        if (guard >= 850521640) {
                            throw new IllegalStateException();
                        }

                        int wornKitId = this.wornItems[i];
                        if (wornKitId >= 256) {
                            if (guard >= 850521640) {
                                throw new IllegalStateException();
                            }

                            if (wornKitId < 512) {
                                if (guard >= 850521640) {
                                    throw new IllegalStateException();
                                }

                                Model model = BitUtil.getKitDefinition(wornKitId - 256, 1097464255).buildEquippedModel(1294908098);
                                if (model != null) {
                                    if (guard >= 850521640) {
                                        throw new IllegalStateException();
                                    }

                                    models[mdbIdx++] = model;
                                }
                            }
                        }

                        if (wornKitId >= 512) {
                            if (guard >= 850521640) {
                                throw new IllegalStateException();
                            }

                            Model model = DefinitionLoader.loadLocType(wornKitId - 512, 2098641748).buildEquippedModel(this.female, 1779432969);
                            if (null != model) {
                                if (guard >= 850521640) {
                                    throw new IllegalStateException();
                                }

                                models[mdbIdx++] = model;
                            }
                        }
                    }

                    // Recolouring follows the same two-table rule as buildModel, but the result is
                    // returned unlit.
                    Model model = new Model(models, mdbIdx);

                    for (int i = 0; i < 5; ++i) {
                        if (guard >= 850521640) {
                            throw new IllegalStateException();
                        }

                        if (this.variantIndices[i] < OverlayRenderer.shadeTable[i].length) {
                            if (guard >= 850521640) {
                                throw new IllegalStateException();
                            }

                            model.replaceColour(slotTextures[i], OverlayRenderer.shadeTable[i][this.variantIndices[i]]);
                        }

                        if (this.variantIndices[i] < colourTextures[i].length) {
                            if (guard >= 850521640) {
                                throw new IllegalStateException();
                            }

                            model.replaceColour(TileData.tileShortBuffer[i], colourTextures[i][this.variantIndices[i]]);
                        }
                    }

                    return model;
                }
            }
        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.l(" + ')');
        }
    }

    /**
     * Packs selected slots into one int: wornItems[1] + (wornItems[11] << 5) + (wornItems[8] <<
     * 10) + (wornItems[0] << 15) + (variantIndices[4] << 20) + (variantIndices[0] << 25). For
     * example, with wornItems[1] = 300 and the rest 0 the result is 300. Slot values of 256 and
     * above reach past their 5-bit spacing, so the sum cannot be split back into parts. Guard
     * 499612629 throws.
     */
    public int getHashFor(int guard)
    {
        try {
            if (this.altId * 1547796833 == -1) {
                if (guard == 499612629) {
                    throw new IllegalStateException();
                }

                return this.wornItems[1] + ((this.wornItems[8] << 10) + ((this.variantIndices[4] << 20) + (this.variantIndices[0] << 25) + (this.wornItems[0] << 15)) + (this.wornItems[11] << 5));
            }

            // An alternate set hashes from the loaded definition's id plus a fixed offset.
            return 305419896 + PacketBuffer.loadCached(1547796833 * this.altId, 746600221).id * -948022345;
        } catch (RuntimeException exception) {
            throw SpriteLoader.wrapError(exception, "fa.n(" + ')');
        }
    }

    /**
     * Same packing as getHashFor, with no guard. The alternate branch multiplies the id by a
     * different constant, so its results differ from getHashFor's for alternate sets.
     */
    public int getHashValue()
    {
        return 1547796833 * this.altId == -1 ? this.wornItems[1] + ((this.wornItems[8] << 10) + ((this.variantIndices[4] << 20) + (this.variantIndices[0] << 25) + (this.wornItems[0] << 15)) + (this.wornItems[11] << 5)) : 305419896 + PacketBuffer.loadCached(1547796833 * this.altId, -1603391616).id * 1099738937;
    }

    /**
     * Empties the model cache shared by all instances, so the next build of every set misses and
     * rebuilds from its parts.
     */
    public static void clearCache()
    {
        cache.clear();
    }

	/**
	 * Sets the whole appearance and rebuilds the key. A null wornItems is replaced by defaults:
	 * for each of the seven body slots, the first selectable kit whose part number equals the slot
	 * (plus 7 for female). A slot with no match stays 0, which means empty. The arrays are stored
	 * by reference, so later edits by the caller affect this set.
	 */
	public void init(int[] wornItems, int[] variantIndices, boolean female, int altId) {
		if (wornItems == null) {
			wornItems = new int[12];

			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < KitDefinition.sharedSetting * 1843989287; j++) {
					KitDefinition def = BitUtil.getKitDefinition(j, 1097464255);

					if (def == null || def.notSelectable)
						continue;
					// For example, a female set looking for body slot 3 needs a kit whose part
					// number reads as 10.
					int offset = i + (female ? 7 : 0);
					if (offset == def.scale * 1942003685) {
						wornItems[slotIndices[i]] = 256 + j;
						break;
					}
				}
			}
		}

		this.wornItems = wornItems;
		this.variantIndices = variantIndices;
		this.female = female;
		// The alternate id is stored scaled; a caller passes -1 for a set that builds its own
		// model.
		this.altId = -1336483167 * altId;
		// The key is built last, after every field it reads has been set.
		this.updateHash((byte) 0x2D);
	}

    /**
     * Does the same as init: defaults for a null wornItems, stores the arrays as given and
     * rebuilds the key.
     */
    public void initAlt(int[] wornItems, int[] variantIndices, boolean female, int altId)
    {
        if (wornItems == null) {
            wornItems = new int[12];

            for (int i = 0; i < 7; i++) {
                for (int j = 0; j < KitDefinition.sharedSetting * 1843989287; j++) {
                    KitDefinition def = BitUtil.getKitDefinition(j, 1097464255);

                    if (def == null || def.notSelectable) {
                        continue;
                    }

                    if (i + (female ? 7 : 0) == def.scale * 1942003685) {
                        wornItems[slotIndices[i]] = 256 + j;
                        break;
                    }
                }
            }
        }

        this.wornItems = wornItems;
        this.variantIndices = variantIndices;
        this.female = female;
        this.altId = -1336483167 * altId;
        this.updateHash((byte) -24);
    }

    /**
     * Moves a body slot to the next or previous selectable kit for the matching part, wrapping
     * over all kit indices. Female slot 1 and empty slots are left alone. For example, a male set
     * holding kit 5 in body slot 0 going forward tries 6, 7 and so on, and stops at the first kit
     * whose part number is 0.
     */
    public void cycleItem(int slot, boolean forward) {
        if (slot == 1 && female) {
            return;
        }

        int current = wornItems[slotIndices[slot]];

        if (current == 0) {
            return;
        } else {
            current -= 256;
        }

        while (true) {
            if (!forward) {
                current--;
                if (current < 0) {
                    current = 1843989287 * KitDefinition.sharedSetting - 1;
                }
            } else {
                current++;
                if (current >= 1843989287 * KitDefinition.sharedSetting) {
                    current = 0;
                }
            }

            KitDefinition def = BitUtil.getKitDefinition(current, 1097464255);
            // All three tests must pass: the definition exists, it is selectable, and its part
            // number equals the slot plus 7 for female.
            if (def != null && !def.notSelectable && slot + (female ? 7 : 0) == 1942003685 * def.scale) {
                break;
            }
        }

        wornItems[slotIndices[slot]] = current + 256;
        this.updateHash((byte) -64);
    }

    /**
     * Rebuilds the key with the same layout as updateHash, without a guard, and evicts the old
     * entry only when the key changed.
     */
    void hashWornItemsAlt()
    {
        long old = hashKey * -3839969083770030419L;
        int temp = this.wornItems[5];
        int other = this.wornItems[9];
        // slots 5 and 9 trade places while the key is built
        this.wornItems[5] = other;
        this.wornItems[9] = temp;
        hashKey = 0L;

        int i;
        for (i = 0; i < 12; ++i) {
            this.hashKey = 7234709264583171365L * (this.hashKey * -3839969083770030419L << 4);
            if (this.wornItems[i] >= 256) {
                this.hashKey += (this.wornItems[i] - 256) * 7234709264583171365L;
            }
        }

        if (this.wornItems[0] >= 256) {
            this.hashKey += (this.wornItems[0] - 256 >> 4) * 7234709264583171365L;
        }

        if (this.wornItems[1] >= 256) {
            this.hashKey += 7234709264583171365L * (this.wornItems[1] - 256 >> 8);
        }

        for (i = 0; i < 5; ++i) {
            this.hashKey = (this.hashKey * -3839969083770030419L << 3) * 7234709264583171365L;
            this.hashKey += 7234709264583171365L * this.variantIndices[i];
        }

        this.hashKey = (-3839969083770030419L * this.hashKey << 1) * 7234709264583171365L;
        this.hashKey += (this.female ? 1 : 0) * 7234709264583171365L;
        this.wornItems[5] = temp;
        this.wornItems[9] = other;
        if (0L != old && -3839969083770030419L * this.hashKey != old) {
            cache.remove(old);
        }

    }

	/**
	 * Writes the appearance as thirteen bytes: gender, the seven body slots and the five variants.
	 * Only guard 1421729575 writes them all. Any other value throws, after writing the gender byte
	 * when the set is male.
	 */
	public void writeState(PacketBuffer buffer, int guard) {
		try {
			int femaleBit;
			if (female) {
				if (guard != 1421729575) {
					throw new IllegalStateException();
				}
				femaleBit = 1;
			} else {
				femaleBit = 0;
			}
			buffer.writeByte(femaleBit, (byte) 1);
			for (int index = 0; index < 7; index++) {
				if (guard != 1421729575) {
					throw new IllegalStateException();
				}
				// Body slots are read in slotIndices order, so the stream order differs from
				// wornItems order. An empty slot is sent as -1, and any other value as the value
				// minus 256.
				int item = wornItems[slotIndices[index]];
				if (item == 0) {
					if (guard != 1421729575) {
						return;
					}
					buffer.writeByte(-1, (byte) 1);
				} else {
					buffer.writeByte(item - 256, (byte) 1);
				}
			}
			// Variant indices are written in order 0 to 4.
			for (int index = 0; index < 5; index++) {
				if (guard != 1421729575) {
					return;
				}
				buffer.writeByte(variantIndices[index], (byte) 1);
			}
		} catch (RuntimeException exception) {
			throw SpriteLoader.wrapError(exception, "fa.k(" + ')');
		}
	}

	/**
	 * Switches gender through setAppearance with a null worn array, so every body slot falls back
	 * to the new gender's defaults. Variants are kept and the alternate id is set to -1. The same
	 * gender changes nothing.
	 */
	public void setGender(boolean female) {
		if (this.female == female) {
			return;
		}
		setAppearance(null, this.variantIndices, female, -1, (byte) -123);
	}

	/**
	 * Writes the same thirteen-byte layout as writeState, without a guard.
	 */
	public void writeTo(PacketBuffer buffer) {
		buffer.writeByte(female ? 1 : 0, (byte) 1);
		for (int index = 0; index < 7; index++) {
			int item = wornItems[slotIndices[index]];
			if (item == 0) {
				buffer.writeByte(-1, (byte) 1);
			} else {
				buffer.writeByte(item - 256, (byte) 1);
			}
		}
		for (int index = 0; index < 5; index++) {
			buffer.writeByte(variantIndices[index], (byte) 1);
		}
	}

    /**
     * Writes the thirteen-byte layout again: gender, seven body slots in slotIndices order (empty
     * as -1), then five variants.
     */
    public void writeToAlt(PacketBuffer buffer)
    {
        buffer.writeByte(female ? 1 : 0, (byte) 1);

        for (int index = 0; index < 7; ++index) {
            int item = wornItems[slotIndices[index]];
            if (item == 0) {
                buffer.writeByte(-1, (byte) 1);
            } else {
                buffer.writeByte(item - 256, (byte) 1);
            }
        }

        for (int index = 0; index < 5; ++index) {
            buffer.writeByte(variantIndices[index], (byte) 1);
        }

    }

    /**
     * Rebuilds the key with the updateHash layout and no guard, evicting the old entry only when
     * the key changed.
     */
    void hashWornItemsPlain()
    {
        long old = hashKey * -3839969083770030419L;
        int temp = this.wornItems[5];
        int other = this.wornItems[9];
        // slots 5 and 9 trade places while the key is built
        this.wornItems[5] = other;
        this.wornItems[9] = temp;
        hashKey = 0L;

        int i;
        for (i = 0; i < 12; ++i) {
            this.hashKey = 7234709264583171365L * (this.hashKey * -3839969083770030419L << 4);
            if (this.wornItems[i] >= 256) {
                this.hashKey += (this.wornItems[i] - 256) * 7234709264583171365L;
            }
        }

        if (this.wornItems[0] >= 256) {
            this.hashKey += (this.wornItems[0] - 256 >> 4) * 7234709264583171365L;
        }

        if (this.wornItems[1] >= 256) {
            this.hashKey += 7234709264583171365L * (this.wornItems[1] - 256 >> 8);
        }

        for (i = 0; i < 5; ++i) {
            this.hashKey = (this.hashKey * -3839969083770030419L << 3) * 7234709264583171365L;
            this.hashKey += 7234709264583171365L * this.variantIndices[i];
        }

        this.hashKey = (-3839969083770030419L * this.hashKey << 1) * 7234709264583171365L;
        this.hashKey += (this.female ? 1 : 0) * 7234709264583171365L;
        this.wornItems[5] = temp;
        this.wornItems[9] = other;
        if (0L != old && -3839969083770030419L * this.hashKey != old) {
            cache.remove(old);
        }

    }

    /**
     * Builds the unlit equipped-pose model like buildBaseModel, without a guard. It returns null
     * if any part's equipment data is not loaded, and delegates when an alternate id is set.
     */
    Model buildBaseModelAlt()
    {
        if (altId * 1547796833 != -1) {
            return PacketBuffer.loadCached(altId * 1547796833, -660787768).buildBaseModel(-583693977);
        } else {
            boolean missingPart = false;

            int modelCount;
            for (modelCount = 0; modelCount < 12; ++modelCount) {
                int wornKitId = this.wornItems[modelCount];
                // Kit slots are checked only in 256 to 511, and item slots from 512 up, for this
                // set's gender.
                if (wornKitId >= 256 && (wornKitId < 512 && !BitUtil.getKitDefinition(wornKitId - 256, 1097464255).areEquipmentLoaded(-273137225))) {
                    missingPart = true;
                }

                if (wornKitId >= 512 && !DefinitionLoader.loadLocType(wornKitId - 512, 1987692808).areEquipmentLoaded(this.female, -1077703941)) {
                    missingPart = true;
                }
            }

            if (missingPart) {
                return null;
            } else {
                Model[] models = new Model[12];
                modelCount = 0;

                int modelFile;
                Model model;
                for (modelFile = 0; modelFile < 12; ++modelFile) {
                    int childModelId = this.wornItems[modelFile];
                    if (childModelId >= 256 && childModelId < 512) {
                        model = BitUtil.getKitDefinition(childModelId - 256, 1097464255).buildEquippedModel(1239103331);
                        if (model != null) {
                            models[modelCount++] = model;
                        }
                    }

                    if (childModelId >= 512) {
                        model = DefinitionLoader.loadLocType(childModelId - 512, 1846852423).buildEquippedModel(this.female, 1779432969);
                        if (null != model) {
                            models[modelCount++] = model;
                        }
                    }
                }

                // Only the first modelCount entries of models hold parts.
                model = new Model(models, modelCount);

                for (modelFile = 0; modelFile < 5; ++modelFile) {
                    if (this.variantIndices[modelFile] < OverlayRenderer.shadeTable[modelFile].length) {
                        model.replaceColour(slotTextures[modelFile], OverlayRenderer.shadeTable[modelFile][this.variantIndices[modelFile]]);
                    }

                    if (this.variantIndices[modelFile] < colourTextures[modelFile].length) {
                        model.replaceColour(TileData.tileShortBuffer[modelFile], colourTextures[modelFile][this.variantIndices[modelFile]]);
                    }
                }

                return model;
            }
        }
    }

	/**
	 * Does the same work as buildModel without a guard: alternate delegation, key adjustment for
	 * def1 overrides, cache lookup, load check with fallback, build, light, cache, then transform.
	 */
	public Model2 getModelWithOverlay(MapObjectDef def1, int orientation, MapObjectDef def2, int orientation2) {
		if (altId * 1547796833 == -1) {
			long old = hashKey * -3839969083770030419L;
			int[] worn = wornItems;
			// A copy of the worn slots is made only when def1 overrides at least one slot with a
			// non-negative value.
			if (null != def1 && (def1.sizeX * -999637295 >= 0 || def1.ambientLevel * -1541254667 >= 0)) {
				worn = new int[12];
				for (int index = 0; index < 12; index++) {
					worn[index] = wornItems[index];
				}
				if (-999637295 * def1.sizeX >= 0) {
					// The shift puts the slot 5 difference at bit 40 and the slot 3 difference at
					// bit 48, so overridden and plain looks get different keys.
					old += (long) (def1.sizeX * -999637295 - wornItems[5]) << 40;
					worn[5] = def1.sizeX * -999637295;
				}
				if (-1541254667 * def1.ambientLevel >= 0) {
					old += (long) (-1541254667 * def1.ambientLevel - wornItems[3]) << 48;
					worn[3] = def1.ambientLevel * -1541254667;
				}
			}
			Model2 model = (Model2) cache.get(old);
			if (model == null) {
				boolean locationNotFound = false;
				for (int index = 0; index < 12; index++) {
					int modelId = worn[index];
					if (modelId >= 256 && modelId < 512) {
						if (!BitUtil.getKitDefinition(modelId - 256, 1097464255).areModelsLoaded(1127881425))
							locationNotFound = true;
					}
					if (modelId >= 512 && !DefinitionLoader.loadLocType(modelId - 512, 1967896651).areModelsLoaded(female, -686805416))
						locationNotFound = true;
				}
				// Missing parts fall back to the last model this set built, or give null if that
				// entry is absent.
				if (locationNotFound) {
					if (2755080287352014685L * cachedKey != -1L)
						model = (Model2) cache.get(2755080287352014685L * cachedKey);
					if (null == model)
						return null;
				}
				if (model == null) {
					Model[] locationModel = new Model[12];
					int modelCnt = 0;
					for (int index = 0; index < 12; index++) {
						int modelId = worn[index];
						if (modelId >= 256 && modelId < 512) {
							Model model2 = BitUtil.getKitDefinition(modelId - 256, 1097464255).buildModel((byte) 71);
							if (model2 != null)
								locationModel[modelCnt++] = model2;
						}
						if (modelId >= 512) {
							Model model2 = DefinitionLoader.loadLocType(modelId - 512, 1868950603).buildModel(female,
                                    -776610389);
							if (model2 != null)
								locationModel[modelCnt++] = model2;
						}
					}
					Model locModel = new Model(locationModel, modelCnt);
					for (int index = 0; index < 5; index++) {
						if (variantIndices[index] < OverlayRenderer.shadeTable[index].length)
							locModel.replaceColour(slotTextures[index],
									 OverlayRenderer.shadeTable[index][variantIndices[index]]);
						if (variantIndices[index] < colourTextures[index].length)
							locModel.replaceColour(TileData.tileShortBuffer[index],
									 colourTextures[index][variantIndices[index]]);
					}
					 // The lit model is cached under the adjusted key and becomes the new
					 // fallback.
					 model = locModel.light(64, 850, -30, -50, -30);
					 cache.put(model, old);
					cachedKey = old * -4025449573412027147L;
				}
			}
			// Neither definition is set, so the model is returned untransformed.
			if (null == def1 && null == def2)
				return model;
			Model2 temp;
			if (def1 != null && def2 != null)
				temp = def1.transformModelWith(model, orientation, def2, orientation2, 1231368127);
			else if (null != def1)
				temp = def1.transformModel(model, orientation, -486876141);
			else
				temp = def2.transformModel(model, orientation2, -1280590278);
			return temp;
		}
		// An alternate id hands the whole build to the loaded definition.
		return PacketBuffer.loadCached(altId * 1547796833, 746530295).buildModel(def1, orientation, def2, orientation2,
                1660685391);
	}

    /**
     * Does the same work as getModelWithOverlay: build or fetch the cached lit model for the
     * possibly overridden slots, then apply def1 and def2.
     */
    public Model2 getModelWithOverlayAlt(MapObjectDef def1, int orientation, MapObjectDef def2, int orientation2)
    {
        Model2 model;
        if (1547796833 * this.altId == -1) {
            long old = this.hashKey * -3839969083770030419L;
            int[] worn = this.wornItems;
            if (null != def1 && (def1.sizeX * -999637295 >= 0 || def1.ambientLevel * -1541254667 >= 0)) {
                worn = new int[12];

                for (int kitIndex = 0; kitIndex < 12; ++kitIndex) {
                    worn[kitIndex] = this.wornItems[kitIndex];
                }

                if (-999637295 * def1.sizeX >= 0) {
                    old += (long) (def1.sizeX * -999637295 - this.wornItems[5]) << 40;
                    worn[5] = def1.sizeX * -999637295;
                }

                if (-1541254667 * def1.ambientLevel >= 0) {
                    old += (long) (-1541254667 * def1.ambientLevel - this.wornItems[3]) << 48;
                    worn[3] = def1.ambientLevel * -1541254667;
                }
            }

            model = (Model2) cache.get(old);
            if (model == null) {
                boolean locationNotFound = false;

                int kit;
                for (kit = 0; kit < 12; ++kit) {
                    int modelId = worn[kit];
                    if (modelId >= 256 && modelId < 512 && !BitUtil.getKitDefinition(modelId - 256, 1097464255).areModelsLoaded(522650026)) {
                        locationNotFound = true;
                    }

                    if (modelId >= 512 && !DefinitionLoader.loadLocType(modelId - 512, 2054025229).areModelsLoaded(this.female, -686805416)) {
                        locationNotFound = true;
                    }
                }

                // When parts are still loading, the last cached model of this set is returned
                // instead; with none cached the result is null.
                if (locationNotFound) {
                    if (2755080287352014685L * this.cachedKey != -1L) {
                        model = (Model2) cache.get(2755080287352014685L * this.cachedKey);
                    }

                    if (null == model) {
                        return null;
                    }
                }

                if (model == null) {
                    Model[] models = new Model[12];
                    kit = 0;

                    // Part models are packed into models; the variable kit now counts them.
                    for (int id = 0; id < 12; ++id) {
                        int modelId = worn[id];
                        if (modelId >= 256 && modelId < 512) {
                            Model kitModel = BitUtil.getKitDefinition(modelId - 256, 1097464255).buildModel((byte) -46);
                            if (kitModel != null) {
                                models[kit++] = kitModel;
                            }
                        }

                        if (modelId >= 512) {
                            Model itemModel = DefinitionLoader.loadLocType(modelId - 512, 1969997366).buildModel(this.female, 1808716574);
                            if (itemModel != null) {
                                models[kit++] = itemModel;
                            }
                        }
                    }

                    Model newModel = new Model(models, kit);

                    for (int id = 0; id < 5; ++id) {
                        if (this.variantIndices[id] < OverlayRenderer.shadeTable[id].length) {
                            newModel.replaceColour(slotTextures[id], OverlayRenderer.shadeTable[id][this.variantIndices[id]]);
                        }

                        if (this.variantIndices[id] < colourTextures[id].length) {
                            newModel.replaceColour(TileData.tileShortBuffer[id], colourTextures[id][this.variantIndices[id]]);
                        }
                    }

                    model = newModel.light(64, 850, -30, -50, -30);
                    cache.put(model, old);
                    this.cachedKey = old * -4025449573412027147L;
                }
            }

            if (null == def1 && null == def2) {
                return model;
            } else {
                Model2 result;
                // Both definitions use the combined transform; otherwise the one that is present
                // transforms alone.
                if (def1 != null && def2 != null) {
                    result = def1.transformModelWith(model, orientation, def2, orientation2, 1392451148);
                } else if (null != def1) {
                    result = def1.transformModel(model, orientation, -550691310);
                } else {
                    result = def2.transformModel(model, orientation2, -500871348);
                }

                return result;
            }
        } else {
            model = PacketBuffer.loadCached(this.altId * 1547796833, 1775617540).buildModel(def1, orientation, def2, orientation2, 1800601177);
            return model;
        }
    }

	/**
	 * Sets the appearance: torso is the twelve-entry worn array, legs the variant indices and
	 * overlayId the alternate id. A null torso is filled with each gender's default kits as in
	 * init. Guards of 1 and above throw or return before storing; the callers in this class pass
	 * negative values.
	 */
	public void setAppearance(int[] torso, int[] legs, boolean female, int overlayId, byte guard) {
		try {
			if (torso == null) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				torso = new int[12];
				for (int index = 0; index < 7; index++) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					for (int bodyIndex = 0; bodyIndex < KitDefinition.sharedSetting * 1843989287; bodyIndex++) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						KitDefinition body = BitUtil.getKitDefinition(bodyIndex, 1097464255);
						if (body == null)
							continue;
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						if (body.notSelectable)
							continue;
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						int offset;
						// Female kits are matched seven part numbers higher than male kits.
						if (female) {
							if (guard >= 1) {
								return;
							}
							offset = index + 7;
						} else {
							offset = index;
						}
						if (offset == body.scale * 1942003685) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							// The first match wins, and the break moves on to the next body slot.
							torso[slotIndices[index]] = 256 + bodyIndex;
							break;
						}
					}
				}
			}
			// The arrays are stored by reference. The key is rebuilt last and evicts the model
			// under the previous key.
			this.wornItems = torso;
			this.variantIndices = legs;
			this.female = female;
			this.altId = -1336483167 * overlayId;
			updateHash((byte) -21);
		} catch (RuntimeException exception) {
			throw SpriteLoader.wrapError(exception, "fa.g(" + ')');
		}
	}

    /**
     * Another copy of the unlit equipped-pose build, without a guard. It gives null while any
     * part's equipment data is missing, and delegates for an alternate id.
     */
    Model buildBaseModelOther()
    {
        if (this.altId * 1547796833 != -1) {
            return PacketBuffer.loadCached(this.altId * 1547796833, -1063081764).buildBaseModel(177994235);
        } else {
            boolean locationNotFound = false;

            int count;
            for (count = 0; count < 12; ++count) {
                int modelId = this.wornItems[count];
                if (modelId >= 256 && modelId < 512 && !BitUtil.getKitDefinition(modelId - 256, 1097464255).areEquipmentLoaded(-273137225)) {
                    locationNotFound = true;
                }

                // Item slots are checked for this set's gender before any model is built.
                if (modelId >= 512 && !DefinitionLoader.loadLocType(modelId - 512, 1995718150).areEquipmentLoaded(this.female, 1181895717)) {
                    locationNotFound = true;
                }
            }

            if (locationNotFound) {
                return null;
            } else {
                Model[] models = new Model[12];
                count = 0;

                int modelFile;
                Model model;
                for (modelFile = 0; modelFile < 12; ++modelFile) {
                    int childModelId = this.wornItems[modelFile];
                    if (childModelId >= 256 && childModelId < 512) {
                        model = BitUtil.getKitDefinition(childModelId - 256, 1097464255).buildEquippedModel(-1949533142);
                        if (model != null) {
                            models[count++] = model;
                        }
                    }

                    if (childModelId >= 512) {
                        model = DefinitionLoader.loadLocType(childModelId - 512, 1946814784).buildEquippedModel(this.female, 1779432969);
                        if (null != model) {
                            models[count++] = model;
                        }
                    }
                }

                // The merged model is recoloured per variant and returned without lighting or
                // caching.
                model = new Model(models, count);

                for (modelFile = 0; modelFile < 5; ++modelFile) {
                    if (this.variantIndices[modelFile] < OverlayRenderer.shadeTable[modelFile].length) {
                        model.replaceColour(slotTextures[modelFile], OverlayRenderer.shadeTable[modelFile][this.variantIndices[modelFile]]);
                    }

                    if (this.variantIndices[modelFile] < colourTextures[modelFile].length) {
                        model.replaceColour(TileData.tileShortBuffer[modelFile], colourTextures[modelFile][this.variantIndices[modelFile]]);
                    }
                }

                return model;
            }
        }
    }

    /**
     * Same packed value as getHashValue for a set without an alternate id. The alternate branch
     * multiplies the definition id by yet another constant.
     */
    public int getHash()
    {
        return 1547796833 * this.altId == -1 ? this.wornItems[1] + ((this.wornItems[8] << 10) + ((this.variantIndices[4] << 20) + (this.variantIndices[0] << 25) + (this.wornItems[0] << 15)) + (this.wornItems[11] << 5)) : 305419896 + PacketBuffer.loadCached(1547796833 * this.altId, 935859803).id * -1400306019;
    }

    /**
     * Cycles a body slot like cycleItem, using a do-while. The same rules hold: female slot 1 and
     * empty slots are unchanged, the search wraps, and it ends only at a selectable kit for the
     * matching part.
     */
    public void cycleItemAlt(int slot, boolean forward)
    {
        if (slot != 1 || !this.female) {
            int current = this.wornItems[slotIndices[slot]];
            if (current == 0) {
                return;
            }

            current -= 256;

            KitDefinition def;
            do {
                if (!forward) {
                    --current;
                    if (current < 0) {
                        current = 1843989287 * KitDefinition.sharedSetting - 1;
                    }
                } else {
                    ++current;
                    if (current >= 1843989287 * KitDefinition.sharedSetting) {
                        current = 0;
                    }
                }

                // Kit indices are tried in order until the loop condition fails, that is, until a
                // selectable kit for this part is found.
                def = BitUtil.getKitDefinition(current, 1097464255);
            } while (def == null || def.notSelectable || slot + (this.female ? 7 : 0) != def.scale * 1942003685);

            this.wornItems[slotIndices[slot]] = current + 256;
            this.updateHash((byte) -16);
        }
    }

    static {
        // The shared model cache is created once, before any instance runs, so every set uses the
        // same cache from the first build onward.
        cache = new LruCache(260);
    }
}
