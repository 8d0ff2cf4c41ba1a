/*
 * Turns an actor toward whatever it is facing, and can also clear the item definition caches.
 * updateActorFacing first picks a target orientation, in a 0..2047 angle range, from the
 * coordinate difference to an NPC, a player or a pending face tile. It then rotates the actor's
 * current orientation toward that target by at most turnSpeed per call, snapping to the target
 * when close. It may also swap in a turn animation. Both methods pass runtime failures to
 * ErrorReporter.wrap with a short tag and rethrow the result.
 */
import java.io.IOException;

public class CameraY {
   String sourceName;
   static final int FRAME_LIMIT = 23;
   String displayName;
   static final int FLAG_HIDDEN = 16384;
   static final int MAX_ENTITIES = 400;
   static final int TYPE_GROUND = 7;
   static final int FLAG_STATIC = 65536;
   static String cachePath;
   public static final int TYPE_FLYING = 20;
   public static final int TYPE_WATER = 36;
   static final int FLAG_ACTIVE = 1536;
   static int updateCounter;
   static final int TYPE_NPC = 71;
   static int lastTick;
   static Object resourceCache;
   public static final int TYPE_PLAYER = 80;

   /**
    * Empties the cache, model cache and sprite cache held by ItemDefinition, so later lookups
    * through those caches cannot reuse entries stored before this call.
    */
   public static void flushCaches(int check) {
      try {
         ItemDefinition.cache.clear();
         ItemDefinition.modelCache.clear();
         ItemDefinition.spriteCache.clear();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.z(" + ')');
      }
   }

   CameraY() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.<init>(" + ')');
      }
   }

   /**
    * Returns at once when turnSpeed evaluates to zero, leaving orientation, turnTicks and any face
    * tile untouched. Otherwise it sets targetOrientation from the interaction target, then from a
    * pending face tile, then turns orientation toward it. A check value of 20 returns or throws at
    * the guards instead of running the normal path.
    */
   static final void updateActorFacing(PathWalker actor, byte check) {
      try {
         if(902140537 * actor.turnSpeed == 0) {
            return;
         }

         ActorEntity target;
         int deltaX;
         int deltaY;
         // An interactingIndex of -1 means no interaction target, so this block is skipped. Values
         // below 32768 index client.npcs directly.
         if(actor.interactingIndex * -1596270757 != -1) {
            if(check == 20) {
               return;
            }

            if(-1596270757 * actor.interactingIndex < 32768) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               target = client.npcs[-1596270757 * actor.interactingIndex];
               if(target != null) {
                  if(check == 20) {
                     throw new IllegalStateException();
                  }

                  // The differences are actor minus target, so the angle computed from them
                  // follows that sign convention. Tile-local coordinates of the two entities are
                  // compared in the same units.
                  deltaX = actor.localX * 171470795 - target.localX * 171470795;
                  deltaY = actor.localY * 826764905 - target.localY * 826764905;
                  // When both differences are zero the entities share a position. atan2 is then
                  // skipped and targetOrientation keeps its previous value.
                  if(deltaX == 0) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(deltaY != 0) {
                        // atan2 yields radians in -π..π, and multiplying by 325.949 spreads that
                        // over about -1024..1024. The mask folds it into 0..2047. For example,
                        // deltaX 1 and deltaY 0 gives π/2, which becomes 512.
                        actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
                     }
                  } else {
                     actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
                  }
               }
            }
         }

         // Indices from 32768 upward refer to players: subtracting 32768 gives the slot in
         // client.players.
         if(actor.interactingIndex * -1596270757 >= 32768) {
            if(check == 20) {
               throw new IllegalStateException();
            }

            int playerIndex = actor.interactingIndex * -1596270757 - 32768;
            // A target that is the local player's own index is redirected to slot 2047, which is
            // then read from client.players.
            if(playerIndex == client.playerIndex * 615607115) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               playerIndex = 2047;
            }

            Entity targetPlayer = client.players[playerIndex];
            if(targetPlayer != null) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               deltaX = actor.localX * 171470795 - targetPlayer.localX * 171470795;
               deltaY = actor.localY * 826764905 - targetPlayer.localY * 826764905;
               if(0 == deltaX) {
                  if(check == 20) {
                     throw new IllegalStateException();
                  }

                  if(0 != deltaY) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
                  }
               } else {
                  actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
               }
            }
         }

         // The face tile applies when either faceTileX or faceTileY is nonzero. It is skipped, and
         // kept for a later call, while pathLength is nonzero and stepDelay is not positive.
         faceTile: {
            if(0 == -839705415 * actor.faceTileX) {
               if(check == 20) {
                  return;
               }

               if(0 == actor.faceTileY * -83709161) {
                  break faceTile;
               }

               if(check == 20) {
                  throw new IllegalStateException();
               }
            }

            if(0 != 2120122927 * actor.pathLength) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               if(706900603 * actor.stepDelay <= 0) {
                  break faceTile;
               }

               if(check == 20) {
                  throw new IllegalStateException();
               }
            }

            // The face tile is moved into the same local frame as localX and localY by subtracting
            // the region base shifted left by 7 (times 128).
            deltaX = 171470795 * actor.localX - (2093428288 * actor.faceTileX - (MapState.baseX * -1445717775 << 7));
            deltaY = actor.localY * 826764905 - (actor.faceTileY * -1062419008 - (RegionBase.baseY * 1085486563 << 7));
            if(0 == deltaX) {
               if(check == 20) {
                  throw new IllegalStateException();
               }

               if(0 != deltaY) {
                  if(check == 20) {
                     return;
                  }

                  actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
               }
            } else {
               actor.targetOrientation = ((int)(Math.atan2((double)deltaX, (double)deltaY) * 325.949D) & 2047) * 1023159171;
            }

            // Clearing both coordinates makes the face tile a one-shot request: the next call
            // skips this block unless a new tile is set.
            actor.faceTileX = 0;
            actor.faceTileY = 0;
         }

         // turn is the clockwise gap from the current to the target orientation, in 0..2047. For
         // example, a target of 100 and an orientation of 2000 gives (100 - 2000) & 2047 = 148.
         int turn = actor.targetOrientation * -2014004437 - -376471767 * actor.orientation & 2047;
         if(turn != 0) {
            if(check == 20) {
               throw new IllegalStateException();
            }

            actor.turnTicks -= 994265339;
            turnAnimation: {
               boolean turning;
               // A gap above 1024 is shorter the other way round, so orientation is decreased
               // rather than increased.
               if(turn > 1024) {
                  if(check == 20) {
                     return;
                  }

                  actor.orientation -= (actor.turnSpeed * -1285754391) * -1136836439;
                  turning = true;
                  // A gap within turnSpeed of either side of the circle snaps orientation to the
                  // target. For example, with turnSpeed 64 a gap of 2000 exceeds 1984 and snaps,
                  // and so does a gap of 30. turning is then false.
                  if(turn >= actor.turnSpeed * 902140537) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(turn > 2048 - 902140537 * actor.turnSpeed) {
                        actor.orientation = actor.targetOrientation * -1989806541;
                        turning = false;
                     }
                  } else {
                     actor.orientation = actor.targetOrientation * -1989806541;
                     turning = false;
                  }

                  // The animation is only swapped while queueTimer equals walkDelay. It is
                  // replaced by turnLeftSequence, or by turnSequence when that is -1.
                  if(1103885695 * actor.queueTimer == -532414055 * actor.walkDelay) {
                     if(check == 20) {
                        return;
                     }

                     // Once turnTicks is at most 25 and the snap has finished the turn, the
                     // animation is left alone.
                     if(actor.turnTicks * 548699597 <= 25) {
                        if(!turning) {
                           break turnAnimation;
                        }

                        if(check == 20) {
                           return;
                        }
                     }

                     if(actor.turnLeftSequence * -1094479283 != -1) {
                        if(check == 20) {
                           throw new IllegalStateException();
                        }

                        actor.queueTimer = (-1094479283 * actor.turnLeftSequence) * -278541697;
                     } else {
                        actor.queueTimer = (actor.turnSequence * -1764951953) * -278541697;
                     }
                  }
               } else {
                  // For gaps up to 1024 orientation increases by turnSpeed, with the same snapping
                  // rules as the other direction.
                  actor.orientation += (-1285754391 * actor.turnSpeed) * -1136836439;
                  turning = true;
                  if(turn >= 902140537 * actor.turnSpeed) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(turn > 2048 - 902140537 * actor.turnSpeed) {
                        if(check == 20) {
                           throw new IllegalStateException();
                        }

                        actor.orientation = actor.targetOrientation * -1989806541;
                        turning = false;
                     }
                  } else {
                     actor.orientation = actor.targetOrientation * -1989806541;
                     turning = false;
                  }

                  if(-532414055 * actor.walkDelay == 1103885695 * actor.queueTimer) {
                     if(check == 20) {
                        throw new IllegalStateException();
                     }

                     if(548699597 * actor.turnTicks <= 25) {
                        if(!turning) {
                           break turnAnimation;
                        }

                        if(check == 20) {
                           return;
                        }
                     }

                     // Here turnRightSequence is preferred, with turnSequence as the fallback when
                     // it is -1.
                     if(-1 != -2133279499 * actor.turnRightSequence) {
                        if(check == 20) {
                           throw new IllegalStateException();
                        }

                        actor.queueTimer = (actor.turnRightSequence * -2133279499) * -278541697;
                     } else {
                        actor.queueTimer = (actor.turnSequence * -1764951953) * -278541697;
                     }
                  }
               }
            }

            // Adding or subtracting turnSpeed can leave orientation below 0 or above 2047. Masking
            // wraps it back into 0..2047.
            actor.orientation = -1111782119 * (-376471767 * actor.orientation & 2047);
         } else {
            // A zero gap means the actor already faces its target, so turnTicks is reset to zero.
            actor.turnTicks = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.ad(" + ')');
      }
   }

}
