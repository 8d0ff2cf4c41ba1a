// Out of the build: version C copy of the varbit read, from BuildChannel; the built copy is BitTables.lookupBits, which this method now calls.
	public static int lookupBits(int id, int rare) {
		try {
			ObjectDefinition def = CacheLoader.loadTypeDef(id, 2117507523);
			int z = def.sizeZ * 863090207;
			int y = 194527281 * def.sizeY;
			int x = def.sizeX * -944103735;
			int bits = ModelData.masks[x - y];
			return (ModelData.states[z] >> y) & bits;
		} catch (RuntimeException runtimeexception) {
			throw ObjectDefinition4.wrapError(runtimeexception, "em.g(" + ')');
		}
	}
