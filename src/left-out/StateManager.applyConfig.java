// Out of the build: version E copy of the apply-a-setting step, from StateManager; the built copy is ClientController.applySetting, which this method now calls.
    static final void applyConfig(int varpId, byte guard) {
        try {
            AppletHolder.clearFrame(-242791971);
        TickCounter.tick(-419558750);
        // The setting type comes from the PaletteCache entry for varpId; type 0 means nothing to
        // apply, and the method returns without reading any value.
        int settingType = PaletteCache.getEntry(varpId, 1886157573).kind * 1886242799;
        if(0 == settingType) {
            // A guard of 2 stops the method at the first check it reaches, either by throwing
            // IllegalStateException or by returning, so nothing in that branch is written; every
            // setting below is applied only when guard is not 2.
            if(guard == 2) throw new IllegalStateException();

            return;
        } else {
            // The value is read from VarpMapping.types with the same varpId, so varpId must index
            // both this table and the PaletteCache entries.
            int value = VarpMapping.types[varpId];
            // Type 1 maps values 1 to 4 onto levels 0.9, 0.8, 0.7 and 0.6, applied both to
            // FontRenderer and to its mixer gain; for example, value 3 gives 0.7. Any other value
            // leaves both unchanged.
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

                // This runs for every type-1 value, including ones that matched no level above.
                LoginTimer.tick((byte)119);
            }

            int volume;
            // Type 3 maps values 0 to 4 onto volumes 255, 192, 128, 64 and 0; any other value
            // keeps the 0 set just below.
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

                // Nothing happens when the stored music volume already equals the new one, so
                // repeating a setting does not restart or stop playback.
                if(-174015965 * client.musicVolume != volume) {
                    applyVolume: {
                        // When the volume was 0 and a song is set, the song is played again at the
                        // new volume, and the break skips the stop/setVolume step below. For
                        // example, going from muted to value 2 with song 5 plays song 5 at 128.
                        if(0 == client.musicVolume * -174015965) {
                            if(guard == 2) throw new IllegalStateException();

                            if(-1518021797 * client.currentSong != -1) {
                                if(guard == 2) throw new IllegalStateException();

                                CursorState.play(CacheRegistry.activeHandler, client.currentSong * -1518021797, 0, volume, false, (byte)59);
                                client.musicPlaying = false;
                                break applyVolume;
                            }
                        }

                        // Otherwise a new volume of 0 stops all playback, and any other volume is
                        // passed to CacheManager.setVolume.
                        if(0 == volume) {
                            if(guard == 2) return;

                            RenderHelper.stopAll(1285074279);
                            client.musicPlaying = false;
                        } else {
                            CacheManager.setVolume(volume, 1289348435);
                        }
                    }

                    // Both paths reach this store, so the next call compares against the volume
                    // just applied.
                    client.musicVolume = -1603615349 * volume;
                }
            }

            // Type 4 gives soundVolume one fixed stored value for each value from 0 to 4; other
            // values leave it unchanged.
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

            // Types 5, 6 and 9 store the raw value directly into their client field, with no range
            // check.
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

            // Type 10 works like type 4: values 0 to 4 each select one fixed ambient value, and
            // any other value leaves ambient unchanged.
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

            // Only the low 16 bits of the value are kept; for example, 0x10005 stores 5.
            if(17 == settingType) {
                client.flags = (value & '\uffff') * 1963980349;
            }

            if(settingType == 18) {
                if(guard == 2) throw new IllegalStateException();

                // The value indexes the array in the order MODE_TWO, MODE_ONE, MODE_NONE, so value
                // 0 selects MODE_TWO.
                client.screenModeType = (ScreenMode)WorldEntry.valueAt(new ScreenMode[]{ScreenMode.MODE_TWO, ScreenMode.MODE_ONE, ScreenMode.MODE_NONE}, value, -403545741);
                // If the lookup yields null, the screen mode falls back to MODE_NONE instead of
                // staying null.
                if(null == client.screenModeType) {
                    if(guard == 2) throw new IllegalStateException();

                    client.screenModeType = ScreenMode.MODE_NONE;
                }
            }

            if(settingType == 19) {
                // A value of -1 is stored as the product that -1 itself would give, so it stays -1
                // instead of being masked to 2047.
                if(value == -1) {
                    if(guard == 2) throw new IllegalStateException();

                    client.localEntityIndex = 1245115007;
                } else {
                    // Other values keep only their low 11 bits, giving 0 to 2047; for example,
                    // 2050 becomes 2.
                    client.localEntityIndex = (value & 2047) * -1245115007;
                }
            }

        }
        } catch (RuntimeException ex) {
            // Any RuntimeException in the body is rethrown wrapped with this tag.
            throw ErrorWrapper.wrap(ex, "i.ct(" + ')');
        }
    }
