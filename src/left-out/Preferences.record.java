// Out of the build: version D preferences record (the instance part of Preferences: fields, constructors, serialize/encodeState). The built preferences object is SettingsStore (GameUtil.pool); the class keeps only its statics.
	boolean enabled;

	/**
	 * Keys and values are boxed ints read in pairs. LinkedHashMap keeps insertion order, so
	 * serialize and encodeState write the pairs back in the order they were read or added. A key
	 * repeated on read keeps only its last value.
	 */
	LinkedHashMap entries;
	boolean sticky;
	
	void markInvalid(boolean reset, int opaqueValue) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.l(" + ')');
		}
	}

	Preferences(Buffer buffer) {
		try {
			this.entries = new LinkedHashMap();
			// A null buffer, or a buffer with null data, takes the else branch, which leaves
			// entries empty and both flags false.
			if (null != buffer && null != buffer.data) {
				int formatVersion = buffer.readInt(-526739312);
				// A negative format number, or one above the current version, is rejected before
				// any field is read.
				if (formatVersion < 0 || formatVersion > version * 116580431) {
					this.markInvalid(true, 449783349);
					return;
				}
				
				if (buffer.readInt(-643605064) == 1) {
					this.enabled = true;
				}
				
				// Fields depend on the format number. Format 1 reads only enabled, 2 adds sticky,
				// and 3 or more adds the entry count and pairs. For example, format 2 leaves
				// entries empty.
				if (formatVersion > 1) {
					this.sticky = buffer.readInt(-204628944) == 1;
				}
				
				if (formatVersion > 2) {
					int sizeAdjust = buffer.readInt(-1863922751);
					
					// A count of zero or less reads no pairs.
					for (int i = 0; i < sizeAdjust; ++i) {
						int key = buffer.readSmart((byte) 0);
						int value = buffer.readSmart((byte) 0);
						this.entries.put(key, value);
					}
				}
			} else {
				this.markInvalid(true, 449783349);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.<init>(" + ')');
		}
		
	}

	void refresh(boolean flag) {
	
	}

	Preferences() {
		try {
			this.entries = new LinkedHashMap();
			this.markInvalid(true, 449783349);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.<init>(" + ')');
		}
	}

	/**
	 * Always writes the full layout: version, enabled, sticky, count and pairs. The constructor
	 * therefore reads every part back whenever the written version number is above 2.
	 */
	Buffer serialize() {
		Buffer stream = new Buffer(100);
		stream.writeInt(116580431 * version, -1253801469);
		stream.writeInt(this.enabled ? 1 : 0, -1605651742);
		stream.writeInt(this.sticky ? 1 : 0, 299631220);
		stream.writeInt(this.entries.size(), 137612897);
		Iterator iterator = this.entries.entrySet().iterator();
		
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			stream.writeSmart((Integer) entry.getKey(), -49808370);
			stream.writeSmart((Integer) entry.getValue(), 601658992);
		}
		
		return stream;
	}

	/**
	 * Uses the same layout as serialize, but throws IllegalStateException when check is not 2 and
	 * either enabled is set or any entry exists. An empty, disabled record encodes whatever check
	 * is.
	 */
	Buffer encodeState(byte check) {
		try {
			Buffer stream = new Buffer(100);
			stream.writeInt(116580431 * version, 133124254);
			int enabledFlag;
			if (this.enabled) {
				if (check != 2) {
					throw new IllegalStateException();
				}
				
				enabledFlag = 1;
			} else {
				enabledFlag = 0;
			}
			
			stream.writeInt(enabledFlag, -1039205060);
			stream.writeInt(this.sticky ? 1 : 0, -2071690891);
			stream.writeInt(this.entries.size(), -1897544280);
			Iterator iterator = this.entries.entrySet().iterator();
			
			while (iterator.hasNext()) {
				if (check != 2) {
					throw new IllegalStateException();
				}
				
				Map.Entry entry = (Map.Entry) iterator.next();
				stream.writeSmart((Integer) entry.getKey(), -1346696047);
				stream.writeSmart((Integer) entry.getValue(), 46875086);
			}
			
			return stream;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "t.y(" + ')');
		}
	}
