/*
 * Decodes configuration records from an archive store into definition objects and keeps them in a
 * static table indexed by group and file. It also releases groups again on demand. One of the
 * static setup methods must run first: it records the archives and sizes both the table and the
 * per-group loaded flags. Loading a group reads each file's bytes and uses the first byte to
 * choose between the extended layout and the older layout. Lookups split a packed id into group
 * and file and may trigger a load. Instance getters fetch a model through a small static cache,
 * and a static helper opens random.dat from one of several locations.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Each instance is one decoded record. Most int fields are written through one multiplier and
 * compared through another. Within decode and the methods that read its layout, every test of a
 * field uses the same multiplier, so new code that reads a field must use the multiplier its
 * neighbours use. Fields that a record's layout does not mention keep the constructor's defaults.
 */
public class ObjectDefinition extends LinkNode2 {
  public int modelIdB;
  /**
   * Per-group flag. loadGroup sets it once the group has been filled, and the release methods
   * clear it. The setup methods size it to the store's group count.
   */
  static boolean[] loaded;
  /**
   * Source of the raw record bytes. Every group load and release goes through it, so a setup
   * method must assign it before any other static call.
   */
  static ArchiveStore configStore;
  public int colorCode;
  public Object[] paramBlock15;
  /**
   * The model caches are static, so all definitions share them; clearCaches and resetCaches empty
   * all three.
   */
  static LruCache modelCache = new LruCache(200);
  public int animationA;
  /**
   * Keyed by the model id read back from mainModelId. Only the clip-raster getters fill it, and
   * only with loads that succeeded.
   */
  static LruCache rawModelCache;
  public String interactText;
  /**
   * The older decoders set this to false. The extended decoders set it to true and always skip a
   * leading marker byte first.
   */
  public boolean legacyFormat = false;
  /**
   * The group loader overwrites this before decoding, because the decoders build the upper half of
   * colorCode from it. A definition decoded without that step uses this initial value instead.
   */
  public int hashKey = -944562217;
  public int cacheSeed = -435480243;
  /**
   * Layout selector. It is the first byte of an older-layout record and the second byte of an
   * extended one. Every decoder tests it through the multiplier 2015834607, and the release
   * methods keep definitions whose value is 2.
   */
  public int formatVersion;
  /**
   * Only the older layout reads this. It selects the text block, the interact text, and bits 22
   * and 0 of flagBits. Extended records leave it at 0.
   */
  public int optionType = 0;
  static LruCache meshCache = new LruCache(50);
  public int offsetX;
  public int offsetY;
  public ObjectDefinition baseDefinition;
  public int sizeY;
  public int thickness;
  public Object[] paramBlock19;
  public int dbHash;
  public boolean solid;
  public int[] attachmentB;
  public int fillerA;
  public int extraSlotA;
  public int sizeW;
  public int lightIntensity;
  public int lightX;
  public int lightY;
  public int modelTypeB;
  public boolean hasShadow;
  public int shadowMode;
  static ArchiveStore meshArchive;
  public int animationId;
  public int animationFrame;
  public int animationC;
  /**
   * Definitions are stored as _linkedList[group][file]. A group's row is allocated with the
   * store's file count on its first load, and set back to null when a release keeps no entry.
   */
  public static ObjectDefinition[][] _linkedList;
  public int shadeLevel;
  public int tintLevel;
  public boolean flipped;
  public int positionId;
  public int[] recolorFunctionIds;
  public Object[] paramBlock9;
  int modelTypeA;
  int modelIdA;
  public int scaleA;
  public int scaleB;
  public int rotation;
  public int scaleC;
  public int shadowA;
  public int ambientA;
  public int ambientB;
  public int rotationDeg;
  public int delayA;
  public Object[] paramBlock20;
  public int delayB;
  public int mainModelId;
  public String actionA;
  public String actionB;
  public Object[] paramBlock21;
  /**
   * setOption and putOption grow this on demand. The extended decoders replace it with exactly as
   * many strings as their count byte gives.
   */
  public String[] options;
  public Object[] paramBlock16;
  public boolean interactable;
  public boolean mirrored;
  public int dimensionY;
  public int[] attachmentA;
  static ArchiveStore modelArchive;
  /**
   * One value per attachment slot. A slot whose presence byte was not 1 holds -1, and attachmentA
   * and attachmentB stay 0 there.
   */
  public int[] attachmentValues;
  /**
   * Five slots. An empty string in the data leaves its slot null and its flag bit clear.
   */
  public String[] menuActions;
  public Object[] paramBlock7;
  public String name;
  public int[] valueTable;
  public int extraSlotC;
  public int scaleD;
  public int shadowD;
  public int dimensionX;
  public String examine;
  public int animationB;
  public Object[] paramBlock1;
  public Object[] paramBlock12;
  public Object[] paramBlock22;
  public Object[] paramBlock14;
  /**
   * Set once any parameter block with at least one entry has been read. Empty blocks leave it
   * unchanged.
   */
  public boolean paramsLoaded;
  public Object[] paramBlock2;
  public Object[] paramBlock11;
  public Object[] paramBlock3;
  public Object[] paramBlock13;
  public Object[] paramBlock17;
  public Object[] paramBlock5;
  public Object[] paramBlock4;
  public Object[] paramBlock6;
  public int extraFlags;
  public int lightZ;
  public boolean unusedFlag;
  public Object[] paramBlock8;
  public int[] attachItemIds;
  public int weight;
  public Object[] paramBlock10;
  public Object[] paramBlock18;
  public Object[] paramBlock23;
  public Object[] paramBlock24;
  public int extraSlotB;
  public boolean hasTexture;
  public Object[] paramBlock25;
  public Object[] paramBlock26;
  public Object[] paramBlock27;
  public int[] dynamicIds;
  /**
   * Static, so it reports the outcome of the latest clip-raster request on any definition. It is
   * false after a cache hit, an absent model or a successful load, and true only when the loader
   * returned null.
   */
  public static boolean CacheMiss;
  /**
   * One array per recolour group. Entries of 65535 in the data are stored as -1.
   */
  public int[][] colorTable;
  /**
   * keyTable and valueTable are parallel: entry i pairs a byte key with a 16-bit value. Both have
   * the length given by the count byte, or both are null when that count is 0.
   */
  public int[] keyTable;
  public boolean remapEnabled;
  public int contentFlags = 0;
  public String inventoryActionText;
  public int baseX;
  /**
   * For layouts 2 and 7, both tile arrays get as many slots as the product of sizeW and thickness
   * read back from their scaled form. Otherwise both stay null, so swapSlots and swapItems need
   * one of those two layouts.
   */
  public int[] tileA;
  public int[] tileB;
  public int pathSeed;
  public int clipX;
  public int clipY;
  public boolean hasLight;
  public ObjectDefinition[] children;
  /**
   * In its read-back form, the older decoders build this from several places. Bit 0 comes from
   * option type 6 and bits 11-16 from the text block. Bit 22 comes from option types 1, 4 and 5,
   * and bits 23-27 from menu actions that are present. Bits 28-31 come from layout 2's four flag
   * bytes, and bit 30 also from layout 7. The extended decoders instead replace the whole value
   * with a 3-byte read.
   */
  public int flagBits;
  public boolean front;
  public boolean castsShadow;
  public int colorSrc;
  public int localIndex;
  public int headBoneId;
  public int modelChecksum;
  public int extraSeed;
  public int lodMode;
  public static final int defaultColorMask = 159;

  static {
    rawModelCache = new LruCache(20);
    CacheMiss = false;
  }

  /**
   * Returns this definition's model from rawModelCache or, on a miss, from ClipRasterLoader.load
   * with the model archive, FileSetLoader.archiveIndex, the model id and 0. Only non-null results
   * are cached, so a failed load is retried on the next call. A caller can read CacheMiss straight
   * afterwards to tell a failed load from a definition that has no model.
   */
  public ClipRaster loadClipRaster() {
    // Cleared first, so that a cache hit or an absent model never leaves an earlier call's true
    // value in place.
    CacheMiss = false;
    // A model id of -1 means there is no model, and the method returns null without touching the
    // cache or CacheMiss.
    if (903724445 * mainModelId == -1)
      return null;

    ClipRaster model = (ClipRaster) rawModelCache.get(mainModelId * 903724445);
    if (model != null)
      return model;

    model = ClipRasterLoader.load(ObjectDefinition.modelArchive, FileSetLoader.archiveIndex,
        903724445 * mainModelId, 0, (short) -21908);

    if (model != null)
      rawModelCache.put(model, 903724445 * mainModelId);
    else
      CacheMiss = true;
    return model;
  }

  /**
   * Reads the older layout in a fixed order: header fields, then the key/value and recolour
   * tables, then blocks chosen by formatVersion, then blocks chosen by optionType. Each block
   * starts where the previous one stopped, so each must consume exactly the bytes written for it.
   * The group loader passes check 0. Any other value makes the method throw IllegalStateException
   * or return part-way, leaving the definition half-filled.
   */
  void decode(PacketBuffer stream, byte check) {
    try {
      this.legacyFormat = false;
      // formatVersion and optionType are read before anything else because every later branch
      // depends on them.
      this.formatVersion = stream.readUnsignedByte(-518674939) * 666115343;
      this.optionType = stream.readUnsignedByte(-730080905) * 246489827;
      this.contentFlags = stream.readUnsignedShort(418166768)
          * -1995663199;

      // The signed read is stored in offsetX, then copied into baseX through a second multiplier.
      // offsetY and sizeY follow the same pattern.
      this.baseX = (this.offsetX = stream.readShortSigned5((byte) 4)
          * -1551836267) * -182799397;
      this.sizeY = (this.offsetY = stream.readShortSigned5((byte) -20)
          * 927658865) * -1696314939;

      // thickness and sizeW are the two factors of the tile-array size used by layouts 2 and 7.
      this.thickness = stream.readUnsignedShort(1605006999)
          * 995012537;
      this.sizeW = stream.readUnsignedShort(1343271112)
          * 844082841;

      this.shadowMode = stream.readUnsignedByte(-334237166) * -729304251;

      this.colorCode = stream.readUnsignedShort(463409469)
          * -764720823;
      // A value of 65535 marks an absent colour and resets colorCode to the constructor's default.
      // Otherwise the 16-bit value is added to hashKey with its low 16 bits masked off. For
      // example, if the masked hashKey is 0x00030000, a read value of 0x0012 gives 0x00030012.
      if (65535 == this.colorCode * -1603274503) {
        if (check != 0)
          return;
        this.colorCode = 764720823;
      } else
        this.colorCode = (-1603274503 * this.colorCode + (-1461666791 * hashKey & ~0xffff)) * -764720823;
      // colorSrc uses the same 65535 sentinel and falls back to the constructor's default.
      this.colorSrc = stream.readUnsignedShort(2099582850)
          * -923823965;
      if (this.colorSrc * 431989515 == 65535) {
        if (check != 0)
          throw new IllegalStateException();
        this.colorSrc = 923823965;
      }

      // The count is one unsigned byte, so there are at most 255 key/value pairs. A count of 0
      // leaves both tables null.
      int count = stream.readUnsignedByte(-1394497973);
      if (count > 0) {
        if (check != 0)
          throw new IllegalStateException();
        this.keyTable = new int[count];
        this.valueTable = new int[count];
        for (int idx = 0; idx < count; idx++) {
          if (check != 0)
            throw new IllegalStateException();
          this.keyTable[idx] = stream
              .readUnsignedByte(-1625539047);
          this.valueTable[idx] = stream
              .readUnsignedShort(243482105);
        }
      }

      // Each recolour group has its own 16-bit length, so groups can differ in size. A group of
      // length 0 becomes an empty array rather than null.
      int recolorCount = stream.readUnsignedByte(-1444266336);
      if (recolorCount > 0) {
        if (check != 0)
          return;
        this.colorTable = new int[recolorCount][];

        for (int idx = 0; idx < recolorCount; idx++) {
          if (check != 0)
            return;
          int colorCount = stream.readUnsignedShort(1424733707);
          this.colorTable[idx] = new int[colorCount];

          for (int j = 0; j < colorCount; j++) {

            this.colorTable[idx][j] = stream.readUnsignedShort(1317755310);

            // Entries equal to 65535 become -1. Every other value from 0 to 65534 is kept as read.
            if (this.colorTable[idx][j] == 65535)
              this.colorTable[idx][j] = -1;
          }
        }
      }

      if (2015834607 * this.formatVersion == 0) {
        if (check != 0)
          throw new IllegalStateException();
        this.extraSlotB = stream.readUnsignedShort(754176714) * -2071780175;
        this.solid = (stream
            .readUnsignedByte(-1054167124) == 1);
      }

      // Layout 1 carries a 16-bit value and an 8-bit value that are read and discarded. Dropping
      // these reads would shift every later field.
      if (1 == 2015834607 * this.formatVersion) {

        stream.readUnsignedShort(2103060315);
        stream.readUnsignedByte(-415856717);
      }

      if (2015834607 * this.formatVersion == 2) {
        // Both tile arrays are allocated empty with sizeW × thickness slots; for example, sizes 4
        // and 3 give 12-element arrays. Only their size comes from the header.
        this.tileA = new int[this.sizeW * -258292311 * (this.thickness * -1987926391)];
        this.tileB = new int[this.thickness * -1987926391 * (this.sizeW * -258292311)];

        // Four presence bytes, in fixed order, set bits 28, 30, 31 and 29 of flagBits. Only a byte
        // equal to 1 sets its bit.
        if (stream.readUnsignedByte(-395851407) == 1) {
          if (check != 0)
            throw new IllegalStateException();
          this.flagBits = 1117460367 * (439756655 * this.flagBits | 0x10000000);
        }
        if (1 == stream.readUnsignedByte(-105444285)) {
          this.flagBits = (this.flagBits * 439756655 | 0x40000000) * 1117460367;
        }

        if (stream.readUnsignedByte(-1484166805) == 1) {
          this.flagBits = (this.flagBits * 439756655 | 0x80000000) * 1117460367;
        }

        if (stream.readUnsignedByte(-1705710569) == 1) {
          if (check != 0)
            throw new IllegalStateException();
          this.flagBits = 1117460367 * (this.flagBits * 439756655 | 0x20000000);
        }

        this.dimensionX = stream.readUnsignedByte(-1737070475)
            * -1035348155;
        this.dimensionY = stream.readUnsignedByte(-1621608701)
            * 1466702721;

        this.attachmentA = new int[20];
        this.attachmentB = new int[20];
        this.attachmentValues = new int[20];

        // There are twenty fixed slots, each starting with a presence byte. A present slot carries
        // two signed values and an int; an absent slot carries nothing more and gets -1 in
        // attachmentValues.
        for (int idx = 0; idx < 20; idx++) {
          if (check != 0)
            throw new IllegalStateException();
          if (1 == stream.readUnsignedByte(60837835)) {
            if (check != 0)
              throw new IllegalStateException();
            this.attachmentA[idx] = stream.readShortSigned5((byte) -70);
            this.attachmentB[idx] = stream.readShortSigned5((byte) 17);
            this.attachmentValues[idx] = stream.readInt(-924227496);
          } else {
            this.attachmentValues[idx] = -1;
          }
        }

        // Five action strings follow. A non-empty one is kept and sets bit 23 + slot; for example,
        // slot 2 sets bit 25 (0x02000000). Addition binds tighter than the shift, so the
        // expression is 1 << (idx + 23).
        this.menuActions = new String[5];
        for (int idx = 0; idx < 5; idx++) {
          if (check != 0)
            throw new IllegalStateException();
          String action = stream.readString(-2076963766);
          if (action.length() > 0) {
            if (check != 0)
              throw new IllegalStateException();
            this.menuActions[idx] = action;
            this.flagBits = 1117460367 * (439756655 * this.flagBits | 1 << idx + 23);
          }
        }
      }

      if (3 == this.formatVersion * 2015834607) {
        if (check != 0)
          return;
        this.hasShadow = (stream.readUnsignedByte(38087631) == 1);
      }

      // Layouts 1 and 4 share this block: three animation bytes, the main model id with its 65535
      // sentinel, and an interactable flag. The labelled break skips the block for every other
      // layout.
      animationBlock: {
        if (2015834607 * this.formatVersion != 4) {
          if (check != 0)
            throw new IllegalStateException();
          if (1 != 2015834607 * this.formatVersion)
            break animationBlock;
          if (check != 0)
            throw new IllegalStateException();
        }

        this.animationA = stream.readUnsignedByte(-1052965939)
            * 2001939951;
        this.animationB = stream.readUnsignedByte(-1074924387)
            * -607566077;
        this.animationC = stream.readUnsignedByte(-2112296643)
            * 561998895;

        this.mainModelId = stream.readUnsignedShort(1633524853)
            * -1354649419;
        if (65535 == 903724445 * this.mainModelId) {
          if (check != 0)
            throw new IllegalStateException();
          this.mainModelId = 1354649419;
        }

        boolean value;
        if (stream.readUnsignedByte(-1219687696) == 1) {
          if (check != 0)
            return;
          value = true;
        } else {
          value = false;
        }
        this.interactable = value;
      }

      // Layout 4 adds two action strings after the shared block, so these strings must follow it
      // in the stream.
      if (2015834607 * this.formatVersion == 4) {
        if (check != 0)
          return;
        this.actionA = stream.readString(-1474777672);
        this.actionB = stream.readString(-1996956241);
      }

      // lightIntensity is read for layouts 1, 3 and 4. Each of the three branches makes the same
      // read.
      if (this.formatVersion * 2015834607 != 1) {
        if (check != 0)
          throw new IllegalStateException();
        if (2015834607 * this.formatVersion != 3) {
          if (this.formatVersion * 2015834607 == 4) {
            if (check != 0)
              throw new IllegalStateException();
            this.lightIntensity = stream.readInt(-844150948) * 2026917845;
          }
        } else {
          this.lightIntensity = stream.readInt(-844150948) * 2026917845;
        }
      } else {
        this.lightIntensity = stream.readInt(-844150948) * 2026917845;
      }

      // Light coordinates follow for layouts 3 and 4 only, as three ints in x, y, z order.
      if (3 != 2015834607 * this.formatVersion) {
        if (check != 0)
          throw new IllegalStateException();
        if (4 == 2015834607 * this.formatVersion) {
          if (check != 0)
            throw new IllegalStateException();
          this.lightX = stream.readInt(-854400290) * -137348255;
          this.lightY = stream.readInt(-1636862331) * -1660426883;
          this.lightZ = stream.readInt(-231194085) * 2138721849;
        }
      } else {
        this.lightX = stream.readInt(-854400290) * -137348255;
        this.lightY = stream.readInt(-1636862331) * -1660426883;
        this.lightZ = stream.readInt(-231194085) * 2138721849;
      }

      if (5 == this.formatVersion * 2015834607) {
        if (check != 0)
          throw new IllegalStateException();
        this.animationId = stream.readInt(-1076233676)
            * -120333037;
        this.animationFrame = stream
            .readInt(-516939731) * -845265633;
      }

      // Layout 6 first resets both model types to their constructor defaults. It then reads two
      // model ids and two scales, each with the 65535 sentinel, followed by three plain shorts.
      if (6 == 2015834607 * this.formatVersion) {
        this.modelTypeB = 778139093;
        this.modelIdB = stream.readUnsignedShort(1976238833)
            * -1614293679;
        if (this.modelIdB * 1540920241 == 65535) {
          if (check != 0)
            return;
          this.modelIdB = 1614293679;
        }

        this.modelTypeA = 568258313;
        this.modelIdA = stream.readUnsignedShort(492056924)
            * 1636878963;
        if (65535 == this.modelIdA * -1370101061) {
          if (check != 0)
            throw new IllegalStateException();
          this.modelIdA = -1636878963;
        }

        this.scaleA = stream.readUnsignedShort(-55774611)
            * 1053830277;
        if (this.scaleA * 1148775501 == 65535) {
          this.scaleA = -1053830277;
        }

        this.scaleB = stream.readUnsignedShort(54357917)
            * -319273143;
        if (1322998521 * this.scaleB == 65535) {
          if (check != 0)
            throw new IllegalStateException();
          this.scaleB = 319273143;
        }

        this.rotationDeg = stream.readUnsignedShort(615174819)
            * 15770989;
        this.shadowA = stream.readUnsignedShort(201730599)
            * -540977275;
        this.ambientA = stream.readUnsignedShort(984947490)
            * -1065580883;
      }

      // Layout 7 combines fields of layouts 1 and 2 in its own order: tiles, one animation byte,
      // the model id, interactable, light intensity, signed dimensions, a single flag for bit 30,
      // and the five actions.
      if (2015834607 * this.formatVersion == 7) {
        if (check != 0)
          throw new IllegalStateException();
        this.tileA = new int[-1987926391 * this.thickness * (-258292311 * this.sizeW)];
        this.tileB = new int[this.sizeW * -258292311 * (this.thickness * -1987926391)];

        this.animationA = stream.readUnsignedByte(-824590842)
            * 2001939951;
        this.mainModelId = stream.readUnsignedShort(1597758508)
            * -1354649419;
        if (903724445 * this.mainModelId == 65535) {
          if (check != 0)
            throw new IllegalStateException();
          this.mainModelId = 1354649419;
        }
        boolean value;
        if (stream.readUnsignedByte(-620557428) == 1) {
          if (check != 0)
            return;
          value = true;
        } else {
          value = false;
        }
        this.interactable = value;
        this.lightIntensity = stream
            .readInt(-647980163) * 2026917845;
        this.dimensionX = stream.readShortSigned5((byte) 4)
            * -1035348155;
        this.dimensionY = stream.readShortSigned5((byte) 36)
            * 1466702721;

        if (stream.readUnsignedByte(-2092314532) == 1) {
          if (check != 0)
            throw new IllegalStateException();
          this.flagBits = (this.flagBits * 439756655 | 0x40000000) * 1117460367;
        }
        this.menuActions = new String[5];
        for (int idx = 0; idx < 5; idx++) {
          if (check != 0)
            throw new IllegalStateException();
          String action = stream.readString(-2083777274);
          if (action.length() > 0) {
            if (check != 0)
              throw new IllegalStateException();
            this.menuActions[idx] = action;
            this.flagBits = (439756655 * this.flagBits | 1 << idx + 23) * 1117460367;
          }
        }
      }

      if (8 == this.formatVersion * 2015834607) {
        if (check != 0)
          throw new IllegalStateException();
        this.actionA = stream.readString(-1206368855);
      }

      // The text block is read when optionType is 2 or formatVersion is 2. It holds two strings
      // and a 16-bit value, whose low 6 bits become bits 11-16 of flagBits. For example, 0x0045
      // keeps 0x05 and adds 0x2800.
      textBlock: {
        if (this.optionType * -189582645 != 2) {
          if (check != 0)
            throw new IllegalStateException();
          if (this.formatVersion * 2015834607 != 2)
            break textBlock;
          if (check != 0)
            throw new IllegalStateException();
        }
        this.examine = stream.readString(-2035969407);
        this.inventoryActionText = stream.readString(-1383710993);
        int flags = stream
            .readUnsignedShort(1427590698) & 0x3f;
        this.flagBits = 1117460367 * (439756655 * this.flagBits | flags << 11);
      }

      // Option types 1, 4, 5 and 6 carry an interact string. An empty string is replaced by a
      // fixed text; types 4 and 5 both get selectText.
      interactBlock: {
        if (-189582645 * this.optionType != 1) {
          if (check != 0)
            return;
          if (4 != this.optionType * -189582645) {
            if (check != 0)
              throw new IllegalStateException();
            if (this.optionType * -189582645 != 5) {
              if (check != 0)
                throw new IllegalStateException();
              if (this.optionType * -189582645 != 6)
                break interactBlock;
              if (check != 0)
                throw new IllegalStateException();
            }
          }
        }
        this.interactText = stream.readString(-1638114151);
        if (this.interactText.length() == 0) {
          if (check != 0)
            throw new IllegalStateException();
          if (-189582645 * this.optionType == 1) {
            if (check != 0)
              throw new IllegalStateException();
            this.interactText = Strings.buttonText;
          }
          if (this.optionType * -189582645 == 4) {
            if (check != 0)
              throw new IllegalStateException();
            this.interactText = Strings.selectText;
          }
          if (-189582645 * this.optionType == 5)
            this.interactText = Strings.selectText;
          if (this.optionType * -189582645 == 6) {
            if (check != 0)
              throw new IllegalStateException();
            this.interactText = Strings.resumeText;
          }
        }
      }

      // After all reads, option types 1, 4 and 5 set bit 22 (0x400000), and type 6 sets bit 0.
      // These bits depend only on optionType.
      if (-189582645 * this.optionType != 1) {
        if (check != 0)
          return;
        if (4 != this.optionType * -189582645) {
          if (check != 0)
            return;
          if (-189582645 * this.optionType == 5) {
            this.flagBits = 1117460367 * (this.flagBits * 439756655 | 0x400000);
          }
        } else {
          this.flagBits = 1117460367 * (this.flagBits * 439756655 | 0x400000);
        }
      } else {
        this.flagBits = 1117460367 * (this.flagBits * 439756655 | 0x400000);
      }

      if (6 == this.optionType * -189582645) {
        if (check != 0)
          throw new IllegalStateException();
        this.flagBits = (this.flagBits * 439756655 | 1) * 1117460367;
      }

      return;

    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.c(" + ')');
    }
  }

  /**
   * Reads the extended layout. It starts with a skipped marker byte and a header without
   * optionType. Version blocks for layouts 0, 3, 4, 5, 6 and 9 follow, then a 3-byte flag set, the
   * name, the options, three small values, the examine string, 18 parameter blocks and 3 int
   * lists. Callers pass a check below 328712329; a value at or above it makes the method throw or
   * return part-way.
   */
  void decodeExtended(PacketBuffer stream, int check) {
    try {
      // The caller has already tested this marker byte, but it must still be consumed so that
      // formatVersion comes from the next byte.
      stream.readUnsignedByte(-824431256);
      legacyFormat = true;
      formatVersion = stream.readUnsignedByte(-166822438) * 666115343;
      contentFlags = stream.readUnsignedShort(1589365893) * -1995663199;
      baseX = (offsetX = stream.readShortSigned5((byte) -1) * -1551836267) * -182799397;
      sizeY = (this.offsetY = stream.readShortSigned5((byte) 43) * 927658865) * -1696314939;
      thickness = stream.readUnsignedShort(1833121104) * 995012537;
      // Only layout 9 reads sizeW as a signed value; every other layout reads it unsigned.
      if (formatVersion * 2015834607 == 9) {
        sizeW = stream.readShortSigned5((byte) 42) * 844082841;
      } else {
        sizeW = stream.readUnsignedShort(321316032) * 844082841;
      }
      this.colorCode = stream.readUnsignedShort(282890141) * -764720823;
      if (65535 == this.colorCode * -1603274503) {
        if (check >= 328712329)
          throw new IllegalStateException();
        this.colorCode = 764720823;
      } else {
        this.colorCode = ((hashKey * -1461666791 & ~0xffff) + this.colorCode * -1603274503) * -764720823;
      }
      boolean solidValue;
      // solid is read for every extended record, whereas the older layout reads it only in layout
      // 0.
      if (stream.readUnsignedByte(-37541669) == 1) {
        if (check >= 328712329)
          throw new IllegalStateException();
        solidValue = true;
      } else {
        solidValue = false;
      }
      solid = solidValue;
      if (0 == formatVersion * 2015834607) {
        if (check >= 328712329)
          throw new IllegalStateException();
        extraSlotA = stream.readUnsignedShort(979635202) * -1997096687;
        extraSlotB = stream.readUnsignedShort(1529785189) * -2071780175;
      }
      // Layout 5 reads eight fields in a fixed order. Two of them are booleans, each true only
      // when its byte equals 1.
      if (5 == formatVersion * 2015834607) {
        if (check >= 328712329)
          throw new IllegalStateException();
        animationId = stream.readInt(-977003793) * -120333037;
        extraSlotC = stream.readUnsignedShort(696651876) * 553116503;
        hasLight = stream.readUnsignedByte(-1360744565) == 1;
        shadowMode = stream.readUnsignedByte(-1046909898) * -729304251;
        shadeLevel = stream.readUnsignedByte(69517926) * -1514863233;
        tintLevel = stream.readInt(-1356682282) * 1291378203;
        boolean flipValue;
        if (stream.readUnsignedByte(-137019345) == 1) {
          if (check >= 328712329)
            throw new IllegalStateException();
          flipValue = true;
        } else {
          flipValue = false;
        }
        flipped = flipValue;
        boolean mirrorValue;
        if (stream.readUnsignedByte(87806274) == 1) {
          if (check >= 328712329)
            throw new IllegalStateException();
          mirrorValue = true;
        } else {
          mirrorValue = false;
        }
        mirrored = mirrorValue;
      }
      // Layout 6 here reads a single model id, followed by signed rotation and scale values and
      // three plain shorts. It does not read the second model id or scale that the older layout 6
      // has.
      if (2015834607 * formatVersion == 6) {
        if (check >= 328712329)
          throw new IllegalStateException();
        modelTypeB = 778139093;
        modelIdB = stream.readUnsignedShort(467063872) * -1614293679;
        if (1540920241 * modelIdB == 65535) {
          if (check >= 328712329)
            throw new IllegalStateException();
          modelIdB = 1614293679;
        }
        rotation = stream.readShortSigned5((byte) -26) * -1651300055;
        scaleC = stream.readShortSigned5((byte) -3) * 1621263885;
        shadowA = stream.readUnsignedShort(753519273) * -540977275;
        ambientA = stream.readUnsignedShort(496339761) * -1065580883;
        ambientB = stream.readUnsignedShort(1362727133) * -1048663739;
        rotationDeg = stream.readUnsignedShort(1979790836) * 15770989;
        scaleA = stream.readUnsignedShort(2049156485) * 1053830277;
        if (65535 == 1148775501 * scaleA) {
          scaleA = -1053830277;
        }
        boolean shadowValue;
        if (stream.readUnsignedByte(-398948435) == 1) {
          if (check >= 328712329)
            return;
          shadowValue = true;
        } else {
          shadowValue = false;
        }
        castsShadow = shadowValue;
      }
      // Layout 4 reads its animation bytes in C, A, B order here, unlike the A, B, C order of the
      // older layout, so the two layouts cannot share this code.
      if (4 == formatVersion * 2015834607) {
        mainModelId = stream.readUnsignedShort(-127101405) * -1354649419;
        if (65535 == mainModelId * 903724445) {
          if (check >= 328712329)
            throw new IllegalStateException();
          mainModelId = 1354649419;
        }
        actionA = stream.readString(-1159089970);
        animationC = stream.readUnsignedByte(-720201091) * 561998895;
        animationA = stream.readUnsignedByte(-29990587) * 2001939951;
        animationB = stream.readUnsignedByte(-2050988282) * -607566077;
        boolean interactValue;
        if (stream.readUnsignedByte(-1827930577) == 1) {
          if (check >= 328712329)
            return;
          interactValue = true;
        } else {
          interactValue = false;
        }
        interactable = interactValue;
        lightIntensity = stream.readInt(-505509578) * 2026917845;
      }
      // Layouts 3, 4 and 9 each read lightIntensity in their own block. formatVersion holds a
      // single value, so at most one of these blocks runs.
      if (2015834607 * formatVersion == 3) {
        lightIntensity = stream.readInt(-1659156910) * 2026917845;
        boolean shadowValue;
        if (stream.readUnsignedByte(-694591745) == 1) {
          if (check >= 328712329)
            throw new IllegalStateException();
          shadowValue = true;
        } else {
          shadowValue = false;
        }
        hasShadow = shadowValue;
        shadowMode = stream.readUnsignedByte(-596204729) * -729304251;
      }
      if (9 == 2015834607 * formatVersion) {
        if (check >= 328712329)
          throw new IllegalStateException();
        lodMode = stream.readUnsignedByte(-1942113072) * 1073645723;
        lightIntensity = stream.readInt(-1928028810) * 2026917845;
      }
      // flagBits is replaced outright by a 3-byte value rather than built up bit by bit.
      flagBits = stream.readMedium(-79012316) * 1117460367;
      name = stream.readString(-1712572048);
      // options is reallocated only when the count is positive; a count of 0 leaves any earlier
      // array in place.
      int optionCount = stream.readUnsignedByte(-1888120846);
      if (optionCount > 0) {
        if (check >= 328712329)
          throw new IllegalStateException();
        options = new String[optionCount];
        for (int idx = 0; idx < optionCount; idx++) {
          if (check >= 328712329)
            throw new IllegalStateException();
          options[idx] = stream.readString(-1537138862);
        }
      }
      scaleD = stream.readUnsignedByte(-523031391) * 2064681457;
      shadowD = stream.readUnsignedByte(-788535800) * -588061259;
      boolean textureValue;
      if (stream.readUnsignedByte(-1074410853) == 1) {
        if (check >= 328712329)
          throw new IllegalStateException();
        textureValue = true;
      } else {
        textureValue = false;
      }
      hasTexture = textureValue;
      examine = stream.readString(-1532937614);
      // Eighteen parameter blocks are read back to back, each with its own count byte. A zero
      // count makes that field null and consumes only one byte.
      paramBlock1 = readParams(stream, 207113400);
      paramBlock2 = readParams(stream, 207113400);
      paramBlock3 = readParams(stream, 207113400);
      paramBlock4 = readParams(stream, 207113400);
      paramBlock5 = readParams(stream, 207113400);
      paramBlock6 = readParams(stream, 207113400);
      paramBlock7 = readParams(stream, 207113400);
      paramBlock8 = readParams(stream, 207113400);
      paramBlock9 = readParams(stream, 207113400);
      paramBlock10 = readParams(stream, 207113400);
      paramBlock11 = readParams(stream, 207113400);
      paramBlock12 = readParams(stream, 207113400);
      paramBlock13 = readParams(stream, 207113400);
      paramBlock14 = readParams(stream, 207113400);
      paramBlock15 = readParams(stream, 207113400);
      paramBlock16 = readParams(stream, 207113400);
      paramBlock17 = readParams(stream, 207113400);
      paramBlock18 = readParams(stream, 207113400);
      // Three int lists close the record; each is null when its count byte is 0.
      dynamicIds = readIntList(stream, -2111418939);
      recolorFunctionIds = readIntList(stream, -1540809033);
      attachItemIds = readIntList(stream, -109482114);
      return;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.w(" + ')');
    }
  }

  // Each entry is tagged: 0 for an int, 1 for a string.
  Object[] readParams(PacketBuffer stream, int check) {
    // Reads a count byte and then that many tagged entries. A count of 0 returns null rather than
    // an empty array. Tag 0 stores a boxed Integer and tag 1 a string; any other tag leaves its
    // slot null and reads no payload. Callers pass 207113400; any other value throws on an empty
    // block or on a string entry.
    try {
      int count = stream.readUnsignedByte(-1889158765);
      if (count == 0) {
        if (check != 207113400)
          throw new IllegalStateException();
        return null;
      }
      Object[] params = new Object[count];
      for (int idx = 0; idx < count; idx++) {
        int kind = stream.readUnsignedByte(-1263854000);
        if (0 == kind) {
          params[idx] = new Integer(stream.readInt(-1852981037));
        } else if (1 == kind) {
          if (check != 207113400)
            throw new IllegalStateException();
          params[idx] = stream.readString(-1570289954);
        }
      }
      // Reached only when at least one entry was read.
      paramsLoaded = true;
      return params;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.l(" + ')');
    }
  }

  /**
   * Reads a count byte and then that many ints, returning null when the count is 0. It throws on a
   * non-empty list if check is 679900820, a value no caller here passes.
   */
  int[] readIntList(PacketBuffer stream, int check) {
    try {
      int count = stream.readUnsignedByte(-595221651);
      if (count == 0)
        return null;
      int[] values = new int[count];
      for (int idx = 0; idx < count; idx++) {
        if (check == 679900820)
          throw new IllegalStateException();
        values[idx] = stream.readInt(-1295543814);
      }
      return values;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.n(" + ')');
    }
  }

  /**
   * Exchanges the entries at first and second in both tile arrays together, so the two arrays stay
   * paired. The tile arrays exist only after layout 2 or 7.
   */
  public void swapSlots(int first, int second, short check) {
    try {
      int tile = tileA[second];
      tileA[second] = tileA[first];
      tileA[first] = tile;
      int other = tileB[second];
      tileB[second] = tileB[first];
      tileB[first] = other;
      return;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.d(" + ')');
    }
  }

  // Decodes UTF-8; malformed sequences and characters outside the BMP become U+FFFD.
  public static String decodeUtf8(byte[] bytes, int offset, int length, byte check) {
    // Decodes length bytes starting at offset. Each output char consumes at least one input byte,
    // so the output never exceeds length chars, and the String is cut to count. Callers must pass
    // a negative check, because a non-negative one throws on a zero byte and on many multi-byte
    // paths.
    try {
      char[] chars = new char[length];
      int count = 0;
      int pos = offset;
      int end = length + offset;
      while (pos < end) {
        int lead = bytes[pos++] & 0xff;
        int codePoint;
        if (lead < 128) {
          // A zero byte is replaced, so decoded text never contains U+0000.
          if (0 == lead) {
            if (check >= 0)
              throw new IllegalStateException();
            codePoint = 65533;
          } else {
            codePoint = lead;
          }
        } else if (lead < 192) {
          if (check >= 0)
            throw new IllegalStateException();
          codePoint = 65533;
        } else if (lead < 224) {
          if (check >= 0)
            throw new IllegalStateException();
          if (pos < end) {
            if (check >= 0)
              throw new IllegalStateException();
            if ((bytes[pos] & 0xc0) == 128) {
              if (check >= 0)
                throw new IllegalStateException();
              codePoint = (lead & 0x1f) << 6 | bytes[pos++] & 0x3f;
              if (codePoint < 128)
                codePoint = 65533;
            } else {
              // When a continuation byte is wrong or the input ends early, only the lead byte is
              // consumed, and the next byte is decoded again as a new lead.
              codePoint = 65533;
            }
          } else {
            codePoint = 65533;
          }
        } else if (lead < 240) {
          if (pos + 1 < end) {
            if (check >= 0)
              throw new IllegalStateException();
            if (128 == (bytes[pos] & 0xc0) && (bytes[pos + 1] & 0xc0) == 128) {
              if (check >= 0)
                throw new IllegalStateException();
              codePoint = (lead & 0xf) << 12 | (bytes[pos++] & 0x3f) << 6 | bytes[pos++] & 0x3f;
              if (codePoint < 2048) {
                if (check >= 0)
                  throw new IllegalStateException();
                codePoint = 65533;
              }
            } else {
              codePoint = 65533;
            }
          } else {
            codePoint = 65533;
          }
        } else if (lead < 248) {
          if (check >= 0)
            throw new IllegalStateException();
          if (pos + 2 < end) {
            if (check >= 0)
              throw new IllegalStateException();
            if ((bytes[pos] & 0xc0) == 128 && 128 == (bytes[pos + 1] & 0xc0)) {
              if (check >= 0)
                throw new IllegalStateException();
              if ((bytes[pos + 2] & 0xc0) == 128) {
                int wide = (lead & 7) << 18 | (bytes[pos++] & 0x3f) << 12 | (bytes[pos++] & 0x3f) << 6
                    | bytes[pos++] & 0x3f;
                if (wide >= 65536) {
                  if (check >= 0)
                    throw new IllegalStateException();
                  if (wide <= 1114111) {
                    codePoint = 65533;
                  } else {
                    if (check >= 0)
                      throw new IllegalStateException();
                    codePoint = 65533;
                  }
                } else {
                  codePoint = 65533;
                }
              } else {
                codePoint = 65533;
              }
            } else {
              codePoint = 65533;
            }
          } else {
            codePoint = 65533;
          }
        } else {
          codePoint = 65533;
        }
        chars[count++] = (char) codePoint;
      }
      return new String(chars, 0, count);
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.g(" + ')');
    }
  }

  /**
   * Stores option at index. When options is null or too short, it first grows the array to index +
   * 1 slots, copying the earlier entries and leaving the gap null. For example, a 2-slot array and
   * index 4 give 5 slots, with slots 2 and 3 null. Passing check 1003 throws or returns before
   * storing, and a negative index throws.
   */
  public void setOption(int index, String option, short check) {
    try {
      if (null != options) {
        if (check == 1003)
          throw new IllegalStateException();
        if (options.length > index) {
          options[index] = option;
          return;
        }
      }
      String[] grown = new String[1 + index];
      if (null != options) {
        if (check == 1003)
          return;
        for (int idx = 0; idx < options.length; idx++) {
          if (check == 1003)
            throw new IllegalStateException();
          grown[idx] = options[idx];
        }
      }
      options = grown;
      options[index] = option;
      return;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.f(" + ')');
    }
  }

  /**
   * Must run before any load, lookup or release. It records the four archives, including
   * FileSetLoader.archiveIndex, which the clip-raster getters pass on. It also sizes the table and
   * the loaded flags to the config store's group count. Calling it again discards every loaded
   * definition, because both arrays are replaced.
   */
  public static void init(ArchiveStore configs, ArchiveStore meshes, ArchiveStore models, ArchiveStore index) {
    configStore = configs;
    ObjectDefinition.meshArchive = meshes;
    ObjectDefinition.modelArchive = models;
    FileSetLoader.archiveIndex = index;
    _linkedList = new ObjectDefinition[configStore.getGroupCount(-2078605776)][];
    loaded = new boolean[configStore.getGroupCount(847104276)];
  }

  /**
   * Returns the text's length plus 2. A null text throws NullPointerException, which is passed to
   * wrapError.
   */
  public static int stringSize(String text, short check) {
    try {
      return text.length() + 2;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.d(" + ')');
    }
  }

  /**
   * Does the same as init: it sets the archives and reallocates the table and flags.
   */
  public static void setup(ArchiveStore configs, ArchiveStore meshes, ArchiveStore models, ArchiveStore index) {
    configStore = configs;
    ObjectDefinition.meshArchive = meshes;
    ObjectDefinition.modelArchive = models;
    FileSetLoader.archiveIndex = index;
    _linkedList = new ObjectDefinition[configStore.getGroupCount(-1977808569)][];
    loaded = new boolean[configStore.getGroupCount(-1632488176)];
  }

  /**
   * Splits packedId into a group from the bits above 16 and a file from the low 16 bits; for
   * example, 0x00030005 gives group 3, file 5. A filled slot is returned at once. Otherwise
   * InterfaceLoader.load is asked for the group, and if it returns true the slot is read again.
   */
  public static ObjectDefinition getDefinition(int packedId) {
    int group = packedId >> 16;
    int index = packedId & 0xffff;
    if (_linkedList[group] != null && _linkedList[group][index] != null || InterfaceLoader.load(group, 769210364))
      return _linkedList[group][index];
    return null;
  }

  /**
   * The same lookup as getDefinition, passing a different value to InterfaceLoader.load.
   */
  public static ObjectDefinition lookupDefinition(int packedId) {
    int group = packedId >> 16;
    int index = packedId & 0xffff;
    if (_linkedList[group] != null && _linkedList[group][index] != null || InterfaceLoader.load(group, 1660228666))
      return _linkedList[group][index];
    return null;
  }

  /**
   * The same lookup as getDefinition, passing a different value to InterfaceLoader.load.
   */
  public static ObjectDefinition findDefinition(int packedId) {
    int group = packedId >> 16;
    int index = packedId & 0xffff;
    if (_linkedList[group] != null && _linkedList[group][index] != null || InterfaceLoader.load(group, 1546288014))
      return _linkedList[group][index];
    return null;
  }

  /**
   * Reads the same list form as readIntList without a check argument: a count byte, then that many
   * ints, or null when the count is 0.
   */
  int[] parseIntList(PacketBuffer stream) {
    int count = stream.readUnsignedByte(-700376219);
    if (count == 0)
      return null;
    int[] values = new int[count];
    for (int idx = 0; idx < count; idx++) {
      values[idx] = stream.readInt(-546555337);
    }
    return values;
  }

  /**
   * Applies the same growth rule as setOption without a check argument. Slots between the old
   * length and index are left null.
   */
  public void putOption(int index, String option) {
    if (null == options || options.length <= index) {
      String[] grown = new String[1 + index];
      if (null != options) {
        for (int idx = 0; idx < options.length; idx++) {
          grown[idx] = options[idx];
        }
      }
      options = grown;
    }
    options[index] = option;
  }

  /**
   * Returns true once the group is decoded, and false while the store has the group not yet ready,
   * so callers can poll until it succeeds. Each file with data becomes one definition. Filled
   * slots are skipped, so repeated calls never decode a file twice, and a file with null bytes
   * leaves its slot null.
   */
  public static boolean loadGroup(int group) {
    if (loaded[group])
      return true;
    if (!configStore.isGroupReady(group, (byte) 46))
      return false;
    int fileCount = configStore.getFileCount(group, (short) 500);
    // A group with no files is marked loaded without allocating a row, so its row stays null.
    if (0 == fileCount) {
      loaded[group] = true;
      return true;
    }
    if (_linkedList[group] == null)
      _linkedList[group] = new ObjectDefinition[fileCount];
    for (int file = 0; file < fileCount; file++) {
      if (_linkedList[group][file] == null) {
        byte[] data = configStore.getFile(group, file, -1208316498);
        if (data != null) {
          _linkedList[group][file] = new ObjectDefinition();
          // hashKey must be set before decoding, because the upper half of colorCode is taken from
          // it.
          _linkedList[group][file].hashKey = 944562217 * (file + (group << 16));
          // a leading -1 byte marks the extended format
          if (data[0] == -1) {
            _linkedList[group][file].decodeExtended(new PacketBuffer(data), -932128636);
          } else {
            // Check 0 lets decode read the whole record without stopping early.
            _linkedList[group][file].decode(new PacketBuffer(data), (byte) 0);
          }
        }
      }
    }
    // The group is marked loaded whatever the per-file outcome.
    loaded[group] = true;
    return true;
  }

  /**
   * Same as loadGroup, with different values passed to the store and to decodeExtended.
   */
  public static boolean prepareGroup(int group) {
    if (loaded[group])
      return true;
    if (!configStore.isGroupReady(group, (byte) 61))
      return false;
    int fileCount = configStore.getFileCount(group, (short) 500);
    if (0 == fileCount) {
      loaded[group] = true;
      return true;
    }
    if (_linkedList[group] == null)
      _linkedList[group] = new ObjectDefinition[fileCount];
    for (int file = 0; file < fileCount; file++) {
      if (_linkedList[group][file] == null) {
        byte[] data = configStore.getFile(group, file, -163597367);
        if (data != null) {
          _linkedList[group][file] = new ObjectDefinition();
          _linkedList[group][file].hashKey = 944562217 * (file + (group << 16));
          if (data[0] == -1) {
            _linkedList[group][file].decodeExtended(new PacketBuffer(data), -1796219889);
          } else {
            _linkedList[group][file].decode(new PacketBuffer(data), (byte) 0);
          }
        }
      }
    }
    loaded[group] = true;
    return true;
  }

  // Drops a group's definitions, keeping the group array while a type 2 entry remains.
  public static void unloadGroup(int group) {
    // Group -1 is a no-op, and so is a group not marked loaded.
    if (group == -1)
      return;
    if (!loaded[group])
      return;
    // The store releases the group before the row is checked, so a group without a row is still
    // released.
    configStore.releaseGroup(group, -1892928263);
    if (_linkedList[group] == null)
      return;
    // releaseAll stays 1 only if no remaining entry has formatVersion 2. Entries with any other
    // layout are cleared either way.
    int releaseAll = 1;
    for (int idx = 0; idx < _linkedList[group].length; idx++) {
      if (_linkedList[group][idx] != null) {
        if (2 != _linkedList[group][idx].formatVersion * 2015834607) {
          _linkedList[group][idx] = null;
        } else {
          releaseAll = 0;
        }
      }
    }
    if (releaseAll != 0)
      _linkedList[group] = null;
    // The flag is cleared even when layout-2 entries remain. The next loadGroup therefore fills
    // only the slots emptied here and keeps the remaining entries, tile arrays included.
    loaded[group] = false;
  }

  /**
   * Follows the same field sequence as decodeExtended, without the check argument.
   */
  void readExtended(PacketBuffer stream) {
    stream.readUnsignedByte(-601601299);
    legacyFormat = true;
    formatVersion = stream.readUnsignedByte(-1611083811) * 485329557;
    contentFlags = stream.readUnsignedShort(485653978) * -1995663199;
    baseX = (offsetX = stream.readShortSigned5((byte) -7) * -1551836267) * -182799397;
    sizeY = (this.offsetY = stream.readShortSigned5((byte) -8) * 1496556142) * 1317562620;
    thickness = stream.readUnsignedShort(1770878319) * -1899081632;
    if (formatVersion * 1195012224 == 9) {
      sizeW = stream.readShortSigned5((byte) 33) * 844082841;
    } else {
      sizeW = stream.readUnsignedShort(436136681) * 844082841;
    }
    colorCode = stream.readUnsignedShort(1706474422) * -764720823;
    if (-1600480929 == colorCode * -1603274503) {
      colorCode = -1235421444;
    } else {
      colorCode = ((hashKey * -560134721 & ~0xffff) + colorCode * -1723883231) * -1587497995;
    }
    // solid is read for every record, as in decodeExtended.
    solid = stream.readUnsignedByte(-2048949929) == 1;
    if (0 == formatVersion * 2015834607) {
      extraSlotA = stream.readUnsignedShort(519645352) * -1997096687;
      extraSlotB = stream.readUnsignedShort(1536548411) * -1105162398;
    }
    if (5 == formatVersion * 2015834607) {
      animationId = stream.readInt(-1872171987) * -1796313990;
      extraSlotC = stream.readUnsignedShort(708554355) * -1324571765;
      hasLight = stream.readUnsignedByte(-1050761779) == 1;
      shadowMode = stream.readUnsignedByte(-325075883) * -729304251;
      shadeLevel = stream.readUnsignedByte(-1031962120) * -1299647985;
      tintLevel = stream.readInt(-1649442197) * -580489622;
      flipped = stream.readUnsignedByte(-754203348) == 1;
      mirrored = stream.readUnsignedByte(-750609573) == 1;
    }
    if (2015834607 * formatVersion == 6) {
      modelTypeB = 778139093;
      modelIdB = stream.readUnsignedShort(1073530091) * -1614293679;
      if (-1365728243 * modelIdB == -1609714018) {
        modelIdB = 1614293679;
      }
      rotation = stream.readShortSigned5((byte) 24) * -2022721919;
      scaleC = stream.readShortSigned5((byte) 22) * 1621263885;
      shadowA = stream.readUnsignedShort(253211239) * -525299987;
      ambientA = stream.readUnsignedShort(1237335382) * -1065580883;
      ambientB = stream.readUnsignedShort(592698118) * -1048663739;
      rotationDeg = stream.readUnsignedShort(1955648020) * 15770989;
      scaleA = stream.readUnsignedShort(415176696) * 1323438626;
      if (380342060 == 2017260400 * scaleA) {
        scaleA = -643517898;
      }
      castsShadow = stream.readUnsignedByte(-55433803) == 1;
    }
    if (4 == formatVersion * -1803219700) {
      mainModelId = stream.readUnsignedShort(372077621) * 1784332555;
      if (-712062331 == mainModelId * 903724445) {
        mainModelId = 1354649419;
      }
      actionA = stream.readString(-1965008717);
      animationC = stream.readUnsignedByte(-1331343092) * 561998895;
      animationA = stream.readUnsignedByte(-557410570) * 897506587;
      animationB = stream.readUnsignedByte(101794608) * -607566077;
      interactable = stream.readUnsignedByte(-1996778621) == 1;
      lightIntensity = stream.readInt(-1882866354) * 2026917845;
    }
    if (221243993 * formatVersion == 3) {
      lightIntensity = stream.readInt(-1685761954) * 2026917845;
      hasShadow = stream.readUnsignedByte(-363146019) == 1;
      shadowMode = stream.readUnsignedByte(-2053898874) * -729304251;
    }
    if (9 == 2015834607 * formatVersion) {
      lodMode = stream.readUnsignedByte(-193228055) * 1073645723;
      lightIntensity = stream.readInt(-2116215915) * 261115734;
    }
    // As in decodeExtended, flagBits is replaced by a 3-byte value rather than combined with
    // earlier bits.
    flagBits = stream.readMedium(-1889416601) * 1117460367;
    name = stream.readString(-1170928395);
    int optionCount = stream.readUnsignedByte(-300873926);
    if (optionCount > 0) {
      options = new String[optionCount];
      for (int idx = 0; idx < optionCount; idx++) {
        options[idx] = stream.readString(-1216547823);
      }
    }
    scaleD = stream.readUnsignedByte(-837291612) * 171034495;
    shadowD = stream.readUnsignedByte(-1152303305) * 1148383241;
    hasTexture = stream.readUnsignedByte(-252538269) == 1;
    examine = stream.readString(-1852347815);
    paramBlock1 = readParams(stream, 207113400);
    paramBlock2 = readParams(stream, 207113400);
    paramBlock3 = readParams(stream, 207113400);
    paramBlock4 = readParams(stream, 207113400);
    paramBlock5 = readParams(stream, 207113400);
    paramBlock6 = readParams(stream, 207113400);
    paramBlock7 = readParams(stream, 207113400);
    paramBlock8 = readParams(stream, 207113400);
    paramBlock9 = readParams(stream, 207113400);
    paramBlock10 = readParams(stream, 207113400);
    paramBlock11 = readParams(stream, 207113400);
    paramBlock12 = readParams(stream, 207113400);
    paramBlock13 = readParams(stream, 207113400);
    paramBlock14 = readParams(stream, 207113400);
    paramBlock15 = readParams(stream, 207113400);
    paramBlock16 = readParams(stream, 207113400);
    paramBlock17 = readParams(stream, 207113400);
    paramBlock18 = readParams(stream, 207113400);
    dynamicIds = readIntList(stream, 457658421);
    recolorFunctionIds = readIntList(stream, -1044905708);
    attachItemIds = readIntList(stream, -1886473953);
  }

  /**
   * Looks up the parent through DefinitionLookup.get; childIndex -1 returns the parent itself. It
   * returns null when the parent or its children array is null, or when the index is not below the
   * array length.
   */
  public static ObjectDefinition getChild(int packedId, int childIndex) {
    ObjectDefinition parent = DefinitionLookup.get(packedId, -2079935449);
    if (-1 == childIndex)
      return parent;
    if (parent != null && parent.children != null && childIndex < parent.children.length)
      return parent.children[childIndex];
    return null;
  }

  /**
   * Reads the same layout as decode, in the same order and with the same branches, without the
   * check argument. A change to the layout therefore has to be made in each reader of it.
   */
  void readLegacy(PacketBuffer stream) {
    legacyFormat = false;
    this.formatVersion = stream.readUnsignedByte(-1826959093) * 666115343;
    optionType = stream.readUnsignedByte(-1952132577) * 246489827;
    contentFlags = stream.readUnsignedShort(344445105) * -1995663199;
    baseX = (offsetX = stream.readShortSigned5((byte) -76) * -1551836267) * -182799397;
    sizeY = (this.offsetY = stream.readShortSigned5((byte) -84) * 927658865) * -1696314939;
    thickness = stream.readUnsignedShort(1651336500) * 995012537;
    sizeW = stream.readUnsignedShort(1312521707) * 844082841;
    shadowMode = stream.readUnsignedByte(-1334871055) * -729304251;
    colorCode = stream.readUnsignedShort(608342587) * -764720823;
    if (65535 == colorCode * -1603274503) {
      colorCode = 764720823;
    } else {
      colorCode = (-1603274503 * colorCode + (-1461666791 * hashKey & ~0xffff)) * -764720823;
    }
    colorSrc = stream.readUnsignedShort(642555165) * -923823965;
    if (colorSrc * 431989515 == 65535) {
      colorSrc = 923823965;
    }
    int count = stream.readUnsignedByte(-1494978721);
    if (count > 0) {
      keyTable = new int[count];
      valueTable = new int[count];
      for (int idx = 0; idx < count; idx++) {
        keyTable[idx] = stream.readUnsignedByte(-822400770);
        valueTable[idx] = stream.readUnsignedShort(1220903388);
      }
    }
    int recolorCount = stream.readUnsignedByte(88238438);
    if (recolorCount > 0) {
      colorTable = new int[recolorCount][];
      for (int idx = 0; idx < recolorCount; idx++) {
        int colorCount = stream.readUnsignedShort(1106143799);
        colorTable[idx] = new int[colorCount];
        for (int j = 0; j < colorCount; j++) {
          colorTable[idx][j] = stream.readUnsignedShort(1945232251);
          if (colorTable[idx][j] == 65535) {
            colorTable[idx][j] = -1;
          }
        }
      }
    }
    if (2015834607 * this.formatVersion == 0) {
      extraSlotB = stream.readUnsignedShort(465586825) * -2071780175;
      solid = stream.readUnsignedByte(-1616928790) == 1;
    }
    // The two discarded reads keep layout 1's later fields aligned.
    if (1 == 2015834607 * this.formatVersion) {
      stream.readUnsignedShort(1593480741);
      stream.readUnsignedByte(47105227);
    }
    if (2015834607 * this.formatVersion == 2) {
      tileA = new int[sizeW * -258292311 * (thickness * -1987926391)];
      tileB = new int[thickness * -1987926391 * (sizeW * -258292311)];
      if (stream.readUnsignedByte(-138927327) == 1) {
        flagBits = 1117460367 * (439756655 * flagBits | 0x10000000);
      }
      if (1 == stream.readUnsignedByte(-1495633671)) {
        flagBits = (flagBits * 439756655 | 0x40000000) * 1117460367;
      }
      if (stream.readUnsignedByte(-1612351707) == 1) {
        flagBits = (flagBits * 439756655 | 0x80000000) * 1117460367;
      }
      if (stream.readUnsignedByte(-1918154626) == 1) {
        flagBits = 1117460367 * (flagBits * 439756655 | 0x20000000);
      }
      dimensionX = stream.readUnsignedByte(-382976519) * -1035348155;
      dimensionY = stream.readUnsignedByte(-1997372992) * 1466702721;
      attachmentA = new int[20];
      attachmentB = new int[20];
      attachmentValues = new int[20];
      for (int idx = 0; idx < 20; idx++) {
        if (1 == stream.readUnsignedByte(-1510129690)) {
          attachmentA[idx] = stream.readShortSigned5((byte) -77);
          attachmentB[idx] = stream.readShortSigned5((byte) -48);
          attachmentValues[idx] = stream.readInt(-2037075815);
        } else {
          attachmentValues[idx] = -1;
        }
      }
      menuActions = new String[5];
      for (int idx = 0; idx < 5; idx++) {
        String action = stream.readString(-1367724202);
        if (action.length() > 0) {
          menuActions[idx] = action;
          flagBits = 1117460367 * (439756655 * flagBits | 1 << idx + 23);
        }
      }
    }
    if (3 == this.formatVersion * 2015834607) {
      hasShadow = stream.readUnsignedByte(-2099035101) == 1;
    }
    // This single condition does the work of decode's labelled block: layouts 4 and 1 read the
    // shared animation and model fields.
    if (2015834607 * this.formatVersion == 4 || 1 == 2015834607 * this.formatVersion) {
      animationA = stream.readUnsignedByte(-2010685415) * 2001939951;
      animationB = stream.readUnsignedByte(-1395989719) * -607566077;
      animationC = stream.readUnsignedByte(-465539200) * 561998895;
      mainModelId = stream.readUnsignedShort(1936072694) * -1354649419;
      if (65535 == 903724445 * mainModelId) {
        mainModelId = 1354649419;
      }
      interactable = stream.readUnsignedByte(-832572165) == 1;
    }
    if (2015834607 * this.formatVersion == 4) {
      actionA = stream.readString(-1309931384);
      actionB = stream.readString(-1311919494);
    }
    if (this.formatVersion * 2015834607 == 1 || 2015834607 * this.formatVersion == 3
        || this.formatVersion * 2015834607 == 4) {
      lightIntensity = stream.readInt(-702455072) * 2026917845;
    }
    if (3 == 2015834607 * this.formatVersion || 4 == 2015834607 * this.formatVersion) {
      lightX = stream.readInt(-1600380984) * -137348255;
      lightY = stream.readInt(-815148222) * -1660426883;
      lightZ = stream.readInt(-225097806) * 2138721849;
    }
    if (5 == this.formatVersion * 2015834607) {
      animationId = stream.readInt(-149446151) * -120333037;
      animationFrame = stream.readInt(-733814169) * -845265633;
    }
    if (6 == 2015834607 * this.formatVersion) {
      modelTypeB = 778139093;
      modelIdB = stream.readUnsignedShort(744540127) * -1614293679;
      if (modelIdB * 1540920241 == 65535) {
        modelIdB = 1614293679;
      }
      modelTypeA = 568258313;
      modelIdA = stream.readUnsignedShort(1507082379) * 1636878963;
      if (65535 == modelIdA * -1370101061) {
        modelIdA = -1636878963;
      }
      scaleA = stream.readUnsignedShort(804150869) * 1053830277;
      if (scaleA * 1148775501 == 65535) {
        scaleA = -1053830277;
      }
      scaleB = stream.readUnsignedShort(1009421380) * -319273143;
      if (1322998521 * scaleB == 65535) {
        scaleB = 319273143;
      }
      rotationDeg = stream.readUnsignedShort(1046170055) * 15770989;
      shadowA = stream.readUnsignedShort(1837307052) * -540977275;
      ambientA = stream.readUnsignedShort(1962612256) * -1065580883;
    }
    if (2015834607 * this.formatVersion == 7) {
      tileA = new int[-1987926391 * thickness * (-258292311 * sizeW)];
      tileB = new int[sizeW * -258292311 * (thickness * -1987926391)];
      animationA = stream.readUnsignedByte(-243496691) * 2001939951;
      mainModelId = stream.readUnsignedShort(587676455) * -1354649419;
      if (903724445 * mainModelId == 65535) {
        mainModelId = 1354649419;
      }
      interactable = stream.readUnsignedByte(-375231184) == 1;
      lightIntensity = stream.readInt(-1056923487) * 2026917845;
      dimensionX = stream.readShortSigned5((byte) -61) * -1035348155;
      dimensionY = stream.readShortSigned5((byte) -5) * 1466702721;
      if (stream.readUnsignedByte(-1163824419) == 1) {
        flagBits = (flagBits * 439756655 | 0x40000000) * 1117460367;
      }
      menuActions = new String[5];
      for (int idx = 0; idx < 5; idx++) {
        String action = stream.readString(-1341887184);
        if (action.length() > 0) {
          menuActions[idx] = action;
          flagBits = (439756655 * flagBits | 1 << idx + 23) * 1117460367;
        }
      }
    }
    if (8 == this.formatVersion * 2015834607) {
      actionA = stream.readString(-1936025161);
    }
    // Example: with optionType 2, a 16-bit value of 0x0003 sets bits 11 and 12 (0x1800).
    if (optionType * -189582645 == 2 || this.formatVersion * 2015834607 == 2) {
      examine = stream.readString(-1945309848);
      inventoryActionText = stream.readString(-1743673849);
      int flags = stream.readUnsignedShort(1801620088) & 0x3f;
      flagBits = 1117460367 * (439756655 * flagBits | flags << 11);
    }
    if (-189582645 * optionType == 1 || 4 == optionType * -189582645 || optionType * -189582645 == 5
        || optionType * -189582645 == 6) {
      interactText = stream.readString(-1700781096);
      if (interactText.length() == 0) {
        if (-189582645 * optionType == 1) {
          interactText = Strings.buttonText;
        }
        if (optionType * -189582645 == 4) {
          interactText = Strings.selectText;
        }
        if (-189582645 * optionType == 5) {
          interactText = Strings.selectText;
        }
        if (optionType * -189582645 == 6) {
          interactText = Strings.resumeText;
        }
      }
    }
    // Bit 22 is set for option types 1, 4 and 5 whether or not an interact string was stored.
    if (-189582645 * optionType == 1 || (4 == optionType * -189582645 || -189582645 * optionType == 5)) {
      flagBits = 1117460367 * (flagBits * 439756655 | 0x400000);
    }
    if (6 == optionType * -189582645) {
      flagBits = (flagBits * 439756655 | 1) * 1117460367;
    }
  }

  /**
   * Applies the same release rule as unloadGroup: layout-2 entries survive and the loaded flag is
   * cleared.
   */
  public static void discardGroup(int group) {
    if (group == -1)
      return;
    if (!loaded[group])
      return;
    configStore.releaseGroup(group, -1852103015);
    if (_linkedList[group] == null)
      return;
    int releaseAll = 1;
    for (int idx = 0; idx < _linkedList[group].length; idx++) {
      if (_linkedList[group][idx] != null) {
        if (2 != _linkedList[group][idx].formatVersion * 2015834607) {
          _linkedList[group][idx] = null;
        } else {
          releaseAll = 0;
        }
      }
    }
    if (releaseAll != 0)
      _linkedList[group] = null;
    loaded[group] = false;
  }

  /**
   * Reads the same older layout as decode without a check argument. The hashKey rule for colorCode
   * applies here too.
   */
  void parseLegacy(PacketBuffer stream) {
    legacyFormat = false;
    this.formatVersion = stream.readUnsignedByte(-44934021) * 666115343;
    optionType = stream.readUnsignedByte(-717278928) * 246489827;
    contentFlags = stream.readUnsignedShort(590382033) * -1995663199;
    baseX = (offsetX = stream.readShortSigned5((byte) 16) * -1551836267) * -182799397;
    sizeY = (this.offsetY = stream.readShortSigned5((byte) 110) * 927658865) * -1696314939;
    thickness = stream.readUnsignedShort(1247594527) * 995012537;
    sizeW = stream.readUnsignedShort(-128165916) * 844082841;
    shadowMode = stream.readUnsignedByte(-1140742147) * -729304251;
    colorCode = stream.readUnsignedShort(386751705) * -764720823;
    if (65535 == colorCode * -1603274503) {
      colorCode = 764720823;
    } else {
      colorCode = (-1603274503 * colorCode + (-1461666791 * hashKey & ~0xffff)) * -764720823;
    }
    colorSrc = stream.readUnsignedShort(14485753) * -923823965;
    if (colorSrc * 431989515 == 65535) {
      colorSrc = 923823965;
    }
    int count = stream.readUnsignedByte(-441650536);
    if (count > 0) {
      keyTable = new int[count];
      valueTable = new int[count];
      for (int idx = 0; idx < count; idx++) {
        keyTable[idx] = stream.readUnsignedByte(-2076279691);
        valueTable[idx] = stream.readUnsignedShort(656241799);
      }
    }
    int recolorCount = stream.readUnsignedByte(-1422734746);
    if (recolorCount > 0) {
      colorTable = new int[recolorCount][];
      for (int idx = 0; idx < recolorCount; idx++) {
        int colorCount = stream.readUnsignedShort(1156587157);
        colorTable[idx] = new int[colorCount];
        for (int j = 0; j < colorCount; j++) {
          colorTable[idx][j] = stream.readUnsignedShort(812368726);
          if (colorTable[idx][j] == 65535) {
            colorTable[idx][j] = -1;
          }
        }
      }
    }
    if (2015834607 * this.formatVersion == 0) {
      extraSlotB = stream.readUnsignedShort(1454441025) * -2071780175;
      solid = stream.readUnsignedByte(-1179044094) == 1;
    }
    // As in decode, layout 1's extra short and byte are consumed and dropped.
    if (1 == 2015834607 * this.formatVersion) {
      stream.readUnsignedShort(1323922760);
      stream.readUnsignedByte(-809394053);
    }
    if (2015834607 * this.formatVersion == 2) {
      tileA = new int[sizeW * -258292311 * (thickness * -1987926391)];
      tileB = new int[thickness * -1987926391 * (sizeW * -258292311)];
      if (stream.readUnsignedByte(-148572405) == 1) {
        flagBits = 1117460367 * (439756655 * flagBits | 0x10000000);
      }
      if (1 == stream.readUnsignedByte(-1994623297)) {
        flagBits = (flagBits * 439756655 | 0x40000000) * 1117460367;
      }
      if (stream.readUnsignedByte(-800138123) == 1) {
        flagBits = (flagBits * 439756655 | 0x80000000) * 1117460367;
      }
      if (stream.readUnsignedByte(-2065640005) == 1) {
        flagBits = 1117460367 * (flagBits * 439756655 | 0x20000000);
      }
      dimensionX = stream.readUnsignedByte(-1146024511) * -1035348155;
      dimensionY = stream.readUnsignedByte(-1098415904) * 1466702721;
      attachmentA = new int[20];
      attachmentB = new int[20];
      attachmentValues = new int[20];
      for (int idx = 0; idx < 20; idx++) {
        if (1 == stream.readUnsignedByte(-650214390)) {
          attachmentA[idx] = stream.readShortSigned5((byte) -16);
          attachmentB[idx] = stream.readShortSigned5((byte) 25);
          attachmentValues[idx] = stream.readInt(-1303959676);
        } else {
          attachmentValues[idx] = -1;
        }
      }
      menuActions = new String[5];
      for (int idx = 0; idx < 5; idx++) {
        String action = stream.readString(-1293922155);
        if (action.length() > 0) {
          menuActions[idx] = action;
          flagBits = 1117460367 * (439756655 * flagBits | 1 << idx + 23);
        }
      }
    }
    if (3 == this.formatVersion * 2015834607) {
      hasShadow = stream.readUnsignedByte(-565864668) == 1;
    }
    if (2015834607 * this.formatVersion == 4 || 1 == 2015834607 * this.formatVersion) {
      animationA = stream.readUnsignedByte(-2133528820) * 2001939951;
      animationB = stream.readUnsignedByte(-1762245838) * -607566077;
      animationC = stream.readUnsignedByte(-850947818) * 561998895;
      mainModelId = stream.readUnsignedShort(1295614192) * -1354649419;
      if (65535 == 903724445 * mainModelId) {
        mainModelId = 1354649419;
      }
      interactable = stream.readUnsignedByte(-428162759) == 1;
    }
    if (2015834607 * this.formatVersion == 4) {
      actionA = stream.readString(-1467005357);
      actionB = stream.readString(-1828688423);
    }
    if (this.formatVersion * 2015834607 == 1 || 2015834607 * this.formatVersion == 3
        || this.formatVersion * 2015834607 == 4) {
      lightIntensity = stream.readInt(-725496047) * 2026917845;
    }
    if (3 == 2015834607 * this.formatVersion || 4 == 2015834607 * this.formatVersion) {
      lightX = stream.readInt(-2010094466) * -137348255;
      lightY = stream.readInt(-634267988) * -1660426883;
      lightZ = stream.readInt(-582670654) * 2138721849;
    }
    if (5 == this.formatVersion * 2015834607) {
      animationId = stream.readInt(-2132212500) * -120333037;
      animationFrame = stream.readInt(-758198505) * -845265633;
    }
    if (6 == 2015834607 * this.formatVersion) {
      modelTypeB = 778139093;
      modelIdB = stream.readUnsignedShort(236066373) * -1614293679;
      if (modelIdB * 1540920241 == 65535) {
        modelIdB = 1614293679;
      }
      modelTypeA = 568258313;
      modelIdA = stream.readUnsignedShort(1756555291) * 1636878963;
      if (65535 == modelIdA * -1370101061) {
        modelIdA = -1636878963;
      }
      scaleA = stream.readUnsignedShort(-142799666) * 1053830277;
      if (scaleA * 1148775501 == 65535) {
        scaleA = -1053830277;
      }
      scaleB = stream.readUnsignedShort(2008970328) * -319273143;
      if (1322998521 * scaleB == 65535) {
        scaleB = 319273143;
      }
      rotationDeg = stream.readUnsignedShort(1379278970) * 15770989;
      shadowA = stream.readUnsignedShort(901582578) * -540977275;
      ambientA = stream.readUnsignedShort(2131389771) * -1065580883;
    }
    if (2015834607 * this.formatVersion == 7) {
      tileA = new int[-1987926391 * thickness * (-258292311 * sizeW)];
      tileB = new int[sizeW * -258292311 * (thickness * -1987926391)];
      animationA = stream.readUnsignedByte(-1835027037) * 2001939951;
      mainModelId = stream.readUnsignedShort(-44781057) * -1354649419;
      if (903724445 * mainModelId == 65535) {
        mainModelId = 1354649419;
      }
      interactable = stream.readUnsignedByte(-815716115) == 1;
      lightIntensity = stream.readInt(-1550891825) * 2026917845;
      dimensionX = stream.readShortSigned5((byte) -43) * -1035348155;
      dimensionY = stream.readShortSigned5((byte) -55) * 1466702721;
      if (stream.readUnsignedByte(-1892553124) == 1) {
        flagBits = (flagBits * 439756655 | 0x40000000) * 1117460367;
      }
      menuActions = new String[5];
      for (int idx = 0; idx < 5; idx++) {
        String action = stream.readString(-1502292372);
        if (action.length() > 0) {
          menuActions[idx] = action;
          flagBits = (439756655 * flagBits | 1 << idx + 23) * 1117460367;
        }
      }
    }
    if (8 == this.formatVersion * 2015834607) {
      actionA = stream.readString(-1240556002);
    }
    // The text block runs for option type 2 or layout 2; a record that is both reads it only once.
    if (optionType * -189582645 == 2 || this.formatVersion * 2015834607 == 2) {
      examine = stream.readString(-2093125822);
      inventoryActionText = stream.readString(-1608642588);
      int flags = stream.readUnsignedShort(2043282201) & 0x3f;
      flagBits = 1117460367 * (439756655 * flagBits | flags << 11);
    }
    if (-189582645 * optionType == 1
        || (4 == optionType * -189582645 || optionType * -189582645 == 5 || optionType * -189582645 == 6)) {
      interactText = stream.readString(-1157260779);
      if (interactText.length() == 0) {
        if (-189582645 * optionType == 1) {
          interactText = Strings.buttonText;
        }
        if (optionType * -189582645 == 4) {
          interactText = Strings.selectText;
        }
        if (-189582645 * optionType == 5) {
          interactText = Strings.selectText;
        }
        if (optionType * -189582645 == 6) {
          interactText = Strings.resumeText;
        }
      }
    }
    if (-189582645 * optionType == 1 || 4 == optionType * -189582645 || -189582645 * optionType == 5) {
      flagBits = 1117460367 * (flagBits * 439756655 | 0x400000);
    }
    if (6 == optionType * -189582645) {
      flagBits = (flagBits * 439756655 | 1) * 1117460367;
    }
  }

  /**
   * Reads the same extended layout as decodeExtended without a check argument. The marker byte is
   * consumed first.
   */
  void parseExtended(PacketBuffer stream) {
    stream.readUnsignedByte(-136890030);
    legacyFormat = true;
    formatVersion = stream.readUnsignedByte(-2040895871) * 666115343;
    contentFlags = stream.readUnsignedShort(2049059156) * -1995663199;
    baseX = (offsetX = stream.readShortSigned5((byte) 50) * -1551836267) * -182799397;
    sizeY = (this.offsetY = stream.readShortSigned5((byte) 79) * 927658865) * -1696314939;
    thickness = stream.readUnsignedShort(1243753836) * 995012537;
    // Layout 9 reads a signed sizeW; every other layout reads it unsigned.
    if (formatVersion * 2015834607 == 9) {
      sizeW = stream.readShortSigned5((byte) 85) * 844082841;
    } else {
      sizeW = stream.readUnsignedShort(238560731) * 844082841;
    }
    colorCode = stream.readUnsignedShort(1441021195) * -764720823;
    if (65535 == colorCode * -1603274503) {
      colorCode = 764720823;
    } else {
      colorCode = ((hashKey * -1461666791 & ~0xffff) + colorCode * -1603274503) * -764720823;
    }
    solid = stream.readUnsignedByte(-1685657355) == 1;
    if (0 == formatVersion * 2015834607) {
      extraSlotA = stream.readUnsignedShort(163423333) * -1997096687;
      extraSlotB = stream.readUnsignedShort(474450641) * -2071780175;
    }
    if (5 == formatVersion * 2015834607) {
      animationId = stream.readInt(-1231683448) * -120333037;
      extraSlotC = stream.readUnsignedShort(1117397489) * 553116503;
      hasLight = stream.readUnsignedByte(-1656311877) == 1;
      shadowMode = stream.readUnsignedByte(-1037991292) * -729304251;
      shadeLevel = stream.readUnsignedByte(-869868058) * -1514863233;
      tintLevel = stream.readInt(-2115979250) * 1291378203;
      flipped = stream.readUnsignedByte(-1027897192) == 1;
      mirrored = stream.readUnsignedByte(-775674805) == 1;
    }
    if (2015834607 * formatVersion == 6) {
      modelTypeB = 778139093;
      modelIdB = stream.readUnsignedShort(336039100) * -1614293679;
      if (1540920241 * modelIdB == 65535) {
        modelIdB = 1614293679;
      }
      rotation = stream.readShortSigned5((byte) -9) * -1651300055;
      scaleC = stream.readShortSigned5((byte) -96) * 1621263885;
      shadowA = stream.readUnsignedShort(234818368) * -540977275;
      ambientA = stream.readUnsignedShort(1893638503) * -1065580883;
      ambientB = stream.readUnsignedShort(-141738305) * -1048663739;
      rotationDeg = stream.readUnsignedShort(2046871751) * 15770989;
      scaleA = stream.readUnsignedShort(1510084075) * 1053830277;
      if (65535 == 1148775501 * scaleA) {
        scaleA = -1053830277;
      }
      castsShadow = stream.readUnsignedByte(-54407414) == 1;
    }
    if (4 == formatVersion * 2015834607) {
      mainModelId = stream.readUnsignedShort(70556572) * -1354649419;
      if (65535 == mainModelId * 903724445) {
        mainModelId = 1354649419;
      }
      actionA = stream.readString(-1725461019);
      animationC = stream.readUnsignedByte(-1433937711) * 561998895;
      animationA = stream.readUnsignedByte(129423549) * 2001939951;
      animationB = stream.readUnsignedByte(-457820926) * -607566077;
      interactable = stream.readUnsignedByte(-2054572795) == 1;
      lightIntensity = stream.readInt(-1495495968) * 2026917845;
    }
    if (2015834607 * formatVersion == 3) {
      lightIntensity = stream.readInt(-1662373829) * 2026917845;
      hasShadow = stream.readUnsignedByte(-1698853959) == 1;
      shadowMode = stream.readUnsignedByte(-247509974) * -729304251;
    }
    if (9 == 2015834607 * formatVersion) {
      lodMode = stream.readUnsignedByte(-1123045259) * 1073645723;
      lightIntensity = stream.readInt(-1810889106) * 2026917845;
    }
    // The 3-byte flag read discards any bits set before it.
    flagBits = stream.readMedium(-38750423) * 1117460367;
    name = stream.readString(-1517525867);
    int optionCount = stream.readUnsignedByte(-1439340158);
    if (optionCount > 0) {
      options = new String[optionCount];
      for (int idx = 0; idx < optionCount; idx++) {
        options[idx] = stream.readString(-2004490960);
      }
    }
    scaleD = stream.readUnsignedByte(-339646229) * 2064681457;
    shadowD = stream.readUnsignedByte(-826349596) * -588061259;
    hasTexture = stream.readUnsignedByte(-2030502210) == 1;
    examine = stream.readString(-1505400432);
    paramBlock1 = readParams(stream, 207113400);
    paramBlock2 = readParams(stream, 207113400);
    paramBlock3 = readParams(stream, 207113400);
    paramBlock4 = readParams(stream, 207113400);
    paramBlock5 = readParams(stream, 207113400);
    paramBlock6 = readParams(stream, 207113400);
    paramBlock7 = readParams(stream, 207113400);
    paramBlock8 = readParams(stream, 207113400);
    paramBlock9 = readParams(stream, 207113400);
    paramBlock10 = readParams(stream, 207113400);
    paramBlock11 = readParams(stream, 207113400);
    paramBlock12 = readParams(stream, 207113400);
    paramBlock13 = readParams(stream, 207113400);
    paramBlock14 = readParams(stream, 207113400);
    paramBlock15 = readParams(stream, 207113400);
    paramBlock16 = readParams(stream, 207113400);
    paramBlock17 = readParams(stream, 207113400);
    paramBlock18 = readParams(stream, 207113400);
    dynamicIds = readIntList(stream, 1735133821);
    recolorFunctionIds = readIntList(stream, -1603426433);
    attachItemIds = readIntList(stream, 1805074368);
  }

  /**
   * Reads the same extended layout as decodeExtended without a check argument.
   */
  void loadExtended(PacketBuffer stream) {
    stream.readUnsignedByte(-1855965223);
    legacyFormat = true;
    formatVersion = stream.readUnsignedByte(-1790391849) * 666115343;
    contentFlags = stream.readUnsignedShort(1723629595) * -1995663199;
    baseX = (offsetX = stream.readShortSigned5((byte) -10) * -1551836267) * -182799397;
    sizeY = (this.offsetY = stream.readShortSigned5((byte) -3) * 927658865) * -1696314939;
    thickness = stream.readUnsignedShort(1184655189) * 995012537;
    if (formatVersion * 2015834607 == 9) {
      sizeW = stream.readShortSigned5((byte) -57) * 844082841;
    } else {
      sizeW = stream.readUnsignedShort(1574243127) * 844082841;
    }
    colorCode = stream.readUnsignedShort(620015959) * -764720823;
    if (65535 == colorCode * -1603274503) {
      colorCode = 764720823;
    } else {
      colorCode = ((hashKey * -1461666791 & ~0xffff) + colorCode * -1603274503) * -764720823;
    }
    solid = stream.readUnsignedByte(-515777673) == 1;
    if (0 == formatVersion * 2015834607) {
      extraSlotA = stream.readUnsignedShort(312002187) * -1997096687;
      extraSlotB = stream.readUnsignedShort(85041197) * -2071780175;
    }
    if (5 == formatVersion * 2015834607) {
      animationId = stream.readInt(-1217064067) * -120333037;
      extraSlotC = stream.readUnsignedShort(1501219752) * 553116503;
      hasLight = stream.readUnsignedByte(-383485090) == 1;
      shadowMode = stream.readUnsignedByte(-248052027) * -729304251;
      shadeLevel = stream.readUnsignedByte(-974224167) * -1514863233;
      tintLevel = stream.readInt(-403820559) * 1291378203;
      flipped = stream.readUnsignedByte(-987398134) == 1;
      mirrored = stream.readUnsignedByte(-116956122) == 1;
    }
    if (2015834607 * formatVersion == 6) {
      modelTypeB = 778139093;
      modelIdB = stream.readUnsignedShort(1458282893) * -1614293679;
      if (1540920241 * modelIdB == 65535) {
        modelIdB = 1614293679;
      }
      rotation = stream.readShortSigned5((byte) 60) * -1651300055;
      scaleC = stream.readShortSigned5((byte) -81) * 1621263885;
      shadowA = stream.readUnsignedShort(388569859) * -540977275;
      ambientA = stream.readUnsignedShort(1663577949) * -1065580883;
      ambientB = stream.readUnsignedShort(1478647333) * -1048663739;
      rotationDeg = stream.readUnsignedShort(1487879804) * 15770989;
      scaleA = stream.readUnsignedShort(1241064646) * 1053830277;
      if (65535 == 1148775501 * scaleA) {
        scaleA = -1053830277;
      }
      castsShadow = stream.readUnsignedByte(-1837262432) == 1;
    }
    if (4 == formatVersion * 2015834607) {
      mainModelId = stream.readUnsignedShort(2075425275) * -1354649419;
      if (65535 == mainModelId * 903724445) {
        mainModelId = 1354649419;
      }
      actionA = stream.readString(-1448313694);
      animationC = stream.readUnsignedByte(-1858919240) * 561998895;
      animationA = stream.readUnsignedByte(-1828306754) * 2001939951;
      animationB = stream.readUnsignedByte(-1531551671) * -607566077;
      interactable = stream.readUnsignedByte(-1814626560) == 1;
      lightIntensity = stream.readInt(-628578084) * 2026917845;
    }
    if (2015834607 * formatVersion == 3) {
      lightIntensity = stream.readInt(-1133690315) * 2026917845;
      hasShadow = stream.readUnsignedByte(-1450457838) == 1;
      shadowMode = stream.readUnsignedByte(-1068592710) * -729304251;
    }
    if (9 == 2015834607 * formatVersion) {
      lodMode = stream.readUnsignedByte(-2031729788) * 1073645723;
      lightIntensity = stream.readInt(-1742859448) * 2026917845;
    }
    // flagBits is replaced outright here, as in the other extended readers.
    flagBits = stream.readMedium(1132948004) * 1117460367;
    name = stream.readString(-1657441175);
    int optionCount = stream.readUnsignedByte(-1173814219);
    if (optionCount > 0) {
      options = new String[optionCount];
      for (int idx = 0; idx < optionCount; idx++) {
        options[idx] = stream.readString(-1632125293);
      }
    }
    scaleD = stream.readUnsignedByte(-1042049853) * 2064681457;
    shadowD = stream.readUnsignedByte(-1004576907) * -588061259;
    hasTexture = stream.readUnsignedByte(-761928988) == 1;
    examine = stream.readString(-1778922790);
    paramBlock1 = readParams(stream, 207113400);
    paramBlock2 = readParams(stream, 207113400);
    paramBlock3 = readParams(stream, 207113400);
    paramBlock4 = readParams(stream, 207113400);
    paramBlock5 = readParams(stream, 207113400);
    paramBlock6 = readParams(stream, 207113400);
    paramBlock7 = readParams(stream, 207113400);
    paramBlock8 = readParams(stream, 207113400);
    paramBlock9 = readParams(stream, 207113400);
    paramBlock10 = readParams(stream, 207113400);
    paramBlock11 = readParams(stream, 207113400);
    paramBlock12 = readParams(stream, 207113400);
    paramBlock13 = readParams(stream, 207113400);
    paramBlock14 = readParams(stream, 207113400);
    paramBlock15 = readParams(stream, 207113400);
    paramBlock16 = readParams(stream, 207113400);
    paramBlock17 = readParams(stream, 207113400);
    paramBlock18 = readParams(stream, 207113400);
    dynamicIds = readIntList(stream, 1421689486);
    recolorFunctionIds = readIntList(stream, 86640634);
    attachItemIds = readIntList(stream, 411183196);
  }

  /**
   * Applies the same release rule as unloadGroup.
   */
  public static void clearGroup(int group) {
    if (group == -1)
      return;
    if (!loaded[group])
      return;
    configStore.releaseGroup(group, -2103051391);
    if (_linkedList[group] == null)
      return;
    int releaseAll = 1;
    for (int idx = 0; idx < _linkedList[group].length; idx++) {
      if (_linkedList[group][idx] != null) {
        if (2 != _linkedList[group][idx].formatVersion * 2015834607) {
          _linkedList[group][idx] = null;
        } else {
          releaseAll = 0;
        }
      }
    }
    if (releaseAll != 0)
      _linkedList[group] = null;
    loaded[group] = false;
  }

  /**
   * Reads parameter blocks like readParams without a check argument. It returns null for count 0,
   * and unknown tags leave their slot null.
   */
  Object[] parseParams(PacketBuffer stream) {
    int count = stream.readUnsignedByte(3041595);
    if (count == 0)
      return null;
    Object[] params = new Object[count];
    for (int idx = 0; idx < count; idx++) {
      int kind = stream.readUnsignedByte(-714304794);
      if (0 == kind) {
        params[idx] = new Integer(stream.readInt(-1083433194));
      } else if (1 == kind) {
        params[idx] = stream.readString(-1976469125);
      }
    }
    paramsLoaded = true;
    return params;
  }

  /**
   * Same as parseParams.
   */
  Object[] loadParams(PacketBuffer stream) {
    int count = stream.readUnsignedByte(-476123549);
    if (count == 0)
      return null;
    Object[] params = new Object[count];
    for (int idx = 0; idx < count; idx++) {
      int kind = stream.readUnsignedByte(-1376718774);
      if (0 == kind) {
        params[idx] = new Integer(stream.readInt(-361020003));
      } else if (1 == kind) {
        params[idx] = stream.readString(-1487248767);
      }
    }
    paramsLoaded = true;
    return params;
  }

  /**
   * Same as parseParams. paramsLoaded is set only after a non-empty block.
   */
  Object[] decodeParams(PacketBuffer stream) {
    int count = stream.readUnsignedByte(60241066);
    if (count == 0)
      return null;
    Object[] params = new Object[count];
    for (int idx = 0; idx < count; idx++) {
      int kind = stream.readUnsignedByte(-561517172);
      if (0 == kind) {
        params[idx] = new Integer(stream.readInt(-1628170580));
      } else if (1 == kind) {
        params[idx] = stream.readString(-1505802961);
      }
    }
    paramsLoaded = true;
    return params;
  }

  /**
   * Same as parseParams.
   */
  Object[] fetchParams(PacketBuffer stream) {
    int count = stream.readUnsignedByte(-571043583);
    if (count == 0)
      return null;
    Object[] params = new Object[count];
    for (int idx = 0; idx < count; idx++) {
      int kind = stream.readUnsignedByte(-887055019);
      if (0 == kind) {
        params[idx] = new Integer(stream.readInt(-904788686));
      } else if (1 == kind) {
        params[idx] = stream.readString(-1388416905);
      }
    }
    paramsLoaded = true;
    return params;
  }

  /**
   * Same list form as readIntList without a check argument; returns null when the count is 0.
   */
  int[] decodeIntList(PacketBuffer stream) {
    int count = stream.readUnsignedByte(-819822350);
    if (count == 0)
      return null;
    int[] values = new int[count];
    for (int idx = 0; idx < count; idx++) {
      values[idx] = stream.readInt(-1023801240);
    }
    return values;
  }

  /**
   * Does the same as init. It must run before any group is loaded or looked up.
   */
  public static void configure(ArchiveStore configs, ArchiveStore meshes, ArchiveStore models, ArchiveStore index) {
    configStore = configs;
    ObjectDefinition.meshArchive = meshes;
    ObjectDefinition.modelArchive = models;
    FileSetLoader.archiveIndex = index;
    _linkedList = new ObjectDefinition[configStore.getGroupCount(580927167)][];
    loaded = new boolean[configStore.getGroupCount(422425475)];
  }

  /**
   * Swaps first and second in both tile arrays, which exist only for layouts 2 and 7.
   */
  public void swapItems(int first, int second) {
    int tile = tileA[second];
    tileA[second] = tileA[first];
    tileA[first] = tile;
    int other = tileB[second];
    tileB[second] = tileB[first];
    tileB[first] = other;
  }

  /**
   * The same lookup as loadClipRaster. Callers must pass a check below 4, because 4 or more throws
   * on an absent model, a cache hit or a successful load.
   */
  public ClipRaster getClipRaster(byte check) {
    try {
      CacheMiss = false;
      if (903724445 * mainModelId == -1) {
        if (check >= 4)
          throw new IllegalStateException();
        return null;
      }
      ClipRaster model = (ClipRaster) rawModelCache.get(mainModelId * 903724445);
      if (model != null) {
        if (check >= 4)
          throw new IllegalStateException();
        return model;
      }
      model = ClipRasterLoader.load(modelArchive, FileSetLoader.archiveIndex, 903724445 * mainModelId, 0,
          (short) -13212);
      if (model != null) {
        if (check >= 4)
          throw new IllegalStateException();
        rawModelCache.put(model, 903724445 * mainModelId);
      } else {
        CacheMiss = true;
      }
      return model;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.y(" + ')');
    }
  }

  /**
   * Same as loadClipRaster. CacheMiss is true afterwards only if the loader returned null.
   */
  public ClipRaster fetchClipRaster() {
    CacheMiss = false;
    if (903724445 * mainModelId == -1)
      return null;
    ClipRaster model = (ClipRaster) rawModelCache.get(mainModelId * 903724445);
    if (model != null)
      return model;
    model = ClipRasterLoader.load(modelArchive, FileSetLoader.archiveIndex, 903724445 * mainModelId, 0,
        (short) -4031);
    if (model != null)
      rawModelCache.put(model, 903724445 * mainModelId);
    else
      CacheMiss = true;
    return model;
  }

  /**
   * Same as loadClipRaster.
   */
  public ClipRaster resolveClipRaster() {
    CacheMiss = false;
    if (903724445 * mainModelId == -1)
      return null;
    ClipRaster model = (ClipRaster) rawModelCache.get(mainModelId * 903724445);
    if (model != null)
      return model;
    model = ClipRasterLoader.load(modelArchive, FileSetLoader.archiveIndex, 903724445 * mainModelId, 0,
        (short) -12691);
    if (model != null)
      rawModelCache.put(model, 903724445 * mainModelId);
    else
      CacheMiss = true;
    return model;
  }

  /**
   * Reads the same older layout as decode without a check argument.
   */
  void loadLegacy(PacketBuffer stream) {
    legacyFormat = false;
    this.formatVersion = stream.readUnsignedByte(-1800930734) * 666115343;
    optionType = stream.readUnsignedByte(20620571) * 246489827;
    contentFlags = stream.readUnsignedShort(252053931) * -1995663199;
    baseX = (offsetX = stream.readShortSigned5((byte) 84) * -1551836267) * -182799397;
    sizeY = (this.offsetY = stream.readShortSigned5((byte) 53) * 927658865) * -1696314939;
    thickness = stream.readUnsignedShort(1091290321) * 995012537;
    sizeW = stream.readUnsignedShort(1664321431) * 844082841;
    shadowMode = stream.readUnsignedByte(-1666523790) * -729304251;
    colorCode = stream.readUnsignedShort(1894368437) * -764720823;
    if (65535 == colorCode * -1603274503) {
      colorCode = 764720823;
    } else {
      colorCode = (-1603274503 * colorCode + (-1461666791 * hashKey & ~0xffff)) * -764720823;
    }
    colorSrc = stream.readUnsignedShort(1747905966) * -923823965;
    if (colorSrc * 431989515 == 65535) {
      colorSrc = 923823965;
    }
    int count = stream.readUnsignedByte(-896707368);
    if (count > 0) {
      keyTable = new int[count];
      valueTable = new int[count];
      for (int idx = 0; idx < count; idx++) {
        keyTable[idx] = stream.readUnsignedByte(-1475494368);
        valueTable[idx] = stream.readUnsignedShort(-107653013);
      }
    }
    int recolorCount = stream.readUnsignedByte(-985803682);
    if (recolorCount > 0) {
      colorTable = new int[recolorCount][];
      for (int idx = 0; idx < recolorCount; idx++) {
        int colorCount = stream.readUnsignedShort(-166100376);
        colorTable[idx] = new int[colorCount];
        for (int j = 0; j < colorCount; j++) {
          colorTable[idx][j] = stream.readUnsignedShort(-7538600);
          if (colorTable[idx][j] == 65535) {
            colorTable[idx][j] = -1;
          }
        }
      }
    }
    if (2015834607 * this.formatVersion == 0) {
      extraSlotB = stream.readUnsignedShort(1867944338) * -2071780175;
      solid = stream.readUnsignedByte(-364867462) == 1;
    }
    if (1 == 2015834607 * this.formatVersion) {
      stream.readUnsignedShort(1913122380);
      stream.readUnsignedByte(-493111745);
    }
    if (2015834607 * this.formatVersion == 2) {
      tileA = new int[sizeW * -258292311 * (thickness * -1987926391)];
      tileB = new int[thickness * -1987926391 * (sizeW * -258292311)];
      if (stream.readUnsignedByte(-913731216) == 1) {
        flagBits = 1117460367 * (439756655 * flagBits | 0x10000000);
      }
      if (1 == stream.readUnsignedByte(-1262418911)) {
        flagBits = (flagBits * 439756655 | 0x40000000) * 1117460367;
      }
      if (stream.readUnsignedByte(-1361669596) == 1) {
        flagBits = (flagBits * 439756655 | 0x80000000) * 1117460367;
      }
      if (stream.readUnsignedByte(-2112870417) == 1) {
        flagBits = 1117460367 * (flagBits * 439756655 | 0x20000000);
      }
      dimensionX = stream.readUnsignedByte(-1164695031) * -1035348155;
      dimensionY = stream.readUnsignedByte(-1082601877) * 1466702721;
      attachmentA = new int[20];
      attachmentB = new int[20];
      attachmentValues = new int[20];
      for (int idx = 0; idx < 20; idx++) {
        if (1 == stream.readUnsignedByte(-2141757950)) {
          attachmentA[idx] = stream.readShortSigned5((byte) -108);
          attachmentB[idx] = stream.readShortSigned5((byte) 15);
          attachmentValues[idx] = stream.readInt(-121596981);
        } else {
          attachmentValues[idx] = -1;
        }
      }
      menuActions = new String[5];
      for (int idx = 0; idx < 5; idx++) {
        String action = stream.readString(-1906290345);
        if (action.length() > 0) {
          menuActions[idx] = action;
          flagBits = 1117460367 * (439756655 * flagBits | 1 << idx + 23);
        }
      }
    }
    if (3 == this.formatVersion * 2015834607) {
      hasShadow = stream.readUnsignedByte(-1275808035) == 1;
    }
    // Layouts 4 and 1 share the animation, model-id and interactable fields, read in A, B, C
    // order.
    if (2015834607 * this.formatVersion == 4 || 1 == 2015834607 * this.formatVersion) {
      animationA = stream.readUnsignedByte(-359891991) * 2001939951;
      animationB = stream.readUnsignedByte(-71570576) * -607566077;
      animationC = stream.readUnsignedByte(-539261638) * 561998895;
      mainModelId = stream.readUnsignedShort(628837045) * -1354649419;
      if (65535 == 903724445 * mainModelId) {
        mainModelId = 1354649419;
      }
      interactable = stream.readUnsignedByte(93206838) == 1;
    }
    if (2015834607 * this.formatVersion == 4) {
      actionA = stream.readString(-1855722896);
      actionB = stream.readString(-1819627527);
    }
    if (this.formatVersion * 2015834607 == 1 || 2015834607 * this.formatVersion == 3
        || this.formatVersion * 2015834607 == 4) {
      lightIntensity = stream.readInt(-988539067) * 2026917845;
    }
    if (3 == 2015834607 * this.formatVersion || 4 == 2015834607 * this.formatVersion) {
      lightX = stream.readInt(-2066296529) * -137348255;
      lightY = stream.readInt(-606394468) * -1660426883;
      lightZ = stream.readInt(-1290326023) * 2138721849;
    }
    if (5 == this.formatVersion * 2015834607) {
      animationId = stream.readInt(-756590849) * -120333037;
      animationFrame = stream.readInt(-303417581) * -845265633;
    }
    if (6 == 2015834607 * this.formatVersion) {
      modelTypeB = 778139093;
      modelIdB = stream.readUnsignedShort(1640566342) * -1614293679;
      if (modelIdB * 1540920241 == 65535) {
        modelIdB = 1614293679;
      }
      modelTypeA = 568258313;
      modelIdA = stream.readUnsignedShort(1174190047) * 1636878963;
      if (65535 == modelIdA * -1370101061) {
        modelIdA = -1636878963;
      }
      scaleA = stream.readUnsignedShort(960006250) * 1053830277;
      if (scaleA * 1148775501 == 65535) {
        scaleA = -1053830277;
      }
      scaleB = stream.readUnsignedShort(1185251829) * -319273143;
      if (1322998521 * scaleB == 65535) {
        scaleB = 319273143;
      }
      rotationDeg = stream.readUnsignedShort(1356032575) * 15770989;
      shadowA = stream.readUnsignedShort(773937300) * -540977275;
      ambientA = stream.readUnsignedShort(517991821) * -1065580883;
    }
    if (2015834607 * this.formatVersion == 7) {
      tileA = new int[-1987926391 * thickness * (-258292311 * sizeW)];
      tileB = new int[sizeW * -258292311 * (thickness * -1987926391)];
      animationA = stream.readUnsignedByte(-1178488803) * 2001939951;
      mainModelId = stream.readUnsignedShort(823708718) * -1354649419;
      if (903724445 * mainModelId == 65535) {
        mainModelId = 1354649419;
      }
      interactable = stream.readUnsignedByte(-621717131) == 1;
      lightIntensity = stream.readInt(-1422346469) * 2026917845;
      dimensionX = stream.readShortSigned5((byte) 90) * -1035348155;
      dimensionY = stream.readShortSigned5((byte) -16) * 1466702721;
      if (stream.readUnsignedByte(-1322527315) == 1) {
        flagBits = (flagBits * 439756655 | 0x40000000) * 1117460367;
      }
      menuActions = new String[5];
      for (int idx = 0; idx < 5; idx++) {
        String action = stream.readString(-1922173812);
        if (action.length() > 0) {
          menuActions[idx] = action;
          flagBits = (439756655 * flagBits | 1 << idx + 23) * 1117460367;
        }
      }
    }
    if (8 == this.formatVersion * 2015834607) {
      actionA = stream.readString(-2130703119);
    }
    // Example: optionType 2 and a 16-bit value of 0x0041 keep 0x01 and set bit 11.
    if (optionType * -189582645 == 2 || this.formatVersion * 2015834607 == 2) {
      examine = stream.readString(-1253914431);
      inventoryActionText = stream.readString(-1522568697);
      int flags = stream.readUnsignedShort(954519932) & 0x3f;
      flagBits = 1117460367 * (439756655 * flagBits | flags << 11);
    }
    if (-189582645 * optionType == 1
        || (4 == optionType * -189582645 || optionType * -189582645 == 5 || optionType * -189582645 == 6)) {
      interactText = stream.readString(-1417683296);
      if (interactText.length() == 0) {
        if (-189582645 * optionType == 1) {
          interactText = Strings.buttonText;
        }
        if (optionType * -189582645 == 4) {
          interactText = Strings.selectText;
        }
        if (-189582645 * optionType == 5) {
          interactText = Strings.selectText;
        }
        if (optionType * -189582645 == 6) {
          interactText = Strings.resumeText;
        }
      }
    }
    if (-189582645 * optionType == 1 || (4 == optionType * -189582645 || -189582645 * optionType == 5)) {
      flagBits = 1117460367 * (flagBits * 439756655 | 0x400000);
    }
    if (6 == optionType * -189582645) {
      flagBits = (flagBits * 439756655 | 1) * 1117460367;
    }
  }

  /**
   * Same as loadClipRaster.
   */
  public ClipRaster obtainClipRaster() {
    CacheMiss = false;
    if (903724445 * mainModelId == -1)
      return null;
    ClipRaster model = (ClipRaster) rawModelCache.get(mainModelId * 903724445);
    if (model != null)
      return model;
    model = ClipRasterLoader.load(modelArchive, FileSetLoader.archiveIndex, 903724445 * mainModelId, 0,
        (short) -9020);
    if (model != null)
      rawModelCache.put(model, 903724445 * mainModelId);
    else
      CacheMiss = true;
    return model;
  }

  /**
   * Same as getChild.
   */
  public static ObjectDefinition findChild(int packedId, int childIndex) {
    ObjectDefinition parent = DefinitionLookup.get(packedId, -1455092707);
    if (-1 == childIndex)
      return parent;
    if (parent != null && (parent.children != null && childIndex < parent.children.length))
      return parent.children[childIndex];
    return null;
  }

  /**
   * Empties all three static caches. A later clip-raster request then goes back to the model
   * archive.
   */
  public static void clearCaches() {
    modelCache.clear();
    meshCache.clear();
    rawModelCache.clear();
  }

  /**
   * Same as clearCaches.
   */
  public static void resetCaches() {
    modelCache.clear();
    meshCache.clear();
    rawModelCache.clear();
  }

  /**
   * Sets the defaults used wherever a layout omits a field. Several defaults equal -1 passed
   * through the reader's multiplier, matching what the decoders store on a 65535 sentinel:
   * animationId 120333037 = -1 × -120333037, and mainModelId 1354649419 = -1 × -1354649419.
   * rotationDeg's 1577098900 is 100 × 15770989, and lodMode's default is what a stored 1 gives.
   */
  public ObjectDefinition() {
    offsetX = 0;
    offsetY = 0;
    baseX = 0;
    sizeY = 0;
    thickness = 0;
    sizeW = 0;
    colorCode = 764720823;
    solid = false;
    extraFlags = 0;
    fillerA = 0;
    extraSlotA = 0;
    extraSlotB = 0;
    lightIntensity = 0;
    lightX = 0;
    lightY = 0;
    lightZ = 0;
    hasShadow = false;
    shadowMode = 0;
    lodMode = 1073645723;
    animationId = 120333037;
    animationFrame = 845265633;
    extraSlotC = 0;
    hasLight = false;
    shadeLevel = 0;
    tintLevel = 0;
    modelTypeB = 778139093;
    // The model-id and scale defaults are the same values that a 65535 sentinel sets in layout 6.
    modelIdB = 1614293679;
    modelTypeA = 568258313;
    modelIdA = -1636878963;
    scaleA = -1053830277;
    scaleB = 319273143;
    rotation = 0;
    scaleC = 0;
    shadowA = 0;
    ambientA = 0;
    ambientB = 0;
    rotationDeg = 1577098900;
    delayA = 0;
    castsShadow = false;
    delayB = -311751310;
    mainModelId = 1354649419;
    actionA = "";
    actionB = "";
    animationC = 0;
    animationA = 0;
    animationB = 0;
    interactable = false;
    dimensionX = 0;
    dimensionY = 0;
    flagBits = 0;
    name = "";
    baseDefinition = null;
    scaleD = 0;
    shadowD = 0;
    hasTexture = false;
    examine = "";
    paramsLoaded = false;
    // colorSrc = -1 × -923823965, the same value a 65535 colorSrc produces.
    colorSrc = 923823965;
    inventoryActionText = "";
    interactText = Strings.buttonText;
    positionId = 1403509005;
    clipX = 0;
    clipY = 0;
    pathSeed = 0;
    unusedFlag = false;
    front = false;
    dbHash = -677071611;
    weight = 0;
    localIndex = 0;
    headBoneId = 0;
    modelChecksum = -880587707;
    extraSeed = 2107302509;
    remapEnabled = false;
  }

  /**
   * Applies the same release rule as unloadGroup.
   */
  public static void freeGroup(int group) {
    if (group == -1)
      return;
    if (!loaded[group])
      return;
    configStore.releaseGroup(group, -2033014105);
    if (_linkedList[group] == null)
      return;
    int releaseAll = 1;
    for (int idx = 0; idx < _linkedList[group].length; idx++) {
      if (_linkedList[group][idx] != null) {
        if (2 != _linkedList[group][idx].formatVersion * 2015834607) {
          _linkedList[group][idx] = null;
        } else {
          releaseAll = 0;
        }
      }
    }
    if (releaseAll != 0)
      _linkedList[group] = null;
    loaded[group] = false;
  }

  /**
   * Opens random.dat into CacheSettings.randomFile, preferring the home-directory copy. Otherwise
   * it tries each search path under each folder name, and the first file found wins. If none is
   * found and randomFile is still null, the home path is opened with RandomAccessFile in rw mode,
   * which creates the file if missing. Callers must pass a check below -988794455.
   */
  public static void openRandomDat(int check) {
    try {
      try {
        File file = new File(StorageLocations.homeDirectory, "random.dat");
        if (!file.exists()) {
          search: for (int dir = 0; dir < Text.folderNames.length; dir++) {
            if (check >= -988794455)
              throw new IllegalStateException();
            for (int root = 0; root < CacheSettings.searchPaths.length; root++) {
              if (check >= -988794455)
                return;
              File candidate = new File(CacheSettings.searchPaths[root] + Text.folderNames[dir]
                  + File.separatorChar + "random.dat");
              if (candidate.exists()) {
                if (check >= -988794455)
                  throw new IllegalStateException();
                CacheSettings.randomFile = new BufferedFile(new AccessFile(candidate, "rw", 25L), 24, 0);
                // The labelled break leaves both loops at the first match.
                break search;
              }
            }
          }
        } else {
          if (check >= -988794455)
            throw new IllegalStateException();
          CacheSettings.randomFile = new BufferedFile(new AccessFile(file, "rw", 25L), 24, 0);
        }
        // Reached with randomFile still null only when the home file was absent and no candidate
        // existed.
        if (null == CacheSettings.randomFile) {
          if (check >= -988794455)
            return;
          // Reading the first byte and writing it back leaves an existing file unchanged. On a new
          // empty file, read returns -1 and write stores its low 8 bits, 0xFF, so the file becomes
          // one byte long.
          RandomAccessFile raf = new RandomAccessFile(file, "rw");
          int firstByte = raf.read();
          raf.seek(0L);
          raf.write(firstByte);
          raf.seek(0L);
          raf.close();
          CacheSettings.randomFile = new BufferedFile(new AccessFile(file, "rw", 25L), 24, 0);
        }
      } catch (IOException e) {
        // an unusable file is ignored
      }
      return;
    } catch (RuntimeException re) {
      throw BufferedBlockStream.wrapError(re, "ec.z(" + ')');
    }
  }

  /**
   * Applies the same release rule as unloadGroup: layout-2 entries are kept, and the row is
   * dropped only when none remain.
   */
  public static void dropGroup(int group) {
    if (group == -1)
      return;
    if (!loaded[group])
      return;
    configStore.releaseGroup(group, -2102365472);
    if (_linkedList[group] == null)
      return;
    int releaseAll = 1;
    for (int idx = 0; idx < _linkedList[group].length; idx++) {
      if (_linkedList[group][idx] != null) {
        if (2 != _linkedList[group][idx].formatVersion * 2015834607) {
          _linkedList[group][idx] = null;
        } else {
          releaseAll = 0;
        }
      }
    }
    if (releaseAll != 0)
      _linkedList[group] = null;
    loaded[group] = false;
  }
}
