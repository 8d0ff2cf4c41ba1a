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
   Object composition;
   Model model;
   int renderHeight;
   int renderFlag;
   int baseAnimation;
   int activeAnimation;
   int activeEntryId;
   int attachedStartCycle;
   int attachedEndCycle;
   int boundsMinX;
   int boundsMinY;
   int boundsMaxX;
   int boundsMaxY;
   int minX;
   int minY;
   int maxX;
   int maxY;
   int group;
   int slot;
   int health;
   int healthValue;
   int hitCycle;
   int faceX;
   int faceY;
   int queueIndex;
   int queueSize;
   int delay;
   int frame;
   int stepCountAtStart;
   int energy;
   int maxEnergy;
   int bonusPoints;
   int spotAnimId;
   int spotAnimFrame;
   int spotAnimFrameCycle;
   int spotAnimHeight;
   int spotAnimStartCycle;
   int overheadColour;
   int overheadEffect;
   int overheadCycle;
   boolean overheadAuto;
   boolean overheadFiltered;

   /**
    * Reads the appearance block: gender (1 = female), skull icon and head icon (signed bytes, -1
    * for none), twelve look slots (a 0 byte for an empty slot, else two bytes: 256 + kit or
    * 512 + item), five colour indices, seven animation ids (stand first; 65535 for none), the
    * name and the combat level.
    */
   final void decodeAppearance(PacketBuffer buffer, int guard) {
      boolean female = buffer.readUnsignedByte(1) == 1;
      this.skullIcon = buffer.readByte(1) * 1;
      this.headIcon = buffer.readByte(1) * 1;
      this.firstIcon = this.skullIcon;
      this.secondIcon = this.headIcon;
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

      // The C base keeps its animation ids multiplied; these are the write constants that
      // Player.readPlayerUpdates uses for the same fields.
      this.walkDelay = anims[0] * -517518475;
      this.hitDelay = anims[1] * 1834238161;
      this.turnRate = anims[2] * -1799278961;
      this.timeout = anims[3] * 1104470195;
      this.priority = anims[4] * -1117812389;
      this.runDelay = anims[5] * -1414070185;
      this.lastHit = anims[6] * -2025131807;
      this.name = this.username = buffer.readString(1);
      this.combatLevel = this.level = buffer.readUnsignedByte(1);
      if(this.appearance == null) {
         this.appearance = new LookSet();
      }

      this.appearance.initState(slots, colours, female, -1);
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

   /** The look's model, or null while any part is loading; the renderable base draws it. */
   @Override
   protected final Model lookupChild(int guard) {
      return this.appearance == null ? null : this.appearance.getModelAt(null, -1, null, -1);
   }
}
