/**
 * Statics under one version's holder name: the overlay id of each tile while a region loads, the
 * terrain noise sample and the request for the master index.
 */
public class ArrowSpriteHolder {
	// [plane][x][y], allocated by SceneBuilder when a region loads.
	static byte[][][] tileOverlays;

	// The 0..255 coordinate hash under the terrain height noise.
	static final int sampleAt(int x, int y, int guard) {
		return SceneBuilder.hashTile(x, y);
	}

	static void init(ChunkStore store, int archiveId, int groupId, int checksum, byte padding, boolean urgent, int guard) {
		Decompressor.queueRequest(store, archiveId, groupId, checksum, padding, urgent, guard);
	}
}
