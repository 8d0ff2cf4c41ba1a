import java.awt.Component;

public class StarSpriteHolder extends LinkedNode2 {

	static final int DEFAULT_LEVEL = 6;

	final static int SPRITE_LIMIT = 30;

	// The guard argument only ever takes values below its threshold; reaching it throws.
	static final boolean isWordChar(char ch, int guard) {
		try {
			// Control characters are never word characters, even if a table lists them.
			if(Character.isISOControl(ch)) {
				if(guard >= 1651059650) {
					throw new IllegalStateException();
				}
				return false;
			}

			boolean alphanumeric = false;
			classify: {
				// Only ASCII digits 48 to 57 and letters 65 to 90 and 97 to 122 count directly, so
				// accented letters depend on the two tables below.
				if(ch >= 48) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
					if(ch <= 57) {
						alphanumeric = true;
						break classify;
					}
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
				}
				if(ch >= 65) {
					if(ch <= 90) {
						alphanumeric = true;
						break classify;
					}
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
				}
				if(ch >= 97) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}
					if(ch <= 122) {
						if(guard >= 1651059650) {
							throw new IllegalStateException();
						}
						alphanumeric = true;
					}
				}
			}

			int firstIndex;
			int secondIndex;
			if(alphanumeric) {
				if(guard >= 1651059650) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				char[] firstTable = CharTables.wordSymbols;
				firstIndex = 0;

				for(; firstIndex < firstTable.length; ++firstIndex) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}

					if(firstTable[firstIndex] == ch) {
						if(guard >= 1651059650) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					}
				}

				char[] secondTable = CharTables.wordExtras;
				secondIndex = 0;

				for(; secondIndex < secondTable.length; ++secondIndex) {
					if(guard >= 1651059650) {
						throw new IllegalStateException();
					}

					if(secondTable[secondIndex] == ch) {
						if(guard >= 1651059650) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					}
				}

				return false;
			}
		} catch(RuntimeException exception) {
			// Runtime errors are rethrown through ErrorWrapper with a tag for this method.
			throw ErrorWrapper.wrap(exception, "t.n(" + ')');
		}
	}

	public static final PixelBuffer createBuffer(ArchiveStore store, Component component, int slot, int size, int guard) {
		try {
			if(PixelBuffer.rate * 1917472131 == 0) {
				if(guard >= -951871701) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			PixelBuffer buffer;
			// Only slots 0 and 1 are accepted; anything else throws IllegalArgumentException.
			if(slot >= 0) {
				if(guard >= -951871701) {
					throw new IllegalStateException();
				} else if(slot < 2) {
					// Sizes below 256 are raised to 256.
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
						// The size is rounded down to a multiple of 1024 and one block of 1024 is
						// added, so 1500 gives 2048 and 256 gives 1024.
						buffer.bufferSize = 145552275 * (1024 + (size & ~0x3ff));
						if(buffer.bufferSize * 817177243 > 16384) {
							if(guard >= -951871701) {
								throw new IllegalStateException();
							}

							buffer.bufferSize = 1021624320;
						}

						buffer.open(buffer.bufferSize * 817177243);
						if(ModelRenderer.priority * 439359567 > 0) {
							if(guard >= -951871701) {
								throw new IllegalStateException();
							}

							// The loader is created and scheduled once, only while priority is
							// positive; later calls reuse it.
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
							if(GameCache.loader.buffers[slot] != null) {
								if(guard >= -951871701) {
									throw new IllegalStateException();
								}

								// An occupied slot throws here, but the surrounding catch takes
								// any Throwable, so the fallback path runs instead.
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
							// When both paths fail, an unregistered plain PixelBuffer is returned,
							// so callers get a buffer rather than an exception from this block.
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

	int depth;
	int height;
	int width;

	static public int power(int base, int exp, int guard) {
		// power by repeated squaring of the base
		try {
			int a = 1;
			// Squares the base once for each bit of the exponent, so power(3, 5, 0) gives 3 * 81 =
			// 243. Results wrap on int overflow, and an exponent of zero or less returns 1.
			while (exp > 1) {
				if ((guard) >= 65280) {
					throw new IllegalStateException();
				}

				if (((exp) & 1) != 0) {
					if ((guard) >= 65280) {
						throw new IllegalStateException();
					}

					a *= base;
				}
				exp >>= 1;
				base *= base;
			}
			if (exp == 1) {
				if ((guard) >= 65280) {
					throw new IllegalStateException();
				}

				return a * base;
			}
			return a;
		}

		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.n(" + ')');
		}
	}

	static final void updateNode(int slot, int logger, int key1, int key2, int x, int y, int width, int height, int alpha, byte guard) {
		try {
			HealthSpriteArray upload = null;

			// reuse the node with the same four keys, if one is queued already
			for (HealthSpriteArray annotation = (HealthSpriteArray)client.nodeList.first(); null != annotation; annotation = (HealthSpriteArray)client.nodeList.next()) {
				if ((guard) >= 1) {
					throw new IllegalStateException();
				}

				// A node matches only when slot, group and both keys all agree.
				if (annotation.slot * -218959533 == slot) {
					if ((guard) >= 1) {
						throw new IllegalStateException();
					}

					if (logger == annotation.group * 336111199) {
						if ((guard) >= 1) {
							throw new IllegalStateException();
						}

						if (-1861458533 * annotation.firstKey == key1) {
							if ((guard) >= 1) {
								throw new IllegalStateException();
							}

							if (key2 == 1062758299 * annotation.secondKey) {
								upload = annotation;
								break;
							}
						}
					}
				}
			}

			// A new node is registered before it is queued, so it is only added to the list once
			// registered.
			if(null == upload) {
				upload = new HealthSpriteArray();
				upload.slot = slot * -655459621;
				upload.secondKey = 1393206931 * key2;
				upload.group = logger * -1808714337;
				upload.firstKey = -1353484141 * key1;

				NodeRegistry.register(upload, 1430251382);
				client.nodeList.add(upload);
			}

			// Position, size and alpha are overwritten on every call, whether the node is new or
			// reused.
			upload.x = 1775254733 * x;
			upload.y = y * 423636537;
			upload.width = width * -275710725;
			upload.height = -424986773 * height;
			upload.alpha = alpha * -557679285;
		}

		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.ad(" + ')');
		}
	}

	static BoundedCache cache = new BoundedCache(128);

	String[] labels;

	int[] indices;

	int[] offsets;

	int alpha;

	public static final int MAX_VALUE_LIMIT = 84;
	static final int MIN_SHIFT = 41;

	static final int MAX_SPAN = 48;
	static final int SIZE_LIMIT = 21;
	static Sprite[] pixelBuffers;
	static final int BUFFER_SHIFT = 36;

	StarSpriteHolder() {
		try {
		}

		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "t.<init>(" + ')');
		}
	}
}
