// Out of the build: uncalled version E copy of the frame-buffer factory (image producer, software fallback); the built one is Widget.create.
	/**
	 * Any Throwable from building or initializing ImageCanvas, Errors included, switches to
	 * SoftwareRenderer with the same size and component.
	 */
	public static RasterBase createDisplay(int width, int height, Component component, int guard) {
		try {
		try {
			RasterBase raster = new ImageCanvas();
			raster.initialize(width, height, component, 1493307012);
			return raster;
		} catch (Throwable throwable) {
			RasterBase raster = new SoftwareRenderer();
			raster.initialize(width, height, component, 1987791208);
			return raster;
		}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.b(" + ')');
		}
	}
