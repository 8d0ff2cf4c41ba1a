// Out of the build: uncalled copy of ClientCommands.runWidgetScripts (run each component's load listener of an interface group), with a different instruction budget.
   /**
    * Spawns all region locs for the given {@code regionId} that have client
    * scripts.
    */
   static void spawnRegionLocs(int regionId) {
      if (regionId == -1) {
         return;
      }
      if (!ObjectDefinition3.loadGroup(regionId)) {
         return;
      }
      // Definitions are indexed by region id and read only after the loaded check.
      ObjectDefinition3[] defs = ObjectDefinition3.definitions[regionId];
      for (int i = 0; i < defs.length; ++i) {
         ObjectDefinition3 def = defs[i];
         if (def.paramsPrimary != null) {
            RenderNode root = new RenderNode();
            root.cursorLink = def;
            root.slots = def.paramsPrimary;
            ErrorReporter.runScript(root, 1392098022, 2003891588);
         }
      }
   }
