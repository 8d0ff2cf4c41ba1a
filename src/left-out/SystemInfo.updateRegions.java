// Out of the build: copy of the map-region packet reader, from SystemInfo; nothing calls it. The built reader is CollisionMap.loadMapRegions (RegionList.regionIds, MapData.landscapeData).
   // Reads the region list and map keys from the current packet and records the map files to load.
   static final void updateRegions(boolean instanced, byte guard) {
      try {
         // The flag is stored before either branch runs, so the rest of the client sees the mode
         // that matches the data read below. It also selects which packet layout is parsed.
         client.isInstanced = instanced;
         if (!client.isInstanced) {
            // Header fields are read in the exact order the packet carries them, and each reader
            // applies its own byte order and transform. Swapping any two reads shifts every later
            // value. chunkX is read only after the key block.
            int localX = client.packetBuffer.readShortA(1207421992);
            int localY = client.packetBuffer.readShortLE(1867007123);
            int chunkY = client.packetBuffer.readUnsignedShort(2132229499);
            int plane = client.packetBuffer.readUnsignedByte(-1297268540);
            // The region count is what this expression yields divided by 16, because each region
            // brings four 4-byte keys read just below. For example, 64 bytes left give 4 regions.
            int regionCount = (client.packetSize * 2107833391 - client.packetBuffer.offset * 1226433795) / 16;
            MapKeys.regionKeys = new int[regionCount][4];
            for (int region = 0; region < regionCount; region++) {
               if (guard <= 30) {
                  throw new IllegalStateException();
               }
               for (int k = 0; k < 4; k++) {
                  MapKeys.regionKeys[region][k] = client.packetBuffer.readIntME(1334447984);
               }
            }
            int chunkX = client.packetBuffer.readShortLE(1768197160);
            // All five per-region arrays are sized to the key count and replaced rather than
            // reused, so the previous region set is dropped. Map and landscape byte slots start as
            // null.
            MapRegions.regionIds = new int[regionCount];
            MapGroups.mapGroupIds = new int[regionCount];
            LandscapeGroups.landscapeGroupIds = new int[regionCount];
            MapFileData.mapData = new byte[regionCount][];
            LandscapeFileData.landscapeData = new byte[regionCount][];
            int excludeRegions = 0;
            // excludeRegions is set when chunkX/8 is 48 or 49 and chunkY/8 is 48, or when chunkX/8
            // is 48 and chunkY/8 is 148. When it is set, the loop skips regionY 49, 147 and 149 in
            // any column, all of regionX 50, and regionX 49 with regionY 47.
            if ((chunkX / 8 == 48 || 49 == chunkX / 8) && 48 == chunkY / 8) {
               excludeRegions = 1;
            }
            if (chunkX / 8 == 48) {
               if (guard <= 30) {
                  throw new IllegalStateException();
               }
               if (148 == chunkY / 8) {
                  excludeRegions = 1;
               }
            }
            int count = 0;
            // The window spans 6 chunks either side of the centre, turned into region coordinates
            // by dividing by 8. For example, chunkX 388 gives 382/8 = 47 up to 394/8 = 49, so
            // three columns, and the same holds for regionY, giving up to nine regions.
            for (int regionX = (chunkX - 6) / 8; regionX <= (6 + chunkX) / 8; regionX++) {
               if (guard <= 30) {
                  return;
               }
               for (int regionY = (chunkY - 6) / 8; regionY <= (chunkY + 6) / 8; regionY++) {
                  if (guard <= 30) {
                     throw new IllegalStateException();
                  }
                  // A region id puts regionX in the high byte and regionY in the low byte: regionX
                  // 48 with regionY 50 gives 48*256+50 = 12338.
                  int regionId = regionY + (regionX << 8);
                  if (excludeRegions != 0) {
                     if (regionY == 49) {
                        continue;
                     }
                     if (guard <= 30) {
                        throw new IllegalStateException();
                     }
                     if (regionY == 149) {
                        continue;
                     }
                     if (guard <= 30) {
                        return;
                     }
                     if (regionY == 147) {
                        continue;
                     }
                     if (guard <= 30) {
                        throw new IllegalStateException();
                     }
                     if (regionX == 50) {
                        continue;
                     }
                     if (guard <= 30) {
                        throw new IllegalStateException();
                     }
                     if (regionX == 49) {
                        if (guard <= 30) {
                           return;
                        }
                        if (47 == regionY) {
                           if (guard <= 30) {
                              return;
                           }
                           continue;
                        }
                     }
                  }
                  // count advances only for kept regions, so it always indexes the next free slot.
                  // Group ids are looked up by name, "m" for map and "l" for landscape followed by
                  // regionX_regionY, such as m48_50.
                  MapRegions.regionIds[count] = regionId;
                  MapGroups.mapGroupIds[count] = Archives.mapsArchive.getGroupId("m" + regionX + "_" + regionY, -934153788);
                  LandscapeGroups.landscapeGroupIds[count] = Archives.mapsArchive.getGroupId("l" + regionX + "_" + regionY, -1314380469);
                  count++;
               }
            }
            // The centre chunk, plane and local position are passed on only after every list is
            // filled.
            RegionLoader.loadRegions(chunkX, chunkY, plane, localX, localY, -238846630);
         } else {
            // The instanced layout orders its header differently and uses other readers, then
            // switches to bit access for the chunk grid.
            int chunkY = client.packetBuffer.readShortLEA(-826683959);
            int plane = client.packetBuffer.readByteC(73134580);
            int localY = client.packetBuffer.readShortLE(1833787169);
            int chunkX = client.packetBuffer.readUnsignedShort(2132229499);
            int localX = client.packetBuffer.readShortA(-217035225);
            // Bit access must begin before the first readBits and end before byte reads resume, or
            // the key block after it would be misread.
            client.packetBuffer.startBitAccess(-1707216524);
            for (int level = 0; level < 4; level++) {
               if (guard <= 30) {
                  throw new IllegalStateException();
               }
               for (int x = 0; x < 13; x++) {
                  if (guard <= 30) {
                     throw new IllegalStateException();
                  }
                  for (int y = 0; y < 13; y++) {
                     if (guard <= 30) {
                        return;
                     }
                     // Each of the 4 x 13 x 13 grid cells carries a 1-bit presence flag. A set
                     // flag is followed by 26 bits of chunk data; a clear one stores -1 so the
                     // second pass skips the cell.
                     if (1 == client.packetBuffer.readBits(1, (byte) 67)) {
                        if (guard <= 30) {
                           throw new IllegalStateException();
                        }
                        client.instanceChunks[level][x][y] = client.packetBuffer.readBits(26, (byte) 116);
                     } else {
                        client.instanceChunks[level][x][y] = -1;
                     }
                  }
               }
            }
            client.packetBuffer.endBitAccess(-1697134253);
            // The count is computed after the bit block ends, so the grid's bytes are not counted
            // as keys.
            int regionCount = (client.packetSize * 2107833391 - 1226433795 * client.packetBuffer.offset) / 16;
            MapKeys.regionKeys = new int[regionCount][4];
            for (int region = 0; region < regionCount; region++) {
               if (guard <= 30) {
                  throw new IllegalStateException();
               }
               for (int k = 0; k < 4; k++) {
                  if (guard <= 30) {
                     throw new IllegalStateException();
                  }
                  // Keys here use readInt, while the plain layout uses readIntME; each reader must
                  // match its own packet layout.
                  MapKeys.regionKeys[region][k] = client.packetBuffer.readInt(-765552765);
               }
            }
            MapRegions.regionIds = new int[regionCount];
            MapGroups.mapGroupIds = new int[regionCount];
            LandscapeGroups.landscapeGroupIds = new int[regionCount];
            MapFileData.mapData = new byte[regionCount][];
            LandscapeFileData.landscapeData = new byte[regionCount][];
            int count = 0;
            // The second pass walks the grid in the same level, x, y order, so regions are listed
            // in the order their chunks first appear.
            for (int level = 0; level < 4; level++) {
               if (guard <= 30) {
                  throw new IllegalStateException();
               }
               for (int x = 0; x < 13; x++) {
                  for (int y = 0; y < 13; y++) {
                     if (guard <= 30) {
                        throw new IllegalStateException();
                     }
                     int chunk = client.instanceChunks[level][x][y];
                     if (-1 != chunk) {
                        if (guard <= 30) {
                           return;
                        }
                        // The source region comes from the packed chunk: the 10 bits from bit 14
                        // and the 11 bits from bit 3 are each divided by 8. For example, 400 and
                        // 392 give regionX 50 and regionY 49, id 50*256+49 = 12849.
                        int regionId = ((chunk >> 14 & 0x3ff) / 8 << 8) + (chunk >> 3 & 0x7ff) / 8;
                        // Skip regions that are already listed
                        for (int k = 0; k < count; k++) {
                           if (guard <= 30) {
                              throw new IllegalStateException();
                           }
                           // Many grid cells can point into the same region, so each id is listed
                           // once. -1 marks a repeat and cannot equal a real id, since both parts
                           // are non-negative.
                           if (regionId == MapRegions.regionIds[k]) {
                              regionId = -1;
                              break;
                           }
                        }
                        if (regionId != -1) {
                           if (guard <= 30) {
                              throw new IllegalStateException();
                           }
                           MapRegions.regionIds[count] = regionId;
                           // A 10-bit value divided by 8 is at most 127, so regionX fits the 0xff
                           // mask used to unpack it.
                           int regionX = regionId >> 8 & 0xff;
                           int regionY = regionId & 0xff;
                           MapGroups.mapGroupIds[count] = Archives.mapsArchive.getGroupId("m" + regionX + "_" + regionY, -1206558589);
                           LandscapeGroups.landscapeGroupIds[count] = Archives.mapsArchive.getGroupId("l" + regionX + "_" + regionY, -1104111970);
                           // When repeats were dropped, slots past count keep their initial 0,
                           // because the arrays were sized to the key count.
                           count++;
                        }
                     }
                  }
               }
            }
            RegionLoader.loadRegions(chunkX, chunkY, plane, localX, localY, 672670230);
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped with a tag string. Arrays already replaced are
         // not restored, so they may be partly filled.
         throw ExceptionWrapper.wrap(e, "ei.ar(" + ')');
      }
   }
