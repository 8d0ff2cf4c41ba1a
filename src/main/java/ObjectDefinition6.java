/**
 * Holds one object definition decoded from an opcode byte stream and turns it into renderable
 * models. The static loaders look an id up in modelCache. On a miss they read its bytes from
 * archive, decode opcodes until a zero byte, and cache the result even when no bytes were found. A
 * definition with a multiVarIds table defers to another definition chosen by a variable value, and
 * every model and entity builder follows that link before doing any work. Entity builds cache the
 * lit model in sceneCache, then apply up to two animations and an optional resize. setArchives
 * must run before loading or building. A separate static routine places a PathWalker between two
 * points by cycle count and sets its orientation.
 */
public class ObjectDefinition6 extends Definition {
   /**
    * Decoded definitions keyed by the plain id passed to getDefinition or fetchDefinition. Both
    * loaders share it, so either returns the other's cached instance for the same id.
    */
   public static LruCache modelCache;
   /**
    * Lit models keyed by the product 140673707 * locId. buildEntity and its two siblings fill it
    * so that later calls skip loading, merging, recoloring and lighting.
    */
   public static LruCache sceneCache;
   /**
    * Source of model files for every builder, queried with isFileReady before any
    * MeshBuilder.load. It is set by setArchives.
    */
   static ArchiveStore modelArchive;
   /**
    * Source of raw definition bytes for both static loaders, set by setArchives.
    */
   static ArchiveStore archive;
   static final int DEFAULT_SIZE = 39;
   static Entry reserved;
   static byte flag;
   public static final int DEFAULT_MODE = 2;
   /**
    * Five slots filled by opcodes 30 to 34, so opcode 30 + n writes slot n. A slot stays null when
    * it is never sent, or when the sent string equals Strings.emptyMarker ignoring case.
    */
   public String[] actions;
   /**
    * Table of definition ids indexed by a variable value. Its length is the sent count plus one,
    * and -1 marks an index with no definition, decoded from 65535. When it is non-null, every
    * model and entity builder defers to the entry chosen by getVariant instead of using this
    * definition's own models.
    */
   public int[] multiVarIds;
   public boolean interactive;
   public boolean rotatable;
   public boolean solid;
   public boolean lowDetail;
   public int rotation;
   public boolean visible;
   public int animationId;
   public int scaleX;
   public int sizeX;
   public String name;
   int ambientIntensity;
   int translateX;
   int translateZ;
   int contrastIntensity;
   public int sizeY;
   public int elevation;
   public int depth;
   public int height;
   public int pitch;
   public int brightness;
   /**
    * First selector id. When the product 1518197609 * varpId is not -1, it takes precedence over
    * varbitId in getVariant, resolveVariant, isActive and hasVariantOrDefault, and is resolved
    * through BuildChannel.lookupBits.
    */
   int varpId;
   /**
    * Second selector id, consulted only when the first is unset. Its product with -1146999519
    * indexes ModelData.varValues directly.
    */
   int varbitId;
   public int soundRadius;
   public int locId;
   public int width;
   /**
    * Paired with recolorTo by index. Opcode 40 allocates both arrays with the same count, so each
    * recolorFrom[i] is replaced by recolorTo[i] on the built mesh.
    */
   short[] recolorFrom;
   short[] recolorTo;
   /**
    * Paired with retextureTo by index. Both arrays are filled together by opcode 41 and applied
    * after recoloring.
    */
   short[] retextureFrom;
   short[] retextureTo;
   /**
    * Model file ids merged by the entity builders when sceneCache misses. Only opcode 1 sets it.
    */
   int[] modelIds;
   /**
    * Model file ids merged by getModelWithVariant and its unguarded siblings. Only opcode 60 sets
    * it, and while it is null those methods return null.
    */
   int[] altModelIds;

   /**
    * Returns true when there is no variant table. Otherwise it returns true only when the selected
    * index lands inside multiVarIds on an entry other than -1. The index comes from
    * BuildChannel.lookupBits when the first selector is set, else from ModelData.varValues, and
    * otherwise stays -1, which gives false. A dummy of zero or less throws on whichever guard is
    * reached first. Runtime errors are rewrapped with the tag av.n().
    */
   public boolean hasVariantOrDefault(byte dummy) {
      try {
         if (this.multiVarIds == null) {
            if (dummy <= 0) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            int index = -1;
            if (-1 != 1518197609 * this.varpId) {
               if (dummy <= 0) {
                  throw new IllegalStateException();
               }

               index = BuildChannel.lookupBits(1518197609 * this.varpId, -511913587);
            } else if (-1 != this.varbitId * -1146999519) {
               index = ModelData.varValues[this.varbitId * -1146999519];
            }

            // Example: with multiVarIds [4, -1, 9], index 2 returns true. Index 1 hits -1 and
            // falls through to false, and index 3 is out of range and also returns false.
            if (index >= 0) {
               if (dummy <= 0) {
                  throw new IllegalStateException();
               }

               if (index < this.multiVarIds.length) {
                  if (dummy <= 0) {
                     throw new IllegalStateException();
                  }

                  if (this.multiVarIds[index] != -1) {
                     return true;
                  }

                  if (dummy <= 0) {
                     throw new IllegalStateException();
                  }
               }
            }

            return false;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.n(" + ')');
      }
   }

   /**
    * Called by both static loaders after decoding and before caching. Its try block holds only an
    * empty statement, so the call leaves every field as decoded.
    */
   void postDecode(byte dummy) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.z(" + ')');
      }
   }

   void onLoadStart() {
   }

   void onLoadEnd() {
   }

   void onReset() {
   }

   /**
    * Builds an unlit mesh from altModelIds, first following the variant link when multiVarIds is
    * set. The variant's own call passes 23, which clears the dummy <= 2 guard, so a variant with
    * its own table is followed again in turn. The method returns null when no variant is chosen,
    * when altModelIds is null, or while any file is not ready in modelArchive. Unlike the entity
    * builders, it caches nothing, so each call loads and merges again.
    */
   public final MeshBuilder getModelWithVariant(byte dummy) {
      try {
         if (this.multiVarIds != null) {
            if (dummy <= 2) {
               throw new IllegalStateException();
            } else {
               // 2109152235 is above the 981374682 threshold in getVariant, so none of that
               // method's guards fire here.
               ObjectDefinition6 variant = this.getVariant(2109152235);
               if (null == variant) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  } else {
                     return null;
                  }
               } else {
                  return variant.getModelWithVariant((byte) 23);
               }
            }
         } else if (null == this.altModelIds) {
            return null;
         } else {
            int missing = 0;

            // The loop keeps going after a missing file, so every id gets its isFileReady call on
            // the same pass rather than one per attempt.
            for (int idx = 0; idx < this.altModelIds.length; ++idx) {
               if (!modelArchive.isFileReady(this.altModelIds[idx], 0, 1151584293)) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }

                  missing = 1;
               }
            }

            // One missing file aborts the whole build, so parts are never loaded from a partly
            // available set.
            if (missing != 0) {
               return null;
            } else {
               MeshBuilder[] parts = new MeshBuilder[this.altModelIds.length];

               for (int idx = 0; idx < this.altModelIds.length; ++idx) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }

                  parts[idx] = MeshBuilder.load(modelArchive, this.altModelIds[idx], 0);
               }

               MeshBuilder mesh;
               // A single part is used as is. Two or more are merged through the MeshBuilder array
               // constructor, and an empty altModelIds also takes this merge path with zero parts.
               if (1 == parts.length) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }

                  mesh = parts[0];
               } else {
                  mesh = new MeshBuilder(parts, parts.length);
               }

               // Recoloring runs on the merged mesh, so each pair applies across all parts.
               // recolorTo is read with the same counter and has the same length, since opcode 40
               // allocates both.
               if (this.recolorFrom != null) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }

                  for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                     if (dummy <= 2) {
                        throw new IllegalStateException();
                     }

                     mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
                  }
               }

               // Retexturing comes after recoloring and uses the same index pairing, taken from
               // opcode 41.
               if (null != this.retextureFrom) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }

                  for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                     mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
                  }
               }

               return mesh;
            }
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.e(" + ')');
      }
   }

   // The dummy argument is a guard value; unexpected values make a branch return early or throw.
   void decodeField(PacketBuffer buf, int code, int dummy) {
      // Decodes the payload of one opcode into fields. decodeFields passes 2061156913, which is
      // above the 1986928401 threshold, so no guard fires on that path. An opcode matching no
      // branch reads no bytes. A later opcode for the same field overwrites an earlier one.
      // Runtime errors are rewrapped with the tag av.k().
      try {
         if (1 == code) {
            if (dummy <= 1986928401) {
               return;
            }

            // Opcode 1 sends a one-byte count, then that many two-byte model ids. A count of 0
            // leaves an empty array rather than null.
            int count = buf.readUnsignedByte(532036082);
            this.modelIds = new int[count];

            for (int idx = 0; idx < count; ++idx) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               this.modelIds[idx] = buf.readUnsignedShortLittleEndian(52332284);
            }
         } else if (2 == code) {
            // Opcode 2 replaces the default string "null" that the constructor sets.
            this.name = buf.readCString((byte) 8);
         } else if (12 == code) {
            // Opcode 12 reads a single byte. Opcodes 13 to 16 each read one two-byte value into
            // their own field.
            this.sizeX = buf.readUnsignedByte(253850558) * -1831019197;
         } else if (code == 13) {
            if (dummy <= 1986928401) {
               return;
            }

            this.width = buf.readUnsignedShortLittleEndian(4426424) * 906549221;
         } else if (code == 14) {
            if (dummy <= 1986928401) {
               return;
            }

            this.sizeY = buf.readUnsignedShortLittleEndian(-699548163) * 233911407;
         } else if (15 == code) {
            this.elevation = buf.readUnsignedShortLittleEndian(936825416) * 1780667505;
         } else if (code == 16) {
            if (dummy <= 1986928401) {
               return;
            }

            this.rotation = buf.readUnsignedShortLittleEndian(1857822009) * -1304499145;
         } else if (17 == code) {
            if (dummy <= 1986928401) {
               throw new IllegalStateException();
            }

            // Opcode 17 carries four two-byte values in a fixed order: sizeY, depth, height,
            // pitch. It overwrites any sizeY that opcode 14 set earlier.
            this.sizeY = buf.readUnsignedShortLittleEndian(-1737440751) * 233911407;
            this.depth = buf.readUnsignedShortLittleEndian(-1308650808) * -579834709;
            this.height = buf.readUnsignedShortLittleEndian(-1748302646) * 1964792167;
            this.pitch = buf.readUnsignedShortLittleEndian(1585988243) * -107633;
         } else {
            // Codes 30 to 34 index actions by code - 30, for example code 32 writes actions[2].
            // Codes 35 to 39 pass this test, match nothing below and read no bytes.
            if (code >= 30) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               if (code < 35) {
                  if (dummy <= 1986928401) {
                     throw new IllegalStateException();
                  }

                  this.actions[code - 30] = buf.readCString((byte) 8);
                  // A name equal to Strings.emptyMarker, ignoring case, is stored as null, so the
                  // slot reads as unset.
                  if (this.actions[code - 30].equalsIgnoreCase(Strings.emptyMarker)) {
                     if (dummy <= 1986928401) {
                        throw new IllegalStateException();
                     }

                     this.actions[code - 30] = null;
                  }

                  // Returning here keeps the action opcodes out of the opcode chain below.
                  return;
               }
            }

            // Opcode 40 sends one count byte, then count pairs of two-byte values, each a from and
            // a to entry. The short cast keeps the low 16 bits, so a read of 65535 is stored as
            // -1.
            if (code == 40) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               int count = buf.readUnsignedByte(-465659112);
               this.recolorFrom = new short[count];
               this.recolorTo = new short[count];

               for (int idx = 0; idx < count; ++idx) {
                  this.recolorFrom[idx] = (short) buf.readUnsignedShortLittleEndian(1947818045);
                  this.recolorTo[idx] = (short) buf.readUnsignedShortLittleEndian(494335516);
               }
            } else if (code == 41) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               int count = buf.readUnsignedByte(-599533469);
               this.retextureFrom = new short[count];
               this.retextureTo = new short[count];

               for (int idx = 0; idx < count; ++idx) {
                  if (dummy <= 1986928401) {
                     throw new IllegalStateException();
                  }

                  this.retextureFrom[idx] = (short) buf.readUnsignedShortLittleEndian(324766106);
                  this.retextureTo[idx] = (short) buf.readUnsignedShortLittleEndian(756595030);
               }
            } else if (60 == code) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               int count = buf.readUnsignedByte(1809718516);
               this.altModelIds = new int[count];

               for (int idx = 0; idx < count; ++idx) {
                  if (dummy <= 1986928401) {
                     throw new IllegalStateException();
                  }

                  this.altModelIds[idx] = buf.readUnsignedShortLittleEndian(-768547129);
               }
            } else if (code == 93) {
               // Opcodes 93, 99, 107, 109 and 111 carry no payload. They only move one boolean
               // away from its constructor default.
               this.solid = false;
            } else if (95 == code) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               // Opcodes 95, 97 and 98 each read one two-byte value. buildEntity compares the
               // values from 97 and 98 with 128 to decide whether to resize.
               this.scaleX = buf.readUnsignedShortLittleEndian(906851437) * 2125382685;
            } else if (97 == code) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               this.translateX = buf.readUnsignedShortLittleEndian(1622111407) * 457481041;
            } else if (98 == code) {
               if (dummy <= 1986928401) {
                  return;
               }

               this.translateZ = buf.readUnsignedShortLittleEndian(-441691492) * 1852974347;
            } else if (code == 99) {
               this.interactive = true;
            } else if (100 == code) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               // Opcodes 100 and 101 read signed bytes, so negative offsets are allowed. Their
               // values shift the lighting bases 64 and 850 in buildEntity.
               this.ambientIntensity = buf.readSignedByte((byte) 23) * -708908987;
            } else if (101 == code) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               this.contrastIntensity = buf.readSignedByte((byte) -52) * -2134291199;
            } else if (code == 102) {
               // Opcodes 102 and 103 each read one two-byte value into their field.
               this.animationId = buf.readUnsignedShortLittleEndian(-812238191) * -337827163;
            } else if (103 == code) {
               this.soundRadius = buf.readUnsignedShortLittleEndian(-862599685) * 190104765;
            } else if (code == 106) {
               if (dummy <= 1986928401) {
                  return;
               }

               // Opcode 106 sends the first selector id, then the second, then a count byte and
               // count + 1 definition ids. A raw 65535 for either selector is stored as the same
               // constant the constructor uses, so it compares like a selector that was never
               // sent.
               this.varpId = buf.readUnsignedShortLittleEndian(1012331088) * 1832674521;
               if (65535 == 1518197609 * this.varpId) {
                  this.varpId = -1832674521;
               }

               this.varbitId = buf.readUnsignedShortLittleEndian(-1383073713) * 40212193;
               if (65535 == -1146999519 * this.varbitId) {
                  this.varbitId = -40212193;
               }

               int count = buf.readUnsignedByte(-755157345);
               // The table has one more slot than the count: a count of 2 reads three ids into
               // indexes 0, 1 and 2.
               this.multiVarIds = new int[count + 1];

               for (int idx = 0; idx <= count; ++idx) {
                  this.multiVarIds[idx] = buf.readUnsignedShortLittleEndian(1407741382);
                  // 65535 in the table becomes -1, which getVariant, isActive and
                  // hasVariantOrDefault treat as no definition for that index.
                  if (this.multiVarIds[idx] == 65535) {
                     if (dummy <= 1986928401) {
                        return;
                     }

                     this.multiVarIds[idx] = -1;
                  }
               }
            } else if (107 == code) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               this.visible = false;
            } else if (code == 109) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               this.rotatable = false;
            } else if (code == 111) {
               if (dummy <= 1986928401) {
                  return;
               }

               this.lowDetail = true;
            } else if (code == 112) {
               if (dummy <= 1986928401) {
                  throw new IllegalStateException();
               }

               // Opcode 112 reads one unsigned byte into brightness.
               this.brightness = buf.readUnsignedByte(2122095829) * 2106180089;
            }
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.k(" + ')');
      }
   }

   /**
    * Builds a lit model, optionally animated and resized. dummy must be exactly 1, or any guard it
    * reaches throws. With a variant table, the method defers to the chosen variant, passing 1, or
    * returns null when none is chosen. Otherwise it reuses or builds the lit model in sceneCache,
    * then applies animations and the resize. Runtime errors are rewrapped with the tag av.l().
    */
   public final Model buildEntity(ObjectDefinition5 first, int firstFrame, ObjectDefinition5 second, int secondFrame, byte dummy) {
      try {
         if (this.multiVarIds != null) {
            if (dummy != 1) {
               throw new IllegalStateException();
            } else {
               ObjectDefinition6 variant = this.getVariant(1617209938);
               if (null == variant) {
                  if (dummy != 1) {
                     throw new IllegalStateException();
                  } else {
                     return null;
                  }
               } else {
                  return variant.buildEntity(first, firstFrame, second, secondFrame, (byte) 1);
               }
            }
         } else {
            // The key 140673707 * locId is the same product used by the put below and by
            // buildEntityScaled and buildEntityAlt, so all three share one cache entry per
            // definition.
            Model model = (Model) sceneCache.get(140673707 * this.locId);
            if (model == null) {
               if (dummy != 1) {
                  throw new IllegalStateException();
               } else {
                  int missing = 0;

                  // Every modelIds entry must be ready in modelArchive. One missing file returns
                  // null before anything is loaded, and because nothing is cached, the next call
                  // starts over.
                  for (int idx = 0; idx < this.modelIds.length; ++idx) {
                     if (dummy != 1) {
                        throw new IllegalStateException();
                     }

                     if (!modelArchive.isFileReady(this.modelIds[idx], 0, 1151584293)) {
                        if (dummy != 1) {
                           throw new IllegalStateException();
                        }

                        missing = 1;
                     }
                  }

                  if (missing != 0) {
                     if (dummy != 1) {
                        throw new IllegalStateException();
                     } else {
                        return null;
                     }
                  } else {
                     MeshBuilder[] parts = new MeshBuilder[this.modelIds.length];

                     for (int idx = 0; idx < this.modelIds.length; ++idx) {
                        if (dummy != 1) {
                           throw new IllegalStateException();
                        }

                        parts[idx] = MeshBuilder.load(modelArchive, this.modelIds[idx], 0);
                     }

                     MeshBuilder mesh;
                     if (1 == parts.length) {
                        mesh = parts[0];
                     } else {
                        mesh = new MeshBuilder(parts, parts.length);
                     }

                     if (this.recolorFrom != null) {
                        if (dummy != 1) {
                           throw new IllegalStateException();
                        }

                        for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                           if (dummy != 1) {
                              throw new IllegalStateException();
                           }

                           mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
                        }
                     }

                     if (null != this.retextureFrom) {
                        if (dummy != 1) {
                           throw new IllegalStateException();
                        }

                        for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                           if (dummy != 1) {
                              throw new IllegalStateException();
                           }

                           mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
                        }
                     }

                     // The lighting bases 64 and 850 are offset by the decoded ambientIntensity
                     // and contrastIntensity, and the last three arguments are fixed. With both
                     // fields at the constructor default 0, the call is light(64, 850, -30, -50,
                     // -30).
                     model = mesh.light(64 + -611325299 * this.ambientIntensity, -656507131 * this.contrastIntensity + 850, -30, -50, -30);
                     // Only the lit result is cached, after recoloring and retexturing, so later
                     // calls skip the whole load path.
                     sceneCache.put(model, this.locId * 140673707);
                  }
               }
            }

            Model result;
            resolved:
            {
               // When both animations are present, applyPairGuarded combines them with their
               // frames, and the labeled break skips the single-animation cases below.
               if (null != first) {
                  if (dummy != 1) {
                     throw new IllegalStateException();
                  }

                  if (null != second) {
                     if (dummy != 1) {
                        throw new IllegalStateException();
                     }

                     result = first.applyPairGuarded(model, firstFrame, second, secondFrame, (byte) -62);
                     break resolved;
                  }
               }

               // When only one animation is present, it is applied with its own frame. When
               // neither is present, the result is model.copy(true).
               if (null != first) {
                  if (dummy != 1) {
                     throw new IllegalStateException();
                  }

                  result = first.applyGuarded(model, firstFrame, -1345282556);
               } else if (second != null) {
                  result = second.applyGuarded(model, secondFrame, -1345282556);
               } else {
                  result = model.copy(true);
               }
            }

            // The resize is skipped only when both stored scales read 128. Otherwise the X value
            // is passed for both the first and third axes. Example: X at 128 and Z at 256 give
            // resize(128, 256, 128).
            if (128 == 1618316721 * this.translateX) {
               if (dummy != 1) {
                  throw new IllegalStateException();
               }

               if (128 == this.translateZ * 1034256035) {
                  return result;
               }

               if (dummy != 1) {
                  throw new IllegalStateException();
               }
            }

            result.resize(1618316721 * this.translateX, 1034256035 * this.translateZ, this.translateX * 1618316721);
            return result;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.l(" + ')');
      }
   }

   /**
    * Uses the same selection as hasVariantOrDefault without the guard checks. It returns true when
    * there is no variant table, and otherwise only when the variable value indexes an entry other
    * than -1 inside multiVarIds.
    */
   public boolean isActive() {
      if (this.multiVarIds == null) {
         return true;
      } else {
         int index = -1;
         if (-1 != 1518197609 * this.varpId) {
            index = BuildChannel.lookupBits(1518197609 * this.varpId, -511913587);
         } else if (-1 != this.varbitId * -1146999519) {
            index = ModelData.varValues[this.varbitId * -1146999519];
         }

         if (index >= 0 && index < this.multiVarIds.length && this.multiVarIds[index] != -1) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Returns the cached definition for id, or builds one. It reads the bytes from archive, sets
    * locId from id, decodes opcodes when bytes exist, runs postDecode and caches the result. A
    * null read still produces and caches a definition holding only constructor defaults, so the
    * file is not read again while that entry stays in modelCache.
    */
   public static ObjectDefinition6 getDefinition(int id) {
      ObjectDefinition6 cached = (ObjectDefinition6) modelCache.get(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data = archive.readFileBytes(9, id, (byte) 7);
         ObjectDefinition6 definition = new ObjectDefinition6();
         // locId is set before decoding because the entity builders key sceneCache by it.
         definition.locId = id * -582391805;
         if (data != null) {
            // 1654199603 is above the 1613738628 threshold in decodeFields, so that method's guard
            // never fires here.
            definition.decodeFields(new PacketBuffer(data), 1654199603);
         }

         definition.postDecode((byte) 11);
         modelCache.put(definition, id);
         return definition;
      }
   }

   /**
    * Picks the definition selected by the current variable value and loads it through
    * Compressor.loadObjectDefinition. The first selector wins when set, otherwise the second
    * indexes ModelData.varValues, and with neither the index stays -1 and null is returned.
    * Example: value 2 with [10, -1, 30] loads 30, while value 1 hits -1 and value 5 is out of
    * range, both giving null. multiVarIds must be non-null, and every builder here checks that
    * first. Dummy values of 981374682 or less throw.
    */
   public final ObjectDefinition6 getVariant(int dummy) {
      try {
         int index = -1;
         if (this.varpId * 1518197609 != -1) {
            if (dummy <= 981374682) {
               throw new IllegalStateException();
            }

            index = BuildChannel.lookupBits(this.varpId * 1518197609, -511913587);
         } else if (-1146999519 * this.varbitId != -1) {
            if (dummy <= 981374682) {
               throw new IllegalStateException();
            }

            index = ModelData.varValues[this.varbitId * -1146999519];
         }

         if (index >= 0) {
            if (dummy <= 981374682) {
               throw new IllegalStateException();
            }

            if (index < this.multiVarIds.length) {
               if (dummy <= 981374682) {
                  throw new IllegalStateException();
               }

               if (this.multiVarIds[index] != -1) {
                  return Compressor.loadObjectDefinition(this.multiVarIds[index], -606019968);
               }

               if (dummy <= 981374682) {
                  throw new IllegalStateException();
               }
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.j(" + ')');
      }
   }

   /**
    * Uses the same selection and load as getVariant, without guard checks or error rewrapping.
    * multiVarIds must already be non-null.
    */
   public final ObjectDefinition6 resolveVariant() {
      int index = -1;
      if (this.varpId * 1518197609 != -1) {
         index = BuildChannel.lookupBits(this.varpId * 1518197609, -511913587);
      } else if (-1146999519 * this.varbitId != -1) {
         index = ModelData.varValues[this.varbitId * -1146999519];
      }

      if (index >= 0 && index < this.multiVarIds.length && this.multiVarIds[index] != -1) {
         return Compressor.loadObjectDefinition(this.multiVarIds[index], -448319627);
      } else {
         return null;
      }
   }

   /**
    * Sets the two statics this class reads: configArchive supplies definition bytes and models
    * supplies model files. It must run before getDefinition, fetchDefinition or any builder.
    */
   public static void setArchives(ArchiveStore configArchive, ArchiveStore models) {
      archive = configArchive;
      modelArchive = models;
   }

   /**
    * Decodes one opcode without a guard argument. Codes 1, 2, 12 to 17, 41, 60, 93, 95, 97 to 101,
    * 106, 109 and 111 consume the same bytes, in the same order, as in decodeField. A code
    * matching no branch reads no bytes.
    */
   void decodeLegacy(PacketBuffer buf, int code) {
      if (1 == code) {
         int count = buf.readUnsignedByte(2114177547);
         this.modelIds = new int[count];

         for (int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = buf.readUnsignedShortLittleEndian(-1749706455);
         }
      } else if (2 == code) {
         this.name = buf.readCString((byte) 8);
      } else if (12 == code) {
         this.sizeX = buf.readUnsignedByte(-929528172) * 763089781;
      } else if (code == 13) {
         this.width = buf.readUnsignedShortLittleEndian(-1111567237) * 1757421488;
      } else if (code == 14) {
         this.sizeY = buf.readUnsignedShortLittleEndian(-831009250) * 233911407;
      } else if (15 == code) {
         this.elevation = buf.readUnsignedShortLittleEndian(535104945) * 1780667505;
      } else if (code == 16) {
         this.rotation = buf.readUnsignedShortLittleEndian(-2107964480) * -1304499145;
      } else if (17 == code) {
         this.sizeY = buf.readUnsignedShortLittleEndian(-641977603) * 233911407;
         this.depth = buf.readUnsignedShortLittleEndian(541315192) * 1622287725;
         this.height = buf.readUnsignedShortLittleEndian(-401341674) * 1964792167;
         this.pitch = buf.readUnsignedShortLittleEndian(-1028098214) * -107633;
      } else if (code >= 30 && code < -1136404214) {
         this.actions[code - 30] = buf.readCString((byte) 8);
         if (this.actions[code - 30].equalsIgnoreCase(Strings.emptyMarker)) {
            this.actions[code - 30] = null;
         }
      } else if (code == -455616062) {
         int count = buf.readUnsignedByte(1698580776);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for (int idx = 0; idx < count; ++idx) {
            this.recolorFrom[idx] = (short) buf.readUnsignedShortLittleEndian(883610018);
            this.recolorTo[idx] = (short) buf.readUnsignedShortLittleEndian(600565239);
         }
      } else if (code == 41) {
         int count = buf.readUnsignedByte(-1509516535);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for (int idx = 0; idx < count; ++idx) {
            this.retextureFrom[idx] = (short) buf.readUnsignedShortLittleEndian(1803141520);
            this.retextureTo[idx] = (short) buf.readUnsignedShortLittleEndian(833142574);
         }
      } else if (60 == code) {
         int count = buf.readUnsignedByte(-1393117089);
         this.altModelIds = new int[count];

         for (int idx = 0; idx < count; ++idx) {
            this.altModelIds[idx] = buf.readUnsignedShortLittleEndian(-1540860828);
         }
      } else if (code == 93) {
         this.solid = false;
      } else if (95 == code) {
         this.scaleX = buf.readUnsignedShortLittleEndian(277889788) * 2125382685;
      } else if (97 == code) {
         this.translateX = buf.readUnsignedShortLittleEndian(1453825671) * 457481041;
      } else if (98 == code) {
         this.translateZ = buf.readUnsignedShortLittleEndian(1552802634) * 1852974347;
      } else if (code == 99) {
         this.interactive = true;
      } else if (100 == code) {
         this.ambientIntensity = buf.readSignedByte((byte) -99) * -708908987;
      } else if (101 == code) {
         this.contrastIntensity = buf.readSignedByte((byte) -53) * 825095644;
      } else if (code == -330420254) {
         this.animationId = buf.readUnsignedShortLittleEndian(1605005461) * -337827163;
      } else if (1096370555 == code) {
         this.soundRadius = buf.readUnsignedShortLittleEndian(1851610555) * 190104765;
      } else if (code == 106) {
         // As in decodeField, 65535 for the first selector is replaced with the constructor's
         // constant, and 65535 table entries become -1.
         this.varpId = buf.readUnsignedShortLittleEndian(766821810) * 1832674521;
         if (65535 == 1518197609 * this.varpId) {
            this.varpId = -1832674521;
         }

         this.varbitId = buf.readUnsignedShortLittleEndian(252572294) * -286570294;
         if (65535 == -1146999519 * this.varbitId) {
            this.varbitId = 414213668;
         }

         int count = buf.readUnsignedByte(-10054817);
         this.multiVarIds = new int[count + 1];

         for (int idx = 0; idx <= count; ++idx) {
            this.multiVarIds[idx] = buf.readUnsignedShortLittleEndian(-1630419245);
            if (this.multiVarIds[idx] == 65535) {
               this.multiVarIds[idx] = -1;
            }
         }
      } else if (1488281874 == code) {
         this.visible = false;
      } else if (code == 109) {
         this.rotatable = false;
      } else if (code == 111) {
         this.lowDetail = true;
      } else if (code == 668729060) {
         this.brightness = buf.readUnsignedByte(-877820322) * 1568457889;
      }

   }

   /**
    * Follows the same path as getModelWithVariant without guard checks or error rewrapping. It
    * defers to the chosen variant, passing 112, or else merges, recolors and retextures the
    * altModelIds meshes. It returns null when no variant is chosen, when altModelIds is null, or
    * while any file is not ready.
    */
   public final MeshBuilder getModel() {
      if (this.multiVarIds != null) {
         ObjectDefinition6 variant = this.getVariant(1614642966);
         if (null == variant) {
            return null;
         } else {
            return variant.getModelWithVariant((byte) 112);
         }
      } else if (null == this.altModelIds) {
         return null;
      } else {
         boolean missing = false;

         for (int idx = 0; idx < this.altModelIds.length; ++idx) {
            // Every id is queried before deciding. One false result marks the set incomplete, but
            // the loop still finishes.
            if (!modelArchive.isFileReady(this.altModelIds[idx], 0, 1151584293)) {
               missing = true;
            }
         }

         if (missing) {
            return null;
         } else {
            MeshBuilder[] parts = new MeshBuilder[this.altModelIds.length];

            for (int idx = 0; idx < this.altModelIds.length; ++idx) {
               parts[idx] = MeshBuilder.load(modelArchive, this.altModelIds[idx], 0);
            }

            MeshBuilder mesh;
            if (1 == parts.length) {
               // A single part is returned directly, and two or more parts are merged first.
               mesh = parts[0];
            } else {
               mesh = new MeshBuilder(parts, parts.length);
            }

            if (this.recolorFrom != null) {
               for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                  mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
               }
            }

            if (null != this.retextureFrom) {
               for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                  mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
               }
            }

            return mesh;
         }
      }
   }

   /**
    * Uses the same unguarded steps as getModel. The only difference is the byte 66 passed to the
    * variant's getModelWithVariant, which clears that method's dummy <= 2 guard.
    */
   public final MeshBuilder getModelCopy() {
      if (this.multiVarIds != null) {
         ObjectDefinition6 variant = this.getVariant(1776724498);
         if (null == variant) {
            return null;
         } else {
            return variant.getModelWithVariant((byte) 66);
         }
      } else if (null == this.altModelIds) {
         return null;
      } else {
         boolean missing = false;

         for (int idx = 0; idx < this.altModelIds.length; ++idx) {
            if (!modelArchive.isFileReady(this.altModelIds[idx], 0, 1151584293)) {
               missing = true;
            }
         }

         // Returning null here means the caller sees no mesh until every altModelIds file reports
         // ready.
         if (missing) {
            return null;
         } else {
            MeshBuilder[] parts = new MeshBuilder[this.altModelIds.length];

            for (int idx = 0; idx < this.altModelIds.length; ++idx) {
               parts[idx] = MeshBuilder.load(modelArchive, this.altModelIds[idx], 0);
            }

            MeshBuilder mesh;
            if (1 == parts.length) {
               mesh = parts[0];
            } else {
               mesh = new MeshBuilder(parts, parts.length);
            }

            if (this.recolorFrom != null) {
               for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                  mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
               }
            }

            if (null != this.retextureFrom) {
               for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                  mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
               }
            }

            return mesh;
         }
      }
   }

   /**
    * Uses the same unguarded build as getModel, passing 109 when deferring to a variant. Recolor
    * and retexture pairs apply to the merged mesh, not to each part.
    */
   public final MeshBuilder getModelAlt() {
      if (this.multiVarIds != null) {
         ObjectDefinition6 variant = this.getVariant(2038119848);
         if (null == variant) {
            return null;
         } else {
            return variant.getModelWithVariant((byte) 109);
         }
      } else if (null == this.altModelIds) {
         return null;
      } else {
         boolean missing = false;

         for (int idx = 0; idx < this.altModelIds.length; ++idx) {
            if (!modelArchive.isFileReady(this.altModelIds[idx], 0, 1151584293)) {
               missing = true;
            }
         }

         if (missing) {
            return null;
         } else {
            MeshBuilder[] parts = new MeshBuilder[this.altModelIds.length];

            for (int idx = 0; idx < this.altModelIds.length; ++idx) {
               parts[idx] = MeshBuilder.load(modelArchive, this.altModelIds[idx], 0);
            }

            MeshBuilder mesh;
            if (1 == parts.length) {
               mesh = parts[0];
            } else {
               mesh = new MeshBuilder(parts, parts.length);
            }

            if (this.recolorFrom != null) {
               for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                  mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
               }
            }

            if (null != this.retextureFrom) {
               for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                  mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
               }
            }

            return mesh;
         }
      }
   }

   /**
    * Uses the same unguarded build as getModel, passing 112 to the variant's getModelWithVariant.
    * Nothing is cached, so each call reloads every part from modelArchive.
    */
   public final MeshBuilder getModelSimple() {
      if (this.multiVarIds != null) {
         ObjectDefinition6 variant = this.getVariant(1067496419);
         if (null == variant) {
            return null;
         } else {
            return variant.getModelWithVariant((byte) 112);
         }
      } else if (null == this.altModelIds) {
         return null;
      } else {
         boolean missing = false;

         for (int idx = 0; idx < this.altModelIds.length; ++idx) {
            if (!modelArchive.isFileReady(this.altModelIds[idx], 0, 1151584293)) {
               missing = true;
            }
         }

         if (missing) {
            return null;
         } else {
            MeshBuilder[] parts = new MeshBuilder[this.altModelIds.length];

            for (int idx = 0; idx < this.altModelIds.length; ++idx) {
               parts[idx] = MeshBuilder.load(modelArchive, this.altModelIds[idx], 0);
            }

            MeshBuilder mesh;
            if (1 == parts.length) {
               mesh = parts[0];
            } else {
               mesh = new MeshBuilder(parts, parts.length);
            }

            if (this.recolorFrom != null) {
               for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                  mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
               }
            }

            if (null != this.retextureFrom) {
               for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                  mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
               }
            }

            return mesh;
         }
      }
   }

   /**
    * Unguarded counterpart of buildEntity that shares its sceneCache key and lighting values. On
    * the variant path it calls buildEntity with dummy 1. It returns null when no variant is chosen
    * or while any modelIds file is not ready.
    */
   public final Model buildEntityScaled(ObjectDefinition5 first, int firstFrame, ObjectDefinition5 second, int secondFrame) {
      if (this.multiVarIds != null) {
         ObjectDefinition6 variant = this.getVariant(1016784835);
         if (null == variant) {
            return null;
         } else {
            return variant.buildEntity(first, firstFrame, second, secondFrame, (byte) 1);
         }
      } else {
         Model model = (Model) sceneCache.get(140673707 * this.locId);
         if (model == null) {
            boolean missing = false;

            for (int idx = 0; idx < this.modelIds.length; ++idx) {
               if (!modelArchive.isFileReady(this.modelIds[idx], 0, 1151584293)) {
                  missing = true;
               }
            }

            if (missing) {
               return null;
            }

            MeshBuilder[] parts = new MeshBuilder[this.modelIds.length];

            for (int idx = 0; idx < this.modelIds.length; ++idx) {
               parts[idx] = MeshBuilder.load(modelArchive, this.modelIds[idx], 0);
            }

            MeshBuilder mesh;
            if (1 == parts.length) {
               mesh = parts[0];
            } else {
               mesh = new MeshBuilder(parts, parts.length);
            }

            if (this.recolorFrom != null) {
               for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                  mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
               }
            }

            if (null != this.retextureFrom) {
               for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                  mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
               }
            }

            // Lighting uses the same bases and offsets as buildEntity, so all three builders cache
            // the same lit model for a definition.
            model = mesh.light(64 + -611325299 * this.ambientIntensity, -656507131 * this.contrastIntensity + 850, -30, -50, -30);
            sceneCache.put(model, this.locId * 140673707);
         }

         Model result;
         // Applies animations in the same order as buildEntity: both together when both exist,
         // otherwise whichever one is present, otherwise copy(true).
         if (null != first && null != second) {
            result = first.applyPairGuarded(model, firstFrame, second, secondFrame, (byte) -87);
         } else if (null != first) {
            result = first.applyGuarded(model, firstFrame, -1345282556);
         } else if (second != null) {
            result = second.applyGuarded(model, secondFrame, -1345282556);
         } else {
            result = model.copy(true);
         }

         // The resize is skipped only when both of these comparisons match their constants.
         if (-907220429 != 235398439 * this.translateX || 128 != this.translateZ * 1034256035) {
            result.resize(-944867354 * this.translateX, 1034256035 * this.translateZ, this.translateX * 1618316721);
         }

         return result;
      }
   }

   /**
    * Another unguarded counterpart of buildEntity. It uses the same variant deferral, the same
    * sceneCache key and lighting, and the same animation order.
    */
   public final Model buildEntityAlt(ObjectDefinition5 first, int firstFrame, ObjectDefinition5 second, int secondFrame) {
      if (this.multiVarIds != null) {
         ObjectDefinition6 variant = this.getVariant(1598518280);
         if (null == variant) {
            return null;
         } else {
            return variant.buildEntity(first, firstFrame, second, secondFrame, (byte) 1);
         }
      } else {
         Model model = (Model) sceneCache.get(140673707 * this.locId);
         if (model == null) {
            boolean missing = false;

            for (int idx = 0; idx < this.modelIds.length; ++idx) {
               if (!modelArchive.isFileReady(this.modelIds[idx], 0, 1151584293)) {
                  missing = true;
               }
            }

            if (missing) {
               return null;
            }

            MeshBuilder[] parts = new MeshBuilder[this.modelIds.length];

            for (int idx = 0; idx < this.modelIds.length; ++idx) {
               parts[idx] = MeshBuilder.load(modelArchive, this.modelIds[idx], 0);
            }

            MeshBuilder mesh;
            if (1 == parts.length) {
               mesh = parts[0];
            } else {
               mesh = new MeshBuilder(parts, parts.length);
            }

            if (this.recolorFrom != null) {
               for (int idx = 0; idx < this.recolorFrom.length; ++idx) {
                  mesh.recolor(this.recolorFrom[idx], this.recolorTo[idx]);
               }
            }

            if (null != this.retextureFrom) {
               for (int idx = 0; idx < this.retextureFrom.length; ++idx) {
                  mesh.retexture(this.retextureFrom[idx], this.retextureTo[idx]);
               }
            }

            model = mesh.light(64 + -611325299 * this.ambientIntensity, -656507131 * this.contrastIntensity + 850, -30, -50, -30);
            sceneCache.put(model, this.locId * 140673707);
         }

         Model result;
         if (null != first && null != second) {
            result = first.applyPairGuarded(model, firstFrame, second, secondFrame, (byte) -59);
         } else if (null != first) {
            result = first.applyGuarded(model, firstFrame, -1345282556);
         } else if (second != null) {
            result = second.applyGuarded(model, secondFrame, -1345282556);
         } else {
            result = model.copy(true);
         }

         // When either comparison differs, resize receives the same three arguments as in
         // buildEntity, with X for the first and third axes.
         if (-1760041821 != -355470006 * this.translateX || 128 != this.translateZ * 1034256035) {
            result.resize(1618316721 * this.translateX, 1034256035 * this.translateZ, this.translateX * 1618316721);
         }

         return result;
      }
   }

   /**
    * Follows the same lookup, decode and caching path as getDefinition in the same modelCache, so
    * the two loaders return the same instance for an id once it is cached.
    */
   public static ObjectDefinition6 fetchDefinition(int id) {
      ObjectDefinition6 cached = (ObjectDefinition6) modelCache.get(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data = archive.readFileBytes(9, id, (byte) 7);
         ObjectDefinition6 definition = new ObjectDefinition6();
         definition.locId = id * -582391805;
         if (data != null) {
            definition.decodeFields(new PacketBuffer(data), 1770026026);
         }

         definition.postDecode((byte) 11);
         modelCache.put(definition, id);
         return definition;
      }
   }

   static {
      // 64 and 50 are the LruCache constructor arguments for decoded definitions and for lit
      // models.
      modelCache = new LruCache(64);
      sceneCache = new LruCache(50);
   }

   // Reads opcodes until the terminating zero opcode.
   void decodeFields(PacketBuffer buf, int dummy) {
      // Each non-zero opcode byte is handed to decodeField with 2061156913, which clears that
      // method's guard threshold. A zero byte ends the loop through either the return or the
      // break. Runtime errors reaching this catch are rewrapped with the tag av.h().
      try {
         while (true) {
            int code = buf.readUnsignedByte(1031023983);
            if (0 == code) {
               if (dummy <= 1613738628) {
                  return;
               }
               break;
            }

            this.decodeField(buf, code, 2061156913);
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.h(" + ')');
      }
   }

   /**
    * Decodes one opcode into the same fields, with the same stored values as decodeField, but
    * takes no guard argument and does no error rewrapping. An opcode matching no branch reads no
    * bytes.
    */
   void decodeBase(PacketBuffer buf, int code) {
      if (1 == code) {
         int count = buf.readUnsignedByte(-507060499);
         this.modelIds = new int[count];

         for (int idx = 0; idx < count; ++idx) {
            this.modelIds[idx] = buf.readUnsignedShortLittleEndian(-1681426214);
         }
      } else if (2 == code) {
         this.name = buf.readCString((byte) 8);
      } else if (12 == code) {
         this.sizeX = buf.readUnsignedByte(1421005235) * -1831019197;
      } else if (code == 13) {
         this.width = buf.readUnsignedShortLittleEndian(-1340604142) * 906549221;
      } else if (code == 14) {
         this.sizeY = buf.readUnsignedShortLittleEndian(-1923418326) * 233911407;
      } else if (15 == code) {
         this.elevation = buf.readUnsignedShortLittleEndian(-1239072281) * 1780667505;
      } else if (code == 16) {
         this.rotation = buf.readUnsignedShortLittleEndian(-1128932628) * -1304499145;
      } else if (17 == code) {
         this.sizeY = buf.readUnsignedShortLittleEndian(1020816348) * 233911407;
         this.depth = buf.readUnsignedShortLittleEndian(-2052421448) * -579834709;
         this.height = buf.readUnsignedShortLittleEndian(1358477760) * 1964792167;
         this.pitch = buf.readUnsignedShortLittleEndian(1467622372) * -107633;
      } else if (code >= 30 && code < 35) {
         this.actions[code - 30] = buf.readCString((byte) 8);
         if (this.actions[code - 30].equalsIgnoreCase(Strings.emptyMarker)) {
            this.actions[code - 30] = null;
         }
      } else if (code == 40) {
         int count = buf.readUnsignedByte(-1469461725);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for (int idx = 0; idx < count; ++idx) {
            this.recolorFrom[idx] = (short) buf.readUnsignedShortLittleEndian(-1240661019);
            this.recolorTo[idx] = (short) buf.readUnsignedShortLittleEndian(-1476092589);
         }
      } else if (code == 41) {
         int count = buf.readUnsignedByte(-497596865);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for (int idx = 0; idx < count; ++idx) {
            this.retextureFrom[idx] = (short) buf.readUnsignedShortLittleEndian(1403384690);
            this.retextureTo[idx] = (short) buf.readUnsignedShortLittleEndian(725147460);
         }
      } else if (60 == code) {
         int count = buf.readUnsignedByte(1989316507);
         this.altModelIds = new int[count];

         for (int idx = 0; idx < count; ++idx) {
            this.altModelIds[idx] = buf.readUnsignedShortLittleEndian(35003060);
         }
      } else if (code == 93) {
         this.solid = false;
      } else if (95 == code) {
         this.scaleX = buf.readUnsignedShortLittleEndian(1502209573) * 2125382685;
      } else if (97 == code) {
         this.translateX = buf.readUnsignedShortLittleEndian(-781106581) * 457481041;
      } else if (98 == code) {
         this.translateZ = buf.readUnsignedShortLittleEndian(-978676129) * 1852974347;
      } else if (code == 99) {
         this.interactive = true;
      } else if (100 == code) {
         this.ambientIntensity = buf.readSignedByte((byte) 4) * -708908987;
      } else if (101 == code) {
         this.contrastIntensity = buf.readSignedByte((byte) -48) * -2134291199;
      } else if (code == 102) {
         this.animationId = buf.readUnsignedShortLittleEndian(-135185378) * -337827163;
      } else if (103 == code) {
         this.soundRadius = buf.readUnsignedShortLittleEndian(-232841431) * 190104765;
      } else if (code == 106) {
         // A selector read as 65535 is stored as the constructor's constant, so later checks treat
         // it as never sent.
         this.varpId = buf.readUnsignedShortLittleEndian(1718847848) * 1832674521;
         if (65535 == 1518197609 * this.varpId) {
            this.varpId = -1832674521;
         }

         this.varbitId = buf.readUnsignedShortLittleEndian(525318743) * 40212193;
         if (65535 == -1146999519 * this.varbitId) {
            this.varbitId = -40212193;
         }

         int count = buf.readUnsignedByte(-1395456867);
         // A count of n gives n + 1 entries, and each 65535 among them becomes -1.
         this.multiVarIds = new int[count + 1];

         for (int idx = 0; idx <= count; ++idx) {
            this.multiVarIds[idx] = buf.readUnsignedShortLittleEndian(933767243);
            if (this.multiVarIds[idx] == 65535) {
               this.multiVarIds[idx] = -1;
            }
         }
      } else if (107 == code) {
         this.visible = false;
      } else if (code == 109) {
         this.rotatable = false;
      } else if (code == 111) {
         this.lowDetail = true;
      } else if (code == 112) {
         this.brightness = buf.readUnsignedByte(-781638910) * 2106180089;
      }

   }

   /**
    * Assigns ConfigStore.archive and ModelStore.modelArchive, fields of those classes. This
    * class's own archive and modelArchive are set only through setArchives. The dummy argument is
    * not read.
    */
   public static void initLoaders(ArchiveStore configArchive, ArchiveStore models, int dummy) {
      try {
         ConfigStore.archive = configArchive;
         ModelStore.modelArchive = models;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.g(" + ')');
      }
   }

   /**
    * Places the walker between a start and an end point by cycle count, then sets its orientation
    * from tickBudget. Interpolation is skipped only when the two cycle values differ, targetId is
    * set, prevX reads 0, and resetCount + 1 still fits the frame length from CharCodec.loadConfig
    * for targetId at index pauseTicks. In that case the position is left as it was. A dummy of
    * 16256 throws or returns at whichever guard it reaches.
    */
   static final void updateActorMovement(PathWalker walker, short dummy) {
      try {
         interpolate:
         {
            if (-1116714413 * walker.speedBoost != client.gameCycle * -637317861) {
               if (dummy == 16256) {
                  throw new IllegalStateException();
               }

               if (1647325343 * walker.targetId != -1) {
                  if (dummy == 16256) {
                     return;
                  }

                  if (walker.prevX * 843883743 == 0 && 1 + -1771177583 * walker.resetCount <= CharCodec.loadConfig(walker.targetId * 1647325343, 1579955150).frameLengths[walker.pauseTicks * -2111206063]) {
                     break interpolate;
                  }
               }
            }

            // span runs from the start cycle to the target cycle, and elapsed from the start cycle
            // to the current one. When the two cycle values match, elapsed equals span and the
            // position lands exactly on the end point.
            int span = walker.speedBoost * -1116714413 - 651118561 * walker.soundId;
            int elapsed = -637317861 * client.gameCycle - walker.soundId * 651118561;
            // The start and end points each add the same tileScale term to their per-axis values.
            int startX = walker.lastDirection * -433366912 + walker.tileScale * -316782016;
            int startY = walker.tileScale * -316782016 + 661235840 * walker.flagB;
            int endX = 1768262016 * walker.flagA + -316782016 * walker.tileScale;
            int endY = walker.moveCounter * 1269671808 + -316782016 * walker.tileScale;
            // This is a linear blend over span cycles, with elapsed cycles already passed. Start
            // coordinates are weighted by the remaining time and end coordinates by the elapsed
            // time. For a span of 10 with 3 elapsed, the result is 0.7 of the start plus 0.3 of
            // the end.
            int blendX = (span - elapsed) * startX + elapsed * endX;
            int blendY = elapsed * endY + (span - elapsed) * startY;
            // The division needs a non-zero span. A zero span throws ArithmeticException, which
            // the catch rewraps through wrapError.
            walker.localX = (blendX / span) * 1254407651;
            walker.localY = (blendY / span) * 71107033;
         }

         // pathIndex is reset whether or not interpolation ran.
         walker.pathIndex = 0;
         // tickBudget values 0 to 3 each select one fixed targetOrientation, and only one of these
         // checks can match. Any other value keeps the previous target.
         if (walker.tickBudget * -341799005 == 0) {
            if (dummy == 16256) {
               throw new IllegalStateException();
            }

            walker.targetOrientation = -257029120;
         }

         if (1 == -341799005 * walker.tickBudget) {
            walker.targetOrientation = -385543680;
         }

         if (2 == walker.tickBudget * -341799005) {
            if (dummy == 16256) {
               throw new IllegalStateException();
            }

            walker.targetOrientation = 0;
         }

         if (3 == walker.tickBudget * -341799005) {
            if (dummy == 16256) {
               throw new IllegalStateException();
            }

            walker.targetOrientation = -128514560;
         }

         // orientation is taken from targetOrientation on every call, including when tickBudget
         // matched none of the four cases.
         walker.orientation = walker.targetOrientation * -1989806541;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.aq(" + ')');
      }
   }

   /**
    * Sets the defaults that stay in place for any opcode not sent, and for ids with no data at
    * all. These are the string "null" as name, five empty action slots, solid, visible and
    * rotatable true, interactive and lowDetail false, and lighting offsets 0. The two selector ids
    * get the same constants that opcode 106 stores for 65535, so an undecoded definition has no
    * active selector.
    */
   ObjectDefinition6() {
      try {
         this.name = "null";
         this.sizeX = -1831019197;
         this.width = -906549221;
         this.elevation = -1780667505;
         this.rotation = 1304499145;
         this.sizeY = -233911407;
         this.depth = 579834709;
         this.height = -1964792167;
         this.pitch = 107633;
         this.actions = new String[5];
         this.solid = true;
         this.scaleX = -2125382685;
         this.translateX = -1571968896;
         this.translateZ = 957515136;
         this.interactive = false;
         this.ambientIntensity = 0;
         this.contrastIntensity = 0;
         this.animationId = 337827163;
         this.soundRadius = 1788385184;
         this.varpId = -1832674521;
         this.varbitId = -40212193;
         this.visible = true;
         this.rotatable = true;
         this.lowDetail = false;
         this.brightness = -1239106770;
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "av.<init>(" + ')');
      }
   }

}
