/**
 * Marks a component for redraw under the name the version-B target selection uses (see
 * ClientHandler.flagPlayerUpdate).
 */
public class ClientSupport {

   static void flagPlayerUpdate(ObjectDefinition3 component, byte guard) {
      ClientHandler.flagPlayerUpdate(component, guard);
   }
}
