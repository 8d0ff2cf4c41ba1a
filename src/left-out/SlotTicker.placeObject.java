// Out of the build: version C copy of the location placement from SlotTicker; nothing calls it. The built placement is SceneLoader.placeLocation.
    static final void placeObject(int plane, int x, int y, int id, int orientation, int type, Scene sceneMap, Region collisionMap, short guard) {
        // Every guard test in this method throws IllegalStateException or returns when guard is
        // 255 or more, so placement only runs in full for smaller guard values; the thrown ones
        // are rewrapped by the catch at the end.
        try {
            // The low-detail filter runs only when client.lowDetail is on and bit 0x2 of the
            // plane-0 flags for this tile is clear; with that bit set, or with low detail off, the
            // object goes straight on to placement.
            if (client.lowDetail && (MapData.tileFlags[0][x][y] & 0x2) == 0) {
                if (guard >= 255) {
                    return;
                }

                // In this mode, bit 0x10 on the object's own plane drops the object entirely.
                if (0 != (MapData.tileFlags[plane][x][y] & 0x10)) {
                    if (guard >= 255) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                int effectivePlane;
                // effectivePlane is the level the object counts as shown on: bit 0x8 pins it to 0,
                // otherwise a plane above 0 drops by one when plane 1 of this tile has bit 0x2, so
                // plane 2 with that bit becomes 1.
                if (0 != (MapData.tileFlags[plane][x][y] & 0x8)) {
                    if (guard >= 255) {
                        throw new IllegalStateException();
                    }

                    effectivePlane = 0;
                } else if (plane > 0) {
                    if (guard >= 255) {
                        return;
                    }

                    if (0 != (MapData.tileFlags[1][x][y] & 0x2)) {
                        if (guard >= 255) {
                            return;
                        }

                        effectivePlane = plane - 1;
                    } else {
                        effectivePlane = plane;
                    }
                } else {
                    effectivePlane = plane;
                }

                // Objects whose effective plane differs from the client's current plane are
                // skipped, with nothing added to scene or collision.
                if (effectivePlane != client.currentPlane * -158871381) {
                    if (guard >= 255) {
                        return;
                    }
                    return;
                }
            }

            // Lowers the recorded minimum plane when this object lies below it; like the
            // definition fields below, the value is read and stored through constant multipliers.
            if (plane < -1362129233 * MapData.minPlane) {
                if (guard >= 255) {
                    return;
                }
                MapData.minPlane = -1850046385 * plane;
            }

            // Every later branch takes footprint, animation, collision, shading and displacement
            // settings from this definition.
            FontCache definition = RecordCache.loadConfigDef(id, (byte) 0);

            int sizeX;
            int sizeY;
            // Orientations 1 and 3 are quarter turns, so width and length swap: width 2 and length
            // 3 as read here give sizeX 3 and sizeY 2 at orientation 1, while orientations 0, 2
            // and any other value keep sizeX 2 and sizeY 3.
            if (1 != orientation) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                if (3 != orientation) {
                    sizeX = 721302265 * definition.width;
                    sizeY = definition.length * -1917144319;
                } else {
                    if (guard >= 255) {
                        throw new IllegalStateException();
                    }
                    sizeX = definition.length * -1917144319;
                    sizeY = definition.width * 721302265;
                }
            } else {
                sizeX = definition.length * -1917144319;
                sizeY = definition.width * 721302265;
            }

            int minX;
            int maxX;
            // Picks the two columns whose corner heights are averaged: when the footprint ends
            // within 104 they straddle its middle, e.g. x 10 with sizeX 3 gives minX 11 and maxX
            // 12, and sizeX 1 gives 10 and 11; otherwise the columns fall back to x and x+1.
            if (x + sizeX <= 104) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                minX = x + (sizeX >> 1);
                maxX = (sizeX + 1 >> 1) + x;
            } else {
                minX = x;
                maxX = x + 1;
            }

            int minY;
            int maxY;
            // Same choice along y, against the same bound of 104.
            if (sizeY + y <= 104) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                minY = (sizeY >> 1) + y;
                maxY = y + (1 + sizeY >> 1);
            } else {
                minY = y;
                maxY = y + 1;
            }

            // Heights come from the object's own plane, not from the effective plane chosen in
            // low-detail mode.
            int[][] groundHeightMap = MapData.tileHeights[plane];
            // The sum of the four corner heights is shifted right by 2, giving their mean: corners
            // of 100, 104, 96 and 100 sum to 400 and give 100.
            int baseHeight = groundHeightMap[maxX][minY] + groundHeightMap[minX][minY] + groundHeightMap[minX][maxY] + groundHeightMap[maxX][maxY] >> 2;
            // centerX and centerY are the footprint midpoint at 128 units per tile, e.g. x 10 with
            // sizeX 2 gives 1280 + 128 = 1408; they are handed to getRenderable with the height
            // grid.
            int centerX = x * 128 + sizeX * 64;
            int centerY = y * 128 + sizeY * 64;
            // scene tag packed from tile position and object id
            int k = 1073741824 + ((y << 7) + x + (id << 14));
            // For x 5, y 3 and id 2, k is 1073741824 + 384 + 5 + 32768 = 1073774981; when the
            // interaction type reads 0, subtracting Integer.MIN_VALUE wraps round and sets the
            // sign bit, so in that example k becomes negative.
            if (619772583 * definition.interactType == 0) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                k -= Integer.MIN_VALUE;
            }

            // l packs orientation above type: orientation 2 and type 10 give 128 + 10 = 138, and a
            // ground flag that reads 1 adds 256 for 394.
            int l = orientation << 6;
            l += type;

            if (-1988445921 * definition.groundFlag == 1) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                l += 256;
            }

            // Ambient effects are registered before any type branch, so they are added even when a
            // low-detail check below drops the model.
            if (definition.hasAmbience((byte) -84)) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                AmbientEffects.add(plane, x, y, definition, orientation, 1297756197);
            }

            // Type 22 is a ground decoration: it goes through addGroundDecoration and never uses
            // sizeX or sizeY.
            if (22 == type) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                // In low-detail mode a type 22 object is dropped unless it has a nonzero
                // interaction type, a collision type of 1, or forceDraw set.
                if (client.lowDetail) {
                    if (guard >= 255) {
                        throw new IllegalStateException();
                    }

                    if (619772583 * definition.interactType == 0) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        if (1 != 795821915 * definition.collisionType) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (!definition.forceDraw) {
                                return;
                            }
                        }
                    }
                }
                
                Renderable renderable;
                // With no animation id and no transforms, getRenderable builds a static model; an
                // animation or transforms instead give a SceneRenderer built from id, type,
                // orientation and position, and each placement branch below makes the same choice.
                create: {
                    if (-2061255559 * definition.animationId == -1) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        if (null == definition.transforms) {
                            renderable = definition.getRenderable(22, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -42);
                            break create;
                        }
                    }

                    renderable = new SceneRenderer(id, 22, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                }

                // The decoration sits at the averaged corner height and carries both packed tags k
                // and l.
                sceneMap.addGroundDecoration(plane, x, y, baseHeight, renderable, k, l);
                
                // Only collision type 1 blocks the ground decoration's tile, and a null
                // collisionMap skips collision entirely.
                if (1 == 795821915 * definition.collisionType) {
                    if (guard >= 255) {
                        return;
                    }

                    if (null != collisionMap) {
                        if (guard >= 255) {
                            return;
                        }

                        collisionMap.blockTile(x, y, 183213884);
                    }
                }
                
                return;
            }

            // Types 10 and 11 skip this whole block and reach the general placement at its end;
            // every other type returns inside it.
            if (type != 10) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                if (11 != type) {
                    // Types 12 and up (22 has already returned) are added to the scene as one-tile
                    // objects with rotation flag 0, yet their collision below still covers the
                    // full sizeX by sizeY footprint.
                    if (type >= 12) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        Renderable renderable2;
                        create: {
                            if (-1 == -2061255559 * definition.animationId) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (null == definition.transforms) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }

                                    renderable2 = definition.getRenderable(type, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -9);
                                    break create;
                                }
                            }

                            renderable2 = new SceneRenderer(id, type, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                        }

                        sceneMap.addObject(plane, x, y, baseHeight, 1, 1, renderable2, 0, k, l);
                        if (type >= 12) {
                            if (guard >= 255) {
                                return;
                            }

                            // Types 12 to 17, except 13, on planes above 0 OR mask 2340 into this
                            // tile's Resampler.scratchBuffers entry, the same buffer the wall
                            // branches mark with 585 and 1170.
                            if (type <= 17) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                
                                if (type != 13 && plane > 0) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }
                                    Resampler.scratchBuffers[plane][x][y] |= 2340;
                                }
                                
                            }
                        }

                        // Any nonzero collision type adds the footprint to collisionMap, passing
                        // blocksProjectiles through.
                        if (795821915 * definition.collisionType != 0) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }
                            
                            if (collisionMap != null) {
                                collisionMap.addObject(x, y, sizeX, sizeY, definition.blocksProjectiles, 527456735);
                            }
                        }
                        

                        return;
                    }

                    // Type 0 is a straight wall, with orientation indexing MapData.wallMasks for
                    // its mask; no second piece is passed.
                    if (0 == type) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        Renderable renderable;
                        create: {
                            if (-1 == definition.animationId * -2061255559) {
                                if (guard >= 255) {
                                    return;
                                }

                                if (null == definition.transforms) {
                                    renderable = definition.getRenderable(0, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -19);
                                    break create;
                                }
                            }

                            renderable = new SceneRenderer(id, 0, orientation, plane, x, y, definition.animationId * -2061255559, true, (AnimationSequence) null);
                        }

                        sceneMap.addWall(plane, x, y, baseHeight, renderable, null, MapData.wallMasks[orientation], 0, k, l);

                        // Shadow-casting walls set the two shading entries on their edge to 50:
                        // orientation 0 marks (x, y) and (x, y+1), 1 marks (x, y+1) and (x+1,
                        // y+1), 2 marks (x+1, y) and (x+1, y+1), 3 marks (x, y) and (x+1, y).
                        if (0 == orientation) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (definition.castsShadow) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                MapData.tileShading[plane][x][y] = 50;
                                MapData.tileShading[plane][x][y + 1] = 50;
                            }

                            // Occluding walls mark one tile: 585 on (x, y) for orientation 0, 1170
                            // on (x, y+1) for 1, 585 on (x+1, y) for 2 and 1170 on (x, y) for 3.
                            if (definition.occludes) {
                                Resampler.scratchBuffers[plane][x][y] |= 585;
                            }
                        } else if (1 == orientation) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (definition.castsShadow) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                MapData.tileShading[plane][x][1 + y] = 50;
                                MapData.tileShading[plane][1 + x][y + 1] = 50;
                            }

                            if (definition.occludes) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                Resampler.scratchBuffers[plane][x][1 + y] |= 1170;
                            }
                        } else if (2 == orientation) {
                            if (definition.castsShadow) {
                                MapData.tileShading[plane][x + 1][y] = 50;
                                MapData.tileShading[plane][1 + x][y + 1] = 50;
                            }

                            if (definition.occludes) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                Resampler.scratchBuffers[plane][x + 1][y] |= 585;
                            }
                        } else if (3 == orientation) {
                            if (guard >= 255) {
                                return;
                            }

                            if (definition.castsShadow) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                MapData.tileShading[plane][x][y] = 50;
                                MapData.tileShading[plane][x + 1][y] = 50;
                            }

                            if (definition.occludes) {
                                if (guard >= 255) {
                                    return;
                                }

                                Resampler.scratchBuffers[plane][x][y] |= 1170;
                            }
                        }

                        // Wall collision needs both a nonzero collision type and a collisionMap;
                        // addWall is given the placement type and orientation.
                        if (0 != 795821915 * definition.collisionType && null != collisionMap) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            collisionMap.addWall(x, y, type, orientation, definition.blocksProjectiles, -2050926990);
                        }

                        // A displacement other than 16 is stored with the scene for this tile;
                        // types 5, 6 and 8 instead read the displacement from the wall definition
                        // found through the tile's wall tag.
                        if (16 != definition.decorDisplacement * -225839219) {
                            sceneMap.setDecorationDisplacement(plane, x, y, definition.decorDisplacement * -225839219);
                        }

                        return;
                    }

                    // Type 1 uses MapData.cornerMasks, shades one entry chosen by orientation (0
                    // gives (x, y+1), 1 gives (x+1, y+1), 2 gives (x+1, y), 3 gives (x, y)) and
                    // marks no occlusion.
                    if (1 == type) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        Renderable renderable;

                        if (-2061255559 * definition.animationId == -1 && null == definition.transforms) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            renderable = definition.getRenderable(1, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -53);
                        } else {
                            renderable = new SceneRenderer(id, 1, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                        }

                        sceneMap.addWall(plane, x, y, baseHeight, renderable, null, MapData.cornerMasks[orientation], 0, k, l);

                        if (definition.castsShadow) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }
                            
                            if (orientation == 0) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                
                                MapData.tileShading[plane][x][1 + y] = 50;
                            } else if (orientation == 1) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                MapData.tileShading[plane][1 + x][y + 1] = 50;
                            } else if (orientation == 2) {
                                MapData.tileShading[plane][1 + x][y] = 50;
                            } else if (3 == orientation) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                MapData.tileShading[plane][x][y] = 50;
                            }
                        }

                        if (0 != 795821915 * definition.collisionType) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }
                            if (collisionMap != null) {
                                
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                
                                collisionMap.addWall(x, y, type, orientation, definition.blocksProjectiles, -2050926990);
                            }
                        }
                        return;
                    }

                    // Type 2 is a wall of two pieces sharing one position and height, and it sets
                    // no shading.
                    if (type == 2) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        // next is the following orientation, wrapping 3 round to 0: (3 + 1) & 3 =
                        // 0.
                        int next = orientation + 1 & 3;
                        Renderable renderable;
                        Renderable renderable3;
                        create: {
                            if (-1 == -2061255559 * definition.animationId) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (null == definition.transforms) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }

                                    // The first piece asks for model orientation 4 + orientation
                                    // while the second uses next directly.
                                    renderable = definition.getRenderable(2, 4 + orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) 19);
                                    renderable3 = definition.getRenderable(2, next, groundHeightMap, centerX, baseHeight, centerY, (byte) 29);
                                    break create;
                                }
                            }

                            renderable = new SceneRenderer(id, 2, 4 + orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                            renderable3 = new SceneRenderer(id, 2, next, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                        }

                        // Both pieces go in one addWall call, each with the wall mask of its own
                        // orientation.
                        sceneMap.addWall(plane, x, y, baseHeight, renderable, renderable3, MapData.wallMasks[orientation], MapData.wallMasks[next], k, l);

                        // Occluding type 2 walls apply the single-wall marks for both orientation
                        // and next, e.g. orientation 1 puts 1170 on (x, y+1) and 585 on (x+1, y);
                        // orientation 3 puts both masks on (x, y).
                        if (definition.occludes) {
                            if (guard >= 255) {
                                return;
                            }
                            if (0 == orientation) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                
                                Resampler.scratchBuffers[plane][x][y] |= 585;
                                Resampler.scratchBuffers[plane][x][1 + y] |= 1170;
                            } else if (orientation == 1) {
                                Resampler.scratchBuffers[plane][x][y + 1] |= 1170;
                                Resampler.scratchBuffers[plane][x + 1][y] |= 585;
                            } else if (2 == orientation) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                
                                Resampler.scratchBuffers[plane][x + 1][y] |= 585;
                                Resampler.scratchBuffers[plane][x][y] |= 1170;
                            } else if (orientation == 3) {
                                if (guard >= 255) {
                                    return;
                                }
                                Resampler.scratchBuffers[plane][x][y] |= 1170;
                                Resampler.scratchBuffers[plane][x][y] |= 585;
                            }
                        }

                        if (795821915 * definition.collisionType != 0) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (collisionMap != null) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }
                                
                                collisionMap.addWall(x, y, type, orientation, definition.blocksProjectiles, -2050926990);
                            }
                        }

                        if (16 != -225839219 * definition.decorDisplacement) {
                            sceneMap.setDecorationDisplacement(plane, x, y, -225839219 * definition.decorDisplacement);
                        }

                        return;
                    }

                    // Type 3 uses corner masks and shades the same single entry per orientation as
                    // type 1, and like type 1 it marks no occlusion and stores no displacement.
                    if (3 == type) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        Renderable renderable;
                        create: {
                            if (-2061255559 * definition.animationId == -1) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (definition.transforms == null) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }
                                    renderable = definition.getRenderable(3, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -44);
                                    break create;
                                }
                            }

                            renderable = new SceneRenderer(id, 3, orientation, plane, x, y, definition.animationId * -2061255559, true, (AnimationSequence) null);
                        }

                        sceneMap.addWall(plane, x, y, baseHeight, renderable, null, MapData.cornerMasks[orientation], 0, k, l);

                        if (definition.castsShadow) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (0 == orientation) {
                                MapData.tileShading[plane][x][1 + y] = 50;
                            } else if (orientation == 1) {
                                if (guard >= 255) {
                                    return;
                                }

                                MapData.tileShading[plane][1 + x][1 + y] = 50;
                            } else if (orientation == 2) {
                                MapData.tileShading[plane][1 + x][y] = 50;
                            } else if (3 == orientation) {
                                MapData.tileShading[plane][x][y] = 50;
                            }
                        }

                        if (795821915 * definition.collisionType != 0 && collisionMap != null) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }
                            collisionMap.addWall(x, y, type, orientation, definition.blocksProjectiles, -2050926990);
                        }
                        return;
                    }

                    // Type 9 is added as a one-tile scene object but collides over the full sizeX
                    // by sizeY footprint, and it stores a displacement like the walls.
                    if (type == 9) {
                        Renderable renderable;
                        create: {
                            if (-2061255559 * definition.animationId == -1) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (null == definition.transforms) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }

                                    renderable = definition.getRenderable(type, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -17);
                                    break create;
                                }
                            }

                            renderable = new SceneRenderer(id, type, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                        }

                        sceneMap.addObject(plane, x, y, baseHeight, 1, 1, renderable, 0, k, l);
                        if (0 != 795821915 * definition.collisionType && collisionMap != null) {
                            if (guard >= 255) {
                                return;
                            }
                            collisionMap.addObject(x, y, sizeX, sizeY, definition.blocksProjectiles, 1266257088);
                        }

                        if (16 != definition.decorDisplacement * -225839219) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            sceneMap.setDecorationDisplacement(plane, x, y, definition.decorDisplacement * -225839219);
                        }

                        return;
                    }

                    // Types 4 to 8 are wall decorations, and each asks getRenderable or
                    // SceneRenderer for type 4 whatever its own type; type 4 sits on the edge from
                    // wallMasks with no offset.
                    if (4 == type) {
                        if (guard >= 255) {
                            return;
                        }

                        Renderable renderable;
                        if (-2061255559 * definition.animationId == -1) {
                            if (guard >= 255) {
                                return;
                            }

                            if (definition.transforms == null) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                renderable = definition.getRenderable(4, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) 14);
                                sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, MapData.wallMasks[orientation], 0, 0, 0, k, l);
                                return;
                            }
                        }

                        renderable = new SceneRenderer(id, 4, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                        sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, MapData.wallMasks[orientation], 0, 0, 0, k, l);
                        return;
                    }

                    // Type 5 pushes the decoration out from the wall: offset starts at 16, is
                    // replaced by the displacement of the wall already on this tile, and is then
                    // scaled by MapData.decorOffsetX and decorOffsetY for the orientation.
                    if (type == 5) {
                        int offset = 16;

                        int wallTag;
                        // A wall tag of 0 keeps the default; otherwise (wallTag >> 14) & 32767
                        // takes the bits k uses for the id, so the tag 1073774981 from the example
                        // above gives 65538 & 32767 = 2.
                        if ((wallTag = sceneMap.getWallTag(plane, x, y)) != 0) {
                            offset = RecordCache.loadConfigDef(wallTag >> 14 & 32767, (byte) 0).decorDisplacement * -225839219;
                        }

                        Renderable renderable;
                        create: {
                            if (-1 == -2061255559 * definition.animationId) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (null == definition.transforms) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }

                                    renderable = definition.getRenderable(4, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) 98);
                                    break create;
                                }
                            }

                            renderable = new SceneRenderer(id, 4, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
                        }

                        sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, MapData.wallMasks[orientation], 0, MapData.decorOffsetX[orientation] * offset, MapData.decorOffsetY[orientation] * offset, k, l);
                        return;
                    }

                    // Type 6 is a diagonal decoration: model orientation 4 + orientation, mask 256
                    // with orientation passed separately, and half the wall's displacement,
                    // default 8; integer division turns a displacement of 15 into 7.
                    if (type == 6) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        int offset = 8;
                        int wallTag;
                        if ((wallTag = sceneMap.getWallTag(plane, x, y)) != 0) {
                            if (guard >= 255) {
                                return;
                            }

                            offset = RecordCache.loadConfigDef(wallTag >> 14 & 32767, (byte) 0).decorDisplacement * -225839219 / 2;
                        }

                        Renderable renderable;
                        if (definition.animationId * -2061255559 == -1) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (null == definition.transforms) {
                                renderable = definition.getRenderable(4, 4 + orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) 92);
                                sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, 256, orientation, offset * MapData.diagonalOffsetX[orientation], MapData.diagonalOffsetY[orientation] * offset, k, l);
                                return;
                            }
                        }

                        renderable = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, definition.animationId * -2061255559, true, (AnimationSequence) null);
                        sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, 256, orientation, offset * MapData.diagonalOffsetX[orientation], MapData.diagonalOffsetY[orientation] * offset, k, l);
                        return;
                    }

                    // Type 7 places one diagonal decoration turned to the opposite orientation
                    // with no offset; (orientation + 2) & 3 turns 3 into 1.
                    if (7 == type) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        int opposite = orientation + 2 & 3;
                        Renderable renderable;
                        if (-2061255559 * definition.animationId == -1) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            if (null == definition.transforms) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                renderable = definition.getRenderable(4, 4 + opposite, groundHeightMap, centerX, baseHeight, centerY, (byte) 17);
                                sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, 256, opposite, 0, 0, k, l);
                                return;
                            }
                        }

                        renderable = new SceneRenderer(id, 4, 4 + opposite, plane, x, y, definition.animationId * -2061255559, true, (AnimationSequence) null);
                        sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, null, 256, opposite, 0, 0, k, l);
                        return;
                    }

                    // Type 8 adds both diagonal pieces, for orientation and its opposite, in one
                    // call, offset like type 6 by half the wall's displacement.
                    if (8 == type) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        int offset = 8;
                        int wallTag;
                        if ((wallTag = sceneMap.getWallTag(plane, x, y)) != 0) {
                            if (guard >= 255) {
                                return;
                            }

                            offset = RecordCache.loadConfigDef(wallTag >> 14 & 32767, (byte) 0).decorDisplacement * -225839219 / 2;
                        }

                        int opposite = orientation + 2 & 3;
                        Renderable renderable;
                        Renderable renderable2;
                        create: {
                            if (-2061255559 * definition.animationId == -1) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (definition.transforms == null) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }
                                    
                                    renderable = definition.getRenderable(4, 4 + orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) 4);
                                    renderable2 = definition.getRenderable(4, opposite + 4, groundHeightMap, centerX, baseHeight, centerY, (byte) -65);
                                    break create;
                                }
                            }

                            renderable = new SceneRenderer(id, 4, 4 + orientation, plane, x, y, definition.animationId * -2061255559, true, (AnimationSequence) null);
                            renderable2 = new SceneRenderer(id, 4, opposite + 4, plane, x, y, definition.animationId * -2061255559, true, (AnimationSequence) null);
                        }

                        sceneMap.addWallDecoration(plane, x, y, baseHeight, renderable, renderable2, 256, orientation, offset * MapData.diagonalOffsetX[orientation], offset * MapData.diagonalOffsetY[orientation], k, l);
                        return;
                    }

                    // Only negative types reach this point, and they place nothing.
                    return;
                }
            }

            // Types 10 and 11 arrive here and are placed over their full footprint.
            Renderable renderable;
            if (definition.animationId * -2061255559 == -1 && definition.transforms == null) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                renderable = definition.getRenderable(10, orientation, groundHeightMap, centerX, baseHeight, centerY, (byte) -78);
            } else {
                renderable = new SceneRenderer(id, 10, orientation, plane, x, y, -2061255559 * definition.animationId, true, (AnimationSequence) null);
            }

            // A null renderable skips the scene and shading steps, but the collision step at the
            // end still runs.
            if (null != renderable) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                int rotationFlag = 0;
                // Type 11 passes a rotation flag of 256 to addObject; type 10 passes 0.
                if (type == 11) {
                    if (guard >= 255) {
                        throw new IllegalStateException();
                    }
                    rotationFlag += 256;
                }

                // Shading happens only when addObject reports success, so an object the scene
                // rejects leaves tileShading as it was while its collision is still added.
                if (sceneMap.addObject(plane, x, y, baseHeight, sizeX, sizeY, renderable, rotationFlag, k, l)) {
                    if (guard >= 255) {
                        return;
                    }

                    if (definition.castsShadow) {
                        if (guard >= 255) {
                            throw new IllegalStateException();
                        }

                        // shade strength scales with model height, capped at 30
                        int shade = 15;
                        // Renderables that are not Model instances keep 15; a model of height 100
                        // gives 100 / 4 = 25, one of height 200 gives 50, which is cut to 30.
                        if (renderable instanceof Model) {
                            if (guard >= 255) {
                                throw new IllegalStateException();
                            }

                            shade = ((Model) renderable).getHeight() / 4;
                            if (shade > 30) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                shade = 30;
                            }
                        }
                        
                        // Both loops run to sizeX and sizeY inclusive, so a 2 by 2 object touches
                        // 3 by 3 entries; an entry is only raised, never lowered.
                        for (int i = 0; i <= sizeX; ++i) {
                            for (int j = 0; j <= sizeY; ++j) {
                                if (guard >= 255) {
                                    throw new IllegalStateException();
                                }

                                if (shade > MapData.tileShading[plane][x + i][y + j]) {
                                    if (guard >= 255) {
                                        throw new IllegalStateException();
                                    }

                                    MapData.tileShading[plane][i + x][y + j] = (byte) shade;
                                }
                            }
                        }
                    }
                }
            }

            // Collision covers the full footprint for any nonzero collision type, whether or not
            // the scene accepted the object.
            if (0 != definition.collisionType * 795821915) {
                if (guard >= 255) {
                    throw new IllegalStateException();
                }

                if (collisionMap != null) {
                    collisionMap.addObject(x, y, sizeX, sizeY, definition.blocksProjectiles, 782148817);
                }
            }
        }
        catch (RuntimeException runtimeException) {
            // Any RuntimeException, guard failures included, leaves through ErrorHandler.wrapError
            // with this method's label.
            throw ErrorHandler.wrapError(runtimeException, "dx.e(" + ')');
        }
    }
