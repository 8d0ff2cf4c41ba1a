/**
 * A static table of cumulative experience thresholds, built once at class load, plus three
 * unrelated helpers: rotating a local coordinate inside an 8x8 chunk, adding right-click menu
 * entries for a definition, and converting a char to one Windows-1252 byte. The class cannot be
 * instantiated, because its constructor always throws. The menu method reads client-wide state
 * (menu count, selection mode, local player level, world mode) and adds entries only through
 * MenuEntries.addChatMessage.
 */
public class XpTable {
   /**
    * Every entry is true except the last two.
    */
   public static final boolean[] enabledFlags = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false};
   /**
    * Filled only by the static initializer below, which runs before any read.
    */
   public static int[] xpTable = new int[99];
   static final int FOUR = 4;
   static final int ZERO = 0;
   public static final int THIRTEEN = 13;
   public static final int EIGHT = 8;
   public static final int FIFTY_FIVE = 55;
   static Object resource;
   public static final int TWO_HUNDRED_TWENTY_THREE = 223;
   public static final int TWENTY_FIVE = 25;
   public static final int THIRTY = 30;

   // Rotates a local coordinate inside an 8x8 chunk; the low bit of orientation swaps the sizes.
   public static int rotateChunkX(int x, int y, int rotation, int sizeX, int sizeY, int orientation, byte check) {
      try {
         // Sizes are swapped before the rotation is applied, so rotations 2 and 3 use the swapped
         // extents for odd orientations.
         if((orientation & 1) == 1) {
            if(check == 1) {
               throw new IllegalStateException();
            }

            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
         }

         // Masking wraps any rotation into 0..3: 5 becomes 1 and -1 becomes 3.
         rotation &= 3;
         if(0 == rotation) {
            return x;
         } else if(1 == rotation) {
            if(check == 1) {
               throw new IllegalStateException();
            } else {
               return y;
            }
         } else if(rotation == 2) {
            if(check == 1) {
               throw new IllegalStateException();
            } else {
               // Mirrors the far edge, so the whole footprint stays inside 0..7. Example: x = 2
               // with sizeX = 3 covers 2..4, and 7 - 2 - 2 = 3 gives 3..5.
               return 7 - x - (sizeX - 1);
            }
         } else {
            return 7 - y - (sizeY - 1);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "ep.k(" + ')');
      }
   }

   static {
      // Index i sums floor(level + 300 * 2^(level / 7)) over level = 1..i+1 and stores the running
      // total divided by 4. Example: index 0 gives 332, stored as 83; index 1 gives 332 + 367 =
      // 699, stored as 174. Dividing the running total, not each term, keeps rounding from
      // building up.
      int total = 0;

      for(int index = 0; index < 99; ++index) {
         int level = index + 1;
         int points = (int)((double)level + 300.0D * Math.pow(2.0D, (double)level / 7.0D));
         total += points;
         xpTable[index] = total / 4;
      }

   }

   XpTable() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch does not wrap it and construction always
         // fails.
         throw new Error();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "ep.<init>(" + ')');
      }
   }

   /**
    * Callers must pass -356945997 as check; other values make the first guarded branch return
    * early or throw. Entries are added only while fewer than 400 exist. There are three modes:
    * item selection gives one use entry, a selected target gives one target entry, and otherwise
    * the definition's actions are listed followed by examine.
    */
   static final void addPlayerMenuOptions(ObjectDef definition, int index, int x, int y, int check) {
      try {
         if(client.menuOptionCount * 1474678787 < 400) {
            // getMultiDef may return null, which the next test turns into adding nothing.
            if(null != definition.multiModelIds) {
               if(check != -356945997) {
                  return;
               }

               definition = definition.getMultiDef(276522700);
            }

            if(null == definition) {
               if(check != -356945997) {
                  return;
               }
            } else if(!definition.interactable) {
               // A non-interactable definition adds no entries at all.
               ;
            } else if(definition.mirrored && -646875657 * client.selectedSlot != index) {
               if(check != -356945997) {
                  return;
               }
            } else {
               String label = definition.name;
               String baseName;
               int number;
               // A nonzero scaled contourHeight appends a coloured level suffix to the name; zero
               // leaves the plain name.
               if(122508509 * definition.contourHeight != 0) {
                  if(check != -356945997) {
                     return;
                  }

                  baseName = label;
                  number = 122508509 * definition.contourHeight;
                  // The colour of the level text depends on the difference to the local player's level.
                  int levelDifference = -37414825 * ClientConstants.localPlayer.level - number;
                  String colour;
                  // There are nine bands: up to -10, -9..-7, -6..-4, -3..-1, exactly 0, 1..3,
                  // 4..6, 7..9, and 10 or more. Example: player level 50 against 62 gives -12, the
                  // first band, 16711680. An exact 0 gets 16776960, the same tag used for the name
                  // text below.
                  if(levelDifference < -9) {
                     if(check != -356945997) {
                        return;
                     }

                     colour = HealthInfo.colorTag(16711680, (byte)16);
                  } else if(levelDifference < -6) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     colour = HealthInfo.colorTag(16723968, (byte)16);
                  } else if(levelDifference < -3) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     colour = HealthInfo.colorTag(16740352, (byte)16);
                  } else if(levelDifference < 0) {
                     if(check != -356945997) {
                        return;
                     }

                     colour = HealthInfo.colorTag(16756736, (byte)16);
                  } else if(levelDifference > 9) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     colour = HealthInfo.colorTag(65280, (byte)16);
                  } else if(levelDifference > 6) {
                     colour = HealthInfo.colorTag(4259584, (byte)16);
                  } else if(levelDifference > 3) {
                     colour = HealthInfo.colorTag(8453888, (byte)16);
                  } else if(levelDifference > 0) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     colour = HealthInfo.colorTag(12648192, (byte)16);
                  } else {
                     colour = HealthInfo.colorTag(16776960, (byte)16);
                  }

                  // Example shape: name, then colour tag, a space, openParen, levelLabel, the
                  // value and closeParen.
                  label = baseName + colour + " " + ColourTags.openParen + ActionNames.levelLabel + definition.contourHeight * 122508509 + ColourTags.closeParen;
               }

               // Selection state 1 adds a single entry with opcode 7 and no examine entry.
               if(client.itemSelectionState * -85627565 == 1) {
                  if(check != -356945997) {
                     throw new IllegalStateException();
                  }

                  MenuEntries.addChatMessage(ActionNames.useAction, client.hoverText + " " + ColourTags.arrowSeparator + " " + HealthInfo.colorTag(16776960, (byte)16) + label, 7, index, x, y, -1663382163);
               } else if(client.targetSelected) {
                  // The target entry (opcode 8) appears only when bit 2 of the scaled
                  // selectedExtraA is set; this branch also adds no examine entry.
                  if(2 == (SelectionData.selectedExtraA * -1899103585 & 2)) {
                     MenuEntries.addChatMessage(client.targetName, client.targetDisplay + " " + ColourTags.arrowSeparator + " " + HealthInfo.colorTag(16776960, (byte)16) + label, 8, index, x, y, 1203976546);
                  }
               } else {
                  String[] actions = definition.actions;
                  if(client.compactMenu) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     // The prefixed array replaces the definition's own actions for both passes
                     // below.
                     actions = StringUtil.prefixOptions(actions, (byte)1);
                  }

                  int slot;
                  if(actions != null) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     // First pass: slots 4 down to 0, skipping nulls and any action equal to
                     // attackLabel (ignoring case). Opcode is 9 + slot, so slot 0 gives 9 and slot
                     // 4 gives 13. The array must have at least 5 elements.
                     for(slot = 4; slot >= 0; --slot) {
                        if(null != actions[slot]) {
                           if(check != -356945997) {
                              throw new IllegalStateException();
                           }

                           if(!actions[slot].equalsIgnoreCase(ActionNames.attackLabel)) {
                              number = 0;
                              if(slot == 0) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 number = 9;
                              }

                              if(1 == slot) {
                                 number = 10;
                              }

                              if(2 == slot) {
                                 if(check != -356945997) {
                                    return;
                                 }

                                 number = 11;
                              }

                              if(3 == slot) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 number = 12;
                              }

                              if(slot == 4) {
                                 if(check != -356945997) {
                                    return;
                                 }

                                 number = 13;
                              }

                              MenuEntries.addChatMessage(actions[slot], HealthInfo.colorTag(16776960, (byte)16) + label, number, index, x, y, 1280906406);
                           }
                        }
                     }
                  }

                  if(actions != null) {
                     if(check != -356945997) {
                        throw new IllegalStateException();
                     }

                     // Second pass adds only the attack actions, so they are always added after
                     // every other action.
                     for(slot = 4; slot >= 0; --slot) {
                        if(check != -356945997) {
                           throw new IllegalStateException();
                        }

                        if(null != actions[slot]) {
                           if(check != -356945997) {
                              throw new IllegalStateException();
                           }

                           if(actions[slot].equalsIgnoreCase(ActionNames.attackLabel)) {
                              if(check != -356945997) {
                                 throw new IllegalStateException();
                              }

                              // The offset 2000 applies when worldMode is Grade.ONE, or when it is
                              // Grade.ZERO and the definition's level exceeds the local player's.
                              // Example: attack in slot 1, Grade.ZERO, definition 60 against
                              // player 40 gives 2010; definition 30 gives 10.
                              number = 0;
                              if(Grade.ONE != client.worldMode) {
                                 if(Grade.ZERO == client.worldMode) {
                                    if(check != -356945997) {
                                       throw new IllegalStateException();
                                    }

                                    if(definition.contourHeight * 122508509 > -37414825 * ClientConstants.localPlayer.level) {
                                       if(check != -356945997) {
                                          throw new IllegalStateException();
                                       }

                                       number = 2000;
                                    }
                                 }
                              } else {
                                 number = 2000;
                              }

                              // Starts at 0, but every slot 0..4 overwrites it with 9 + slot + the
                              // offset.
                              int opcode = 0;
                              if(0 == slot) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 opcode = number + 9;
                              }

                              if(1 == slot) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 opcode = 10 + number;
                              }

                              if(slot == 2) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 opcode = 11 + number;
                              }

                              if(3 == slot) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 opcode = 12 + number;
                              }

                              if(slot == 4) {
                                 if(check != -356945997) {
                                    throw new IllegalStateException();
                                 }

                                 opcode = number + 13;
                              }

                              MenuEntries.addChatMessage(actions[slot], HealthInfo.colorTag(16776960, (byte)16) + label, opcode, index, x, y, -1220906809);
                           }
                        }
                     }
                  }

                  // An examine entry with opcode 1003 always ends the normal action list.
                  MenuEntries.addChatMessage(Strings.examine, HealthInfo.colorTag(16776960, (byte)16) + label, 1003, index, x, y, 61489699);
               }

            }
         } else if(check != -356945997) {
            // When 400 or more entries exist, a correct check adds nothing and the method returns
            // normally.
            throw new IllegalStateException();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "ep.bg(" + ')');
      }
   }

   // Maps a character to its Windows-1252 byte, or '?' when it has none.
   public static byte charToCp1252(char character, int check) {
      try {
         // Char 0 fails this test and, matching nothing below, comes out as 63. Chars 1..127 are
         // returned unchanged.
         if(character > 0) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            if(character < 128) {
               return (byte)character;
            }

            if(check <= -759162767) {
               throw new IllegalStateException();
            }
         }

         // Chars 160..255 keep their code as an unsigned byte: 200 becomes (byte) -56, which is
         // 0xC8. Chars 128..159 are not passed through and end as 63.
         if(character >= 160) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            if(character <= 255) {
               if(check <= -759162767) {
                  throw new IllegalStateException();
               }

               return (byte)character;
            }
         }

         // Each listed char maps to a signed byte in 0x80..0x9F: -128 is 0x80, for U+20AC. The
         // values -127, -115, -113, -112 and -99 are never returned, matching the positions
         // Windows-1252 leaves undefined.
         if(character == 8364) {
            return -128;
         } else if(8218 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -126;
         } else if(402 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -125;
         } else if(8222 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -124;
         } else if(8230 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -123;
         } else if(8224 == character) {
            return -122;
         } else if(8225 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -121;
         } else if(710 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -120;
         } else if(8240 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -119;
         } else if(character == 352) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -118;
         } else if(character == 8249) {
            return -117;
         } else if(character == 338) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -116;
         } else if(381 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -114;
         } else if(character == 8216) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -111;
         } else if(8217 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -110;
         } else if(8220 == character) {
            return -109;
         } else if(character == 8221) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -108;
         } else if(8226 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -107;
         } else if(8211 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -106;
         } else if(character == 8212) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -105;
         } else if(732 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -104;
         } else if(8482 == character) {
            return -103;
         } else if(character == 353) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -102;
         } else if(character == 8250) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -101;
         } else if(character == 339) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -100;
         } else if(382 == character) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -98;
         } else if(character == 376) {
            if(check <= -759162767) {
               throw new IllegalStateException();
            }

            return -97;
         } else {
            // Every char not handled above ends here, including 0, 128..159 and any unlisted char
            // above 255.
            return 63;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "ep.g(" + ')');
      }
   }
}
