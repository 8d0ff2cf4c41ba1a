/**
 * Bundles byte, int and boolean tables with position, length, counter and flag fields that other
 * code reads and writes directly, since the class has no methods. The constructor sets the six
 * final size fields and allocates every array once. The four six-by-258 tables have the same row
 * count as lengthCounts, and inputBuffer and blockData both have the length held in maxBlockBytes.
 */
public final class Bzip2State {
   int selectorCount;
   final int groupSize;
   byte[] blockData;
   final int maxCodeLength;
   final int groupLimit;
   final int maxBlockBytes;
   byte[] tempBuffer;
   int inputPosition;
   int blockLength;
   int[] cumulativeCounts;
   byte[] selectorMtf;
   int bitCount;
   final int bufferSize;
   byte initFlag;
   boolean[] inUseGroups;
   int origPointer;
   int currentBlock;
   int currentState;
   int tPos;
   int dataPosition;
   int minLen;
   int[][] limitTables;
   int bitOffset;
   final int maxAlphaSize;
   int pendingBytes;
   boolean[] symbolInUse;
   byte[] seqToUnseqMap;
   int[] lengthCounts;
   byte[] mtfBuffer;
   int[] groupCounts;
   byte[] inputBuffer;
   int[] mtfSymbols;
   byte[][] lengthTable;
   int stateIndex;
   int[][] permTable;
   int[][] baseTables;
   int crcValue;
   int randIndex;
   static int instanceCount;

   /**
    * Array sizes follow the final fields: 256 entries per symbol map, 16 group flags and counts to
    * match groupSize, and 257 cumulative counts.
    */
   Bzip2State() {
      try {
         this.bufferSize = 4096;
         this.groupSize = 16;
         this.maxAlphaSize = 258;
         this.maxCodeLength = 6;
         this.groupLimit = 50;
         this.maxBlockBytes = 18002;
         this.inputPosition = 0;
         this.stateIndex = 0;
         this.mtfSymbols = new int[256];
         this.cumulativeCounts = new int[257];
         this.symbolInUse = new boolean[256];
         this.inUseGroups = new boolean[16];
         this.seqToUnseqMap = new byte[256];
         this.mtfBuffer = new byte[4096];
         this.groupCounts = new int[16];
         this.inputBuffer = new byte[18002];
         this.blockData = new byte[18002];
         this.lengthTable = new byte[6][258];
         this.limitTables = new int[6][258];
         this.permTable = new int[6][258];
         this.baseTables = new int[6][258];
         this.lengthCounts = new int[6];
      } catch (RuntimeException ex) {
         // Any RuntimeException from allocation is passed to ObjectDefinition4.wrapError, tagged
         // with this constructor's name.
         throw ObjectDefinition4.wrapError(ex, "ca.<init>(" + ')');
      }
   }
}
