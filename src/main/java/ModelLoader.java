/**
 * Loads and caches decoded entries from two archives. Main-archive entries are read through
 * SoundEffect.loadFromArchive and converted with toSound. Aux-archive entries are read as
 * ModelFile objects kept in fileCache until decode produces a result, which then goes into
 * dataCache. Every loader builds a key from group and file, checks dataCache first, and honours an
 * optional one-element budget array: null means no limit, and a value at or below zero stops new
 * loads. The fetch methods pick group 0 or a single-file group and delegate to loadModel or
 * loadModelChecked.
 */
public class ModelLoader {
    /**
     * Source for loadModel, loadModelDirect and loadModelUncached, read through
     * SoundEffect.loadFromArchive; auxArchive feeds the ModelFile-based loaders.
     */
    ArchiveStore mainArchive;
    ArchiveStore auxArchive;
    static int tickCounter;
    /**
     * Holds ModelFile objects read from auxArchive under the same key as their decoded result; an
     * entry is added before decoding, so a decode that returns null leaves the file here for a
     * later call.
     */
    NodeHashTable fileCache;

    static final int SHIFT = 12;

    static int[] scratchBuffer;

    /**
     * Decoded results from both archives; the two key forms differ (see loadCachedModel), so a
     * main entry and an aux entry with the same group and file do not collide.
     */
    NodeHashTable dataCache;

    public static final int CACHE_TAG_A = 196;

    public static final int CACHE_TAG_B = 223;

    static final int CACHE_TAG_C = 104;

    // Looks up decoded data in the cache, else decodes a cached or freshly loaded file from the aux archive
    FrameDescriptor loadCachedModel(int group, int file, int[] budget) {
        // Example: group 1, file 2 gives ((16 & 0xffff) | 0) ^ 2 = 18, then OR 1 << 16 gives
        // 65554, then the XOR gives 4295032850. The int is sign-extended before the XOR, so aux
        // keys always have bit 32 unlike bit 33, while main keys (no XOR) have all upper bits
        // equal.
        long cacheKey = (long) ((group << 4 & 0xffff | (group >>> 12)) ^ file | (group << 16)) ^ 0x100000000L;
        FrameDescriptor model = (FrameDescriptor) this.dataCache.removeByKey(cacheKey);
        if (null != model) {
            return model;
        }
        // A null budget means no limit; otherwise a budget of zero or less refuses any load that
        // is not already in dataCache.
        if (null == budget || budget[0] > 0) {
            ModelFile mf = (ModelFile) this.fileCache.removeByKey(cacheKey);
            if (null == mf) {
                mf = ModelFile.fromArchive(auxArchive, group, file);
                if (mf == null) {
                    return null;
                }
                this.fileCache.addToBucket(mf, cacheKey);
            }
            // decode receives the budget itself, so any charge is made inside ModelFile; a null
            // result returns null without touching dataCache.
            FrameDescriptor m = mf.decode(budget);
            if (null == m) {
                return null;
            }
            mf.detach();
            this.dataCache.addToBucket(m, cacheKey);
            return m;
        }
        return null;
    }

// Loads model data from cache or main archive, deducts its size from the budget
    FrameDescriptor loadModel(int modelId, int including, int[] budget, byte check) {
        try {
            // Same key as loadCachedModel without the bit-32 flip, so main-archive entries keep
            // their own key space; group 0, file 5 gives key 5.
            long cacheKey = (long) ((modelId << 4 & 0xffff | (modelId >>> 12)) ^ including | (modelId << 16));
            FrameDescriptor model = (FrameDescriptor) this.dataCache.removeByKey(cacheKey);
            if (null != model) {
                // check must be zero or negative: a check of 1 or more throws
                // IllegalStateException on the cache-hit, budget and not-found paths, and the
                // catch wraps it.
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                return model;
            }
            if (budget != null) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                // Only a positive remaining budget lets a new load start; the size of the result
                // is not compared with it beforehand.
                if (budget[0] <= 0) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            SoundEffect se = SoundEffect.loadFromArchive(mainArchive, modelId, including);
            if (null == se) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            FrameDescriptor soundStream = se.toSound();
            this.dataCache.addToBucket(soundStream, cacheKey);
            if (null != budget) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                // The result is cached before the charge, so it stays cached even if the budget
                // goes negative: with budget[0] = 100 and a 300-element pixelData the budget
                // becomes -200.
                budget[0] -= soundStream.pixelData.length;
            }
            return soundStream;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bs.g(" + ')');
        }
    }

    /**
     * Both caches are created with 256 buckets.
     */
    public ModelLoader(ArchiveStore mainArchive, ArchiveStore auxArchive) {
        try {
            this.fileCache = new NodeHashTable(256);
            this.dataCache = new NodeHashTable(256);
            this.mainArchive = mainArchive;
            this.auxArchive = auxArchive;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bs.<init>(" + ')');
        }
    }

    // Fetches data from the main archive, treating the id as a file of group 0 or as a single-file group
    public FrameDescriptor fetchModelByPrimary(int groupIndex, int[] sizeRef, int check) {
        try {
            // When the main archive's length is 1, groupIndex is a file id inside group 0;
            // otherwise groupIndex must name a group holding exactly one file, which is loaded as
            // file 0.
            if (mainArchive.length(-939430328) == 1) {
                // On this path check must be below -446141233, or it throws.
                if (check >= -446141233) {
                    throw new IllegalStateException();
                }
                return loadModel(0, groupIndex, sizeRef, (byte) -52);
            }
            if (mainArchive.fileLength(groupIndex, (short) 500) == 1) {
                return loadModel(groupIndex, 0, sizeRef, (byte) -84);
            }
            // Reached for a group whose file count is not 1; the catch below wraps this exception,
            // like the IllegalStateException, with the method tag.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bs.z(" + ')');
        }
    }

// Fetches data from the aux archive, treating the id as a file of group 0 or as a single-file group
    public FrameDescriptor fetchModelBySecondary(int fileIndex, int[] budget, byte check) {
        try {
            if (auxArchive.length(1259592337) == 1) {
                // check must be 0 on the group-0 path; the single-file-group path ignores it.
                if (check != 0) {
                    throw new IllegalStateException();
                }
                // -1240643060 is the check value that lets every test in loadModelChecked pass.
                return loadModelChecked(0, fileIndex, budget, -1240643060);
            }
            if (auxArchive.fileLength(fileIndex, (short) 500) == 1) {
                return loadModelChecked(fileIndex, 0, budget, -1240643060);
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bs.b(" + ')');
        }
    }

    // Loads model from the main archive by group/file id, caches result and respects size limit
    FrameDescriptor loadModelDirect(int modelGroup, int including, int[] budget) {
        // Same main-archive key as loadModel, so this method, loadModel and loadModelUncached
        // share entries.
        long key = (long) ((modelGroup << 4 & 0xffff | (modelGroup >>> 12)) ^ including | (modelGroup << 16));
        FrameDescriptor result = (FrameDescriptor) this.dataCache.removeByKey(key);
        if (null != result) {
            return result;
        } else {
            if (null != budget && budget[0] <= 0) {
                return null;
            } else {
                SoundEffect effect = SoundEffect.loadFromArchive(mainArchive, modelGroup, including);
                if (null == effect) {
                    return null;
                } else {
                    FrameDescriptor model = effect.toSound();
                    this.dataCache.addToBucket(model, key);
                    if (null != budget) {
                        // With budget[0] = 100 and a 300-element result the budget becomes -200;
                        // the result is still returned, and later uncached loads return null until
                        // the caller raises the budget.
                        budget[0] -= model.pixelData.length;
                    }
                    return model;
                }
            }
        }
    }

    // Loads a sprite by group and file name; null if it cannot be read
    public static Sprite loadSprite(ArchiveStore archive, String groupName, String fileName, byte check) {
        try {
            int groupIndex = archive.indexOfGroup(groupName, -1781400574);
            int fileId = archive.findFileId(groupIndex, fileName, -539122519);
            Sprite sprite;
            // When the data can't be loaded, check must be negative, or it throws instead of
            // returning null.
            if (!SpriteLoader.extractBlock(archive, groupIndex, fileId)) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                sprite = null;
            } else {
                // SpriteLoader.buildFrameFromStatics builds the sprite from what SpriteLoader.extractBlock parsed, so
                // it is called only after that returned true.
                sprite = SpriteLoader.buildFrameFromStatics();
            }
            return sprite;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bs.c(" + ')');
        }
    }

    // Builds a string of n copies of a character
    public static String repeatChar(char ch, int n, int check) {
        try {
            // n = 0 gives an empty string; a negative n makes the allocation throw, and that
            // exception is wrapped. Example: ('-', 3) gives "---".
            char[] buffer = new char[n];
            for (int i = 0; i < n; i++) {
                // The test sits inside the loop, so check can throw only when n is positive.
                if (check == 524534806) {
                    throw new IllegalStateException();
                }
                buffer[i] = ch;
            }
            return new String(buffer);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, "bs.y(" + ')');
        }
    }

    // Same lookup as loadCachedModel
    FrameDescriptor loadCachedModelAlt(int group, int file, int[] budget) {
        // Same key and steps as loadCachedModel and loadModelChecked, so an entry cached by any of
        // them is found by the others.
        long cacheKey = (long) ((group << 4 & 0xffff | (group >>> 12)) ^ file | (group << 16)) ^ 0x100000000L;
        FrameDescriptor model = (FrameDescriptor) this.dataCache.removeByKey(cacheKey);
        if (null != model) {
            return model;
        }
        if (null == budget || budget[0] > 0) {
            ModelFile mf = (ModelFile) this.fileCache.removeByKey(cacheKey);
            if (null == mf) {
                mf = ModelFile.fromArchive(auxArchive, group, file);
                if (mf == null) {
                    return null;
                }
                this.fileCache.addToBucket(mf, cacheKey);
            }
            FrameDescriptor m = mf.decode(budget);
            if (null == m) {
                return null;
            }
            mf.detach();
            this.dataCache.addToBucket(m, cacheKey);
            return m;
        }
        return null;
    }

    // Loads a model from the main archive by group or file ID (fallback to single file)
    public FrameDescriptor fetchModelOne(int groupId, int[] buffer) {
        // Same selection as fetchModelByPrimary but with no check argument; the negative bytes
        // passed on satisfy loadModel's tests, and the final RuntimeException is not wrapped here.
        if (mainArchive.length(1364836848) == 1) {
            return loadModel(0, groupId, buffer, (byte) -6);
        }
        if (mainArchive.fileLength(groupId, (short) 500) == 1) {
            return loadModel(groupId, 0, buffer, (byte) -89);
        }
        throw new RuntimeException();
    }

    // Loads a model from the aux archive by group or file ID (fallback)
    public FrameDescriptor fetchModelTwo(int groupId, int[] buffer) {
        // Same selection as fetchModelBySecondary without its check; fetchModelThree repeats this
        // body with a different argument to length.
        if (auxArchive.length(1140608249) == 1) {
            return loadModelChecked(0, groupId, buffer, -1240643060);
        }
        if (auxArchive.fileLength(groupId, (short) 500) == 1) {
            return loadModelChecked(groupId, 0, buffer, -1240643060);
        }
        throw new RuntimeException();
    }

    // Loads a model from the aux archive by group or file ID (another variant)
    public FrameDescriptor fetchModelThree(int groupId, int[] buffer) {
        if (auxArchive.length(-1257330383) == 1) {
            return loadModelChecked(0, groupId, buffer, -1240643060);
        }
        if (auxArchive.fileLength(groupId, (short) 500) == 1) {
            return loadModelChecked(groupId, 0, buffer, -1240643060);
        }
        throw new RuntimeException();
    }

    // Loads model from the main archive, caches result if available
    FrameDescriptor loadModelUncached(int embeddedId, int auxId, int[] sizeRef) {
        // Same key and steps as loadModelDirect: dataCache is consulted first, and a new result is
        // stored there and its pixelData length charged to sizeRef.
        long key = (long) ((embeddedId << 4 & 0xffff | (embeddedId >>> 12)) ^ auxId | (embeddedId << 16));
        FrameDescriptor model = (FrameDescriptor) this.dataCache.removeByKey(key);
        if (null != model) {
            return model;
        }
        if (null == sizeRef || sizeRef[0] > 0) {
            SoundEffect effect = SoundEffect.loadFromArchive(mainArchive, embeddedId, auxId);
            if (null == effect) {
                return null;
            }
            FrameDescriptor result = effect.toSound();
            this.dataCache.addToBucket(result, key);
            if (null != sizeRef) {
                sizeRef[0] -= result.pixelData.length;
            }
            return result;
        }
        return null;
    }

    // Looks up decoded data in the cache, else decodes a cached or freshly loaded file from the aux archive
    FrameDescriptor loadModelChecked(int group, int file, int[] budget, int check) {
        try {
            // Same aux key as loadCachedModel, so this method and the other aux loaders share
            // dataCache and fileCache entries.
            long cacheKey = (long) ((group << 4 & 0xffff | (group >>> 12)) ^ file | (group << 16)) ^ 0x100000000L;
            FrameDescriptor model = (FrameDescriptor) this.dataCache.removeByKey(cacheKey);
            if (null != model) {
                // Any check other than -1240643060 throws IllegalStateException on the cache-hit,
                // budget, file-read and failed-decode paths; only a null budget with a fileCache
                // hit and a successful decode skips every test.
                if (check != -1240643060) {
                    throw new IllegalStateException();
                }
                return model;
            }
            if (null != budget) {
                if (check != -1240643060) {
                    throw new IllegalStateException();
                }
                // A non-null budget at zero or below returns null before fileCache is consulted.
                if (budget[0] <= 0) {
                    if (check != -1240643060) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            ModelFile mf = (ModelFile) this.fileCache.removeByKey(cacheKey);
            if (null == mf) {
                if (check != -1240643060) {
                    throw new IllegalStateException();
                }
                mf = ModelFile.fromArchive(auxArchive, group, file);
                if (mf == null) {
                    return null;
                }
                this.fileCache.addToBucket(mf, cacheKey);
            }
            FrameDescriptor m = mf.decode(budget);
            if (null == m) {
                if (check != -1240643060) {
                    throw new IllegalStateException();
                }
                return null;
            }
            mf.detach();
            this.dataCache.addToBucket(m, cacheKey);
            return m;
        } catch (RuntimeException e1) {
            throw ErrorHandler.wrapError(e1, "bs.j(" + ')');
        }
    }
}
