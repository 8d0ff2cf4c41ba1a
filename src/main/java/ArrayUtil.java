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
    * the button is up the drag ends and its container is redrawn; a moved drag released over
    * another slot of the same container (as EntityRenderer last saw the pointer) swaps the two.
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
      int from = client.draggedSlot * 1097464255;
      int to = client.hoveredSlot * 574252503;
      if (client.dragStarted && Entity.hoveredInventory == container && to != from) {
         // Dropped on another slot of the same container: the two slots swap, and the server is
         // told (opcode 231: the container's id, then the two slots).
         container.swapVertices(from, to, (byte) 0);
         client.outBuffer.writeCiphered(231, 0);
         client.outBuffer.writeInt(container.hashSeed * 151560435, 0);
         client.outBuffer.writeShort(from, 0);
         client.outBuffer.writeShort(to, 0);
      }
      ClientHandler.flagPlayerUpdate(container, (byte) 11);
      DragSource.draggedItemContainer = null;
   }
}
