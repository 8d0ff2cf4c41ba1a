public class StateManager extends LinkableBase {

    public static int pendingCount;
    public static final int CODE_27 = 27;
    public static final int WIDTH_HINT = 179;
    public static final int HEIGHT_HINT = 156;
    static String[] labels;
    public static final int CODE_82 = 82;
    boolean resetRequested;
    static int[] stateTable;
    int entryIndex;
    int stepCounter;

    
    /**
     * Does nothing when the state is unchanged. Every comparison with client.gameState below
     * sees the previous state, because the new one is stored only at the end.
     */
    static void setGameState(int newGameState, int guard) {
        // Version E copy of the game-state switch; the built copy is DefinitionLoader.setGameState
        // (this body is kept in src/left-out/StateManager.setGameState.java).
        DefinitionLoader.setGameState(newGameState, -573698173);
    }

    
    /**
     * Blends the entity's position between a start and an end point by how far baseX has moved
     * from originX toward targetX. For example, a duration of 10 with 5 elapsed gives the
     * midpoint. When baseX equals targetX, elapsed equals duration and the end value results
     * exactly.
     */
    static final void updateMovement(MobileEntity entity, short guard) {
        try {
            // interpolation is skipped while the current animation frame is still playing
            interpolate: {
                if(entity.targetX * -279511967 != client.cycle * 1308178505) {
                    if(guard != 128) throw new IllegalStateException();

                    if(entity.animId * 592229547 != -1) {
                        if(guard != 128) throw new IllegalStateException();

                        if(entity.animFrame * -719281775 == 0) {
                            if(guard != 128) return;

                            if(entity.animDelay * 1900700627 + 1 <= AnimationLookup.getAnimation(entity.animId * 592229547, -1365489501).frames[-763994165 * entity.animStep]) break interpolate;

                            if(guard != 128) throw new IllegalStateException();
                        }
                    }
                }

                int duration = entity.targetX * -279511967 - -2116764951 * entity.originX;
                int elapsed = client.cycle * 1308178505 - -2116764951 * entity.originX;
                int startX = entity.posX * -1866116288 + entity.offsetX * -1000940416;
                int endX = entity.posX * -1866116288 + entity.offsetY * 635692160;
                int endY = entity.posX * -1866116288 + entity.offsetZ * -856793472;
                int startY = entity.posY * 1225392768 + entity.posX * -1866116288;
                entity.velocityX = (elapsed * endX + (duration - elapsed) * startX) / duration * -1829810099;
                entity.velocityY = -1515213899 * ((endY * elapsed + startY * (duration - elapsed)) / duration);
            }

            // Stances 0 to 3 each pick a fixed turn value. Any other stance leaves turnDelta as it
            // was, and heading is always recomputed from it.
            entity.moveFlag = 0;
            if(0 == entity.stance * -125938387) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = -1497072640;
            }

            if(-125938387 * entity.stance == 1) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = 2049358336;
            }

            if(entity.stance * -125938387 == 2) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = 0;
            }

            if(3 == -125938387 * entity.stance) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = -748536320;
            }

            entity.heading = -1615067123 * entity.turnDelta;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.ak(" + ')');
        }
    }

    
    /**
     * Returns -1 when the id is not cached, or when its entry is followed by the list's sentinel
     * node. Otherwise it returns the id of the next entry.
     */
    static int lookupIndex(int id, byte guard) {
        try {
            CacheEntry entry = (CacheEntry) CacheRegistry.cache.get(id);
        if(null == entry) {
            if(guard >= 2) throw new IllegalStateException();

            return -1;
        } else {
            return CacheRegistry.NULL_SENTINEL.node == entry.next?-1:-1974498873 * ((CacheEntry)entry.next).id;
        }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.d(" + ')');
        }
    }

    StateManager() {
        super();
        try {
            this.resetRequested = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.<init>(" + ')');
        }
    }

    
    /**
     * Applies one setting by its type. Every call first clears the frame and ticks, even for type
     * 0, which changes nothing else. Each type branch is tested separately, but a type matches
     * only one of them.
     */
    static final void applyConfig(int varpId, byte guard) {
        try {
            AppletHolder.clearFrame(-242791971);
        TickCounter.tick(-419558750);
        int settingType = PaletteCache.getEntry(varpId, 1886157573).kind * 1886242799;
        if(0 == settingType) {
            if(guard == 2) throw new IllegalStateException();

            return;
        } else {
            int value = VarpMapping.types[varpId];
            // Values 1 to 4 set the level to 0.9, 0.8, 0.7 and 0.6, applied to both the renderer
            // and its mixer. Other values keep the current level, but LoginTimer is still ticked.
            if(settingType == 1) {
                if(guard == 2) throw new IllegalStateException();

                if(1 == value) {
                    if(guard == 2) return;

                    FontRenderer.setLevel(0.9D);
                    ((ColorUtil)FontRenderer.mixer).setGain(0.9D);
                }

                if(value == 2) {
                    if(guard == 2) throw new IllegalStateException();

                    FontRenderer.setLevel(0.8D);
                    ((ColorUtil)FontRenderer.mixer).setGain(0.8D);
                }

                if(3 == value) {
                    if(guard == 2) throw new IllegalStateException();

                    FontRenderer.setLevel(0.7D);
                    ((ColorUtil)FontRenderer.mixer).setGain(0.7D);
                }

                if(value == 4) {
                    if(guard == 2) return;

                    FontRenderer.setLevel(0.6D);
                    ((ColorUtil)FontRenderer.mixer).setGain(0.6D);
                }

                LoginTimer.tick((byte)119);
            }

            int volume;
            // Maps values 0 to 4 onto volumes 255, 192, 128, 64 and 0. Any other value also yields
            // 0.
            if(3 == settingType) {
                if(guard == 2) return;

                volume = 0;
                if(value == 0) {
                    if(guard == 2) throw new IllegalStateException();

                    volume = 255;
                }

                if(value == 1) {
                    volume = 192;
                }

                if(2 == value) {
                    if(guard == 2) throw new IllegalStateException();

                    volume = 128;
                }

                if(3 == value) {
                    if(guard == 2) return;

                    volume = 64;
                }

                if(value == 4) {
                    volume = 0;
                }

                // Only a real change is applied, so setting the same volume again never restarts
                // music.
                if(-174015965 * client.musicVolume != volume) {
                    applyVolume: {
                        // Coming up from silence with a track set restarts that track at the new
                        // volume, because a silenced track is not adjusted in place.
                        if(0 == client.musicVolume * -174015965) {
                            if(guard == 2) throw new IllegalStateException();

                            if(-1518021797 * client.currentSong != -1) {
                                if(guard == 2) throw new IllegalStateException();

                                CursorState.play(CacheRegistry.activeHandler, client.currentSong * -1518021797, 0, volume, false, (byte)59);
                                client.musicPlaying = false;
                                break applyVolume;
                            }
                        }

                        if(0 == volume) {
                            if(guard == 2) return;

                            RenderHelper.stopAll(1285074279);
                            client.musicPlaying = false;
                        } else {
                            CacheManager.setVolume(volume, 1289348435);
                        }
                    }

                    client.musicVolume = -1603615349 * volume;
                }
            }

            // Values 0 to 4 pick one of five fixed levels. Other values leave soundVolume
            // unchanged, and setting type 10 behaves the same way for ambient.
            if(settingType == 4) {
                if(guard == 2) return;

                if(0 == value) {
                    if(guard == 2) return;

                    client.soundVolume = -1693409489;
                }

                if(value == 1) {
                    if(guard == 2) return;

                    client.soundVolume = -1685881248;
                }

                if(2 == value) {
                    if(guard == 2) return;

                    client.soundVolume = -1123920832;
                }

                if(3 == value) {
                    if(guard == 2) throw new IllegalStateException();

                    client.soundVolume = -561960416;
                }

                if(value == 4) {
                    if(guard == 2) throw new IllegalStateException();

                    client.soundVolume = 0;
                }
            }

            if(settingType == 5) {
                if(guard == 2) return;

                client.viewMode = 1313274731 * value;
            }

            if(6 == settingType) {
                client.hideBars = -1135922597 * value;
            }

            if(9 == settingType) {
                client.contrast = value * -19041231;
            }

            if(settingType == 10) {
                if(value == 0) {
                    if(guard == 2) throw new IllegalStateException();

                    client.ambient = -301898675;
                }

                if(1 == value) {
                    if(guard == 2) return;

                    client.ambient = 2037642016;
                }

                if(2 == value) {
                    if(guard == 2) return;

                    client.ambient = -1504883520;
                }

                if(3 == value) {
                    if(guard == 2) throw new IllegalStateException();

                    client.ambient = -752441760;
                }

                if(value == 4) {
                    if(guard == 2) return;

                    client.ambient = 0;
                }
            }

            if(17 == settingType) {
                // Only the low 16 bits of the value are kept.
                client.flags = (value & '\uffff') * 1963980349;
            }

            if(settingType == 18) {
                if(guard == 2) throw new IllegalStateException();

                // The array is in reverse code order, so value 0 picks MODE_TWO and 2 picks
                // MODE_NONE. A null result falls back to MODE_NONE.
                client.screenModeType = (ScreenMode)WorldEntry.valueAt(new ScreenMode[]{ScreenMode.MODE_TWO, ScreenMode.MODE_ONE, ScreenMode.MODE_NONE}, value, -403545741);
                if(null == client.screenModeType) {
                    if(guard == 2) throw new IllegalStateException();

                    client.screenModeType = ScreenMode.MODE_NONE;
                }
            }

            if(settingType == 19) {
                // -1 gets its own fixed layout value. Any other value keeps only its low 11 bits,
                // 0 to 2047, so 2048 maps to 0.
                if(value == -1) {
                    if(guard == 2) throw new IllegalStateException();

                    client.localEntityIndex = 1245115007;
                } else {
                    client.localEntityIndex = (value & 2047) * -1245115007;
                }
            }

        }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.ct(" + ')');
        }
    }

    // The name the version E login screen uses for the game-state switch.
    static void setState(int newGameState, int guard) {
        DefinitionLoader.setGameState(newGameState, -573698173);
    }
}
