/*
 * Converts byte arrays to and from ByteCodec wrappers, and holds several client-wide static
 * routines. The conversion helpers wrap arrays longer than 136 bytes in a new DirectBuffer until
 * one such wrap fails. Otherwise they hand back the array or a copy, and they turn either form
 * back into bytes through snapshot. advanceStage runs one step of the startup sequence per call,
 * keyed on the scaled client.loadingStage, and only moves the stage on once that step's resources
 * are ready, so it must be called repeatedly. reportError condenses a throwable's stack into one
 * line, prints it and opens a URL carrying it; levelColour picks a colour tag from a level gap.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

/**
 * Subclasses supply the storage behind the abstract accessors; the static helpers below only ever
 * create DirectBuffer instances and read codecs back through snapshot.
 */
public abstract class ByteCodec {
   static final int STAGE_TOTAL = 4;
   static final int FLAG_DIRECT = 2;
   static Object[] cacheSlots;
   /**
    * Set the first time a DirectBuffer fill throws. Nothing in this class clears it, so after one
    * failure every parse helper returns plain arrays for the rest of the run.
    */
   static boolean parseFailed = false;
   public static final int CHAR_A = 97;
   public static final int CHAR_K = 107;

   /**
    * Returns null for null, and for a byte[] either the array itself or a copy, depending on copy.
    * For a ByteCodec it returns its snapshot, where copy has no effect; any other type throws
    * IllegalArgumentException.
    */
   public static byte[] toBytes(Object value, boolean copy) {
      if(null == value) {
         return null;
      } else if(value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         return copy?ByteArrays.copyBytes(bytes, -1272553667):bytes;
      } else if(value instanceof ByteCodec) {
         return ((ByteCodec)value).snapshot(-932894681);
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * The parse helpers call this with guard 5 on a freshly built DirectBuffer and treat any
    * Throwable from it as a permanent failure.
    */
   abstract void fillFrom(byte[] data, byte guard);

   /**
    * A 200-byte array on a fresh run comes back as a DirectBuffer. A 100-byte array, or any array
    * once parseFailed is set, comes back as itself, or as a new copy when copy is true.
    */
   public static Object parseOrRaw(byte[] data, boolean copy) {
      if(data == null) {
         return null;
      } else {
         // Catching Throwable, errors included, lets a failed fill fall through to the plain-array
         // path within this same call.
         if(data.length > 136 && !parseFailed) {
            try {
               ByteCodec codec = new DirectBuffer();
               codec.fillFrom(data, (byte)5);
               return codec;
            } catch (Throwable error) {
               // Latching the flag here also disables wrapping in parseCached and parseDirect,
               // since all three read the same field.
               parseFailed = true;
            }
         }

         // With copy false the caller shares the input array, so later writes through either
         // reference are seen by both.
         if(copy) {
            return ByteArrays.copyBytes(data, -1272553667);
         } else {
            return data;
         }
      }
   }

   abstract byte[] payload();

   /**
    * Any RuntimeException is rethrown through SpriteLoader.wrapError with a label naming the
    * method, the same wrap-and-rethrow shape every method below uses.
    */
   ByteCodec() {
      try {
      } catch (RuntimeException error) {
         throw SpriteLoader.wrapError(error, "dh.<init>(" + ')');
      }
   }

   abstract byte[] getBytes();

   abstract byte[] getEncoded();

   /**
    * Allocates a same-length array and copies every byte, so an empty source gives a new empty
    * array. A null source throws NullPointerException at source.length.
    */
   static byte[] copyArray(byte[] source) {
      int length = source.length;
      byte[] target = new byte[length];
      System.arraycopy(source, 0, target, 0, length);
      return target;
   }

   abstract byte[] getRaw();

   abstract void setRaw(byte[] data);

   /**
    * toBytes and toByteArrayCopy call this with -932894681 to turn a codec back into a byte array.
    */
   abstract byte[] snapshot(int guard);

   /**
    * Behaves exactly like parseOrRaw and shares its 136-byte threshold and parseFailed latch, so a
    * failure in any of the three parse helpers stops wrapping in all of them.
    */
   public static Object parseCached(byte[] data, boolean copy) {
      if(data == null) {
         return null;
      } else {
         if(data.length > 136 && !parseFailed) {
            try {
               ByteCodec codec = new DirectBuffer();
               codec.fillFrom(data, (byte)5);
               return codec;
            } catch (Throwable error) {
               parseFailed = true;
            }
         }

         if(copy) {
            return ByteArrays.copyBytes(data, -1272553667);
         } else {
            return data;
         }
      }
   }

   /**
    * Same logic as parseOrRaw and parseCached, returning either a filled DirectBuffer or the array
    * or its copy.
    */
   public static Object parseDirect(byte[] data, boolean copy) {
      if(data == null) {
         return null;
      } else {
         if(data.length > 136 && !parseFailed) {
            try {
               ByteCodec codec = new DirectBuffer();
               codec.fillFrom(data, (byte)5);
               return codec;
            } catch (Throwable error) {
               parseFailed = true;
            }
         }

         if(copy) {
            return ByteArrays.copyBytes(data, -1272553667);
         } else {
            return data;
         }
      }
   }

   abstract void update(byte[] data);

   /**
    * Same rules as toBytes: null stays null, a byte[] is returned or copied, a ByteCodec yields
    * its snapshot with copy ignored, and other types throw.
    */
   public static byte[] toByteArrayCopy(Object value, boolean copy) {
      if(null == value) {
         return null;
      } else if(value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         return copy?ByteArrays.copyBytes(bytes, -1272553667):bytes;
      } else if(value instanceof ByteCodec) {
         return ((ByteCodec)value).snapshot(-932894681);
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same whole-array copy as copyArray and cloneBytes.
    */
   static byte[] duplicate(byte[] source) {
      int length = source.length;
      byte[] target = new byte[length];
      System.arraycopy(source, 0, target, 0, length);
      return target;
   }

   /**
    * Identical copy to duplicate; a null source throws at source.length.
    */
   static byte[] cloneBytes(byte[] source) {
      int length = source.length;
      byte[] target = new byte[length];
      System.arraycopy(source, 0, target, 0, length);
      return target;
   }

   abstract void restore(byte[] data);

   // Runs one step of the startup loading sequence; the stage counter is stored scaled.
   static void advanceStage(int guard) {
      // The stage is read as loadingStage times -580284347, and each finished step stores a new
      // scaled constant, so comparisons must keep this multiplied form. A guard at or below
      // -1676109665 stops a step early by returning or throwing, sometimes after it has already
      // changed shared state.
      try {
         // Stage 0 builds the 104 by 104 scene and a Region for each index 0 to 3, then moves the
         // stage on without waiting for anything.
         if(0 == -580284347 * client.loadingStage) {
            if(guard <= -1676109665) {
               return;
            }

            client.scene = new Scene(4, 104, 104, SceneBuilder.tileHeights);
            // One Scene instance is published under four static names; assigning a new scene to
            // any one of them later leaves the others pointing at this one.
            SceneHolder.scene = SceneHolder.sceneMap = AppletSettings.scene = client.scene;

            for(int level = 0; level < 4; ++level) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               client.collisionMaps[level] = new Region(104, 104);
            }

            // The 512x512 minimap sprite is Minimap.sprite, allocated with its class.
            Clock.loadingText = Strings.sceneAllocated;
            // Like loadingStage, loadingPercent is written as a fixed encoded constant rather than
            // a plain 0 to 100 figure.
            Clock.loadingPercent = -341389189;
            client.loadingStage = 669790980;
         } else if(client.loadingStage * -580284347 == 20) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 20 derives nine view distances from cosine table entries at angles 143, 175
            // and so on up to 399 (index * 32 + 143), so Rasterizer.cosine needs at least 400
            // entries.
            int[] viewDistances = new int[9];

            int index;
            for(index = 0; index < 9; ++index) {
               if(guard <= -1676109665) {
                  return;
               }

               // For index 0 the angle is 143, and the distance is (600 + 429) * cosine[143] >>
               // 16, that is 1029 times the table value divided by 65536.
               int angle = index * 32 + 128 + 15;
               viewDistances[index] = (600 + 3 * angle) * Rasterizer.cosine[angle] >> 16;
            }

            SceneRenderer.configureViewport(viewDistances, 500, 800, 512, 334);
            Clock.loadingText = Strings.viewportReady;
            Clock.loadingPercent = -682778378;
            client.loadingStage = -1142797178;
         } else if(30 == -580284347 * client.loadingStage) {
            if(guard <= -1676109665) {
               return;
            }

            // Stage 30 opens archives 0 to 15, each into its own static field, passing each
            // archive's boolean flags and byte straight to ArchiveFactory.open.
            SkeletonRefs.skeletonArchive = ArchiveFactory.open(0, false, true, true, (byte)-45);
            ArchiveRefs.skinArchive = ArchiveFactory.open(1, false, true, true, (byte)-59);
            ConfigArchiveRefs.configArchive = ArchiveFactory.open(2, true, false, true, (byte)-59);
            RegionLoader.sceneGraph = ArchiveFactory.open(3, false, true, true, (byte)-23);
            EffectRefs.soundEffectArchive = ArchiveFactory.open(4, false, true, true, (byte)33);
            client.mapArchive = ArchiveFactory.open(5, true, true, true, (byte)-30);
            MapUtils.cachedEvents = ArchiveFactory.open(6, true, true, false, (byte)48);
            IndexedArchive.modelArchive = ArchiveFactory.open(7, false, true, true, (byte)12);
            SpriteRefs.spriteArchive = ArchiveFactory.open(8, false, true, true, (byte)16);
            StateRefs.textureArchive = ArchiveFactory.open(9, false, true, true, (byte)-7);
            BinaryRefs.binaryArchive = ArchiveFactory.open(10, false, true, true, (byte)12);
            JingleRefs.jingleArchive = ArchiveFactory.open(11, false, true, true, (byte)22);
            ScriptRefs.scriptArchive = ArchiveFactory.open(12, false, true, true, (byte)26);
            // The script archive is also stored as the spawn queue through a cast to ActorEvents;
            // if the opened store is not one, the ClassCastException is wrapped by the outer
            // catch.
            SceneUpdater.spawnQueue = (ActorEvents)ScriptRefs.scriptArchive;
            ArchiveRefs.fontArchive = ArchiveFactory.open(13, true, false, true, (byte)-32);
            SoundMixer.sampleArchive = ArchiveFactory.open(14, false, true, false, (byte)-39);
            PatchRefs.patchArchive = ArchiveFactory.open(15, false, true, true, (byte)22);
            Clock.loadingText = Strings.archivesOpened;
            Clock.loadingPercent = -1365556756;
            client.loadingStage = 1339581960;
         } else if(-580284347 * client.loadingStage == 40) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 40 weights each archive's index progress. Models count 60, sound effects 6,
            // skeleton, skin and map 4 each, and the other nine 2 each, a total of 100. Each term
            // is truncated on its own, so with every archive at 50 the sum is 50, but with all at
            // 99 it is only 84.
            int percent = 0 + SkeletonRefs.skeletonArchive.indexPercent((byte)-96) * 4 / 100 + ArchiveRefs.skinArchive.indexPercent((byte)-93) * 4 / 100 + ConfigArchiveRefs.configArchive.indexPercent((byte)-51) * 2 / 100 + RegionLoader.sceneGraph.indexPercent((byte)2) * 2 / 100 + EffectRefs.soundEffectArchive.indexPercent((byte)-85) * 6 / 100 + client.mapArchive.indexPercent((byte)-81) * 4 / 100 + MapUtils.cachedEvents.indexPercent((byte)-61) * 2 / 100 + IndexedArchive.modelArchive.indexPercent((byte)-94) * 60 / 100 + SpriteRefs.spriteArchive.indexPercent((byte)-124) * 2 / 100 + StateRefs.textureArchive.indexPercent((byte)-30) * 2 / 100 + BinaryRefs.binaryArchive.indexPercent((byte)-70) * 2 / 100 + JingleRefs.jingleArchive.indexPercent((byte)-126) * 2 / 100 + ScriptRefs.scriptArchive.indexPercent((byte)-119) * 2 / 100 + ArchiveRefs.fontArchive.indexPercent((byte)-103) * 2 / 100 + SoundMixer.sampleArchive.indexPercent((byte)-66) * 2 / 100 + PatchRefs.patchArchive.indexPercent((byte)-41) * 2 / 100;
            if(100 != percent) {
               if(guard <= -1676109665) {
                  return;
               }

               // At exactly 0 the text is left as it was and only the encoded percent is written;
               // between 1 and 99 the text shows the checking message with the figure.
               if(0 != percent) {
                  if(guard <= -1676109665) {
                     throw new IllegalStateException();
                  }

                  Clock.loadingText = Strings.checkingArchives + percent + "%";
               }

               Clock.loadingPercent = -2048335134;
            } else {
               Clock.loadingText = Strings.archivesChecked;
               Clock.loadingPercent = -2048335134;
               client.loadingStage = -1714195767;
            }
         } else if(45 == client.loadingStage * -580284347) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            boolean stereo;
            // Stage 45 picks stereo output unless lowMemory is set, then starts 22050 Hz sound.
            if(!client.lowMemory) {
               if(guard <= -1676109665) {
                  return;
               }

               stereo = true;
            } else {
               stereo = false;
            }

            SoundSystem.initialize(22050, stereo, 2, -1480111547);
            SoundSynthesizer sampler = new SoundSynthesizer();
            sampler.setControl(9, 128, (short)-1953048268);
            // Stream 0 carries the music synthesizer and stream 1 the effects mixer. Both use the
            // same source and canvas, and only the last argument differs, 22050 against 2048.
            ObjType.musicPlayer = AudioMixer.initializeStreams(Tier.defaultSource, GameShell.canvas, 0, 22050);
            ObjType.musicPlayer.setSourceStream(sampler, 15079);
            ArchiveStore patches = PatchRefs.patchArchive;
            ArchiveStore samples = SoundMixer.sampleArchive;
            ArchiveStore effects = EffectRefs.soundEffectArchive;
            // The synthesizer loaders take the patch, sample and effect archives opened in stage
            // 30, so that stage must have run first.
            StreamLoader.setLoaders(patches, samples, effects, sampler);
            AudioSettings.effectsPlayer = AudioMixer.initializeStreams(Tier.defaultSource, GameShell.canvas, 1, 2048);
            DefinitionTables.mixer = new SoundMixer();
            AudioSettings.effectsPlayer.setSourceStream(DefinitionTables.mixer, 7743);
            SoundSystem.resampler = new Resampler(22050, ClientUtils.flagCounter * -348186161);
            Clock.loadingText = Strings.soundReady;
            Clock.loadingPercent = 1905242973;
            client.loadingStage = -473006198;
         } else if(50 == -580284347 * client.loadingStage) {
            // Stage 50: each font still null is loaded on this call, and loaded counts only fonts
            // already present on entry. Reaching 3 therefore takes at least two calls, and a load
            // that yields null is retried on the next call.
            int loaded = 0;
            if(Clock.fontP11 == null) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ArchiveStore sprites = SpriteRefs.spriteArchive;
               ArchiveStore fonts = ArchiveRefs.fontArchive;
               // p11 and b12 resolve their group and file ids by name before loading, while p12
               // goes through NamedFontLoader with the names directly.
               int group = sprites.getGroupId("p11_full", 1351265024);
               int file = sprites.getFileId(group, "", -1998187904);
               Clock.fontP11 = FontLoader.load(sprites, fonts, group, file, (short)-27075);
            } else {
               ++loaded;
            }

            if(null == ConfigRefs.fontP12) {
               if(guard <= -1676109665) {
                  return;
               }

               ConfigRefs.fontP12 = NamedFontLoader.load(SpriteRefs.spriteArchive, ArchiveRefs.fontArchive, "p12_full", "", -1056404299);
            } else {
               ++loaded;
            }

            if(MapRefs.fontB12 == null) {
               if(guard <= -1676109665) {
                  return;
               }

               ArchiveStore sprites = SpriteRefs.spriteArchive;
               ArchiveStore fonts = ArchiveRefs.fontArchive;
               int group = sprites.getGroupId("b12_full", 1643435967);
               int file = sprites.getFileId(group, "", 3203210);
               MapRefs.fontB12 = FontLoader.load(sprites, fonts, group, file, (short)-20777);
            } else {
               ++loaded;
            }

            if(loaded < 3) {
               // Two fonts present gives 100 * 2 / 3 = 66%.
               Clock.loadingText = Strings.loadingFonts + 100 * loaded / 3 + "%";
               Clock.loadingPercent = 1563853784;
            } else {
               // The names the game view and the interfaces read the fonts by.
               Fonts.regular = Fonts.handler = ConfigRefs.fontP12;
               Fonts.overheadFont = MapRefs.fontB12;
               ScriptState.cachedScene = FontHolder.font = MapRefs.fontB12;
               FontHolder.smallFont = Clock.fontP11;
               Clock.loadingText = Strings.fontsLoaded;
               Clock.loadingPercent = 1563853784;
               client.loadingStage = 2009372940;
            }
         } else if(client.loadingStage * -580284347 == 60) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 60 counts eight title-screen resources. The five sl_ checks further down have
            // their results discarded, so they never hold this stage back.
            ArchiveStore binary = BinaryRefs.binaryArchive;
            ArchiveStore sprites = SpriteRefs.spriteArchive;
            int loaded = 0;
            if(binary.isNamedLoaded("title.jpg", "", (short)361)) {
               ++loaded;
            }

            if(sprites.isNamedLoaded("logo", "", (short)361)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ++loaded;
            }

            if(sprites.isNamedLoaded("titlebox", "", (short)361)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ++loaded;
            }

            if(sprites.isNamedLoaded("titlebutton", "", (short)361)) {
               if(guard <= -1676109665) {
                  return;
               }

               ++loaded;
            }

            if(sprites.isNamedLoaded("runes", "", (short)361)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ++loaded;
            }

            if(sprites.isNamedLoaded("title_mute", "", (short)361)) {
               ++loaded;
            }

            if(sprites.hasNamedFile("options_radio_buttons,0", -439175308)) {
               ++loaded;
            }

            if(sprites.hasNamedFile("options_radio_buttons,2", -967494419)) {
               ++loaded;
            }

            sprites.isNamedLoaded("sl_back", "", (short)361);
            sprites.isNamedLoaded("sl_flags", "", (short)361);
            sprites.isNamedLoaded("sl_arrows", "", (short)361);
            sprites.isNamedLoaded("sl_stars", "", (short)361);
            sprites.isNamedLoaded("sl_button", "", (short)361);
            // Six of eight ready shows 100 * 6 / 8 = 75%. With all eight ready, the game state
            // moves to 5 and the stage advances.
            int required = 8;
            if(loaded < required) {
               if(guard <= -1676109665) {
                  return;
               }

               Clock.loadingText = Strings.loadingTitleScreen + 100 * loaded / required + "%";
               Clock.loadingPercent = 881075406;
            } else {
               Clock.loadingText = Strings.titleLoaded;
               Clock.loadingPercent = 881075406;
               StateRefs.setGameState(5, -573698173);
               client.loadingStage = 196784782;
            }
         } else if(-580284347 * client.loadingStage == 70) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 70 waits for the whole config archive, then hands it to each definition type,
            // together with the model, skeleton, skin, scene-graph, sprite or font archives where
            // a type takes them.
            if(!ConfigArchiveRefs.configArchive.isComplete((byte)50)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               Clock.loadingText = Strings.loadingConfig + ConfigArchiveRefs.configArchive.loadPercent(-1314340068) + "%";
               Clock.loadingPercent = 198297028;
            } else {
               HslColour.archive = ConfigArchiveRefs.configArchive;
               FloorUnderlay.archive = ConfigArchiveRefs.configArchive;
               KitDefinition.setLoaders(ConfigArchiveRefs.configArchive, IndexedArchive.modelArchive);
               LocType.init(ConfigArchiveRefs.configArchive, IndexedArchive.modelArchive, client.lowMemory, -1012268916);
               ArchiveStore configs = ConfigArchiveRefs.configArchive;
               ArchiveStore models = IndexedArchive.modelArchive;
               ObjectDef.configArchive = configs;
               ObjectDef.modelArchive = models;
               configs = ConfigArchiveRefs.configArchive;
               models = IndexedArchive.modelArchive;
               // Item definitions also take the members flag and the p11 font loaded in stage 50,
               // so that font must already be set.
               boolean members = client.membersWorld;
               ClipRaster font = Clock.fontP11;
               ItemDefinition.archive = configs;
               ItemDefinition.modelArchive = models;
               WorldFlags.members = members;
               // File counts are stored multiplied by a constant, the same scaled-field form as
               // loadingStage.
               ItemDefinition.itemCount = ItemDefinition.archive.fileCount(10, (short)500) * -604922401;
               MathUtils.streamHandler = font;
               configs = ConfigArchiveRefs.configArchive;
               ArchiveStore frames = SkeletonRefs.skeletonArchive;
               ArchiveStore bases = ArchiveRefs.skinArchive;
               MapObjectDef.archive = configs;
               MapObjectDef.indexArchive = frames;
               MapObjectDef.baseArchive = bases;
               LocDefinition.setArchives(ConfigArchiveRefs.configArchive, IndexedArchive.modelArchive);
               ConfigDefinition.archive = ConfigArchiveRefs.configArchive;
               configs = ConfigArchiveRefs.configArchive;
               SpriteDefinition.archive = configs;
               SpriteDefinition.count = SpriteDefinition.archive.fileCount(16, (short)500) * -1581239063;
               ObjectDefinition3.init(RegionLoader.sceneGraph, IndexedArchive.modelArchive, SpriteRefs.spriteArchive, ArchiveRefs.fontArchive);
               Resampler.setArchive(ConfigArchiveRefs.configArchive, 1293943634);
               EnumDefinition.archive = ConfigArchiveRefs.configArchive;
               Clock.loadingText = Strings.configLoaded;
               Clock.loadingPercent = 198297028;
               client.loadingStage = -1615803376;
            }
         } else if(client.loadingStage * -580284347 == 80) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 80 follows the font pattern with fourteen sprite sets. A set still null after
            // its decode leaves the count short and is decoded again on the next call.
            int loaded = 0;
            if(client.compassSprite == null) {
               if(guard <= -1676109665) {
                  return;
               }

               client.compassSprite = SpriteDecoder.decodeSprite(SpriteRefs.spriteArchive, "compass", "", (byte)-93);
            } else {
               ++loaded;
            }

            if(null == client.mapEdgeSprite) {
               if(guard <= -1676109665) {
                  return;
               }

               client.mapEdgeSprite = SpriteDecoder.decodeSprite(SpriteRefs.spriteArchive, "mapedge", "", (byte)-64);
            } else {
               ++loaded;
            }

            if(null == ReportedException.mapSceneSprites) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ReportedException.mapSceneSprites = IndexedSpriteDecoder.decodeAll(SpriteRefs.spriteArchive, "mapscene", "", 1618033474);
            } else {
               ++loaded;
            }

            if(MapRefs.mapFunctionSprites == null) {
               MapRefs.mapFunctionSprites = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "mapfunction", "", (byte)68);
            } else {
               ++loaded;
            }

            if(null == HitmarkRefs.hitmarkSprites) {
               HitmarkRefs.hitmarkSprites = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "hitmarks", "", (byte)-10);
            } else {
               ++loaded;
            }

            if(Clock.pkIcons == null) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               Clock.pkIcons = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "headicons_pk", "", (byte)-75);
            } else {
               ++loaded;
            }

            if(PrayerIconRefs.prayerIcons == null) {
               PrayerIconRefs.prayerIcons = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "headicons_prayer", "", (byte)107);
            } else {
               ++loaded;
            }

            if(HintIconRefs.hintIcons == null) {
               HintIconRefs.hintIcons = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "headicons_hint", "", (byte)53);
            } else {
               ++loaded;
            }

            if(MapMarkerRefs.mapMarkers == null) {
               if(guard <= -1676109665) {
                  return;
               }

               MapMarkerRefs.mapMarkers = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "mapmarker", "", (byte)-3);
            } else {
               ++loaded;
            }

            if(ClickMarkers.buffers == null) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ClickMarkers.buffers = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "cross", "", (byte)85);
            } else {
               ++loaded;
            }

            if(ClientResources.mapDotSprites == null) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ClientResources.mapDotSprites = SpriteSheetDecoder.decodeAll(SpriteRefs.spriteArchive, "mapdots", "", (byte)-9);
            } else {
               ++loaded;
            }

            if(null == ScrollbarRefs.scrollbarSprites) {
               ScrollbarRefs.scrollbarSprites = IndexedSpriteDecoder.decodeAll(SpriteRefs.spriteArchive, "scrollbar", "", 1164621306);
            } else {
               ++loaded;
            }

            if(ModIconRefs.modIcons == null) {
               ModIconRefs.modIcons = IndexedSpriteDecoder.decodeAll(SpriteRefs.spriteArchive, "mod_icons", "", 1995151985);
            } else {
               ++loaded;
            }

            if(ClientResources.mapBackSprite == null) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               ClientResources.mapBackSprite = BackgroundDecoder.decode(SpriteRefs.spriteArchive, "mapback", "", 2111784936);
            } else {
               ++loaded;
            }

            if(loaded < 14) {
               // Seven of fourteen present gives 7 * 100 / 14 = 50%.
               Clock.loadingText = Strings.loadingSprites + loaded * 100 / 14 + "%";
               Clock.loadingPercent = -484481350;
            } else {
               ChatIconRefs.modIcons = ModIconRefs.modIcons;
               client.mapEdgeSprite.normalize();
               // Each channel offset is a random integer from -10 to 10, and the shared one is
               // from -20 to 20, so every colour shift sent to the map function sprites lies
               // between -30 and 30.
               int redOffset = (int)(Math.random() * 21.0D) - 10;
               int greenOffset = (int)(Math.random() * 21.0D) - 10;
               int blueOffset = (int)(Math.random() * 21.0D) - 10;
               int sharedOffset = (int)(Math.random() * 41.0D) - 20;

               for(int index = 0; index < MapRefs.mapFunctionSprites.length; ++index) {
                  MapRefs.mapFunctionSprites[index].shiftColours(redOffset + sharedOffset, sharedOffset + greenOffset, blueOffset + sharedOffset);
               }

               // Only the first map scene sprite gets the palette shift, so the mapscene set must
               // hold at least one sprite.
               ReportedException.mapSceneSprites[0].shiftPalette(redOffset + sharedOffset, sharedOffset + greenOffset, sharedOffset + blueOffset);
               ClientResources.compassRowStart = new int[33];
               GlobalRefs.compassRowWidth = new int[33];
               MinimapShape.minimapRowStart = new int[151];
               MapRefs.minimapRowWidth = new int[151];

               int row;
               int start;
               int end;
               // For rows 0 to 32, scans columns 0 to 33 of mapback for the first zero pixel
               // (start) and the next nonzero pixel after it (end). Zeros at 3 to 28 with a
               // nonzero at 29 give start 3 and width 26. A row with no zero keeps start 999 and
               // end 0, so its width is -999.
               for(row = 0; row < 33; ++row) {
                  if(guard <= -1676109665) {
                     return;
                  }

                  start = 999;
                  end = 0;

                  for(int column = 0; column < 34; ++column) {
                     if(guard <= -1676109665) {
                        throw new IllegalStateException();
                     }

                     // Indexing is row * width + column, so mapback must be at least 34 pixels
                     // wide and 33 rows tall for this scan to stay within the right row.
                     if(0 == ClientResources.mapBackSprite.pixels[ClientResources.mapBackSprite.width * row + column]) {
                        if(999 == start) {
                           if(guard <= -1676109665) {
                              throw new IllegalStateException();
                           }

                           start = column;
                        }
                     } else if(999 != start) {
                        end = column;
                        break;
                     }
                  }

                  ClientResources.compassRowStart[row] = start;
                  GlobalRefs.compassRowWidth[row] = end - start;
               }

               // Rows 5 to 155 and columns 25 to 171 fill the 151-entry minimap tables. Entries
               // are stored at row - 5, with start shifted by 25. For example, row 40 with zeros
               // from column 30 to 160 and a nonzero at 161 stores start 5 and width 131 at index
               // 35.
               for(row = 5; row < 156; ++row) {
                  if(guard <= -1676109665) {
                     return;
                  }

                  start = 999;
                  end = 0;

                  for(int column = 25; column < 172; ++column) {
                     if(guard <= -1676109665) {
                        throw new IllegalStateException();
                     }

                     // Transparent pixels inside the compass corner end a row like opaque ones.
                     cornerCheck: {
                        if(ClientResources.mapBackSprite.pixels[column + row * ClientResources.mapBackSprite.width] == 0) {
                           if(guard <= -1676109665) {
                              return;
                           }

                           // Only the block where column and row are both 34 or less is excluded.
                           // There a zero pixel jumps to the end check, so it closes an open run
                           // or is skipped while no run has started.
                           if(column <= 34) {
                              if(guard <= -1676109665) {
                                 throw new IllegalStateException();
                              }

                              if(row <= 34) {
                                 break cornerCheck;
                              }

                              if(guard <= -1676109665) {
                                 return;
                              }
                           }

                           if(start == 999) {
                              if(guard <= -1676109665) {
                                 throw new IllegalStateException();
                              }

                              start = column;
                           }

                           // Inside a transparent run the scan keeps going; only an opaque pixel
                           // or the corner case reaches the end check.
                           continue;
                        }
                     }

                     if(999 != start) {
                        if(guard <= -1676109665) {
                           throw new IllegalStateException();
                        }

                        end = column;
                        break;
                     }
                  }

                  MinimapShape.minimapRowStart[row - 5] = start - 25;
                  MapRefs.minimapRowWidth[row - 5] = end - start;
               }

               Clock.loadingText = Strings.spritesLoaded;
               Clock.loadingPercent = -484481350;
               client.loadingStage = 866575762;
            }
         } else if(client.loadingStage * -580284347 == 90) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 90 waits for the texture archive, then builds the texture cache with size 64
            // in low-memory mode and 128 otherwise; brightness is set to the same 0.8 passed to
            // the cache.
            if(!StateRefs.textureArchive.isComplete((byte)99)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               Clock.loadingText = Strings.loadingTextures + StateRefs.textureArchive.loadPercent(-309304136) + "%";
               Clock.loadingPercent = -1850038106;
            } else {
               ArchiveStore textures = StateRefs.textureArchive;
               ArchiveStore sprites = SpriteRefs.spriteArchive;
               int textureSize;
               if(client.lowMemory) {
                  if(guard <= -1676109665) {
                     throw new IllegalStateException();
                  }

                  textureSize = 64;
               } else {
                  textureSize = 128;
               }

               Rasterizer.setTextureLoader(new ObjectCache(textures, sprites, 20, 0.8D, textureSize));
               Rasterizer.setBrightness(0.8D);
               Clock.loadingText = Strings.texturesLoaded;
               Clock.loadingPercent = -1850038106;
               client.loadingStage = 1536366742;
            }
         } else if(110 == client.loadingStage * -580284347) {
            if(guard <= -1676109665) {
               return;
            }

            client.worker = new BackgroundWorker();
            Tier.defaultSource.startThread(client.worker, 10, (byte)107);
            Clock.loadingText = Strings.workerStarted;
            Clock.loadingPercent = -1264155998;
            client.loadingStage = -276221416;
         } else if(client.loadingStage * -580284347 == 120) {
            // Stage 120 waits for the huffman file, showing 0% until it is there, then builds the
            // shared HuffmanCodec from its bytes.
            if(!BinaryRefs.binaryArchive.isNamedLoaded("huffman", "", (short)361)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               Clock.loadingText = Strings.loadingHuffman + 0 + "%";
               Clock.loadingPercent = 1176268704;
            } else {
               HuffmanCodec.instance = new HuffmanCodec(BinaryRefs.binaryArchive.getNamedFile("huffman", "", -657498457));
               Clock.loadingText = Strings.huffmanLoaded;
               Clock.loadingPercent = 1176268704;
               client.loadingStage = -2088809574;
            }
         } else if(130 == client.loadingStage * -580284347) {
            if(guard <= -1676109665) {
               return;
            }

            // Stage 130 shows interface progress in bands. The scene-graph archive maps to 0 to 80
            // (50 gives 40%), the script archive adds loadPercent / 6 to 80 (60 gives 90%), and
            // the font archive adds loadPercent / 20 to 96.
            if(!RegionLoader.sceneGraph.isComplete((byte)122)) {
               if(guard <= -1676109665) {
                  return;
               }

               Clock.loadingText = Strings.loadingInterfaces + RegionLoader.sceneGraph.loadPercent(-939863403) * 4 / 5 + "%";
               Clock.loadingPercent = 1762150812;
            } else if(!ScriptRefs.scriptArchive.isComplete((byte)97)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               Clock.loadingText = Strings.loadingInterfaces + (80 + ScriptRefs.scriptArchive.loadPercent(-1401347769) / 6) + "%";
               Clock.loadingPercent = 1762150812;
            } else if(!ArchiveRefs.fontArchive.isComplete((byte)96)) {
               if(guard <= -1676109665) {
                  throw new IllegalStateException();
               }

               Clock.loadingText = Strings.loadingInterfaces + (96 + ArchiveRefs.fontArchive.loadPercent(-89971795) / 20) + "%";
               Clock.loadingPercent = 1762150812;
            } else {
               Clock.loadingText = Strings.interfacesLoaded;
               Clock.loadingPercent = 1762150812;
               client.loadingStage = 393569564;
            }
         } else if(-580284347 * client.loadingStage == 140) {
            if(guard <= -1676109665) {
               throw new IllegalStateException();
            }

            // Stage 140 only switches the game state to 10 and leaves loadingStage unchanged, so
            // every later call repeats this switch.
            StateRefs.setGameState(10, -573698173);
         }

      } catch (RuntimeException error) {
         // Runtime failures from any stage, including the guard's IllegalStateException, leave
         // through wrapError with this method's label.
         throw SpriteLoader.wrapError(error, "dh.i(" + ')');
      }
   }

   // Builds a compact stack summary, prints it and sends it to the error endpoint.
   public static void reportError(String message, Throwable error, int guard) {
      try {
         // The inner catch swallows every Exception, including the IllegalStateException thrown
         // when guard is not -1604192651, so a failure part way leaves nothing printed or sent.
         try {
            String report = "";
            String trace;
            if(error != null) {
               if(guard != -1604192651) {
                  throw new IllegalStateException();
               }

               Throwable cause = error;
               // For a ClientException the report starts with its message, and the stack comes
               // from its wrapped cause. A null cause makes printStackTrace throw, which the inner
               // catch swallows.
               if(error instanceof ClientException) {
                  if(guard != -1604192651) {
                     throw new IllegalStateException();
                  }

                  ClientException reported = (ClientException)error;
                  trace = reported.message + " | ";
                  cause = reported.cause;
               } else {
                  trace = "";
               }

               StringWriter stringWriter = new StringWriter();
               PrintWriter printWriter = new PrintWriter(stringWriter);
               cause.printStackTrace(printWriter);
               printWriter.close();
               String stackText = stringWriter.toString();
               BufferedReader reader = new BufferedReader(new StringReader(stackText));
               // The first stack line, the exception's own text, is held back and appended after
               // all the frames.
               String firstLine = reader.readLine();

               while(true) {
                  String line = reader.readLine();
                  if(null == line) {
                     // The finished trace is every frame token in order, then "| " and the first
                     // line.
                     report = trace + "| " + firstLine;
                     break;
                  }

                  // 40 and 41 are the character codes of the opening and closing parenthesis, and
                  // the text between them is the frame's source location.
                  int open = line.indexOf(40);
                  int close = line.indexOf(41, open + 1);
                  if(open >= 0) {
                     if(guard != -1604192651) {
                        throw new IllegalStateException();
                     }

                     if(close >= 0) {
                        if(guard != -1604192651) {
                           return;
                        }

                        String location = line.substring(open + 1, close);
                        int suffix = location.indexOf(".java:");
                        if(suffix >= 0) {
                           if(guard != -1604192651) {
                              throw new IllegalStateException();
                           }

                           // Removing the five characters of ".java" keeps the colon and line
                           // number, so "Foo.java:12" becomes "Foo:12".
                           location = location.substring(0, suffix) + location.substring(suffix + 5);
                           trace = trace + location + ' ';
                           continue;
                        }

                        // A location without ".java:" is dropped, leaving the text before the
                        // parenthesis to be reduced below.
                        line = line.substring(0, open);
                     }
                  }

                  // Keeps only the last space- or tab-separated token, so a frame reading "at
                  // Foo.bar(Unknown Source)" contributes "Foo.bar".
                  line = line.trim();
                  line = line.substring(line.lastIndexOf(32) + 1);
                  line = line.substring(line.lastIndexOf(9) + 1);
                  trace = trace + line + ' ';
               }
            }

            // When both a trace and a message exist they are joined with " | "; with a null error
            // the report is the message alone.
            if(null != message) {
               if(guard != -1604192651) {
                  throw new IllegalStateException();
               }

               if(error != null) {
                  if(guard != -1604192651) {
                     throw new IllegalStateException();
                  }

                  report = report + " | ";
               }

               report = report + message;
            }

            // The printed copy keeps the original characters, while the sent copy has ':' turned
            // into '.' and '@', '&' and '#' into '_', so they cannot split or end the query
            // string.
            System.out.println("Error: " + report);
            report = report.replace(':', '.');
            report = report.replace('@', '_');
            report = report.replace('&', '_');
            report = report.replace('#', '_');
            // Without an applet there is no code base to resolve the URL against, so the report is
            // only printed.
            if(ReportedException.applet == null) {
               if(guard != -1604192651) {
                  throw new IllegalStateException();
               }

               return;
            }

            // worldId is read through its multiplier, as the other scaled fields are, before being
            // placed in the query.
            URL url = new URL(ReportedException.applet.getCodeBase(), "clienterror.ws?c=" + client.worldId * 1640745123 + "&u=" + Ambient.username + "&v1=" + AsyncLoader.vendorName + "&v2=" + AsyncLoader.javaVersion + "&e=" + report);
            // The response content is not used: one byte is read, and finally closes the stream
            // even if that read throws.
            DataInputStream stream = new DataInputStream(url.openStream());
            try {
               stream.read();
            } finally {
               stream.close();
            }
         } catch (Exception ignored) {
            ;
         }

      } catch (RuntimeException error2) {
         throw SpriteLoader.wrapError(error2, "dh.g(" + ')');
      }
   }

   /**
    * Maps otherLevel - ownLevel to one of nine colour tags: below -9, -9 to -7, -6 to -4, -3 to
    * -1, above 9, 7 to 9, 4 to 6, 1 to 3 and 0, checked in that order. Own 50 and other 45 give
    * -5, the -6 to -4 band. The guard must exceed 1844969189 except for the below -9, 1 to 3 and
    * zero cases.
    */
   static final String levelColour(int ownLevel, int otherLevel, int guard) {
      try {
         int difference = otherLevel - ownLevel;
         if(difference < -9) {
            return EventPump.colourTag(16711680, 842725347);
         }

         if(difference < -6) {
            if(guard <= 1844969189) {
               throw new IllegalStateException();
            }

            return EventPump.colourTag(16723968, 842725347);
         }

         if(difference < -3) {
            if(guard <= 1844969189) {
               throw new IllegalStateException();
            }

            return EventPump.colourTag(16740352, 842725347);
         }

         if(difference < 0) {
            if(guard <= 1844969189) {
               throw new IllegalStateException();
            }

            return EventPump.colourTag(16756736, 842725347);
         }

         if(difference > 9) {
            if(guard <= 1844969189) {
               throw new IllegalStateException();
            }

            return EventPump.colourTag(65280, 842725347);
         }

         if(difference > 6) {
            if(guard <= 1844969189) {
               throw new IllegalStateException();
            }

            return EventPump.colourTag(4259584, 842725347);
         }

         if(difference > 3) {
            if(guard <= 1844969189) {
               throw new IllegalStateException();
            }

            return EventPump.colourTag(8453888, 842725347);
         }

         if(difference > 0) {
            return EventPump.colourTag(12648192, 842725347);
         }

         // Equal levels reach this line, as every other difference has returned above.
         return EventPump.colourTag(16776960, 842725347);
      } catch (RuntimeException error) {
         // Runtime failures, including the guard's IllegalStateException, are rethrown through
         // wrapError with this method's label.
         throw SpriteLoader.wrapError(error, "dh.cs(" + ')');
      }
   }
}
