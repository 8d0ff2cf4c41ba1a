// Out of the build: a copy from BrowserLauncher (an interface-tree walk / an actor animation step of another version); nothing calls it.
	static final void updateEntityTree(EntityNode[] objects, int target, byte flag) {
		// RuntimeExceptions from the walk are wrapped with a fixed tag before they are rethrown.
		try {
			for (int index = 0; index < objects.length; index++) {
				EntityNode def = objects[index];
				// Only nodes whose colorCode equals target are visited. Each recursive call
				// narrows target to a parent's hashKey, or to -1 for the roots of a loaded group.
				if (def != null && def.colorCode * -1603274503 == target) {
					// A node is skipped when it is legacyFormat and
					// StreamedResourceLoader.canUseEntry accepts it.
					if (!def.legacyFormat || !StreamedResourceLoader.canUseEntry(def, 818978998)) {
						// For a container node, the walk recurses into the same array for nodes
						// keyed to it, then into its children, then into the group found through
						// client.objectCache, but only after EventPump.prepareGroup succeeds.
						if (def.formatVersion * 2015834607 == 0) {
							if (!def.legacyFormat && StreamedResourceLoader.canUseEntry(def, -94922988)
									&& def != ConfigDefinition.handler)
								continue;
							updateEntityTree(objects, def.hashKey * -1461666791, (byte) 120);
							if (def.children != null)
								updateEntityTree(def.children, -1461666791 * def.hashKey, (byte) 27);
							SceneHelper helper = (SceneHelper) client.objectCache.get(def.hashKey * -1461666791);
							if (null != helper) {
								int groupId = helper.index * -1145575163;
								if (EventPump.prepareGroup(groupId, -223290718))
									updateEntityTree(EntityNode.definitions[groupId], -1, (byte) 69);
							}
						}
						// For a model node, a looping frame animation is stepped.
						// checkRequirements picks scaleB over scaleA, and boundsMinZ builds up
						// client.tickCount.
						if (2015834607 * def.formatVersion == 6) {
							if (1148775501 * def.scaleA != -1 || -1 != 1322998521 * def.scaleB) {
								int entryId;

								if (ClientUtil.checkRequirements(def, 1177740413))
									entryId = def.scaleB * 1322998521;
								else
									entryId = def.scaleA * 1148775501;
								if (entryId != -1) {
									MapObjectDef mapDef = BuildType.loadEntry(entryId, -1751480955);
									def.boundsMinZ += 1301181589 * client.tickCount;
									// Every frame whose auxIds duration has been used up advances
									// boundsMinY and triggers a refresh. Past the end, the frame
									// rewinds by modelId and falls back to 0 when still out of
									// range.
									for (; def.boundsMinZ * 1658424537 > mapDef.auxIds[def.boundsMinY * -1258809579];) {
										def.boundsMinZ -= 1906717545 * mapDef.auxIds[-1258809579 * def.boundsMinY];
										def.boundsMinY -= 705134531;
										if (def.boundsMinY * -1258809579 >= mapDef.packedRefs.length) {
											def.boundsMinY -= 601979093 * mapDef.modelId;
											if (def.boundsMinY * -1258809579 < 0 || -1258809579 * def.boundsMinY >= mapDef.packedRefs.length)
												def.boundsMinY = 0;
										}
										ActorEvents.refresh(def, 671977530);
									}
								}
							}
							// The high and sign-extended low 16 bits of extraFlags are added to
							// shadowB and ambientA, scaled by tickCount, and both results wrap to
							// 0..2047. Example: 0x0003FFFE gives 3 and -2, and with tickCount 2,
							// an ambientA of 0 becomes -4 & 0x7ff = 2044.
							if (def.extraFlags * 715476569 != 0 && !def.legacyFormat) {
								int hi = def.extraFlags * 715476569 >> 16;
								int lo = 715476569 * def.extraFlags << 16 >> 16;
								int dx = hi * (client.tickCount * -2117120435);
								int dy = lo * (client.tickCount * -2117120435);
								def.shadowB = (1447102797 * def.shadowB + dx & 0x7ff) * -540977275;
								def.ambientA = (466144549 * def.ambientA + dy & 0x7ff) * -1065580883;
								ActorEvents.refresh(def, 287300733);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dr.cl(" + ')');
		}
	}
