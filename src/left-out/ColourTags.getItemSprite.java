// Out of the build: version B copy of the item icon builder, from ColourTags; nothing else calls it. The built copy is SampleLoop.buildSprite.
    public static final Sprite getItemSprite(int itemId, int stackSize, int shadowMode, int outlineColor, boolean exactShadow, int controlFlow) {
        try {
            // Packs the request into one key by adding shifted fields: itemId in the low bits,
            // stackSize from bit 16, shadowMode from bit 38 and outlineColor from bit 40. For
            // example, itemId 4151 with stackSize 1 and the other fields 0 gives 65536 + 4151 =
            // 69687.
            long cacheKey = ((long) stackSize << 16) + ((long) itemId) + ((long) shadowMode << 38) + ((long) outlineColor << 40);
            // Requests with exactShadow set neither read the cache here nor store into it at the
            // end, so they are always rendered fresh.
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
            // Stacks above one may swap to an alternate definition. All ten threshold slots are
            // scanned and the last nonzero threshold not above stackSize wins, so altThresholds
            // and altIds need at least ten entries. With thresholds 2, 3 and 5 and a stack of 4,
            // altIds[1] is chosen.
            if (stackSize > 1) {
                if (controlFlow == 1907712746) {
                    throw new IllegalStateException();
                }
                if (null != archiveHolder.altIds) {
                    int altId = -1;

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
            // A definition without a model yields null before the drawing target is touched, so
            // there is nothing to restore.
            if (model == null) {
                if (controlFlow == 1907712746) {
                    throw new IllegalStateException();
                }
                return null;
            } else {
                Sprite altSprite = null;
                // The sub model is rendered first by a recursive call with stackSize 10,
                // shadowMode 1 and exactShadow true, which skips the cache and the count text. If
                // that call gives null, this call returns null too.
                if (-1 != 1469220379 * archiveHolder.subModelRef) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    altSprite = getItemSprite(archiveHolder.subModelId * 2136300955, 10, 1, 0, true, -1568919496);
                    if (altSprite == null) {
                        return null;
                    }
                }

                // The current drawing target and clip are saved here and put back at the end,
                // after the icon has been drawn into its own 36 by 32 sprite.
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
                // Zoom is enlarged by half for exactShadow, or by four percent for shadowMode 2,
                // and truncated by the cast, so 1000 becomes 1500 or 1040.
                if (exactShadow) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    zoom = (int) ((double) zoom * 1.5D);
                } else if (shadowMode == 2) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    zoom = (int) ((double) zoom * 1.04D);
                }

                // The sine and cosine table values are multiplied by zoom and shifted right 16, so
                // a table value of 32768 with zoom 1000 gives 500.
                int offsetX = zoom * AudioMixer2.sinTable[-2067888133 * archiveHolder.rotIndex] >> 16;
                int offsetY = AudioMixer2.cosTable[archiveHolder.rotIndex * -2067888133] * zoom >> 16;
                model.prepare();
                model.setTransform(0, archiveHolder.offsetX * -373782285, archiveHolder.offsetY * -1679734871, -2067888133 * archiveHolder.rotIndex, 223922925 * archiveHolder.spinA, offsetX + model.boundWidth * 223660393 / 2 + -1520664733 * archiveHolder.marginOffset, offsetY + archiveHolder.marginOffset * -1520664733);
                // shadowMode 1 tints once with 1, while shadowMode 2 does that tint and then a
                // second one with 16777215, in that order.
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

                BitmapBase.setTarget(sprite.pixels, 36, 32);
                if (1469220379 * archiveHolder.subModelRef != -1) {
                    // altSprite is non-null here, since the same condition at the sub model step
                    // already returned early on null.
                    altSprite.offsetBy(0, 0);
                }

                if (!exactShadow) {
                    if (controlFlow == 1907712746) {
                        throw new IllegalStateException();
                    }
                    // The count is drawn only for cacheable requests and never for stackSize -1;
                    // otherwise it is drawn when the stack is not 1 or the variant field equals 1.
                    if ((1 == -1481596243 * archiveHolder.variant || stackSize != 1) && stackSize != -1) {
                        String amountText;
                        // Counts below 100000 are shown in full, counts below 10000000 in
                        // thousands with the kilo suffix, and larger ones in millions with the
                        // mega suffix, each in its own colour tag. Integer division truncates, so
                        // 1999999 shows as 1999 plus the suffix.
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

                // Restores the saved target and clip and re-enables AudioMixer2, undoing the setup
                // made before drawing.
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

