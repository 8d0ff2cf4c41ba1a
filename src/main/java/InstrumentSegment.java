/**
 * Holds one instrument segment's point data and timing values, which the SoundInstrument
 * constructor fills in. phaseData and amplitudeData hold (position, level) pairs, and some int
 * fields are read only when another one is set. channelTypes returns a new array of three
 * PlatformMode constants.
 */
public class InstrumentSegment {

   int loopStart;
   int loopEnd;
   int startOffset;
   int endOffset;
   int releaseOffset;
   byte[] phaseData;
   int sustainTime;
   static int openSlots;
   int decayTime;
   static final int defaultPitch = 13;
   byte[] amplitudeData;
   static int cachedCount;
   public static final int sustainLevel = 44;
   public static final int defaultDecay = 53;
   static boolean muted;

   InstrumentSegment() {
      try {
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fr.<init>(" + ')');
      }
   }

   public static PlatformMode[] channelTypes(short guard) {
      try {
         return new PlatformMode[]{PlatformMode.SECONDARY, PlatformMode.NONE, PlatformMode.PRIMARY};
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "fr.g(" + ')');
      }
   }

}
