// Out of the build: version C variant of the NPC model getter from Player; nothing calls it. The built route is Player.getModel -> getSecondaryChild.
   @Override
   protected final Model getTertiaryChild() {
      if(this.modelSource == null) {
         return null;
      } else {
         // defA is loaded only when the decoded targetId is not -1 and the decoded prevX is 0;
         // otherwise it stays null.
         ObjectDefinition5 defA = -1 != 1647325343 * this.targetId && 0 == 843883743 * this.prevX?CharCodec.loadConfig(1647325343 * this.targetId, 1561471260):null;
         // defB is skipped when its id equals the decoded walkDelay, unless defA is null, so that
         // id can still be loaded here.
         ObjectDefinition5 defB = -1 != this.queueTimer * 1103885695 && (1103885695 * this.queueTimer != -532414055 * this.walkDelay || null == defA)?CharCodec.loadConfig(1103885695 * this.queueTimer, 1683230390):null;
         Model entity = this.modelSource.buildEntity(defA, -2111206063 * this.pauseTicks, defB, this.pendingAction * -65543943, (byte)1);
         if(null == entity) {
            return null;
         } else {
            // Bounds must be computed first, because the next line reads modelHeight into
            // baseDelay.
            entity.calculateBounds();
            this.baseDelay = entity.modelHeight * 1878279385;
            if(this.cooldown * 1305815823 != -1 && -1 != -766701345 * this.lockTicks) {
               Model extra = TextFormatter.loadItemDefinition(1305815823 * this.cooldown, (byte)0).getModel(-766701345 * this.lockTicks, -380943559);
               if(extra != null) {
                  // The extra model is raised by the decoded finishedCount before it is merged.
                  extra.translate(0, -(this.finishedCount * 833972513), 0);
                  Model[] parts = new Model[]{entity, extra};
                  // entity is replaced by one model built from both parts.
                  entity = new Model(parts, 2);
               }
            }

            if(-87058581 * this.modelSource.size == 1) {
               entity.singleTile = true;
            }

            return entity;
         }
      }
   }
