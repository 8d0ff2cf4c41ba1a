// Out of the build: version B copy of the NPC definition lookup (config group 9) on LocDefinition's name; the built NPC definition is ObjectDef (A), and ErrorReporter.getDefinition now calls ObjectDef.load.
	/**
	 * Cached definitions are returned at once; level must be below -71510779, or a hit or a found
	 * file throws IllegalStateException.
	 */
	public static LocDefinition getDefinition(int id, int level) {
		try {
			LocDefinition locDefinition = (LocDefinition) LocDefinition.definitionCache.get(id);
		if (null != locDefinition) {
				if (level >= -71510779)
					throw new IllegalStateException();
				return locDefinition;
		}
			// When the archive has no file for the id, the definition is still finished with its
			// defaults and cached, so later calls get the same object.
			byte[] locationData = LocDefinition.archive.getFile(9, id, (byte) 0);
			locDefinition = new LocDefinition();
			locDefinition.typeId = -25188455 * id;
		if (null != locationData) {
				if (level >= -71510779)
					throw new IllegalStateException();
				locDefinition.readOpcodes(new PacketBuffer(locationData), (byte) 70);
		}
			locDefinition.finishDecode(-864800617);
			LocDefinition.definitionCache.put(locDefinition, id);
			return locDefinition;
		} catch (RuntimeException runtimeexception) {
			throw ClientUtils.wrapException(runtimeexception, "e.i(" + ')');
		}
	}
