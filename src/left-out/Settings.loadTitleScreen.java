// Out of the build: version B copy of the title-screen loader, from Settings. The built copy is GameLoader.loadTitleScreen.
   static void loadTitleScreen(Component component, ArchiveStore archive, ArchiveStore spriteArchive, boolean clearInputs, int state, int check) {
      try {
         // Once the title assets are loaded, later calls skip the whole load below and at most
         // adjust titleState, so the archives are read only the first time. Any check of
         // 1897599305 or more returns here without changing anything.
         if(PaletteSource.titleLoaded) {
            if(check >= 1897599305) {
               return;
            }

            // On the already-loaded path, only state 4 changes titleState, to a fixed value; any
            // other state leaves it as it was.
            if(state == 4) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.titleState = -855109804;
            }

         } else {
            // On the first load, titleState holds the requested state times a constant, not the
            // raw state.
            PaletteSource.titleState = state * -1287519275;
            BitmapBase.reset();
            // The background comes from the entry named title.jpg and is decoded against the given
            // component. Its copy is drawn at x 382 at the end of the method.
            byte[] imageData = archive.getByNames("title.jpg", "", -1068487581);
            PaletteSource.titleImage = new AudioStream(imageData, component);
            ClientUtil2.paletteCanvas = PaletteSource.titleImage.copy();
            PaletteSource.logo = BaseWidget.buildRecord(spriteArchive, "logo", "", 623486744);
            PaletteSource.titleBox = BaseWidget.buildRecord(spriteArchive, "titlebox", "", 570196747);
            PaletteSource.titleButton = BaseWidget.buildRecord(spriteArchive, "titlebutton", "", 1941336342);
            PaletteSource.runes = ReleaseChannel.loadModels(spriteArchive, "runes", "", (byte) -87);
            StartupLoader.caches = ReleaseChannel.loadModels(spriteArchive, "title_mute", "", (byte) -41);
            ResourceLoader.mapCache = BaseWidget.buildRecord(spriteArchive, "options_radio_buttons,0", "", -789883206);
            hostBrowser = BaseWidget.buildRecord(spriteArchive, "options_radio_buttons,2", "", 788600118);
            // Three 256-entry colour gradients, each ending in white.
            PaletteSource.redPalette = new int[256];

            int index;
            // Each band fills 64 entries. Multiplying by 262144 (4 << 16) raises the red byte by 4
            // per step, so entry 63 has red 252 and no green or blue.
            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.redPalette[index] = 262144 * index;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  return;
               }

               // Red stays at 255 while green climbs by 4 per step, since 1024 is 4 << 8. For
               // example, entry 74 is 16711680 + 10240, which is red 255 with green 40.
               PaletteSource.redPalette[index + 64] = index * 1024 + 16711680;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  return;
               }

               // Starting from full red plus green, blue now climbs by 4 per step before the white
               // band.
               PaletteSource.redPalette[128 + index] = 16776960 + 4 * index;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.redPalette[192 + index] = 16777215;
            }

            PaletteSource.greenPalette = new int[256];

            // The green palette runs the same four-band pattern in another order: green rises,
            // then blue over full green, then red over green plus blue, then white.
            for(index = 0; index < 64; ++index) {
               PaletteSource.greenPalette[index] = 1024 * index;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.greenPalette[index + 64] = index * 4 + '\uff00';
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  return;
               }

               PaletteSource.greenPalette[index + 128] = 65535 + index * 262144;
            }

            for(index = 0; index < 64; ++index) {
               PaletteSource.greenPalette[index + 192] = 16777215;
            }

            PaletteSource.bluePalette = new int[256];

            // The blue palette rises in blue first, then red over full blue, then green over full
            // red plus blue, then white.
            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.bluePalette[index] = index * 4;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.bluePalette[index + 64] = 255 + index * 262144;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  throw new IllegalStateException();
               }

               PaletteSource.bluePalette[index + 128] = index * 1024 + 16711935;
            }

            for(index = 0; index < 64; ++index) {
               if(check >= 1897599305) {
                  return;
               }

               PaletteSource.bluePalette[index + 192] = 16777215;
            }

            // These buffers are all reallocated on every first load, so any earlier contents are
            // dropped.
            ClientNode.scratch = new int[256];
            DrawerFallback.pixelBuffer = new int[32768];
            PaletteSource.workPixels = new int[32768];
            DrawerFallback.prepare((AudioStream)null, 2145602152);
            ClientReset.tileFlags = new int[32768];
            ModelLoader.scratchIds = new int[32768];
            // Only clearInputs empties the two input strings, but the input index and the other
            // flags below are reset either way.
            if(clearInputs) {
               if(check >= 1897599305) {
                  return;
               }

               PaletteSource.firstInput = "";
               PaletteSource.secondInput = "";
            }

            PaletteSource.inputIndex = 0;
            TimerUtil.cacheName = "";
            PaletteSource.needsRedraw = true;
            PaletteSource.inputActive = false;
            // When flagSecond is off, the entry named "scape main" is looked up in the music
            // archive and its ids feed the streaming state. Otherwise, music is stopped.
            if(!Overlay.settings.flagSecond) {
               ArchiveStore musicArchive = ArrayUtil.musicArchive;
               int trackId = musicArchive.findId("scape main", (short) -25685);
               int entryId = musicArchive.findEntry(trackId, "", 1107701188);
               StreamLoader.state = -1136572769;
               StreamLoader.source = musicArchive;
               RenderLoop.activeCount = trackId * 500042417;
               StreamLoader.length = 999179457 * entryId;
               ClientUtil2.frameCounter = 2104053545;
               StreamLoader.ready = false;
               ObjectDefinition.playbackState = 579078314;
            } else {
               MusicControl.stop(2, -398538294);
            }

            ColorUtil.refresh(false, (byte)56);
            // The loaded flag is set before drawing, so any later call takes the short path at the
            // top.
            PaletteSource.titleLoaded = true;
            PaletteSource.titleImage.drawAt(0, 0);
            ClientUtil2.paletteCanvas.drawAt(382, 0);
            PaletteSource.logo.draw('\u017e' - PaletteSource.logo.width / 2, 18);
         }
      } catch (RuntimeException exception) {
         // Any runtime failure is rethrown wrapped with this method's tag.
         throw Projectile.wrapException(exception, "o.k(" + ')');
      }
   }
