/*
 * Applies client settings, opens links and handles a lost connection. applySetting first refreshes
 * spawns and ambient sound state, then reads the stored value for a setting index and, by that
 * setting's type, writes it into music, ambient or effect volume, screen and camera fields,
 * modifier keys, tier or focus widget, flushing caches where needed. openLink hands a URL to the
 * Windows shell, a JavaScript function or the applet context, chosen by mode, and reports success
 * as a boolean. disconnect either resets the client during a logout or switches to the reconnect
 * state and parks the old connection in handler.
 */
import java.net.URL;


public class ClientController {

    Definition definition;
    static final int VALUE_53 = 53;
    int state;
    String[] strings;
    static CameraState snapshot;
    public static final int VALUE_5000 = 5000;
    int[] values;
    public static final int VALUE_27 = 27;
    public static final int VALUE_56 = 56;
    static int sharedCount;
    static int sharedIndex;

    static final void applySetting(int index, byte check) {
        try {
            // Before any setting is read, spawns are refreshed and every ambient sound spawn that
            // has a stateSource re-applies its state; spawns without one are skipped.
            SceneUpdater.refreshSpawns(311026990);
            for (AmbientSoundSpawner ambientsoundspawn = (AmbientSoundSpawner) AmbientSoundSpawner.instances.first(); ambientsoundspawn != null; ambientsoundspawn = (AmbientSoundSpawner) AmbientSoundSpawner.instances.next()) {
                // Here and throughout, a check of 1 or more ends the method early, by return or
                // IllegalStateException, before the setting is written.
                if (check >= 1) {
                    return;
                }
                if (null != ambientsoundspawn.stateSource) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    ambientsoundspawn.applyState((byte) -64);
                }
            }
            // The type of the entry loaded for this index selects which client field the stored
            // value feeds; type 0 applies nothing and returns, and a type with no branch below
            // falls through with no effect.
            int type = KitDefinition.loadSprite(index, -298718489).type * -745627749;
            if (0 == type) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The value comes from BitTables.packedValues at the same index, so an index outside
            // that array throws ArrayIndexOutOfBoundsException, which the outer catch wraps and
            // rethrows.
            int value = BitTables.packedValues[index];
            // Type 1: values 1 to 4 set both the ConfigStore rate and the object cache rate to
            // 0.9, 0.8, 0.7 or 0.6; any other value changes no rate.
            if (type == 1) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                if (1 == value) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    ConfigStore.setRate(0.9D);
                    ((ObjectCache) ConfigStore.objectCache).setRateAndReset(0.9D);
                }
                if (value == 2) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    ConfigStore.setRate(0.8D);
                    ((ObjectCache) ConfigStore.objectCache).setRateAndReset(0.8D);
                }
                if (value == 3) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    ConfigStore.setRate(0.7D);
                    ((ObjectCache) ConfigStore.objectCache).setRateAndReset(0.7D);
                }
                if (value == 4) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    ConfigStore.setRate(0.6D);
                    ((ObjectCache) ConfigStore.objectCache).setRateAndReset(0.6D);
                }
                // The sprite cache is flushed for every type 1 value, including values that
                // changed no rate.
                ItemDefinition.spriteCache.flush();
            }
            if (3 == type) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                // Type 3 maps values 0 to 4 onto volumes 255, 192, 128, 64 and 0; any other value
                // keeps the initial 0, the same as value 4. For example value 2 gives 128.
                int volume = 0;
                if (0 == value) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    volume = 255;
                }
                if (value == 1) {
                    if (check >= 1) {
                        return;
                    }
                    volume = 192;
                }
                if (2 == value) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    volume = 128;
                }
                if (3 == value) {
                    volume = 64;
                }
                if (4 == value) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    volume = 0;
                }
                // Nothing happens when the mapped volume equals the current music volume, so
                // applying the same setting twice leaves playback as it is.
                if (99489839 * client.musicVolume != volume) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    apply:
                    {
                        if (99489839 * client.musicVolume == 0) {
                            if (check >= 1) {
                                throw new IllegalStateException();
                            }
                            // Coming from silence with a track set, the track id and new volume go
                            // to RequestSender.setSessionState and the break skips the buffer
                            // handling below; when the track id reads -1 it falls through to that
                            // handling instead.
                            if (client.musicTrackId * -1260338969 != -1) {
                                if (check >= 1) {
                                    return;
                                }
                                RequestSender.setSessionState(MapUtils.cachedEvents, -1260338969 * client.musicTrackId, 0, volume, false, (byte) -91);
                                client.musicPending = false;
                                break apply;
                            }
                        }
                        // Volume 0 clears the buffer and drops the pending connection. Otherwise,
                        // a nonzero state code means the volume is only kept in
                        // ClientUtil2.frameCounter. With a zero state code it goes straight to the
                        // buffer.
                        if (0 == volume) {
                            GameSession.current.reset(893348295);
                            StreamLoader.state = -1136572769;
                            StreamLoader.source = null;
                            client.musicPending = false;
                        } else if (0 != 741102943 * StreamLoader.state) {
                            if (check >= 1) {
                                throw new IllegalStateException();
                            }
                            ClientUtil2.frameCounter = volume * -1591834665;
                        } else {
                            GameSession.current.setLevel(volume, -879840259);
                        }
                    }
                    // The new volume is stored on every path through the labelled block, including
                    // after the break.
                    client.musicVolume = -1954664753 * volume;
                }
            }
            if (4 == type) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                // Type 4 sets ambient volume from five fixed constants for values 0 to 4; any
                // other value leaves it unchanged. Type 10 below does the same for effect volume.
                if (value == 0) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.ambientVolume = 1481959323;
                }
                if (value == 1) {
                    if (check >= 1) {
                        return;
                    }
                    client.ambientVolume = -97249824;
                }
                if (value == 2) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.ambientVolume = -64833216;
                }
                if (3 == value) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.ambientVolume = -32416608;
                }
                if (value == 4) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.ambientVolume = 0;
                }
            }
            if (type == 5) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                // Types 5, 6 and 9 store the value into screen mode, camera mode and camera speed
                // with no range check.
                client.screenMode = value * -1391887309;
            }
            if (6 == type) {
                client.cameraMode = -1037138357 * value;
            }
            if (9 == type) {
                client.cameraSpeed = 468085721 * value;
            }
            if (type == 10) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                if (value == 0) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.effectVolume = 1876844581;
                }
                if (value == 1) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.effectVolume = -1692597728;
                }
                if (2 == value) {
                    if (check >= 1) {
                        return;
                    }
                    client.effectVolume = 303257280;
                }
                if (value == 3) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.effectVolume = -1995855008;
                }
                if (4 == value) {
                    client.effectVolume = 0;
                }
            }
            if (type == 17) {
                // Only the low 16 bits are kept, so a value of -1 becomes 65535.
                client.modifierKeys = -1391912447 * (value & 0xffff);
            }
            if (18 == type) {
                if (check >= 1) {
                    return;
                }
                // The tier is the entry matching value among the tier types; when none matches,
                // Tier.LOW is used, so this branch never leaves client.tier null.
                client.tier = (Tier) IdLookup.findEntry(TierTypes.getObjectTypes(-2036652435), value, 1043700418);
                if (null == client.tier) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }
                    client.tier = Tier.LOW;
                }
            }
            if (type == 19) {
                // The 0x7ff mask would turn -1 into 2047, so -1 is handled apart and stores the
                // multiplier times -1, keeping it apart from every masked value 0 to 2047.
                if (value == -1) {
                    if (check >= 1) {
                        return;
                    }
                    client.focusWidget = -1988564881;
                } else {
                    client.focusWidget = 1988564881 * (value & 0x7ff);
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException from the loads, lookups or array reads above is wrapped by
            // SpriteLoader.wrapError with a tag naming this method and rethrown.
            throw SpriteLoader.wrapError(runtimeexception, "p.cb(" + ')');
        }
    }

    ClientController() {
        try {
            state = -1427241463;
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "p.<init>(" + ')');
        }
    }

    /**
     * Returns whether the URL was handed off; a mode outside 0 to 3 throws
     * IllegalArgumentException, which the outer catch wraps. In modes 1 to 3 a relative url is
     * resolved against the applet's code base, while an absolute one is used as given.
     */
    static boolean openLink(String url, int mode, String jsFunction, int check) {
        try {
            // Mode 0: start the URL through the Windows shell once its characters are checked
            if (0 == mode) {
                if (check <= 1458950069) {
                    throw new IllegalStateException();
                }
                try {
                    // Only an OS name starting with "win" is accepted because the command runs
                    // through cmd; elsewhere the thrown Exception is caught below and mode 0
                    // returns false.
                    if (!BrowserLauncher.osName.startsWith("win")) {
                        if (check <= 1458950069) {
                            throw new IllegalStateException();
                        }
                        throw new Exception();
                    }
                    if (!url.startsWith("http://")) {
                        if (check <= 1458950069) {
                            throw new IllegalStateException();
                        }
                        if (!url.startsWith("https://")) {
                            if (check <= 1458950069) {
                                throw new IllegalStateException();
                            }
                            throw new Exception();
                        }
                    }
                    // Every character must be in this set, which has no quote, space or caret, so
                    // the URL cannot end its quoted argument in the command; a single other
                    // character, such as a space, gives false.
                    String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";
                    for (int k = 0; k < url.length(); k++) {
                        if (check <= 1458950069) {
                            throw new IllegalStateException();
                        }
                        if (allowedChars.indexOf(url.charAt(k)) == -1) {
                            if (check <= 1458950069) {
                                throw new IllegalStateException();
                            }
                            throw new Exception();
                        }
                    }
                    // The first quoted "j" fills the window-title argument of start, so the quoted
                    // URL that follows is taken as the target and not as the title.
                    Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
                    return true;
                } catch (Throwable throwable) {
                    return false;
                }
            }
            if (1 == mode) {
                if (check <= 1458950069) {
                    throw new IllegalStateException();
                }
                try {
                    boolean flag;
                    // Mode 1 passes the resolved URL to the JavaScript function named jsFunction
                    // on the applet's window; a null result counts as failure, as does any
                    // Throwable.
                    if (null != JsBridge.callJsWindowChecked(BrowserLauncher.applet, jsFunction, new Object[]{new URL(BrowserLauncher.applet.getCodeBase(), url).toString()}, (byte) 54)) {
                        if (check <= 1458950069) {
                            throw new IllegalStateException();
                        }
                        flag = true;
                    } else {
                        flag = false;
                    }
                    return flag;
                } catch (Throwable throwable) {
                    return false;
                }
            }
            if (mode == 2) {
                if (check <= 1458950069) {
                    throw new IllegalStateException();
                }
                try {
                    // Mode 2 asks the applet context to show the page in a new window ("_blank");
                    // a malformed URL gives false.
                    BrowserLauncher.applet.getAppletContext().showDocument(new URL(BrowserLauncher.applet.getCodeBase(), url), "_blank");
                    return true;
                } catch (Exception exception) {
                    return false;
                }
            }
            if (3 == mode) {
                try {
                    // Mode 3 first calls the page's loggedout function and ignores any failure so
                    // the navigation still runs, then shows the page in place of the current one
                    // ("_top").
                    JSObject jsobject = JSObject.getWindow(BrowserLauncher.applet);
                    jsobject.call("loggedout", null);
                } catch (Throwable throwable) {
                }
                try {
                    BrowserLauncher.applet.getAppletContext().showDocument(new URL(BrowserLauncher.applet.getCodeBase(), url), "_top");
                    return true;
                } catch (Exception exception) {
                    return false;
                }
            } else {
                throw new IllegalArgumentException();
            }
        } catch (RuntimeException runtimeexception) {
            throw SpriteLoader.wrapError(runtimeexception, "p.z(" + ')');
        }
    }

    /**
     * The connection kept aside after it was lost: the login steps open a new one, and
     * DefinitionLoader.setGameState closes this one on any state other than 20 and 40.
     */
    static SocketStream handler;

    /**
     * A lost connection (also the clientdrop command). With a logout under way the session simply
     * ends (Priority.resetClientState, back to the title screen). Otherwise game state 40 shows
     * the reconnect screen and the login steps reconnect with login type 18; the old connection is
     * kept aside in handler, so login step 0 does not close it again.
     */
    static void disconnect(int guard) {
        if (client.logoutTimer > 0) {
            Priority.resetClientState(848610707);
            return;
        }
        DefinitionLoader.setGameState(40, -573698173);
        handler = AmbientSoundSpawner.cache;
        // The cache is cleared after the copy so the same connection is not held in both places.
        AmbientSoundSpawner.cache = null;
    }

}
