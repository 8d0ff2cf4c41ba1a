/*
 * Groups unrelated static client helpers: projecting a walker's position to the screen, stopping
 * two audio players, choosing a three-line status text by numeric code and then switching a
 * LayerSystem mode, closing the cache's data and index files, writing text as UTF-8 bytes, and
 * condensing a stack trace into one line. The methods share no state with each other, and no
 * method shown here reads or writes the instance fields or the static clipboard, font and scroll
 * fields. Four of the methods take an int guard whose value only decides whether they throw
 * IllegalStateException or return early. Each static method passes any RuntimeException, with a
 * short tag naming it, to ObjectDefinition4.wrapError and throws what that returns.
 */
import java.awt.datatransfer.Clipboard;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class ChatUtil {
   int lineCount;
   String cachedLabel;
   boolean chatVisible;
   String lastMessage;
   int lastIndex;
   boolean clipboardEnabled;
   static Clipboard systemClipboard;
   static int clipboardIndex = 0;
   static ChunkStore fontHolder;
   static int scrollOffset = 0;
   static final int CHAT_TOP_SPACING = 56;
   static final int CHAT_LINE_HEIGHT = 90;
   public static final int CHAT_MAX_WIDTH = 144;
   static final int CHAT_ICON_SIZE = 33;
   public static final int CHAT_PADDING = 13;

   ChatUtil() {
   }

   /**
    * Projects the walker's local X and Y, raised by the given height, to the screen (the built
    * projection, RateEstimator.setCameraOffset, into client.viewportDrawX/viewportDrawY). The third
    * parameter is never read.
    */
   static final void flushStream(PathWalker walker, int plane, int unused) {
      try {
         // Each local coordinate is multiplied by a fixed constant before the call, and the call
         // also gets plane and a byte argument of 0.
         RateEstimator.setCameraOffset(walker.localX * 171470795, walker.localY * 826764905, plane, (byte)0);
      } catch (RuntimeException e) {
         // The tag names only the class and method, so the wrapped error does not carry the
         // arguments.
         throw ObjectDefinition4.wrapError(e, "t.al(" + ')');
      }
   }

   // drawChatMessage is kept in src/left-out/ChatUtil.drawChatMessage.java.

   /**
    * Shuts down the music output device first, then the sound-effect one (the two AudioMixer
    * devices of loading stage 45). Each is skipped when null. A guard of -941862363 throws as soon
    * as either one is non-null.
    */
   static final void shutdownActive(int guard) {
      try {
         // The guard is tested only inside each non-null branch, so with both players null any
         // guard value returns normally.
         if(ObjType.musicPlayer != null) {
            if(guard == -941862363) {
               throw new IllegalStateException();
            }

            ObjType.musicPlayer.releaseSlotSimple();
         }

         if(AudioSettings.effectsPlayer != null) {
            if(guard == -941862363) {
               throw new IllegalStateException();
            }

            AudioSettings.effectsPlayer.releaseSlotSimple();
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "t.m(" + ')');
      }
   }

   /**
    * Picks three status strings by code and passes them to ObjectPlacer.setConfig, then sets
    * LayerSystem mode 10. Codes 56 and 57 set mode 11 instead and return early. A code without its
    * own branch, such as 0, 15 or 21, gets the default strings and mode 10.
    */
   static void showStatusMessage(int code, int guard) {
      try {
         // With a guard other than -16711936, codes 3, 7, 8, 9, 13, 19, 23, 37 and 38 return with
         // nothing set. The other listed codes throw IllegalStateException. Codes 20, 32 and 57
         // and the default branch never check the guard.
         if(code == -3) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.statusMinus3Line1, Strings.statusMinus3Line2, Strings.statusMinus3Line3, 2040055828);
         } else if(code == -2) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.statusMinus2Line1, Strings.statusMinus2Line2, Strings.statusMinus2Line3, 2087566694);
         } else if(-1 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.statusMinus1Line1, Strings.statusMinus1Line2, Strings.statusMinus1Line3, 2016404146);
         } else if(code == 3) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status3Line1, Strings.status3Line2, Strings.status3Line3, 2010710776);
         } else if(code == 4) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status4Line1, Strings.status4Line2, Strings.status4Line3, 1999852017);
         } else if(code == 5) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status5Line1, Strings.status5Line2, Strings.status5Line3, 1904325528);
         } else if(6 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status6Line1, Strings.status6Line2, Strings.status6Line3, 2074988600);
         } else if(code == 7) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status7Line1, Strings.status7Line2, Strings.status7Line3, 2009116862);
         } else if(8 == code) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status8Line1, Strings.status8Line2, Strings.status8Line3, 2121975743);
         } else if(code == 9) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status9Line1, Strings.status9Line2, Strings.status9Line3, 2098644501);
         } else if(10 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status10Line1, Strings.status10Line2, Strings.status10Line3, 2000279502);
         } else if(code == 11) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status11Line1, Strings.status11Line2, Strings.status11Line3, 2035660147);
         } else if(code == 12) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status12Line1, Strings.status12Line2, Strings.status12Line3, 1920138736);
         } else if(13 == code) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status13Line1, Strings.status13Line2, Strings.status13Line3, 1857228447);
         } else if(code == 14) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status14Line1, Strings.status14Line2, Strings.status14Line3, 2116486952);
         } else if(code == 16) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status16Line1, Strings.status16Line2, Strings.status16Line3, 1940128662);
         } else if(17 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status17Line1, Strings.status17Line2, Strings.status17Line3, 1941692847);
         } else if(code == 18) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status18Line1, Strings.status18Line2, Strings.status18Line3, 1944674963);
         } else if(19 == code) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status19Line1, Strings.status19Line2, Strings.status19Line3, 2133334204);
         } else if(20 == code) {
            ObjectPlacer.setConfig(Strings.status20Line1, Strings.status20Line2, Strings.status20Line3, 2009880585);
         } else if(code == 22) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status22Line1, Strings.status22Line2, Strings.status22Line3, 1961904868);
         } else if(23 == code) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status23Line1, Strings.status23Line2, Strings.status23Line3, 2131800705);
         } else if(24 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status24Line1, Strings.status24Line2, Strings.status24Line3, 2133872138);
         } else if(code == 25) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status25Line1, Strings.status25Line2, Strings.status25Line3, 1919699222);
         } else if(26 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status26Line1, Strings.status26Line2, Strings.status26Line3, 2014140630);
         } else if(code == 27) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status27Line1, Strings.status27Line2, Strings.status27Line3, 2098083073);
         } else if(31 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status31Line1, Strings.status31Line2, Strings.status31Line3, 2043189195);
         } else if(code == 32) {
            ObjectPlacer.setConfig(Strings.status32Line1, Strings.status32Line2, Strings.status32Line3, 2024856893);
         } else if(37 == code) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status37Line1, Strings.status37Line2, Strings.status37Line3, 1888437246);
         } else if(38 == code) {
            if(guard != -16711936) {
               return;
            }

            ObjectPlacer.setConfig(Strings.status38Line1, Strings.status38Line2, Strings.status38Line3, 2063699946);
         } else if(code == 55) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status55Line1, Strings.status55Line2, Strings.status55Line3, 2045399584);
         } else if(56 == code) {
            if(guard != -16711936) {
               throw new IllegalStateException();
            }

            ObjectPlacer.setConfig(Strings.status56Line1, Strings.status56Line2, Strings.status56Line3, 1934315757);
            // Returning here skips the mode 10 call below, so code 56 with guard -16711936 ends
            // with mode 11.
            LayerSystem.setMode(11, 1815863780);
            return;
         } else if(code == 57) {
            ObjectPlacer.setConfig(Strings.status57Line1, Strings.status57Line2, Strings.status57Line3, 2055770067);
            LayerSystem.setMode(11, 1816939995);
            return;
         } else {
            ObjectPlacer.setConfig(Strings.statusDefaultLine1, Strings.statusDefaultLine2, Strings.statusDefaultLine3, 1963559549);
         }

         // Reached by every branch that does not return early, the default included.
         LayerSystem.setMode(10, 1388576886);
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "t.r(" + ')');
      }
   }

   /**
    * Closes in a fixed order: the index-255 file, the numbered index files, then randomFile and
    * mainFile. The byte argument is never read.
    */
   public static void closeFiles(byte unused) {
      try {
         // One try block covers every close, so the first exception skips all the closes after it.
         // The index files are closed in order up to CacheSettings.indexCount.
         try {
            CacheSettings.indexFile255.close((byte) -124);

            // The loop bound is CacheSettings.indexCount multiplied by a constant. An index past
            // the end of indexFiles throws inside the inner try, so the later closes are skipped
            // and no error leaves the method.
            for(int index = 0; index < CacheSettings.indexCount * -885556815; ++index) {
               CacheSettings.indexFiles[index].close((byte) -51);
            }

            CacheSettings.randomFile.close((byte) -22);
            CacheSettings.mainFile.close((byte) -67);
         } catch (Exception e) {
            // failures while closing are ignored
            ;
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "t.h(" + ')');
      }
   }

   // writes the text as UTF-8 and returns the number of bytes written
   public static int encodeUtf8(byte[] buffer, int offset, CharSequence text, int guard) {
      try {
         // Each char becomes one, two or three bytes, so the buffer needs up to three times
         // text.length() bytes from offset. Nothing checks the length, and an overrun throws
         // ArrayIndexOutOfBoundsException, which is wrapped below.
         int length = text.length();
         int position = offset;

         for(int index = 0; index < length; ++index) {
            // The guard is checked per char, so an empty text returns 0 even with the guard
            // 1224859129.
            if(guard == 1224859129) {
               throw new IllegalStateException();
            }

            char character = text.charAt(index);
            // Two-byte example, 'é' (233): 233 >> 6 = 3 gives 192 | 3 = 0xC3, and 233 & 63 = 41
            // gives 128 | 41 = 0xA9.
            if(character <= 127) {
               buffer[position++] = (byte)character;
            } else if(character <= 2047) {
               if(guard == 1224859129) {
                  throw new IllegalStateException();
               }

               buffer[position++] = (byte)(192 | character >> 6);
               buffer[position++] = (byte)(128 | character & 63);
            } else {
               // Every char above 2047 takes three bytes, and that includes each half of a
               // surrogate pair. Example, '€' (8364): 8364 >> 12 = 2 gives 0xE2, (8364 >> 6) & 63
               // = 2 gives 0x82, and 8364 & 63 = 44 gives 0xAC.
               buffer[position++] = (byte)(224 | character >> 12);
               buffer[position++] = (byte)(128 | character >> 6 & 63);
               buffer[position++] = (byte)(128 | character & 63);
            }
         }

         return position - offset;
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "t.v(" + ')');
      }
   }

   /**
    * Builds one line: an optional message, then each condensed frame followed by a space, then "|
    * " and the exception's first trace line. For a ClientException the message and " | " come
    * first and the trace is taken from its cause. A null cause makes printStackTrace throw
    * NullPointerException, which is wrapped.
    */
   static String formatStackTrace(Throwable error, int guard) throws IOException {
      try {
         String trace = "";
         if(error instanceof ClientException) {
            // A guard at or above -841796852 throws here, and again at the first frame line that
            // contains '('.
            if(guard >= -841796852) {
               throw new IllegalStateException();
            }

            ClientException reported = (ClientException)error;
            trace = reported.message + " | ";
            error = reported.cause;
         }

         StringWriter writer = new StringWriter();
         PrintWriter printer = new PrintWriter(writer);
         error.printStackTrace(printer);
         printer.close();
         BufferedReader reader = new BufferedReader(new StringReader(writer.toString()));
         // This line is the exception's own description. It is held back and appended after all
         // frames.
         String firstLine = reader.readLine();

         // each frame is shortened to its file and line, or else to its method name
         while(true) {
            String line = reader.readLine();
            if(line == null) {
               trace = trace + "| " + firstLine;
               return trace;
            }

            // 40 and 41 are '(' and ')'. The search for ')' starts just past the '('.
            int openIndex = line.indexOf(40);
            int closeIndex = line.indexOf(41, openIndex + 1);
            if(openIndex >= 0) {
               if(guard >= -841796852) {
                  throw new IllegalStateException();
               }

               if(closeIndex >= 0) {
                  if(guard >= -841796852) {
                     throw new IllegalStateException();
                  }

                  String location = line.substring(openIndex + 1, closeIndex);
                  int javaIndex = location.indexOf(".java:");
                  if(javaIndex >= 0) {
                     if(guard >= -841796852) {
                        throw new IllegalStateException();
                     }

                     // Removing the five characters ".java" keeps the colon and line number, so
                     // "at a.B.run(B.java:12)" becomes "B:12".
                     location = location.substring(0, javaIndex) + location.substring(5 + javaIndex);
                     trace = trace + location + ' ';
                     continue;
                  }

                  // Without ".java:", as in "(Native Method)", only the text before '(' is kept.
                  line = line.substring(0, openIndex);
               }
            }

            // 32 and 9 are space and tab. Keeping what follows the last of each turns "\tat
            // a.B.run" into "a.B.run", and a line such as "... 3 more" into "more".
            line = line.trim();
            line = line.substring(line.lastIndexOf(32) + 1);
            line = line.substring(line.lastIndexOf(9) + 1);
            trace = trace + line + ' ';
         }
      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "t.z(" + ')');
      }
   }
}
