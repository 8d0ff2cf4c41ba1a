/**
 * Holds one definition parsed from group 3 of a config archive: a list of model ids, paired
 * recolor and retexture tables, five slot model ids, a selectable flag and a byte-sized value
 * stored in scaled form. The static loaders first look up an id in a shared cache built with size
 * 64. On a miss they fetch the bytes, parse them opcode by opcode into a new instance and cache
 * it, so one of the init methods must set the shared archives first. The build methods load the
 * referenced parts from the model archive, merge them and apply the recolor and retexture pairs.
 * The readiness checks ask the same archive whether those files are loaded, so callers can poll
 * before building.
 */
public class ModelDefinition extends Definition {

   /**
    * Source of the definition bytes; every loader reads group 3 of it, and the file id is the
    * definition id.
    */
   static ArchiveStore configArchive;
   /**
    * Source of the model parts. Build methods load from it and readiness checks query it, always
    * with a second argument of 0.
    */
   static ArchiveStore modelArchive;
   public static int definitionCount;
   static Bitmap bitmap;
   /**
    * Keyed by the definition id widened to long. A definition whose bytes were missing is cached
    * as well, so such an id is fetched only once until the cache is cleared.
    */
   static LruCache cache = new LruCache(64);
   static final int DEFAULT_SIZE = 22;
   int[] modelIds;
   /**
    * Opcode 1 stores its byte multiplied by 1546880297, and this default equals -1 times that same
    * factor.
    */
   public int bodyPartId = -1546880297;
   /**
    * recolorFrom and recolorTo are allocated together with one count, so entry i of the first is
    * always paired with entry i of the second.
    */
   short[] recolorFrom;
   short[] recolorTo;
   /**
    * Parallel in the same way as the recolor arrays; opcode 41 fills them and the build methods
    * pass each pair to retexture.
    */
   short[] retextureFrom;
   short[] retextureTo;
   public static final int DEFAULT_FLAG = 133;
   /**
    * Set by opcode 3, which carries no payload; parsing never sets it back to false.
    */
   public boolean nonSelectable = false;
   /**
    * Five entries, where -1 marks an empty slot. Opcodes 60 to 64 write entries 0 to 4, and the
    * equipment builders and checks skip every -1 entry.
    */
   int[] slotModelIds = new int[]{-1, -1, -1, -1, -1};


   /**
    * Package-private, so instances come from the loaders, which parse into these field defaults.
    */
   ModelDefinition() {
   }

   /**
    * The file count of group 3 is stored multiplied by the constant, and the int product wraps.
    * The three init variants differ only in the byte argument.
    */
   public static void initStores(ArchiveStore configs, ArchiveStore models) {
      // Replaces the archives shared by every loader, builder and readiness check. Definitions
      // already in the cache keep their parsed data until one of the clear methods runs.
      configArchive = configs;
      modelArchive = models;
      definitionCount = configArchive.getFileCount(3, (byte)-6) * -1574854679;
   }

   public static void initStoresAlt(ArchiveStore configs, ArchiveStore models) {
      configArchive = configs;
      modelArchive = models;
      definitionCount = configArchive.getFileCount(3, (byte)-36) * -1574854679;
   }

   public static void initStoresLegacy(ArchiveStore configs, ArchiveStore models) {
      configArchive = configs;
      modelArchive = models;
      definitionCount = configArchive.getFileCount(3, (byte)-52) * -1574854679;
   }

   /**
    * Empties the shared cache, so the next load of any id reads and parses its bytes again from
    * configArchive.
    */
   public static void clearCache() {
      cache.clear();
   }

   /**
    * Same effect as clearCache.
    */
   public static void clearCachedModels() {
      cache.clear();
   }

   /**
    * Same effect as clearCache.
    */
   public static void clearModelCache() {
      cache.clear();
   }

   /**
    * Returns the cached instance when there is one. Otherwise it parses a new instance, caches it
    * and returns it. The result is never null, even for an id with no data.
    */
   public static ModelDefinition loadModel(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get((long)id);
      if(null != definition) {
         return definition;
      } else {
         // A null result leaves the new instance with its field defaults: no model ids, no
         // recolors and all slots empty.
         byte[] data = configArchive.getFile(3, id, (byte)7);
         definition = new ModelDefinition();
         if(null != data) {
            // The guard here is below 478380561, so the zero terminator ends the loop normally
            // instead of throwing.
            definition.readLoop(new PacketBuffer(data), -2105411881);
         }

         // The entry is stored even when no bytes were found, so later calls return this default
         // instance without asking the archive again.
         cache.put(definition, (long)id);
         return definition;
      }
   }

   /**
    * Same path as loadModel. Its guard of -940684955 is also below the readLoop threshold, so the
    * results are the same.
    */
   public static ModelDefinition loadModelById(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get((long)id);
      if(null != definition) {
         return definition;
      } else {
         byte[] data = configArchive.getFile(3, id, (byte)7);
         definition = new ModelDefinition();
         if(null != data) {
            definition.readLoop(new PacketBuffer(data), -940684955);
         }

         cache.put(definition, (long)id);
         return definition;
      }
   }

   /**
    * Same path again. The guard -352849768 is below 478380561, so parsing ends normally at the
    * terminator.
    */
   public static ModelDefinition loadModelCached(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get((long)id);
      if(null != definition) {
         return definition;
      } else {
         byte[] data = configArchive.getFile(3, id, (byte)7);
         definition = new ModelDefinition();
         if(null != data) {
            definition.readLoop(new PacketBuffer(data), -352849768);
         }

         cache.put(definition, (long)id);
         return definition;
      }
   }

   /**
    * Reads one opcode byte at a time and hands each nonzero opcode to readAttribute. A zero byte
    * ends the record. The value -1030645904 passed on never equals 1657822798, so readAttribute
    * takes none of its guard branches.
    */
   void readLoop(PacketBuffer buffer, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(838538015);
            if(opcode == 0) {
               // With a guard of 478380561 or more, the terminator throws instead of returning.
               // That means a record is rejected only after all of its attributes have been
               // applied.
               if(guard >= 478380561) {
                  throw new IllegalStateException();
               }

               return;
            }

            this.readAttribute(buffer, opcode, -1030645904);
         }
      } catch (RuntimeException exception) {
         // Any RuntimeException raised while parsing is passed to wrapError with a fixed label,
         // and the value it returns is what gets thrown.
         throw ObjectDefinition4.wrapError(exception, "ax.z(" + ')');
      }
   }

   /**
    * The same opcode loop without a guard or exception wrapping. It stops only at a zero opcode
    * byte.
    */
   void readAll(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-614064963);
         if(opcode == 0) {
            return;
         }

         // The guard -1652674955 does not match 1657822798, so every attribute is read in full.
         this.readAttribute(buffer, opcode, -1652674955);
      }
   }

   /**
    * The same loop as readAll; the guard 1586309160 it passes on matches no check in
    * readAttribute.
    */
   void readUntilEnd(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-925436029);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, 1586309160);
      }
   }

   /**
    * The same loop again; the guard 1950717747 it passes on triggers none of readAttribute's
    * checks.
    */
   void readBlocks(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-471476056);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, 1950717747);
      }
   }

   /**
    * The same loop again; the guard 170828288 it passes on triggers none of readAttribute's
    * checks.
    */
   void readSections(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1139703317);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, 170828288);
      }
   }

   /**
    * Payloads by opcode: 1 reads one unsigned byte; 2 reads a count byte, then that many
    * little-endian unsigned shorts; 3 reads nothing. Opcodes 40 and 41 read a count, then that
    * many pairs of shorts. Opcodes 60 to 69 read one short. Any other opcode reads no payload, so
    * the next byte is taken as the next opcode.
    */
   void readAttribute(PacketBuffer buffer, int opcode, int guard) {
      try {
         if(opcode == 1) {
            // With the matching guard, opcode 1 returns without reading its byte, so that byte is
            // then parsed as the next opcode.
            if(guard == 1657822798) {
               return;
            }

            // The product wraps as an int. For example, byte 1 stores 1546880297, and byte 2
            // stores 3093760594 - 4294967296 = -1201206702.
            this.bodyPartId = buffer.readUnsignedByte(-1608013295) * 1546880297;
         } else if(2 == opcode) {
            if(guard == 1657822798) {
               throw new IllegalStateException();
            }

            int count = buffer.readUnsignedByte(404835425);
            // Repeating opcode 2 replaces the earlier list. A count of 0 gives an empty array
            // rather than null, so the build methods then merge zero parts instead of returning
            // null.
            this.modelIds = new int[count];

            for(int index = 0; index < count; ++index) {
               if(guard == 1657822798) {
                  throw new IllegalStateException();
               }

               this.modelIds[index] = buffer.readUnsignedShortLittleEndian(906234891);
            }
         } else if(opcode == 3) {
            this.nonSelectable = true;
         } else if(40 == opcode) {
            int count = buffer.readUnsignedByte(-1390460534);
            // Both arrays are sized by the single count byte, so at most 255 pairs can be stored.
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];

            for(int index = 0; index < count; ++index) {
               // The cast to short keeps the low 16 bits, so values above 32767 become negative.
               // For example, 40000 is stored as -25536.
               this.recolorFrom[index] = (short)buffer.readUnsignedShortLittleEndian(102812475);
               this.recolorTo[index] = (short)buffer.readUnsignedShortLittleEndian(1055599139);
            }
         } else if(41 == opcode) {
            if(guard == 1657822798) {
               throw new IllegalStateException();
            }

            int count = buffer.readUnsignedByte(399908838);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];

            for(int index = 0; index < count; ++index) {
               // Stored with the same short cast as the recolor values; each pair is read
               // from-value first, then to-value.
               this.retextureFrom[index] = (short)buffer.readUnsignedShortLittleEndian(-1618854199);
               this.retextureTo[index] = (short)buffer.readUnsignedShortLittleEndian(-531168099);
            }
         } else if(opcode >= 60) {
            if(guard == 1657822798) {
               throw new IllegalStateException();
            }

            if(opcode < 70) {
               if(guard == 1657822798) {
                  throw new IllegalStateException();
               }

               // The slot index is opcode minus 60. For example, opcode 60 fills slot 0 and opcode
               // 64 fills slot 4.
               this.slotModelIds[opcode - 60] = buffer.readUnsignedShortLittleEndian(-1655328365);
            }
         }

      } catch (RuntimeException exception) {
         // Wraps the exception with this method's own label, in the same way as readLoop.
         throw ObjectDefinition4.wrapError(exception, "ax.h(" + ')');
      }
   }

   /**
    * Reads the same payload layout as readAttribute for each opcode, without guard checks or
    * exception wrapping.
    */
   void readOpcode(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         this.bodyPartId = buffer.readUnsignedByte(2038800207) * 1546880297;
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-50697641);
         this.modelIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.modelIds[index] = buffer.readUnsignedShortLittleEndian(-220415016);
         }
      } else if(opcode == 3) {
         this.nonSelectable = true;
      } else if(40 == opcode) {
         int count = buffer.readUnsignedByte(-1432122288);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShortLittleEndian(-1049160653);
            this.recolorTo[index] = (short)buffer.readUnsignedShortLittleEndian(1261831743);
         }
      } else if(41 == opcode) {
         int count = buffer.readUnsignedByte(1264050298);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShortLittleEndian(260072599);
            this.retextureTo[index] = (short)buffer.readUnsignedShortLittleEndian(-445291496);
         }
      } else if(opcode >= 60 && opcode < 70) {
         this.slotModelIds[opcode - 60] = buffer.readUnsignedShortLittleEndian(1027149396);
      }
   }

   /**
    * Same layout as readOpcode with three differences. Opcode 1 is scaled by 822137561 instead of
    * 1546880297. The recolor branch is taken only for opcode 1407394607. The slot branch accepts
    * opcodes from 60 up to 1500921329.
    */
   void readOpcodeAlt(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         this.bodyPartId = buffer.readUnsignedByte(-347558753) * 822137561;
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-776773164);
         this.modelIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.modelIds[index] = buffer.readUnsignedShortLittleEndian(-1166557095);
         }
      } else if(opcode == 3) {
         this.nonSelectable = true;
      } else if(1407394607 == opcode) {
         int count = buffer.readUnsignedByte(-358489990);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShortLittleEndian(1014562803);
            this.recolorTo[index] = (short)buffer.readUnsignedShortLittleEndian(1792888436);
         }
      } else if(41 == opcode) {
         int count = buffer.readUnsignedByte(890449817);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShortLittleEndian(-2115648190);
            this.retextureTo[index] = (short)buffer.readUnsignedShortLittleEndian(-1012894424);
         }
      } else if(opcode >= 60 && opcode < 1500921330) {
         this.slotModelIds[opcode - 60] = buffer.readUnsignedShortLittleEndian(-1710950747);
      }
   }

   /**
    * Branch for branch the same as readOpcode, including the 1546880297 scale and the 60 to 69
    * slot range.
    */
   void readOpcodeCopy(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         this.bodyPartId = buffer.readUnsignedByte(-692145609) * 1546880297;
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-1366014543);
         this.modelIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.modelIds[index] = buffer.readUnsignedShortLittleEndian(-1728145840);
         }
      } else if(opcode == 3) {
         this.nonSelectable = true;
      } else if(40 == opcode) {
         int count = buffer.readUnsignedByte(602602619);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShortLittleEndian(948194661);
            this.recolorTo[index] = (short)buffer.readUnsignedShortLittleEndian(-1177320523);
         }
      } else if(41 == opcode) {
         int count = buffer.readUnsignedByte(-95411850);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShortLittleEndian(-1454592770);
            this.retextureTo[index] = (short)buffer.readUnsignedShortLittleEndian(-859475747);
         }
      } else if(opcode >= 60 && opcode < 70) {
         this.slotModelIds[opcode - 60] = buffer.readUnsignedShortLittleEndian(754610547);
      }
   }

   /**
    * Same as readOpcode except that the recolor branch is taken only when the opcode equals
    * 855898464.
    */
   void readOpcodeLegacy(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         this.bodyPartId = buffer.readUnsignedByte(2015212989) * 1546880297;
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(161824850);
         this.modelIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.modelIds[index] = buffer.readUnsignedShortLittleEndian(-1901317669);
         }
      } else if(opcode == 3) {
         this.nonSelectable = true;
      } else if(855898464 == opcode) {
         int count = buffer.readUnsignedByte(1658194364);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShortLittleEndian(1739215514);
            this.recolorTo[index] = (short)buffer.readUnsignedShortLittleEndian(-1015310561);
         }
      } else if(41 == opcode) {
         int count = buffer.readUnsignedByte(-425781232);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShortLittleEndian(112143473);
            this.retextureTo[index] = (short)buffer.readUnsignedShortLittleEndian(-1515866555);
         }
      } else if(opcode >= 60 && opcode < 70) {
         this.slotModelIds[opcode - 60] = buffer.readUnsignedShortLittleEndian(-726008726);
      }
   }

   /**
    * Same as readOpcode except for two conditions. The recolor branch needs opcode -825904475, and
    * the slot branch accepts any opcode from -342812240 up to 623971277, still writing index
    * opcode minus 60.
    */
   void readOpcodeVariant(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         this.bodyPartId = buffer.readUnsignedByte(433269563) * 1546880297;
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-313409547);
         this.modelIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.modelIds[index] = buffer.readUnsignedShortLittleEndian(-127471641);
         }
      } else if(opcode == 3) {
         this.nonSelectable = true;
      } else if(-825904475 == opcode) {
         int count = buffer.readUnsignedByte(1423724301);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short)buffer.readUnsignedShortLittleEndian(-1589484616);
            this.recolorTo[index] = (short)buffer.readUnsignedShortLittleEndian(616202860);
         }
      } else if(41 == opcode) {
         int count = buffer.readUnsignedByte(-1306308365);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];

         for(int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short)buffer.readUnsignedShortLittleEndian(-57475415);
            this.retextureTo[index] = (short)buffer.readUnsignedShortLittleEndian(-741115433);
         }
      } else if(opcode >= -342812240 && opcode < 623971278) {
         this.slotModelIds[opcode - 60] = buffer.readUnsignedShortLittleEndian(2059526382);
      }
   }

   /**
    * Returns null when opcode 2 never appeared. Otherwise it loads each listed part, merges them,
    * then applies every recolor pair and every retexture pair in stored order.
    */
   public ModelData buildModel() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelData[] parts = new ModelData[this.modelIds.length];

         for(int index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelData.load(modelArchive, this.modelIds[index], 0);
         }

         ModelData model;
         // A single part is used as loaded, with no merge, so the recolor and retexture calls act
         // directly on the object that ModelData.load returned.
         if(1 == parts.length) {
            model = parts[0];
         } else {
            // Also covers an empty id list, which gives a model merged from zero parts.
            model = new ModelData(parts, parts.length);
         }

         int index;
         if(null != this.recolorFrom) {
            for(index = 0; index < this.recolorFrom.length; ++index) {
               // recolorTo is indexed with recolorFrom's index; this relies on the two arrays
               // always having the same length from parsing.
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.retextureFrom) {
            for(index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         return model;
      }
   }

   /**
    * Returns true only if every non-empty slot's file is loaded; with all slots -1 it returns
    * true. The loop checks all five slots and does not stop at the first miss.
    */
   public boolean areSlotsLoaded() {
      boolean loaded = true;

      for(int index = 0; index < 5; ++index) {
         if(this.slotModelIds[index] != -1 && !modelArchive.isFileLoaded(this.slotModelIds[index], 0, 1151584293)) {
            loaded = false;
         }
      }

      return loaded;
   }

   /**
    * Same check as areSlotsLoaded.
    */
   public boolean areSlotModelsLoaded() {
      boolean loaded = true;

      for(int index = 0; index < 5; ++index) {
         if(this.slotModelIds[index] != -1 && !modelArchive.isFileLoaded(this.slotModelIds[index], 0, 1151584293)) {
            loaded = false;
         }
      }

      return loaded;
   }

   /**
    * Same steps and results as buildModel.
    */
   public ModelData buildModelCopy() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelData[] parts = new ModelData[this.modelIds.length];

         for(int index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelData.load(modelArchive, this.modelIds[index], 0);
         }

         ModelData model;
         if(1 == parts.length) {
            model = parts[0];
         } else {
            model = new ModelData(parts, parts.length);
         }

         int index;
         if(null != this.recolorFrom) {
            for(index = 0; index < this.recolorFrom.length; ++index) {
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.retextureFrom) {
            for(index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         return model;
      }
   }

   /**
    * A null id list counts as ready, which matches buildModel returning null with nothing to load.
    * Otherwise each listed file is checked.
    */
   public boolean isModelReady() {
      if(null == this.modelIds) {
         return true;
      } else {
         boolean loaded = true;

         for(int index = 0; index < this.modelIds.length; ++index) {
            if(!modelArchive.isFileLoaded(this.modelIds[index], 0, 1151584293)) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   /**
    * Any guard of -346592677 or more throws on the first id checked. A null or empty list returns
    * true before the guard is looked at, and a guard of -346592678 lets the check run.
    */
   public boolean areModelsLoaded(int guard) {
      try {
         if(null == this.modelIds) {
            return true;
         }

         boolean loaded = true;

         for(int index = 0; index < this.modelIds.length; ++index) {
            if(guard >= -346592677) {
               throw new IllegalStateException();
            }

            if(!modelArchive.isFileLoaded(this.modelIds[index], 0, 1151584293)) {
               if(guard >= -346592677) {
                  throw new IllegalStateException();
               }

               loaded = false;
            }
         }

         return loaded;
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "ax.k(" + ')');
      }
   }

   /**
    * Same steps and results as buildModel.
    */
   public ModelData buildModelAlt() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelData[] parts = new ModelData[this.modelIds.length];

         for(int index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelData.load(modelArchive, this.modelIds[index], 0);
         }

         ModelData model;
         if(1 == parts.length) {
            model = parts[0];
         } else {
            model = new ModelData(parts, parts.length);
         }

         int index;
         if(null != this.recolorFrom) {
            for(index = 0; index < this.recolorFrom.length; ++index) {
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.retextureFrom) {
            for(index = 0; index < this.retextureFrom.length; ++index) {
               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         return model;
      }
   }

   /**
    * Builds like buildModel, but a guard of -1011112037 or more throws as soon as a part is loaded
    * or a recolor pair is applied. A null id list returns null before any guard check.
    */
   public ModelData createModel(int guard) {
      try {
         if(null == this.modelIds) {
            return null;
         }

         ModelData[] parts = new ModelData[this.modelIds.length];

         for(int index = 0; index < this.modelIds.length; ++index) {
            if(guard >= -1011112037) {
               throw new IllegalStateException();
            }

            parts[index] = ModelData.load(modelArchive, this.modelIds[index], 0);
         }

         ModelData model;
         if(1 == parts.length) {
            if(guard >= -1011112037) {
               throw new IllegalStateException();
            }

            model = parts[0];
         } else {
            model = new ModelData(parts, parts.length);
         }

         if(null != this.recolorFrom) {
            if(guard >= -1011112037) {
               throw new IllegalStateException();
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(guard >= -1011112037) {
                  throw new IllegalStateException();
               }

               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.retextureFrom) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               if(guard >= -1011112037) {
                  throw new IllegalStateException();
               }

               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         return model;
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "ax.l(" + ')');
      }
   }

   /**
    * The loop always runs five times and tests the guard first, so any guard of 782481863 or less
    * throws. With a larger guard it gives the same answer as areSlotsLoaded.
    */
   public boolean isEquipmentReady(int guard) {
      try {
         boolean loaded = true;

         for(int index = 0; index < 5; ++index) {
            if(guard <= 782481863) {
               throw new IllegalStateException();
            }

            if(this.slotModelIds[index] != -1) {
               if(guard <= 782481863) {
                  throw new IllegalStateException();
               }

               if(!modelArchive.isFileLoaded(this.slotModelIds[index], 0, 1151584293)) {
                  if(guard <= 782481863) {
                     throw new IllegalStateException();
                  }

                  loaded = false;
               }
            }
         }

         return loaded;
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "ax.e(" + ')');
      }
   }

   /**
    * Collects the non-empty slots into a merged model, even when there is only one part, and then
    * applies the recolor and retexture pairs. The guard must equal -1038604602, but only when a
    * recolor or retexture table is present.
    */
   public ModelData buildEquipModel(int guard) {
      try {
         ModelData[] parts = new ModelData[5];
         int count = 0;

         for(int index = 0; index < 5; ++index) {
            if(this.slotModelIds[index] != -1) {
               // count++ packs the loaded parts to the front. For example, slots {-1, 7, -1, 9,
               // -1} give parts[0] = model 7 and parts[1] = model 9, with a count of 2.
               parts[count++] = ModelData.load(modelArchive, this.slotModelIds[index], 0);
            }
         }

         // Only the first count entries are passed as parts, so the trailing nulls are excluded.
         // With all slots empty, count is 0.
         ModelData model = new ModelData(parts, count);
         if(null != this.recolorFrom) {
            if(guard != -1038604602) {
               throw new IllegalStateException();
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               model.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }

         if(null != this.retextureFrom) {
            if(guard != -1038604602) {
               throw new IllegalStateException();
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               if(guard != -1038604602) {
                  throw new IllegalStateException();
               }

               model.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         return model;
      } catch (RuntimeException exception) {
         throw ObjectDefinition4.wrapError(exception, "ax.j(" + ')');
      }
   }

   /**
    * Same as buildEquipModel without the guard, so the recolor and retexture tables are applied
    * whenever they are present.
    */
   public ModelData buildEquipModelRaw() {
      ModelData[] parts = new ModelData[5];
      int count = 0;

      for(int slot = 0; slot < 5; ++slot) {
         if(this.slotModelIds[slot] != -1) {
            parts[count++] = ModelData.load(modelArchive, this.slotModelIds[slot], 0);
         }
      }

      ModelData model = new ModelData(parts, count);
      int index;
      if(null != this.recolorFrom) {
         for(index = 0; index < this.recolorFrom.length; ++index) {
            model.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }

      if(null != this.retextureFrom) {
         for(index = 0; index < this.retextureFrom.length; ++index) {
            model.retexture(this.retextureFrom[index], this.retextureTo[index]);
         }
      }

      return model;
   }

   /**
    * Same steps and results as buildEquipModelRaw.
    */
   public ModelData buildEquipModelAlt() {
      ModelData[] parts = new ModelData[5];
      int count = 0;

      for(int slot = 0; slot < 5; ++slot) {
         if(this.slotModelIds[slot] != -1) {
            parts[count++] = ModelData.load(modelArchive, this.slotModelIds[slot], 0);
         }
      }

      ModelData model = new ModelData(parts, count);
      int index;
      if(null != this.recolorFrom) {
         for(index = 0; index < this.recolorFrom.length; ++index) {
            model.recolor(this.recolorFrom[index], this.recolorTo[index]);
         }
      }

      if(null != this.retextureFrom) {
         for(index = 0; index < this.retextureFrom.length; ++index) {
            model.retexture(this.retextureFrom[index], this.retextureTo[index]);
         }
      }

      return model;
   }

   /**
    * Same check as isModelReady: true for a null list, otherwise true only if every listed model
    * file is loaded.
    */
   public boolean isModelLoaded() {
      if(null == this.modelIds) {
         return true;
      } else {
         boolean loaded = true;

         for(int index = 0; index < this.modelIds.length; ++index) {
            if(!modelArchive.isFileLoaded(this.modelIds[index], 0, 1151584293)) {
               loaded = false;
            }
         }

         return loaded;
      }
   }

   // Reads the update of the tracked player list from the incoming bit stream.
}
