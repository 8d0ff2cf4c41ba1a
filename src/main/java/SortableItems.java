/*
 * Reads a list of ItemRecord entries from a PacketBuffer and sorts it in place with a comparator
 * the caller chooses, reversed when a descending order is asked for. The constructor reads a
 * shared value, a flag byte and an entry count, then builds that many records, handing each one
 * the shared value and the flag. Four comparators are created once in static fields when the class
 * loads. dispatchCode works apart from the list: it maps a numeric response code to three message
 * lines for SampleLoop.setSessionInfo and then sets the game state through DefinitionLoader.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Item records read from a buffer, sortable with the comparators below.
public class SortableItems {
   /**
    * Created at its declaration; the static block below fills the other three comparator fields.
    */
   public static Comparator keyOrder = new KeyComparator();
   /**
    * Filled once by the constructor and reordered by the sort methods; its length is the entry
    * count read from the buffer.
    */
   public final List items;
   public static Comparator nameOrder;
   public static Comparator valueOrder;
   public static Comparator reverseKeyOrder;

   /**
    * Runs when the class loads, so all four comparator fields are set before any instance exists.
    */
   static
   {
      new NodeKeyComparator();
      valueOrder = new EntryComparator();
      nameOrder = new NameComparator();
      reverseKeyOrder = new NodeTimeComparator();
   }


   /**
    * Collections.sort is stable and Collections.reverseOrder(c) flips each comparison, so records
    * that compare equal keep their current relative order in both directions.
    */
   public void sortList(Comparator c, boolean ascending) {
      if(ascending) Collections.sort(this.items, c);
      else Collections.sort(this.items, Collections.reverseOrder(c));
   }



   public SortableItems(PacketBuffer buf, boolean ascending) {
      try {
         // Read before the entry count and passed unchanged to every record.
         int count = buf.readUnsignedShort(359340057);
         // Only a byte equal to 1 sets the flag; 0 or any other value clears it.
         boolean hasId = buf.readUnsignedByte(-499085772) == 1;

         // An unsigned short, so the count runs from 0 to 65535. The list is presized to it, and a
         // count of zero gives an empty list.
         int sz = buf.readUnsignedShort(1635944111);
         this.items = new ArrayList(sz);

         for(int i = 0; i < sz; i++) {
            // The flag reaches each record as byte 1 or 0.
            this.items.add(new ItemRecord(buf, (byte)(hasId ? 1 : 0), count));
         }
      } catch (RuntimeException e) {
         // Any RuntimeException from reading the buffer or building records is rethrown through
         // wrapError with a short tag.
         throw SpriteLoader.wrapError(e, "go.<init>(" + ')');
      }

   }

   /**
    * Ascending order requires a guard above zero. With ascending true and guard 0, the
    * IllegalStateException is thrown inside the try and rethrown through wrapError. A descending
    * sort ignores guard.
    */
   public void sortChecked(Comparator c, boolean ascending, byte guard) {
      try {
         if(ascending) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            Collections.sort(this.items, c);
         }
         else Collections.sort(this.items, Collections.reverseOrder(c));
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "go.g(" + ')');
      }

   }

   /**
    * Same behaviour as sortList.
    */
   public void sortItems(Comparator c, boolean ascending) {
      if(ascending) Collections.sort(this.items, c);
      else Collections.sort(this.items, Collections.reverseOrder(c));
   }




   /**
    * Picks three message lines by code and hands them to SampleLoop.setSessionInfo, then sets game
    * state 10, or 11 for codes 56 and 57, which return straight after. Codes with no branch, such
    * as 0 or 15, get the default lines. In most branches a guard of -981837246 or higher stops
    * before anything is set: codes 6, 7, 9, 10 and 22 return quietly, and the others throw
    * IllegalStateException, which the catch below rethrows through wrapError. Codes 3, 8, 17, 19,
    * 38 and 57, and the default, never test guard.
    */
   static void dispatchCode(int code, int guard) {
      try {
         if(-3 == code) {
            // Example: code -3 with guard -981837246 throws here; with guard -981837247 it sets
            // the -3 lines and then state 10.
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.responseMinus3Line1, Strings.responseMinus3Line2, Strings.responseMinus3Line3, 463999210);
         } else if(-2 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.responseMinus2Line1, Strings.responseMinus2Line2, Strings.responseMinus2Line3, -1822886524);
         } else if(code == -1) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.responseMinus1Line1, Strings.responseMinus1Line2, Strings.responseMinus1Line3, 1757004180);
         } else if(code == 3) {
            // Code 3 sets its lines whatever guard is.
            SampleLoop.setSessionInfo(Strings.response3Line1, Strings.response3Line2, Strings.response3Line3, 913911373);
         } else if(code == 4) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response4Line1, Strings.response4Line2, Strings.response4Line3, -63459500);
         } else if(code == 5) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response5Line1, Strings.response5Line2, Strings.response5Line3, 136828272);
         } else if(code == 6) {
            // Unlike the throwing branches, a failed guard here returns without setting any lines
            // or game state; with guard -981837247, code 6 sets its lines and then state 10.
            if(guard >= -981837246) {
               return;
            }

            SampleLoop.setSessionInfo(Strings.response6Line1, Strings.response6Line2, Strings.response6Line3, 753174970);
         } else if(7 == code) {
            if(guard >= -981837246) {
               return;
            }

            SampleLoop.setSessionInfo(Strings.response7Line1, Strings.response7Line2, Strings.response7Line3, 1740848650);
         } else if(code == 8) {
            SampleLoop.setSessionInfo(Strings.response8Line1, Strings.response8Line2, Strings.response8Line3, 25895744);
         } else if(code == 9) {
            if(guard >= -981837246) {
               return;
            }

            SampleLoop.setSessionInfo(Strings.response9Line1, Strings.response9Line2, Strings.response9Line3, -152630346);
         } else if(code == 10) {
            if(guard >= -981837246) {
               return;
            }

            SampleLoop.setSessionInfo(Strings.response10Line1, Strings.response10Line2, Strings.response10Line3, -412121765);
         } else if(11 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response11Line1, Strings.response11Line2, Strings.response11Line3, -428774309);
         } else if(12 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response12Line1, Strings.response12Line2, Strings.response12Line3, -142694106);
         } else if(13 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response13Line1, Strings.response13Line2, Strings.response13Line3, -907178076);
         } else if(code == 14) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response14Line1, Strings.response14Line2, Strings.response14Line3, -397394711);
         } else if(code == 16) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response16Line1, Strings.response16Line2, Strings.response16Line3, 218518956);
         } else if(code == 17) {
            SampleLoop.setSessionInfo(Strings.response17Line1, Strings.response17Line2, Strings.response17Line3, -1328106265);
         } else if(code == 18) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response18Line1, Strings.response18Line2, Strings.response18Line3, 387414203);
         } else if(19 == code) {
            SampleLoop.setSessionInfo(Strings.response19Line1, Strings.response19Line2, Strings.response19Line3, -654596726);
         } else if(20 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response20Line1, Strings.response20Line2, Strings.response20Line3, -1760475666);
         } else if(code == 22) {
            if(guard >= -981837246) {
               return;
            }

            SampleLoop.setSessionInfo(Strings.response22Line1, Strings.response22Line2, Strings.response22Line3, 950917361);
         } else if(23 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response23Line1, Strings.response23Line2, Strings.response23Line3, -592584874);
         } else if(code == 24) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response24Line1, Strings.response24Line2, Strings.response24Line3, 784845878);
         } else if(code == 25) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response25Line1, Strings.response25Line2, Strings.response25Line3, 519441060);
         } else if(code == 26) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response26Line1, Strings.response26Line2, Strings.response26Line3, 1770693382);
         } else if(code == 27) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response27Line1, Strings.response27Line2, Strings.response27Line3, -1245644807);
         } else if(code == 31) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response31Line1, Strings.response31Line2, Strings.response31Line3, -871709915);
         } else if(32 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response32Line1, Strings.response32Line2, Strings.response32Line3, 118207867);
         } else if(37 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response37Line1, Strings.response37Line2, Strings.response37Line3, 877660412);
         } else if(code == 38) {
            SampleLoop.setSessionInfo(Strings.response38Line1, Strings.response38Line2, Strings.response38Line3, 860315023);
         } else if(55 == code) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response55Line1, Strings.response55Line2, Strings.response55Line3, 1696420927);
         } else if(code == 56) {
            if(guard >= -981837246) {
               throw new IllegalStateException();
            }

            SampleLoop.setSessionInfo(Strings.response56Line1, Strings.response56Line2, Strings.response56Line3, -873998342);
            // Sets state 11 and returns early, so the state-10 call at the end is skipped.
            DefinitionLoader.setGameState(11, -573698173);
            return;
         } else if(code == 57) {
            SampleLoop.setSessionInfo(Strings.response57Line1, Strings.response57Line2, Strings.response57Line3, -1102114794);
            DefinitionLoader.setGameState(11, -573698173);
            return;
         } else {
            SampleLoop.setSessionInfo(Strings.responseDefaultLine1, Strings.responseDefaultLine2, Strings.responseDefaultLine3, 290357630);
         }

         // Reached by every branch that sets lines, except 56 and 57.
         DefinitionLoader.setGameState(10, -573698173);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "go.v(" + ')');
      }
   }

}
