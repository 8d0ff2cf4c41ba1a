/**
 * Movement of the other players already in view, the part of the player update between the local
 * player's movement and the added players (UpdateDecoder.decodeUpdates calls it in bit mode).
 * The player list is client.playerIndices with client.playerCount (read * -43742683), as the scene
 * and overhead drawing read it; removed and mask-update indices use decodeUpdates' constants.
 */
public class EntityUpdates {

	static void prepare(int guard) {
		// The new count of tracked players fits in 8 bits. Players past it drop out of view.
		int count = client.inBuffer.readBits(8, (byte) 8);
		if (count < client.playerCount * -43742683) {
			for (int i = count; i < client.playerCount * -43742683; ++i) {
				client.removedIndices[(client.removedCount += 1147812871) * 1810919863 - 1] = client.playerIndices[i];
			}
		}
		// The list can only shrink here; new players come in the add loop that follows.
		if (count > client.playerCount * -43742683) {
			throw new RuntimeException("");
		}
		client.playerCount = 0;
		for (int i = 0; i < count; ++i) {
			int index = client.playerIndices[i];
			Entity player = client.players[index];
			if (client.inBuffer.readBits(1, (byte) 1) == 0) {
				keep(index, player);
				continue;
			}
			// 0 queues a mask update, 1 walks one step, 2 runs two steps, 3 removes the player.
			int type = client.inBuffer.readBits(2, (byte) 2);
			if (type == 3) {
				client.removedIndices[(client.removedCount += 1147812871) * 1810919863 - 1] = index;
				continue;
			}
			keep(index, player);
			if (type == 0) {
				client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = index;
				continue;
			}
			player.step(client.inBuffer.readBits(3, (byte) 3), type == 2, guard);
			if (type == 2) {
				player.step(client.inBuffer.readBits(3, (byte) 3), true, guard);
			}
			if (client.inBuffer.readBits(1, (byte) 1) == 1) {
				client.updateIndices[(client.updateCount += 1274364149) * 572353373 - 1] = index;
			}
		}
	}

	/** Puts the player back on the list and stamps this cycle, so the removal pass keeps it. */
	static void keep(int index, Entity player) {
		client.playerIndices[(client.playerCount += -1542815315) * -43742683 - 1] = index;
		player.zoomLevel = 1689876289 * client.cycle;
	}
}
