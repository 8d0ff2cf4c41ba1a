/*
 * Keeps a cache directory and a name-to-File table, and also holds name and character checks used
 * elsewhere in the client. A directory setter must run first: it stores the directory and sets
 * initialized, and every cached-file lookup throws until then. A lookup resolves the name under
 * that directory and proves the file opens for read and write by rewriting its first byte. It then
 * stores the File in the shared table, so later lookups of the same name skip the disk. The other
 * static methods count title-screen entries in two archive stores, test a name against the friend
 * list and the local player, and classify separator characters.
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class CacheFiles {
    /**
     * The base for every cached-file name. Each directory setter replaces it before checking that
     * it exists, so a failed setter still leaves the new value here.
     */
    static File directory;

    public static final int SLOT_COUNT = 7;

    /**
     * Shared by all five cached-file lookups and keyed by the name passed in, so a File cached by
     * one lookup is returned by the others. Entries are only added, and only after the rewrite
     * test succeeds.
     */
    static Hashtable cache = new Hashtable(16);

    static final int FLAG_ONE = 1;

    public static final int FLAG_TWO = 2;

    /**
     * Set true by a directory setter whose directory exists. It is never cleared in this class, so
     * after a later failed setter it stays true while directory points at the new, missing path.
     */
    static boolean initialized = false;

    /**
     * Returns how many of eight title-screen entries are present. title.jpg is looked up in
     * titleStore and the other seven in store; with only title.jpg and logo present the result is
     * 2. When guard is -170890886 the first entry found throws IllegalStateException, and if none
     * is found the result is 0.
     */
    static int countTitleAssets(ArchiveStore titleStore, ArchiveStore store, int guard) {
        try {
            int count = 0;

            if (titleStore.hasFileByNames("title.jpg", "", -839489056)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            if (store.hasFileByNames("logo", "", 706434685)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            if (store.hasFileByNames("titlebox", "", -946693900)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            if (store.hasFileByNames("titlebutton", "", 1077472123)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            if (store.hasFileByNames("runes", "", 378049802)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            if (store.hasFileByNames("title_mute", "", 811603966)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            // These two use the single-name lookup with a short argument instead of the name and
            // empty-name pair.
            if (store.hasFileByName("options_radio_buttons,0", (short) -12348)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            if (store.hasFileByName("options_radio_buttons,2", (short) -13973)) {
                if (guard == -170890886) throw new IllegalStateException();
                count++;
            }

            // These five lookups still run, but their results do not add to the count, which
            // therefore stays between 0 and 8.
            store.hasFileByNames("sl_back", "", -2050861720);
            store.hasFileByNames("sl_flags", "", -319426669);
            store.hasFileByNames("sl_arrows", "", 883836802);
            store.hasFileByNames("sl_stars", "", 95545820);
            store.hasFileByNames("sl_button", "", 516874511);

            return count;
        } catch (RuntimeException ex) {
            // Runtime failures from either store are rethrown through ErrorReporter.wrap with a
            // tag for this method.
            throw ErrorReporter.wrap(ex, "db.n(" + ')');
        }
    }

    /**
     * Stores dir and then requires it to exist, which unlocks the lookups. initCacheDirectory and
     * openCacheDirectory repeat these steps, so any of the three can start the cache.
     */
    static void setCacheDirectory(File dir) {
        directory = dir;
        if (!directory.exists()) {
            throw new RuntimeException("");
        }
        initialized = true;
    }

    /**
     * Same steps as setCacheDirectory.
     */
    static void initCacheDirectory(File dir) {
        directory = dir;
        if (!directory.exists()) {
            throw new RuntimeException("");
        }
        initialized = true;
    }

    /**
     * Returns the File for name under the cache directory. A table hit is returned with no disk
     * access. On a miss the parent directory must already exist. The file is opened in "rw" mode,
     * which creates it if absent, and its first byte is read and written back at offset 0, so a
     * file that cannot be written fails here rather than later. Only then is the File cached.
     */
    static File openCachedFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File file = (File) cache.get(name);
            if (null != file) {
                return file;
            } else {
                File file1 = new File(directory, name);
                RandomAccessFile file2 = null;

                try {
                    if (!new File(file1.getParent()).exists()) {
                        throw new RuntimeException("");
                    }

                    // Rewrite the first byte to make sure the file is writable
                    file2 = new RandomAccessFile(file1, "rw");
                    // On an empty file read returns -1, which the cast keeps as byte -1. A newly
                    // created file therefore ends up one byte long, holding 0xFF.
                    byte b = (byte) file2.read();
                    file2.seek(0L);
                    file2.write(b);
                    file2.seek(0L);
                    // Closed before caching, so the table holds only a path and no open stream.
                    file2.close();
                    cache.put(name, file1);
                    return file1;
                } catch (Exception ex) {
                    // Any failure, the missing-parent check included, closes the stream if it was
                    // opened and ends in a RuntimeException with no message or cause. Nothing is
                    // cached, so the next call for the same name tries the disk again.
                    try {
                        if (null != file2) {
                            file2.close();
                            file2 = null;
                        }
                    } catch (Exception ignored) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * The same steps and shared table as openCachedFile, so a name cached by either is returned by
     * both.
     */
    static File loadCachedFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File file = (File) cache.get(name);
            if (null != file) {
                return file;
            } else {
                File file1 = new File(directory, name);
                RandomAccessFile file2 = null;

                try {
                    if (!new File(file1.getParent()).exists()) {
                        throw new RuntimeException("");
                    }

                    file2 = new RandomAccessFile(file1, "rw");
                    byte b = (byte) file2.read();
                    file2.seek(0L);
                    file2.write(b);
                    file2.seek(0L);
                    file2.close();
                    cache.put(name, file1);
                    return file1;
                } catch (Exception ex) {
                    try {
                        if (null != file2) {
                            file2.close();
                            file2 = null;
                        }
                    } catch (Exception ignored) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Identical to openCachedFile, including the one-byte rewrite of a new file.
     */
    static File prepareCachedFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File file = (File) cache.get(name);
            if (null != file) {
                return file;
            } else {
                File file1 = new File(directory, name);
                RandomAccessFile file2 = null;

                try {
                    if (!new File(file1.getParent()).exists()) {
                        throw new RuntimeException("");
                    }

                    file2 = new RandomAccessFile(file1, "rw");
                    byte b = (byte) file2.read();
                    file2.seek(0L);
                    file2.write(b);
                    file2.seek(0L);
                    file2.close();
                    cache.put(name, file1);
                    return file1;
                } catch (Exception ex) {
                    try {
                        if (null != file2) {
                            file2.close();
                            file2 = null;
                        }
                    } catch (Exception ignored) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Construction always throws Error. The handler catches only RuntimeException, so it never
     * runs and no instance is made.
     */
    CacheFiles() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "db.<init>(" + ')');
        }
    }

    /**
     * Identical to openCachedFile and backed by the same table.
     */
    static File resolveCachedFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File file = (File) cache.get(name);
            if (null != file) {
                return file;
            } else {
                File file1 = new File(directory, name);
                RandomAccessFile file2 = null;

                try {
                    if (!new File(file1.getParent()).exists()) {
                        throw new RuntimeException("");
                    }

                    file2 = new RandomAccessFile(file1, "rw");
                    byte b = (byte) file2.read();
                    file2.seek(0L);
                    file2.write(b);
                    file2.seek(0L);
                    file2.close();
                    cache.put(name, file1);
                    return file1;
                } catch (Exception ex) {
                    try {
                        if (null != file2) {
                            file2.close();
                            file2 = null;
                        }
                    } catch (Exception ignored) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Identical to openCachedFile; a miss needs initialized set and an existing parent directory.
     */
    static File getCachedFile(String name) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File file = (File) cache.get(name);
            if (null != file) {
                return file;
            } else {
                File file1 = new File(directory, name);
                RandomAccessFile file2 = null;

                try {
                    if (!new File(file1.getParent()).exists()) {
                        throw new RuntimeException("");
                    }

                    file2 = new RandomAccessFile(file1, "rw");
                    byte b = (byte) file2.read();
                    file2.seek(0L);
                    file2.write(b);
                    file2.seek(0L);
                    file2.close();
                    cache.put(name, file1);
                    return file1;
                } catch (Exception ex) {
                    try {
                        if (null != file2) {
                            file2.close();
                            file2 = null;
                        }
                    } catch (Exception ignored) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    // The same test as isListedName, under the name the chat display calls (whose guards are
    // those of its own version: isListedName gets one it accepts).
    static boolean isFriend(String name, boolean requireSlot, byte guard) {
        return isListedName(name, requireSlot, (byte) -128);
    }

    /**
     * True when name, after normalizeName with client.nameFormat, matches a friend's normalized
     * name or the local player's, ignoring case. A null name returns false. Every guard check
     * throws IllegalStateException when guard is -105 or higher, so callers must pass a lower
     * value, as isFriend does with -128.
     */
    static boolean isListedName(String name, boolean requireSlot, byte guard) {
        try {
            if (name == null) {
                if (guard >= -105) throw new IllegalStateException();
                return false;
            }

            // The name is normalized once here, and each friend name is normalized at its
            // comparison, so both sides are compared in the same form.
            name = NodeRegistry.normalizeName(name, client.nameFormat, -1299813151);
            // Scans the friend entries from index 0 and returns at the first match that is
            // accepted.
            for (int i = 0; i < -159476477 * client.friendCount; ++i) {
                if (guard >= -105) throw new IllegalStateException();
                if (name.equalsIgnoreCase(NodeRegistry.normalizeName(
                        client.friends[i].name, client.nameFormat, -965759672))) {
                    // With requireSlot set, a match whose world is zero (offline) is skipped and the
                    // search goes on to later entries.
                    if (requireSlot) {
                        if (guard >= -105) throw new IllegalStateException();
                        if (2053096735 * client.friends[i].world == 0) {
                            continue;
                        }
                        if (guard >= -105) throw new IllegalStateException();
                    }

                    return true;
                }
            }

            // Also match against the local player's own name
            if (name.equalsIgnoreCase(NodeRegistry.normalizeName(PlayerState.localPlayer.name, client.nameFormat, -395911008))) {
                if (guard >= -105) throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "db.dv(" + ')');
        }
    }

    static void openCacheDirectory(File dir) {
        directory = dir;
        if (!directory.exists()) {
            throw new RuntimeException("");
        }
        initialized = true;
    }

    /**
     * True for a no-break space, space, underscore or hyphen. For a no-break space the guard is
     * never read; any other character needs guard 65280, or IllegalStateException is thrown. For
     * example 'a' with guard 65280 passes every check and returns false.
     */
    final static boolean isSeparator(char c, int guard) {
        try {
            if ('\u00a0' != c) {
                if (guard != 65280) throw new IllegalStateException();
                if (c != ' ') {
                    if (guard != 65280) throw new IllegalStateException();
                    if (c != '_') {
                        if (guard != 65280) throw new IllegalStateException();
                        if ('-' != c) {
                            return false;
                        }
                        if (guard != 65280) throw new IllegalStateException();
                    }
                }
            }

            return true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "db.x(" + ')');
        }
    }
}
