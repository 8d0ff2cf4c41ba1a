/**
 * Array helpers under the name the version-B files use (other statics of this name belong to the
 * session part).
 */
public class ArrayUtil {

   /** Sets length ints of array to 0, starting at offset. */
   static void clear(int[] array, int offset, int length) {
      java.util.Arrays.fill(array, offset, offset + length, 0);
   }

   /**
    * The item drag that ActionProcessor starts, once a tick: while a button is held it counts the
    * ticks and the drag starts moving once the pointer is more than 5 pixels from the press; when
    * the button is up the drag ends and its container is redrawn.
    */
   static void refresh(byte guard) {
      ObjectDefinition3 container = DragSource.draggedItemContainer;
      if (container == null) {
         return;
      }
      if (MouseInputHandler.snapshotFlags * 1251070677 != 0) {
         client.dragCycles = (client.dragCycles * -1428681993 + 1) * 1208211143;
         int dx = MouseInput.mouseX * 1653802353 - client.dragStartX * -556872913;
         int dy = MouseInput.mouseY * 1174016069 - client.dragStartY * -301570611;
         if (dx > 5 || dx < -5 || dy > 5 || dy < -5) {
            client.dragStarted = true;
         }
         return;
      }
      ClientHandler.flagPlayerUpdate(container, (byte) 11);
      DragSource.draggedItemContainer = null;
   }
}
