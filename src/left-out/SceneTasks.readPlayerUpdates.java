// Out of the build: uncalled version E copy of the add-NPCs bit loop of the NPC update (15-bit index, 5-bit offsets, definition, facing); the built one is ClientReset.readPlayerSync.
	static final void readPlayerUpdates(int dummy) {
		try {
			while(true) {
				// Entries are read until fewer than 27 bits remain in the packet or the reserved
				// index 32767 appears.
				if(client.inBuffer.bitsAvailable(-290919971 * client.packetSize, (byte) 38) < 27) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					break;
				}
				int playerIndex = client.inBuffer.readBits(15, (byte) 7);
				// 32767, all 15 bits set, marks the end of the list.
				if(playerIndex == 32767) {
					break;
				}
				boolean _updatePlayer = false;
				// An empty slot gets a new Pawn and is flagged, so only new pawns take their
				// heading from the direction sent below.
				if(null == client.pawns[playerIndex]) {
					if (dummy >= 13471574)
						return;
					client.pawns[playerIndex] = new Pawn();
					_updatePlayer = true;
				}
				Pawn pawn = client.pawns[playerIndex];
				// The index is appended to pawnIndices, recording the pawn as present this update.
				client.pawnIndices[(client.pawnIndexCount -= 853771961) * -1209048969 - 1] = playerIndex;
				pawn.spawnTick = -176064721 * client.loopCycle;
				// 5-bit signed offsets
				int locationChangeX = client.inBuffer.readBits(5, (byte) -75);
				// Values 16..31 become -16..-1, so 30 is an offset of -2.
				if(locationChangeX > 15) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					locationChangeX -= 32;
				}
				// Field order in the stream is fixed: x offset, teleport bit, 14-bit definition
				// id, update bit, y offset, 3-bit direction; reading them out of order would break
				// every later entry.
				boolean directTeleport = client.inBuffer.readBits(1, (byte) -3) == 1;
				pawn.definition = MobileEntity.getDefinition(client.inBuffer.readBits(14, (byte) -35), (short) -13742);
				// A set update bit queues the index for a later update block.
				if(client.inBuffer.readBits(1, (byte) -39) == 1) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					client.pawnUpdateQueue[(client.pawnUpdateCount += 1274364149) * 572353373 - 1] = playerIndex;
				}
				int locationChangeY = client.inBuffer.readBits(5, (byte) -40);
				if(locationChangeY > 15) {
					locationChangeY -= 32;
				}
				// The 3-bit value indexes the directions table.
				int dir = client.directions[client.inBuffer.readBits(3, (byte) 23)];
				if(_updatePlayer) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					pawn.heading = -953485677 * dir;
					pawn.facing = 1672709829 * pawn.heading;
				}
				pawn.sizeX = pawn.definition.width * 1766868395;
				pawn.turnSpeed = 1307141649 * pawn.definition.turnSpeed;
				// A definition with turnSpeed 0 has its heading forced to 0.
				if(-1641975249 * pawn.turnSpeed == 0) {
					if (dummy >= 13471574)
						throw new IllegalStateException();
					pawn.heading = 0;
				}
				// Animation ids are copied from the definition so movement code can read them from
				// the pawn.
				pawn.defaultAnim = pawn.definition.standAnim * 174167771;
				pawn.walkAnim = -41211299 * pawn.definition.walkAnim;
				pawn.runAnim = -1943352097 * pawn.definition.runAnim;
				pawn.turnAnim = -875804957 * pawn.definition.turnAnim;
				pawn.animId = -796142733 * pawn.definition.animId;
				pawn.nextAnim = pawn.definition.nextAnim * -651699495;
				pawn.altAnim = pawn.definition.altAnim * -308550441;
				if(directTeleport && dummy >= 13471574)
					throw new IllegalStateException();
				// The position is relative to the local player's first path tile: offset -2 from x
				// 50 places the pawn at 48.
				pawn.moveTo(locationChangeX + PlayerHolder.localPlayer.pathX[0], PlayerHolder.localPlayer.pathY[0] + locationChangeY, directTeleport == true, 1503898468);
			}
			// Bit access is closed only after the loop, whichever way it ended.
			client.inBuffer.endBitAccess(737537485);
		} catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "d.bo(" + ')');
		}
	}
