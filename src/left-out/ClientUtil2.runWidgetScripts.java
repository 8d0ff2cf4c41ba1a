// Out of the build: version B copy of the per-component event-script pass over an interface tree, from ClientUtil2; nothing calls it except itself. The built copy is EntityRenderer.processPendingEntities.
   static final void runWidgetScripts(Widget[] widgets, int mode, int check) {
      try {
         int index;
         // The check argument must not equal -604597309, or the first guard reached throws or
         // returns.
         for(index = 0; index < widgets.length; ++index) {
            Widget widget = widgets[index];
            if(null == widget) {
               if (check == -604597309) {
                  throw new IllegalStateException();
               }
            } else {
               // For type 0 components, children run before the parent's own scripts, and then any
               // interface attached by key is processed.
               if(0 == widget.type * 668369387) {
                  if (check == -604597309) {
                     throw new IllegalStateException();
                  }

                  if(null != widget.childDefinitions) {
                     if (check == -604597309) {
                        return;
                     }

                     // The recursive call passes a different check value, so nested levels never
                     // hit the guards.
                     runWidgetScripts(widget.childDefinitions, mode, -1765802164);
                  }

                  InterfaceParent parent = (InterfaceParent)client.openInterfaces.get(151560435 * widget.hashSeed);
                  if(null != parent) {
                     if (check == -604597309) {
                        return;
                     }

                     // The attached interface is run through the same mode as its host.
                     Interfaces.applyEffect(parent.frameCounter * -247799505, mode, -1152072865);
                  }
               }

               // Mode 0 runs each component's paramsExtraD script. Mode 1, below, runs
               // paramsExtraF.
               if(0 == mode) {
                  if (check == -604597309) {
                     throw new IllegalStateException();
                  }

                  if(widget.paramsExtraD != null) {
                     if (check == -604597309) {
                        throw new IllegalStateException();
                     }

                     ScriptEvent event = new ScriptEvent();
                     event.cursorLink = widget;
                     event.slots = widget.paramsExtraD;
                     // A new event is built for every script, so no state carries between
                     // components.
                     ScriptRunner.runScript(event, -2137871444);
                  }
               }

               if(mode == 1 && null != widget.paramsExtraF) {
                  // Only run when the widget is still the parent's child at its index
                  if(widget.moduleSeed * 12045729 >= 0) {
                     // The component is skipped if its parent is not cached, has no children, the
                     // index is out of range, or that slot now holds a different component. A
                     // negative index skips all these checks.
                     Widget parentWidget = WidgetCache.findCached(151560435 * widget.hashSeed, 749488272);
                     if(null == parentWidget) {
                        continue;
                     }

                     if(check == -604597309) {
                        throw new IllegalStateException();
                     }

                     if(null == parentWidget.childDefinitions) {
                        continue;
                     }

                     if(check == -604597309) {
                        throw new IllegalStateException();
                     }

                     if(12045729 * widget.moduleSeed >= parentWidget.childDefinitions.length) {
                        continue;
                     }

                     if(check == -604597309) {
                        throw new IllegalStateException();
                     }

                     if(parentWidget.childDefinitions[12045729 * widget.moduleSeed] != widget) {
                        if(check == -604597309) {
                           throw new IllegalStateException();
                        }

                        continue;
                     }
                  }

                  ScriptEvent event = new ScriptEvent();
                  event.cursorLink = widget;
                  event.slots = widget.paramsExtraF;
                  ScriptRunner.runScript(event, -1309394402);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionUtil.wrapException(e, "j.ca(" + ')');
      }
   }
