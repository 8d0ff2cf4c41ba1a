// Out of the build: version E copy of the PCM device factory (javax.sound line, the fallback device, the pump thread), from StarSpriteHolder; nothing calls it. The built copy is AudioMixer.initializeStreams.
	public static final PixelBuffer createBuffer(ArchiveStore store, Component component, int slot, int size, int guard) {
		try {
			// A stored rate that reads back as zero makes the factory throw before it builds
			// anything. The outer catch then wraps the exception, so no buffer is ever returned in
			// that case.
			if(PixelBuffer.rate * 1917472131 == 0) {
				if(guard >= -951871701) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			PixelBuffer buffer;
			// Only slots 0 and 1 are accepted. A negative slot or a slot of 2 or more throws
			// IllegalArgumentException, and that exception is wrapped below.
			if(slot >= 0) {
				if(guard >= -951871701) {
					throw new IllegalStateException();
				} else if(slot < 2) {
					// Sizes below 256 are raised to 256 before they are stored in capacity or used
					// for the buffer size.
					if(size < 256) {
						if(guard >= -951871701) {
							throw new IllegalStateException();
						}

						size = 256;
					}

					try {
						buffer = new RasterBuffer();
						buffer.data = new int[(PixelBuffer.doubled?2:1) * 256];
						buffer.capacity = size * 206119363;
						buffer.init(component);
						// The size is rounded down to a multiple of 1024 and then 1024 is added.
						// For example, size 1500 gives 1024 + 1024 = 2048. A result over 16384 is
						// replaced by the fixed stored value.
						buffer.bufferSize = 145552275 * (1024 + (size & ~0x3ff));
						if(buffer.bufferSize * 817177243 > 16384) {
							if(guard >= -951871701) {
								throw new IllegalStateException();
							}

							buffer.bufferSize = 1021624320;
						}

						buffer.open(buffer.bufferSize * 817177243);
						// With a positive priority, one shared ButtonSpriteLoader is created on
						// the first call and scheduled on the store. Later calls reuse that
						// loader.
						if(ModelRenderer.priority * 439359567 > 0) {
							if(guard >= -951871701) {
								throw new IllegalStateException();
							}

							if(GameCache.loader == null) {
								if(guard >= -951871701) {
									throw new IllegalStateException();
								}

								GameCache.loader = new ButtonSpriteLoader();
								GameCache.loader.store = store;
								store.schedule(GameCache.loader, ModelRenderer.priority * 439359567, -702002551);
							}
						}

						if(GameCache.loader != null) {
							// Each slot can hold only one buffer. This throw is inside the try, so
							// it sends control to the fallback path. That path finds the same slot
							// taken and ends by returning a bare PixelBuffer.
							if(GameCache.loader.buffers[slot] != null) {
								if(guard >= -951871701) {
									throw new IllegalStateException();
								}

								throw new IllegalArgumentException();
							}

							GameCache.loader.buffers[slot] = buffer;
						}

						return buffer;
					} catch(Throwable primaryFailure) {
						try {
							buffer = new FallbackRaster(store, slot);
							buffer.data = new int[256 * (PixelBuffer.doubled?2:1)];
							buffer.capacity = size * 206119363;
							buffer.init(component);
							buffer.bufferSize = 1021624320;
							buffer.open(buffer.bufferSize * 817177243);
							if(ModelRenderer.priority * 439359567 > 0) {
								if(guard >= -951871701) {
									throw new IllegalStateException();
								}

								if(null == GameCache.loader) {
									if(guard >= -951871701) {
										throw new IllegalStateException();
									}

									GameCache.loader = new ButtonSpriteLoader();
									GameCache.loader.store = store;
									store.schedule(GameCache.loader, ModelRenderer.priority * 439359567, -181267391);
								}
							}

							if(null != GameCache.loader) {
								if(GameCache.loader.buffers[slot] != null) {
									if(guard >= -951871701) {
										throw new IllegalStateException();
									}

									throw new IllegalArgumentException();
								}

								GameCache.loader.buffers[slot] = buffer;
							}

							return buffer;
						} catch(Throwable fallbackFailure) {
							// When both setups fail, a plain PixelBuffer is returned and it is not
							// registered in the loader's slot table.
							return new PixelBuffer();
						}
					}
				} else {
					throw new IllegalArgumentException();
				}
			} else {
				throw new IllegalArgumentException();
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.l(" + ')');
		}
	}
