// Out of the build: uncalled version E music fade-out step (lowers the player volume by FadeTable.fadeStep, then stops and releases it); the built copy is StreamLoader.tick.
   public static void resetState(int flag) {
	   try {
		   try {
			   // Nothing happens unless the fade state decodes to 1.
			   if(145430555 * FadeTable.state != 1) return;
			   int volume = SpriteLoader2.player.getVolume(173460086);
			   // While the player still plays at a positive volume, each call lowers it by one
			   // fadeStep and returns; volume 10 with step 4 gives 6, then 2, then 0 after the
			   // clamp.
			   if(volume > 0) {
				   if(flag != 1106344707) return;
				   if(SpriteLoader2.player.isPlaying(1030897523)) {
					   if(flag != 1106344707) throw new IllegalStateException();
					   int lowered = volume - 1886769975 * FadeTable.fadeStep;
					   if(lowered < 0) {
						   if(flag != 1106344707) throw new IllegalStateException();
						   lowered = 0;
					   }
					   SpriteLoader2.player.setVolume(lowered, 1443646547);
					   return;
				   }
			   }
			   // Reached once the volume is 0 or playback has ended, so the player is stopped and
			   // released.
			   SpriteLoader2.player.stop((byte)69);
			   SpriteLoader2.player.release((byte)21);
			   // A pending entry stores a different state value instead of 0.
			   if(null != FadeTable.pending) {
				   if(flag != 1106344707) throw new IllegalStateException();
				   FadeTable.state = 911082534;
			   } else {
				   FadeTable.state = 0;
			   }
			   InterfaceDrawer.spriteSource = null;
			   LocalPlayerHolder.current = null;
		   } catch (Exception ex) {
			   // On any failure every fade field is reset and the pending entry is dropped.
			   ex.printStackTrace();
			   SpriteLoader2.player.stop((byte)87);
			   FadeTable.state = 0;
			   InterfaceDrawer.spriteSource = null;
			   LocalPlayerHolder.current = null;
			   FadeTable.pending = null;
		   }

	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.a(" + ')');
	   }
   }
