// Out of the build: version B copy of the minimap wall, decoration and ground-object drawing, from AudioMixer; nothing calls it. The built copy is TileFlags.paintTileOverlays (through MinimapWalls).
   /**
    * Draws the walls, wall decorations and ground objects of one tile into the
    * minimap pixels, using map scene sprites where the object has one.
    */
   static final void paintLocTile(int level, int tileX, int tileY, int color, int interactiveColor, byte guard) {
      try {
         int wallTag = SceneState.scene.getWallTag(level, tileX, tileY);
         if (wallTag != 0) {
            // Callers must pass guard 1. Any other value makes this check and the later ones throw
            // or return early, so nothing is drawn past that point.
            if (guard != 1) {
               throw new IllegalStateException();
            }

            // The object config packs the wall shape in its low five bits (type 0 to 31) and a
            // quarter-turn rotation in bits 6 and 7 (0 to 3). Both are read from the config for
            // this tag, not from the tag itself.
            int config = SceneState.scene.getObjectConfig(level, tileX, tileY, wallTag);
            int rotation = config >> 6 & 3;
            int type = config & 31;
            int lineColor = color;
            // A positive tag selects interactiveColor. A negative tag, with its sign bit set,
            // keeps the plain color, so two kinds of wall can be told apart on the minimap.
            if (wallTag > 0) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               lineColor = interactiveColor;
            }

            // Pixel writes go straight into the minimap sprite's array. A step of 512 moves down
            // one row, as the vertical edges below show, and each tile covers a 4 by 4 pixel
            // block.
            int[] pixels = Minimap.sprite.pixels;
            // The offset matches the sprite draw position: 24624 is 48 * 512 + 48, and 2048 is
            // four rows of 512. Tile (tileX, tileY) therefore starts at x = 48 + 4 * tileX, y = 48
            // + 4 * (103 - tileY), with larger tileY drawn higher up. For example, tile (0, 103)
            // starts at index 24624.
            int offset = tileX * 4 + 24624 + 2048 * (103 - tileY);
            // Bits 14 to 28 of the tag (mask 32767) give the object id used to look up its
            // definition.
            ObjectDefinition definition = ObjectDefinitions.get(wallTag >> 14 & 32767, 1277647616);
            // An object with a map scene id draws that sprite instead of lines. If the sprite
            // array holds null for the id, nothing is drawn for the wall at all.
            if (1203813793 * definition.mapSceneId != -1) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               IndexedSprite sprite = MapScenes.sprites[1203813793 * definition.mapSceneId];
               if (sprite != null) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }

                  // The sprite is centred over the object's footprint by adding half the
                  // difference between footprint and sprite size. The y position starts from 104 -
                  // tileY - sizeY, so an object several tiles tall is placed from its top row.
                  int offsetX = (455576780 * definition.sizeX - sprite.width) / 2;
                  int offsetY = (-1460475652 * definition.sizeY - sprite.height) / 2;
                  sprite.draw(offsetX + (48 + tileX * 4), 48 + (104 - tileY - 1782364735 * definition.sizeY) * 4 + offsetY);
               }
            } else {
               // Only type 0 (a straight wall) and type 2 (a corner wall) reach the edge drawing
               // inside this block. Every other type breaks out and can only match the type 3 and
               // type 2 checks further down.
               straight: {
                  if (0 != type) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (2 != type) {
                        break straight;
                     }

                     if (guard != 1) {
                        return;
                     }
                  }

                  // Rotation picks one 4-pixel edge of the tile block: 0 is the left column, 1 the
                  // top row, 2 the right column, 3 the bottom row.
                  if (0 == rotation) {
                     pixels[offset] = lineColor;
                     pixels[offset + 512] = lineColor;
                     pixels[offset + 1024] = lineColor;
                     pixels[offset + 1536] = lineColor;
                  } else if (1 == rotation) {
                     if (guard != 1) {
                        return;
                     }

                     pixels[offset] = lineColor;
                     pixels[offset + 1] = lineColor;
                     pixels[offset + 2] = lineColor;
                     pixels[offset + 3] = lineColor;
                  } else if (rotation == 2) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 3] = lineColor;
                     pixels[offset + 512 + 3] = lineColor;
                     pixels[offset + 1024 + 3] = lineColor;
                     pixels[offset + 1536 + 3] = lineColor;
                  } else if (3 == rotation) {
                     pixels[offset + 1536] = lineColor;
                     pixels[offset + 1536 + 1] = lineColor;
                     pixels[offset + 1536 + 2] = lineColor;
                     pixels[offset + 1536 + 3] = lineColor;
                  }
               }

               // Type 3 marks just one corner pixel: rotation 0 is top-left, 1 top-right, 2
               // bottom-right, 3 bottom-left.
               if (3 == type) {
                  if (guard != 1) {
                     return;
                  }

                  if (rotation == 0) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset] = lineColor;
                  } else if (rotation == 1) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 3] = lineColor;
                  } else if (2 == rotation) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 1536 + 3] = lineColor;
                  } else if (rotation == 3) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 1536] = lineColor;
                  }
               }

               // Type 2 adds a second edge one rotation step back from the first, so the two edges
               // form an L. For example, rotation 0 draws the left column above and the top row
               // here.
               if (type == 2) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }

                  if (3 == rotation) {
                     if (guard != 1) {
                        return;
                     }

                     pixels[offset] = lineColor;
                     pixels[offset + 512] = lineColor;
                     pixels[offset + 1024] = lineColor;
                     pixels[offset + 1536] = lineColor;
                  } else if (0 == rotation) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset] = lineColor;
                     pixels[offset + 1] = lineColor;
                     pixels[offset + 2] = lineColor;
                     pixels[offset + 3] = lineColor;
                  } else if (1 == rotation) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     pixels[offset + 3] = lineColor;
                     pixels[offset + 512 + 3] = lineColor;
                     pixels[offset + 1024 + 3] = lineColor;
                     pixels[offset + 1536 + 3] = lineColor;
                  } else if (rotation == 2) {
                     if (guard != 1) {
                        return;
                     }

                     pixels[offset + 1536] = lineColor;
                     pixels[offset + 1536 + 1] = lineColor;
                     pixels[offset + 1536 + 2] = lineColor;
                     pixels[offset + 1536 + 3] = lineColor;
                  }
               }
            }
         }

         // Wall decorations are handled on their own after walls, so one tile can show both.
         int decorationTag = SceneState.scene.getWallDecorationTag(level, tileX, tileY);
         if (decorationTag != 0) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            int config = SceneState.scene.getObjectConfig(level, tileX, tileY, decorationTag);
            int rotation = config >> 6 & 3;
            int type = config & 31;
            ObjectDefinition definition = ObjectDefinitions.get(decorationTag >> 14 & 32767, 1261371895);
            if (definition.mapSceneId * 1203813793 != -1) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               IndexedSprite sprite = MapScenes.sprites[1203813793 * definition.mapSceneId];
               if (null != sprite) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }

                  // This uses the same centring over the footprint as the wall sprite above.
                  sprite.draw(tileX * 4 + 48 + (definition.sizeX * 455576780 - sprite.width) / 2,
                        (-1460475652 * definition.sizeY - sprite.height) / 2 + (48 + (104 - tileY - definition.sizeY * 1782364735) * 4));
               }
            } else if (type == 9) {
               // Diagonal wall
               int lineColor = 15658734;
               // The diagonal's color comes from two fixed values, chosen by the tag's sign, and
               // ignores the color and interactiveColor parameters.
               if (decorationTag > 0) {
                  if (guard != 1) {
                     return;
                  }

                  lineColor = 15597568;
               }

               int[] pixels = Minimap.sprite.pixels;
               int offset = tileX * 4 + 24624 + 2048 * (103 - tileY);
               // Rotations 1 and 3 run the diagonal from top-left to bottom-right, stepping 513
               // (one row plus one column) each time. Rotations 0 and 2 run it from bottom-left to
               // top-right.
               if (rotation != 0 && rotation != 2) {
                  pixels[offset] = lineColor;
                  pixels[offset + 512 + 1] = lineColor;
                  pixels[offset + 1024 + 2] = lineColor;
                  pixels[offset + 1536 + 3] = lineColor;
               } else {
                  pixels[offset + 1536] = lineColor;
                  pixels[offset + 1024 + 1] = lineColor;
                  pixels[offset + 512 + 2] = lineColor;
                  pixels[offset + 3] = lineColor;
               }
            }
         }

         // Ground objects are drawn only when they have a map scene sprite; there is no line
         // fallback for them.
         int groundTag = SceneState.scene.getGroundObjectTag(level, tileX, tileY);
         if (0 != groundTag) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            ObjectDefinition definition = ObjectDefinitions.get(groundTag >> 14 & 32767, 922711074);
            if (definition.mapSceneId * 1203813793 != -1) {
               if (guard != 1) {
                  return;
               }

               IndexedSprite sprite = MapScenes.sprites[1203813793 * definition.mapSceneId];
               if (sprite != null) {
                  int offsetX = (455576780 * definition.sizeX - sprite.width) / 2;
                  int offsetY = (definition.sizeY * -1460475652 - sprite.height) / 2;
                  sprite.draw(tileX * 4 + 48 + offsetX, 4 * (104 - tileY - 1782364735 * definition.sizeY) + 48 + offsetY);
               }
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown wrapped, with a fixed label appended to the message.
         throw RuntimeUtil.wrapException(e, new StringBuilder().append("ab.ab(").append(')').toString());
      }

   }
