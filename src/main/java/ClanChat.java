/**
 * Static holder: the chat channel's member list (script opcodes 3612 to 3615 and 3624, the
 * minimap's channel-member dots), filled by server packet 153 (readChannel). Members are
 * friend-list entries (name, world read * 2053096735, rank read * 977255397).
 */
public class ClanChat {
	static GameUtil[] members;
	/** Read * -814597463. */
	static int memberCount;
	/** The rank a member needs to kick from the channel (script opcode 3616). */
	static int chatRank;

	/**
	 * Server packet 153: the channel joined, as its owner's name, its name, the rank needed to
	 * kick, a member count and per member the name, world (a short) and rank (a byte); the local
	 * player's own rank goes to Clock.mode (script opcode 3618). An empty packet leaves the channel.
	 */
	static void readChannel(PacketBuffer buffer, int size) {
		if (size == 0) {
			client.chatOwner = null;
			client.chatChannel = null;
			members = null;
			memberCount = 0;
			return;
		}
		client.chatOwner = buffer.readString(-1151210703);
		client.chatChannel = buffer.readString(-1151210703);
		chatRank = buffer.readByte(0);
		int count = buffer.readUnsignedByte(0);
		GameUtil[] list = new GameUtil[count];
		Clock.mode = 0;
		for (int i = 0; i < count; i++) {
			GameUtil member = new GameUtil();
			member.name = buffer.readString(-1151210703);
			member.world = buffer.readUnsignedShort(0) * -1737918753;
			byte rank = buffer.readByte(0);
			member.rank = rank * 294914541;
			if (Players.localPlayer != null && member.name.equalsIgnoreCase(Players.localPlayer.name)) {
				Clock.mode = rank;
			}
			list[i] = member;
		}
		members = list;
		memberCount = count * 1764952473;
	}
}
