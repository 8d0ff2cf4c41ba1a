/*
 * Decodes a region-load packet into shared tables and prepares the title screen's images and
 * colour palettes. loadMapRegions reads client.packetBuffer in a fixed field order and fills
 * TileState.tileFlagGrid along with the region id and file id tables in RegionList, RegionIds and
 * GroundIndex. loadTitleScreen runs its full setup once, gated by Clock.titleLoaded: it loads
 * sprites from the given archives, builds three 256-entry palettes and draws the panels and logo.
 * setGameState forwards to DefinitionLoader.
 */
import java.awt.Component;

public class GameLoader extends LinkNode2 {
  /**
   * Reads one region-load packet from client.packetBuffer. The flag is stored before the
   * branch, so it stays set even if a read later throws. Both branches fill parallel tables where
   * slot i refers to the same region in each, then call shiftScene.
   */
  static final void loadMapRegions(boolean loggedIn, int guard) {
    try {
      client.dynamicRegion = loggedIn;
      // When false, the regions come from a block around the given chunk coordinates. When true,
      // each of the 4×13×13 chunk slots is read from a bit stream and its regions are collected
      // without duplicates.
      if (!client.dynamicRegion) {
        if (guard >= 933838643) {
          return;
        }

        // These two fields must be read first, because entryCount below depends on the buffer
        // offset they leave. The integer division then drops any remainder.
        int shortAddValue = client.packetBuffer.readShortAdd((byte) -12);
        int byteNegValue = client.packetBuffer.readUnsignedByteNeg(-81900974);
        // each entry takes four ints (16 bytes)
        int entryCount = (-531960289 * client.packetSize - client.packetBuffer.offset * 842725347) / 16;
        TileState.tileFlagGrid = new int[entryCount][4];

        for (int row = 0; row < entryCount; ++row) {
          if (guard >= 933838643) {
            throw new IllegalStateException();
          }

          for (int column = 0; column < 4; ++column) {
            if (guard >= 933838643) {
              return;
            }

            TileState.tileFlagGrid[row][column] = client.packetBuffer.readIntMixed3((byte) -68);
          }
        }

        // These three fields follow the key rows, so they can only be read once all entryCount
        // rows are consumed.
        int chunkY = client.packetBuffer.readShortAlt(-1850806012);
        int chunkX = client.packetBuffer.readUnsignedShort(-83710315);
        int shortAddValue2 = client.packetBuffer.readShortAdd((byte) -38);
        // All five tables are sized entryCount. landscapeData and locationData are only allocated
        // here, so their slots stay null.
        RegionList.regionIds = new int[entryCount];
        RegionIds.landscapeFileIds = new int[entryCount];
        GroundIndex.archiveIds = new int[entryCount];
        MapData.landscapeData = new byte[entryCount][];
        LocationData.locationData = new byte[entryCount][];
        boolean skipRegions = false;
        label236:
        {
          // skipRegions becomes true when chunkX/8 is 48 or 49 and chunkY/8 is 48, or when
          // chunkX/8 is 48 and chunkY/8 is 148. For example, chunkX 390 and chunkY 388 give 48 and
          // 48, so filtering applies.
          if (chunkX / 8 != 48) {
            if (guard >= 933838643) {
              throw new IllegalStateException();
            }

            if (chunkX / 8 != 49) {
              break label236;
            }

            if (guard >= 933838643) {
              return;
            }
          }

          if (chunkY / 8 == 48) {
            if (guard >= 933838643) {
              return;
            }

            skipRegions = true;
          }
        }

        if (chunkX / 8 == 48) {
          if (guard >= 933838643) {
            throw new IllegalStateException();
          }

          if (chunkY / 8 == 148) {
            if (guard >= 933838643) {
              throw new IllegalStateException();
            }

            skipRegions = true;
          }
        }

        int regionIndex = 0;

        // The range (chunk-6)/8 to (chunk+6)/8 spans two or three region columns: chunkX 400 gives
        // 49..50, chunkX 15 gives 1..2 and chunkX 10 gives 0..2.
        for (int regionX = (chunkX - 6) / 8; regionX <= (chunkX + 6) / 8; ++regionX) {
          for (int regionY = (chunkY - 6) / 8; regionY <= (chunkY + 6) / 8; ++regionY) {
            if (guard >= 933838643) {
              throw new IllegalStateException();
            }

            // Puts x in the high byte, so regionX 50 and regionY 50 give 12850.
            int regionId = regionY + (regionX << 8);
            // While filtering, regions with regionY 49, 149 or 147, any region with regionX 50,
            // and region (49, 47) are dropped without advancing regionIndex.
            if (skipRegions) {
              if (guard >= 933838643) {
                throw new IllegalStateException();
              }

              if (49 == regionY || regionY == 149) {
                continue;
              }

              if (guard >= 933838643) {
                throw new IllegalStateException();
              }

              if (regionY == 147) {
                continue;
              }

              if (guard >= 933838643) {
                return;
              }

              if (50 == regionX) {
                continue;
              }

              if (guard >= 933838643) {
                throw new IllegalStateException();
              }

              if (regionX == 49) {
                if (guard >= 933838643) {
                  throw new IllegalStateException();
                }

                if (regionY == 47) {
                  if (guard >= 933838643) {
                    return;
                  }
                  continue;
                }
              }
            }

            // regionIndex counts only the kept regions, so any slot beyond the last kept region
            // keeps its default 0. File ids are looked up by name, for example "m50_50" and
            // "l50_50".
            RegionList.regionIds[regionIndex] = regionId;
            RegionIds.landscapeFileIds[regionIndex] = (client.mapArchive).lookupId("m" + regionX + "_" + regionY, 1552811184);
            GroundIndex.archiveIds[regionIndex] = (client.mapArchive).lookupId("l" + regionX + "_" + regionY, -1771362987);
            ++regionIndex;
          }
        }

        SceneRenderer2.shiftScene(chunkX, chunkY, byteNegValue, shortAddValue2, shortAddValue, -1943566670);
      } else {
        // Two header fields come before the bit-packed grid, and resetBitPosition switches the
        // buffer to bit reads for it.
        int shortAltValue = client.packetBuffer.readShortAlt(-1388297547);
        int shortLeValue = client.packetBuffer.readShortLE(149968269);
        client.packetBuffer.resetBitPosition((byte) 88);

        for (int plane = 0; plane < 4; ++plane) {
          if (guard >= 933838643) {
            return;
          }

          for (int x = 0; x < 13; ++x) {
            if (guard >= 933838643) {
              return;
            }

            for (int y = 0; y < 13; ++y) {
              if (guard >= 933838643) {
                throw new IllegalStateException();
              }

              // Each slot is a 1-bit presence flag, followed by a 26-bit value when the flag is
              // set. All 676 slots are read, and absent ones store -1, which the second pass
              // skips.
              if (1 == client.packetBuffer.readBitsChecked(1, (byte) 2)) {
                client.instanceChunks[plane][x][y] = client.packetBuffer.readBitsChecked(26, (byte) 2);
              } else {
                client.instanceChunks[plane][x][y] = -1;
              }
            }
          }
        }

        // Returns to byte reads after the grid, and the row count below depends on the offset this
        // leaves.
        client.packetBuffer.alignToByte((byte) 109);
        int entryCount = (client.packetSize * -531960289 - 842725347 * client.packetBuffer.offset) / 16;
        TileState.tileFlagGrid = new int[entryCount][4];

        for (int row = 0; row < entryCount; ++row) {
          if (guard >= 933838643) {
            throw new IllegalStateException();
          }

          for (int column = 0; column < 4; ++column) {
            if (guard >= 933838643) {
              throw new IllegalStateException();
            }

            TileState.tileFlagGrid[row][column] = client.packetBuffer.readIntMixed3((byte) -93);
          }
        }

        int shortAddValue = client.packetBuffer.readShortAdd((byte) 6);
        int byteAddValue = client.packetBuffer.readUnsignedByteAdd(-1458678382);
        int shortLeValue2 = client.packetBuffer.readShortLE(149968269);
        RegionList.regionIds = new int[entryCount];
        RegionIds.landscapeFileIds = new int[entryCount];
        GroundIndex.archiveIds = new int[entryCount];
        MapData.landscapeData = new byte[entryCount][];
        LocationData.locationData = new byte[entryCount][];
        int regionCount = 0;

        for (int plane = 0; plane < 4; ++plane) {
          if (guard >= 933838643) {
            return;
          }

          for (int x = 0; x < 13; ++x) {
            for (int y = 0; y < 13; ++y) {
              if (guard >= 933838643) {
                throw new IllegalStateException();
              }

              int chunkData = client.instanceChunks[plane][x][y];
              if (chunkData != -1) {
                if (guard >= 933838643) {
                  throw new IllegalStateException();
                }

                // Bits 14 to 23 hold a chunk x and bits 3 to 13 a chunk y, and dividing each by 8
                // gives region coordinates. Chunk x 400 and y 408 give region (50, 51), id 12851.
                int regionX = (chunkData >> 14 & 1023) / 8;
                int regionY = (chunkData >> 3 & 2047) / 8;
                int regionId = regionY + (regionX << 8);

                // skip regions that were already added
                for (int index = 0; index < regionCount; ++index) {
                  if (guard >= 933838643) {
                    throw new IllegalStateException();
                  }

                  if (regionId == RegionList.regionIds[index]) {
                    if (guard >= 933838643) {
                      throw new IllegalStateException();
                    }

                    regionId = -1;
                    break;
                  }
                }

                // regionCount advances only for new ids, so duplicates collapse and slots past
                // regionCount keep 0.
                if (regionId != -1) {
                  if (guard >= 933838643) {
                    throw new IllegalStateException();
                  }

                  RegionList.regionIds[regionCount] = regionId;
                  regionX = regionId >> 8 & 255;
                  regionY = regionId & 255;
                  RegionIds.landscapeFileIds[regionCount] = (client.mapArchive).lookupId("m" + regionX + "_" + regionY, 55314794);
                  GroundIndex.archiveIds[regionCount] = (client.mapArchive).lookupId("l" + regionX + "_" + regionY, 1494019292);
                  ++regionCount;
                }
              }
            }
          }
        }

        SceneRenderer2.shiftScene(shortAddValue, shortLeValue2, byteAddValue, shortLeValue, shortAltValue, 1898563860);
      }
    } catch (RuntimeException ex) {
      throw SpriteLoader.wrapError(ex, "ea.ai(" + ')');
    }
  }

  GameLoader() {
    try {} catch (RuntimeException ex) {
      throw SpriteLoader.wrapError(ex, "ea.<init>(" + ')');
    }
  }

  /**
   * Full setup runs only while Clock.titleLoaded is false, and that flag is set at the end. When
   * the title is already loaded, only stage 4 changes Ambient.loginStep, to a fixed value. A guard
   * at or above the constant either throws or, in some palette loops, returns, which leaves the
   * rest of the setup undone.
   */
  static void loadTitleScreen(Component component, ArchiveStore binaryArchive, ArchiveStore spriteArchive, boolean clearLogin, int stage, int guard) {
    try {
      if (Clock.titleLoaded) {
        if (guard >= -534358362) {
          throw new IllegalStateException();
        }

        if (4 == stage) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          Ambient.loginStep = -393946252;
        }
      } else {
        // Stores stage multiplied by a constant rather than stage itself.
        Ambient.loginStep = stage * -98486563;
        Draw2D.initialize();
        byte[] titleData = binaryArchive.getNamedFile("title.jpg", "", -657498457);
        TitleAssets.leftPanel = new Sprite(titleData, component);
        // The right panel is a horizontally flipped copy of the same image, so the two halves
        // mirror each other when drawn at x 0 and x 382.
        GameShell.rightPanel = TitleAssets.leftPanel.copy();
        GameShell.rightPanel.flipHorizontally();
        BufferSlot logoSprite = LookupTable.lookupValue(spriteArchive, "logo", "", 985591495);
        GameShell.logo = logoSprite;
        Ambient.background = LookupTable.lookupValue(spriteArchive, "titlebox", "", 1276267911);
        LoginSprites.button = LookupTable.lookupValue(spriteArchive, "titlebutton", "", 194316159);
        FireEffect.sounds = ChatRenderer.loadSprites(spriteArchive, "runes", "", 2143908924);
        AudioIcons.sprites = ChatRenderer.loadSprites(spriteArchive, "title_mute", "", 1854316426);
        UncheckedBox.sprite = LookupTable.lookupValue(spriteArchive, "options_radio_buttons,0", "", 193762956);
        CheckedBox.sprite = LookupTable.lookupValue(spriteArchive, "options_radio_buttons,2", "", 989516311);
        Ambient.basePalette = new int[256];

        int index;
        // Builds a packed 0xRRGGBB ramp in four bands. Entries 0–63 raise red by 4 per step
        // (index*262144 puts index*4 in the red byte), 64–127 hold red and raise green, 128–191
        // hold red and green and raise blue, and 192–255 are white. Index 63 gives 0xFC0000.
        for (index = 0; index < 64; ++index) {
          Ambient.basePalette[index] = index * 262144;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          Ambient.basePalette[index + 64] = 16711680 + index * 1024;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          Ambient.basePalette[index + 128] = 16776960 + index * 4;
        }

        for (index = 0; index < 64; ++index) {
          Ambient.basePalette[index + 192] = 16777215;
        }

        FirstFadePalette.colours = new int[256];

        // Uses the same four-band layout in another channel order: green, then blue on full green,
        // then red on full green and blue, then white.
        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          FirstFadePalette.colours[index] = index * 1024;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            return;
          }

          FirstFadePalette.colours[index + 64] = 65280 + index * 4;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          FirstFadePalette.colours[index + 128] = 65535 + index * 262144;
        }

        for (index = 0; index < 64; ++index) {
          FirstFadePalette.colours[index + 192] = 16777215;
        }

        SecondFadePalette.colours = new int[256];

        // Runs its bands as blue, then red on full blue, then green on full red and blue, then
        // white.
        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            return;
          }

          SecondFadePalette.colours[index] = index * 4;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            return;
          }

          SecondFadePalette.colours[index + 64] = 255 + index * 262144;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          SecondFadePalette.colours[index + 128] = 16711935 + index * 1024;
        }

        for (index = 0; index < 64; ++index) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          SecondFadePalette.colours[index + 192] = 16777215;
        }

        // These buffers are allocated anew on every full setup, replacing any earlier arrays.
        FireEffect.wave = new int[256];
        NoiseTable.noise = new int[32768];
        ModelLoader.scratchBuffer = new int[32768];
        GameRenderer.applyBlur((Sprite)null, -2083866303);
        FlameCanvas.pixels = new int[32768];
        BlurBuffer.buffer = new int[32768];
        // The stored username and password are emptied only when clearLogin is set; otherwise they
        // carry over.
        if (clearLogin) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          Ambient.username = "";
          Ambient.password = "";
        }

        ScenePainter.frameCounter = 0;
        CoreUtil.lastMessage = "";
        GameLoader.titleVisible = true;
        Ambient.ready = false;
        if (!GameUtil.pool.secondaryFlag) {
          if (guard >= -534358362) {
            throw new IllegalStateException();
          }

          BoundsInfo.playNamed(2, MapUtils.cachedEvents, "scape main", "", 255, false, 1337057420);
        } else {
          // Music off: stop the song with a fade step of 2 (the built music state).
          StreamLoader.reset(2);
        }

        BitBuffer.sendStatusMessage(false, 1777214478);
        // The flag is set before the draw calls, so even if drawing throws, later calls skip the
        // setup.
        Clock.titleLoaded = true;
        TitleAssets.leftPanel.draw(0, 0);
        GameShell.rightPanel.draw(382, 0);
        // Centres the logo on x 382 at y 18, so a logo 200 pixels wide is drawn at x 282.
        logoSprite.draw(382 - logoSprite.width / 2, 18);
      }
    } catch (RuntimeException ex) {
      throw SpriteLoader.wrapError(ex, "ea.g(" + ')');
    }
  }

  public int loadPhase;
  static final int PLANE_COUNT = 23;
  public byte[] cachedData;
  public ActorEvents scene;
  static final int VIEW_WIDTH = 26;
  public PageStore regionData;
  static final int DRAW_DISTANCE = 39;

  /** Version A name of the game-state switch (DefinitionLoader.setGameState). */
  static void setGameState(int state, int guard) {
    // guard is ignored, and the forwarded call always passes its own constant.
    DefinitionLoader.setGameState(state, -573698173);
  }

  /** Set when the title screen has been loaded (version A's flag; nothing reads it yet). */
  static boolean titleVisible;
}
