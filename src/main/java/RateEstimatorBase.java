/**
 * Declares the pacing contract that RateEstimator fills in. It has several variants that sleep and
 * return how many fixed steps are due, plus methods that zero the timing history. The constructor
 * only wraps a runtime failure.
 */
public abstract class RateEstimatorBase {
   static final int DEFAULT_STEP = 18;
   public static final int THRESHOLD_A = 73;
   public static final int THRESHOLD_B = 60;
   public static final int FLAG_ACTIVE = 2;

   abstract void clearBuffer(int guard);

   RateEstimatorBase() {
      try {
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "dj.<init>(" + ')');
      }
   }

   abstract int adjustRate(int sample, int minRate, int code);

   abstract int adjustRateLong(int sample, int minRate);

   abstract void clearHistory();

   abstract int adjustRateShort(int sample, int minRate);

   abstract void resetHistory();

   abstract int adjustRateFast(int sample, int minRate);

   abstract int adjustRateMid(int sample, int minRate);
}
