/*
 * Keeps a newest-first list of up to 100 ChatMessage objects, with static helpers for re-sorting
 * scene buffers, opening a URL and blending two packed RGB colours. push and pushChecked shift the
 * list down one slot and put a message at index 0, recycling the slot-99 message when one exists.
 * getItem reads entries back within the current count. The count is held in a scaled field, so
 * every method reads it as count * -485064319 rather than using the field directly.
 */
import java.awt.Desktop;
import java.net.URI;

public class RecentEntries {

    /**
     * Stored scaled, not as the plain number of entries: reads multiply it by -485064319, and each
     * push that adds an entry subtracts 854868351 from it.
     */
    int count;

    static BufferSlot[] widgets;

    static final int maxSlots = 11;

    ChatMessage[] items;

    static int cycle;

    protected static String baseUrl;

    public static final int pageSize = 99;

    static final int bufferMask = 91;

    public static final int dragThreshold = 23;

    public static final int defaultHeight = 210;

    RecentEntries() {
        try {
            // Index 0 holds the newest message and higher indexes hold older ones; 100 slots is
            // the hard limit that push and pushChecked test against.
            this.items = new ChatMessage[100];
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through SpriteLoader.wrapError with a tag naming
            // the method, as every guarded method here does.
            throw SpriteLoader.wrapError(e, "o.<init>(" + ')');
        }
    }

    int getCount() {
        return this.count * -485064319;
    }

    /**
     * Returns null for a negative index or one at or past the scaled count; check must equal
     * 1943996951 or an IllegalStateException is thrown for a non-negative index.
     */
    ChatMessage getItem(int index, int check) {
        try {
            if (index >= 0) {
                if (check != 1943996951) {
                    throw new IllegalStateException();
                }

                if (index < this.count * -485064319) {
                    return this.items[index];
                }

                if (check != 1943996951) {
                    throw new IllegalStateException();
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.j(" + ')');
        }
    }

    int getLimit(int check) {
        try {
            return this.count * -485064319;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.z(" + ')');
        }
    }

    ChatMessage push(int type, String sender, String text, String prefix) {
        // The oldest slot is reused once the list is full.
        ChatMessage message = this.items[99];

        // Walks from the count down to 1, copying each entry one slot later; with three entries,
        // items[3]=items[2], items[2]=items[1], items[1]=items[0], which frees index 0 for the new
        // message.
        for (int index = this.count * -485064319; index > 0; --index) {
            // When the list is full the loop starts at 100, which is past the array's end, so that
            // step is skipped and the copy of items[98] into items[99] drops the oldest entry.
            if (index != 100) {
                this.items[index] = this.items[index - 1];
            }
        }

        if (null == message) {
            message = new ChatMessage(type, sender, prefix, text);
        } else {
            // A recycled message is detached from its links before its fields are overwritten, so
            // it is not still reachable at its old position.
            message.unlink();
            message.removeFromChain();
            message.reassignFields(type, sender, prefix, text, 1658993464);
        }

        this.items[0] = message;
        // The count grows only while below 100; once full, each push replaces an entry instead of
        // adding one.
        if (this.count * -485064319 < 100) {
            this.count -= 854868351;
        }

        return message;
    }

    /**
     * Follows the same steps as push, but check must be below -1: any value of -1 or more throws,
     * either inside the shift loop or at the count step.
     */
    ChatMessage pushChecked(int type, String sender, String text, String prefix, byte check) {
        try {
            ChatMessage message = this.items[99];

            for (int index = this.count * -485064319; index > 0; --index) {
                if (check >= -1) {
                    throw new IllegalStateException();
                }

                if (index == 100) {
                    if (check >= -1) {
                        throw new IllegalStateException();
                    }
                } else {
                    this.items[index] = this.items[index - 1];
                }
            }

            if (null == message) {
                message = new ChatMessage(type, sender, prefix, text);
            } else {
                message.unlink();
                message.removeFromChain();
                message.reassignFields(type, sender, prefix, text, 1884192760);
            }

            this.items[0] = message;
            if (this.count * -485064319 < 100) {
                if (check >= -1) {
                    throw new IllegalStateException();
                }

                this.count -= 854868351;
            }

            return message;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.g(" + ')');
        }
    }

    ChatMessage getAt(int index) {
        return index >= 0 && index < this.count * 485421162 ? this.items[index] : null;
    }

    int getCapacity() {
        return this.count * -627738208;
    }

    /**
     * Rebuilds Clock.sortKeys and Clock.sortOrder as 4-slot arrays with (id, value) at the front
     * and the other old pairs after it, keeping their order.
     */
    static void addUniqueTarget(int id, int value, int check) {
        try {
            int[] ids = new int[4];
            int[] values = new int[4];
            ids[0] = id;
            values[0] = value;
            int next = 1;

            for (int index = 0; index < 4; ++index) {
                if (check != 1744312923) {
                    throw new IllegalStateException();
                }

                // Old pairs whose key equals id are dropped, so id is not listed twice; keys
                // {7,3,9,5} with id 3 become {3,7,9,5}.
                if (Clock.sortKeys[index] != id) {
                    ids[next] = Clock.sortKeys[index];
                    values[next] = Clock.sortOrder[index];
                    ++next;
                }
            }

            Clock.sortKeys = ids;
            Clock.sortOrder = values;
            // The rebuilt arrays are passed with the full index range of ScenePainter.sceneBuffers
            // to SortHelper.quickSort.
            SortHelper.quickSort(ScenePainter.sceneBuffers, 0, ScenePainter.sceneBuffers.length - 1, Clock.sortKeys, Clock.sortOrder, 580768750);
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.d(" + ')');
        }
    }

    /**
     * check must exceed 1440321187, except on the mac branch, where a low value makes the method
     * return without opening anything.
     */
    public static void openUrl(String url, boolean useBrowser, String macTarget, boolean skipDesktop, int check) {
        try {
            if (useBrowser) {
                if (check <= 1440321187) {
                    throw new IllegalStateException();
                }

                if (!skipDesktop) {
                    if (check <= 1440321187) {
                        throw new IllegalStateException();
                    }

                    // The Desktop browse route is tried first, and only when the platform reports
                    // BROWSE support; if browse throws, the error is swallowed and the OS-specific
                    // routes below are tried.
                    if (Desktop.isDesktopSupported()) {
                        if (check <= 1440321187) {
                            throw new IllegalStateException();
                        }

                        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                            if (check <= 1440321187) {
                                throw new IllegalStateException();
                            }

                            try {
                                Desktop.getDesktop().browse(new URI(url));
                                return;
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }

                // On an OS name starting with "win", ClientController.openLink is called with mode
                // 0 unless skipDesktop is set; with skipDesktop set, control continues to the mode
                // 2 call below.
                if (BrowserLauncher.osName.startsWith("win")) {
                    if (check <= 1440321187) {
                        throw new IllegalStateException();
                    }

                    if (!skipDesktop) {
                        ClientController.openLink(url, 0, "openjs", 1542990043);
                        return;
                    }
                }

                if (BrowserLauncher.osName.startsWith("mac")) {
                    if (check <= 1440321187) {
                        return;
                    }

                    ClientController.openLink(url, 1, macTarget, 1855909061);
                } else {
                    ClientController.openLink(url, 2, "openjs", 1895771575);
                }
            } else {
                // When useBrowser is false, no Desktop or OS test is made and openLink is called
                // directly with mode 3.
                ClientController.openLink(url, 3, "openjs", 1533347857);
            }

        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.j(" + ')');
        }
    }

    /**
     * Blends two packed 0xRRGGBB colours, weighting to by alpha/256 and from by (256 - alpha)/256.
     */
    static final int blendColor(int from, int to, int alpha, byte check) {
        try {
            int inverse = 256 - alpha;
            // Red and blue are blended together under mask 0xFF00FF and green under 0xFF00; each
            // product's high byte is kept and the whole sum is shifted right by 8. For from
            // 0x000000, to 0xFFFFFF and alpha 128: 0x7F007F00 + 0x7F0000 = 0x7F7F7F00, and
            // 0x7F7F7F00 >> 8 = 0x7F7F7F.
            return ((to & 16711935) * alpha + (from & 16711935) * inverse & -16711936) + (alpha * (to & '\uff00') + inverse * (from & '\uff00') & 16711680) >> 8;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "o.c(" + ')');
        }
    }
}
