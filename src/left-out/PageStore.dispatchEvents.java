// Out of the build: uncalled version A copy of the group load-script run (a script event for each component with load arguments); the built one is ScriptVm.fireScriptsOnInit on ObjectDefinition3.
   /**
    * Runs a ScriptEvent for every component of group id that has loadAttachments. Does nothing for
    * id -1 or a group that prepareGroup reports as not ready. A non-negative flag throws
    * IllegalStateException on every path that reaches a check.
    */
   static void dispatchEvents(int id, byte flag) {
      try {
         if (id != -1) {
            if (!GroupLoader.prepareGroup(id, 1773454861)) {
               if (flag >= 0) {
                  throw new IllegalStateException();
               }
            } else {
               Component[] defs = Component.definitions[id];

               for(int i = 0; i < defs.length; ++i) {
                  if (flag >= 0) {
                     throw new IllegalStateException();
                  }

                  Component def = defs[i];
                  if (null != def.loadAttachments) {
                     if (flag >= 0) {
                        throw new IllegalStateException();
                     }

                     ScriptEvent script = new ScriptEvent();
                     script.minimapRenderer = def;
                     script.attachments = def.loadAttachments;
                     ScriptRunner.run(script, 2000000, -681737458);
                  }
               }

            }
         } else if (flag >= 0) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "dx.j(" + ')');
      }
   }
