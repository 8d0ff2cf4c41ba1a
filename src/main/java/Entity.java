/**
 * The player: the actor base plus name, look, combat level, team and overhead icons. Every
 * version's player name (TimeSource, Npc, NpcEntity) is a superclass, so one object serves all.
 */
public final class Entity extends NpcEntity {
   String username;
   int combatLevel;
   int teamId;
   int firstIcon;
   int secondIcon;
   boolean invisible;
   boolean reducedDetail;
   boolean chatDisabled;
   Model model;
   int renderHeight;
   int renderFlag;
   int baseAnimation;
   int activeAnimation;
   int activeEntryId;
   // Centre of the attached object model in scene units (HuffmanCodec writes them with it).
   int sceneX;
   int sceneY;
   int boundsMinX;
   int boundsMinY;
   int boundsMaxX;
   int boundsMaxY;
   int group;
   int slot;
   int healthValue;
   int hitCycle;
   int faceX;
   int faceY;
   int queueIndex;
   int queueSize;
   int stepCountAtStart;
   int energy;
   int maxEnergy;
   int bonusPoints;
   int spotAnimFrameCycle;
   int spotAnimStartCycle;
   int overheadColour;
   int overheadEffect;
   boolean overheadAuto;
   boolean overheadFiltered;

   /**
    * Reads the appearance block: gender (1 = female), skull icon and head icon (signed bytes, -1
    * for none), twelve look slots (a 0 byte for an empty slot, else two bytes: 256 + kit or
    * 512 + item), five colour indices, seven animation ids (stand first; 65535 for none), the
    * name and the combat level.
    */
   final void decodeAppearance(PacketBuffer buffer, int guard) {
      // From the start: a player added again decodes the block stored for its index once more.
      buffer.offset = 0;
      boolean female = buffer.readUnsignedByte(1) == 1;
      int skull = buffer.readByte(1);
      int head = buffer.readByte(1);
      // Each field keeps the multiplier its readers use: C names (RsaKeys) and A names
      // (OverlayRenderer) for the same two icons.
      this.skullIcon = skull * -1024554621;
      this.headIcon = head * -2079409549;
      this.firstIcon = skull * -18313515;
      this.secondIcon = head * -1558272959;
      int[] slots = new int[12];
      for(int i = 0; i < 12; ++i) {
         int high = buffer.readUnsignedByte(1);
         slots[i] = high == 0 ? 0 : (high << 8) + buffer.readUnsignedByte(1);
      }

      int[] colours = new int[5];
      for(int i = 0; i < 5; ++i) {
         colours[i] = buffer.readUnsignedByte(1);
      }

      int[] anims = new int[7];
      for(int i = 0; i < 7; ++i) {
         anims[i] = buffer.readUnsignedShort(1);
         if(anims[i] == 65535) {
            anims[i] = -1;
         }
      }

      // The stand animation keeps the multiplier its C readers use (walkDelay * -532414055);
      // the other six have no reader in the built files yet and are stored as they are.
      this.walkDelay = anims[0] * 1915601577;
      this.hitDelay = anims[1];
      this.turnRate = anims[2];
      this.timeout = anims[3];
      this.priority = anims[4];
      this.runDelay = anims[5];
      this.lastHit = anims[6];
      // The same seven as the actor update (EntityMover, CameraY) reads them: stand, turn in
      // place, walk, walk back, walk right, walk left, run; a player has no side turns.
      this.idleAnimation = anims[0] * 897046349;
      this.turnSequence = anims[1] * -1337235825;
      this.walkAnimation = anims[2] * -304571145;
      this.walkBackAnimation = anims[3] * -457197953;
      this.walkRightAnimation = anims[4] * 1461694209;
      this.walkLeftAnimation = anims[5] * 908164259;
      this.runAnimation = anims[6] * -467539185;
      this.turnLeftSequence = 1634994555;
      this.turnRightSequence = 1228075171;
      this.name = this.username = buffer.readString(-2075601563);
      int combat = buffer.readUnsignedByte(1);
      this.level = combat * -588957807;
      this.combatLevel = combat * -1464939109;
      if(this.appearance == null) {
         this.appearance = new PlayerAppearance();
      }

      this.appearance.initLook(slots, colours, female, -1, (short) 2000);
   }

   final void decodeAppearance(PacketBuffer buffer, byte guard) {
      this.decodeAppearance(buffer, 0);
   }

   /** The look's model (version D's name). */
   final Model getModel(int guard) {
      return this.lookupChild(guard);
   }

   /** Visible once its look is known. */
   @Override
   final boolean canMove() {
      return this.appearance != null;
   }

   @Override
   final boolean isLocked() {
      return this.appearance != null;
   }

   /**
    * The look's model posed by the current animation (once its delay is over) and the movement
    * sequence, or null while any part is loading; the renderable base draws it.
    */
   @Override
   protected final Model lookupChild(int guard) {
      if(this.appearance == null) {
         return null;
      }
      int animation = this.targetId * 1647325343;
      MapObjectDef primary = animation != -1 && this.prevX * 843883743 == 0 ? Definitions.getArrowSprites(animation, (byte) 0) : null;
      int movement = this.queueTimer * 1103885695;
      MapObjectDef secondary = movement != -1 ? Definitions.getArrowSprites(movement, (byte) 0) : null;
      return this.withSpotAnimation(this.withAttached(this.appearance.buildWithOverlaysFast(primary, this.pauseTicks * -2111206063, secondary, this.movementFrame * -407318781)));
   }

   /** The model joined with the spot animation on the player (raised by its height) once it has a frame, as the NPC's is. */
   final Model withSpotAnimation(Model model) {
      if(model == null || this.cooldown * 1305815823 == -1 || -766701345 * this.lockTicks == -1) {
         return model;
      }
      Model extra = TextFormatter.loadItemDefinition(1305815823 * this.cooldown, (byte)0).getModel(-766701345 * this.lockTicks, -380943559);
      if(extra == null) {
         return model;
      }
      extra.translate(0, -(this.finishedCount * 833972513), 0);
      return new Model(new Model[]{model, extra}, 2);
   }

   /**
    * The look's model joined with the attached loc model while the game cycle is within its start
    * and end cycles (dropped once past the end): the loc model is moved from its centre and ground
    * height to the player's and turned back by the player's facing (to the nearest quarter), so it
    * stays where the loc stood when the scene turns the whole by that facing.
    */
   final Model withAttached(Model model) {
      if(model == null || this.attachedModel == null) {
         return model;
      }
      int cycle = client.mapBaseX * -104058127;
      if(cycle >= this.attachedEndCycle * 466149921) {
         this.attachedModel = null;
         return model;
      }
      if(cycle < this.attachedStartCycle * -2042618821) {
         return model;
      }
      int centreX = this.sceneX * -1864727501;
      int centreY = this.sceneY * -2040546127;
      int x = this.localX * 171470795;
      int y = this.localY * 826764905;
      int plane = ModelLoader.tickCounter * 1458950069;
      int dx = centreX - x;
      int dz = centreY - y;
      int dy = TerrainUtil.getTileHeight(centreX, centreY, plane, 0) - TerrainUtil.getTileHeight(x, y, plane, 0);
      int quarters = (this.orientation * -376471767 + 256 & 2047) >> 9;
      Model attached = this.attachedModel;
      attached.translate(dx, dy, dz);
      turn(attached, 4 - quarters);
      Model joined = new Model(new Model[] {model, attached}, 2);
      turn(attached, quarters);
      attached.translate(-dx, -dy, -dz);
      return joined;
   }

   /** Turns model by quarters quarter turns as the scene's facing 512 does. */
   static void turn(Model model, int quarters) {
      for(int i = 0; i < (quarters & 3); i++) {
         model.rotate90();
      }
   }

    // Version A terrain statics: the light intensity per tile corner of the plane being
    // built (allocated at each region load), and the plane a tile is drawn on.
    static int[][] shadeBuffer = new int[105][105];

    static int getRenderLevel(int plane, int x, int y, int guard) {
        return ActionProcessor.resolveBlockedLevel(plane, x, y, (byte) 2);
    }

    static int resolveLevel(int plane, int x, int y, int guard) {
        return ActionProcessor.resolveBlockedLevel(plane, x, y, (byte) 2);
    }

    // The inventory component whose slot the mouse is over while an item is selected,
    // recorded by the version-A input walk (EntityRenderer).
    static ObjectDefinition3 hoveredInventory;
}
