// Out of the build: uncalled version B copy of the roof check (plane to draw up to, by a line of tiles from camera to player); the built one is MapUtils.computeRouteFlag.
    static final int findBlockedTile(byte mode) {
        try {
            // With roofs hidden, the level value read from RenderNode.hitCount is returned at
            // once, with no line test.
            if (Overlay.settings.roofsHidden) {
                if (mode == 4) throw new IllegalStateException();
                return 201215043 * RenderNode.hitCount;
            } else {
                // 3 is kept when no tile along the line, nor the player's tile, has bit 4 set.
                int result = 3;
                // The line from camera to player is walked only while this value is below 310.
                // Otherwise only the player's own tile is tested, at the end.
                if (-550475961 * SceneLocation.sharedIndex < 310) {
                    // A shift right by 7 turns fine coordinates into tile indices at 128 units per
                    // tile, so 300 becomes tile 2.
                    int x = TimedDefinition.pendingCount * 1599138771 >> 7;
                    int y = LocDefinition2.cameraY * 982715361 >> 7;
                    int endX = 171470795 * ClientConstants.localPlayer.localX >> 7;
                    int endY = ClientConstants.localPlayer.localY * 826764905 >> 7;
                    // Bit 4 of a tile's settings on the current level marks it. Any marked tile
                    // met, starting with the camera's tile, sets the result to the current level.
                    if ((EventQueue2.tileSettings[201215043 * RenderNode.hitCount][x][y] & 4) != 0) {
                        if (mode == 4) throw new IllegalStateException();
                        result = RenderNode.hitCount * 201215043;
                    }

                    int dx;
                    if (endX > x) {
                        if (mode == 4) throw new IllegalStateException();
                        dx = endX - x;
                    } else {
                        dx = x - endX;
                    }

                    int dy;
                    if (endY > y) {
                        if (mode == 4) throw new IllegalStateException();
                        dy = endY - y;
                    } else {
                        dy = y - endY;
                    }

                    // The walk steps one tile per pass along the longer axis. It moves along the
                    // shorter axis whenever a 16.16 fixed-point accumulator reaches 65536. Here dx
                    // exceeds dy, so dx is at least 1 and the division is safe.
                    if (dx > dy) {
                        // With dx 4 and dy 1, step is 16384. Starting from half a unit (32768),
                        // the accumulator reaches 65536 on the second step, so y moves at the
                        // midpoint of the line.
                        int step = dy * 65536 / dx;
                        int accumulator = 32768;
                        while (x != endX) {
                            if (mode == 4) throw new IllegalStateException();
                            if (x < endX) {
                                if (mode == 4) throw new IllegalStateException();
                                x++;
                            } else if (x > endX) {
                                if (mode == 4) throw new IllegalStateException();
                                x--;
                            }

                            if ((EventQueue2.tileSettings[201215043 * RenderNode.hitCount][x][y] & 4) != 0) {
                                if (mode == 4) throw new IllegalStateException();
                                result = 201215043 * RenderNode.hitCount;
                            }

                            accumulator += step;
                            if (accumulator >= 65536) {
                                accumulator -= 65536;
                                if (y < endY) {
                                    if (mode == 4) throw new IllegalStateException();
                                    y++;
                                } else if (y > endY) {
                                    if (mode == 4) throw new IllegalStateException();
                                    y--;
                                }

                                // The tile reached after a side step is tested as well, so no tile
                                // the line passes through diagonally is skipped.
                                if ((EventQueue2.tileSettings[RenderNode.hitCount * 201215043][x][y] & 4) != 0) {
                                    if (mode == 4) throw new IllegalStateException();
                                    result = 201215043 * RenderNode.hitCount;
                                }
                            }
                        }
                    } else {
                        // Here dy is at least dx. If camera and player share a tile, both are zero
                        // and this division throws ArithmeticException, a RuntimeException that
                        // reaches the catch below.
                        int step = 65536 * dx / dy;
                        int accumulator = 32768;
                        // This loop mirrors the one above with the axes swapped: y advances every
                        // pass, and x moves on overflow.
                        while (y != endY) {
                            if (y < endY) {
                                if (mode == 4) throw new IllegalStateException();
                                y++;
                            } else if (y > endY) {
                                y--;
                            }

                            if (0 != (EventQueue2.tileSettings[201215043 * RenderNode.hitCount][x][y] & 4)) {
                                if (mode == 4) throw new IllegalStateException();
                                result = RenderNode.hitCount * 201215043;
                            }

                            accumulator += step;
                            if (accumulator >= 65536) {
                                if (mode == 4) throw new IllegalStateException();
                                accumulator -= 65536;
                                if (x < endX) {
                                    if (mode == 4) throw new IllegalStateException();
                                    x++;
                                } else if (x > endX) {
                                    if (mode == 4) throw new IllegalStateException();
                                    x--;
                                }

                                if ((EventQueue2.tileSettings[201215043 * RenderNode.hitCount][x][y] & 4) != 0) {
                                    if (mode == 4) throw new IllegalStateException();
                                    result = 201215043 * RenderNode.hitCount;
                                }
                            }
                        }
                    }
                }

                // The player's own tile is tested last, so a marked tile under the player gives
                // the current level even when the line test was skipped.
                if ((EventQueue2.tileSettings[RenderNode.hitCount * 201215043][171470795 * ClientConstants.localPlayer.localX >> 7][ClientConstants.localPlayer.localY * 826764905 >> 7] & 4) != 0) {
                    if (mode == 4) throw new IllegalStateException();
                    result = 201215043 * RenderNode.hitCount;
                }

                return result;
            }
        } catch (RuntimeException ex) {
            // Any runtime exception is given a tag string and passed to Projectile.wrapException,
            // and whatever that returns is thrown.
            throw Projectile.wrapException(ex, String.format("v.ax(%s)", ""));
        }
    }
