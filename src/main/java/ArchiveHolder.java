/**
 * Version B's name for the item definition. The definition is ItemDefinition (a subclass of this
 * one); these are the B field names, stored by ItemDefinition.fillVersionNames with B's
 * multipliers.
 */
public abstract class ArchiveHolder extends ChainedNode {
	/** 1 when the item stacks (read * -1481596243). */
	public int stackable;
	/** Value in coins (read * -184832025). */
	public int value;

	/**
	 * Script opcode 3607: asks the server to add a name to the ignore list, as the remove
	 * (PreferencesStore.removeIgnore, opcode 240) and the friend add (SocialList.addFriend) do. A
	 * full list, a name already ignored, a friend or the player's own name gets its message instead.
	 */
	static void submitName(String name, boolean unused, int guard) {
		if (name == null) {
			return;
		}
		int count = client.ignoreCount * 625444217;
		if (count >= client.ignoreList.length) {
			ClientStateManager.addMessage(30, "", Strings.ignoreListFull);
			return;
		}
		String normalized = NameUtil.normalize(name, client.nameFormat, -375034007);
		if (normalized == null) {
			return;
		}
		for (int i = 0; i < count; i++) {
			if (normalized.equals(NameUtil.normalize(client.ignoreList[i].text, client.nameFormat, -375034007))) {
				ClientStateManager.addMessage(30, "", name + Strings.alreadyIgnored);
				return;
			}
		}
		for (int i = 0; i < client.friendCount * -159476477; i++) {
			if (normalized.equals(NameUtil.normalize(client.friends[i].name, client.nameFormat, -375034007))) {
				ClientStateManager.addMessage(30, "", Strings.alreadyFriendPrefix + name + Strings.alreadyFriendSuffix);
				return;
			}
		}
		if (normalized.equals(NameUtil.normalize(Players.localPlayer.name, client.nameFormat, -375034007))) {
			ClientStateManager.addMessage(30, "", Strings.cannotIgnoreSelf);
			return;
		}
		client.outBuffer.writeOpcode(241, -716941601);
		client.outBuffer.writeByte(name.length() + 1, -735616782);
		client.outBuffer.writeCString(name, -1131594203);
	}
}
