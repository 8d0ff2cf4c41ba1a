/**
 * Drives the option menu from the current click and draws it. processPendingActions reads
 * CursorState and, depending on client.menuOpen, closes the menu, hands a chosen row or the top
 * entry to Renderer.drawLocSpot, starts a widget drag from the top entry, or opens the menu;
 * drawMenu paints the open box. Both read the box position and size from WorldState.menuX,
 * CacheRegistry.pendingCount, LoginPanel.menuWidth and ObjectState.menuHeight and the entries from
 * client's menu arrays, and they place rows with one formula that both must keep. toCp1252Byte
 * maps a char to one byte, and resolveBlockedLevel adjusts a plane from SceneBuilder.tileFlags.
 */
public class ActionProcessor {

   static final int MAX_LAYERS = 31;
   int pendingX;
   static final int PLANE_COUNT = 3;
   int pendingY;
   static Sprite[] cachedWidgets;
   static int frameCounter;
   static ArchiveStore activeHandler;
   int pendingCount;

   /**
    * Returns a single-byte code for c. Values 1 to 127 and 160 to 255 pass through unchanged, and
    * the listed code points above 255 map to negative bytes from -128 to -97 as in Windows-1252.
    * Everything else, including 0 and 128 to 159, becomes 63, the code for '?'. For example 'A'
    * (65) gives 65, 233 gives -23 and 8364 gives -128. A zero guard throws IllegalStateException
    * on most paths.
    */
   public static byte toCp1252Byte(char c, byte guard) {
      try {
         if(c > 0) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            // ASCII returns here, so it never reaches the lookup chain below.
            if(c < 128) {
               return (byte)c;
            }

            if(guard == 0) {
               throw new IllegalStateException();
            }
         }

         // This test is reached both by c of 128 or more and by c == 0, because the block above
         // only handles positive c. A value of 0 fails every later test and ends at 63.
         if(c >= 160) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            if(c <= 255) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               // The cast keeps the low eight bits, so 160 to 255 come out as -96 to -1; for
               // example 255 gives -1.
               return (byte)c;
            }
         }

         if(8364 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return -128;
         } else if(8218 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -126;
            }
         } else if(402 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -125;
            }
         } else if(8222 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -124;
            }
         } else if(8230 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -123;
            }
         } else if(c == 8224) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -122;
            }
         } else if(8225 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -121;
            }
         } else if(710 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -120;
            }
         } else if(8240 == c) {
            if(guard == 0) {
               return -119;
            } else {
               return -119;
            }
         } else if(c == 352) {
            if(guard == 0) {
               return -118;
            } else {
               return -118;
            }
         } else if(c == 8249) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -117;
            }
         } else if(c == 338) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -116;
            }
         } else if(381 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -114;
            }
         } else if(c == 8216) {
            if(guard == 0) {
               return -111;
            } else {
               return -111;
            }
         } else if(c == 8217) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -110;
            }
         } else if(c == 8220) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -109;
            }
         } else if(8221 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -108;
            }
         } else if(8226 == c) {
            if(guard == 0) {
               return -107;
            } else {
               return -107;
            }
         } else if(c == 8211) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -106;
            }
         } else if(8212 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -105;
            }
         } else if(c == 732) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -104;
            }
         } else if(c == 8482) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -103;
            }
         } else if(353 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -102;
            }
         } else if(c == 8250) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -101;
            }
         } else if(339 == c) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -100;
            }
         } else if(c == 382) {
            if(guard == 0) {
               throw new IllegalStateException();
            } else {
               return -98;
            }
         } else if(c == 376) {
            if(guard == 0) {
               return -97;
            } else {
               return -97;
            }
         } else {
            // Any code point not listed above, such as 150 or 300, falls through to 63.
            return 63;
         }
      } catch (RuntimeException e) {
         // Every RuntimeException, including the guard's IllegalStateException, is rethrown
         // through ErrorWrapper.wrap with a tag naming this method.
         throw ErrorWrapper.wrap(e, "bz.n(" + ')');
      }
   }

   /**
    * The guard must exceed 710928331, or most paths throw or return early. Nothing is done while
    * DragSource.draggedItemContainer is set or a component is pressed (client.draggedComponent).
    * Below, a press means click type 1, or click type 4 when alternate mode is off; that test
    * recurs in each block.
    */
   static final void processPendingActions(int guard) {
      try {
         ArrayUtil.refresh((byte) -45);
         if (DragSource.draggedItemContainer != null) {
            if (guard <= 710928331) {
               throw new IllegalStateException();
            }
         } else {
            if (client.draggedComponent != null) {
               if (guard <= 710928331) {
                  throw new IllegalStateException();
               }

               return;
            }

            // This is the raw click type. The menu-closed branch may rewrite it to 2, and later
            // checks then open the menu instead of handing the top entry on.
            int clickType = 702853741 * CursorState.clickType;
            if (client.menuOpen) {
               // Close the menu once the cursor moves too far away from it
               boundsCheck:
               if (clickType != 1) {
                  if (guard <= 710928331) {
                     return;
                  }

                  if (!client.alternateMode) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (4 == clickType) {
                        break boundsCheck;
                     } else if (guard <= 710928331) {
                        return;
                     }
                  }

                  int mouseX = 899656179 * CursorState.mouseX;
                  int mouseY = CursorState.mouseY * -430776111;
                  // The menu box is widened by a 10-pixel margin on every side, and leaving it on
                  // any side closes the menu. With a left edge of 100 and a width of 80, a mouseX
                  // below 90 or above 190 closes it.
                  if (mouseX >= WorldState.menuX * -805974663 - 10) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (mouseX <= 10 + (-805974663 * WorldState.menuX + -739304797 * LoginPanel.menuWidth)) {
                        if (guard <= 710928331) {
                           throw new IllegalStateException();
                        }

                        if (mouseY >= 1441691125 * CacheRegistry.pendingCount - 10) {
                           if (guard <= 710928331) {
                              throw new IllegalStateException();
                           }

                           if (mouseY > 10 + (57876773 * ObjectState.menuHeight + CacheRegistry.pendingCount * 1441691125)) {
                              if (guard <= 710928331) {
                                 return;
                              }

                              // Every close in this method passes the menu's last rectangle to
                              // SceneTile.markOverlappingSprites.
                              client.menuOpen = false;
                              SceneTile.markOverlappingSprites(-805974663 * WorldState.menuX, CacheRegistry.pendingCount * 1441691125, LoginPanel.menuWidth * -739304797, ObjectState.menuHeight * 57876773, 2132155969);
                           }
                        } else {
                           client.menuOpen = false;
                           SceneTile.markOverlappingSprites(-805974663 * WorldState.menuX, CacheRegistry.pendingCount * 1441691125, LoginPanel.menuWidth * -739304797, ObjectState.menuHeight * 57876773, 2132155969);
                        }
                     } else {
                        client.menuOpen = false;
                        SceneTile.markOverlappingSprites(-805974663 * WorldState.menuX, CacheRegistry.pendingCount * 1441691125, LoginPanel.menuWidth * -739304797, ObjectState.menuHeight * 57876773, 2132155969);
                     }
                  } else {
                     client.menuOpen = false;
                     SceneTile.markOverlappingSprites(-805974663 * WorldState.menuX, CacheRegistry.pendingCount * 1441691125, LoginPanel.menuWidth * -739304797, ObjectState.menuHeight * 57876773, 2132155969);
                  }
               }

               // After the bounds test, any click that is not a press ends processing here, so
               // only presses reach row selection.
               if (clickType != 1) {
                  if (guard <= 710928331) {
                     return;
                  }

                  if (client.alternateMode) {
                     return;
                  }

                  if (guard <= 710928331) {
                     return;
                  }

                  if (clickType != 4) {
                     return;
                  }

                  if (guard <= 710928331) {
                     throw new IllegalStateException();
                  }
               }

               // Row selection uses the click position, not the live mouse position that the
               // bounds test used.
               int left = WorldState.menuX * -805974663;
               int top = 1441691125 * CacheRegistry.pendingCount;
               int width = LoginPanel.menuWidth * -739304797;
               int clickX = CursorState.clickX * -400741807;
               int clickY = CursorState.clickY * 1499078279;
               int selected = -1;

               // Find the menu row under the click; rows are listed bottom-up
               for(int index = 0; index < client.menuOptionCount * 1474678787; ++index) {
                  if (guard <= 710928331) {
                     throw new IllegalStateException();
                  }

                  // Rows are placed bottom-up from the index. With 3 options and top 50, index 2
                  // has rowY 81 and index 0 has rowY 111. A row is hit when clickY lies strictly
                  // between rowY - 13 and rowY + 3. These 15-pixel bands follow one another
                  // without overlap, so at most one index matches.
                  int rowY = (1474678787 * client.menuOptionCount - 1 - index) * 15 + (31 + top);
                  // Unlike the bounds test, no 10-pixel margin applies here; clickX must lie
                  // strictly inside the left and right edges.
                  if (clickX > left) {
                     if (guard <= 710928331) {
                        return;
                     }

                     if (clickX < width + left) {
                        if (guard <= 710928331) {
                           throw new IllegalStateException();
                        }

                        if (clickY > rowY - 13) {
                           if (guard <= 710928331) {
                              throw new IllegalStateException();
                           }

                           if (clickY < 3 + rowY) {
                              if (guard <= 710928331) {
                                 return;
                              }

                              selected = index;
                           }
                        }
                     }
                  }
               }

               // A press on the heading, the border or the margin leaves selected at -1 and only
               // closes the menu.
               if (selected != -1) {
                  if (guard <= 710928331) {
                     return;
                  }

                  // selected is the same index into client's menu arrays that drawMenu uses for
                  // that row.
                  Renderer.drawLocSpot(selected, 1940909716);
               }

               // The menu closes after every press, whether or not a row was hit.
               client.menuOpen = false;
               SceneTile.markOverlappingSprites(WorldState.menuX * -805974663, CacheRegistry.pendingCount * 1441691125, LoginPanel.menuWidth * -739304797, 57876773 * ObjectState.menuHeight, 1287230464);
            } else {
               // Start dragging when the top option belongs to a draggable widget
               dragCheck: {
                  // This is the same press test as elsewhere. Any other click skips the drag check
                  // and falls through to menuCheck.
                  if (clickType != 1) {
                     if (client.alternateMode) {
                        break dragCheck;
                     }

                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (4 != clickType) {
                        break dragCheck;
                     }

                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }
                  }

                  // Index menuOptionCount - 1 is the top entry, which drawMenu draws first under
                  // the heading.
                  if (client.menuOptionCount * 1474678787 > 0) {
                     int opcode = client.menuOpcodes[client.menuOptionCount * 1474678787 - 1];
                     // Only opcodes 33 to 43 and 1005 can start a drag. Any other opcode on the
                     // top entry skips to menuCheck.
                     if (39 != opcode) {
                        if (guard <= 710928331) {
                           throw new IllegalStateException();
                        }

                        if (40 != opcode && opcode != 41) {
                           if (guard <= 710928331) {
                              throw new IllegalStateException();
                           }

                           if (42 != opcode && opcode != 43) {
                              if (guard <= 710928331) {
                                 throw new IllegalStateException();
                              }

                              if (33 != opcode) {
                                 if (guard <= 710928331) {
                                    throw new IllegalStateException();
                                 }

                                 if (opcode != 34 && opcode != 35) {
                                    if (guard <= 710928331) {
                                       throw new IllegalStateException();
                                    }

                                    if (opcode != 36) {
                                       if (guard <= 710928331) {
                                          throw new IllegalStateException();
                                       }

                                       if (37 != opcode) {
                                          if (guard <= 710928331) {
                                             throw new IllegalStateException();
                                          }

                                          if (opcode != 38) {
                                             if (guard <= 710928331) {
                                                throw new IllegalStateException();
                                             }

                                             if (opcode != 1005) {
                                                break dragCheck;
                                             }

                                             if (guard <= 710928331) {
                                                throw new IllegalStateException();
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // The drag source comes from the top entry: the widget id from menuArguments2
                     // and the slot from menuArguments1.
                     int argument = client.menuArguments1[client.menuOptionCount * 1474678787 - 1];
                     int widgetId = client.menuArguments2[client.menuOptionCount * 1474678787 - 1];
                     ObjectDefinition3 actor = ObjectDefinition3.getDefinition(widgetId);
                     // The widget may be dragged when PackedFlags.hasFlag28 accepts its flags or
                     // bit 29 of those flags is set. With neither, the press goes on to menuCheck.
                     if (!PackedFlags.hasFlag28(DialogState.getFlags(actor, -926708536))) {
                        if (guard <= 710928331) {
                           return;
                        }

                        if ((DialogState.getFlags(actor, 335938026) >> 29 & 1) == 0) {
                           break dragCheck;
                        }
                     }

                     if (null != DragSource.draggedItemContainer && !client.dragStarted) {
                        if (guard <= 710928331) {
                           throw new IllegalStateException();
                        }

                        if (1 != -1962549509 * client.screenMode) {
                           if (guard <= 710928331) {
                              throw new IllegalStateException();
                           }

                           if (!RsaKeys.isSpecialType(1474678787 * client.menuOptionCount - 1, 1315292886)) {
                              if (guard <= 710928331) {
                                 throw new IllegalStateException();
                              }

                              if (1474678787 * client.menuOptionCount > 0) {
                                 if (guard <= 710928331) {
                                    throw new IllegalStateException();
                                 }

                                 DragHandler.release(client.dragStartX * -556872913, -301570611 * client.dragStartY, 1915176664);
                              }
                           }
                        }
                     }

                     // Starting a drag clears dragStarted and dragCycles, records the widget, slot
                     // and press position, and removes the top entry through MenuList.removeEntry.
                     client.dragStarted = false;
                     client.dragCycles = 0;
                     if (DragSource.draggedItemContainer != null) {
                        ClientHandler.flagPlayerUpdate(DragSource.draggedItemContainer, (byte) 11);
                     }

                     DragSource.draggedItemContainer = ObjectDefinition3.getDefinition(widgetId);
                     client.draggedSlot = argument * -560794049;
                     client.dragStartX = CursorState.clickX * 554697343;
                     client.dragStartY = -1897430621 * CursorState.clickY;
                     if (1474678787 * client.menuOptionCount > 0) {
                        if (guard <= 710928331) {
                           throw new IllegalStateException();
                        }

                        MenuList.removeEntry(1474678787 * client.menuOptionCount - 1, (byte) 17);
                     }

                     ClientHandler.flagPlayerUpdate(DragSource.draggedItemContainer, (byte) 11);
                     // Returning here means this press neither opens the menu nor hands the top
                     // entry to Renderer.drawLocSpot.
                     return;
                  }
               }

               // Decide whether the click opens the menu instead of running the top option
               menuCheck: {
                  if (clickType != 1) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (client.alternateMode) {
                        break menuCheck;
                     }

                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (clickType != 4) {
                        break menuCheck;
                     }

                     if (guard <= 710928331) {
                        return;
                     }
                  }

                  // In screen mode 1, a press with three or more options always opens the menu,
                  // and the special-type check below is skipped.
                  if (1 == client.screenMode * -1962549509) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (1474678787 * client.menuOptionCount > 2) {
                        clickType = 2;
                        break menuCheck;
                     }

                     if (guard <= 710928331) {
                        return;
                     }
                  }

                  // Otherwise the menu opens when RsaKeys.isSpecialType reports the top entry's
                  // index as special.
                  if (RsaKeys.isSpecialType(1474678787 * client.menuOptionCount - 1, 1315292886)) {
                     if (guard <= 710928331) {
                        return;
                     }

                     clickType = 2;
                  }
               }

               // A press that kept its original type hands the top entry to Renderer.drawLocSpot.
               // A type rewritten to 2 fails the press test and skips this block.
               clickCheck: {
                  if (clickType != 1) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     if (client.alternateMode || clickType != 4) {
                        break clickCheck;
                     }
                  }

                  if (1474678787 * client.menuOptionCount > 0) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     Renderer.drawLocSpot(1474678787 * client.menuOptionCount - 1, -1921981516);
                  }
               }

               // Type 2, whether rewritten above or read directly from CursorState, opens the menu
               // at the click position through ConfigDecoder.layoutTooltip. With no options,
               // nothing opens.
               if (2 == clickType) {
                  if (guard <= 710928331) {
                     throw new IllegalStateException();
                  }

                  if (1474678787 * client.menuOptionCount > 0) {
                     if (guard <= 710928331) {
                        throw new IllegalStateException();
                     }

                     ConfigDecoder.layoutTooltip(-400741807 * CursorState.clickX, 1499078279 * CursorState.clickY, 1520826419);
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bz.bt(" + ')');
      }
   }

   /**
    * Returns the plane to use for tile (x, y). The result is 0 when the 8 flag of the tile on
    * plane is set. Otherwise, for a plane above 0, it is one lower when the 2 flag of the level-1
    * tile is set, and unchanged in all other cases. For example, plane 2 with tileFlags[1][x][y] =
    * 2 returns 1. The plane, x and y must index tileFlags. A guard of 1 or less throws on every
    * path except plane 0 with the 8 flag clear.
    */
   static int resolveBlockedLevel(int plane, int x, int y, byte guard) {
      try {
         if(0 != (SceneBuilder.tileFlags[plane][x][y] & 8)) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            plane = 0;
         } else if(plane > 0) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            // Level 1 is read whatever the plane is, so plane 3 with this flag set returns 2.
            if(0 != (SceneBuilder.tileFlags[1][x][y] & 2)) {
               --plane;
            }
         }

         return plane;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bz.a(" + ')');
      }
   }

   ActionProcessor() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bz.<init>(" + ')');
      }
   }

   /**
    * Draws the open menu where ConfigDecoder.layoutTooltip placed it: the "Choose Option" heading,
    * then the options, the last one first, each 15 pixels below the one before, as the click
    * handling above picks them; the option under the mouse in yellow.
    */
   static void drawMenu() {
      // Nothing is drawn while the menu is closed or before ScriptState.cachedScene holds the
      // font.
      if (!client.menuOpen || ScriptState.cachedScene == null) {
         return;
      }
      int left = WorldState.menuX * -805974663;
      int top = CacheRegistry.pendingCount * 1441691125;
      int width = LoginPanel.menuWidth * -739304797;
      int height = ObjectState.menuHeight * 57876773;
      int count = client.menuOptionCount * 1474678787;
      DrawUtil.resetClip();
      // The whole box is filled with 0x5d5447. A 16-pixel black strip for the heading starts one
      // pixel in, and a black outline frames the option area from top + 18 down to the bottom, one
      // pixel in from each side.
      DrawUtil.fillRect(left, top, width, height, 0x5d5447);
      DrawUtil.fillRect(left + 1, top + 1, width - 2, 16, 0);
      DrawUtil.drawRect(left + 1, top + 18, width - 2, height - 19, 0);
      ClipRaster font = ScriptState.cachedScene;
      // The heading uses the box colour at baseline top + 14, so it shows against the black strip.
      font.drawLeft(TextConstants.headerText, left + 3, top + 14, 0x5d5447, -1);
      int mouseX = 899656179 * CursorState.mouseX;
      int mouseY = CursorState.mouseY * -430776111;
      for (int index = 0; index < count; index++) {
         // This is the same formula as the click test in processPendingActions. Index count - 1
         // sits first below the heading at top + 31, and each lower index is 15 pixels further
         // down.
         int rowY = (count - 1 - index) * 15 + 31 + top;
         String text = client.menuActions[index];
         // A non-empty target is appended after Strings.joiner; an empty target leaves the action
         // text alone.
         if (client.menuTargets[index].length() > 0) {
            text = text + Strings.joiner + client.menuTargets[index];
         }
         // Hover uses the live mouse position with the click test's bounds, so the yellow row is
         // the one a press at that position would pick.
         boolean hovered = mouseX > left && mouseX < left + width && mouseY > rowY - 13 && mouseY < rowY + 3;
         font.drawLeft(text, left + 3, rowY, hovered ? 0xffff00 : 0xffffff, 0);
      }
   }
}
