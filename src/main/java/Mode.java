/**
 * Constants that each hold a display text and an int id equal to their first constructor argument
 * multiplied by a fixed constant, with int wraparound. toString and the three name getters all
 * return that text. Static initializers run in textual order, so ZERO, which is built at its
 * declaration, already exists when the static block runs.
 */
public class Mode {
   public static final Mode COMPOSITE;
   static final Mode ONE;
   static final Mode TWO;
   static final Mode THREE;
   public static final Mode ZERO = new Mode(0, 0, "", "");
   static final Mode FIVE;
   static final Mode SIX;
   final String text;
   public final int id;
   static final Mode FOUR;
   static final int DEFAULT_VALUE = 4;

   Mode(int value, int index, String name, String text) {
      try {
         this.id = value * -1410657543;
         this.text = text;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gv.<init>(" + ')');
      }
   }

   @Override
   public String toString() {
      try {
         return this.text;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gv.toString(" + ')');
      }
   }

   Mode(int value, int index, String name, String text, boolean composite, Mode[] members) {
      try {
         this.id = value * -1410657543;
         this.text = text;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "gv.<init>(" + ')');
      }
   }

   public String getDisplayName() {
      return this.text;
   }

   public String getShortName() {
      return this.text;
   }

   public String getFullName() {
      return this.text;
   }

   static {
      ONE = new Mode(6, 1, "", "");
      TWO = new Mode(2, 2, "", "");
      THREE = new Mode(4, 3, "", "");
      FOUR = new Mode(5, 4, "", "");
      FIVE = new Mode(1, 5, "", "");
      SIX = new Mode(7, 6, "", "");
      // Built last, after ONE to FOUR are assigned, so every entry in its member array is non-null
      // when it is created.
      COMPOSITE = new Mode(3, -1, "", "", true, new Mode[]{ZERO, ONE, TWO, FOUR, THREE});
   }
}
