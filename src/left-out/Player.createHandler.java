// Out of the build: version C variant of the NPC model getter from Player; nothing calls it. The built route is Player.getModel -> getSecondaryChild.
   @Override
   protected final Model createHandler(byte guard) {
      // Without a model source there is nothing to build, so null is returned before any
      // definition is loaded.
      try {
         if(this.modelSource == null) {
            return null;
         }

         ObjectDefinition5 defA;
         // defA is loaded from targetId only when targetId is set (not -1) and prevX reads zero;
         // every other case leaves it null. Along these branches a guard of 10 or less throws, so
         // the loads need a larger guard.
         if(-1 != 1647325343 * this.targetId) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            if(0 == 843883743 * this.prevX) {
               defA = CharCodec.loadConfig(1647325343 * this.targetId, 2106941754);
            } else {
               defA = null;
            }
         } else {
            defA = null;
         }

         ObjectDefinition5 defB = defA;
         ObjectDefinition5 defC;
         // defC is loaded from queueTimer when it is set, except when queueTimer equals walkDelay
         // and defB was already loaded; in that case defC stays null and only defB is passed on.
         if(-1 != this.queueTimer * 1103885695) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            if(1103885695 * this.queueTimer == -532414055 * this.walkDelay) {
               if(guard <= 10) {
                  throw new IllegalStateException();
               }

               if(null != defB) {
                  defC = null;
               } else {
                  defC = CharCodec.loadConfig(1103885695 * this.queueTimer, 2104925215);
               }
            } else {
               defC = CharCodec.loadConfig(1103885695 * this.queueTimer, 2104925215);
            }
         } else {
            defC = null;
         }

         ObjectDefinition5 defD = defC;
         Model entity = this.modelSource.buildEntity(defB, -2111206063 * this.pauseTicks, defD, this.pendingAction * -65543943, (byte)1);
         if(null == entity) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            // Bounds are computed first because baseDelay is taken from the built model's height
            // on the next line.
            entity.calculateBounds();
            this.baseDelay = entity.modelHeight * 1878279385;
            if(this.cooldown * 1305815823 != -1) {
               if(guard <= 10) {
                  throw new IllegalStateException();
               }

               // An extra model is merged in only when both cooldown and lockTicks are set (not
               // -1) and the definition for cooldown returns a model for lockTicks.
               if(-1 != -766701345 * this.lockTicks) {
                  if(guard <= 10) {
                     throw new IllegalStateException();
                  }

                  Model extra = TextFormatter.loadItemDefinition(1305815823 * this.cooldown, (byte)0).getModel(-766701345 * this.lockTicks, -380943559);
                  if(extra != null) {
                     if(guard <= 10) {
                        throw new IllegalStateException();
                     }

                     // The extra part is shifted up by finishedCount (a negative y offset) before
                     // the base and extra are joined into one two-part Model, which replaces
                     // entity.
                     extra.translate(0, -(this.finishedCount * 833972513), 0);
                     Model[] parts = new Model[]{entity, extra};
                     entity = new Model(parts, 2);
                  }
               }
            }

            // A model source of size 1 marks the result as single-tile.
            if(-87058581 * this.modelSource.size == 1) {
               if(guard <= 10) {
                  throw new IllegalStateException();
               }

               entity.singleTile = true;
            }

            return entity;
         }
      } catch (RuntimeException ex) {
         throw ObjectDefinition4.wrapError(ex, "as.v(" + ')');
      }
   }
