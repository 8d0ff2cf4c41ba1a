/**
 * Builds, for one group of an archive, a table of FrameSetReader entries indexed by file id. The
 * first two bytes of each file form a key into a second archive. The file found there is parsed
 * once into a LocationFile and shared by every entry with that key. create first checks that each
 * file and each referenced payload is cached, and returns null until they are. The static URL
 * builder and bit test stand apart from this.
 */
public class FileSetLoader extends LoaderBase {

    static final int VALUE_43 = 43;
    static final int VALUE_33 = 33;
    /**
     * Sized from archive.fileLength(group) and filled at each id from subIdsOf; ids the group
     * doesn't list keep a null slot.
     */
    FrameSetReader[] entries;
    static ArchiveStore archiveIndex;
    public static final int VALUE_121 = 121;

    static String buildWorldUrl(String host, boolean secure, int guard) {
        try {
            String scheme;
            if (secure) {
                if (guard >= 413832545) {
                    throw new IllegalStateException();
                }
                scheme = "https://";
            } else {
                scheme = "http://";
            }
            String prefix = scheme;
            if (client.serverEnvironment * 1227219403 == 1) {
                if (guard >= 413832545) {
                    throw new IllegalStateException();
                }
                host = host + "-wtrc";
            } else if (1227219403 * client.serverEnvironment == 2) {
                host = host + "-wtqa";
            } else if (client.serverEnvironment * 1227219403 == 3) {
                if (guard >= 413832545) {
                    throw new IllegalStateException();
                }
                host = host + "-wtwip";
            } else if (5 == 1227219403 * client.serverEnvironment) {
                if (guard >= 413832545) {
                    throw new IllegalStateException();
                }
                host = host + "-wti";
            } else if (client.serverEnvironment * 1227219403 == 4) {
                if (guard >= 413832545) {
                    throw new IllegalStateException();
                }
                host = "local";
            }
            return new StringBuilder().append(prefix).append(host).append(".").append("game.example").append("/l=").append(63963065 * client.language).append("/").toString();
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cf.du(").append(')').toString());
        }
    }

    public boolean isFlagged(int index, byte guard) {
        try {
            return entries[index].hasTypeFive;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cf.j(").append(')').toString());
        }
    }

    /**
     * Reads the same field as isFlagged, but an out-of-range index throws the raw exception rather
     * than a tagged one.
     */
    public boolean isHidden(int index) {
        return entries[index].hasTypeFive;
    }

    FileSetLoader(ArchiveStore archive, ArchiveStore metaArchive, int group, boolean flag) {
        super();
        try {
            // Holds the LocationFiles already built in this constructor; it is searched linearly
            // so that files with equal keys reuse one parsed payload.
            NodeDeque nodeQueue = new NodeDeque();
            entries = new FrameSetReader[archive.fileLength(group, (short) 500)];
            int[] indices = archive.subIdsOf(group, (byte) 119);
            for (int index = 0; index < indices.length; index++) {
                byte[] bytes = archive.getFile(group, indices[index], -212784137);
                LocationFile match = null;
                // The key is the first two bytes read as an unsigned big-endian number from 0 to
                // 65535, so bytes 0x01 0x2C give 300; a file shorter than two bytes throws here.
                int key = (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
                for (LocationFile candidate = (LocationFile) nodeQueue.first(); candidate != null; candidate = (LocationFile) nodeQueue.next()) {
                    if (-166324529 * candidate.id == key) {
                        match = candidate;
                        break;
                    }
                }
                if (null == match) {
                    byte[] payload;
                    // flag picks how metaArchive is addressed: true reads file key of group 0,
                    // false reads file 0 of group key. create makes the same choice, so the two
                    // must agree.
                    if (flag) {
                        payload = metaArchive.getCachedFile(0, key, -2097275834);
                    } else {
                        payload = metaArchive.getCachedFile(key, 0, -1684287902);
                    }
                    match = new LocationFile(key, payload);
                    nodeQueue.add(match);
                }
                entries[indices[index]] = new FrameSetReader(bytes, match);
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cf.<init>(").append(')').toString());
        }
    }

    // Returns null until every file of the group and each file it refers to is available.
    public static FileSetLoader create(ArchiveStore archive, ArchiveStore metaArchive, int group, boolean flag) {
        int ok = 1;
        int[] indices = archive.subIdsOf(group, (byte) 21);
        for (int index = 0; index < indices.length; index++) {
            byte[] bytes = archive.getCachedFile(group, indices[index], 1481628492);
            if (bytes == null) {
                // The loop keeps going after a miss, so every file and payload is looked up on
                // each call instead of stopping at the first gap.
                ok = 0;
            } else {
                int key = (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
                byte[] payload;
                if (flag) {
                    payload = metaArchive.getCachedFile(0, key, 169606373);
                } else {
                    payload = metaArchive.getCachedFile(key, 0, 712170818);
                }
                if (payload == null) {
                    ok = 0;
                }
            }
        }
        if (ok == 0) {
            return null;
        } else {
            try {
                return new FileSetLoader(archive, metaArchive, group, flag);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Tests bit 20 alone: 1048576 (0x100000) gives true, 1048575 gives false, and the other bits
     * don't matter.
     */
    public static boolean hasBit20(int value, int guard) {
        try {
            boolean result;
            if ((value >> 20 & 1) != 0) {
                if (guard >= 2066681505) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrapError(e, new StringBuilder().append("cf.b(").append(')').toString());
        }
    }
}
