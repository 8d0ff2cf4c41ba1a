// Out of the build: uncalled copy of the component-target selection (run the target-enter listener, set the selected flags, id, child and value, redraw); the built copy is CachedLocation.selectTarget (Grade menu opcode 25).
	/**
	 * If the widget at id and childIndex exists and has contentQ, a CameraYaw request carrying
	 * that content is queued. If the lookup returns null, the check is skipped and the selection
	 * fields are still written, so invalidate then receives null. If the widget exists and check
	 * is not 671852520, the method returns before any field changes.
	 */
	static void applyViewState(int id, int childIndex, int value, int flags, int check) {
		try {
			ObjectDefinition3 definition = WidgetTable.get(id, childIndex, -463816831);
			if (definition != null) {
				if (check != 671852520) {
					return;
				}

				if (null != definition.paramsQuinary) {
					if (check != 671852520) {
						return;
					}

					RenderNode entry = new RenderNode();
					entry.cursorLink = definition;
					entry.slots = definition.paramsQuinary;
					queueRequest(entry, 1963555920);
				}
			}

			client.selectedFlags = flags * -1430573631;
			client.selectionActive = true;
			RenderFrames.selectedId = id * -840867299;
			client.selectedChild = childIndex * 1806278551;
			Preferences.selectedValue = value * 902041565;
			ArrowSprites.invalidate(definition, 1459609992);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "di.bj(" + ')');
		}
	}

