// Out of the build: version B copy of the world-list fetch, from ObjectDefinition4. The built copy is Platform.loadConfig (entries EntityState, sort SortHelper.quickSort).
	static void loadAll(byte mode) {
		try {
			try {
				// The method is meant to be called repeatedly. The first call only creates the
				// shared loader, and later calls poll it until the payload is parsed.
				if (StreamedResourceLoader.sharedInstance == null) {
					if (mode != 98) {
						throw new IllegalStateException();
					}

					// A bad URL string throws here, and the catch below prints it and leaves the
					// loader null.
					StreamedResourceLoader.sharedInstance = new StreamedResourceLoader(Tier.defaultSource, new URL(ResourceLoader2.loaderTag));
				} else {
					// While the payload is not ready this is null and the method returns, so the
					// next call polls again.
					byte[] bs = StreamedResourceLoader.sharedInstance.readPayload(42);
					if (bs != null) {
						if (mode != 98) {
							return;
						}

						PacketBuffer buf = new PacketBuffer(bs);
                        // The record count is an unsigned short (0 to 65535), and the array is
                        // sized to exactly that count.
                        int count = buf.readUnsignedShort(1458727554);
                        PaletteSource.definitionCount = count * 542090157;
                        PaletteSource.definitions = new ObjectDefinition4[1163769893 * PaletteSource.definitionCount];
						// Each record is read in this fixed field order: group id, flags, name,
						// label, color, kind. The loop index is stored as well, so the original
						// file position survives the sort.
						for (int i = 0; i < PaletteSource.definitionCount * 1163769893; ++i) {
							if (mode != 98) {
								throw new IllegalStateException();
							}

							PaletteSource.definitions[i] = new ObjectDefinition4();
							PaletteSource.definitions[i].groupId = -2109199123 * buf.readUnsignedShort(522346040);
							PaletteSource.definitions[i].flags = -420880869 * buf.readInt(1964316933);
							PaletteSource.definitions[i].name = buf.readCString2((byte) -6);
							PaletteSource.definitions[i].label = buf.readCString2((byte) -47);
							PaletteSource.definitions[i].color = 1897963987 * buf.readUnsignedByte((byte) 2);
							PaletteSource.definitions[i].kind = buf.readShort((byte) -127) * -2108278563;
							PaletteSource.definitions[i].index = i * -102227687;
						}

						// Sorts the whole array in place using the field and order tables from
						// PaletteSource. Only then is the loaded flag raised.
						SceneUtil.sortByKeys(PaletteSource.definitions, 0, PaletteSource.definitions.length - 1, PaletteSource.sortFields, PaletteSource.sortOrders, (byte) 27);
						PaletteSource.definitionsLoaded = true;
                        // Dropping the loader after success means any further call starts a fresh
                        // fetch.
                        StreamedResourceLoader.sharedInstance = null;
                    }
				}
			} catch (Exception ex) {
				// Any failure while fetching or parsing is printed and clears the loader, so the
				// next call starts over from creation.
				ex.printStackTrace();
                StreamedResourceLoader.sharedInstance = null;
            }

		} catch (RuntimeException ex) {
			throw Projectile.wrapException(ex, "f.b(" + ')');
		}
	}
