/**
 * Static client helpers that act on shared client state. resetConnection runs the pending
 * component event's script and clears the pending flag. pickTileObject rebuilds the item pile
 * drawn on one tile from that tile's ground item list. checkRequirements tests a definition's
 * variable conditions. Each of the three methods rethrows runtime failures through ErrorWrapper
 * with its own label, and its matchValue argument feeds only guard checks.
 */
public class ClientUtil {

	static final int BASE_ZERO = 0;

	static final ClientUtil sentinelA = new ClientUtil();

	public static final int FLAG_FRIEND = 209;

	public static int cachedVersion;

	static final int CHUNK_LIMIT = 16384;

	static final ClientUtil sentinelB = new ClientUtil();

	static void resetConnection(int matchValue) {
		try {
			if (!client.componentEventPending) {
				if (matchValue <= -1249144469)
					throw new IllegalStateException();
				return;
			}
			// The definition comes from the selected group and the client's own slot. It may be
			// null, in which case no script runs, but the flag is still cleared and invalidate is
			// still called with that null.
			ObjectDefinition3 objDef = Strings.lookup(SelectionState.selectedGroupId * 46868167, -1005618301 * client.selfSlot, 1137622738);
			if (objDef != null) {
				if (matchValue <= -1249144469)
					throw new IllegalStateException();
				if (objDef.paramsQuaternary != null) {
					if (matchValue <= -1249144469)
						throw new IllegalStateException();
					RenderNode scriptState = new RenderNode();
					scriptState.cursorLink = objDef;
					scriptState.slots = objDef.paramsQuaternary;
					ErrorReporter.runScript(scriptState, 200000, 772312688);
				}
			}
			// The flag is cleared only after the script returns, so a script that throws leaves
			// the event pending for the next call.
			client.componentEventPending = false;
			ActorEvents.invalidate(objDef, -1407508037);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aq.ba(").append(')').toString());
		}
	}

	public static final int CODE_106 = 106;

	static final int CODE_104 = 104;

	public static final int CODE_102 = 102;

	static final int LEVEL_TWO = 2;

	static final ClientUtil sentinelD = new ClientUtil();

	public static final int CODE_197 = 197;

	static final int CODE_22 = 22;

	static Sprite menuState;

	static final ClientUtil sentinelC = new ClientUtil();

	static final void pickTileObject(int tileX, int tileY, int matchValue) {
		try {
			// This is the ground item list for the tile on the level read from
			// ModelLoader.tickCounter. A missing list means the tile's pile is removed from the
			// scene.
			NodeList2 objList = client.groundItems[1458950069 * ModelLoader.tickCounter][tileX][tileY];
			if (null == objList) {
				if (matchValue <= -1461666791)
					throw new IllegalStateException();
				client.scene.removeItemPile(ModelLoader.tickCounter * 1458950069, tileX, tileY);
				return;
			}
			// Picks the item with the highest score: its price, multiplied by its stored scrollY
			// plus one for stackable items, so a price of 100 with a stored 4 scores 500. The
			// comparison is strict, so the first of several equal scores wins.
			long maxDepth = -99999999L;
			ScenePainter maxObj = null;
			for (ScenePainter scenePainter = (ScenePainter) objList.first(); null != scenePainter; scenePainter = (ScenePainter) objList.next()) {
				if (matchValue <= -1461666791)
					return;
				ItemDefinition locDefinition = DefinitionLoader.loadLocType(-1952791939 * scenePainter.scrollX, 1887580989);
				long objDepth = 272115067 * locDefinition.price;
				if (-178117787 * locDefinition.stackable == 1) {
					if (matchValue <= -1461666791)
						throw new IllegalStateException();
					objDepth *= scenePainter.scrollY * 1213359117 + 1;
				}
				if (objDepth > maxDepth) {
					if (matchValue <= -1461666791)
						throw new IllegalStateException();
					maxDepth = objDepth;
					maxObj = scenePainter;
				}
			}
			if (maxObj == null) {
				if (matchValue <= -1461666791)
					return;
				client.scene.removeItemPile(ModelLoader.tickCounter * 1458950069, tileX, tileY);
				return;
			}
			objList.append(maxObj);
			// altA becomes the first item whose id differs from the top item. altB becomes the
			// first later item whose id differs from both, so the pile shows up to three distinct
			// ids.
			ScenePainter altA = null;
			ScenePainter altB = null;
			for (ScenePainter checkObj = (ScenePainter) objList.first(); checkObj != null; checkObj = (ScenePainter) objList.next())
				if (maxObj.scrollX * -1952791939 != checkObj.scrollX * -1952791939) {
					if (matchValue <= -1461666791)
						throw new IllegalStateException();
					if (null == altA) {
						if (matchValue <= -1461666791)
							throw new IllegalStateException();
						altA = checkObj;
					}
					if (-1952791939 * altA.scrollX != -1952791939 * checkObj.scrollX && altB == null) {
						if (matchValue <= -1461666791)
							throw new IllegalStateException();
						altB = checkObj;
					}
				}
			// Height is sampled at the tile centre, 64 units into a 128-unit tile. The int
			// argument adds (tileY << 7) + tileX to a fixed base, so tile (3, 5) adds 643.
			client.scene.addItemPile(1458950069 * ModelLoader.tickCounter, tileX, tileY, SampleLoop.getInterpolatedHeight(tileX * 128 + 64, tileY * 128 + 64, 1458950069 * ModelLoader.tickCounter, -1825759403), maxObj, 1610612736 + ((tileY << 7) + tileX), altA, altB);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aq.br(").append(')').toString());
		}
	}

	static final boolean checkRequirements(ObjectDefinition3 objDef, int matchValue) {
		try {
			// A missing condition list fails the check, while an empty list passes it.
			if (null == objDef.typeKeys) {
				if (matchValue == 1085472166)
					throw new IllegalStateException();
				return false;
			}
			for (int i = 0; i < objDef.typeKeys.length; i++) {
				if (matchValue == 1085472166)
					throw new IllegalStateException();
				// Each condition compares its evaluated variable with typeValues[i], so typeValues
				// must be at least as long as typeKeys. Key 2 needs the value below the target, 3
				// above it, 4 different from it, and any other key equal to it. With key 2 and a
				// target of 10, a value of 10 fails and 9 passes.
				int varValue = ScriptOpcodes.evaluateVarExpression(objDef, i, 1848852878);
				int reqValue = objDef.typeValues[i];
				if (2 == objDef.typeKeys[i]) {
					if (matchValue == 1085472166)
						throw new IllegalStateException();
					if (varValue >= reqValue)
						return false;
				} else if (3 == objDef.typeKeys[i]) {
					if (matchValue == 1085472166)
						throw new IllegalStateException();
					if (varValue <= reqValue) {
						if (matchValue == 1085472166)
							throw new IllegalStateException();
						return false;
					}
				} else if (4 == objDef.typeKeys[i]) {
					if (matchValue == 1085472166)
						throw new IllegalStateException();
					if (varValue == reqValue) {
						if (matchValue == 1085472166)
							throw new IllegalStateException();
						return false;
					}
				} else if (reqValue != varValue) {
					if (matchValue == 1085472166)
						throw new IllegalStateException();
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aq.cv(").append(')').toString());
		}
	}

	ClientUtil() {
	}
}
