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

   // drawCompass is kept in src/left-out/ResourceCache.drawCompass.java.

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
         for(int index = 0; index < client.componentCount * 1179858061; ++index) {
            if(check == 4) {
               throw new IllegalStateException();
            }

            if(client.componentX[index] + client.componentWidth[index] > left) {
               if(check == 4) {
                  throw new IllegalStateException();
               }

               if(client.componentX[index] < left + width && client.componentHeight[index] + client.componentY[index] > top) {
                  if(check == 4) {
                     throw new IllegalStateException();
                  }

                  if(client.componentY[index] < top + height) {
                     if(check == 4) {
                        throw new IllegalStateException();
                     }

                     client.redrawComponent[index] = true;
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
