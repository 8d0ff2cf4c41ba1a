// Numeric fields are stored multiplied by fixed keys and decoded with the matching inverse when written.
public class SystemInfo extends ModelTables {
   /**
    * The constructor turns null into "" because the size methods call length() on it.
    */
   String extraInfo;
   /**
    * Set only when os.arch starts with amd64 or x86_64; every writer sends it as byte 1 or 0.
    */
   boolean is64Bit;
   /**
    * Plain OS codes; osType holds a scaled form, so the constructor multiplies it by 1415993331
    * before comparing it with these.
    */
   static final int OS_MAC = 2;
   static final int OS_LINUX = 3;
   static final int OS_OTHER = 4;
   int osType;
   int javaMajorVersion;
   static final int OS_WINDOWS = 1;
   static final int VENDOR_APPLE = 3;
   static final int WINDOWS_VERSION_6_0 = 6;
   static final int WINDOWS_VERSION_5_2 = 8;
   static final int WINDOWS_VERSION_6_2 = 9;
   String deviceDescription;
   /**
    * Stays 0 when os.version matches none of the constructor's patterns; 0 times any multiplier is
    * still 0, so the packet then carries 0 for this byte.
    */
   int osVersionId;
   int deviceMemory;
   int videoMemory;
   int processorCount;
   int javaPatchVersion;
   boolean reservedFlag;
   int javaVendorId;
   /**
    * Written unscaled as the first byte by each of the five writers below.
    */
   static final int FORMAT_VERSION = 6;
   static final int NONE = 0;
   int cpuSpeed;
   /**
    * The constructor sizes it to 3 and never fills it, so it holds zeros unless assigned later;
    * each entry is written as a raw int, and the 38 fixed bytes in the size methods include these
    * 12.
    */
   int[] cpuIds;
   String deviceName;
   static final int MAC_VERSION_10_6 = 22;
   String driverDate;
   String driverVersion;
   int cpuFamily;
   int deviceType;
   int maxMemoryMb;
   int cpuFeatureLevel;
   int javaMinorVersion;
   String additionalInfo;
   static final int VENDOR_SUN = 1;
   int cpuFlags;
   public static final int PACKET_ID = 117;

   /**
    * Writes the block in a fixed order: nine single bytes (format, OS type, 64-bit flag, OS
    * version, Java vendor, major, minor, patch, reserved flag), a short of max memory, a byte of
    * processor count, a 3-byte medium of CPU speed, a short of video memory, four strings, a byte
    * of device type, a short of device memory, two more strings, two bytes of CPU data, the cpuIds
    * ints and a final int of flags.
    */
   public void writeTo(Buffer buffer) {
      buffer.writeByte(FORMAT_VERSION, -386641797);
      buffer.writeByte(osType * 1415993331, -2102414279);
      buffer.writeByte(is64Bit ? 1 : 0, -2038830420);
      buffer.writeByte(-1906110349 * osVersionId, 337200761);
      buffer.writeByte(-1262366376 * javaVendorId, -235502617);
      buffer.writeByte(javaMajorVersion * -1905184412, -1435479465);
      buffer.writeByte(javaMinorVersion * 1073719092, -230837045);
      buffer.writeByte(javaPatchVersion * 2110661300, 190517786);
      buffer.writeByte(reservedFlag ? 1 : 0, 149070127);
      buffer.writeShort(maxMemoryMb * -1327560513, -223156484);
      buffer.writeByte(processorCount * 1788553113, -247507121);
      buffer.writeMedium(cpuSpeed * -1964058419, 431788775);
      buffer.writeShort(videoMemory * 372285166, -223156484);
      buffer.writeString(deviceName, 1545941091);
      buffer.writeString(deviceDescription, 1545941091);
      buffer.writeString(driverDate, 1545941091);
      buffer.writeString(driverVersion, 1545941091);
      buffer.writeByte(deviceType * -406565203, -161667761);
      buffer.writeShort(745188373 * deviceMemory, -223156484);
      buffer.writeString(extraInfo, 1545941091);
      buffer.writeString(additionalInfo, 1545941091);
      buffer.writeByte(cpuFeatureLevel * 1838907967, 158145857);
      buffer.writeByte(583625872 * cpuFamily, 13507462);
      // The loop writes cpuIds.length ints, so changing the array's size changes the packet length
      // and has to be matched by the 38 in the size methods.
      for (int i = 0; i < cpuIds.length; i++) {
         buffer.writeInt(cpuIds[i], -94217049);
      }
      buffer.writeInt(cpuFlags * -540173860, -722716571);
   }

   /**
    * Caps deviceName and deviceDescription at 40 chars and driverDate and driverVersion at 10; for
    * example, a 55-char device name keeps its first 40. When a cut is needed and guard is not
    * -356687643, the first three caps throw IllegalStateException, which is wrapped below; the
    * constructor passes that value. All four strings must be non-null, and the constructor ensures
    * this just before the call.
    */
   void truncateStrings(int guard) {
      try {
         if (deviceName.length() > 40) {
            if (guard != -356687643) {
               throw new IllegalStateException();
            }
            deviceName = deviceName.substring(0, 40);
         }
         if (deviceDescription.length() > 40) {
            if (guard != -356687643) {
               throw new IllegalStateException();
            }
            deviceDescription = deviceDescription.substring(0, 40);
         }
         if (driverDate.length() > 10) {
            if (guard != -356687643) {
               throw new IllegalStateException();
            }
            driverDate = driverDate.substring(0, 10);
         }
         // This cap has no guard check and applies for any guard value.
         if (driverVersion.length() > 10) {
            driverVersion = driverVersion.substring(0, 10);
         }
      } catch (RuntimeException e) {
         // Any runtime failure, including a null string, is rethrown through ExceptionWrapper.wrap
         // with this method's tag.
         throw ExceptionWrapper.wrap(e, "ei.l(" + ')');
      }
   }

   /**
    * Same field order as writeTo, into a PacketBuffer. The guard must exceed 4. With a lower
    * value, a true is64Bit or reservedFlag throws IllegalStateException, and a non-empty cpuIds
    * makes the method return before it writes any id or cpuFlags, which leaves the block short.
    * writeTo(PacketBuffer, int) passes 5, which takes the full path.
    */
   public void write(PacketBuffer buffer, byte guard) {
      try {
         buffer.writeByte(FORMAT_VERSION, 169424357);
         buffer.writeByte(osType * 1415993331, -478076133);
         int is64BitValue;
         if (is64Bit) {
            if (guard <= 4) {
               throw new IllegalStateException();
            }
            is64BitValue = 1;
         } else {
            is64BitValue = 0;
         }
         buffer.writeByte(is64BitValue, -1925509213);
         buffer.writeByte(-1017228399 * osVersionId, -816664854);
         buffer.writeByte(1861877981 * javaVendorId, -630568871);
         buffer.writeByte(javaMajorVersion * 278849763, -662160714);
         buffer.writeByte(javaMinorVersion * -554213, -1963854786);
         buffer.writeByte(javaPatchVersion * -291486751, -2075111713);
         int reservedFlagValue;
         if (reservedFlag) {
            if (guard <= 4) {
               throw new IllegalStateException();
            }
            reservedFlagValue = 1;
         } else {
            reservedFlagValue = 0;
         }
         buffer.writeByte(reservedFlagValue, -196797016);
         buffer.writeShort(maxMemoryMb * -1327560513, -223156484);
         buffer.writeByte(processorCount * 695316491, -1171511677);
         buffer.writeMedium(cpuSpeed * 1348807237, 431788775);
         buffer.writeShort(videoMemory * 2051497229, -223156484);
         buffer.writeString(deviceName, 1545941091);
         buffer.writeString(deviceDescription, 1545941091);
         buffer.writeString(driverDate, 1545941091);
         buffer.writeString(driverVersion, 1545941091);
         buffer.writeByte(deviceType * -406565203, 137358981);
         buffer.writeShort(745188373 * deviceMemory, -223156484);
         buffer.writeString(extraInfo, 1545941091);
         buffer.writeString(additionalInfo, 1545941091);
         buffer.writeByte(cpuFeatureLevel * 1838907967, -1412581738);
         buffer.writeByte(-654619859 * cpuFamily, -1925622388);
         for (int i = 0; i < cpuIds.length; i++) {
            // Checked on every pass; with guard 5 the loop writes all three ids and then falls
            // through to cpuFlags.
            if (guard <= 4) {
               return;
            }
            buffer.writeInt(cpuIds[i], 1669414502);
         }
         buffer.writeInt(cpuFlags * -221157957, 45472183);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ei.y(" + ')');
      }
   }

   /**
    * Counts the block as 38 fixed bytes plus each of the six strings at its length plus 2. The 38
    * are 22 bytes of byte, short and medium fields, 12 for three cpuIds and 4 for cpuFlags. With
    * every string empty that is 38 + 6 × 2 = 50, and a 3-char deviceName makes it 53.
    */
   public int size() {
      int total = 38 + (deviceName.length() + 2) + (deviceDescription.length() + 2) + (driverDate.length() + 2) + (driverVersion.length() + 2) + (extraInfo.length() + 2);
      return additionalInfo.length() + 2 + total;
   }

   void clampStrings() {
      if (deviceName.length() > 40) {
         deviceName = deviceName.substring(0, 40);
      }
      if (deviceDescription.length() > -1994708076) {
         deviceDescription = deviceDescription.substring(0, 2138398716);
      }
      // Same 10-char caps as truncateStrings, applied here with no guard check.
      if (driverDate.length() > 10) {
         driverDate = driverDate.substring(0, 10);
      }
      if (driverVersion.length() > 10) {
         driverVersion = driverVersion.substring(0, 10);
      }
   }

   // updateRegions is kept in src/left-out/SystemInfo.updateRegions.java.

   static void queueRequest(int key, BlockStore source, ChunkStore target, int guard) {
      try {
         // Builds one request carrying key, source and target, then appends it to
         // ResourceLoader2.requestQueue.
         ClientCacheEntry request = new ClientCacheEntry();
         request.size = 664048631;
         request.key = key;
         request.source = source;
         request.owner = target;
         // The append runs while holding the queue's monitor, so it cannot interleave with other
         // code synchronized on the same queue. ensureWorkerStarted is called after the lock is
         // released, so any worker it starts already finds this request queued.
         synchronized (ResourceLoader2.requestQueue) {
            ResourceLoader2.requestQueue.addLast(request);
         }
         ResourceLoader2.ensureWorkerStarted();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ei.w(" + ')');
      }
   }

   /**
    * Writes the same field sequence and widths as writeTo, so the count from size(), getSize() and
    * length() matches this layout too.
    */
   public void serialize(Buffer buffer) {
      buffer.writeByte(FORMAT_VERSION, -1260890379);
      buffer.writeByte(osType * 1415993331, 41249765);
      buffer.writeByte(is64Bit ? 1 : 0, 7161272);
      buffer.writeByte(-174049097 * osVersionId, 262560986);
      buffer.writeByte(1651843060 * javaVendorId, -1534523819);
      buffer.writeByte(javaMajorVersion * 278849763, -1532266374);
      buffer.writeByte(javaMinorVersion * -554213, -1378844439);
      buffer.writeByte(javaPatchVersion * 1816164813, -125688003);
      buffer.writeByte(reservedFlag ? 1 : 0, -2000432684);
      buffer.writeShort(maxMemoryMb * -1327560513, -223156484);
      buffer.writeByte(processorCount * -1554295150, 103508718);
      buffer.writeMedium(cpuSpeed * 1348807237, 431788775);
      buffer.writeShort(videoMemory * 2051497229, -223156484);
      buffer.writeString(deviceName, 1545941091);
      buffer.writeString(deviceDescription, 1545941091);
      buffer.writeString(driverDate, 1545941091);
      buffer.writeString(driverVersion, 1545941091);
      buffer.writeByte(deviceType * -406565203, -82256277);
      buffer.writeShort(-1608655989 * deviceMemory, -223156484);
      buffer.writeString(extraInfo, 1545941091);
      buffer.writeString(additionalInfo, 1545941091);
      buffer.writeByte(cpuFeatureLevel * 1838907967, -1047875958);
      buffer.writeByte(-654619859 * cpuFamily, -2026765980);
      for (int i = 0; i < cpuIds.length; i++) {
         buffer.writeInt(cpuIds[i], 921680845);
      }
      buffer.writeInt(cpuFlags * -1904738538, 189579600);
   }

   /**
    * Same field sequence and widths as writeTo.
    */
   public void encode(Buffer buffer) {
      buffer.writeByte(FORMAT_VERSION, -480053971);
      buffer.writeByte(osType * 1415993331, -1606021561);
      buffer.writeByte(is64Bit ? 1 : 0, -1341762046);
      buffer.writeByte(-1250882722 * osVersionId, -214468188);
      buffer.writeByte(1861877981 * javaVendorId, -143418761);
      buffer.writeByte(javaMajorVersion * -1107123458, -1549173119);
      buffer.writeByte(javaMinorVersion * 1489478788, 256924296);
      buffer.writeByte(javaPatchVersion * -291486751, -1101100722);
      buffer.writeByte(reservedFlag ? 1 : 0, -786076980);
      buffer.writeShort(maxMemoryMb * 298076392, -223156484);
      buffer.writeByte(processorCount * -645917166, -400767131);
      buffer.writeMedium(cpuSpeed * 1348807237, 431788775);
      buffer.writeShort(videoMemory * 1295171688, -223156484);
      buffer.writeString(deviceName, 1545941091);
      buffer.writeString(deviceDescription, 1545941091);
      buffer.writeString(driverDate, 1545941091);
      buffer.writeString(driverVersion, 1545941091);
      buffer.writeByte(deviceType * -406565203, 283500450);
      buffer.writeShort(745188373 * deviceMemory, -223156484);
      buffer.writeString(extraInfo, 1545941091);
      buffer.writeString(additionalInfo, 1545941091);
      buffer.writeByte(cpuFeatureLevel * 1838907967, -2053491355);
      buffer.writeByte(1742397477 * cpuFamily, -1344776468);
      for (int i = 0; i < cpuIds.length; i++) {
         buffer.writeInt(cpuIds[i], -2137593588);
      }
      buffer.writeInt(cpuFlags * -221157957, -1338845786);
   }

   void trimStrings() {
      if (deviceName.length() > 40) {
         deviceName = deviceName.substring(0, 2080641009);
      }
      if (deviceDescription.length() > -1899535448) {
         deviceDescription = deviceDescription.substring(0, 1458146604);
      }
      // Caps driverDate and driverVersion at 10 chars with no guard check.
      if (driverDate.length() > 10) {
         driverDate = driverDate.substring(0, 10);
      }
      if (driverVersion.length() > 10) {
         driverVersion = driverVersion.substring(0, 10);
      }
   }

   /**
    * Same count as size(); for example, a 10-char driverDate and a 10-char driverVersion with the
    * other strings empty give 38 + 12 + 20 = 70.
    */
   public int getSize() {
      int total = 38 + (deviceName.length() + 2) + (deviceDescription.length() + 2) + (driverDate.length() + 2) + (driverVersion.length() + 2) + (extraInfo.length() + 2);
      return additionalInfo.length() + 2 + total;
   }

   /**
    * Same count again, so all size methods agree for a given set of strings.
    */
   public int length() {
      int total = 38 + (deviceName.length() + 2) + (deviceDescription.length() + 2) + (driverDate.length() + 2) + (driverVersion.length() + 2) + (extraInfo.length() + 2);
      return additionalInfo.length() + 2 + total;
   }

   /**
    * Same layout as writeTo, with no exception wrapping, so a failure such as a null cpuIds
    * surfaces as the raw exception.
    */
   public void writeData(Buffer buffer) {
      buffer.writeByte(FORMAT_VERSION, -411859972);
      buffer.writeByte(osType * 1415993331, -847143239);
      buffer.writeByte(is64Bit ? 1 : 0, -539645747);
      buffer.writeByte(-1017228399 * osVersionId, -364572283);
      buffer.writeByte(1861877981 * javaVendorId, -372098796);
      buffer.writeByte(javaMajorVersion * 278849763, -1456585245);
      buffer.writeByte(javaMinorVersion * -554213, -2015410222);
      buffer.writeByte(javaPatchVersion * -291486751, -173110219);
      buffer.writeByte(reservedFlag ? 1 : 0, -1140216601);
      buffer.writeShort(maxMemoryMb * -1327560513, -223156484);
      buffer.writeByte(processorCount * 695316491, -1482788238);
      buffer.writeMedium(cpuSpeed * 1348807237, 431788775);
      buffer.writeShort(videoMemory * 2051497229, -223156484);
      buffer.writeString(deviceName, 1545941091);
      buffer.writeString(deviceDescription, 1545941091);
      buffer.writeString(driverDate, 1545941091);
      buffer.writeString(driverVersion, 1545941091);
      buffer.writeByte(deviceType * -406565203, -1482765117);
      buffer.writeShort(745188373 * deviceMemory, -223156484);
      buffer.writeString(extraInfo, 1545941091);
      buffer.writeString(additionalInfo, 1545941091);
      buffer.writeByte(cpuFeatureLevel * 1838907967, -1299018049);
      buffer.writeByte(-654619859 * cpuFamily, -218105548);
      for (int i = 0; i < cpuIds.length; i++) {
         buffer.writeInt(cpuIds[i], 480518363);
      }
      buffer.writeInt(cpuFlags * -221157957, -2123262056);
   }

   /**
    * Same count as size(), with runtime failures such as a null string wrapped; size(byte) calls
    * it with 0, and guard is not read.
    */
   public int computeSize(int guard) {
      try {
         int total = 38 + (deviceName.length() + 2) + (deviceDescription.length() + 2) + (driverDate.length() + 2) + (driverVersion.length() + 2)
               + (extraInfo.length() + 2);
         return additionalInfo.length() + 2 + total;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ei.g(" + ')');
      }
   }

   /**
    * With collect false, only cpuIds and the empty-string defaults are set, so every number stays
    * 0 and both booleans stay false. With collect true, it fills the OS, architecture, Java and
    * memory fields from system properties and Runtime, and it guards each property read so that a
    * missing or refused property falls back instead of aborting. Either way it ends by capping the
    * strings, so a new instance starts within the 40- and 10-char limits.
    */
   public SystemInfo(boolean collect) {
      super();
      try {
         // Always three entries, which matches the 12 cpuId bytes counted in the size methods.
         cpuIds = new int[3];
         if (collect) {
            // The prefixes are matched case-sensitively, so osName must already be lower-case for
            // "win", "mac" or "linux" to match; anything else takes the last branch.
            if (BrowserLauncher.osName.startsWith("win")) {
               osType = 1252071739;
            } else if (BrowserLauncher.osName.startsWith("mac")) {
               osType = -1790823818;
            } else if (BrowserLauncher.osName.startsWith("linux")) {
               osType = -538752079;
            } else {
               osType = 713319660;
            }
            String arch;
            // System.getProperty may throw a SecurityException, and toLowerCase throws on a
            // missing property; either way arch becomes "" and is64Bit ends up false.
            try {
               arch = System.getProperty("os.arch").toLowerCase();
            } catch (Exception e) {
               arch = "";
            }
            String osVersionString;
            try {
               osVersionString = System.getProperty("os.version").toLowerCase();
            } catch (Exception e) {
               osVersionString = "";
            }
            // These defaults survive when reading the properties throws; if only the version read
            // fails, the vendor is kept and the version stays "1.1".
            String vendor = "Unknown";
            String javaVersion = "1.1";
            try {
               vendor = System.getProperty("java.vendor");
               javaVersion = System.getProperty("java.version");
            } catch (Exception e) {}
            if (!arch.startsWith("amd64") && !arch.startsWith("x86_64")) {
               is64Bit = false;
            } else {
               is64Bit = true;
            }
            // The first pattern found anywhere in os.version wins, and later ones are not tried; a
            // Windows version matching none, such as "10.0", leaves osVersionId at 0.
            if (OS_WINDOWS == osType * 1415993331) {
               if (osVersionString.indexOf("4.0") != -1) {
                  osVersionId = 374525297;
               } else if (osVersionString.indexOf("4.1") != -1) {
                  osVersionId = 749050594;
               } else if (osVersionString.indexOf("4.9") != -1) {
                  osVersionId = 1123575891;
               } else if (osVersionString.indexOf("5.0") != -1) {
                  osVersionId = 1498101188;
               } else if (osVersionString.indexOf("5.1") != -1) {
                  osVersionId = 1872626485;
               } else if (osVersionString.indexOf("5.2") != -1) {
                  osVersionId = -1298764920;
               } else if (osVersionString.indexOf("6.0") != -1) {
                  osVersionId = -2047815514;
               } else if (osVersionString.indexOf("6.1") != -1) {
                  osVersionId = -1673290217;
               } else if (osVersionString.indexOf("6.2") != -1) {
                  osVersionId = -924239623;
               }
            } else if (osType * 1415993331 == OS_MAC) {
               if (osVersionString.indexOf("10.4") != -1) {
                  osVersionId = -1099428652;
               } else if (osVersionString.indexOf("10.5") != -1) {
                  osVersionId = -724903355;
               } else if (osVersionString.indexOf("10.6") != -1) {
                  osVersionId = -350378058;
               } else if (osVersionString.indexOf("10.7") != -1) {
                  osVersionId = 24147239;
               }
            }
            // Lower-cased substring match where the first hit wins; a vendor naming none of sun,
            // microsoft or apple gets the last code.
            if (vendor.toLowerCase().indexOf("sun") != -1) {
               javaVendorId = 1658115957;
            } else if (vendor.toLowerCase().indexOf("microsoft") != -1) {
               javaVendorId = -978735382;
            } else if (vendor.toLowerCase().indexOf("apple") != -1) {
               javaVendorId = 679380575;
            } else {
               javaVendorId = -1957470764;
            }
            // Major version: digits starting after "1."
            int majorPos = 2;
            // "1.8.0_202" yields 8 here, while "11.0.2" has '.' at index 2, so the loop stops at
            // once and the major version is 0.
            int major = 0;
            // Each loop accumulates decimal digits as value = 10 × value + digit and stops at the
            // first non-digit or at the end of the string.
            try {
               for (; majorPos < javaVersion.length(); majorPos++) {
                  char charAt = javaVersion.charAt(majorPos);
                  if (charAt < '0' || charAt > '9') {
                     break;
                  }
                  major = 10 * major + (charAt - 48);
               }
            } catch (Exception e) {}
            javaMajorVersion = 1997642955 * major;
            // Minor version: digits after the next '.'
            int minorPos = javaVersion.indexOf(46, 2) + 1;
            // 46 is '.', searched from index 2; for "1.8.0_202" the '.' at 3 starts parsing at 4
            // and minor is 0. With no further '.', indexOf gives -1, so parsing starts at 0, and
            // "1.8" yields 1.
            int minor = 0;
            try {
               for (; minorPos < javaVersion.length(); minorPos++) {
                  char charAt = javaVersion.charAt(minorPos);
                  if (charAt < '0' || charAt > '9') {
                     break;
                  }
                  minor = 10 * minor + (charAt - 48);
               }
            } catch (Exception e) {}
            javaMinorVersion = minor * 674748179;
            // Patch version: digits after '_'
            int patchPos = javaVersion.indexOf(95, 4) + 1;
            // 95 is '_', searched from index 4; "1.8.0_202" starts at 6 and gives patch 202, while
            // a version with no '_', such as "11.0.2", restarts at index 0 and reads 11.
            int patch = 0;
            try {
               for (; patchPos < javaVersion.length(); patchPos++) {
                  char charAt = javaVersion.charAt(patchPos);
                  if (charAt < '0' || charAt > '9') {
                     break;
                  }
                  patch = 10 * patch + (charAt - 48);
               }
            } catch (Exception e) {}
            javaPatchVersion = 2017411105 * patch;
            reservedFlag = false;
            // Max heap in MiB plus 1 after the truncating division: a limit of 268435456 bytes
            // gives 256 + 1 = 257.
            maxMemoryMb = ((int) (Runtime.getRuntime().maxMemory() / 1048576L) + 1) * -1855428801;
            // availableProcessors is read only when javaMajorVersion times 278849763 exceeds 3,
            // the same product that write(), serialize() and writeData() send as the major-version
            // byte; otherwise the count stays 0.
            if (278849763 * javaMajorVersion > 3) {
               processorCount = Runtime.getRuntime().availableProcessors() * -1313121373;
            } else {
               processorCount = 0;
            }
            cpuSpeed = 0;
         }
         // Every string must be non-null before truncateStrings and the size methods call length()
         // on it; these checks also cover collect false, where the constructor assigns none of
         // them.
         if (deviceName == null) {
            deviceName = "";
         }
         if (deviceDescription == null) {
            deviceDescription = "";
         }
         if (driverDate == null) {
            driverDate = "";
         }
         if (null == driverVersion) {
            driverVersion = "";
         }
         if (extraInfo == null) {
            extraInfo = "";
         }
         if (additionalInfo == null) {
            additionalInfo = "";
         }
         // Passes the one guard value truncateStrings accepts, so over-long strings are cut
         // instead of raising IllegalStateException.
         truncateStrings(-356687643);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ei.<init>(" + ')');
      }
   }

   // The spellings under which the login steps (KeyedIntCache.updateLoginState) put this block
   // in the login packet: its length, then the block itself.
   public int size(byte guard) {
      // Ignores guard and returns computeSize's count, for example 50 when all strings are empty.
      return computeSize(0);
   }

   public void writeTo(PacketBuffer buffer, int guard) {
      // Passes 5, so write() clears its guard > 4 checks and emits the whole block, including
      // cpuIds and cpuFlags.
      write(buffer, (byte) 5);
   }

   /** World-select sort button: key 0..3, order 0 or 1 (ChatChannel.toggleOption). */
   static void registerEntry(int key, int order, byte guard) {
      // The guard is not forwarded; toggleOption receives its own fixed third argument.
      ChatChannel.toggleOption(key, order, 1744312923);
   }

   /** The private-chat mode with this code, or null (LoadStage.findByCode). */
   static LoadStage lookupMode(int code, int guard) {
      return LoadStage.findByCode(code);
   }
}
