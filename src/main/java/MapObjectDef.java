/*
 * Holds one definition decoded from group 12 of a config archive, and turns its packed frame
 * references into changed copies of a model. getById and fetch return a cached definition, or read
 * its file and run decodeAll, which passes each opcode to readAttribute until a zero byte. They
 * then run initClipFlags, which resolves the clip defaults and copies values into superclass
 * fields through fillVersionNames. The apply methods unpack an entry of packedRefs and fetch its
 * frame set through a shared NodeCache of loaders built from indexArchive and baseArchive. They
 * then copy the model and apply one frame, an extra overlay frame, or a blend with a second
 * definition's frame. buildLandscape decodes a delta-coded object list for a region and spawns the
 * objects that fall on tiles 1 to 102 into the scene with their collision map.
 */
import java.awt.Frame;

public class MapObjectDef extends CachedModel {
   /**
    * Config archive read by getById and fetch; each definition is file id within group 12.
    */
   public static ArchiveStore archive;
   /**
    * Filled by opcode 3 with count node bytes plus one trailing sentinel slot, so its length is
    * count + 1. It is passed to applyBlendedFrames, and whether it is null decides the clip-flag
    * defaults.
    */
   int[] nodeIds;
   /**
    * Read by opcode 1 with the same count as packedRefs, so index i of each array belongs to the
    * same entry. fillVersionNames shares this array as tileLengths.
    */
   public int[] auxIds;
   /**
    * Frame-set loaders keyed by set id, the high half of a packed reference. getModelCached,
    * loadModelCached and loadModelCachedC fill it and store only non-null loaders.
    */
   public static NodeCache modelCache;
   // Each entry holds the frame set id in the high 16 bits and the frame index in the low 16 bits.
   public int[] packedRefs;
   /**
    * Overlay frame references from opcode 12, packed like packedRefs. It may be shorter than
    * packedRefs, so readers check index against its length, and a low half of 0xFFFF means no
    * overlay for that entry.
    */
   int[] secondaryRefs;
   public int sizeX;
   /**
    * Opcode 13 values, each read as a 3-byte medium.
    */
   public int[] extraValues;
   public int modelId;
   static final int CACHE_KEY_A = 39;
   public int ambientLevel;
   public int offsetY;
   protected static Frame gameFrame;
   public int clipFlagB;
   public int heightOffset;
   public int clipFlagA;
   /**
    * False from the constructor; opcode 4 sets it to true and no method here clears it.
    */
   public boolean solid;
   public int roofLevel;
   /** Version B names (ClientReset): priority = offsetY, read * 253276391; replayMode = roofLevel, read * 437062993. */
   public int priority;
   public int replayMode;
   /**
    * Decoded definitions keyed by id, shared by getById and fetch. A definition is stored even
    * when its file was missing, so later calls may return that same default object.
    */
   public static NodeCache definitionCache = new NodeCache(64);
   public static final int CACHE_KEY_B = 80;
   /**
    * First archive handed to FileSetLoader.create, together with baseArchive, when a frame set is
    * not yet cached.
    */
   public static ArchiveStore indexArchive;
   /** Skeleton (base) archive of the frame sets, set with the config archives. */
   public static ArchiveStore baseArchive;
   public static final int CACHE_KEY_C = 65;


   static {
      // Creates the frame-set cache with capacity argument 100; definitionCache is created inline
      // with 64.
      modelCache = new NodeCache(100);
   }

   /**
    * Applies the frame at packedRefs[index] to a copy of model while the model is turned by
    * orientation. A guard at or above -1987926391 throws IllegalStateException from whichever
    * guard check the path reaches; transformModel passes -2000000000, which is below it.
    */
   Model applyLocTransform(Model model, int index, int orientation, int guard) {
      try {
         // Example: packed 327692 (5 << 16 plus 12) selects frame set 5 and frame 12.
         int packed = this.packedRefs[index];
         FileSetLoader frames = getModelCached(packed >> 16);
         int frame = packed & '\uffff';
         if(null == frames) {
            // With no loadable frame set, the model comes back as a plain copy with flag true and
            // no frame applied.
            return model.copy(true);
         } else {
            boolean shared;
            // copy gets true only when isFlagged reports false for this frame.
            if(!frames.isFlagged(frame, (byte)9)) {
               if(guard >= -1987926391) {
                  throw new IllegalStateException();
               }

               shared = true;
            } else {
               shared = false;
            }

            Model result = model.copy(shared);
            // Only the low two bits count, so orientation 6 acts as 2 and orientation 4 as no
            // turn.
            int rotation = orientation & 3;
            if(rotation == 1) {
               if(guard >= -1987926391) {
                  throw new IllegalStateException();
               }

               result.rotate90();
            } else if(2 == rotation) {
               if(guard >= -1987926391) {
                  throw new IllegalStateException();
               }

               result.rotate180();
            } else if(rotation == 3) {
               result.rotate270();
            }

            // For rotations 1 to 3 the turn before and the turn after sum to 360 degrees (90 then
            // 270, 180 then 180, 270 then 90). The model therefore ends in its first orientation
            // and keeps only the frame's changes, which were applied in turned coordinates.
            result.applyFrame(frames, frame);
            if(1 == rotation) {
               result.rotate270();
            } else if(2 == rotation) {
               if(guard >= -1987926391) {
                  throw new IllegalStateException();
               }

               result.rotate180();
            } else if(rotation == 3) {
               if(guard >= -1987926391) {
                  throw new IllegalStateException();
               }

               result.rotate90();
            }

            return result;
         }
      } catch (RuntimeException exception) {
         // Runtime errors are rethrown through ErrorHandler.wrap with a fixed label for this
         // method.
         throw ErrorHandler.wrap(exception, "ah.c(" + ')');
      }
   }

   /**
    * Reads opcode bytes until a zero byte and hands every other opcode and its payload to
    * readAttribute. Both guard outcomes at the terminator leave the method, so the definition is
    * fully read once it returns.
    */
   void decodeAll(Buffer buffer, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-673440378);
            if(opcode == 0) {
               if(guard == 2050851743) {
                  break;
               }

               return;
            }

            // 2134219385 is not -1035991089, the value that makes readAttribute return or throw
            // before reading, so every payload is consumed.
            this.readAttribute(buffer, opcode, 2134219385);
         }
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.j(" + ')');
      }

   }

   /**
    * Applies the base frame and, when present, an overlay frame from secondaryRefs at the same
    * index. The overlay is skipped when secondaryRefs is null or too short, when its set fails to
    * load, or when its frame half is 0xFFFF.
    */
   public Model applyWithOverlay(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(frames == null) {
         return model.copy(true);
      } else {
         FileSetLoader overlay = null;
         int overlayFrame = 0;
         // The length check lets a definition with fewer overlay entries than base entries fall
         // back to the base frame; with two overlay entries, index 2 uses the base frame alone.
         if(this.secondaryRefs != null && index < this.secondaryRefs.length) {
            int overlayPacked = this.secondaryRefs[index];
            overlay = getModelCached(overlayPacked >> 16);
            overlayFrame = overlayPacked & '\uffff';
         }

         if(null != overlay && overlayFrame != '\uffff') {
            // Both isFlagged calls run, because & does not short-circuit, and copy's flag is true
            // only when neither frame is flagged. The base frame goes on first and the overlay
            // frame on top of it.
            Model blended = model.copy(!frames.isFlagged(frame, (byte)54) & !overlay.isFlagged(overlayFrame, (byte)48));
            blended.applyFrame(frames, frame);
            blended.applyFrame(overlay, overlayFrame);
            return blended;
         } else {
            Model result = model.copy(!frames.isFlagged(frame, (byte)11));
            result.applyFrame(frames, frame);
            return result;
         }
      }
   }

   /**
    * Returns the cached definition for id, or builds one. A missing file still yields a default
    * definition, and initClipFlags runs in both cases before caching.
    */
   public static MapObjectDef getById(int id) {
      MapObjectDef cached = (MapObjectDef)definitionCache.get(id);
      if(null != cached) {
         return cached;
      } else {
         // File id within group 12 holds the opcode stream for this definition.
         byte[] data = archive.getFile(12, id, -2130884804);
         MapObjectDef definition = new MapObjectDef();
         if(data != null) {
            definition.decodeAll(new Buffer(data), -1386559079);
         }

         // Must follow decoding, because it reads nodeIds, and fillVersionNames shares packedRefs
         // and auxIds as they stand after decoding.
         definition.initClipFlags(1388278951);
         definitionCache.put(definition, id);
         return definition;
      }
   }

   /**
    * The same opcode loop as decodeAll with no guard; it stops at the first zero byte.
    */
   void readOpcodes(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1582792547);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, -1580773753);
      }
   }

   /**
    * Another unguarded opcode loop ending at a zero byte.
    */
   void readExtras(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1141698339);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, 530678710);
      }
   }

   /**
    * The same turn, apply and turn-back sequence as applyLocTransform, with no guard checks.
    */
   Model applyShading(Model model, int index, int orientation) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(null == frames) {
         return model.copy(true);
      } else {
         // copy's flag is true only when the frame is not flagged.
         Model result = model.copy(!frames.isFlagged(frame, (byte)11));
         int rotation = orientation & 3;
         if(rotation == 1) {
            result.rotate90();
         } else if(2 == rotation) {
            result.rotate180();
         } else if(rotation == 3) {
            result.rotate270();
         }

         result.applyFrame(frames, frame);
         if(1 == rotation) {
            result.rotate270();
         } else if(2 == rotation) {
            result.rotate180();
         } else if(rotation == 3) {
            result.rotate90();
         }

         return result;
      }
   }

   /**
    * Combines the frame at this.packedRefs[index] with the frame at other.packedRefs[otherIndex].
    * A guard at or below 1137273639 throws on the missing-set paths and whenever a checked frame
    * is not flagged.
    */
   public Model applyBlend(Model model, int index, MapObjectDef other, int otherIndex, int guard) {
      try {
         int packed = this.packedRefs[index];
         FileSetLoader frames = getModelCached(packed >> 16);
         int frame = packed & '\uffff';
         if(null == frames) {
            if(guard <= 1137273639) {
               throw new IllegalStateException();
            } else {
               // When this definition's set is missing, the result comes from other's frame alone
               // through applyTexture, whose guard 1947266091 is not the value 238196916 that
               // makes it throw.
               return other.applyTexture(model, otherIndex, 1947266091);
            }
         } else {
            // other's reference unpacks the same way: the high half is the set id and the low half
            // is the frame.
            int otherPacked = other.packedRefs[otherIndex];
            FileSetLoader otherFrames = getModelCached(otherPacked >> 16);
            int otherFrame = otherPacked & '\uffff';
            // When other's set is missing, only this definition's frame is applied.
            if(otherFrames == null) {
               if(guard <= 1137273639) {
                  throw new IllegalStateException();
               } else {
                  boolean shared;
                  if(!frames.isFlagged(frame, (byte)-46)) {
                     if(guard <= 1137273639) {
                        throw new IllegalStateException();
                     }

                     shared = true;
                  } else {
                     shared = false;
                  }

                  Model result = model.copy(shared);
                  result.applyFrame(frames, frame);
                  return result;
               }
            } else {
               boolean baseShared;
               if(!frames.isFlagged(frame, (byte)-6)) {
                  if(guard <= 1137273639) {
                     throw new IllegalStateException();
                  }

                  baseShared = true;
               } else {
                  baseShared = false;
               }

               boolean otherShared;
               if(!otherFrames.isFlagged(otherFrame, (byte)-89)) {
                  if(guard <= 1137273639) {
                     throw new IllegalStateException();
                  }

                  otherShared = true;
               } else {
                  otherShared = false;
               }

               Model blended = model.copy(baseShared & otherShared);
               // Uses this definition's nodeIds, not other's, which is null when opcode 3 was
               // absent.
               blended.applyBlendedFrames(frames, frame, otherFrames, otherFrame, this.nodeIds);
               return blended;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.l(" + ')');
      }
   }

   /**
    * Gives the same base-plus-overlay result as applyWithOverlay. A guard equal to 297596291
    * throws IllegalStateException on any path that reaches a guard check. Each failed overlay
    * condition falls through to the base frame alone.
    */
   public Model applyMask(Model model, int index, int guard) {
      try {
         int packed = this.packedRefs[index];
         FileSetLoader frames = getModelCached(packed >> 16);
         int frame = packed & '\uffff';
         if(frames == null) {
            if(guard == 297596291) {
               throw new IllegalStateException();
            } else {
               return model.copy(true);
            }
         } else {
            FileSetLoader overlay = null;
            int overlayFrame = 0;
            if(this.secondaryRefs != null) {
               if(guard == 297596291) {
                  throw new IllegalStateException();
               }

               if(index < this.secondaryRefs.length) {
                  if(guard == 297596291) {
                     throw new IllegalStateException();
                  }

                  int overlayPacked = this.secondaryRefs[index];
                  overlay = getModelCached(overlayPacked >> 16);
                  overlayFrame = overlayPacked & '\uffff';
               }
            }

            if(null != overlay) {
               // A low half of 0xFFFF marks an entry with no overlay frame, so only the base frame
               // below is applied.
               if(overlayFrame != '\uffff') {
                  boolean baseShared = !frames.isFlagged(frame, (byte)47);
                  boolean overlayShared;
                  if(!overlay.isFlagged(overlayFrame, (byte)-2)) {
                     if(guard == 297596291) {
                        throw new IllegalStateException();
                     }

                     overlayShared = true;
                  } else {
                     overlayShared = false;
                  }

                  Model blended = model.copy(baseShared & overlayShared);
                  blended.applyFrame(frames, frame);
                  blended.applyFrame(overlay, overlayFrame);
                  return blended;
               }

               if(guard == 297596291) {
                  throw new IllegalStateException();
               }
            }

            // Reached when there is no overlay set, or when its frame is 0xFFFF.
            Model result = model.copy(!frames.isFlagged(frame, (byte)94));
            result.applyFrame(frames, frame);
            return result;
         }
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.n(" + ')');
      }
   }

   /**
    * Replaces each clip flag only when its stored value multiplied by the constant shown equals
    * -1. Otherwise the flag keeps what the constructor or opcodes 9 and 10 stored. The replacement
    * depends on whether opcode 3 supplied nodeIds. Callers pass 1388278951 and 1476451608, both
    * above the 714904491 limit that would throw.
    */
   void initClipFlags(int guard) {
      try {
         if(-1 == -484979961 * this.clipFlagA) {
            if(guard <= 714904491) {
               throw new IllegalStateException();
            }

            if(this.nodeIds != null) {
               if(guard <= 714904491) {
                  throw new IllegalStateException();
               }

               this.clipFlagA = 2108384622;
            } else {
               this.clipFlagA = 0;
            }
         }

         if(450328387 * this.clipFlagB == -1) {
            if(this.nodeIds != null) {
               if(guard <= 714904491) {
                  throw new IllegalStateException();
               }

               this.clipFlagB = 151821014;
            } else {
               this.clipFlagB = 0;
            }
         }

         // Runs last, so the superclass fields copy the resolved flags and the decoded arrays.
         this.fillVersionNames();
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.b(" + ')');
      }
   }

   /**
    * Same lookup-or-decode path as getById on the same definitionCache, so a definition loaded by
    * either may be returned by both.
    */
   public static MapObjectDef fetch(int id) {
      MapObjectDef cached = (MapObjectDef)definitionCache.get(id);
      if(null != cached) {
         return cached;
      } else {
         byte[] data = archive.getFile(12, id, 1448791109);
         MapObjectDef definition = new MapObjectDef();
         if(data != null) {
            definition.decodeAll(new Buffer(data), -1724806304);
         }

         definition.initClipFlags(1476451608);
         definitionCache.put(definition, id);
         return definition;
      }
   }

   /**
    * Unguarded opcode loop; a zero opcode ends it.
    */
   void readTail(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-836386705);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, -1093634847);
      }
   }

   /**
    * Sets default stored values. The arrays stay null until their opcodes are read, so the apply
    * methods, which index packedRefs, need opcode 1 to have been decoded.
    */
   MapObjectDef() {
      try {
         this.modelId = -1115594185;
         this.solid = false;
         this.offsetY = -313909985;
         this.sizeX = 1883481551;
         this.ambientLevel = -579932765;
         this.heightOffset = -2125181403;
         this.clipFlagA = 1093291337;
         this.clipFlagB = 2071573141;
         this.roofLevel = 1542430274;
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.<init>(" + ')');
      }
   }

   /**
    * Unguarded opcode loop like readOpcodes, ending at the first zero byte.
    */
   void readFlags(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1409826317);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, 1699759347);
      }
   }

   /**
    * Decodes one opcode's payload into its field. With guard -1035991089 the branches return or
    * throw before reading, so decoding needs another guard value. Opcodes outside 1 to 13 read
    * nothing and change no field.
    */
   void readAttribute(Buffer buffer, int opcode, int guard) {
      try {
         if(opcode == 1) {
            if(guard == -1035991089) {
               return;
            }

            // Opcode 1 layout: an unsigned-short count, then count aux ids, then count low halves,
            // then count high halves of the packed references, all unsigned shorts.
            int count = buffer.readUnsignedShort(142688029);
            this.auxIds = new int[count];

            for(int i = 0; i < count; ++i) {
               int value = buffer.readUnsignedShort(1784803689);
               this.auxIds[i] = value;
            }

            this.packedRefs = new int[count];

            for(int i = 0; i < count; ++i) {
               if(guard == -1035991089) {
                  throw new IllegalStateException();
               }

               int value = buffer.readUnsignedShort(789881171);
               this.packedRefs[i] = value;
            }

            for(int i = 0; i < count; ++i) {
               if(guard == -1035991089) {
                  return;
               }

               int high = buffer.readUnsignedShort(521015482);
               // Example: low half 12 read earlier and high half 5 read here give 5 << 16 plus 12
               // = 327692.
               this.packedRefs[i] = (high << 16) + this.packedRefs[i];
            }
         } else if(2 == opcode) {
            this.modelId = buffer.readUnsignedShort(53819099) * 1115594185;
         } else if(opcode == 3) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            // A single count byte allows at most 255 node ids.
            int count = buffer.readUnsignedByte(-2073514825);
            // One slot more than count leaves room for the sentinel after the node bytes; count 0
            // gives an array holding only the sentinel.
            this.nodeIds = new int[1 + count];

            for(int i = 0; i < count; ++i) {
               if(guard == -1035991089) {
                  throw new IllegalStateException();
               }

               int value = buffer.readUnsignedByte(-1079735183);
               this.nodeIds[i] = value;
            }

            // terminating sentinel
            this.nodeIds[count] = 9999999;
         } else if(opcode == 4) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            this.solid = true;
         } else if(5 == opcode) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            this.offsetY = buffer.readUnsignedByte(-882498961) * -62781997;
         } else if(opcode == 6) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            this.sizeX = buffer.readUnsignedShort(1093271719) * -1883481551;
         } else if(7 == opcode) {
            if(guard == -1035991089) {
               return;
            }

            this.ambientLevel = buffer.readUnsignedShort(335112997) * 579932765;
         } else if(8 == opcode) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            this.heightOffset = buffer.readUnsignedByte(-315630920) * 1930791383;
         } else if(opcode == 9) {
            if(guard == -1035991089) {
               return;
            }

            this.clipFlagA = buffer.readUnsignedByte(127134609) * -1093291337;
         } else if(10 == opcode) {
            if(guard == -1035991089) {
               return;
            }

            this.clipFlagB = buffer.readUnsignedByte(-2035411902) * -2071573141;
         } else if(11 == opcode) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            this.roofLevel = buffer.readUnsignedByte(-550264504) * -1376268511;
         } else if(12 == opcode) {
            if(guard == -1035991089) {
               throw new IllegalStateException();
            }

            int count = buffer.readUnsignedByte(127528224);
            // Opcode 12 takes its count from one byte instead of a short, then reads low halves
            // and high halves as opcode 1 does.
            this.secondaryRefs = new int[count];

            for(int i = 0; i < count; ++i) {
               if(guard == -1035991089) {
                  throw new IllegalStateException();
               }

               int value = buffer.readUnsignedShort(-141346923);
               this.secondaryRefs[i] = value;
            }

            for(int i = 0; i < count; ++i) {
               int high = buffer.readUnsignedShort(2003830600);
               this.secondaryRefs[i] = (high << 16) + this.secondaryRefs[i];
            }
         } else if(13 == opcode) {
            int count = buffer.readUnsignedByte(-874205149);
            // The count is one byte, so there are at most 255 values.
            this.extraValues = new int[count];

            for(int i = 0; i < count; ++i) {
               if(guard == -1035991089) {
                  throw new IllegalStateException();
               }

               int value = buffer.readMedium(-485970355);
               this.extraValues[i] = value;
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.z(" + ')');
      }
   }

   /**
    * Reads the same byte layout per opcode as readAttribute, without guard checks.
    */
   void readAttributeLegacy(Buffer buffer, int opcode) {
      if(opcode == 1) {
         int count = buffer.readUnsignedShort(2042064065);
         this.auxIds = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readUnsignedShort(1307172750);
            this.auxIds[i] = value;
         }

         this.packedRefs = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readUnsignedShort(1200969587);
            this.packedRefs[i] = value;
         }

         for(int i = 0; i < count; ++i) {
            int high = buffer.readUnsignedShort(643629637);
            this.packedRefs[i] = (high << 16) + this.packedRefs[i];
         }
      } else if(2 == opcode) {
         this.modelId = buffer.readUnsignedShort(1307075596) * 1115594185;
      } else if(opcode == 3) {
         int count = buffer.readUnsignedByte(-478288081);
         this.nodeIds = new int[1 + count];

         for(int i = 0; i < count; ++i) {
            this.nodeIds[i] = buffer.readUnsignedByte(14428226);
         }

         this.nodeIds[count] = 1294429511;
      } else if(opcode == 4) {
         this.solid = true;
      } else if(5 == opcode) {
         this.offsetY = buffer.readUnsignedByte(-1920779427) * -62781997;
      } else if(opcode == 6) {
         this.sizeX = buffer.readUnsignedShort(894071617) * 737687501;
      } else if(7 == opcode) {
         this.ambientLevel = buffer.readUnsignedShort(1344400664) * 579932765;
      } else if(8 == opcode) {
         this.heightOffset = buffer.readUnsignedByte(-347631914) * -1749939035;
      } else if(opcode == 9) {
         this.clipFlagA = buffer.readUnsignedByte(-675203747) * -599414572;
      } else if(10 == opcode) {
         this.clipFlagB = buffer.readUnsignedByte(-925757836) * -2071573141;
      } else if(11 == opcode) {
         this.roofLevel = buffer.readUnsignedByte(-152220614) * -1588575929;
      } else if(12 == opcode) {
         int count = buffer.readUnsignedByte(-1629529505);
         this.secondaryRefs = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readUnsignedShort(-131251770);
            this.secondaryRefs[i] = value;
         }

         for(int i = 0; i < count; ++i) {
            int high = buffer.readUnsignedShort(282989416);
            this.secondaryRefs[i] = (high << 16) + this.secondaryRefs[i];
         }
      } else if(13 == opcode) {
         int count = buffer.readUnsignedByte(-863796783);
         this.extraValues = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readMedium(330489788);
            this.extraValues[i] = value;
         }
      }

   }

   /**
    * Unguarded form of applyBlend. It falls back to other.applyTexture when this set is missing,
    * and to this frame alone when other's set is missing. Otherwise it blends both frames using
    * this definition's nodeIds.
    */
   public Model applyPairTransform(Model model, int index, MapObjectDef other, int otherIndex) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(null == frames) {
         return other.applyTexture(model, otherIndex, -655048839);
      } else {
         int otherPacked = other.packedRefs[otherIndex];
         FileSetLoader otherFrames = getModelCached(otherPacked >> 16);
         int otherFrame = otherPacked & '\uffff';
         if(otherFrames == null) {
            Model result = model.copy(!frames.isFlagged(frame, (byte)-78));
            result.applyFrame(frames, frame);
            return result;
         } else {
            // Both isFlagged calls run, and the flag is true only if neither frame is flagged.
            boolean shared = !frames.isFlagged(frame, (byte)-63) & !otherFrames.isFlagged(otherFrame, (byte)36);
            Model blended = model.copy(shared);
            blended.applyBlendedFrames(frames, frame, otherFrames, otherFrame, this.nodeIds);
            return blended;
         }
      }
   }

   /**
    * The clip-flag resolution of initClipFlags without the guard checks and without calling
    * fillVersionNames.
    */
   void fixDefaults() {
      if(-1 == -484979961 * this.clipFlagA) {
         if(this.nodeIds != null) {
            this.clipFlagA = 2108384622;
         } else {
            this.clipFlagA = 0;
         }
      }

      if(450328387 * this.clipFlagB == -1) {
         if(this.nodeIds != null) {
            this.clipFlagB = 151821014;
         } else {
            this.clipFlagB = 0;
         }
      }

   }

   /**
    * Same shape as fixDefaults: each flag whose stored value times its multiplier equals -1
    * becomes a constant when nodeIds exists, else 0.
    */
   void fixOffsets() {
      if(-1 == -187761375 * this.clipFlagA) {
         if(this.nodeIds != null) {
            this.clipFlagA = 99518522;
         } else {
            this.clipFlagA = 0;
         }
      }

      if(1397780984 * this.clipFlagB == -1) {
         if(this.nodeIds != null) {
            this.clipFlagB = 183214022;
         } else {
            this.clipFlagB = 0;
         }
      }

   }

   /**
    * Single-frame form. A missing set gives a plain copy with flag true; otherwise the copy's flag
    * comes from isFlagged and the frame is applied.
    */
   public Model applyVisibility(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(null == frames) {
         return model.copy(true);
      } else {
         Model result = model.copy(!frames.isFlagged(frame, (byte)-40));
         result.applyFrame(frames, frame);
         return result;
      }
   }

   /**
    * Single-frame form like applyVisibility.
    */
   public Model applyTint(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(null == frames) {
         return model.copy(true);
      } else {
         Model result = model.copy(!frames.isFlagged(frame, (byte)-2));
         result.applyFrame(frames, frame);
         return result;
      }
   }

   /**
    * Single-frame form; transform and applyFrame both forward here.
    */
   public Model applyAlpha(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(null == frames) {
         return model.copy(true);
      } else {
         Model result = model.copy(!frames.isFlagged(frame, (byte)64));
         result.applyFrame(frames, frame);
         return result;
      }
   }

   /**
    * Single-frame form like applyTint.
    */
   public Model applyGloss(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(null == frames) {
         return model.copy(true);
      } else {
         Model result = model.copy(!frames.isFlagged(frame, (byte)5));
         result.applyFrame(frames, frame);
         return result;
      }
   }

   /**
    * Returns the cached loader for a frame-set id, or creates one from indexArchive and
    * baseArchive. A null result is not stored, so a set that fails to load is tried again on each
    * call.
    */
   static FileSetLoader getModelCached(int id) {
      FileSetLoader cached = (FileSetLoader)modelCache.get(id);
      if(cached != null) {
         return cached;
      } else {
         FileSetLoader loaded = FileSetLoader.create(indexArchive, baseArchive, id, false);
         if(loaded != null) {
            modelCache.put(loaded, id);
         }

         return loaded;
      }
   }

   /**
    * Turns the model, applies the frame and turns it back, as applyShading does.
    */
   Model applyRotate(Model model, int index, int orientation) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & 1652457325;
      if(null == frames) {
         return model.copy(true);
      } else {
         Model result = model.copy(!frames.isFlagged(frame, (byte)17));
         int rotation = orientation & 3;
         if(rotation == 1) {
            result.rotate90();
         } else if(2 == rotation) {
            result.rotate180();
         } else if(rotation == 3) {
            result.rotate270();
         }

         result.applyFrame(frames, frame);
         if(1 == rotation) {
            result.rotate270();
         } else if(2 == rotation) {
            result.rotate180();
         } else if(rotation == 3) {
            result.rotate90();
         }

         return result;
      }
   }

   /**
    * Single-frame form that builds its result with model.duplicate instead of copy.
    */
   Model applyInverse(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & 440337853;
      if(frames == null) {
         return model.duplicate(true);
      } else {
         Model result = model.duplicate(!frames.isFlagged(frame, (byte)-64));
         result.applyFrame(frames, frame);
         return result;
      }
   }

   /**
    * Single-frame form built with duplicate. A guard at or below 782958527 throws on the
    * missing-set path and when the frame is not flagged.
    */
   Model applyHeight(Model model, int index, int guard) {
      try {
         int packed = this.packedRefs[index];
         FileSetLoader frames = getModelCached(packed >> 16);
         int frame = packed & '\uffff';
         if(frames == null) {
            if(guard <= 782958527) {
               throw new IllegalStateException();
            } else {
               return model.duplicate(true);
            }
         } else {
            boolean shared;
            if(!frames.isFlagged(frame, (byte)-12)) {
               if(guard <= 782958527) {
                  throw new IllegalStateException();
               }

               shared = true;
            } else {
               shared = false;
            }

            Model result = model.duplicate(shared);
            result.applyFrame(frames, frame);
            return result;
         }
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.w(" + ')');
      }
   }

   /**
    * Same overlay rule as applyWithOverlay: the overlay frame is used only when secondaryRefs has
    * a loadable entry at index whose frame half is not 0xFFFF.
    */
   public Model applyPairBlend(Model model, int index) {
      int packed = this.packedRefs[index];
      FileSetLoader frames = getModelCached(packed >> 16);
      int frame = packed & '\uffff';
      if(frames == null) {
         return model.copy(true);
      } else {
         FileSetLoader overlay = null;
         int overlayFrame = 0;
         if(this.secondaryRefs != null && index < this.secondaryRefs.length) {
            int overlayPacked = this.secondaryRefs[index];
            overlay = getModelCached(overlayPacked >> 16);
            overlayFrame = overlayPacked & '\uffff';
         }

         if(null != overlay && overlayFrame != '\uffff') {
            Model blended = model.copy(!frames.isFlagged(frame, (byte)-74) & !overlay.isFlagged(overlayFrame, (byte)-8));
            blended.applyFrame(frames, frame);
            blended.applyFrame(overlay, overlayFrame);
            return blended;
         } else {
            Model result = model.copy(!frames.isFlagged(frame, (byte)-50));
            result.applyFrame(frames, frame);
            return result;
         }
      }
   }

   /**
    * A further unguarded reader of the opcode 1 to 13 layout.
    */
   void readSecondary(Buffer buffer, int opcode) {
      if(opcode == 1) {
         int count = buffer.readUnsignedShort(575464820);
         this.auxIds = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readUnsignedShort(1543076585);
            this.auxIds[i] = value;
         }

         this.packedRefs = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readUnsignedShort(689497055);
            this.packedRefs[i] = value;
         }

         for(int i = 0; i < count; ++i) {
            int high = buffer.readUnsignedShort(816477301);
            this.packedRefs[i] = (high << 16) + this.packedRefs[i];
         }
      } else if(2 == opcode) {
         this.modelId = buffer.readUnsignedShort(410099341) * -1902725264;
      } else if(opcode == 3) {
         int count = buffer.readUnsignedByte(-1360542228);
         this.nodeIds = new int[1 + count];

         for(int i = 0; i < count; ++i) {
            this.nodeIds[i] = buffer.readUnsignedByte(-1870441920);
         }

         this.nodeIds[count] = -1480787582;
      } else if(opcode == 4) {
         this.solid = true;
      } else if(5 == opcode) {
         this.offsetY = buffer.readUnsignedByte(-1737261098) * -62781997;
      } else if(opcode == 6) {
         this.sizeX = buffer.readUnsignedShort(-144490165) * -115574762;
      } else if(7 == opcode) {
         this.ambientLevel = buffer.readUnsignedShort(1245706889) * 579932765;
      } else if(8 == opcode) {
         this.heightOffset = buffer.readUnsignedByte(-1380924240) * 1930791383;
      } else if(opcode == 9) {
         this.clipFlagA = buffer.readUnsignedByte(-2054782330) * 2046278763;
      } else if(10 == opcode) {
         this.clipFlagB = buffer.readUnsignedByte(-6536577) * -353743165;
      } else if(11 == opcode) {
         this.roofLevel = buffer.readUnsignedByte(-2049351151) * -725597050;
      } else if(12 == opcode) {
         int count = buffer.readUnsignedByte(-1796674491);
         this.secondaryRefs = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readUnsignedShort(362711969);
            this.secondaryRefs[i] = value;
         }

         for(int i = 0; i < count; ++i) {
            int high = buffer.readUnsignedShort(548951329);
            this.secondaryRefs[i] = (high << 16) + this.secondaryRefs[i];
         }
      } else if(13 == opcode) {
         int count = buffer.readUnsignedByte(-1891621034);
         this.extraValues = new int[count];

         for(int i = 0; i < count; ++i) {
            int value = buffer.readMedium(546435066);
            this.extraValues[i] = value;
         }
      }

   }

   /**
    * Same lookup as getModelCached on the same modelCache, so both return the same cached loader
    * for an id.
    */
   static FileSetLoader loadModelCached(int id) {
      FileSetLoader cached = (FileSetLoader)modelCache.get(id);
      if(cached != null) {
         return cached;
      } else {
         FileSetLoader loaded = FileSetLoader.create(indexArchive, baseArchive, id, false);
         if(loaded != null) {
            modelCache.put(loaded, id);
         }

         return loaded;
      }
   }

   /**
    * Applies one frame through copy. guard 238196916 throws when the frame is not flagged;
    * applyBlend and applyPairTransform pass other values.
    */
   public Model applyTexture(Model model, int index, int guard) {
      try {
         int packed = this.packedRefs[index];
         FileSetLoader frames = getModelCached(packed >> 16);
         int frame = packed & '\uffff';
         if(null == frames) {
            return model.copy(true);
         } else {
            boolean shared;
            if(!frames.isFlagged(frame, (byte)-43)) {
               if(guard == 238196916) {
                  throw new IllegalStateException();
               }

               shared = true;
            } else {
               shared = false;
            }

            Model result = model.copy(shared);
            result.applyFrame(frames, frame);
            return result;
         }
      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.k(" + ')');
      }
   }

   /**
    * Same cached lookup again, sharing modelCache with the two methods above.
    */
   static FileSetLoader loadModelCachedC(int id) {
      FileSetLoader cached = (FileSetLoader)modelCache.get(id);
      if(cached != null) {
         return cached;
      } else {
         FileSetLoader loaded = FileSetLoader.create(indexArchive, baseArchive, id, false);
         if(loaded != null) {
            modelCache.put(loaded, id);
         }

         return loaded;
      }
   }

   /**
    * Decodes a region's object list: delta-coded object ids, each followed by delta-coded
    * positions, each followed by one attribute byte. guard must be 861463236; any other value
    * throws or returns at the first check reached.
    */
   static final void buildLandscape(byte[] data, int baseX, int baseY, Scene scene, Region[] collisionMaps, int guard) {
      try {
         Buffer buffer = new Buffer(data);
         // Starting at -1 makes the first id delta name the id directly: deltas 1 then 3 give ids
         // 0 then 3.
         int objectId = -1;

         while(true) {
            int idDelta = buffer.readSmart((byte)-32);
            // A zero id delta ends the whole list.
            if(0 == idDelta) {
               if(guard != 861463236) {
                  throw new IllegalStateException();
               }
               break;
            }

            objectId += idDelta;
            // Position restarts at 0 for each object id. Each position delta is stored plus one,
            // so zero can end the inner list.
            int position = 0;

            while(true) {
               int positionDelta = buffer.readSmart((byte)-19);
               if(positionDelta == 0) {
                  if(guard != 861463236) {
                     throw new IllegalStateException();
                  }
                  break;
               }

               // position packs plane (bits 12+), local x (bits 6-11) and local y (bits 0-5)
               position += positionDelta - 1;
               // Example: position 4423 = 4096 + 5 * 64 + 7 gives localY 7, localX 5 and plane 1.
               int localY = position & 63;
               int localX = position >> 6 & 63;
               int plane = position >> 12;
               int attributes = buffer.readUnsignedByte(-1147983861);
               // Example: attribute byte 22 gives type 5 and rotation 2.
               int type = attributes >> 2;
               int rotation = attributes & 3;
               int x = baseX + localX;
               int y = localY + baseY;
               // Only tiles with x and y from 1 to 102 are spawned. Objects on the outer border
               // are still read, so the stream stays in step, but they are skipped.
               if(x > 0) {
                  if(guard != 861463236) {
                     return;
                  }

                  if(y > 0) {
                     if(guard != 861463236) {
                        throw new IllegalStateException();
                     }

                     if(x < 103) {
                        if(guard != 861463236) {
                           throw new IllegalStateException();
                        }

                        if(y < 103) {
                           if(guard != 861463236) {
                              throw new IllegalStateException();
                           }

                           int collisionPlane = plane;
                           // When bit 2 of the plane-1 tile flags is set here, collision goes one
                           // plane lower. A plane-0 object then gets collisionPlane -1 and no
                           // collision map.
                           if(2 == (Landscape.tileFlags[1][x][y] & 2)) {
                              if(guard != 861463236) {
                                 return;
                              }

                              collisionPlane = plane - 1;
                           }

                           Region collision = null;
                           // collisionMaps is indexed only for planes 0 and up.
                           if(collisionPlane >= 0) {
                              if(guard != 861463236) {
                                 throw new IllegalStateException();
                              }

                              collision = collisionMaps[collisionPlane];
                           }

                           // collision may be null; the object is still spawned on its own plane
                           // with its decoded rotation and type.
                           LandscapeLoader.spawnObject(plane, x, y, objectId, rotation, type, scene, collision, (byte)52);
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorHandler.wrap(exception, "ah.k(" + ')');
      }
   }

   // resetCaches is kept in src/left-out/MapObjectDef.resetCaches.java.

   /**
    * Frame index applied with the model turned into the object's orientation, by the name the loc
    * definition uses; same as applyLocTransform.
    */
   public Model transformModel(Model model, int index, int orientation, int guard) {
      // Passes -2000000000 whatever guard it receives. That is below -1987926391, so no guard
      // check in applyLocTransform throws.
      return this.applyLocTransform(model, index, orientation, -2000000000);
   }

   /**
    * Frame index applied to an interface model with its overlay frame, by the name the interface
    * component uses; same as applyWithOverlay.
    */
   public Model animate(Model model, int index, byte guard) {
      return this.applyWithOverlay(model, index);
   }

   /** Frame index applied to a spot animation's model, by the name it uses; same as applyAlpha. */
   public Model transform(Model model, int index, int guard) {
      return this.applyAlpha(model, index);
   }

   /**
    * Stores the values under the names of versions A and E (superclasses Animation and
    * CachedModel), each multiplied by the inverse of the constant its readers use. Runs when the
    * clip flags are resolved, so every loader's definition gets them.
    */
   void fillVersionNames() {
      // Reads sizeX and ambientLevel once each and derives two superclass fields from each value.
      int shield = this.sizeX * -999637295;
      int weapon = this.ambientLevel * -1541254667;
      this.leftHandItem = shield * 306247901;
      this.rightHandItem = weapon * -805914935;
      this.slot5Override = shield * 748320201;
      this.slot3Override = weapon * 388786441;
      // These assign array references, so tiles is packedRefs and tileLengths is auxIds after this
      // call. A later decode that replaces packedRefs leaves tiles on the old array.
      this.tiles = this.packedRefs;
      this.tileLengths = this.auxIds;
      // modelId, roofLevel and offsetY are each multiplied by two constants before storing;
      // roofLevel feeds both kind and replayMode.
      this.loopStart = this.modelId * 95554681 * 262688865;
      this.kind = this.roofLevel * 475559137 * -846929717;
      this.priority = this.offsetY * 125672027 * 482173655;
      this.replayMode = this.roofLevel * 475559137 * -1109501007;
   }

   /** Frame index applied to a spot animation's model, by the name version D's spot animation uses; same as transform. */
   public Model applyFrame(Model model, int index, int guard) {
      return this.applyAlpha(model, index);
   }
}
