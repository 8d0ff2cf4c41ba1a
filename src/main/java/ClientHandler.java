/**
 * Holds a widget's selection and slot layout fields, plus static helpers on shared client state:
 * marking a definition's slot dirty, setting every StreamLoader field at once, and reading a
 * definition's linked value.
 */
public final class ClientHandler {
	public int selectedIndex;
	int slotX;
	int slotY;
	int stride;
	static final int priorityFlag = 64;

	public BaseWidget owner;

	public static final int defaultFlagsA = 12;
	public static final int defaultFlagsB = 2;
	public static int[] levelTable;
	int lastIndex;

	ClientHandler( ) {
	}

	/**
	 * The slot is flagged only when the component was drawn in the current cycle (SceneRenderer2.drawEntities stamps it).
	 */
	static void flagPlayerUpdate(ObjectDefinition3 def, byte guard) {
		try {
			if(def.stateSeedAlt == -1442024425 * client.gameCycle) {
				if (guard == 1) {
					return;
				}

				// The slot index comes from the definition's animOffset; an out-of-range index
				// throws and is wrapped by ErrorHandler.
				client.slotDirty[525270717 * def.animOffset] = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.cg(").append(')').toString());
		}

	}

	/**
	 * Each call overwrites all of these fields, so the settings from an earlier call are lost.
	 */
	public static void setPendingAction(ArchiveStore archive, int count, int length, int frames, boolean ready, int extra) {
		try {
			StreamLoader.state = -1136572769;
			StreamLoader.source = archive;
			RenderLoop.activeCount = count * 500042417;
			StreamLoader.length = 999179457 * length;
			ClientUtil2.frameCounter = -1591834665 * frames;
			StreamLoader.ready = ready;
			StreamLoader.bufferLimit = 583612496;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.k(").append(')').toString());
		}
	}

	static int getLinkedValue(ObjectDefinition3 def, int mode) {
		try {
			// The key holds hashSeed in the upper 32 bits of a long and moduleSeed in the lower
			// bits.
			ValueNode entry = (ValueNode)client.linkedValues.get(
					(12045729 * def.moduleSeed) + ((long) (151560435 * def.hashSeed) << 32));
			if(null != entry) {
				if (mode <= 70604813)
					throw new IllegalStateException();
				else
					return entry.value;
			} else {
				// Without a stored entry the definition's own packedFlags value is returned.
				return -67855873 * def.packedFlags;
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("cd.do(").append(')').toString());
		}
	}
}
