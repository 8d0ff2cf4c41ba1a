/**
 * Version E name: a press on a draggable item that was never dragged far enough counts as a click,
 * so the top menu entry runs at the point where the press began (ActionProcessor).
 */
public class DragHandler {

   static void release(int x, int y, int guard) {
      int index = client.menuOptionCount * 1474678787 - 1;
      if (index >= 0) {
         ModelRenderer.processEntry(client.menuArguments1[index], client.menuArguments2[index], client.menuOpcodes[index], client.menuIdentifiers[index], client.menuActions[index], client.menuTargets[index], x, y, (byte) -16);
      }
   }
}
