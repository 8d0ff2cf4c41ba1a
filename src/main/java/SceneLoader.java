/**
 * Places objects into a Scene. placeLocation takes a tile, a plane, an object id, a shape and an
 * orientation, and loads the object's definition through ReflectionHelper.loadEntity. From it, the
 * method works out the rotated footprint, the averaged ground height, the world center, a packed
 * tag and a config word. By shape, it builds either a node from the definition or a Dispatcher,
 * and passes it to the renderer's ground-decoration, object, wall or wall-decoration adder. It
 * reads RegionLoader.tileFlags and heights, writes the shared grids TileFlags.tileFlags and
 * RandomFileBuffer.lightOcclusion, may add an AmbientSoundSpawner to a shared list, and registers
 * collision when a Region is given. Instances hold only a name, a creation time and a plane.
 */
public class SceneLoader extends LinkNode {

	static int loadedSceneId;
	static int sceneUpdateCount;
	static int sceneFlags;
	static final int sceneSizeLimit = 58;
	public static short[] tileShortBuffer;
	/**
	 * The name, creation time and plane level are set by the constructor from its arguments and
	 * the clock.
	 */
	String sceneName;
	int creationTime;
	short planeLevel;

	/**
	 * Places one object of the given shape and orientation at tile (x, y) on plane, then records
	 * its flags, light occlusion and collision. A guard of 8 or less makes the method return or
	 * throw at the first guard check it reaches, so callers that want the object placed pass a
	 * value above 8. Any RuntimeException is rethrown through SpriteLoader.wrapError.
	 */
	static final void placeLocation(int plane, int x, int y, int objectId, int orientation, int shape, Scene renderer, Region region, byte guard) {
	    try {
            // In low detail, the object is dropped when plane 0's flag at this tile lacks bit 2
            // and either this plane's flag has bit 0x10 or the tile's render level differs from
            // client.sceneLevel. When bit 2 is set on plane 0, these checks are passed.
            if (client.lowDetail) {
                if (guard <= 8) {
                    return;
                }
                if (0 == (RegionLoader.tileFlags[0][x][y] & 2)) {
                    if ((RegionLoader.tileFlags[plane][x][y] & 0x10) != 0) {
                        return;
                    }
                    // Both branches return, so a render-level mismatch skips the object whatever
                    // the guard is.
                    if ((Entity.getRenderLevel(plane, x, y, 781271779) != -158871381 * client.sceneLevel)) {
                        if (guard <= 8) {
                            return;
                        }
                        return;
                    }
                }
            }
            // Keeps RegionLoader.lowestPlane at the lowest plane that has received an object. The
            // stored field is compared and written through fixed multipliers rather than directly.
            if (plane < -1704070317 * RegionLoader.lowestPlane) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }
                RegionLoader.lowestPlane = -406271781 * plane;
            }
            // The definition supplies the size, model, animation, sound, light and collision
            // settings used below. Its numeric fields are read through fixed multipliers.
            CacheEntry definition = ReflectionHelper.loadEntity(objectId, 1878847249);
            int width;
            int length;
            // Orientations 1 and 3 swap the footprint: a 2x3 definition at orientation 1 gives
            // width 3 and length 2. Orientations 0 and 2 keep width = sizeX and length = sizeY.
            if (1 != orientation) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }
                if (3 != orientation) {
                    width = 286167027 * definition.sizeX;
                    length = definition.sizeY * 1961583279;
                } else if (guard <= 8) {
                    throw new IllegalStateException();
                } else {
                    width = 1961583279 * definition.sizeY;
                    length = 286167027 * definition.sizeX;
                }
            } else {
                width = 1961583279 * definition.sizeY;
                length = 286167027 * definition.sizeX;
            }
            int tileX0;
            int tileX1;
            // When the footprint stays within 104 tiles, the two height-sample columns straddle
            // its middle. Note that `1 + width >> 1` groups as (1 + width) >> 1. For x 10, width 3
            // gives tileX0 11 and tileX1 12, and width 2 gives 11 and 11. Otherwise the method
            // samples x and x + 1.
            if (width + x <= 104) {
                if (guard <= 8) {
                    return;
                }
                tileX0 = x + (width >> 1);
                tileX1 = (1 + width >> 1) + x;
            } else {
                tileX0 = x;
                tileX1 = 1 + x;
            }
            int tileY0;
            int tileY1;
            // Applies the same rule as the x axis, using y and length.
            if (y + length <= 104) {
                if (guard <= 8) {
                    return;
                }
                tileY0 = (length >> 1) + y;
                tileY1 = y + (1 + length >> 1);
            } else {
                tileY0 = y;
                tileY1 = y + 1;
            }
            int[][] heights = RegionLoader.heights[plane];
            // Takes the mean of the four sampled corner heights by summing them and shifting right
            // by 2. Heights 100, 104, 96 and 100 give 400 >> 2 = 100.
            int centerHeight = heights[tileX0][tileY0] + heights[tileX1][tileY0] + heights[tileX0][tileY1] + heights[tileX1][tileY1] >> 2;
            // The world center uses 128 units per tile plus half the footprint. For x 10 and width
            // 2, that is 1280 + 128 = 1408.
            int centerX = (x << 7) + (width << 6);
            int centerY = (y << 7) + (length << 6);
            // Packs x into the low 7 bits, y from bit 7 and objectId from bit 14, and sets bit 30.
            // For x 5, y 3 and id 100: 1073741824 + 5 + 384 + 1638400 = 1075380613. Shapes 5, 6
            // and 8 read an id back from a wall tag as tag >> 14 & 32767, which matches this
            // layout.
            int tag = 1073741824 + (x + (y << 7) + (objectId << 14));
            // Subtracting Integer.MIN_VALUE wraps around and flips bit 31, so objects whose
            // clipType reads 0 get tags with the sign bit set.
            if (0 == definition.clipType * 804938727) {
                tag -= Integer.MIN_VALUE;
            }
            // Shape sits in the low 6 bits and orientation starts at bit 6. Shape 10 at
            // orientation 2 gives 10 + 128 = 138, plus 256 when the rotated field reads 1.
            int config = shape + (orientation << 6);
            if (1 == -1091698633 * definition.rotated) {
                config += 256;
            }

            // Objects whose definition reports isDynamic get an AmbientSoundSpawner over their
            // footprint. This happens before the shape dispatch, so it applies to every shape.
            if (definition.isDynamic((byte) -12)) {
                if (guard <= 8) {
                    return;
                }
                AmbientSoundSpawner spawner = new AmbientSoundSpawner();
                spawner.group = 2029009197 * plane;
                spawner.minX = 1987770752 * x;
                spawner.minY = y * 921856128;
                int sizeX = definition.sizeX * 286167027;
                int sizeY = definition.sizeY * 1961583279;
                // Applies the same quarter-turn swap of sizeX and sizeY, this time for the
                // spawner's extent.
                if (1 != orientation) {
                    if (guard <= 8) {
                        throw new IllegalStateException();
                    }

                    if (orientation == 3) {
                        if (guard <= 8) {
                            return;
                        }
                        sizeX = 1961583279 * definition.sizeY;
                        sizeY = 286167027 * definition.sizeX;
                    }
                } else {
                    sizeX = definition.sizeY * 1961583279;
                    sizeY = definition.sizeX * 286167027;
                }

                // The spawner's far corner is the placement plus the rotated size, stored through
                // multipliers in the same way as its near corner.
                spawner.maxX = (sizeX + x) * -2049895552;
                spawner.maxY = (y + sizeY) * -1305969536;
                spawner.objectId = -116908397 * definition.soundId;
                spawner.range = definition.soundRange * 1637714560;
                spawner.minDelay = definition.minDelay * -1640168237;
                spawner.maxDelay = definition.maxDelay * 1210317439;
                spawner.soundIds = definition.soundIds;
                // An animated definition becomes the spawner's state source, and applyState is
                // called at once.
                if (definition.animation != null) {
                    spawner.stateSource = definition;
                    spawner.applyState((byte) -32);
                }

                // The spawner joins the shared instance list before its delay is set. Only
                // spawners that carry sound ids get a starting delay.
                AmbientSoundSpawner.instances.add(spawner);
                if (null != spawner.soundIds) {
                    if (guard <= 8) {
                        return;
                    }
                    // The first delay is Math.random times the difference of the max and min delay
                    // readings, plus the min reading, truncated to int and stored through a
                    // multiplier.
                    spawner.delayTimer = 148703363 * ((int) (Math.random() * (double) (spawner.maxDelay * 164894985 - spawner.minDelay * -604622325)) + spawner.minDelay * -604622325);
                }
            }

            // Shape 22 is a ground decoration. In low detail, one whose clipType reads 0 is
            // skipped unless decorType reads 1 or ignoreClip is set.
            if (shape == 22) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }

                if (client.lowDetail) {
                    if (guard <= 8) {
                        return;
                    }

                    if (804938727 * definition.clipType == 0) {
                        if (guard <= 8) {
                            return;
                        }

                        if (definition.decorType * 1277543839 != 1 && !definition.ignoreClip) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            return;
                        }
                    }
                }

                Object groundNode;

                // A definition with model id -1 and no animation gets a node built at once from
                // heights and the center. Otherwise a Dispatcher is made from the ids and
                // coordinates. Every shape branch below makes the same choice.
                if (290092553 * definition.modelId == -1 && definition.animation == null) {
                    if (guard <= 8) {
                        throw new IllegalStateException();
                    }

                    groundNode = definition.buildNode(22, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                } else {
                    groundNode = new Dispatcher(objectId, 22, orientation, plane, x, y, 290092553 * definition.modelId, true, null);
                }

                // Ground decorations are registered at the tile's averaged height with the packed
                // tag and config.
                renderer.addGroundDecoration(plane, x, y, centerHeight, (ContainerNode) groundNode, tag, config);
                // Only decorType 1 marks the tile in the region, and only when a region was
                // passed.
                if (definition.decorType * 1277543839 == 1) {
                    if (guard <= 8) {
                        throw new IllegalStateException();
                    }

                    if (null != region) {
                        region.markFlagged(x, y, -777689114);
                    }
                }
                return;
            } else if (10 != shape) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }
                if (shape != 11) {
                    Object decorationNode;
                    Object wallNode;
                    // Shapes 12 and up occupy a single 1x1 cell in addObject whatever the
                    // definition's size, but collision still uses the full width and length.
                    if (shape >= 12) {
                        ContainerNode node;
                        if (290092553 * definition.modelId == -1) {
                            if (guard <= 8) {
                                return;
                            }

                            if (null == definition.animation) {
                                if (guard <= 8) {
                                    return;
                                }

                                node = definition.buildNode(shape, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addObject(plane, x, y, centerHeight, 1, 1, node, 0, tag, config);

                                // Shapes 12 to 17 other than 13, on planes above 0, OR 0x924 into
                                // this tile's TileFlags entry.
                                if (shape >= 12) {
                                    if (guard <= 8) {
                                        return;
                                    }

                                    if (shape <= 17 && 13 != shape && plane > 0) {
                                        if (guard <= 8) {
                                            throw new IllegalStateException();
                                        }

                                        TileFlags.tileFlags[plane][x][y] |= 0x924;
                                    }
                                }
                                // A non-zero decorType adds the full width by length footprint to
                                // the region's object collision, together with the definition's
                                // colorIndex.
                                if (0 != 1277543839 * definition.decorType) {
                                    if (guard <= 8) {
                                        throw new IllegalStateException();
                                    }

                                    if (null != region) {
                                        if (guard <= 8) {
                                            throw new IllegalStateException();
                                        }

                                        region.addObjectCollision(x, y, width, length, definition.colorIndex, -1118574500);
                                    }
                                }
                                return;
                            }
                        }

                        // This is the path for definitions with a model id or an animation. It
                        // repeats the flag and collision steps of the built-node branch.
                        node = new Dispatcher(objectId, shape, orientation, plane, x, y, 290092553 * definition.modelId, true, null);
                        renderer.addObject(plane, x, y, centerHeight, 1, 1, node, 0, tag, config);

                        if (shape >= 12) {
                            if (guard <= 8) {
                                return;
                            }

                            if (shape <= 17 && 13 != shape && plane > 0) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                TileFlags.tileFlags[plane][x][y] |= 0x924;
                            }
                        }

                        if (0 != 1277543839 * definition.decorType) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (null != region) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                region.addObjectCollision(x, y, width, length, definition.colorIndex, -1118574500);
                            }
                        }
                        return;
                    }

                    // Shape 0 places one wall. Its flags are WALL_FLAGS indexed by orientation, so
                    // orientation must be 0 to 3.
                    if (shape == 0) {
                        if (guard <= 8) {
                            throw new IllegalStateException();
                        }

                        if (definition.modelId * 290092553 == -1 && definition.animation == null) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            wallNode = definition.buildNode(0, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                        } else {
                            wallNode = new Dispatcher(objectId, 0, orientation, plane, x, y, 290092553 * definition.modelId, true, null);
                        }

                        renderer.addWall(plane, x, y, centerHeight, (ContainerNode) wallNode, null, RegionLoader.WALL_FLAGS[orientation], 0, tag, config);
                        // Orientation 0 sets light occlusion 50 at (x,y) and (x,y+1), and a solid
                        // wall ORs 585 into (x,y). Orientation 1 sets (x,y+1) and (x+1,y+1) and
                        // ORs 1170 into (x,y+1). Orientation 2 sets (x+1,y) and (x+1,y+1) and ORs
                        // 585 into (x+1,y). Orientation 3 sets (x,y) and (x+1,y) and ORs 1170 into
                        // (x,y).
                        if (0 == orientation) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (definition.blocksLight) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                RandomFileBuffer.lightOcclusion[plane][x][y] = 50;
                                RandomFileBuffer.lightOcclusion[plane][x][y + 1] = 50;
                            }

                            if (definition.solid) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                TileFlags.tileFlags[plane][x][y] |= 585;
                            }
                        } else if (orientation == 1) {
                            if (guard <= 8) {
                                return;
                            }

                            if (definition.blocksLight) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                RandomFileBuffer.lightOcclusion[plane][x][y + 1] = 50;
                                RandomFileBuffer.lightOcclusion[plane][1 + x][1 + y] = 50;
                            }

                            if (definition.solid) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                TileFlags.tileFlags[plane][x][1 + y] |= 1170;
                            }
                        } else if (2 == orientation) {
                            if (guard <= 8) {
                                return;
                            }

                            if (definition.blocksLight) {
                                RandomFileBuffer.lightOcclusion[plane][1 + x][y] = 50;
                                RandomFileBuffer.lightOcclusion[plane][1 + x][y + 1] = 50;
                            }

                            if (definition.solid) {
                                TileFlags.tileFlags[plane][x + 1][y] |= 585;
                            }
                        } else if (3 == orientation) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (definition.blocksLight) {
                                RandomFileBuffer.lightOcclusion[plane][x][y] = 50;
                                RandomFileBuffer.lightOcclusion[plane][x + 1][y] = 50;
                            }

                            if (definition.solid) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                TileFlags.tileFlags[plane][x][y] |= 1170;
                            }
                        }

                        if (0 != 1277543839 * definition.decorType) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (null != region) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                // Wall collision is given the shape and orientation rather than
                                // the footprint size.
                                region.addWallCollision(x, y, shape, orientation, definition.colorIndex, -234660848);
                            }
                        }

                        // A wallOffset reading other than 16 is stored with setDecorationOffset.
                        // Shape 5 uses 16 itself when the tile holds no wall tag.
                        if (-311640799 * definition.wallOffset != 16) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            renderer.setDecorationOffset(plane, x, y, definition.wallOffset * -311640799);
                        }
                        return;
                    }

                    // Shapes 1 and 3 add one wall piece with WALL_FLAGS_DIAG and set light
                    // occlusion 50 on a single corner. Orientation 0 uses (x,y+1), 1 uses
                    // (x+1,y+1), 2 uses (x+1,y) and 3 uses (x,y). Neither shape touches TileFlags
                    // or the decoration offset.
                    if (1 == shape) {
                        if (guard <= 8) {
                            throw new IllegalStateException();
                        }

                        ContainerNode node;
                        if (-1 == definition.modelId * 290092553) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (definition.animation == null) {
                                if (guard <= 8) {
                                    return;
                                }

                                node = definition.buildNode(1, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWall(plane, x, y, centerHeight, node, null, RegionLoader.WALL_FLAGS_DIAG[orientation], 0, tag, config);
                                if (definition.blocksLight) {
                                    if (orientation == 0) {
                                        if (guard <= 8) {
                                            throw new IllegalStateException();
                                        }

                                        RandomFileBuffer.lightOcclusion[plane][x][y + 1] = 50;
                                    } else if (orientation == 1) {
                                        RandomFileBuffer.lightOcclusion[plane][x + 1][1 + y] = 50;
                                    } else if (orientation == 2) {
                                        if (guard <= 8) {
                                            throw new IllegalStateException();
                                        }

                                        RandomFileBuffer.lightOcclusion[plane][1 + x][y] = 50;
                                    } else if (orientation == 3) {
                                        RandomFileBuffer.lightOcclusion[plane][x][y] = 50;
                                    }
                                }

                                if (0 != 1277543839 * definition.decorType) {
                                    if (guard <= 8) {
                                        throw new IllegalStateException();
                                    }

                                    if (region != null) {
                                        if (guard <= 8) {
                                            throw new IllegalStateException();
                                        }

                                        region.addWallCollision(x, y, shape, orientation, definition.colorIndex, -234660848);
                                    }
                                }
                                return;
                            }
                        }

                        // This path serves a definition with a model id or an animation, and
                        // repeats the occlusion and collision steps of the built-node branch.
                        node = new Dispatcher(objectId, 1, orientation, plane, x, y, definition.modelId * 290092553, true, null);
                        renderer.addWall(plane, x, y, centerHeight, node, null, RegionLoader.WALL_FLAGS_DIAG[orientation], 0, tag, config);
                        if (definition.blocksLight) {
                            if (orientation == 0) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                RandomFileBuffer.lightOcclusion[plane][x][y + 1] = 50;
                            } else if (orientation == 1) {
                                RandomFileBuffer.lightOcclusion[plane][x + 1][1 + y] = 50;
                            } else if (orientation == 2) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                RandomFileBuffer.lightOcclusion[plane][1 + x][y] = 50;
                            } else if (orientation == 3) {
                                RandomFileBuffer.lightOcclusion[plane][x][y] = 50;
                            }
                        }

                        if (0 != 1277543839 * definition.decorType) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (region != null) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                region.addWallCollision(x, y, shape, orientation, definition.colorIndex, -234660848);
                            }
                        }
                        return;
                    }

                    // Shape 2 adds two wall pieces on one tile. The first is built at orientation
                    // + 4 and the second at (orientation + 1) & 3, so orientation 3 pairs with 0.
                    // Each takes its own WALL_FLAGS entry.
                    if (2 == shape) {
                        if (guard <= 8) {
                            throw new IllegalStateException();
                        }

                        int nextOrientation = 1 + orientation & 3;
                        ContainerNode firstWall;
                        ContainerNode secondWall;
                        if (-1 == definition.modelId * 290092553 && null == definition.animation) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            firstWall = definition.buildNode(2, orientation + 4, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                            secondWall = definition.buildNode(2, nextOrientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                        } else {
                            firstWall = new Dispatcher(objectId, 2, orientation + 4, plane, x, y, definition.modelId * 290092553, true, null);
                            secondWall = new Dispatcher(objectId, 2, nextOrientation, plane, x, y, definition.modelId * 290092553, true, null);
                        }

                        renderer.addWall(plane, x, y, centerHeight, firstWall, secondWall, RegionLoader.WALL_FLAGS[orientation], RegionLoader.WALL_FLAGS[nextOrientation], tag, config);
                        // Solid shape-2 walls OR both 585 and 1170. Orientation 0 uses (x,y) and
                        // (x,y+1), 1 uses (x,y+1) and (x+1,y), 2 uses (x+1,y) and (x,y), and 3
                        // puts both on (x,y).
                        if (definition.solid) {
                            if (orientation == 0) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                TileFlags.tileFlags[plane][x][y] |= 585;
                                TileFlags.tileFlags[plane][x][1 + y] |= 1170;
                            } else if (orientation == 1) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                TileFlags.tileFlags[plane][x][1 + y] |= 1170;
                                TileFlags.tileFlags[plane][1 + x][y] |= 585;
                            } else if (2 == orientation) {
                                if (guard <= 8) {
                                    return;
                                }

                                TileFlags.tileFlags[plane][x + 1][y] |= 585;
                                TileFlags.tileFlags[plane][x][y] |= 1170;
                            } else if (3 == orientation) {
                                TileFlags.tileFlags[plane][x][y] |= 1170;
                                TileFlags.tileFlags[plane][x][y] |= 585;
                            }
                        }
                        if (0 != definition.decorType * 1277543839) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (null != region) {
                                if (guard <= 8) {
                                    return;
                                }

                                region.addWallCollision(x, y, shape, orientation, definition.colorIndex, -234660848);
                            }
                        }
                        if (-311640799 * definition.wallOffset != 16) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            renderer.setDecorationOffset(plane, x, y, definition.wallOffset * -311640799);
                        }
                        return;
                    }

                    // Shape 3 follows shape 1's steps, passing its own shape number to buildNode,
                    // Dispatcher and addWallCollision.
                    if (shape == 3) {
                        if (guard <= 8) {
                            return;
                        }
                        ContainerNode cornerNode;
                        if (290092553 * definition.modelId == -1) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (null == definition.animation) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                cornerNode = definition.buildNode(3, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWall(plane, x, y, centerHeight, cornerNode, null, RegionLoader.WALL_FLAGS_DIAG[orientation], 0, tag, config);
                                if (definition.blocksLight) {
                                    if (0 == orientation) {
                                        if (guard <= 8) {
                                            throw new IllegalStateException();
                                        }

                                        RandomFileBuffer.lightOcclusion[plane][x][1 + y] = 50;
                                    } else if (1 == orientation) {
                                        if (guard <= 8) {
                                            return;
                                        }

                                        RandomFileBuffer.lightOcclusion[plane][x + 1][y + 1] = 50;
                                    } else if (orientation == 2) {
                                        if (guard <= 8) {
                                            return;
                                        }

                                        RandomFileBuffer.lightOcclusion[plane][1 + x][y] = 50;
                                    } else if (3 == orientation) {
                                        if (guard <= 8) {
                                            return;
                                        }

                                        RandomFileBuffer.lightOcclusion[plane][x][y] = 50;
                                    }
                                }
                                // Collision is added only when decorType is non-zero and a region
                                // was passed.
                                if (1277543839 * definition.decorType != 0 && null != region) {
                                    if (guard <= 8) {
                                        return;
                                    }

                                    region.addWallCollision(x, y, shape, orientation, definition.colorIndex, -234660848);
                                }
                                return;
                            }
                        }
                        cornerNode = new Dispatcher(objectId, 3, orientation, plane, x, y, 290092553 * definition.modelId, true, null);
                        renderer.addWall(plane, x, y, centerHeight, cornerNode, null, RegionLoader.WALL_FLAGS_DIAG[orientation], 0, tag, config);
                        if (definition.blocksLight) {
                            if (0 == orientation) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                RandomFileBuffer.lightOcclusion[plane][x][1 + y] = 50;
                            } else if (1 == orientation) {
                                if (guard <= 8) {
                                    return;
                                }

                                RandomFileBuffer.lightOcclusion[plane][x + 1][y + 1] = 50;
                            } else if (orientation == 2) {
                                if (guard <= 8) {
                                    return;
                                }

                                RandomFileBuffer.lightOcclusion[plane][1 + x][y] = 50;
                            } else if (3 == orientation) {
                                if (guard <= 8) {
                                    return;
                                }

                                RandomFileBuffer.lightOcclusion[plane][x][y] = 50;
                            }
                        }
                        if (1277543839 * definition.decorType != 0 && null != region) {
                            if (guard <= 8) {
                                return;
                            }

                            region.addWallCollision(x, y, shape, orientation, definition.colorIndex, -234660848);
                        }
                        return;
                    }

                    // Shape 9 goes to addObject as a 1x1 cell, like shapes 12 and up. It uses
                    // object collision over the full footprint and applies wallOffset, but sets no
                    // TileFlags or light occlusion.
                    if (9 == shape) {
                        ContainerNode diagonalNode;
                        if (definition.modelId * 290092553 == -1 && null == definition.animation) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            diagonalNode = definition.buildNode(shape, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                        } else {
                            diagonalNode = new Dispatcher(objectId, shape, orientation, plane, x, y, definition.modelId * 290092553, true, null);
                        }

                        renderer.addObject(plane, x, y, centerHeight, 1, 1, diagonalNode, 0, tag, config);
                        if (1277543839 * definition.decorType != 0) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (region != null) {
                                if (guard <= 8) {
                                    return;
                                }

                                region.addObjectCollision(x, y, width, length, definition.colorIndex, -1118574500);
                            }
                        }

                        if (16 != -311640799 * definition.wallOffset) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            renderer.setDecorationOffset(plane, x, y, -311640799 * definition.wallOffset);
                        }
                    } else if (shape == 4) {
                        if (290092553 * definition.modelId == -1) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }
                            if (definition.animation == null) {
                                if (guard <= 8) {
                                    return;
                                }

                                decorationNode = definition.buildNode(4, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWallDecoration(plane, x, y, centerHeight, (ContainerNode) decorationNode, null, RegionLoader.WALL_FLAGS[orientation], 0, 0, 0, tag, config);
                                return;
                            }
                        }

                        decorationNode = new Dispatcher(objectId, 4, orientation, plane, x, y, 290092553 * definition.modelId, true, null);
                        renderer.addWallDecoration(plane, x, y, centerHeight, (ContainerNode) decorationNode, null, RegionLoader.WALL_FLAGS[orientation], 0, 0, 0, tag, config);
                    } else if (5 == shape) {
                        if (guard <= 8) {
                            throw new IllegalStateException();
                        }

                        int offset = 16;
                        int wallTag = renderer.getWallTag(plane, x, y);
                        if (wallTag != 0) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            offset = ReflectionHelper.loadEntity(wallTag >> 14 & 32767, 1878847249).wallOffset * -311640799;
                        }

                        ContainerNode decorNode;
                        if (-1 == definition.modelId * 290092553) {
                            if (guard <= 8) {
                                return;
                            }

                            if (null == definition.animation) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                // Shape 5 is built as shape 4. It is moved by STEP_X and STEP_Y
                                // for its orientation, each multiplied by the offset.
                                decorNode = definition.buildNode(4, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWallDecoration(plane, x, y, centerHeight, decorNode, null, RegionLoader.WALL_FLAGS[orientation], 0, RegionLoader.STEP_X[orientation] * offset, RegionLoader.STEP_Y[orientation] * offset, tag, config);
                                return;
                            }
                        }

                        decorNode = new Dispatcher(objectId, 4, orientation, plane, x, y, definition.modelId * 290092553, true, null);
                        renderer.addWallDecoration(plane, x, y, centerHeight, decorNode, null, RegionLoader.WALL_FLAGS[orientation], 0, RegionLoader.STEP_X[orientation] * offset, RegionLoader.STEP_Y[orientation] * offset, tag, config);
                    } else if (shape == 6) {
                        if (guard <= 8) {
                            throw new IllegalStateException();
                        }

                        int offset = 8;
                        int wallTag = renderer.getWallTag(plane, x, y);
                        if (0 != wallTag) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            offset = ReflectionHelper.loadEntity(wallTag >> 14 & 32767, 1878847249).wallOffset * -311640799 / 2;
                        }
                        ContainerNode decorNode;
                        if (290092553 * definition.modelId == -1) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (null == definition.animation) {
                                if (guard <= 8) {
                                    return;
                                }

                                decorNode = definition.buildNode(4, 4 + orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWallDecoration(plane, x, y, centerHeight, decorNode, null, 256, orientation, RegionLoader.DIAG_X[orientation] * offset, RegionLoader.DIAG_Y[orientation] * offset, tag, config);
                                return;
                            }
                        }
                        decorNode = new Dispatcher(objectId, 4, orientation + 4, plane, x, y, 290092553 * definition.modelId, true, null);
                        renderer.addWallDecoration(plane, x, y, centerHeight, decorNode, null, 256, orientation, RegionLoader.DIAG_X[orientation] * offset, RegionLoader.DIAG_Y[orientation] * offset, tag, config);
                    } else if (7 == shape) {
                        int facing = 2 + orientation & 3;
                        ContainerNode decorNode;
                        if (definition.modelId * 290092553 == -1) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (null == definition.animation) {
                                if (guard <= 8) {
                                    return;
                                }

                                decorNode = definition.buildNode(4, 4 + facing, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWallDecoration(plane, x, y, centerHeight, decorNode, null, 256, facing, 0, 0, tag, config);
                                return;
                            }
                        }
                        decorNode = new Dispatcher(objectId, 4, facing + 4, plane, x, y, 290092553 * definition.modelId, true, null);
                        renderer.addWallDecoration(plane, x, y, centerHeight, decorNode, null, 256, facing, 0, 0, tag, config);
                    } else if (shape == 8) {
                        if (guard <= 8) {
                            return;
                        }

                        int offset = 8;

                        int wallTag = renderer.getWallTag(plane, x, y);
                        if (0 != wallTag) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            offset = ReflectionHelper.loadEntity(wallTag >> 14 & 32767, 1878847249).wallOffset * -311640799 / 2;
                        }

                        int facing = 2 + orientation & 3;
                        ContainerNode firstDecor;
                        ContainerNode secondDecor;
                        if (definition.modelId * 290092553 == -1) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }

                            if (definition.animation == null) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                firstDecor = definition.buildNode(4, orientation + 4, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                secondDecor = definition.buildNode(4, 4 + facing, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
                                renderer.addWallDecoration(plane, x, y, centerHeight, firstDecor, secondDecor, 256, orientation, RegionLoader.DIAG_X[orientation] * offset, RegionLoader.DIAG_Y[orientation] * offset, tag, config);
                                return;
                            }
                        }
                        firstDecor = new Dispatcher(objectId, 4, orientation + 4, plane, x, y, 290092553 * definition.modelId, true, null);
                        secondDecor = new Dispatcher(objectId, 4, 4 + facing, plane, x, y, definition.modelId * 290092553, true, null);
                        renderer.addWallDecoration(plane, x, y, centerHeight, firstDecor, secondDecor, 256, orientation, RegionLoader.DIAG_X[orientation] * offset, RegionLoader.DIAG_Y[orientation] * offset, tag, config);
                    }

                    return;
                }
                // Only shape 11 reaches this point, and it then joins shape 10 below.
                if (guard <= 8) {
                    throw new IllegalStateException();
                }
            }

            // Shapes 10 and 11 become one object spanning width by length. Shape 11 passes 256 as
            // the rotation argument, while shape 10 passes 0.
            Object objectNode;
            if (290092553 * definition.modelId == -1 && definition.animation == null) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }

                objectNode = definition.buildNode(10, orientation, heights, centerX, centerHeight, centerY, Integer.MIN_VALUE);
            } else {
                objectNode = new Dispatcher(objectId, 10, orientation, plane, x, y, 290092553 * definition.modelId, true, null);
            }

            // A null node skips placement and occlusion, but the collision step below still runs.
            if (objectNode != null) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }
                int spanX = width;
                int spanY = length;
                ContainerNode placedNode = (ContainerNode) objectNode;
                int rotation;
                if (11 == shape) {
                    if (guard <= 8) {
                        return;
                    }
                    rotation = 256;
                } else {
                    rotation = 0;
                }
                // Light occlusion is raised only when addObject reports success and the definition
                // blocks light.
                if (renderer.addObject(plane, x, y, centerHeight, spanX, spanY, placedNode, rotation, tag, config) && definition.blocksLight) {
                    if (guard <= 8) {
                        throw new IllegalStateException();
                    }
                    // The strength is 15 by default. For a Model it is a quarter of
                    // getModelHeight, capped at 30, so height 100 gives 25 and height 200 gives
                    // 30.
                    int occlusion = 15;
                    if (objectNode instanceof Model) {
                        if (guard <= 8) {
                            throw new IllegalStateException();
                        }
                        occlusion = ((Model) objectNode).getModelHeight() / 4;
                        if (occlusion > 30) {
                            if (guard <= 8) {
                                throw new IllegalStateException();
                            }
                            occlusion = 30;
                        }
                    }
                    // Both bounds are inclusive, covering (width + 1) by (length + 1) corner
                    // entries, so a 2x2 object touches 9. Each entry is only ever raised, keeping
                    // the strongest occluder.
                    for (int dx = 0; dx <= width; ++dx) {
                        for (int dy = 0; dy <= length; ++dy) {
                            if (guard <= 8) {
                                return;
                            }

                            if (occlusion > RandomFileBuffer.lightOcclusion[plane][dx + x][y + dy]) {
                                if (guard <= 8) {
                                    throw new IllegalStateException();
                                }

                                RandomFileBuffer.lightOcclusion[plane][x + dx][y + dy] = (byte) occlusion;
                            }
                        }
                    }
                }
            }

            // Shapes 10 and 11 get object collision over the rotated footprint whether or not a
            // node was made.
            if (0 != definition.decorType * 1277543839) {
                if (guard <= 8) {
                    return;
                }
                if (region != null) {
                    if (guard <= 8) {
                        throw new IllegalStateException();
                    }
                    region.addObjectCollision(x, y, width, length, definition.colorIndex, -1118574500);
                }
            }
        } catch (RuntimeException e) {
			// Rethrows through wrapError with a short string that identifies this method.
			throw SpriteLoader.wrapError(e, "aj.c(" + ')');
		}
	}

	/**
	 * The creation time is whole seconds from Clock.currentTimeMillis, truncated to int and stored
	 * through a multiplier. The plane is narrowed to short, so values outside the short range
	 * wrap.
	 */
	SceneLoader(String name, int plane) {
		try {
			this.creationTime = (int) (Clock.currentTimeMillis(-1317546636) / 1000L) * 1121474067;
			this.sceneName = name;
			this.planeLevel = (short) plane;
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, "aj.<init>(" + ')');
		}
	}

    /** The region packet's move of the scene (ArchiveValidator.shiftScene). */
    static final void shiftScene(int regionX, int regionY, int level, int x, int y, byte guard) {
        // Passes every argument through unchanged, the guard included.
        ArchiveValidator.shiftScene(regionX, regionY, level, x, y, guard);
    }

	/** Version A name of the component archive setup: ObjectDefinition3.init (interfaces, models, sprites, fonts). */
	public static void initSceneData(ArchiveStore configStore, ArchiveStore spriteIndex, ArchiveStore modelIndex, ArchiveStore archiveIndex, int ignored) {
		// The argument order differs from the parameter list: modelIndex goes second and
		// spriteIndex third. The last parameter is not passed on.
		ObjectDefinition3.init(configStore, modelIndex, spriteIndex, archiveIndex);
	}
}
