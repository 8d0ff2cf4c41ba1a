import java.io.IOException;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Iterator;

/**
 * Static holder: the minimap edge arrow, a chat line, the visible-area mark and the login
 * step name (its version D texture cache is kept out, see below).
 */
public class ResourceCache {
   // The version D texture cache that was here is kept in src/left-out/ResourceCache.textureCache.java.
   public static final int DEFAULT_CAPACITY = 184;
   static final int TIMEOUT = 19;
   static ItemDefinition[] prefetchBuffers;
   // Source of the per-session cipher keys sent at login.
   private static final SecureRandom SESSION_KEY_RANDOM = new SecureRandom();

   // computeLevel is kept in src/left-out/ResourceCache.computeLevel.java.

   /**
    * Only squared distances between 4225 (65 squared) and 90000 (300 squared) get the edge arrow.
    * Targets at 65 or closer, and at 300 or farther, both fall through to the plain marker.
    */
   static final void drawCompass(int x, int y, int dx, int dy, SceneLayer marker, int check) {
      try {
         // Distant targets get a rotated arrow at the minimap edge, near ones a plain marker.
         int distanceSquared = dy * dy + dx * dx;
         if(distanceSquared > 4225) {
            if(check == -1123687496) {
               throw new IllegalStateException();
            }

            if(distanceSquared < 90000) {
               if(check == -1123687496) {
                  return;
               }

               // Masking with 2047 keeps the index in 0..2047 for the tables, wrapping sums that
               // exceed the range or go negative.
               int angleIndex = client.cameraYaw * -1898854141 + client.minimapAngleOffset * 633858349 & 2047;
               int sine = MathTables.sine[angleIndex];
               int cosine = MathTables.cosine[angleIndex];
               // Zoom only widens the divisor: at zoom 0 the scale is 256/256, so the sines are
               // unchanged.
               int scaledSine = sine * 256 / (256 + client.minimapZoom * -844428383);
               int scaledCosine = cosine * 256 / (256 + -844428383 * client.minimapZoom);
               // Shifting right by 16 removes the table's fixed-point scale after rotating dx, dy
               // by the camera angle.
               int rotatedY = scaledCosine * dx + scaledSine * dy >> 16;
               int rotatedX = scaledCosine * dy - scaledSine * dx >> 16;
               double angle = Math.atan2((double)rotatedY, (double)rotatedX);
               // The arrow sits on an ellipse with radius 63 across and 57 down. At angle 0,
               // offsetX is 0 and offsetY is 57, so the 20x20 sprite is drawn at (x+88, y+6).
               int offsetX = (int)(Math.sin(angle) * 63.0D);
               int offsetY = (int)(Math.cos(angle) * 57.0D);
               Platform.edgeArrow.drawRotated(x + 94 + 4 + offsetX - 10, y - offsetY - 20 + 83, 20, 20, 15, 15, angle, 256);
               return;
            }
         }

         Player.drawMarker(x, y, dx, dy, marker, (byte)-4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.dz(" + ')');
      }
   }

   static void reportError(int type, String name, String text, int check) {
      try {
         ClientStateManager.addMessage(type, name, text);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.l(" + ')');
      }
   }

   /**
    * Marks every rectangle that overlaps the area. The tests are strict, so a rectangle that only
    * touches an edge (x=0, width=10 against left=10) is not marked.
    */
   static final void markVisible(int left, int top, int width, int height, byte check) {
      try {
         for(int index = 0; index < client.rectangleCount * 1460954725; ++index) {
            if(check == 4) {
               throw new IllegalStateException();
            }

            if(client.rectangleX[index] + client.rectangleWidth[index] > left) {
               if(check == 4) {
                  throw new IllegalStateException();
               }

               if(client.rectangleX[index] < left + width && client.rectangleHeight[index] + client.rectangleY[index] > top) {
                  if(check == 4) {
                     throw new IllegalStateException();
                  }

                  if(client.rectangleY[index] < top + height) {
                     if(check == 4) {
                        throw new IllegalStateException();
                     }

                     client.rectangleDirty[index] = true;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cn.bo(" + ')');
      }
   }

   /**
    * Runs one step of the login sequence per call; several steps can run in one call when each one
    * advances loginStep. check must be above 478947851, since at or below it most steps return or
    * throw.
    */
   static final void tickNetwork(int check) {
      // Version D copy of the login steps; the built copy is KeyedIntCache.updateLoginState
      // (this body is kept in src/left-out/ResourceCache.tickNetwork.java).
      KeyedIntCache.updateLoginState(0);
   }
}
