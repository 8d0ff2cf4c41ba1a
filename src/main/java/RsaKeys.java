/*
 * Holds a fixed RSA public key, with modulus and exponent built as BigInteger from hex text,
 * alongside three static helpers. isSpecialType tests whether the menu action at an index has type
 * 1007, either directly or offset by 2000. drawActorOverlay draws one visible actor's stacked
 * skull, head and hint-arrow icons and queues its overhead text into the client's text arrays. It
 * also draws the actor's health bar and up to four hitsplats, each time reading the screen point
 * from client.viewportDrawX/Y after ChatUtil.flushStream. parseRadix converts a character sequence
 * to an int in radix 2 to 36 with sign handling and overflow detection. The constructor always
 * throws, so no instance can be created.
 */
import java.math.BigInteger;

public class RsaKeys {

   public static EventQueue2 eventQueue;
   static final int MAX_COUNT = 1006;
   static int[] tempIndices;
   static final int BIT_MASK = 31;
   /**
    * Assigned once in the static block below from base-16 text.
    */
   static final BigInteger rsaModulus;
   /**
    * Public exponent 0x10001, that is 65537.
    */
   static final BigInteger rsaExponent = new BigInteger("10001", 16);
   static final int FLAG_LIMIT = 86;
   public static final int BUFFER_SIZE = 136;

   static {
      // Parsed as base 16, so a non-hex character here would make class initialisation fail with
      // NumberFormatException.
      rsaModulus = new BigInteger("aead8fe7a0e8b2255e84597f391815600a4e02746698fea7bfe1b20b5a1f7ba47a2d9af413facda26925eafa2f7be93e3354d67a1210bf67beec2251eafacfe7a819be666c900843421e009ec16529131893fba57528dab31ff64013cdabc00c35e832ada7da6aca3d8cd18100fe79f2133c07be414142d8ba636d49f30b25cb", 16);
   }

   /**
    * For a negative index, returns false when check holds its expected value and throws
    * IllegalStateException otherwise. For any other index it reads client.menuActionTypes[index],
    * folds types of 2000 and above down by 2000, and compares the result with 1007. For example,
    * 1007 and 3007 give true, while 2007 becomes 7 and gives false. An index past the array end
    * throws ArrayIndexOutOfBoundsException, rethrown through wrapError.
    */
   static final boolean isSpecialType(int index, int check) {
      try {
         if(index < 0) {
            if(check != 1315292886) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            int type = client.menuActionTypes[index];
            // Types of 2000 and above are offset variants of the base type
            if(type >= 2000) {
               if(check != 1315292886) {
                  throw new IllegalStateException();
               }

               type -= 2000;
            }

            if(type == 1007) {
               return true;
            } else {
               return false;
            }
         }
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "k.br(" + ')');
      }
   }

   /**
    * Draws the overlay for one actor at screen offset x, y. An index below client.playerCount
    * selects the TimeSource path (icons, hint arrow, chat filtering), and any other index selects
    * the definition-driven path. Nothing is drawn for a null or invisible actor. Whenever check
    * differs from 1325241763, each guard either throws IllegalStateException or returns.
    */
   static final void drawActorOverlay(PathWalker actor, int index, int x, int y, int width, int height, int check) {
      try {
         if(null != actor) {
            if(check != 1325241763) {
               throw new IllegalStateException();
            }

            if(true == actor.isVisible(-1454140729)) {
               // An actor of class Player whose definition is null, after resolving transforms
               // through getMultiDef, is skipped entirely.
               if(actor instanceof Player) {
                  if(check != 1325241763) {
                     return;
                  }

                  ObjectDef definition = ((Player)actor).definition;
                  if(definition.transforms != null) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     definition = definition.getMultiDef(1115175037);
                  }

                  if(definition == null) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     return;
                  }
               }

               // span is the distance above the point at which the next icon is placed. It starts
               // at 30 and grows by 25 for each icon drawn.
               int span;
               TimeSource player;
               if(index < client.playerCount * -43742683) {
                  if(check != 1325241763) {
                     throw new IllegalStateException();
                  }

                  span = 30;
                  player = (TimeSource)actor;
                  // A hidden TimeSource gets no overlay at all, not even a health bar or
                  // hitsplats.
                  if(player.hidden) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     return;
                  }

                  // Icons are stacked upwards, each one 25 pixels above the previous
                  icons: {
                     // The block is left early only when both skullIcon and headIcon are -1, so no
                     // flushStream call is made for an actor without icons.
                     if(player.skullIcon * -1088697045 == -1) {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        if(-1 == -497976645 * player.headIcon) {
                           break icons;
                        }

                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }
                     }

                     // flushStream is given the actor height plus 15. The code after it reads
                     // client.viewportDrawX/Y and draws only when viewportDrawX is above -1.
                     ChatUtil.flushStream(actor, actor.height * 2106405885 + 15, 798331555);
                     if(client.viewportDrawX * 1642143199 > -1) {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        if(-1 != player.skullIcon * -1088697045) {
                           if(check != 1325241763) {
                              throw new IllegalStateException();
                           }

                           // Worked example: with both a skull and a head icon, the skull goes 30
                           // above y + viewportDrawY and the head icon 55 above. A hint arrow, if
                           // due, goes 80 above. Both icons are offset 12 left of the point.
                           Clock.pkIcons[player.skullIcon * -1088697045].drawAt(client.viewportDrawX * 1642143199 + x - 12, client.viewportDrawY * -2062084395 + y - span);
                           span += 25;
                        }

                        if(-497976645 * player.headIcon != -1) {
                           if(check != 1325241763) {
                              return;
                           }

                           PrayerIconRefs.prayerIcons[-497976645 * player.headIcon].drawAt(client.viewportDrawX * 1642143199 + x - 12, y + client.viewportDrawY * -2062084395 - span);
                           span += 25;
                        }
                     }
                  }

                  // The player hint arrow needs a non-negative index, hintArrowType 10, and
                  // hintArrowPlayer equal to client.playerIndices[index]. It sits above any icons
                  // because it reuses the grown span.
                  if(index >= 0) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     if(client.hintArrowType * 453846903 == 10) {
                        if(check != 1325241763) {
                           return;
                        }

                        if(client.hintArrowPlayer * 49497579 == client.playerIndices[index]) {
                           ChatUtil.flushStream(actor, 15 + 2106405885 * actor.height, 798331555);
                           if(1642143199 * client.viewportDrawX > -1) {
                              if(check != 1325241763) {
                                 throw new IllegalStateException();
                              }

                              HintIconRefs.hintIcons[1].drawAt(x + client.viewportDrawX * 1642143199 - 12, -2062084395 * client.viewportDrawY + y - span);
                           }
                        }
                     }
                  }
               } else {
                  // For the other indices the definition is resolved through getMultiDef when
                  // transforms are set. Its clipFlags value then picks an entry of
                  // PrayerIconRefs.prayerIcons when it lies from 0 up to below the array length,
                  // drawn a fixed 30 above the point.
                  ObjectDef npcDefinition = ((Player)actor).definition;
                  if(npcDefinition.transforms != null) {
                     if(check != 1325241763) {
                        return;
                     }

                     npcDefinition = npcDefinition.getMultiDef(1942286194);
                  }

                  if(npcDefinition.clipFlags * 1209661247 >= 0) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     if(1209661247 * npcDefinition.clipFlags < PrayerIconRefs.prayerIcons.length) {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        ChatUtil.flushStream(actor, 15 + actor.height * 2106405885, 798331555);
                        if(client.viewportDrawX * 1642143199 > -1) {
                           if(check != 1325241763) {
                              return;
                           }

                           PrayerIconRefs.prayerIcons[npcDefinition.clipFlags * 1209661247].drawAt(x + client.viewportDrawX * 1642143199 - 12, y + -2062084395 * client.viewportDrawY - 30);
                        }
                     }
                  }

                  // hintIcons[0] is drawn when hintArrowType is 1 and the npcIndices entry at
                  // index minus playerCount matches hintArrowNpc. The cycle % 20 < 10 test limits
                  // drawing to cycles whose remainder is below 10.
                  if(1 == 453846903 * client.hintArrowType) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     if(client.npcIndices[index - client.playerCount * -43742683] == client.hintArrowNpc * -921881617) {
                        if(-1399128113 * client.cycle % 20 < 10) {
                           if(check != 1325241763) {
                              throw new IllegalStateException();
                           }

                           ChatUtil.flushStream(actor, 15 + 2106405885 * actor.height, 798331555);
                           if(client.viewportDrawX * 1642143199 > -1) {
                              if(check != 1325241763) {
                                 throw new IllegalStateException();
                              }

                              HintIconRefs.hintIcons[0].drawAt(client.viewportDrawX * 1642143199 + x - 12, client.viewportDrawY * -2062084395 + y - 28);
                           }
                        }
                     }
                  }
               }

               overheadText: {
                  if(actor.overheadText != null) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     // Player text depends on the public chat mode; other actors always show it
                     if(index < -43742683 * client.playerCount) {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        // Trace of the filter for player indices: mode 4 skips the filter and
                        // shows the text. Any other mode hides muted text. Modes 0 and 3 then show
                        // it, and mode 1 shows it only when CacheFiles.isFriend accepts the name.
                        // Every other mode hides it.
                        if(220652897 * client.publicChatMode != 4) {
                           if(check != 1325241763) {
                              throw new IllegalStateException();
                           }

                           if(actor.overheadTextMuted) {
                              break overheadText;
                           }

                           if(check != 1325241763) {
                              throw new IllegalStateException();
                           }

                           if(client.publicChatMode * 220652897 != 0 && 3 != 220652897 * client.publicChatMode) {
                              if(1 != 220652897 * client.publicChatMode || !CacheFiles.isFriend(((TimeSource)actor).name, false, (byte)-77)) {
                                 break overheadText;
                              }

                              if(check != 1325241763) {
                                 throw new IllegalStateException();
                              }
                           }
                        }
                     }

                     // Text is queued here, not drawn. The slot at overheadTextCount gets its
                     // point, half its width in FontHolder.font, the font ascent, colour, effect
                     // and remaining cycles, and the count then advances. Once the count reaches
                     // overheadTextLimit, further texts are dropped.
                     ChatUtil.flushStream(actor, actor.height * 2106405885, 798331555);
                     if(client.viewportDrawX * 1642143199 > -1 && client.overheadTextCount * 1837064243 < client.overheadTextLimit * -797118177) {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        client.overheadTextXOffsets[client.overheadTextCount * 1837064243] = FontHolder.font.stringWidth(actor.overheadText) / 2;
                        client.overheadTextAscents[1837064243 * client.overheadTextCount] = FontHolder.font.ascent;
                        client.overheadTextXs[client.overheadTextCount * 1837064243] = client.viewportDrawX * 1642143199;
                        client.overheadTextYs[1837064243 * client.overheadTextCount] = client.viewportDrawY * -2062084395;
                        client.overheadTextColors[1837064243 * client.overheadTextCount] = actor.overheadTextColor * 638780813;
                        client.overheadTextEffects[1837064243 * client.overheadTextCount] = 580693971 * actor.overheadTextEffect;
                        client.overheadTextCyclesRemaining[client.overheadTextCount * 1837064243] = actor.overheadTextCycle * 419314599;
                        client.overheadTexts[client.overheadTextCount * 1837064243] = actor.overheadText;
                        client.overheadTextCount += 1959435003;
                     }
                  }
               }

               // The bar is drawn while healthBarCycle is still ahead of client.cycle.
               if(actor.healthBarCycle * 166319025 > client.cycle * -1399128113) {
                  if(check != 1325241763) {
                     throw new IllegalStateException();
                  }

                  ChatUtil.flushStream(actor, 15 + actor.height * 2106405885, 798331555);
                  if(client.viewportDrawX * 1642143199 > -1) {
                     if(check != 1325241763) {
                        throw new IllegalStateException();
                     }

                     // The bar is 30 wide for player indices and 30 times the definition's sizeX
                     // for the others, so a sizeX of 2 gives 60.
                     if(index < client.playerCount * -43742683) {
                        span = 30;
                     } else {
                        span = 30 * (494106293 * ((Player)actor).definition.sizeX);
                     }

                     // A living actor always shows at least one pixel of health
                     int filled = span * (-1545297959 * actor.health) / (actor.healthMax * 769152649);
                     if(filled <= span) {
                        if(0 == filled && actor.health * -1545297959 > 0) {
                           if(check != 1325241763) {
                              throw new IllegalStateException();
                           }

                           filled = 1;
                        }
                     } else {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        filled = span;
                     }

                     // The bar's left edge is span / 2 left of the point. The first rectangle
                     // covers the filled width and the second covers the remaining span minus
                     // filled right after it; both have height 5 and start 3 above the point.
                     Canvas2.fillRect(x + 1642143199 * client.viewportDrawX - span / 2, -2062084395 * client.viewportDrawY + y - 3, filled, 5, '\uff00');
                     Canvas2.fillRect(filled + (client.viewportDrawX * 1642143199 + x - span / 2), y + -2062084395 * client.viewportDrawY - 3, span - filled, 5, 16711680);
                  }
               }

               // Each of the four hitsplat slots is drawn while its cycle is ahead of
               // client.cycle, at a point from half the actor height. Slot 0 uses that point as is
               // and slot 1 moves it only vertically. Slots 2 and 3 move it vertically by the same
               // amount and horizontally by equal amounts in opposite directions.
               for(int slot = 0; slot < 4; ++slot) {
                  if(check != 1325241763) {
                     throw new IllegalStateException();
                  }

                  if(actor.hitSplatCycles[slot] > client.cycle * -1399128113) {
                     ChatUtil.flushStream(actor, 2106405885 * actor.height / 2, 798331555);
                     if(1642143199 * client.viewportDrawX > -1) {
                        if(check != 1325241763) {
                           throw new IllegalStateException();
                        }

                        if(1 == slot) {
                           if(check != 1325241763) {
                              return;
                           }

                           // These adjustments write into client.viewportDrawX/Y themselves, so
                           // the sprite and the number drawn below both use the shifted point.
                           client.viewportDrawY -= 948236740;
                        }

                        if(slot == 2) {
                           if(check != 1325241763) {
                              throw new IllegalStateException();
                           }

                           client.viewportDrawX -= -1379728431;
                           client.viewportDrawY -= -1673365278;
                        }

                        if(3 == slot) {
                           client.viewportDrawX -= 1379728431;
                           client.viewportDrawY -= -1673365278;
                        }

                        // hitSplatTypes[slot] selects the sprite and hitSplatValues[slot] is drawn
                        // as centred text near it.
                        HitmarkRefs.hitmarkSprites[actor.hitSplatTypes[slot]].drawAt(client.viewportDrawX * 1642143199 + x - 12, y + client.viewportDrawY * -2062084395 - 12);
                        FontHolder.smallFont.drawCentered(Integer.toString(actor.hitSplatValues[slot]), 1642143199 * client.viewportDrawX + x - 1, 3 + (y + -2062084395 * client.viewportDrawY), 16777215, 0);
                     }
                  }
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "k.ay(" + ')');
      }
   }

   /**
    * Always throws Error. The catch handles only RuntimeException, so the Error propagates and no
    * instance can be created.
    */
   RsaKeys() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "k.<init>(" + ')');
      }
   }

   /**
    * Parses the sequence as a signed int in the given radix. A radix outside 2 to 36 throws
    * IllegalArgumentException. An empty sequence, a lone sign, an invalid character, a digit not
    * below radix, or an overflow throws NumberFormatException. All of these are rethrown through
    * wrapError, and guards throw IllegalStateException whenever check is at or above 1739928746.
    */
   static int parseRadix(CharSequence sequence, int radix, boolean allowPlus, int check) {
      try {
         if(radix >= 2) {
            if(check >= 1739928746) {
               throw new IllegalStateException();
            }

            if(radix <= 36) {
               boolean negative = false;
               boolean hasDigits = false;
               int value = 0;
               int length = sequence.length();

               for(int position = 0; position < length; ++position) {
                  if(check >= 1739928746) {
                     throw new IllegalStateException();
                  }

                  // digit first holds the character code and becomes its numeric value in the
                  // convert block.
                  int digit = sequence.charAt(position);
                  // A sign is only accepted as the first character
                  if(0 == position) {
                     if(check >= 1739928746) {
                        throw new IllegalStateException();
                     }

                     // A leading '-' (45) is always accepted. A leading '+' (43) is skipped only
                     // when allowPlus is set; otherwise it falls through to convert and is
                     // rejected, because it is below '0'.
                     if(digit == 45) {
                        if(check >= 1739928746) {
                           throw new IllegalStateException();
                        }

                        negative = true;
                        continue;
                     }

                     if(43 == digit) {
                        if(check >= 1739928746) {
                           throw new IllegalStateException();
                        }

                        if(allowPlus) {
                           if(check >= 1739928746) {
                              throw new IllegalStateException();
                           }
                           continue;
                        }
                     }
                  }

                  convert: {
                     if(digit >= 48) {
                        if(check >= 1739928746) {
                           throw new IllegalStateException();
                        }

                        if(digit <= 57) {
                           if(check >= 1739928746) {
                              throw new IllegalStateException();
                           }

                           digit = digit - 48;
                           break convert;
                        }
                     }

                     // Codes 48-57 are '0'-'9'. 'A'-'Z' (65-90) minus 55 and 'a'-'z' (97-122)
                     // minus 87 both give 10 to 35, so 'F' and 'f' both become 15.
                     if(digit >= 65) {
                        if(check >= 1739928746) {
                           throw new IllegalStateException();
                        }

                        if(digit <= 90) {
                           if(check >= 1739928746) {
                              throw new IllegalStateException();
                           }

                           digit = digit - 55;
                           break convert;
                        }
                     }

                     if(digit >= 97) {
                        if(check >= 1739928746) {
                           throw new IllegalStateException();
                        }

                        if(digit <= 122) {
                           if(check >= 1739928746) {
                              throw new IllegalStateException();
                           }

                           digit = digit - 87;
                           break convert;
                        }
                     }

                     // Anything else is rejected here, including a '-' or '+' after the first
                     // position.
                     throw new NumberFormatException();
                  }

                  if(digit >= radix) {
                     if(check >= 1739928746) {
                        throw new IllegalStateException();
                     }

                     throw new NumberFormatException();
                  }

                  // Negative values are built by subtracting digits, so the most negative int,
                  // whose magnitude has no positive counterpart, can still be parsed.
                  if(negative) {
                     if(check >= 1739928746) {
                        throw new IllegalStateException();
                     }

                     digit = -digit;
                  }

                  // Detects overflow of the accumulated value
                  int next = digit + radix * value;
                  // Worked example in radix 10: for "2147483648", value is 214748364 before the
                  // last digit, next wraps to -2147483648, and next / 10 is -214748364, so it
                  // throws. For "-2147483648", next is exactly -2147483648 and truncates to
                  // -214748364, which matches, so it is accepted.
                  if(next / radix != value) {
                     throw new NumberFormatException();
                  }

                  value = next;
                  hasDigits = true;
               }

               // hasDigits is false when the sequence is empty or holds only an accepted sign,
               // such as "-", or "+" with allowPlus.
               if(!hasDigits) {
                  if(check >= 1739928746) {
                     throw new IllegalStateException();
                  }

                  throw new NumberFormatException();
               }

               return value;
            }

            if(check >= 1739928746) {
               throw new IllegalStateException();
            }
         }

         // Reached only for a radix below 2 or above 36.
         throw new IllegalArgumentException("");
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "k.h(" + ')');
      }
   }

}
