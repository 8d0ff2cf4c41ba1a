/**
 * Packs short names into a long as base-37 numbers and unpacks them again. The encoders read text
 * left to right, multiply by 37 and add one digit per character, then drop trailing zero digits.
 * The decoders take digits off with division and remainder, look each one up in ALPHABET and
 * reverse the result. Two decoders return lowercase text with underscores, and two return
 * capitalized text in which each underscore becomes a non-breaking space.
 */
public final class Base37 {

   /**
    * The index is the base-37 digit: 0 is the underscore, 1 to 26 are a to z, and 27 to 36 are 0
    * to 9, matching what the encoders add.
    */
   static final char[] ALPHABET = new char[]{'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
   public static final int tagTwo = 2;
   public static final int tagEight = 8;


   public static String toFormattedName(long value) {
      // Values that are zero, negative, out of range or divisible by 37 return null. Since the
      // lowest digit is never 0, the first character appended below is never an underscore, so
      // builder.length() - 1 is never -1.
      if(value > 0L && value < 6582952005840035281L) {
         if(value % 37L == 0L) {
            return null;
         } else {
            int length = 0;

            long rest;
            for(rest = value; rest != 0L; rest /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            // Digits come out least significant first, so the builder holds the name backwards
            // until the reverse.
            while(0L != value) {
               long previous = value;
               value /= 37L;
               char ch = ALPHABET[(int)(previous - 37L * value)];
               // An underscore capitalizes the character appended just before it, which is the one
               // after it once reversed, and is written as char 160. For 1371 the builder goes b,
               // B, B+160, B+160+a, which reverses to "A B" after the first letter is raised.
               if('_' == ch) {
                  int last = builder.length() - 1;
                  builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                  ch = 160;
               }

               builder.append(ch);
            }

            builder.reverse();
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   /**
    * Same digit walk as toFormattedName, but keeps underscores and lowercase, so 1371 decodes to
    * "a_b".
    */
   public static String toName(long value) {
      if(value > 0L && value < 6582952005840035281L) {
         if(value % 37L == 0L) {
            return null;
         } else {
            int length = 0;

            for(long rest = value; 0L != rest; rest /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            while(0L != value) {
               long previous = value;
               value /= 37L;
               builder.append(ALPHABET[(int)(previous - 37L * value)]);
            }

            return builder.reverse().toString();
         }
      } else {
         return null;
      }
   }

   /**
    * Letters of either case map to 1 to 26 and digits to 27 to 36. Any other character adds
    * nothing and so encodes like an underscore: "A b" gives 1*1369 + 0*37 + 2 = 1371, like "a_b".
    */
   public static long encodeName(CharSequence text) {
      long value = 0L;
      int length = text.length();

      for(int i = 0; i < length; ++i) {
         value *= 37L;
         char ch = text.charAt(i);
         if(ch >= 'A' && ch <= 'Z') {
            value += (long)(1 + ch - 65);
         } else if(ch >= 'a' && ch <= 'z') {
            value += (long)(1 + ch - 97);
         } else if(ch >= '0' && ch <= '9') {
            value += (long)(27 + ch - 48);
         }

         // Once the value reaches this threshold, the remaining characters are ignored and long
         // text is truncated.
         if(value >= 177917621779460413L) {
            break;
         }
      }

      // Strips trailing zero digits, so "ab_" encodes to 39 like "ab". The nonzero test ends the
      // loop for empty or all-unmapped text, which returns 0.
      while(value % 37L == 0L && 0L != value) {
         value /= 37L;
      }

      return value;
   }

   /**
    * Same steps as encodeName, giving the same value for the same text.
    */
   public static long encodeNameAlt(CharSequence text) {
      long value = 0L;
      int length = text.length();

      for(int i = 0; i < length; ++i) {
         value *= 37L;
         char ch = text.charAt(i);
         if(ch >= 'A' && ch <= 'Z') {
            value += (long)(1 + ch - 65);
         } else if(ch >= 'a' && ch <= 'z') {
            value += (long)(1 + ch - 97);
         } else if(ch >= '0' && ch <= '9') {
            value += (long)(27 + ch - 48);
         }

         if(value >= 177917621779460413L) {
            break;
         }
      }

      while(value % 37L == 0L && 0L != value) {
         value /= 37L;
      }

      return value;
   }

   /**
    * Same steps as toFormattedName, holding the looked-up character as an int before the
    * underscore test.
    */
   public static String toDisplayName(long value) {
      if(value > 0L && value < 6582952005840035281L) {
         if(value % 37L == 0L) {
            return null;
         } else {
            int length = 0;

            long rest;
            for(rest = value; rest != 0L; rest /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            while(0L != value) {
               long previous = value;
               value /= 37L;
               int ch = ALPHABET[(int)(previous - 37L * value)];
               if(95 == ch) {
                  int last = builder.length() - 1;
                  builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                  ch = 160;
               }

               builder.append((char)ch);
            }

            builder.reverse();
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            return builder.toString();
         }
      } else {
         return null;
      }
   }

   /**
    * Same steps as toName.
    */
   public static String toPlainName(long value) {
      if(value > 0L && value < 6582952005840035281L) {
         if(value % 37L == 0L) {
            return null;
         } else {
            int length = 0;

            for(long rest = value; 0L != rest; rest /= 37L) {
               ++length;
            }

            StringBuilder builder = new StringBuilder(length);

            while(0L != value) {
               long previous = value;
               value /= 37L;
               builder.append(ALPHABET[(int)(previous - 37L * value)]);
            }

            return builder.reverse().toString();
         }
      } else {
         return null;
      }
   }

   /**
    * Same steps as encodeName.
    */
   public static long encodeNameLenient(CharSequence text) {
      long value = 0L;
      int length = text.length();

      for(int i = 0; i < length; ++i) {
         value *= 37L;
         char ch = text.charAt(i);
         if(ch >= 'A' && ch <= 'Z') {
            value += (long)(1 + ch - 65);
         } else if(ch >= 'a' && ch <= 'z') {
            value += (long)(1 + ch - 97);
         } else if(ch >= '0' && ch <= '9') {
            value += (long)(27 + ch - 48);
         }

         if(value >= 177917621779460413L) {
            break;
         }
      }

      while(value % 37L == 0L && 0L != value) {
         value /= 37L;
      }

      return value;
   }

   Base37() throws Throwable {
      // Never instantiated.
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, new StringBuilder().append("gx.<init>(").append(')').toString());
      }
   }
}
