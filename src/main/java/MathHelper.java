/**
 * The greatest common divisor under the name the resampler uses (see MathUtils.gcd).
 */
public class MathHelper {

   static int gcd(int a, int b, int unused) {
      return MathUtils.gcd(a, b);
   }
}
