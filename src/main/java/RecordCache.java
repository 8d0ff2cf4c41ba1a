/**
 * Keeps up to 100 MapLocation entries in an array ordered newest first. pushEntry, addEntry and
 * insertEntry share one routine: take slot 99 for reuse or create a new entry, shift the occupied
 * slots up by one, place the entry at slot 0, and update size while the count is below 100.
 * getEntry, findEntry, fetchEntry and getEntryChecked return the entry at an index, or null
 * outside the count. The class also carries static helpers for sleeping, folding accented letters
 * and fetching a definition.
 */
public class RecordCache {
    /**
     * Read only as size*993019301, and changed only by subtracting 1428350419 in the three insert
     * methods.
     */
    int size;
    public static final int VERSION_TAG = 139;
    /**
     * Slot 0 holds the newest entry; the constructor allocates 100 slots and nothing here resizes
     * the array.
     */
    MapLocation[] entries;
    static PaletteSprite[] loadQueue;
    public static final int FLAG_BITS = 57;
    static final int SLOT_MASK = 3;
    static final int MAX_SLOTS = 100;
    public static final int LIMIT_SLOTS = 222;
    static int[] freeIds;

    static final void sleepQuietly(long millis) {
        try {
            try {
                // Thread.sleep clears the interrupt flag when it throws, and the empty catch drops
                // the exception, so an interrupted sleep just returns early.
                Thread.sleep(millis);
            } catch (InterruptedException ignored) {
            }

        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.v(" + ')');
        }
    }

    // Reuses the last slot, shifts the other entries down and puts the new entry at the front.
    MapLocation pushEntry(int type, String first, String second, String third, int check) {
        try {
            // Slot 99 stays null until the shift first fills it, so a new MapLocation is created
            // while there is room. Once the array is full, this captures the oldest entry before
            // the shift overwrites its slot.
            MapLocation entry = this.entries[99];

            int slot;
            // Example: with A, B, C in slots 0 to 2, the loop runs for slots 3, 2 and 1, giving D,
            // A, B, C after the new entry D goes into slot 0.
            for (slot = 993019301 * this.size; slot > 0; --slot) {
                // A check of -493669785 or more makes this method throw IllegalStateException when
                // it reaches the shift loop, the new-entry branch or the count update.
                if (check >= -493669785) {
                    throw new IllegalStateException();
                }

                // When the array is full the loop starts at 100, which is past the last index 99,
                // so that step is skipped; slot 99 then takes slot 98's entry and the captured
                // oldest entry drops out.
                if (MAX_SLOTS != slot) {
                    this.entries[slot] = this.entries[slot - 1];
                }
            }

            if (entry == null) {
                if (check >= -493669785) {
                    throw new IllegalStateException();
                }

                // The second and third strings are passed to MapLocation in swapped order, third
                // before second; reinitWithFlags below takes them in the same order.
                entry = new MapLocation(type, first, third, second);
            } else {
                // A reused entry is detached through unlink and removeFromChain before
                // reinitialisation, so it is not left linked from its previous place.
                entry.unlink();
                entry.removeFromChain();
                entry.reinitWithFlags(type, first, third, second, -48223422);
            }

            this.entries[0] = entry;
            // The count is updated only below 100, so a full cache stays at 100 while each call
            // replaces the oldest entry.
            if (993019301 * this.size < MAX_SLOTS) {
                if (check >= -493669785) {
                    throw new IllegalStateException();
                }

                this.size -= 1428350419;
            }

            return entry;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.g(" + ')');
        }
    }

    MapLocation getEntry(int index) {
        // Bounds the index by the current count rather than the array length, giving null for
        // negative indices and for any index at or beyond the count.
        return index >= 0 && index < this.size * 993019301 ? this.entries[index] : null;
    }

    RecordCache() {
        try {
            this.entries = new MapLocation[MAX_SLOTS];
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.<init>(" + ')');
        }
    }

    MapLocation addEntry(int type, String first, String second, String third) {
        // Same reuse, shift and insert-at-front steps as pushEntry, without the check argument.
        MapLocation entry = this.entries[99];

        int slot;
        for (slot = 993019301 * this.size; slot > 0; --slot) {
            if (MAX_SLOTS != slot) {
                this.entries[slot] = this.entries[slot - 1];
            }
        }

        if (entry == null) {
            entry = new MapLocation(type, first, third, second);
        } else {
            entry.unlink();
            entry.removeFromChain();
            entry.reinitWithFlags(type, first, third, second, -206502196);
        }

        this.entries[0] = entry;
        if (993019301 * this.size < MAX_SLOTS) {
            this.size -= 1428350419;
        }

        return entry;
    }

    MapLocation findEntry(int index) {
        return index >= 0 && index < this.size * 993019301 ? this.entries[index] : null;
    }

    int sizeChecked(int check) {
        try {
            return this.size * 993019301;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.z(" + ')');
        }
    }

    int size() {
        return this.size * 993019301;
    }

    MapLocation insertEntry(int type, String first, String second, String third) {
        // Same steps as addEntry; only the constant passed to reinitWithFlags differs.
        MapLocation entry = this.entries[99];

        int slot;
        for (slot = 993019301 * this.size; slot > 0; --slot) {
            if (MAX_SLOTS != slot) {
                this.entries[slot] = this.entries[slot - 1];
            }
        }

        if (entry == null) {
            entry = new MapLocation(type, first, third, second);
        } else {
            entry.unlink();
            entry.removeFromChain();
            entry.reinitWithFlags(type, first, third, second, -2093180452);
        }

        this.entries[0] = entry;
        if (993019301 * this.size < MAX_SLOTS) {
            this.size -= 1428350419;
        }

        return entry;
    }

    MapLocation getEntryChecked(int index, int check) {
        try {
            if (index >= 0) {
                // A non-negative index with check at 762118781 or more throws
                // IllegalStateException instead of returning.
                if (check >= 762118781) {
                    throw new IllegalStateException();
                }

                if (index < this.size * 993019301) {
                    return this.entries[index];
                }
            }

            return null;
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.v(" + ')');
        }
    }

    MapLocation fetchEntry(int index) {
        // Same bounds rule as getEntry.
        return index >= 0 && index < this.size * 993019301 ? this.entries[index] : null;
    }

    /**
     * Folds accented Latin-1 letters in 192 to 255, plus 338, 339 and 376 (Œ, œ, Ÿ), to plain
     * ASCII letters. For example é (233) falls in 232 to 235 and becomes 'e', and ß (223) becomes
     * 's'. Unmapped characters, such as 209 Ñ, 216 Ø or 241 ñ, and anything outside these ranges
     * are returned unchanged. A check of 605375209 or less throws IllegalStateException for every
     * character in 192 to 255 and for the three extra code points.
     */
    static char stripDiacritic(char ch, int flags, int check) {
        try {
            if (ch < 192 || ch > 255) {
                if (ch == 338) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    }

                    ch = 'O';
                } else if (ch == 339) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    }

                    ch = 'o';
                } else if (376 == ch) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    }

                    ch = 'Y';
                }

                return ch;
            } else {
                if (check <= 605375209) {
                    throw new IllegalStateException();
                } else if (ch >= 192 && ch <= 198) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'A';
                    }
                } else if (ch == 199) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'C';
                    }
                } else if (ch >= 200 && ch <= 203) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'E';
                    }
                } else if (ch >= 204 && ch <= 207) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'I';
                    }
                } else if (ch >= 210 && ch <= 214) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'O';
                    }
                } else if (ch >= 217 && ch <= 220) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'U';
                    }
                } else if ('Ý' == ch) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'Y';
                    }
                } else if (ch == 223) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 's';
                    }
                } else if (ch >= 224 && ch <= 230) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'a';
                    }
                } else if (ch == 231) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'c';
                    }
                } else if (ch >= 232 && ch <= 235) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'e';
                    }
                } else if (ch >= 236 && ch <= 239) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'i';
                    }
                } else if (ch >= 242 && ch <= 246) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'o';
                    }
                } else if (ch >= 249 && ch <= 252) {
                    if (check <= 605375209) {
                        throw new IllegalStateException();
                    } else {
                        return 'u';
                    }
                } else if (ch == 253) {
                    return 'y';
                } else if (check <= 605375209) {
                    throw new IllegalStateException();
                } else if (ch == 255) {
                    return 'y';
                } else {
                    if (ch == 338) {
                        if (check <= 605375209) {
                            throw new IllegalStateException();
                        }

                        ch = 'O';
                    } else if (ch == 339) {
                        if (check <= 605375209) {
                            throw new IllegalStateException();
                        }

                        ch = 'o';
                    } else if (376 == ch) {
                        if (check <= 605375209) {
                            throw new IllegalStateException();
                        }

                        ch = 'Y';
                    }

                    return ch;
                }
            }
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "c.v(" + ')');
        }
    }

    // The version C body is kept in src/left-out/RecordCache.loadConfigDef.java.
    public static FontCache loadConfigDef(int id, byte check) {
        return LocType.getDefinition(id);
    }
}
