/**
 * Reads an NPC update packet from client.inBuffer and applies it to client.npcs, and separately
 * writes one bit field into BitPacker.secondaryBits. readPlayerSync clears the stale and mask
 * counters, then calls processPlayerSync to read movement for entries already tracked. It then
 * reads added entries until fewer than 27 bits remain or the index 32767 appears, ends bit access,
 * and calls updatePlayers to read the mask data in byte mode. Entries in staleNpcIndices whose
 * zoomLevel stamp is not from the current cycle are then cleared. Finally the packet must have
 * been read exactly to its end. setConfigBits shares no state with the other methods.
 */
public class ClientReset extends LinkedNode {
    static final int MAX_LEVEL = 44;
    String label;
    static int[] tileFlags;
    byte priority;
    static ChunkStore cacheSlot;
    String title;
    static final int MAX_SKILL_ID = 19;
    int counter;
    static int sequence;
    public static final int SEVEN = 7;
    public static final int FIFTY_SIX = 56;
    public static final int SEVENTY_ONE = 71;
    public static final int SEVENTY = 70;

    ClientReset() {
        try {
        } catch (RuntimeException ex) {
            // The runtime failure and a context string are passed to Projectile.wrapException, and
            // what it returns is thrown in place of the original.
            throw Projectile.wrapException(ex, String.format("v.<init>(%s)", ""));
        }
    }

    /**
     * Mask data is read for each index in client.npcUpdateIndices, in the order processPlayerSync
     * and readPlayerSync appended them. The first unsigned byte is a set of flags that selects
     * which blocks follow. Blocks are read in the fixed order 4, 2, 32, 128, 16, 64, 1, 8, so
     * these if statements must keep the server's write order. Adding, removing or reordering any
     * read shifts every later field of this entity and of all later entities.
     */
    static final void updatePlayers(int guard) {
        try {
            for (int i = 0; i < -72254183 * client.npcUpdateCount; ++i) {
                if (guard != -1048419816) throw new IllegalStateException();
                int index = client.npcUpdateIndices[i];
                Engine player = client.npcs[index];
                // Each bit of this byte selects one block below. For example, flags 0x24 means a
                // hitsplat block (4) followed by overhead text (32).
                int flags = client.inBuffer.readUnsignedByte((byte) 2);

                if (0 != (flags & 4)) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    // Hitsplat block: two bytes, read with different transforms, go to addHitsplat
                    // together with the current cycle. Health is then read as an unsigned short
                    // and max health as a byte, which is the reverse of the block under bit 128.
                    player.addHitsplat(client.inBuffer.readUnsignedByteAdd((byte) 0), client.inBuffer.readUnsignedByteSub(-1942544143), -1399128113 * client.cycle, -1486541996);
                    // The health bar is shown until 300 cycles after now. For example, at cycle
                    // 1000 the stored cycle becomes 1300, kept through its multiplier like the
                    // other fields.
                    player.healthBarCycle = (-1399128113 * client.cycle + 300) * 724473169;
                    player.health = client.inBuffer.readUnsignedShort((byte) 2) * -1879576471;
                    player.healthMax = client.inBuffer.readUnsignedByteNeg(1169753487) * 1056964537;
                }

                if ((flags & 2) != 0) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    player.cooldown = client.inBuffer.readUnsignedShortAdd((byte) -110) * 1279943663;
                    // The high 16 bits go to finishedCount, and the low 16 bits are a delay added
                    // to the current cycle. For example, packed 0x00050010 gives finishedCount 5
                    // and a start 16 cycles from now. The shift is signed, so a set top bit gives
                    // a negative count.
                    int packed = client.inBuffer.readInt(-1624872912);
                    player.finishedCount = (packed >> 16) * -663135519;
                    player.spotAnimationStartCycle = (-1399128113 * client.cycle + (packed & '\uffff')) * 152957541;
                    player.lockTicks = 0;
                    player.spotAnimationFrameCycle = 0;
                    // lockTicks stays 0 unless the start lies in the future, in which case it gets
                    // the stored value shown.
                    if (70152045 * player.spotAnimationStartCycle > -1399128113 * client.cycle) {
                        if (guard != -1048419816) throw new IllegalStateException();
                        player.lockTicks = 530928865;
                    }

                    // 0xFFFF read as the cooldown means none and becomes -1 times the same
                    // multiplier used when storing it.
                    if (player.cooldown * 1305815823 == '\uffff') {
                        if (guard != -1048419816) return;
                        player.cooldown = -1279943663;
                    }
                }

                if ((flags & 32) != 0) {
                    // The overhead text replaces any earlier text, and its cycle field is set to a
                    // fixed stored value, not derived from client.cycle.
                    player.overheadText = client.inBuffer.readString(-1583255921);
                    player.overheadTextCycle = -11389574;
                }

                if ((flags & 128) != 0) {
                    if (guard != -1048419816) return;
                    // Second hitsplat form: the health byte comes first and max health is an
                    // unsigned short, opposite to the bit 4 block, so the two cannot share a
                    // reader.
                    player.addHitsplat(client.inBuffer.readUnsignedByteAdd((byte) 0), client.inBuffer.readUnsignedByte((byte) 2), client.cycle * -1399128113, -753550005);
                    player.healthBarCycle = (-1399128113 * client.cycle + 300) * 724473169;
                    player.health = client.inBuffer.readUnsignedByteNeg(526795939) * -1879576471;
                    player.healthMax = client.inBuffer.readUnsignedShortAdd((byte) 52) * 1056964537;
                }

                if ((flags & 16) != 0) {
                    if (guard != -1048419816) return;
                    // The definition is replaced by the id read as a little-endian short. Its
                    // size, rotation and animation ids are copied onto the entity so later code
                    // need not consult the definition for them.
                    player.definition = ErrorReporter.getDefinition(client.inBuffer.readUnsignedShortLE(-1085608682), -498103151);
                    player.size = 1391841561 * player.definition.size;
                    player.turnSpeed = 222059083 * player.definition.rotation;
                    player.idleAnimation = 1272955713 * player.definition.idleAnimation;
                    player.turnLeftSequence = 15259745 * player.definition.turnLeftAnimation;
                    player.turnRightSequence = -1972555907 * player.definition.turnRightAnimation;
                    player.walkAnimation = -570157421 * player.definition.walkAnimation;
                    player.walkBackAnimation = 685704675 * player.definition.walkBackAnimation;
                    player.walkLeftAnimation = player.definition.walkLeftAnimation * 1547563285;
                    player.walkRightAnimation = -1353700109 * player.definition.walkRightAnimation;
                }

                if ((flags & 64) != 0) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    // 0xFFFF means no interaction target and is stored as -1 times the multiplier.
                    player.interactingIndex = client.inBuffer.readUnsignedShortLE(-2012296482) * 1967751379;
                    if (player.interactingIndex * -1596270757 == '\uffff') {
                        if (guard != -1048419816) throw new IllegalStateException();
                        player.interactingIndex = -1967751379;
                    }
                }

                if (0 != (flags & 1)) {
                    // Two add-transformed shorts give the tile the entity should face.
                    player.faceTileX = client.inBuffer.readUnsignedShortAdd((byte) 33) * 1974217097;
                    player.faceTileY = client.inBuffer.readUnsignedShortAdd((byte) 21) * -2049461081;
                }

                if (0 != (flags & 8)) {
                    if (guard != -1048419816) throw new IllegalStateException();
                    // Animation block: 0xFFFF maps to id -1, and then a byte value follows for any
                    // id.
                    int index2 = client.inBuffer.readUnsignedShort((byte) 2);
                    if ('\uffff' == index2) {
                        if (guard != -1048419816) return;
                        index2 = -1;
                    }

                    int value = client.inBuffer.readUnsignedByteInverse(-1888427215);
                    // When the id equals the current targetId, the block only resets state. A
                    // roofLevel kind of 1 resets the counters and stores value in prevX, and kind
                    // 2 resets animationLoops alone. The continue then moves to the next entity,
                    // which only works because bit 8 is the last block read for an entity.
                    if (1647325343 * player.targetId == index2) {
                        if (guard != -1048419816) return;
                        if (-1 != index2) {
                            if (guard != -1048419816) throw new IllegalStateException();
                            int kind = Definitions.getArrowSprites(index2, (byte) 0).roofLevel * 475559137;
                            if (kind == 1) {
                                if (guard != -1048419816) throw new IllegalStateException();
                                player.pauseTicks = 0;
                                player.resetCount = 0;
                                player.prevX = value * -1894246625;
                                player.animationLoops = 0;
                            }

                            if (kind == 2) {
                                if (guard != -1048419816) throw new IllegalStateException();
                                player.animationLoops = 0;
                            }
                            continue;
                        }
                    }

                    // A new id replaces a current one that is not -1 only if its offsetY is not
                    // lower. A lower offsetY keeps the current id, and the byte already read is
                    // dropped. Id -1 always replaces the current one.
                    if (-1 != index2) {
                        if (guard != -1048419816) throw new IllegalStateException();
                        if (player.targetId * 1647325343 != -1) {
                            if (guard != -1048419816) throw new IllegalStateException();
                            if (Definitions.getArrowSprites(index2, (byte) 0).offsetY * 125672027 < Definitions.getArrowSprites(1647325343 * player.targetId, (byte) 0).offsetY * 125672027) {
                                continue;
                            }

                            if (guard != -1048419816) throw new IllegalStateException();
                        }
                    }

                    // The new id is stored and all counters start from zero; animationSteps is
                    // taken from pathLength.
                    player.targetId = -821761185 * index2;
                    player.pauseTicks = 0;
                    player.resetCount = 0;
                    player.prevX = -1894246625 * value;
                    player.animationLoops = 0;
                    player.animationSteps = player.pathLength * 432980885;
                }
            }
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.bz(%s)", ""));
        }
    }

    /**
     * The definition of configId gives a word index (level) and two bit positions (width and
     * height). value is written into bits starting at width of BitPacker.secondaryBits[level], and
     * every other bit of that word is left as it was. bitMask is BitPacker.bitMasks indexed by the
     * span height - width.
     */
    public static void setConfigBits(int configId, int value, int guard) {
        try {
            ConfigDefinition config = ByteStore.getCachedEntry(configId, 1001169664);
            int level = config.primaryValue * 664763857;
            int width = config.secondaryValue * -492605333;
            int height = config.tertiaryValue * 1762713573;
            int bitMask = BitPacker.bitMasks[height - width];
            // Negative values and values above bitMask are stored as 0, not clamped to the nearest
            // bound.
            if (value >= 0) {
                if (guard <= 1576899514) throw new IllegalStateException();
                if (value > bitMask) {
                    if (guard <= 1576899514) throw new IllegalStateException();
                    value = 0;
                }
            } else {
                value = 0;
            }

            // Example: width 4 and bitMask 7 give fieldMask 0x70. Value 5 then sets bits 4 and 6
            // (0x50) and clears bit 5, and no other bit of the word changes.
            int fieldMask = bitMask << width;
            BitPacker.secondaryBits[level] = BitPacker.secondaryBits[level] & ~fieldMask | value << width & fieldMask;
        } catch (RuntimeException ex) {
            throw Projectile.wrapException(ex, String.format("v.i(%s)", ""));
        }
    }

   // NPC update (server packet 65): readPlayerSync (version D) reads the movement of the NPCs in
   // view with processPlayerSync (version C), then the added NPCs, then the update masks with
   // updatePlayers (version B). Lists: client.npcIndices/npcCount (read * 328712329), masks
   // client.npcUpdateIndices/npcUpdateCount, dropped NPCs client.staleNpcIndices/staleNpcCount.
   static final void processPlayerSync(byte guard) {
      try {
         // Reads switch to bit mode. The 8-bit count is how many entries of the old list the
         // server still reports, in the same order.
         client.inBuffer.startBitAccess(-1034276975);
         int count = client.inBuffer.readBits(8, 92475622);
         int index;
         int playerIndex;
         if(count < client.npcCount * 328712329) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }
            // Players at or past the new count in the old list are dropped. Each of their indices
            // is appended to staleNpcIndices.
            for(index = count; index < 328712329 * client.npcCount; ++index) {
               if (guard <= 0) {
                  throw new IllegalStateException();
               }
               playerIndex = client.staleNpcIndices[(client.staleNpcCount += -873227179) * 767852797 - 1] = client.npcIndices[index];
            }
         }

         // A count larger than the tracked list means the packet and client state disagree. The
         // empty RuntimeException is wrapped by the catch below.
         if(count > 328712329 * client.npcCount) {
            if (guard <= 0) {
               throw new IllegalStateException();
            }
            throw new RuntimeException("");
         }

         // The list is rebuilt in place. Each iteration appends at most once, so the write
         // position never passes index, and npcIndices[index] is read before any append can
         // overwrite it.
         client.npcCount = 0;

         for(index = 0; index < count; ++index) {
            if (guard <= 0) {
               return;
            }
            playerIndex = client.npcIndices[index];
            Player player = client.npcs[playerIndex];
            // A 0 bit means no change. The entry stays tracked and is stamped with the current
            // cycle, the stamp readPlayerSync later checks before clearing stale slots.
            int flag = client.inBuffer.readBits(1, -1051933504);
            if(0 == flag) {
               if (guard <= 0) {
                  throw new IllegalStateException();
               }
               client.npcIndices[(client.npcCount += -884099655) * 328712329 - 1] = playerIndex;
               player.zoomLevel = 1689876289 * client.cycle;
            } else {
               // Type 0 keeps the entry and queues mask data, 1 reads one 3-bit direction with
               // false, 2 reads two with true, and 3 drops the entry.
               int updateType = client.inBuffer.readBits(2, -782836338);
               if(updateType == 0) {
                  client.npcIndices[(client.npcCount += -884099655) * 328712329 - 1] = playerIndex;
                  player.zoomLevel = 1689876289 * client.cycle;
                  // npcUpdateIndices gets this player so its update data can be read after
                  // this bit section.
                  client.npcUpdateIndices[(client.npcUpdateCount += -847081687) * -72254183 - 1] = playerIndex;
               } else if(updateType == 1) {
                  if (guard <= 0) {
                     throw new IllegalStateException();
                  }
                  client.npcIndices[(client.npcCount += -884099655) * 328712329 - 1] = playerIndex;
                  player.zoomLevel = 1689876289 * client.cycle;
                  int direction = client.inBuffer.readBits(3, -195772424);
                  player.moveInDirection(direction, false, -548715931);
                  // A trailing 1 bit queues this entry for mask data in updatePlayers.
                  flag = client.inBuffer.readBits(1, 528073701);
                  if(flag == 1) {
                     client.npcUpdateIndices[(client.npcUpdateCount += -847081687) * -72254183 - 1] = playerIndex;
                  }
               } else if(2 == updateType) {
                  client.npcIndices[(client.npcCount += -884099655) * 328712329 - 1] = playerIndex;
                  player.zoomLevel = 1689876289 * client.cycle;
                  int direction = client.inBuffer.readBits(3, 232266608);
                  player.moveInDirection(direction, true, -548715931);
                  direction = client.inBuffer.readBits(3, 84872164);
                  player.moveInDirection(direction, true, -548715931);
                  flag = client.inBuffer.readBits(1, 254683222);
                  if(1 == flag) {
                     if (guard <= 0) {
                        return;
                     }
                     client.npcUpdateIndices[(client.npcUpdateCount += -847081687) * -72254183 - 1] = playerIndex;
                  }
               } else if(updateType == 3) {
                  if (guard <= 0) {
                     throw new IllegalStateException();
                  }
                  // Type 3 does not re-append to playerIndices. The player drops out of the
                  // tracked list and goes to staleNpcIndices.
                  client.staleNpcIndices[(client.staleNpcCount += -873227179) * 767852797 - 1] = playerIndex;
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "ax.bx(" + ')');
      }
   }

   static final void readPlayerSync(int guard) {
      try {
         // Both counters start at zero for each packet, because processPlayerSync and the loop
         // below only append.
         client.staleNpcCount = 0;
         client.npcUpdateCount = 0;
         processPlayerSync((byte) 1);

         while(true) {
            // Each added entry uses 44 bits: 15 for the index, 1 jump bit, 5 each for x and y, 1
            // mask bit, 3 for direction and 14 for the definition id.
            if(client.inBuffer.bitsAvailable(client.packetSize * 2107833391, -1419029995) < 27) {
               if(guard >= -2126654174) {
                  return;
               }
               break;
            }

            int npcIndex = client.inBuffer.readBits(15, (byte)9);
            // Index 32767 marks the end of the added list.
            if(32767 == npcIndex) {
               break;
            }

            boolean isNew = false;
            // A slot with no object gets a new Player, and isNew lets only such entries take the
            // direction read below as their facing.
            if(null == client.npcs[npcIndex]) {
               client.npcs[npcIndex] = new Player();
               isNew = true;
            }

            Player npc = client.npcs[npcIndex];
            client.npcIndices[(client.npcCount += -884099655) * 328712329 - 1] = npcIndex;
            npc.zoomLevel = 1689876289 * client.cycle;
            int jumpBit = client.inBuffer.readBits(1, (byte)29);
            // The 5-bit deltas are signed. Values above 15 have 32 subtracted, so raw 31 gives -1
            // and 16 gives -16, a range of -16 to 15 around the local player's first path tile.
            int deltaX = client.inBuffer.readBits(5, (byte)103);
            if(deltaX > 15) {
               if(guard >= -2126654174) {
                  return;
               }

               deltaX -= 32;
            }

            int deltaY = client.inBuffer.readBits(5, (byte)60);
            if(deltaY > 15) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               deltaY -= 32;
            }

            if(1 == client.inBuffer.readBits(1, (byte)71)) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               client.npcUpdateIndices[(client.npcUpdateCount += -847081687) * -72254183 - 1] = npcIndex;
            }

            // The 3-bit value indexes client.directions. Entries that existed before keep their
            // current facing.
            int direction = client.directions[client.inBuffer.readBits(3, (byte)109)];
            if(isNew) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               npc.targetOrientation = 1023159171 * direction;
               npc.orientation = npc.targetOrientation * -1989806541;
            }

            npc.definition = NpcLoader.getNpc(client.inBuffer.readBits(14, (byte)7), (byte)4);
            npc.size = npc.definition.size * 1391841561;
            npc.turnSpeed = npc.definition.turnSpeed * 307677785;
            // A turn speed of 0 fixes targetOrientation at 0.
            if(0 == npc.turnSpeed * 902140537) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               npc.targetOrientation = 0;
            }

            npc.idleAnimation = npc.definition.idleAnimation * 1272955713;
            npc.walkAnimation = npc.definition.walkAnimation * -570157421;
            npc.walkBackAnimation = 685704675 * npc.definition.walkBackAnimation;
            npc.walkLeftAnimation = 1547563285 * npc.definition.walkLeftAnimation;
            npc.walkRightAnimation = npc.definition.walkRightAnimation * -1353700109;
            npc.turnLeftSequence = 15259745 * npc.definition.turnLeftAnimation;
            npc.turnRightSequence = -1972555907 * npc.definition.turnRightAnimation;
            // The position is absolute: the delta plus localPlayer.pathX[0] and pathY[0]. A jump
            // bit of 1 passes true to setPosition.
            int x = deltaX + EntityMover.localPlayer.pathX[0];
            int y = deltaY + EntityMover.localPlayer.pathY[0];
            boolean teleport;
            if(jumpBit == 1) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               teleport = true;
            } else {
               teleport = false;
            }

            npc.setPosition(x, y, teleport, 753652899);
         }

         // Bit mode ends here so that the mask data after the bit section is read with byte reads
         // by updatePlayers.
         client.inBuffer.finishBitAccess(-78967105);
         updatePlayers(-1048419816);

         // A stale entry that was added again in this packet carries a fresh stamp and is kept.
         // Only slots whose stamp is not from the current cycle lose their definition and object.
         for(int index = 0; index < 767852797 * client.staleNpcCount; ++index) {
            int staleIndex = client.staleNpcIndices[index];
            if(client.npcs[staleIndex].zoomLevel * -2000207089 != -1399128113 * client.cycle) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               client.npcs[staleIndex].definition = null;
               client.npcs[staleIndex] = null;
            }
         }

         // The packet must be consumed exactly. A mismatch throws, with the offset and the size
         // joined by StringHolder.separator.
         if(client.inBuffer.offset * 842725347 != client.packetSize * 2107833391) {
            if(guard >= -2126654174) {
               throw new IllegalStateException();
            }

            throw new RuntimeException(client.inBuffer.offset * 842725347 + StringHolder.separator + client.packetSize * 2107833391);
         } else {
            // Every tracked index must still have an object. A null slot throws with the list
            // position and the count.
            for(int index = 0; index < 328712329 * client.npcCount; ++index) {
               if(guard >= -2126654174) {
                  throw new IllegalStateException();
               }

               if(client.npcs[client.npcIndices[index]] == null) {
                  if(guard >= -2126654174) {
                     throw new IllegalStateException();
                  }

                  throw new RuntimeException(index + StringHolder.separator + 328712329 * client.npcCount);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eh.bc(" + ')');
      }
   }
}
