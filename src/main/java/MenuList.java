/**
 * Version E name: removes one entry of the open-menu list (ActionProcessor takes the top entry off
 * once it starts an item drag). The entries above it move down one slot.
 */
public class MenuList {

   static void removeEntry(int index, byte guard) {
      int count = client.menuOptionCount * 1474678787;
      for (int i = index; i < count - 1; ++i) {
         client.menuActions[i] = client.menuActions[i + 1];
         client.menuTargets[i] = client.menuTargets[i + 1];
         client.menuOpcodes[i] = client.menuOpcodes[i + 1];
         client.menuIdentifiers[i] = client.menuIdentifiers[i + 1];
         client.menuArguments1[i] = client.menuArguments1[i + 1];
         client.menuArguments2[i] = client.menuArguments2[i + 1];
      }
      client.menuOptionCount -= 438262443;
   }
}
