// Out of the build: version D copy of the location placement from MapRegion; nothing calls it. The built placement is SceneLoader.placeLocation.
    /**
     * Adds one location of the given type to the scene and, when its clipType is non-zero, to the
     * collision map. Rotation must be 0..3 because it indexes the SceneData flag and offset
     * tables.
     */
    static final void drawTile(int plane, int level, int tileX, int tileY, int locationId, int rotation, int type, Scene renderer, Region overlays, int guard) {
        // Every RuntimeException from the body lands in the catch at the end, including a null
        // definition, a rotation outside the offset tables or a height index past the grid. That
        // covers the IllegalStateException thrown by the guard checks, which is rewrapped like any
        // other failure.
        try {
            // Each field consulted below comes from this one definition: size, interactType,
            // placementFlag, animationId, transforms, clipType, blocksProjectiles and, for types
            // 5, 6 and 8, a second definition looked up from the wall already on the tile.
            LocType loc = ByteUtil.getLocType(locationId, (byte) -4);
            int sizeX;
            int sizeY;
            // Rotations 1 and 3 swap the footprint. For example, a 2x3 location placed with
            // rotation 1 covers 3x2 tiles.
            if (1 != rotation) {
                // Each guard check in this method acts when guard is 1773036476 or more. Most
                // throw, but several return silently, so a caller must pass a smaller guard for
                // the location to be placed at all.
                if (guard >= 1773036476) throw new IllegalStateException();
                if (rotation != 3) {
                    // Any rotation other than 1 or 3 reaches this branch, so 0, 2 and out-of-range
                    // values all keep the definition's unswapped width and depth.
                    sizeX = 1984187635 * loc.sizeX;
                    sizeY = 1545941091 * loc.sizeY;
                } else {
                    if (guard >= 1773036476) throw new IllegalStateException();
                    sizeX = loc.sizeY * 1545941091;
                    sizeY = 1984187635 * loc.sizeX;
                }
            } else {
                // Rotation 1 yields the same swapped sizes as rotation 3, so both quarter turns
                // share one footprint.
                sizeX = loc.sizeY * 1545941091;
                sizeY = 1984187635 * loc.sizeX;
            }
            int x1;
            int x0;
            // If the footprint fits within 104 tiles, heights are sampled around its centre. For
            // example, tileX = 10 and sizeX = 3 give x0 = 11 and x1 = 12. Otherwise the origin
            // tile and its neighbour are used.
            if (tileX + sizeX <= 104) {
                if (guard >= 1773036476) throw new IllegalStateException();
                // The shift gives the floor and the ceiling of half the width. For sizeX = 1, x0 =
                // tileX and x1 = tileX + 1. For sizeX = 2, both are tileX + 1.
                x0 = (sizeX >> 1) + tileX;
                x1 = tileX + (sizeX + 1 >> 1);
            } else {
                // At tileX = 103 this reads column 104, so the height grid needs at least 105
                // columns there, or the lookup throws and is wrapped.
                x0 = tileX;
                x1 = tileX + 1;
            }
            int y1;
            int y0;
            if (tileY + sizeY <= 104) {
                if (guard >= 1773036476) throw new IllegalStateException();
                // The y axis follows the x rule. For example, tileY = 20 with sizeY = 3 gives y0 =
                // 21 and y1 = 22.
                y0 = tileY + (sizeY >> 1);
                y1 = tileY + (sizeY + 1 >> 1);
            } else {
                y0 = tileY;
                y1 = 1 + tileY;
            }
            // Level picks the height layer and plane picks the scene layer handed to the renderer.
            // They are separate arguments and are never compared here.
            int[][] heights = SceneData.tileHeights[level];
            // Average of the four corner heights under the object
            int height = heights[x0][y0] + heights[x1][y0] + heights[x0][y1] + heights[x1][y1] >> 2;
            // Gives the footprint centre in units of 128 per tile. For example, tileX = 10 and
            // sizeX = 2 give 1280 + 128 = 1408.
            int offsetX = (sizeX << 6) + (tileX << 7);
            // With tileY = 5 and sizeY = 3 this gives 640 + 192 = 832, the centre of the footprint
            // along y.
            int offsetY = (tileY << 7) + (sizeY << 6);
            // Packs the tag as tileX in bits 0-6, tileY in bits 7-13 and locationId from bit 14,
            // with bit 30 set. Coordinates must be below 128 or the fields overlap. The type 5, 6
            // and 8 branches read the id back as (tag >> 14) & 32767.
            int packed = 1073741824 + (tileX + (tileY << 7) + (locationId << 14));
            // Only interactType 0 flips the sign of the tag, and every other value leaves it
            // positive.
            if (0 == loc.interactType * 687199169) {
                if (guard >= 1773036476) throw new IllegalStateException();
                // Subtracting Integer.MIN_VALUE wraps around and sets bit 31, so tags for
                // interactType 0 are negative.
                packed -= Integer.MIN_VALUE;
            }
            // Packs type into the low 6 bits and rotation into bits 6-7, so type must stay below
            // 64. Bit 8 is added below when placementFlag is 1.
            int info = (rotation << 6) + type;
            // For example, rotation 2, type 10 and placementFlag 1 give 128 + 10 + 256 = 394.
            if (1969932753 * loc.placementFlag == 1) {
                if (guard >= 1773036476) throw new IllegalStateException();
                info += 256;
            }
            // Every branch builds a static lit model only when the location has no animation and
            // no transforms. In all other cases it builds a SceneRenderer for this exact tile.
            if (22 == type) {
                if (guard >= 1773036476) throw new IllegalStateException();
                Model model;
                if (446679361 * loc.animationId == -1) {
                    if (guard >= 1773036476) throw new IllegalStateException();
                    if (null == loc.transforms) {
                        if (guard >= 1773036476) throw new IllegalStateException();
                        // The static model receives the height grid together with the centre
                        // offsets and the averaged corner height computed above.
                        model = loc.getLitModelSimple(22, rotation, heights, offsetX, height, offsetY, 475227734);
                    } else {
                        // Because a SceneRenderer is assigned to a Model variable, it is a Model
                        // subtype. The transformed case here and the animated case below build it
                        // with identical arguments.
                        model = new SceneRenderer(locationId, 22, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                    }
                } else {
                    model = new SceneRenderer(locationId, 22, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                }
                // Ground decorations are given only the origin tile and no size, so the rotated
                // footprint does not reach the scene for type 22.
                renderer.addGroundDecoration(plane, tileX, tileY, height, model, packed, info);
                // Ground decorations block the collision map only when clipType is exactly 1, not
                // for any non-zero value.
                if (loc.clipType * -1540963919 == 1) {
                    if (guard >= 1773036476) throw new IllegalStateException();
                    // Decoration blocking marks only the origin tile, whatever the location's
                    // size.
                    overlays.blockDecoration(tileX, tileY, 383468609);
                }
                // Returning here keeps type 22 out of the shared type 10 and 11 code at the
                // bottom.
                return;
            }
            // Types 10 and 11 skip this chain and share the object code after it.
            if (type != 10) {
                if (11 != type) {
                    // Types 12 and up, apart from 22, are placed in the scene as 1x1, but their
                    // collision uses the full rotated footprint.
                    if (type >= 12) {
                        // This check returns rather than throws, so with a large guard a type 12
                        // or higher location is skipped without an error.
                        if (guard >= 1773036476) return;
                        Model model;
                        if (loc.animationId * 446679361 == -1) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            if (loc.transforms == null) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                model = loc.getLitModelSimple(type, rotation, heights, offsetX, height, offsetY, -523136893);
                            } else {
                                model = new SceneRenderer(locationId, type, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, type, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        }
                        // The model goes in with width and height 1 and offset 0 at the origin
                        // tile, unlike types 10 and 11 below.
                        renderer.addObject(plane, tileX, tileY, height, 1, 1, model, 0, packed, info);
                        if (loc.clipType * -1540963919 != 0) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            // Collision takes the swapped sizes, so a 2x3 location at rotation 1
                            // blocks 3x2 tiles while the scene holds it as 1x1.
                            overlays.addObject(tileX, tileY, sizeX, sizeY, loc.blocksProjectiles, -627382886);
                        }
                        return;
                    }
                    // Type 0 is a single-model wall at the plain rotation.
                    if (0 == type) {
                        if (guard >= 1773036476) return;
                        Model model;
                        if (-1 == loc.animationId * 446679361) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            if (null == loc.transforms) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                model = loc.getLitModelSimple(0, rotation, heights, offsetX, height, offsetY, -442025488);
                            } else {
                                model = new SceneRenderer(locationId, 0, rotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, 0, rotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                        }
                        // A straight wall uses wallFlags for its rotation.
                        renderer.addWall(plane, tileX, tileY, height, model, null, SceneData.wallFlags[rotation], 0, packed, info);
                        // The wall collision call receives the type and rotation rather than a
                        // footprint, so wall types never pass sizeX or sizeY on.
                        if (-1540963919 * loc.clipType != 0) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            overlays.addWall(tileX, tileY, type, rotation, loc.blocksProjectiles, (byte) 27);
                        }
                        return;
                    }
                    // Type 1 tests animation and transforms in a single condition, with the same
                    // outcome as the nested checks in the other branches.
                    if (type == 1) {
                        if (guard >= 1773036476) throw new IllegalStateException();
                        Model model;
                        if (-1 == loc.animationId * 446679361 && null == loc.transforms) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            model = loc.getLitModelSimple(1, rotation, heights, offsetX, height, offsetY, -34649988);
                        } else {
                            model = new SceneRenderer(locationId, 1, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        }
                        // Types 1 and 3 use cornerFlags rather than wallFlags.
                        renderer.addWall(plane, tileX, tileY, height, model, null, SceneData.cornerFlags[rotation], 0, packed, info);
                        // Corner walls use the same wall collision call as straight walls, told
                        // apart only by the type argument.
                        if (0 != -1540963919 * loc.clipType) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            overlays.addWall(tileX, tileY, type, rotation, loc.blocksProjectiles, (byte) -19);
                        }
                        return;
                    }
                    if (type == 2) {
                        // Type 2 builds two models, one at rotation + 4 and one at the next
                        // rotation with wrap. For example, rotation 3 gives altRotation 0.
                        int altRotation = 1 + rotation & 3;
                        // Both models are built by the same rule, static or SceneRenderer, so they
                        // are always of the same kind.
                        Model model;
                        Model secondModel;
                        if (-1 == 446679361 * loc.animationId) {
                            if (guard >= 1773036476) return;
                            if (loc.transforms == null) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                // The first model asks for rotation + 4, so the builder receives
                                // values 4 to 7, while the flag table below is still indexed by
                                // the plain rotation.
                                model = loc.getLitModelSimple(2, 4 + rotation, heights, offsetX, height, offsetY, 46460204);
                                secondModel = loc.getLitModelSimple(2, altRotation, heights, offsetX, height, offsetY, 1758509912);
                            } else {
                                model = new SceneRenderer(locationId, 2, rotation + 4, level, tileX, tileY, loc.animationId * 446679361, true, null);
                                secondModel = new SceneRenderer(locationId, 2, altRotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, 2, rotation + 4, level, tileX, tileY, loc.animationId * 446679361, true, null);
                            secondModel = new SceneRenderer(locationId, 2, altRotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                        }
                        // Each model gets its own flag. At rotation 3 these are wallFlags[3] and
                        // wallFlags[0].
                        renderer.addWall(plane, tileX, tileY, height, model, secondModel, SceneData.wallFlags[rotation], SceneData.wallFlags[altRotation], packed, info);
                        if (0 != loc.clipType * -1540963919) {
                            if (guard >= 1773036476) return;
                            overlays.addWall(tileX, tileY, type, rotation, loc.blocksProjectiles, (byte) -2);
                        }
                        return;
                    }
                    // Type 3 differs from type 1 only in the type passed to the model builder and
                    // to the wall collision call.
                    if (type == 3) {
                        Model model;
                        if (-1 == 446679361 * loc.animationId) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            if (loc.transforms == null) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                model = loc.getLitModelSimple(3, rotation, heights, offsetX, height, offsetY, -315028949);
                            } else {
                                model = new SceneRenderer(locationId, 3, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, 3, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        }
                        renderer.addWall(plane, tileX, tileY, height, model, null, SceneData.cornerFlags[rotation], 0, packed, info);
                        if (loc.clipType * -1540963919 != 0) {
                            overlays.addWall(tileX, tileY, type, rotation, loc.blocksProjectiles, (byte) -16);
                        }
                        return;
                    }
                    // Type 9 is handled like types 12 and up: it is a 1x1 scene object whose
                    // collision covers the full rotated footprint.
                    if (type == 9) {
                        if (guard >= 1773036476) throw new IllegalStateException();
                        Model model;
                        if (446679361 * loc.animationId == -1) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            if (loc.transforms == null) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                // Unlike types 5 to 8, type 9 builds its model under its own type
                                // and the plain rotation.
                                model = loc.getLitModelSimple(type, rotation, heights, offsetX, height, offsetY, 1850046098);
                            } else {
                                model = new SceneRenderer(locationId, type, rotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, type, rotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                        }
                        renderer.addObject(plane, tileX, tileY, height, 1, 1, model, 0, packed, info);
                        if (loc.clipType * -1540963919 != 0) {
                            overlays.addObject(tileX, tileY, sizeX, sizeY, loc.blocksProjectiles, -1199882057);
                        }
                        return;
                    }
                    // Type 4 never touches the collision map and has no offset.
                    if (4 == type) {
                        // Every decoration type from 4 to 8 builds its model as type 4, and they
                        // differ only in rotation, flags and offset.
                        if (guard >= 1773036476) throw new IllegalStateException();
                        Model model;
                        if (446679361 * loc.animationId == -1) {
                            // This check returns silently, so a large guard drops an unanimated
                            // type 4 without an error.
                            if (guard >= 1773036476) return;
                            if (loc.transforms == null) {
                                // The static case adds the decoration and returns at once, so the
                                // shared call below runs only when the location is animated or has
                                // transforms.
                                model = loc.getLitModelSimple(4, rotation, heights, offsetX, height, offsetY, 611498018);
                                renderer.addWallDecoration(plane, tileX, tileY, height, model, null, SceneData.wallFlags[rotation], 0, 0, 0, packed, info);
                                return;
                            }
                        }
                        // This is reached both by animated locations and by unanimated ones that
                        // have transforms, and both get the same SceneRenderer.
                        model = new SceneRenderer(locationId, 4, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        renderer.addWallDecoration(plane, tileX, tileY, height, model, null, SceneData.wallFlags[rotation], 0, 0, 0, packed, info);
                        return;
                    }
                    if (5 == type) {
                        // Type 5 shifts the decoration by decorOffset of the wall already in this
                        // tile's wall tag. If the tile has no wall, the shift defaults to 16.
                        int scale = 16;
                        // The tag read back is the packed value that an earlier wall placement on
                        // this tile passed to the renderer, laid out as above.
                        int existing = renderer.getWallTag(plane, tileX, tileY);
                        if (existing != 0) {
                            if (guard >= 1773036476) return;
                            // The existing wall's decorOffset replaces the default. A value of 0
                            // leaves the decoration unshifted, because both table entries are
                            // multiplied by it.
                            scale = ByteUtil.getLocType((existing >> 14) & 32767, (byte) -49).decorOffset * -1663251271;
                        }
                        Model model;
                        if (446679361 * loc.animationId == -1) {
                            if (guard >= 1773036476) return;
                            if (null == loc.transforms) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                // Type 5 uses the plain rotation for its model, while types 6 to 8
                                // add 4.
                                model = loc.getLitModelSimple(4, rotation, heights, offsetX, height, offsetY, 814599763);
                            } else {
                                model = new SceneRenderer(locationId, 4, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, 4, rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        }
                        // Each axis offset is the rotation's table entry times the scale, so the
                        // shift grows with the wall's decorOffset.
                        renderer.addWallDecoration(plane, tileX, tileY, height, model, null, SceneData.wallFlags[rotation], 0, SceneData.decorOffsetsX[rotation] * scale, SceneData.decorOffsetsY[rotation] * scale, packed, info);
                        return;
                    }
                    if (6 == type) {
                        if (guard >= 1773036476) throw new IllegalStateException();
                        // Type 6 uses half of the existing wall's decorOffset, defaulting to 8,
                        // scaled by the diagonal offset tables.
                        int scale = 8;
                        int existing = renderer.getWallTag(plane, tileX, tileY);
                        if (0 != existing) {
                            // Integer division truncates, so a decorOffset of 15 gives a scale of
                            // 7.
                            scale = ByteUtil.getLocType((existing >> 14) & 32767, (byte) -113).decorOffset * -1663251271 / 2;
                        }
                        Model model;
                        if (loc.animationId * 446679361 == -1) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            if (loc.transforms == null) {
                                if (guard >= 1773036476) throw new IllegalStateException();
                                // The model is built at rotation + 4, so rotation 2 asks for model
                                // rotation 6.
                                model = loc.getLitModelSimple(4, 4 + rotation, heights, offsetX, height, offsetY, 1555020986);
                            } else {
                                model = new SceneRenderer(locationId, 4, rotation + 4, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, 4, rotation + 4, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        }
                        // Types 6, 7 and 8 pass the fixed flag 256 and put the rotation in the
                        // next argument, where types 4 and 5 pass wallFlags and 0.
                        renderer.addWallDecoration(plane, tileX, tileY, height, model, null, 256, rotation, scale * SceneData.diagonalOffsetsX[rotation], scale * SceneData.diagonalOffsetsY[rotation], packed, info);
                        return;
                    }
                    if (type == 7) {
                        if (guard >= 1773036476) throw new IllegalStateException();
                        // Type 7 faces the opposite rotation, (rotation + 2) & 3. For example,
                        // rotation 1 gives 3.
                        int altRotation = 2 + rotation & 3;
                        // Type 7 has no wall lookup and no scale, so its placement never depends
                        // on what already stands on the tile.
                        Model model;
                        if (-1 == loc.animationId * 446679361 && null == loc.transforms) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            // The model is built at the opposite rotation plus 4. For example,
                            // rotation 1 gives altRotation 3 and model rotation 7.
                            model = loc.getLitModelSimple(4, altRotation + 4, heights, offsetX, height, offsetY, 873774710);
                        } else {
                            model = new SceneRenderer(locationId, 4, altRotation + 4, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                        }
                        // The offsets are fixed at 0, so type 7 sits on the tile origin with no
                        // diagonal shift.
                        renderer.addWallDecoration(plane, tileX, tileY, height, model, null, 256, altRotation, 0, 0, packed, info);
                        return;
                    }
                    if (8 == type) {
                        if (guard >= 1773036476) throw new IllegalStateException();
                        // Type 8 takes its scale by the same rule as type 6: half the existing
                        // wall's decorOffset, or 8 when the tile has no wall.
                        int scale = 8;
                        int existing = renderer.getWallTag(plane, tileX, tileY);
                        if (existing != 0) {
                            if (guard >= 1773036476) throw new IllegalStateException();
                            scale = ByteUtil.getLocType((existing >> 14) & 32767, (byte) -125).decorOffset * -1663251271 / 2;
                        }
                        // Type 8 places two models, one at this rotation and one at the opposite
                        // rotation, sharing one offset.
                        int altRotation = rotation + 2 & 3;
                        Model model;
                        Model secondModel;
                        if (-1 == loc.animationId * 446679361) {
                            // This check returns silently and skips the whole type 8 placement
                            // when guard is large.
                            if (guard >= 1773036476) return;
                            if (loc.transforms == null) {
                                model = loc.getLitModelSimple(4, rotation + 4, heights, offsetX, height, offsetY, -310272281);
                                secondModel = loc.getLitModelSimple(4, altRotation + 4, heights, offsetX, height, offsetY, -403141321);
                            } else {
                                model = new SceneRenderer(locationId, 4, 4 + rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                                secondModel = new SceneRenderer(locationId, 4, altRotation + 4, level, tileX, tileY, loc.animationId * 446679361, true, null);
                            }
                        } else {
                            model = new SceneRenderer(locationId, 4, 4 + rotation, level, tileX, tileY, 446679361 * loc.animationId, true, null);
                            secondModel = new SceneRenderer(locationId, 4, altRotation + 4, level, tileX, tileY, loc.animationId * 446679361, true, null);
                        }
                        // One diagonal offset, taken from the original rotation, applies to both
                        // models, so the two faces stay together.
                        renderer.addWallDecoration(plane, tileX, tileY, height, model, secondModel, 256, rotation, SceneData.diagonalOffsetsX[rotation] * scale, SceneData.diagonalOffsetsY[rotation] * scale, packed, info);
                        return;
                    }
                    // Negative types fall through every branch and place nothing.
                    return;
                }
                // Only type 11 reaches this check, because type 10 skips the enclosing block
                // entirely.
                if (guard >= 1773036476) throw new IllegalStateException();
            }
            // Types 10 and 11 both build their model as type 10, so a type 11 location uses the
            // same model as a type 10 one.
            Model model;
            if (446679361 * loc.animationId == -1) {
                if (guard >= 1773036476) throw new IllegalStateException();
                if (loc.transforms == null) {
                    // Returning here skips both the scene object and the collision for an
                    // unanimated type 10 or 11 when the guard is large.
                    if (guard >= 1773036476) return;
                    model = loc.getLitModelSimple(10, rotation, heights, offsetX, height, offsetY, 466560974);
                } else {
                    model = new SceneRenderer(locationId, 10, rotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
                }
            } else {
                model = new SceneRenderer(locationId, 10, rotation, level, tileX, tileY, loc.animationId * 446679361, true, null);
            }
            // When the model is null, nothing is added to the scene, but collision below is still
            // recorded.
            if (null != model) {
                if (guard >= 1773036476) throw new IllegalStateException();
                // These take the full rotated footprint, so types 10 and 11 span all their tiles
                // in the scene, unlike types 9 and 12 and up.
                int w = sizeX;
                int h = sizeY;
                Model secondModel = model;
                int offset;
                // Type 11 differs from type 10 only by passing 256 instead of 0 to addObject.
                if (11 == type) {
                    if (guard >= 1773036476) throw new IllegalStateException();
                    offset = 256;
                } else {
                    offset = 0;
                }
                // For example, a 2x3 type 10 location at rotation 1 is added covering 3x2 tiles
                // from the origin tile, with offset 0.
                renderer.addObject(plane, tileX, tileY, height, w, h, secondModel, offset, packed, info);
            }
            // Collision for types 10 and 11 uses the same swapped sizes as the scene object, and
            // it runs even when no model was added.
            if (0 != -1540963919 * loc.clipType) {
                if (guard >= 1773036476) throw new IllegalStateException();
                overlays.addObject(tileX, tileY, sizeX, sizeY, loc.blocksProjectiles, -367290834);
            }
        } catch (RuntimeException e) {
            // Any wrapped failure carries a tag naming this method, so the reported error points
            // here.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.e(").append(')').toString());
        }
    }
