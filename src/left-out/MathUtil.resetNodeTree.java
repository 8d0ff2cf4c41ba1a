// Out of the build: uncalled copy of disabling an audio node subtree (BufferBase has no mark field); no built caller.
	/**
	 * Recurses over the whole subtree, so stack depth equals tree depth. Each node is disabled
	 * before its children are visited.
	 */
	static final void resetNodeTree(AudioNode node, byte flag) {
		try {

			node.enabled = false;
			if (null != node.owner) {
				if (flag != 1) {
					throw new IllegalStateException();
				}
				node.owner.mark = 0;
			}

			for (AudioNode child = node.createChild(); null != child; child = node
					.duplicate()) {
				// Children get flag 1, so the owner check cannot throw for them.
				resetNodeTree(child, (byte) 1);
			}
		} catch (RuntimeException nonsense) {
			throw Projectile.wrapException(nonsense, "dm.am(" + ')');
		}
	}
