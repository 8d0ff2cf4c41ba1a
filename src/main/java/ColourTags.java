import java.awt.FontMetrics;

public class ColourTags {

    static Sprite[] spriteCache;
    static FontMetrics fontMetrics;
    static String pipeSeparator = "|";
    static String openParen = " (";
    static String closeParen = ")";

    public static final int defaultValue = 238;

    static String arrowSeparator = "->";

    static String lineBreakTag = "<br>";
    static String colourEndTag = "</col>";

    /**
     * The hex is lowercase with no leading zeros, so 65280 gives "<col=ff00>". colorTagHex and
     * colorTagHexAlt produce the same output.
     */
    static String colorTag(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    static String tag(int rgb, short guard) {
        return colorTag(rgb);
    }

    static String colourTag(int rgb, int guard) {
        return colorTag(rgb);
    }

    static final int bufferSize = 8;

    static String trueString = "true";

    static String comma = ",";

    // Calls made with an invalid controlFlow value abort; runtime errors are wrapped with the method's trace tag.
    static final void updateMovement(WalkPath walkpath, int controlFlow) {
        try {
            // A zero duration makes the divisions below throw ArithmeticException, which the catch
            // wraps like any other runtime error.
            int duration = -293136017 * walkpath.originX - -662393551 * client.gameCycle;
            int newVelX = -129949056 * walkpath.velX + 587705152 * walkpath.velY;
            int newVelY = 587705152 * walkpath.velY + -1632557184 * walkpath.velZ;
            walkpath.targetX += (newVelX - -207467453 * walkpath.targetX) / duration * 916152427;
            walkpath.targetY += (391352193 * ((newVelY - (708620417 * walkpath.targetY)) / duration));
            walkpath.wait = 0;
            if (0 == walkpath.mode * 530669671) {
                if (controlFlow <= 2076973936) {
                    throw new IllegalStateException();
                }
                walkpath.moveFlag = 479017984;
            }

            // With mode 1 and a low control value, the method returns after the targets and wait
            // have already been updated, leaving moveFlag as it was.
            if (1 == 530669671 * walkpath.mode) {
                if (controlFlow <= 2076973936) {
                    return;
                }
                walkpath.moveFlag = 718526976;
            }

            // Mode 2 clears moveFlag whatever the control value is.
            if (2 == walkpath.mode * 530669671) {
                walkpath.moveFlag = 0;
            }

            if (3 == 530669671 * walkpath.mode) {
                if (controlFlow <= 2076973936) {
                    throw new IllegalStateException();
                }
                walkpath.moveFlag = 239508992;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.as(").append(')').toString());
        }
    }

    static String colorTagHex(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    static String colorTagHexAlt(int rgb) {
        return "<col=" + Integer.toHexString(rgb) + ">";
    }

    /**
     * Instantiation always fails. The thrown Error is not a RuntimeException, so it escapes the
     * catch unwrapped.
     */
    ColourTags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.<init>(").append(')').toString());
        }
    }

    static void saveLocalFile(int controlFlow) {
        try {
            CacheFile cacheFile = null;
            try {
                // A failed open leaves cacheFile null, so the close step is skipped. Write errors
                // are swallowed as well.
                cacheFile = DrawerFallback.open("", client.cacheConfig.fileName, true, 1988545745);
                PacketBuffer buffer = SharedBuffers.scratchHolder.acquire((byte) 31);
                // Only bytes 0 up to the buffer's current position are written.
                cacheFile.writeBounded(buffer.data, 0, 842725347 * buffer.offset, 1061334100);
            } catch (Exception exception) {
            }

            // The close sits in its own try so that it still runs after a failed write.
            try {
                if (null != cacheFile) {
                    cacheFile.closeFile((byte) 96);
                }
            } catch (Exception exception_33_) {
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.e(").append(')').toString());
        }
    }

    public static final Sprite getItemSprite(int itemId, int stackSize, int shadowMode, int outlineColor, boolean exactShadow, int controlFlow) {
        try {
            // The cache key packs stackSize from bit 16, shadowMode from bit 38 and outlineColor
            // from bit 40 above itemId. For example, item 4151 with stack 1 and no shadow or
            // outline gives 65536 + 4151 = 69687.
            long cacheKey = ((long) stackSize << 16) + ((long) itemId) + ((long) shadowMode << 38) + ((long) outlineColor << 40);
            // Exact-shadow sprites skip the cache lookup here and the store further down, so every
            // such call renders a fresh sprite.
            if (!exactShadow) {
                Sprite cached = (Sprite) ArchiveHolder.imageCache.get(cacheKey);
                if (null != cached) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    return cached;
                }
            }

            ArchiveHolder archiveHolder = ClientUtil.loadDefinition(itemId, (short) -21565);
            if (stackSize > 1) {
                if (controlFlow == 1907712746) {
                    throw new IllegalStateException();
                }
                if (null != archiveHolder.altIds) {
                    int altId = -1;

                    // All ten thresholds are scanned and the last one that matches wins, so the
                    // thresholds should be ascending. Zero entries are skipped. This reads ten
                    // entries from altThresholds whenever altIds is non-null.
                    for (int threshold = 0; threshold < 10; threshold++) {
                        if (stackSize >= archiveHolder.altThresholds[threshold] && archiveHolder.altThresholds[threshold] != 0) {
                            altId = archiveHolder.altIds[threshold];
                        }
                    }

                    if (-1 != altId) {
                        archiveHolder = ClientUtil.loadDefinition(altId, (short) -31071);
                    }
                }
            }

            Model model = archiveHolder.buildModel(1, (byte) 1);
            if (model == null) {
                if (controlFlow == 1907712746) {
                    throw new IllegalStateException();
                }
                return null;
            } else {
                Sprite altSprite = null;
                if (-1 != 1469220379 * archiveHolder.subModelRef) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    // The nested sprite is built with exactShadow true, so it is never cached, and
                    // a control value that cannot trip the guard is passed. The call also finishes
                    // its own target save and restore before this frame saves the target below. If
                    // the nested sprite cannot be built, the whole item sprite returns null.
                    altSprite = getItemSprite(archiveHolder.subModelId * 2136300955, 10, 1, 0, true, -1568919496);
                    if (altSprite == null) {
                        return null;
                    }
                }

                // The current raster target and clip are saved here and restored at the end. The
                // early null returns above happen before anything is changed, so they need no
                // restore.
                int[] clipX = BitmapBase.pixels;
                int clipY = BitmapBase.width;
                int clipZ = BitmapBase.height;
                int[] clipState = new int[4];
                BitmapBase.saveClip(clipState);
                Sprite sprite = new Sprite(36, 32);
                BitmapBase.setTarget(sprite.pixels, 36, 32);
                BitmapBase.resetClip();
                AudioMixer2.reset();
                AudioMixer2.setSize(16, 16);
                AudioMixer2.enabled = false;
                int zoom = -779848959 * archiveHolder.zoomBase;
                if (exactShadow) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    // This scales the zoom, for example 2000 becomes 3000 for exact shadow or 2080
                    // for shadowMode 2.
                    zoom = (int) ((double) zoom * 1.5D);
                } else if (shadowMode == 2) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    zoom = (int) ((double) zoom * 1.04D);
                }

                int offsetX = zoom * AudioMixer2.sinTable[-2067888133 * archiveHolder.rotIndex] >> 16;
                int offsetY = AudioMixer2.cosTable[archiveHolder.rotIndex * -2067888133] * zoom >> 16;
                model.prepare();
                model.setTransform(0, archiveHolder.offsetX * -373782285, archiveHolder.offsetY * -1679734871, -2067888133 * archiveHolder.rotIndex, 223922925 * archiveHolder.spinA, offsetX + model.boundWidth * 223660393 / 2 + -1520664733 * archiveHolder.marginOffset, offsetY + archiveHolder.marginOffset * -1520664733);
                // The two tint passes stack, so shadowMode 2 applies tint(1) and then
                // tint(16777215).
                if (shadowMode >= 1) {
                    sprite.tint(1);
                }

                if (shadowMode >= 2) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    sprite.tint(16777215);
                }

                if (0 != outlineColor) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    sprite.applyOutline(outlineColor);
                }

                // The sprite is set as the draw target again before the nested sprite and the
                // amount text are drawn onto it.
                BitmapBase.setTarget(sprite.pixels, 36, 32);
                if (1469220379 * archiveHolder.subModelRef != -1) {
                    altSprite.offsetBy(0, 0);
                }

                if (!exactShadow) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    // The amount is drawn when the item's variant is 1 or the stack differs from
                    // 1. It is never drawn for a stack of -1.
                    if ((1 == -1481596243 * archiveHolder.variant || stackSize != 1) && stackSize != -1) {
                        String amountText;
                        // Below 100000 the raw count is shown in yellow. Below ten million it is
                        // shown as thousands, so 2500000 shows as 2500 plus the kilo suffix. Above
                        // that it is shown as millions, so 25000000 shows as 25.
                        if (stackSize < 100000) {
                            amountText = "<col=ffff00>" + stackSize + "</col>";
                        } else if (stackSize < 10000000) {
                            amountText = "<col=ffffff>" + stackSize / 1000 + ActionNames.kiloSuffix + "</col>";
                        } else {
                            amountText = "<col=00ff80>" + stackSize / 1000000 + ActionNames.megaSuffix + "</col>";
                        }

                        ObjectCache.typeRef.drawText(amountText, 0, 9, 16776960, 1);
                    }
                }

                if (!exactShadow) {
                    ArchiveHolder.imageCache.put(sprite, cacheKey);
                }

                // This restores the saved target before the clip, and re-enables the mixer that
                // was disabled for this render.
                BitmapBase.setTarget(clipX, clipY, clipZ);
                BitmapBase.restoreClip(clipState);
                AudioMixer2.reset();
                AudioMixer2.enabled = true;
                return sprite;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.h(").append(')').toString());
        }
    }

    static final void adjustCameraAngles(int controlFlow) {
        try {
            int camBaseX = 64 + -2098437760 * RenderLoop.pendingCount;
            int camBaseZ = 64 + client.destinationZ * 620659840;
            int waterHeight = StartupLoader.interpolateHeight(camBaseX, camBaseZ, RenderNode.hitCount * 201215043, -1525696730) - 1997375351 * ActorState.baseHeight;
            if (1599138771 * TimedDefinition.pendingCount < camBaseX) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                // Each camera axis eases toward its target by diff * speed / 1000 plus a constant
                // step. It is then clamped so it never passes the target.
                TimedDefinition.pendingCount += -1886149541 * (-1690215909 * CacheHolder.counter + ObjectCache.nextId * 1527320317 * (camBaseX - 1599138771 * TimedDefinition.pendingCount) / 1000);
                if (1599138771 * TimedDefinition.pendingCount > camBaseX) {
                    TimedDefinition.pendingCount = -1886149541 * camBaseX;
                }
            }

            if (TimedDefinition.pendingCount * 1599138771 > camBaseX) {
                TimedDefinition.pendingCount -= (ObjectCache.nextId * 1527320317 * (1599138771 * TimedDefinition.pendingCount - camBaseX) / 1000 + -1690215909 * CacheHolder.counter) * -1886149541;
                if (TimedDefinition.pendingCount * 1599138771 < camBaseX) {
                    TimedDefinition.pendingCount = camBaseX * -1886149541;
                }
            }

            if (RenderNode.frameWidth * 1575193183 < waterHeight) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                RenderNode.frameWidth += ((waterHeight - 1575193183 * RenderNode.frameWidth) * (ObjectCache.nextId * 1527320317) / 1000 + -1690215909 * CacheHolder.counter) * 1396396447;
                if (RenderNode.frameWidth * 1575193183 > waterHeight) {
                    RenderNode.frameWidth = 1396396447 * waterHeight;
                }
            }

            if (RenderNode.frameWidth * 1575193183 > waterHeight) {
                RenderNode.frameWidth -= 1396396447 * ((1575193183 * RenderNode.frameWidth - waterHeight) * (1527320317 * ObjectCache.nextId) / 1000 + CacheHolder.counter * -1690215909);
                if (1575193183 * RenderNode.frameWidth < waterHeight) {
                    RenderNode.frameWidth = waterHeight * 1396396447;
                }
            }

            if (982715361 * LocDefinition2.camZ < camBaseZ) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                LocDefinition2.camZ += ((camBaseZ - 982715361 * LocDefinition2.camZ) * (ObjectCache.nextId * 1527320317) / 1000 + -1690215909 * CacheHolder.counter) * 1689942049;
                if (982715361 * LocDefinition2.camZ > camBaseZ) {
                    LocDefinition2.camZ = 1689942049 * camBaseZ;
                }
            }

            if (LocDefinition2.camZ * 982715361 > camBaseZ) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                LocDefinition2.camZ -= 1689942049 * (ObjectCache.nextId * 1527320317 * (LocDefinition2.camZ * 982715361 - camBaseZ) / 1000 + -1690215909 * CacheHolder.counter);
                if (982715361 * LocDefinition2.camZ < camBaseZ) {
                    LocDefinition2.camZ = 1689942049 * camBaseZ;
                }
            }

            int targetX = 64 + ActorState.actorX * 1812684928;
            int targetZ = 64 + Grade.sequence * 859912064;
            int targetY = StartupLoader.interpolateHeight(targetX, targetZ, 201215043 * RenderNode.hitCount, -1611679041) - 1564776665 * Resampler.instanceCounter;
            int dx = targetX - 1599138771 * TimedDefinition.pendingCount;
            int dy = targetY - RenderNode.frameWidth * 1575193183;
            int dz = targetZ - LocDefinition2.camZ * 982715361;
            int dist = (int) Math.sqrt(dx * dx + dz * dz);
            // The factor 325.949 is about 2048/(2π), so radians map onto the 2048-unit circle kept
            // by the & 2047 mask. For example, an angle of π/4 becomes 256.
            int pitch = (int) (Math.atan2(dy, dist) * 325.949) & 2047;
            int yaw = (int) (Math.atan2(dx, dz) * -325.949) & 2047;
            // The pitch is held within 128 to 383.
            if (pitch < 128) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                pitch = 128;
            }

            if (pitch > 383) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                pitch = 383;
            }

            if (-550475961 * SceneLocation.sharedIndex < pitch) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                SceneLocation.sharedIndex += (ModelLoader.loadedCount * 255015317 * (pitch - -550475961 * SceneLocation.sharedIndex) / 1000 + CameraParams.damping * -1564800775) * 1163596407;
                if (SceneLocation.sharedIndex * -550475961 > pitch) {
                    SceneLocation.sharedIndex = 1163596407 * pitch;
                }
            }

            if (SceneLocation.sharedIndex * -550475961 > pitch) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                SceneLocation.sharedIndex -= (ModelLoader.loadedCount * 255015317 * (-550475961 * SceneLocation.sharedIndex - pitch) / 1000 + -1564800775 * CameraParams.damping) * 1163596407;
                if (-550475961 * SceneLocation.sharedIndex < pitch) {
                    SceneLocation.sharedIndex = 1163596407 * pitch;
                }
            }

            int yawDelta = yaw - 490187469 * BufferPool.flags;
            // The yaw difference is folded into -1024 to 1024 so the camera turns the short way.
            // For example, target 100 and current 2000 give -1900, which becomes +148.
            if (yawDelta > 1024) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                yawDelta -= 2048;
            }

            if (yawDelta < -1024) {
                yawDelta += 2048;
            }

            if (yawDelta > 0) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                BufferPool.flags += -1509666299 * (ModelLoader.loadedCount * 255015317 * yawDelta / 1000 + -1564800775 * CameraParams.damping);
                BufferPool.flags = -1509666299 * (BufferPool.flags * 490187469 & 2047);
            }

            if (yawDelta < 0) {
                BufferPool.flags -= (ModelLoader.loadedCount * 255015317 * -yawDelta / 1000 + -1564800775 * CameraParams.damping) * -1509666299;
                BufferPool.flags = -1509666299 * (BufferPool.flags * 490187469 & 2047);
            }

            int yawDiff = yaw - 490187469 * BufferPool.flags;
            if (yawDiff > 1024) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                yawDiff -= 2048;
            }

            if (yawDiff < -1024) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                yawDiff += 2048;
            }

            // If the step made the remaining difference change sign, it overshot, so the yaw snaps
            // straight to the target.
            if (yawDiff < 0 && yawDelta > 0) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                BufferPool.flags = yaw * -1509666299;
            }

            if (yawDiff > 0 && yawDelta < 0) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                BufferPool.flags = yaw * -1509666299;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.ac(").append(')').toString());
        }
    }

    public static void setDisplayValue(int ticks, byte nopFlag) {
        try {
            MouseInputHandler.setClickState(ticks);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.i(").append(')').toString());
        }
    }
}
