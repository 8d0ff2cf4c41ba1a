// Out of the build: version E animation frame collection (SpriteSet instance part); the built copy is FileSetLoader (A), nothing calls this.
	public boolean isAvailable(int i) {
		return this.entries[i].loaded;
	}
