// Out of the build: the last call of MapLoader.loadMapRegions after a region load, to a hook that no file holds and whose purpose no caller shows.
							LocationLoader.finish(1944177490);
