// Out of the build: version C copy of the player menu options, from ChatUtil; nothing calls it. The built copy is ChatRenderer.drawChatMessage (EntityRenderer calls it).
   static final void drawChatMessage(TimeSource source, int identifier, int x, int y, short guard) {
      // A guard of 162 aborts at every check, by throwing or, at some checks, by returning early.
      // No option is added when the source is the listener itself, or once the option count has
      // reached 400.
      try {
         if(source == Widget2.listener) {
            if(guard == 162) {
               throw new IllegalStateException();
            }

            return;
         }

         if(client.optionCount * 391839991 >= 400) {
            if(guard == 162) {
               throw new IllegalStateException();
            }

            return;
         }

         // When displayLevel is 0, the label is the name, a level colour worked out from both the
         // source's and the listener's levels, and the source's level in parentheses. Otherwise it
         // shows the display level with no colour.
         String label;
         if(source.displayLevel * -1817505683 == 0) {
            if(guard == 162) {
               return;
            }

            label = source.name + Archive.levelColor(source.level * -1769445007, Widget2.listener.level * -1769445007, -409278148) + " " + Constants.parenOpen + Strings.levelLabel + source.level * -1769445007 + Constants.parenClose;
         } else {
            label = source.name + " " + Constants.parenOpen + Strings.displayLevelLabel + -1817505683 * source.displayLevel + Constants.parenClose;
         }

         // Selection mode 1 adds a single option of type 14 that joins the selection name to the
         // label. Target mode adds a single option of type 15, and only while bit value 8 of the
         // counter is set. Failing both, each filled action slot becomes its own option.
         if(-968945719 * client.selectionMode == 1) {
            if(guard == 162) {
               throw new IllegalStateException();
            }

            ChatRenderer.addOption(Strings.selectionAction, client.selectionName + " " + Constants.arrowSeparator + " " + ColorText.colorTag(16777215, -1661035400) + label, 14, identifier, x, y, 2121988882);
         } else if(client.targetMode) {
            if((401025055 * HealthBarDefinition.counter & 8) == 8) {
               if(guard == 162) {
                  throw new IllegalStateException();
               }

               ChatRenderer.addOption(client.targetAction, client.targetName + " " + Constants.arrowSeparator + " " + ColorText.colorTag(16777215, -1562299690) + label, 15, identifier, x, y, 1855827336);
            }
         } else {
            // The slots are walked from 7 down to 0, and empty slots are skipped. Each option is
            // added with the same identifier and x, y as every other option added here.
            for(int slot = 7; slot >= 0; --slot) {
               if(guard == 162) {
                  throw new IllegalStateException();
               }

               if(null != client.actionLabels[slot]) {
                  if(guard == 162) {
                     throw new IllegalStateException();
                  }

                  int type = 0;
                  int priority = 0;
                  // The combat action gets 2000 added when combatMode is oneState. Under zeroState
                  // it gets 2000 only when the source's level is above the listener's. Under any
                  // other mode it stays at 0.
                  if(client.actionLabels[slot].equalsIgnoreCase(Strings.combatAction)) {
                     if(guard == 162) {
                        throw new IllegalStateException();
                     }

                     if(client.combatMode == InterfaceState.oneState) {
                        priority = 2000;
                     } else {
                        if(guard == 162) {
                           throw new IllegalStateException();
                        }

                        if(InterfaceState.zeroState == client.combatMode) {
                           if(guard == 162) {
                              return;
                           }

                           if(source.level * -1769445007 <= -1769445007 * Widget2.listener.level) {
                              priority = 0;
                           } else {
                              if(guard == 162) {
                                 throw new IllegalStateException();
                              }

                              priority = 2000;
                           }
                        }
                     }

                     // Teams override the level rule, but only when both sides have a non-zero
                     // team. The same team gives 2000 and different teams give 0, whatever the
                     // combat mode decided.
                     if(0 != Widget2.listener.team * -1623092945) {
                        if(guard == 162) {
                           throw new IllegalStateException();
                        }

                        if(0 != -1623092945 * source.team) {
                           if(guard == 162) {
                              return;
                           }

                           if(source.team * -1623092945 == Widget2.listener.team * -1623092945) {
                              if(guard == 162) {
                                 throw new IllegalStateException();
                              }

                              priority = 2000;
                           } else {
                              priority = 0;
                           }
                        }
                     }
                  } else if(client.actionPriority[slot]) {
                     if(guard == 162) {
                        throw new IllegalStateException();
                     }

                     priority = 2000;
                  }

                  // The option type is the slot's base type plus the priority. Example: base type
                  // 3 with a priority of 2000 becomes 2003, and with no priority it stays 3.
                  type = priority + client.actionTypes[slot];
                  ChatRenderer.addOption(client.actionLabels[slot], ColorText.colorTag(16777215, -1013443787) + label, type, identifier, x, y, 1965101199);
               }
            }
         }

         // After the options are added, the first existing option of type 23 has its text replaced
         // by the white label. The loop stops at that first match, so any later type-23 options
         // keep their text.
         for(int option = 0; option < 391839991 * client.optionCount; ++option) {
            if(guard == 162) {
               throw new IllegalStateException();
            }

            if(23 == client.optionTypes[option]) {
               if(guard == 162) {
                  throw new IllegalStateException();
               }

               client.optionTexts[option] = ColorText.colorTag(16777215, -1551597452) + label;
               break;
            }
         }

      } catch (RuntimeException e) {
         throw ObjectDefinition4.wrapError(e, "t.bb(" + ')');
      }
   }
