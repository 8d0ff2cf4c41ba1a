// Out of the build: version C run of the interface load scripts over its components (pass 0 and 1, children and sub-interfaces, on LocationDefinition); only ByteBufferPool.renderComponent called it, and nothing calls that. The built interface-load run is EntityRenderer.processPendingEntities.
	static final void queueSceneObjects(LocationDefinition[] locations, int pass, int guard) {
		try {
			// The guard must equal -1128005989, or the loop returns on its first item.
			for (int idx = 0; idx < locations.length; idx++) {
				if (guard != -1128005989) {
					return;
				}
				LocationDefinition loc = locations[idx];
				if (null == loc) {
					if (guard != -1128005989) {
						throw new IllegalStateException();
					}
					continue;
				}
				// For kind 0 entries, children run first. Then any group attached by key runs, but
				// only when its entries are loaded.
				if (0 == 942877543 * loc.objectKind) {
					if (loc.childDefinitions != null) {
						queueSceneObjects(loc.childDefinitions, pass, -1128005989);
					}
					Widget2 widget = (Widget2) client.widgetTable.get(-1081473899 * loc.definitionId);
					if (widget != null) {
						if (guard != -1128005989) {
							return;
						}
						int groupId = widget.groupId * 1557246219;
						// An unloaded group is skipped for this call only; nothing is retried
						// here.
						if (!ArchiveStore.loadEntries(groupId, -796628062)) {
							if (guard != -1128005989) {
								throw new IllegalStateException();
							}
						} else {
							LocationDefinition[] children = LocationDefinition.definitions[groupId];
							queueSceneObjects(children, pass, -1128005989);
						}
					}
				}
				// Pass 0 queues a load request for each entry that has paramsX.
				if (pass == 0) {
					if (guard != -1128005989) {
						return;
					}
					if (loc.paramsX != null) {
						if (guard != -1128005989) {
							throw new IllegalStateException();
						}
						GroundIndex req = new GroundIndex();
						req.target = loc;
						req.payload = loc.paramsX;
						AnimationSequence.requestLoad(req, -1719380925);
					}
				}
				if (pass == 1) {
					if (guard != -1128005989) {
						return;
					}
					// Pass 1 uses dataBuffer. When the entry's index is non-negative, it is queued
					// only while its base entry still holds it at that index.
					if (null != loc.dataBuffer) {
						if (guard != -1128005989) {
							throw new IllegalStateException();
						}
						if (-490007465 * loc.defaultFlags >= 0) {
							LocationDefinition base = ObjectSupport.getCachedEntry(-1081473899 * loc.definitionId, -644857330);
							// The entry is skipped if its base is missing or has no children.
							if (null == base || null == base.childDefinitions) {
								continue;
							}
							if (guard != -1128005989) {
								throw new IllegalStateException();
							}
							if (loc.defaultFlags * -490007465 >= base.childDefinitions.length) {
								continue;
							}
							if (guard != -1128005989) {
								return;
							}
							if (loc != base.childDefinitions[-490007465 * loc.defaultFlags]) {
								if (guard != -1128005989) {
									throw new IllegalStateException();
								}
								continue;
							}
						}
						// Each queued request carries the entry and the data for the current pass.
						GroundIndex req = new GroundIndex();
						req.target = loc;
						req.payload = loc.dataBuffer;
						AnimationSequence.requestLoad(req, -1283139918);
					}
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure in this pass or its nested calls is rethrown wrapped.
			throw ObjectDefinition4.wrapError(e, new StringBuilder().append("co.cz(").append(')').toString());
		}
	}
