/**
 * Static holder: the chat channel's member list (script opcodes 3612 to 3615 and 3624, the
 * minimap's channel-member dots). Members are friend-list entries (name, world read
 * * 2053096735, rank read * 977255397). Nothing in the build receives the channel's member
 * list yet, so members stays null and the count 0.
 */
public class ClanChat {
	static GameUtil[] members;
	/** Read * -814597463. */
	static int memberCount;
	/** The local player's rank in the channel. */
	static int chatRank;
}
